/*
 * Dialog item listener bound to one position of an UpdateBase host. Item 0 passes that position to
 * handleChoice, item 1 asks the host to show position + 1, and any other index does nothing.
 */
package com.lanveren.cmt.dialog;

import android.content.DialogInterface;

class AlternateClickListener implements DialogInterface.OnClickListener {
    final UpdateBase host;
    private final int position;

    AlternateClickListener(UpdateBase host, int position) {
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
