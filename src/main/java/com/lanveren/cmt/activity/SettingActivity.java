/*
 * Push notification settings: initViews shows the stored push, sound and vibration flags, each
 * defaulting to on. onSaveClick turns the PushAgent on or off and writes all three flags in one
 * apply. Turning push off greys out and unticks sound and vibration, so saving after that stores
 * both as off.
 */
package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseFragmentActivity {
	@ViewById
	TextView titleText;
	@ViewById
	CheckBox pushCheckBox;
	@ViewById
	CheckBox soundCheckBox;
	@ViewById
	CheckBox vibrateCheckBox;
	@ViewById
	Button saveButton;
	@Pref
	SettingsStore preferences;
	PushAgent pushAgent;

	@AfterViews
	void initViews() {
		// pushAgent is set only here, so onSaveClick relies on initViews having run.
		pushAgent = PushAgent.getInstance(context);
		titleText.setText("设置");
		// getOr(true) means that with nothing stored yet, all three options show ticked.
		pushCheckBox.setChecked(preferences.isPushEnabled().getOr(true));
		soundCheckBox.setChecked(preferences.isPushVoice().getOr(true));
		vibrateCheckBox
				.setChecked(preferences.isPushVibration().getOr(true));
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setCompoundDrawables(null, null, null, null);
	}

	@Click
	void onBackClick() {
		finish();
	}

	@Click
	void onSaveClick() {
		if (pushCheckBox.isChecked()) {
			pushAgent.enable();
		} else {
			pushAgent.disable();
		}
		// The three puts are chained on one editor and committed together by apply.
		preferences
				.keys()
				.pushEnable()
				.put(pushCheckBox.isChecked())
				.pushVoice()
				.put(soundCheckBox.isChecked())
				.pushVibration()
				.put(vibrateCheckBox.isChecked()).apply();
		showShortToast("保存成功");
	}

	@CheckedChange
	void onPushCheckedChanged(CompoundButton btn, boolean checked) {
		// Turning push back on only unlocks the two options; it does not tick them again.
		if (checked) {
			soundCheckBox.setEnabled(true);
			vibrateCheckBox.setEnabled(true);
		} else {
			soundCheckBox.setEnabled(false);
			vibrateCheckBox.setEnabled(false);
			soundCheckBox.setChecked(false);
			vibrateCheckBox.setChecked(false);
		}
	}

	@CheckedChange
	void onSoundCheckedChanged(CompoundButton btn, boolean checked) {
	}

	@CheckedChange
	void onVibrateCheckedChanged(CompoundButton btn, boolean checked) {
	}

}
