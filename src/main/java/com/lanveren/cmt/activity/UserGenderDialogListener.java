/*
 * Applies the gender dialog choice: it shows the label for item 0, 1 or 2 and stores sex as the
 * item index plus one.
 */
package com.lanveren.cmt.activity;

import android.content.DialogInterface;

class UserGenderDialogListener implements DialogInterface.OnClickListener {

    final UserDetailActivity activity;

    UserGenderDialogListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.sexText.setText("男");
                break;
            case 1:
                activity.sexText.setText("女");
                break;
            case 2:
                activity.sexText.setText("保密");
                break;
            default:
                break;
        }
        // This runs for every index, so item 1 gives sex 2, the same value that
        // UserDetailUpdateHandler maps to female.
        activity.sex = which + 1;
    }
}
