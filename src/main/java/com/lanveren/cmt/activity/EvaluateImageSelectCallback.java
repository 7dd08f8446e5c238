/*
 * Adds a compressed image to the evaluation form. It records the path, builds an 80 dp thumbnail
 * item, wires its remove button and closes the progress dialog.
 */
package com.lanveren.cmt.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.ImageCompressor;

class EvaluateImageSelectCallback implements ImageCompressor.ResultCallback {

    final EvaluateShopActivity activity;

    EvaluateImageSelectCallback(EvaluateShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressed(int reqId, String path) {
        activity.imagePaths.add(path);

        int px = CommUtil.dipToPx(activity.context, 80F);

        Bitmap bitmap = activity.imageLoader.createThumbnail(path, px, px);
        View view = activity.inflater.inflate(R.layout.item_evaluate_img, null);
        ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
        ImageButton removeButton = (ImageButton) view
                .findViewById(R.id.ibRemove);
        ivImg.setImageBitmap(bitmap);

        // Tagging the remove button with its own item view lets the removal dialog find and remove
        // the whole item.
        removeButton.setTag(view);
        removeButton.setOnClickListener(activity.clickListener);

        // Inserting at childCount - 1 puts the new item just before the container's last child,
        // which stays at the end; with 3 children, the item goes to index 2.
        activity.imageContainer.addView(view,
                activity.imageContainer.getChildCount() - 1);

        activity.dismissProgressDialog();
    }
}
