/*
 * Screen for entering or editing a wash record. After the widgets are bound, setupViews sets the
 * title, shows today's date as yyyy-MM-dd and makes the right button a text-only save button. It
 * then wires the left button, right button and date text to one click listener and requests the
 * existing record unless recordId is "0". A date sent back for request code 104 replaces the date
 * shown.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.dialog.DateUtil;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 洗车
 */
@EActivity(R.layout.activity_add_wash)
public class AddWashActivity extends BaseFragmentActivity {

    /**
     * Assigned by AddWashActivity_.onViewChanged from the layout ids before setupViews runs.
     */
    @ViewById TextView titleView;
    @ViewById TextView dateView;
    @ViewById Button leftButton;
    @ViewById Button rightButton;
    @ViewById Button detailButton;
    @ViewById EditText feeEdit;
    @ViewById EditText placeEdit, remarkEdit;
    @Extra int carId;
    @Extra String recordId;
    @Bean ApiClient presenter;
    boolean busy;
    /**
     * Both are created during construction with this activity as argument, before onCreate and
     * before widgets are bound.
     */
    View.OnClickListener clickListener = new AddWashClickListener(this);
    Handler handler = new AddWashHandler(this);
    long vendorOrderId;

    @AfterViews void setupViews() {
        titleView.setText("洗车记录");
        dateView.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        rightButton.setVisibility(View.VISIBLE);
        // Dropping the compound drawables leaves only the text on the save button.
        rightButton.setCompoundDrawables(null, null, null, null);
        rightButton.setText("保存");

        //设置事件
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        dateView.setOnClickListener(clickListener);

        // A null recordId, as when the extra is absent, also passes this test and causes a load.
        if (!"0".equals(recordId)) {
            presenter.getWashRecord(handler, carId, recordId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only code 104 is handled; a non-empty "date_str" replaces the date, and an empty
                // or null value keeps the current one.
                case 104:
                    String dateStr = data.getExtras().getString("date_str");
                    if (StringUtils.isNotEmpty(dateStr)) {
                        dateView.setText(dateStr);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
