/*
 * Clears the main activity's exitPending flag when the timer fires; the write happens on the
 * timer's own thread.
 */
package com.lanveren.cmt.activity;

import java.util.TimerTask;

class MainResetTimerTask extends TimerTask {
    final MainActivity activity;

    MainResetTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.exitPending = false;
    }
}
