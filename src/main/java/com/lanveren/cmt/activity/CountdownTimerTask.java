/*
 * Timer task that posts a what-1 message to the activity's tickHandler on each run, so every
 * countdown step runs on that handler's thread.
 */
package com.lanveren.cmt.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final IdentifyingCodeActivity activity;

	CountdownTimerTask(IdentifyingCodeActivity a) {
        super();
        activity = a;
    }
	
	@Override
	public void run() {
		Message message = Message.obtain();
		message.what = 1;
		this.activity.tickHandler.sendMessage(message);
	}

}
