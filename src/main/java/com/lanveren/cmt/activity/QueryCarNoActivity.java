/*
 * Looks up where a licence plate belongs. The user picks an entry from a bottom popup grid filled
 * from the province_simple string array and types the rest of the plate. queryPlate then joins the
 * two texts and sends them to ApiClient.getPlateLocation, with the reply going to responseHandler.
 * showPlateLocation shows the returned province and city in a non-cancelable dialog whose button
 * shares clickListener.
 */
package com.lanveren.cmt.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.ProvinceAdapter;
import com.lanveren.cmt.api.ApiClient;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_query_car_no)
public class QueryCarNoActivity extends BaseFragmentActivity {
    @ViewById
    TextView titleView, provinceView;
    @ViewById
    EditText plateNumberEdit;
    @Bean
    ApiClient service;

    String[] provinces;
    int selectedIndex = 0;
    PopupWindow provincePopup;
    /**
     * Set when the province popup opens; openProvincePopup does nothing while it is still showing.
     */
    boolean popupShown = false;
    String selectedPlate;
    /**
     * Holds the last dialog built by showPlateLocation; each call replaces it.
     */
    Dialog confirmDialog;

    @AfterViews
    void setupViews() {
        titleView.setText("车牌归属地查询");
        provinces = getResources().getStringArray(R.array.province_simple);

        // The edit field uses clickListener, the same listener as the dialog's ensure button.
        plateNumberEdit.setOnClickListener(clickListener);
        plateNumberEdit.addTextChangedListener(new QueryCarNoTextWatcher(this));
    }

    @Click
    void onBackClicked() {
        finish();
    }

    @Click
    void openProvincePopup() {
        // On the first click popupShown is false, so the || stops before provincePopup, which is
        // still null, is read. Later clicks open a new popup only once the last one has closed.
        if (!popupShown || !provincePopup.isShowing()) {
            popupShown = true;
            showProvincePopup();
        }
    }

    @Click
    void queryPlate() {
        // Example: provinceView showing "X" and an edit text of "A12345" give the plate "XA12345".
        String plate = provinceView.getText().toString()
                + plateNumberEdit.getText().toString();
        service.getPlateLocation(responseHandler, plate);
    }

    void showProvincePopup() {
        LayoutInflater i = getLayoutInflater();
        // The view is inflated with a null root, so the popup's size comes only from the
        // PopupWindow constructor below: full width, with height wrapped to the grid.
        View popupView = i.inflate(R.layout.popupwindow_province, null);
        GridView provinceGrid = (GridView) popupView
                .findViewById(R.id.gvContent);
        provinceGrid.setOnItemClickListener(provinceClickListener);
        provinceGrid.setAdapter(new ProvinceAdapter(context, provinces));

        provincePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets back close the popup. A background drawable must be set for outside
        // touches to dismiss it, and the transparent color keeps that background invisible.
        provincePopup.setFocusable(true);
        provincePopup.setOutsideTouchable(true);
        Drawable bk = context.getResources().getDrawable(R.color.transparent);
        provincePopup.setBackgroundDrawable(bk);
        provincePopup.showAtLocation((View) findViewById(R.id.llMain),
                Gravity.BOTTOM, 0, 0);
    }

    View.OnClickListener clickListener = new QueryCarNoClickListener(this);

    Handler responseHandler = new QueryCarNoMessageHandler(this);

    AdapterView.OnItemClickListener provinceClickListener = new QueryCarNoItemClickListener(this);

    void showPlateLocation(Map<String, Object> location) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.view_plate_location, null);
        // This local provinceView shadows the field, so filling the dialog never changes the
        // screen's own province view.
        TextView provinceView = (TextView) v.findViewById(R.id.tvProvince);
        TextView cityView = (TextView) v.findViewById(R.id.tvCity);

        // Both values must be Strings. A missing key gives null, which setText shows as empty
        // text.
        provinceView.setText((String) location.get("province"));
        cityView.setText((String) location.get("city"));
        v.findViewById(R.id.btnEnsure).setOnClickListener(clickListener);

        confirmDialog = new Dialog(context, R.style.activity_dialog);
        confirmDialog.setContentView(v);
        // The dialog is not cancelable, so back and outside touches leave it open.
        confirmDialog.setCancelable(false);
        confirmDialog.show();

        // The width is set after show(). For a display 1080 pixels wide, 1080 * 0.7 gives 756.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = confirmDialog.getWindow()
                .getAttributes();
        params.width = (int) (display.getWidth() * 0.7);
        confirmDialog.getWindow().setAttributes(params);
    }
}
