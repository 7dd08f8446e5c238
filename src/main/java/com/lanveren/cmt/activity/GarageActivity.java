/*
 * Lists the user's cars and lets the user add, edit or delete one, returning RESULT_OK to the
 * caller only if a car was added or edited. The list is fetched through apiService.getUserCars,
 * whose reply goes to refreshHandler. It is fetched again whenever the add or edit screen returns
 * RESULT_OK, which also sets carsChanged. Back presses go through finishWithResult, so that flag
 * is reported.
 */
package com.lanveren.cmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.GarageAdapter;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.Car;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_garage)
public class GarageActivity
    extends BaseFragmentActivity
{

    @ViewById
    TextView titleView;
    @ViewById
    Button rightButton;
    @ViewById
    ListView carListView;
    @Bean
    ApiClient apiService;
    /**
     * Stays false until an add or edit screen returns RESULT_OK. It is never reset, so a single
     * change is enough for finishWithResult to report RESULT_OK.
     */
    boolean carsChanged;
    GarageAdapter carAdapter;
    List<Boolean> deleteFlags;
    View.OnClickListener addCarListener;
    Handler refreshHandler;

    public GarageActivity() {
        deleteFlags = new ArrayList<Boolean>();
        addCarListener = new GarageDeleteClickListener(this);
        refreshHandler = new GarageHandler(this);
    }

    @AfterViews
    void initViews() {
        titleView.setText("车辆管理");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setCompoundDrawables(null, null, null, null);
        rightButton.setText("添加车辆");
        apiService.getUserCars(refreshHandler);
        carListView.setOnItemLongClickListener(new GarageItemLongClickListener(this));
    }

    @Click
    void finishWithResult() {
        // When nothing changed, no result is set, so the caller gets the default RESULT_CANCELED.
        if (carsChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Click
    void openAddCar() {
        // Request codes 102 here and 108 for editing must match the cases in onActivityResult, or
        // the list will not refresh after that screen returns.
        AddCarActivity_.
            createIntentBuilder(context).
            startActivityForResult(102);
    }

    @ItemClick
    void openEditCar(Car car) {
        CarEditActivity_.
            intentBuilder(context).
            withCar(car).
            startForResult(108);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    void confirmDelete(Car car) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除");
        builder.setMessage("是否确定删除车牌号为 " + car.getPlateNumber() + " 的车辆");
        builder.setPositiveButton("确定", new GarageDeleteConfirmListener(this, car));
        builder.setNegativeButton("取消", new GarageDeleteCancelListener(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. For example, an edit screen that finishes with RESULT_OK
        // under code 108 sets carsChanged and reloads the list, while a cancelled one changes
        // nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 102:
                case 108:
                    carsChanged = true;
                    apiService.getUserCars(refreshHandler);
                    break;
            }
        }
    }

}
