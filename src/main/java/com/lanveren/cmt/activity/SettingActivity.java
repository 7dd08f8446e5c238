package com.lanveren.cmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.SettingsStore;

import org.a.a.c_2;

@org.a.a.k(a = R.layout.activity_setting)
public class SettingActivity extends BaseFragmentActivity {
	@org.a.a.bc
	TextView titleText;
	@org.a.a.bc
	CheckBox pushCheckBox;
	@org.a.a.bc
	CheckBox soundCheckBox;
	@org.a.a.bc
	CheckBox vibrateCheckBox;
	@org.a.a.bc
	Button saveButton;
	@org.a.a.c.g
	SettingsStore preferences;
	PushAgent pushAgent;

	@c_2
	void initViews() {
		// pushAgent is set only here, so onSaveClick depends on initViews having run.
		pushAgent = PushAgent.getInstance(context);
		titleText.setText("设置");
		// Unset preferences read as true, so all three boxes start checked.
		pushCheckBox.setChecked(preferences.isPushEnabled().getBoolean(true));
		soundCheckBox.setChecked(preferences.isPushVoice().getBoolean(true));
		vibrateCheckBox
				.setChecked(preferences.isPushVibration().getBoolean(true));
		saveButton.setText("保存");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setCompoundDrawables(null, null, null, null);
	}

	@org.a.a.i
	void onBackClick() {
		finish();
	}

	@org.a.a.i
	void onSaveClick() {
		// The push agent is toggled at once. All three preferences are then written together in
		// one apply.
		if (pushCheckBox.isChecked()) {
			pushAgent.enable();
		} else {
			pushAgent.disable();
		}
		preferences
				.edit()
				.pushEnable()
				.put(pushCheckBox.isChecked())
				.pushVoice()
				.put(soundCheckBox.isChecked())
				.pushVibration()
				.put(vibrateCheckBox.isChecked()).apply();
		showShortToast("保存成功");
	}

	@org.a.a.h
	void onPushCheckedChanged(CompoundButton btn, boolean checked) {
		// Turning push off unchecks and disables sound and vibration, so saving stores false for
		// both. Turning it back on re-enables them without re-checking.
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

	@org.a.a.h
	void onSoundCheckedChanged(CompoundButton btn, boolean checked) {
	}

	@org.a.a.h
	void onVibrateCheckedChanged(CompoundButton btn, boolean checked) {
	}

}
