/*
 * Turns each page of car records from the service into list rows. Page 1 replaces the list and its
 * adapter, and later pages append to that same list and notify the adapter. The activity's page
 * counter moves forward only after a successful reply.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.os.Message;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.CarRecordAdapter;
import com.lanveren.cmt.model.ApiResponse;
import com.lanveren.cmt.model.Gallery;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

class CarRecordHandler extends Handler {

    final CarRecordActivity activity;

    CarRecordHandler(CarRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Object result = msg.obj;
        switch (msg.what) {
            case R.id.data_get_car_record_list:

                // The pull-to-refresh indicator is stopped first, whatever the outcome, so a
                // failed or empty reply does not leave it running.
                activity.recordList.onRefreshComplete();

                if (result != null) {

                    ApiResponse response = (ApiResponse) result;

                    if (response.getStateCode().equals("0")) {

                        Gallery gallery = (Gallery) response.getContent();

                        // Page 1 builds a new list and adapter, which drops rows from an earlier
                        // load. Later pages depend on the records and recordAdapter that page 1
                        // created.
                        if (activity.page == 1) {

                            activity.records = new ArrayList<>();
                            activity.records.addAll(gallery.getRecords());
                            activity.recordAdapter = new CarRecordAdapter(
                                    activity.context, activity.records);
                            activity.recordList.setAdapter(activity.recordAdapter);

                        } else {

                            activity.records.addAll(gallery.getRecords());
                            activity.recordAdapter.notifyDataSetChanged();

                        }

                        // When the current page equals the total page count, only pull-from-start
                        // is kept, so no further pages are requested. For example, totalPages 3 on
                        // page 3 turns pulling up off, and page becomes 4.
                        if (((Gallery) response.getContent()).getTotalPages() == activity.page) {
                            activity.recordList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        activity.page++;

                    } else {

                        activity.showShortToast(response.getMessage());

                    }

                } else {

                    activity.showShortToast();

                }
                break;
        }
    }
}
