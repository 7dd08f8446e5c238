/*
 * Text submission screen with two modes, chosen by the type extra. Type 1 sends a general
 * suggestion through the Umeng feedback agent and its default conversation; the upload runs on a
 * new thread. Type 2 reports a merchant error for targetId through ApiClient, and the reply
 * arrives on handler. In both modes an empty body is rejected with a toast, and the contact field
 * is sent along.
 */
package com.lanveren.cmt.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.fragment.FeedbackFragment;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;
import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.dialog.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseFragmentActivity {

    @ViewById
    TextView titleView;
    @ViewById
    TextView tipView;
    @ViewById
    Button submitButton;
    @ViewById
    EditText contentEdit;
    @ViewById
    EditText contactEdit;

    @Bean
    ApiClient presenter;

    @Extra
    String targetId;
    @Extra
    int type;

    /**
     * Created only in type 1, and used only in onSubmit's type 1 branch.
     */
    FeedbackAgent feedbackAgent;
    FeedbackFragment feedbackFragment;
    Conversation conversation;

    /**
     * Receives the reply to reportError in type 2.
     */
    Handler handler = new FeedbackHandler(this);

    @AfterViews
    void initViews(){
        submitButton.setText("提交");
        submitButton.setCompoundDrawables(null, null, null, null);
        submitButton.setVisibility(View.VISIBLE);

        // Any type other than 1 or 2 leaves the layout's own texts, and submit then does nothing.
        switch (type) {
            case 1:
                titleView.setText("更多");
                tipView.setText(R.string.suggest_tag);
                // 第一步 ：初始化 FeedbackAgent
                feedbackAgent = new FeedbackAgent(context);
                //获取当前回话
                conversation = feedbackAgent.getDefaultConversation();
                break;
            case 2:
                titleView.setText("其他错误");
               tipView.setText("感谢您报告的商户错误信息，我们将尽快回复您");
                break;
        }
    }

    @Click
    void onBack() {
        finish();
    }

    @Click
    void onSubmit() {
        // Unlike the review screen, neither field is trimmed before the emptiness check.
        String content = contentEdit.getText().toString();
        String contact = contactEdit.getText().toString();
        switch (type) {
            case 1:
                if (StringUtils.isNotEmpty(content)) {
                    // An existing UserInfo and its contact map are reused, so other contact
                    // entries survive. Only "phone" is overwritten, even with empty text.
                    UserInfo userInfo = feedbackAgent.getUserInfo();
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    Map<String, String> contactMap = userInfo.getContact();
                    if (contactMap == null) {
                        contactMap = new HashMap<String, String>();
                    }
                    contactMap.put("phone", contact);
                    userInfo.setContact(contactMap);
                    // 第五步 ：将 UserInfo 设置到 FeedbackAgent中
                    feedbackAgent.setUserInfo(userInfo);
                    // 第六步 ：创建一个子线程上传用户反馈
                    new Thread(new FeedbackSubmitRunnable(this, content)).start();
                } else {
                    showShortToast("请输入内容");
                }
                break;
            case 2:
                if (StringUtils.isNotEmpty(content)) {
                    // targetId comes from the launching intent; the 5 is the same for every report
                    // sent from this screen.
                    presenter.reportError(handler, targetId, 5, content, contact);
                } else {
                    showShortToast("请输入内容");
                }
                break;
        }
    }
}
