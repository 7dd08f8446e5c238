/*
 * Form for reviewing a shop after an order: a three-way rating, a text body and up to six
 * pictures. Picture picking goes through imagePicker, and image work goes through imageLoader;
 * both report back through callbacks set up in initViews. Any activity result is forwarded to
 * imagePicker. Submit sends vendorId, userOrderId, the rating, the text and the collected image
 * paths through ApiClient, and the reply arrives on submitHandler.
 */
package com.lanveren.cmt.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.dialog.ImageCompressor;
import com.lanveren.cmt.dialog.UpdateBase;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_evaluate_shop)
public class EvaluateShopActivity extends BaseFragmentActivity {

    @ViewById
    RadioButton greetRadio;
    @ViewById
    RadioButton middleRadio;
    @ViewById
    RadioButton badRadio;
    @ViewById
    EditText contentEdit;
    @ViewById
    TextView titleView;
    @ViewById
    Button submitButton;
    @ViewById
    FlowLayout imageContainer;
    @ViewById
    ImageButton addPicButton;

    @Extra
    String shopName;
    @Extra
    String vendorId;
    @Extra
    long userOrderId;

    @Bean
    ApiClient presenter;
    /**
     * Types, not names, give the roles: imagePicker is the UpdateBase and imageLoader is the
     * ImageCompressor.
     */
    @Bean
    UpdateBase imagePicker;
    @Bean
    ImageCompressor imageLoader;

    LayoutInflater inflater;

    private final int maxImageCount = 10;
    /**
     * Image paths collected for the review. Its size limits onAddPicture, and the whole list is
     * sent on submit.
     */
    List<String> imagePaths = new ArrayList<String>();

    /**
     * All callbacks are built at field initialisation with this activity, so they can be
     * registered as soon as initViews runs.
     */
    View.OnClickListener clickListener = new EvaluateImageAddClickListener(this);
    ImageCompressor.ResultCallback loadListener = new EvaluateImageSelectCallback(this);
    UpdateBase.ImageLoadCallback pickListener = new EvaluateUploadCallback(this);
    CompoundButton.OnCheckedChangeListener checkedListener = new EvaluateRatingCheckListener(this);
    Handler submitHandler = new EvaluateShopHandler(this);

    @AfterViews
    void initViews() {
        titleView.setText(shopName);
        submitButton.setCompoundDrawables(null, null, null, null);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText("发表");

        greetRadio.setOnCheckedChangeListener(checkedListener);
        middleRadio.setOnCheckedChangeListener(checkedListener);
        badRadio.setOnCheckedChangeListener(checkedListener);

        // pickListener goes to the UpdateBase picker and loadListener goes to the ImageCompressor;
        // these are the two channels through which picked images come back.
        imagePicker.setCallback(pickListener);
        imageLoader.setCallback(loadListener);

        inflater = LayoutInflater.from(context);
    }

    @Click
    void onBack() {
        finish();
    }

    @Click
    void onSubmit() {
        String content = contentEdit.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is rejected with a toast.
        if (StringUtils.hasText(content)) {
            // Rating mapping: greetRadio gives 2, middleRadio gives 0, and anything else gives -1,
            // whether badRadio is checked or nothing is checked.
            int rating = -1;
            if(greetRadio.isChecked()){
                rating = 2;
            } else if(middleRadio.isChecked()){
                rating = 0;
            }
            presenter.evaluateShopEx(submitHandler, vendorId, userOrderId, rating, content, imagePaths);
            // The progress dialog is shown after the request has been issued; the reply comes back
            // on submitHandler.
            showProgressDialog(false);
        } else {
            showShortToast("请输入评价内容");
        }
    }

    @Click
    void onAddPicture() {
        // Up to six images: with 5 paths one more pick is allowed, and at 6 a toast is shown
        // instead.
        if(imagePaths.size() < 6) {
            imagePicker.pickImage(10);
        } else {
            showShortToast("最多上传6张图");
        }
    }

    /**
     * Every request code is passed to imagePicker, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
