/*
 * Edits the user's profile. initViews fills nickname, birthday, avatar and sex from stored
 * preferences, and the click handlers let the user pick a photo, a sex and a birthday. onSaveClick
 * sends the trimmed nickname, sex, birthday and optional photo through userService, passing
 * uploadHandler along, and refuses an empty nickname. Photo picking goes through photoHelper,
 * which initViews gives photoCallback and which receives the activity results forwarded by
 * onActivityResult.
 */
package com.lanveren.cmt.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.CommUtil;
import com.lanveren.cmt.dialog.ImageCompressor;
import com.lanveren.cmt.dialog.MediaFileHelper;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.CircleImageView;

import java.io.File;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_user_detail)
public class UserDetailActivity extends BaseFragmentActivity {

	@Bean
	MediaFileHelper storageHelper;
	@Bean
	com.lanveren.cmt.dialog.UpdateBase photoHelper;
	@Bean
	ImageCompressor dialogHelper;
	@Bean
	ApiClient userService;

	@ViewById
	TextView titleText;
	@ViewById
	Button saveButton;
	@ViewById
	CircleImageView avatarView;
	@ViewById
	EditText nickNameEdit;
	@ViewById
	TextView birthdayText;
	@ViewById
	TextView sexText;

	@Pref
	SettingsStore userInfo;

	private static int REQUEST_CODE_PICK_PHOTO = 1; // 获取手机图片

	File photoFile;
	ImageLoader imageLoader;
	Bitmap avatarBitmap;
	int sex;
	String birthday;
	/**
	 * Selects what is sent as the photo on save: 0 sends an empty string, 1 sends avatarBitmap as
	 * Base64, and any other value sends null.
	 */
	int photoSource = 0;
	Dialog datePickerDialog;
	/**
	 * Both are created with this activity during construction, before any view is bound.
	 */
	com.lanveren.cmt.dialog.UpdateBase.ImageLoadCallback photoCallback = new UserDetailAvatarCallback(this);
	Handler uploadHandler = new UserDetailUpdateHandler(this);

	@AfterViews
	void initViews() {
		titleText.setText("个人信息");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setCompoundDrawables(null, null, null, null);
		saveButton.setText("保存");
		nickNameEdit.setText(userInfo.getUserNickName().getOr(""));
		birthday = userInfo.getUserBirthday().getOr("");
		birthdayText.setText(birthday);
		photoHelper.setCallback(photoCallback);
		imageLoader = ImageLoader.getInstance(context);
		// The avatar URL is read without a default, unlike nickname and birthday, which fall back
		// to an empty string.
		imageLoader.display(userInfo.getUserAvatarUrl().get(), avatarView);
		sex = userInfo.getUserSex().get();
		// 1 and 2 map to male and female, 0 and 3 to private; any other value leaves the text as
		// laid out.
		switch (sex) {
		case 1:
			sexText.setText("男");
			break;
		case 2:
			sexText.setText("女");
			break;
		case 0:
		case 3:
			sexText.setText("保密");
			break;
		}
	}

	@Click
	void onBackClick() {
		finish();
	}

	@Click
	void onSaveClick() {
		// The progress dialog is closed here only when the nickname is empty; on the send path it
		// stays open.
		showProgressDialog(false, new String[0]);
		String photoContent = null;
		if (photoSource == 0) {
			photoContent = "";
		} else if (photoSource == 1) {
			photoContent = storageHelper.bitmapToBase64(avatarBitmap);
		}
		String nickName = nickNameEdit.getText().toString().trim();
		// Whitespace-only nicknames are rejected because the value is trimmed first.
		if (StringUtils.isNotEmpty(nickName)) {
			userService.updateUserInfo(uploadHandler, photoSource, photoContent, nickName,
					sex, birthday);
			CommUtil.hideKeyboard(this);
		} else {
			dismissProgressDialog();
			showShortToast("昵称不能为空");
		}
	}

	@Click
	void onSexClick() {
		new AlertDialog.Builder(context).setItems(R.array.selector_sex_item,
				new UserGenderDialogListener(this)).setTitle("选择").create().show();
	}

	@Click
	void onPhotoClick() {
		if (storageHelper.isExternalStorageMounted()) {
			takePhoto();
		} else {
			showShortToast("对不起，无法找到手机内存卡！");
		}
	}

	@Click
	void onBirthdayClick() {
		// The dialog is built once with today's date and then reused, so later opens keep whatever
		// the picker last held.
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(context,
					new UserBirthdayDateListener(this), Calendar.getInstance().get(Calendar.YEAR), Calendar
							.getInstance().get(Calendar.MONTH), Calendar
							.getInstance().get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
		} else {
			datePickerDialog.show();
		}
	}

	String formatTwoDigits(int digit) {
		// Adds one to a zero-based value and pads it to two digits: 0 gives 01, 8 gives 09, and 9
		// gives 10.
		return digit < 9 ? "0" + (digit + 1) : String.valueOf(digit + 1);
	}

	void takePhoto() {
		// No separator is added between the storage root and CMT/photo/, so the root string must
		// end with one.
		String photoFullPath = storageHelper.getStorageRoot() + "CMT/photo/"
				+ storageHelper.getTimestampedName(".jpg");
		photoFile = new File(photoFullPath);
		photoHelper.pickPhoto(REQUEST_CODE_PICK_PHOTO, photoFile, 1, 1, 1000, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results never reach photoHelper, and the request code is not checked
		// here.
		if (resultCode == Activity.RESULT_OK) {
			photoHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
}
