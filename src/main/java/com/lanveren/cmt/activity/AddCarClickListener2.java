package com.lanveren.cmt.activity;

import android.view.View;

class AddCarClickListener2 implements View.OnClickListener {

    AddCarClickListener2(AddCarActivity_ activity) {
        this.activity = activity;
    }

    final AddCarActivity_ activity;

    @Override
    public void onClick(final View v) {
        activity.onBackPressedStep();
    }
}
