/*
 * Sets a push message handler at startup and keeps a registry of live activities, so callers can
 * close all of them, all but one instance, all but one class, or only one class. addActivity keeps
 * the list free of duplicates. The finish methods only call finish() and never remove entries
 * themselves; removal is left to removeActivity.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.app.Application;

import com.umeng.message.PushAgent;
import com.lanveren.cmt.dialog.NotificationHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import java.util.ArrayList;
import java.util.List;

@EApplication
public class ActivityApp extends Application{
	@Bean NotificationHelper dataService;
	private List<Activity> activities=new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		PushAgent mPushAgent=PushAgent.getInstance(this);
		mPushAgent.setMessageHandler(new CustomMessageHandler(this));
	}
	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}
	public void removeActivity(Activity activity) {
		if (activities.contains(activity)) {
			activities.remove(activity);
		}
	}
	public void finishOtherActivities(Activity activity) {
		for (Activity a:activities) {
			if (a!=activity) {
				a.finish();
			}
		}
	}
	/**
	 * Returns true when at least one registered activity has exactly class c. Subclasses of c
	 * count as other classes and are finished.
	 */
	public boolean finishActivitiesExcept(Class<? extends Activity> c) {
		boolean result=false;
		for (Activity a:activities) {
			if (a.getClass()!=c) {
				a.finish();
			} else {
				result=true;
			}
		}
		return result;
	}
	public void finishAllActivities() {
		for (Activity a:activities) {
			a.finish();
		}
	}
	/**
	 * Matches on the exact runtime class, the same way finishActivitiesExcept does; returns false
	 * when nothing matched and nothing was finished.
	 */
	public boolean finishActivitiesOfClass(Class<? extends Activity> c) {
		boolean result=false;
		for (Activity a:activities) {
			if (a.getClass()==c) {
				result=true;
				a.finish();
			}
		}
		return result;
	}
	public boolean hasActivities() {
		return activities.size()>0;
	}
}
