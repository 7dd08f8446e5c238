/*
 * Subclass that supplies at run time what AddRemindActivity's annotations ask for: it reads the
 * remind extra, binds views and click listeners, and offers an IntentBuilder for launching the
 * screen. onCreate registers this activity with its own OnViewChangedNotifier and loads the extra
 * before super.onCreate. setContentView then triggers onViewChanged, which finds views by id,
 * attaches the listeners and finally calls setupViews. This order ensures remind is in place
 * before any view code reads it.
 */
package com.lanveren.cmt.activity.remind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.model.ContactInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddRemindActivity_ extends AddRemindActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which remind travels in the intent extras. withRemind writes the same literal.
     */
    public final static String EXTRA_REMIND = "remind";
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier around super.onCreate routes any registrations made
        // meanwhile to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier oldContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldContext);
        // Setting the layout fires notifyViewChanged, so view binding and setupViews come after
        // the extra is loaded.
        setContentView(R.layout.activity_add_remind);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadRemindExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies again, so onViewChanged rebinds the views and runs
        // setupViews once more.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static AddRemindActivity_.IntentBuilder intentFor(Context context) {
        return new AddRemindActivity_.IntentBuilder(context);
    }

    public static AddRemindActivity_.IntentBuilder intentFor(Fragment supportFragment) {
        return new AddRemindActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is not dispatched to onBackPressed. Key code 4 (back) with no
        // repeat calls it here, then falls through to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                default:
                    return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View; the Activity method is generic since API 26.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        deleteButton = ((Button) provider.findViewById(R.id.btnDelete));
        dateView = ((TextView) provider.findViewById(R.id.tvDate));
        rightButton = ((Button) provider.findViewById(R.id.btnRight));
        noteEdit = ((EditText) provider.findViewById(R.id.etNote));
        titleView = ((TextView) provider.findViewById(R.id.tvTitle));
        // A listener is attached only when its view exists in the layout. btnDelete and btnRight
        // serve both as fields and as click targets.
        View remindView = provider.findViewById(R.id.llRemind);
        if (remindView != null) {
            remindView.setOnClickListener(new PickDateClickListener(this));
        }
        View deleteView = provider.findViewById(R.id.btnDelete);
        if (deleteView != null) {
            deleteView.setOnClickListener(new DeleteClickListener(this));
        }
        View saveView = provider.findViewById(R.id.btnRight);
        if (saveView != null) {
            saveView.setOnClickListener(new SaveClickListener(this));
        }
        View cancelView = provider.findViewById(R.id.btnLeft);
        if (cancelView != null) {
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
        // Runs last, once every field is bound.
        setupViews();
    }

    /**
     * remind keeps its current value when there are no extras or no remind key.
     */
    private void loadRemindExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_REMIND)) {
                remind = ((ContactInfo) bundle.getSerializable(EXTRA_REMIND));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces remind, but setupViews is not run again here.
        loadRemindExtra();
    }

    /**
     * Builds the launch intent. The Fragment constructor keeps the fragment so that results return
     * to it.
     */
    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, AddRemindActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, AddRemindActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AddRemindActivity_.IntentBuilder setFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void startActivity() {
            context.startActivity(intent);
        }

        /**
         * Results go to the fragment if one was given, or else to an Activity context. A plain
         * Context can only start the screen, so no result comes back.
         */
        public void startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public AddRemindActivity_.IntentBuilder withRemind(ContactInfo remind) {
            // Stored as Serializable, matching loadRemindExtra, which reads it back with
            // getSerializable under EXTRA_REMIND.
            intent.putExtra("remind", remind);
            return this;
        }
    }
}
