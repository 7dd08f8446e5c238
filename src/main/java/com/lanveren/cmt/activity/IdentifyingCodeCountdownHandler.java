/*
 * Counts down the resend button on each what-1 tick from CountdownTimerTask. For example, with
 * secondsLeft at 3, the ticks show 2 seconds, then 1, and then the timer is cancelled and the
 * button is re-enabled with resend text.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

class IdentifyingCodeCountdownHandler extends Handler {
	final IdentifyingCodeActivity activity;

	IdentifyingCodeCountdownHandler(IdentifyingCodeActivity a) {
        super();
        activity = a;
    }

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				activity.secondsLeft--;
				if (activity.secondsLeft > 0) {
					activity.codeButton.setText(activity.secondsLeft + "秒");
				} else {
					activity.countdownTimer.cancel();
					activity.codeButton.setEnabled(true);
					activity.codeButton.setText("重新发送");
				}
				break;
		}

		super.handleMessage(message);
	}

}
