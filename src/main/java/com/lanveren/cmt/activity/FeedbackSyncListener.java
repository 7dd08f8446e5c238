/*
 * Sync callback for the reply that FeedbackReplyRunnable sends. Sending user replies triggers
 * nothing. When developer replies arrive, it shows a success toast and finishes the feedback
 * activity.
 */
package com.lanveren.cmt.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener{
	final FeedbackReplyRunnable replyTask;
	
	FeedbackSyncListener(FeedbackReplyRunnable replyTask) {
        super();
        this.replyTask = replyTask;
    }
	
	@Override
    public void onSendUserReply(List<Reply> list) {
    }

    @Override
    public void onReceiveDevReply(List<Reply> list) {
    	replyTask.submitTask.activity.showShortToast("回复成功");
    	replyTask.submitTask.activity.finish();
    }
}
