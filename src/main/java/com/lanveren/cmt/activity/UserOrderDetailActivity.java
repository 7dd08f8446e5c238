/*
 * Shows one order's details and lets the user evaluate the shop. init asks the API for the order
 * with orderId, with the reply going to a handler built with this activity. bindOrder then fills
 * the views, building a row for each item and a line for each package in code. The evaluate button
 * opens the evaluation screen for a result under request code 1. A successful return hides the
 * button and sets evaluated, which exit and back then report to the caller as RESULT_OK.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.ComboItem;
import com.lanveren.cmt.model.Order;
import com.lanveren.cmt.model.Transaction;
import com.lanveren.cmt.dialog.CommUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_order_detail)
public class UserOrderDetailActivity extends BaseFragmentActivity {

  @ViewById TextView titleText;
  @ViewById Button evaluateButton;
  @ViewById TextView shopNameText;
  @ViewById TextView dateText;
  @ViewById TextView carNoText;
  @ViewById TextView manualDiscountText;
  @ViewById LinearLayout orderItemsLayout;
  @ViewById TextView priceText;
  @ViewById TableLayout cardPayTable;
  @ViewById TextView rechargeAmountText;
  @ViewById LinearLayout packagesPayLayout;
  @ViewById LinearLayout comboPayLayout;
  @ViewById TextView discountedPriceText;

  /**
   * The subclass fills this from the vendorOrderId extra, not from an extra named orderId, and it
   * stays 0 if that extra is absent.
   */
  @Extra long orderId;

  @Bean ApiClient api;

  /**
   * Null until bindOrder runs, so onEvaluateClicked does nothing before the detail arrives.
   */
  Order order;
  private final int requestCode = 1;
  /**
   * Set only by a successful evaluation result, and read by exit and onBackPressed.
   */
  boolean evaluated = false;

  Handler handler = new UserOrderDetailHandler(this);

  @AfterViews void init() {
    api.getOrderDetail(handler, orderId);
    titleText.setText("订单详情");
  }

  @Click void exit() {
    // RESULT_OK is sent only when an evaluation was made during this visit. Otherwise the caller
    // gets the default RESULT_CANCELED.
    if (evaluated) setResult(RESULT_OK);
    finish();
  }

  /**
   * Back is handled without calling super, so it reports the same result as exit.
   */
  @Override public void onBackPressed() {
    if (evaluated) setResult(RESULT_OK);
    finish();
  }

  @Click void onEvaluateClicked() {
    if (order != null) {
      // Passes the shop name and order id, and the result comes back to onActivityResult under
      // request code 1.
      EvaluateShopActivity_.intentBuilder(context)
          .shopName(order.getShopName()).userOrderId(order.getId())
          .startForResult(requestCode);
    }
  }

  /**
   * Called with the fetched order. Plain text fields are set directly, while item rows and package
   * lines are created in code and appended.
   */
  void bindOrder(Order order) {
    this.order = order;
    shopNameText.setText(order.getShopName());
    dateText.setText(order.getDate());
    carNoText.setText(order.getCarNo());
    // One spacing value, block_def in pixels, is used as the padding of rows and package texts and
    // as the side margins of the divider.
    int margin = getResources().getDimensionPixelOffset(R.dimen.block_def);
    // Item rows are built only if the count is nonzero and the list exists. The loop then runs
    // over the list size, not over getItemCount.
    if (order.getItemCount() != 0 && order.getItems() != null) {
      // Width 0 with weight 1 lets each label take the space left after the amount text, which
      // pushes the amount to the right end of the row.
      LinearLayout.LayoutParams weightLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
      for (int i = 0; i < order.getItems().size(); i++) {
        Transaction transaction = order.getItems().get(i);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(margin, margin, margin, margin);
        TextView labelText = new TextView(context);
        labelText.setLayoutParams(weightLP);
        labelText.setText(transaction.getLabel());
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX so that
        // it is not scaled a second time.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        labelText.setTextColor(getResources().getColor(R.color.txt_black));
        TextView amountText = new TextView(context);
        amountText.setText("¥" + transaction.getAmount());
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        amountText.setTextColor(getResources().getColor(R.color.txt_black));
        layout.addView(labelText);
        layout.addView(amountText);
        orderItemsLayout.addView(layout);
      }
    }
    // When the manual discount is not positive, the text keeps whatever the layout set.
    if (order.getManualDiscount() > 0) {
      manualDiscountText.setText("优惠" + order.getManualDiscount() + "元");
    }
    priceText.setText("总计：¥" + order.getTotal());
    // The card payment table is made visible only for a positive recharge amount. Otherwise it
    // keeps its visibility from the layout.
    if (order.getRechargeAmount() > 0) {
      rechargeAmountText.setText("¥" + order.getRechargeAmount());
      cardPayTable.setVisibility(View.VISIBLE);
    }
    if (order.getPackageCount() != 0 && order.getPackages() != null) {
      packagesPayLayout.setVisibility(View.VISIBLE);
      // A full-width divider, 1dp converted to pixels, goes above the package names.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, CommUtil.dipToPx(context, 1));
      params.setMargins(margin, 0, margin, 0);
      View line = new View(context);
      line.setLayoutParams(params);
      line.setBackgroundColor(getResources().getColor(R.color.divider_gray));
      comboPayLayout.addView(line);
      for (int i = 0; i < order.getPackages().size(); i++) {
        ComboItem comboItem = order.getPackages().get(i);
        TextView comboPayItemText = new TextView(context);
        comboPayItemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_small));
        comboPayItemText.setTextColor(getResources().getColor(R.color.txt_black));
        comboPayItemText.setText(comboItem.getName());
        comboPayItemText.setPadding(margin, margin, margin, margin);
        comboPayLayout.addView(comboPayItemText);
      }
    }
    discountedPriceText.setText("实付：¥" + order.getPaidAmount());
    // Status 1 hides the evaluate button, and for any other status the button keeps its visibility
    // from the layout.
    if (order.getStatus() == 1) {
      evaluateButton.setVisibility(View.GONE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any other request code, or an evaluation that does not return OK, leaves both the button and
    // the flag unchanged.
    if (resultCode == RESULT_OK && requestCode == this.requestCode) {
      evaluateButton.setVisibility(View.GONE);
      evaluated = true;
    }
  }
}
