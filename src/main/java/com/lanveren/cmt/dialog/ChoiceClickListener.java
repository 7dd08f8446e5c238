/*
 * Click listener that ties a dialog to a fixed position on its UpdateBase host. Index 0 confirms
 * through handleChoice(position), index 1 moves on with showNext(position + 1), and other indexes
 * are ignored.
 */
package com.lanveren.cmt.dialog;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final UpdateBase host;
    private final int position;

    ChoiceClickListener(UpdateBase host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                host.handleChoice(position);
                break;
            case 1:
                host.showNext(position + 1);
                break;
        }
    }
}
