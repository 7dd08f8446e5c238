/*
 * Calls the feedback agent's updateUserInfo on whichever thread runs it, then passes that result
 * and the reply to FeedbackReplyRunnable on the UI thread.
 */
package com.lanveren.cmt.activity;

class FeedbackSubmitRunnable implements Runnable{
	final FeedbackActivity activity;
	private final String reply;
	
	FeedbackSubmitRunnable(FeedbackActivity activity,
			String reply) {
        super();
        this.activity = activity;
        this.reply = reply;
    }
	
	@Override
	public void run() {
		boolean updateInfo = activity.feedbackAgent.updateUserInfo();
		activity.runOnUiThread(new FeedbackReplyRunnable(this,updateInfo,reply));
	}
}
