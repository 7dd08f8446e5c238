/*
 * Screen where the user enters the SMS verification code sent to a mobile number passed in as an
 * extra. Once views are bound, initViews writes the prompt with the number highlighted, gives one
 * shared click listener to the three buttons, starts a 60-second countdown that disables the code
 * button, and asks ApiClient to send the code, with replies going to smsHandler. A Timer runs
 * CountdownTimerTask once a second, and onDestroy cancels it.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.SpannableTextBuilder;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_identifying_code)
public class IdentifyingCodeActivity extends BaseFragmentActivity {

    @Extra
    String mobile;
    @ViewById
    TextView titleView;
    @ViewById
    TextView mobileView;
    @ViewById
    Button leftButton;
    @ViewById
    Button codeButton;
    @ViewById
    Button nextButton;
    @ViewById
    EditText codeEdit;
    @ViewById
    EditText inviteCodeEdit;
    @Bean
    ApiClient verificationService;
    @Pref
    SettingsStore appComponent;
    boolean countdownActive;
    Timer countdownTimer;
    /**
     * Seconds left on the resend countdown; startCountdown resets it to 60.
     */
    int secondsLeft;
    CommunitySDK communitySdk;

    /**
     * One listener instance, built with this activity, serves leftButton, nextButton and
     * codeButton.
     */
    View.OnClickListener clickListener = new IdentifyingCodeClickListener(this);
    Handler tickHandler = new IdentifyingCodeCountdownHandler(this);
    Handler smsHandler = new IdentifyingCodeHandler(this);

    @AfterViews
    void initViews() {
        titleView.setText("验证码");
        String prompt1 = getResources().getString(R.string.code_prompt1);
        String prompt2 = getResources().getString(R.string.code_prompt2);
        String promptText = prompt1 + mobile + prompt2;

        // highlight the mobile number inside the prompt
        SpannableTextBuilder textBuilder = new SpannableTextBuilder(context, promptText);
        // Span bounds cover just the number: with a prompt1 of length 5 and an 11-digit mobile,
        // the span runs from 5 to 16.
        int mobileBeginPosition = prompt1.length();
        int mobileEndPosition = (prompt1 + mobile).length();
        textBuilder.setForegroundColor(mobileBeginPosition, mobileEndPosition, R.color.blue);
        mobileView.setText(textBuilder.getText());

        leftButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        codeButton.setOnClickListener(clickListener);

        // The countdown starts before the request, so the code button is already disabled while
        // the first code is being sent.
        startCountdown();
        verificationService.sendSmsCode(smsHandler, mobile);

        communitySdk = CommunityFactory.getCommSDK(context);
    }

    void startCountdown() {
        codeButton.setEnabled(false);
        secondsLeft = 60;
        codeButton.setText(secondsLeft + "秒");
        countdownTimer = new Timer();
        // No initial delay and a 1000 ms period, so the first tick runs at once and then one per
        // second.
        countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initViews ran, since only startCountdown
        // creates the Timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
