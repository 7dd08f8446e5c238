/*
 * Takes the image file path reported through UpdateBase, sets photoSource to 1, decodes a
 * downsampled bitmap and shows it in the avatar view. That bitmap is what
 * UserProfileUpdateListener later uploads.
 */
package com.lanveren.cmt.activity;

import com.lanveren.cmt.dialog.UpdateBase;

class UserDetailAvatarCallback implements UpdateBase.ImageLoadCallback {

    final UserDetailActivity activity;

    UserDetailAvatarCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(int requestCode, String filePath) {
        activity.photoSource = 1;
        activity.avatarBitmap = activity.dialogHelper.decodeSampledBitmap(filePath);
        activity.avatarView.setImageBitmap(activity.avatarBitmap);
    }
}
