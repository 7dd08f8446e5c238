/*
 * Dispatches clicks on the shop detail screen by view id. Menu entries first dismiss the more menu
 * and then collect, share or open the error-type dialog. The other ids open pictures, web pages,
 * cards, services, evaluations, the map route or the dialer, using data held on the activity. The
 * dialog click either reports the chosen error through the shop service or opens the feedback
 * screen, and network results come back through activity.handler.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.ShareHelper;
import com.lanveren.cmt.model.CategoryItem;

/**
 * The one listener of every clickable part of the shop detail and of its "more" menu. It is also
 * the listener of the error-type dialog.
 */
class ShopDetailClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final ShopDetailActivity activity;

    ShopDetailClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCollect:
                activity.moreMenu.dismiss();
                // Collecting needs a login; without one, the login screen opens instead and no
                // request is sent.
                if (activity.dataService.isLoggedIn().get()) {
                    activity.shopService.addFavoriteVendor(activity.handler, activity.shopId);
                } else {
                    LoginActivity_.newBuilder(activity.context).start();
                }
                break;
            case R.id.btnShare:
                activity.moreMenu.dismiss();
                // Share is skipped until the detail reply has set loaded, since it reads fields of
                // activity.shop.
                if (activity.loaded) {
                    ShareHelper.getInstance().shareToAll(activity, activity.shop.getName(), activity.shop.getAddress(),
                            activity.shop.getImageUrl(), activity.shop.getDetailUrl());
                }
                break;
            case R.id.btnError:
                activity.moreMenu.dismiss();
                // Passing this as the items listener routes the chosen row to the dialog onClick
                // below.
                new AlertDialog.Builder(activity.context).setTitle("报错").setItems(activity.errorMessages, this).create().show();
                break;
            case R.id.rlShop:
                PictureViewerActivity_.intentBuilder(activity.context).setUrls(activity.shop.getPicUrls()).start();
                break;
            case R.id.btnDetail:
                // The page address is read from the button's tag, which must hold a String.
                WebViewActivity_.newBuilder(activity.context).withTitle(activity.shop.getName()).withUrl((String) v.getTag()).start();
                break;
            case R.id.btnDiscount:
                WebViewActivity_.newBuilder(activity.context).withTitle(activity.shop.getDiscountText()).withUrl((String) v.getTag()).start();
                break;
            case R.id.llCard:
                ShopCardActivity_.intentBuilder(activity.context).vendorId(activity.shopId).start();
                break;
            case R.id.llChild:
                // Each child row carries its CategoryItem in its tag; that item's id and name pick
                // the service shown.
                CategoryItem item = (CategoryItem) v.getTag();
                ShopServiceActivity_.newIntentBuilder(activity.context).withProductId(item.getId())
                        .withName(item.getName()).withShopId(activity.shopId).start();
                break;
            case R.id.llEvaluate:
                ShopEvaluateActivity_.intentBuilder(activity.context).setShopId(activity.shopId)
                        .setShopName(activity.shop.getName()).start();
                break;
            case R.id.btnAddress:
                ShopMapRouteActivity_.intentBuilder(activity.context).setLatitude(activity.shop.getLatitude())
                        .setLongitude(activity.shop.getLongitude()).start();
                break;
            case R.id.btnTel:
                // ACTION_DIAL only fills in the dialer with the number; the user still places the
                // call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.shop.getTel())));
                break;
            default:
                break;
        }
    }

    /**
     * The error types are sent as 1 to 4; the last one, other, opens the feedback screen, which
     * sends type 5 with the user's text.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the 0-based row index. With five messages, row 4 opens feedback and rows 0 to 3
        // are reported as 1 to 4.
        if (which == activity.errorMessages.length - 1) {
            FeedbackActivity_.newIntentBuilder(activity.context).setShopId(activity.shopId).setType(2).start();
        } else {
            // The mobile number falls back to an empty string when none is stored, and the text is
            // left empty.
            activity.shopService.reportError(activity.handler, activity.shopId, which + 1, "",
                    activity.dataService.getUserMobile().getOr(""));
        }
    }
}
