/*
 * Runs on the UI thread after FeedbackSubmitRunnable's user-info update. If the update succeeded,
 * it adds the reply to the conversation and syncs it with a FeedbackSyncListener. Otherwise it
 * shows a failure toast.
 */
package com.lanveren.cmt.activity;

class FeedbackReplyRunnable implements Runnable{
	final FeedbackSubmitRunnable submitTask;
	private final boolean updated;
	private final String reply;
	
	FeedbackReplyRunnable(FeedbackSubmitRunnable submitTask,
			boolean updated, String reply) {
        super();
        this.submitTask = submitTask;
        this.updated = updated;
        this.reply = reply;
    }
	
	 public void run() {
		if (this.updated) {
			submitTask.activity.conversation.addUserReply(this.reply);
			FeedbackSyncListener feedbackSyncListener = new FeedbackSyncListener(this);
			submitTask.activity.conversation.sync(feedbackSyncListener);
		}else{
			submitTask.activity.showShortToast("回复失败");
		}
    }
}
