package com.lanveren.cmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.api.ApiClient2;
import com.lanveren.cmt.view.pulltorefresh.PullToRefreshListView;

import org.a.b.c_2;

public final class UserOrderActivity_ extends UserOrderActivity
    implements org.a.b.c.a, org.a.b.c.b {

    private final org.a.b.c.c viewNotifier = new org.a.b.c.c();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        org.a.b.c.c previous = org.a.b.c.c.a(viewNotifier);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.c.c.a(previous);
        setContentView(R.layout.activity_user_order);
    }

    // ---------------------------------------------------------------------------------------------
    // Injecting dependencies
    // ---------------------------------------------------------------------------------------------

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.c.c.a((org.a.b.c.b) this);
        api = ApiClient2.getInstance(this);
    }

    // ---------------------------------------------------------------------------------------------
    // Binding views
    // ---------------------------------------------------------------------------------------------

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.a((org.a.b.c.a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a((org.a.b.c.a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a((org.a.b.c.a) this);
    }

    public static IntentBuilder newBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder newBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((c_2.a() < 5) && (keyCode == 4)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.c.a finder) {
        titleView = ((TextView) finder.findViewById(R.id.tvTitle));
        orderList = ((PullToRefreshListView) finder.findViewById(R.id.plUserOrder));
        View view_1 = finder.findViewById(R.id.btnLeft);
        if (view_1 != null) {
            view_1.setOnClickListener(new UserOrderClickListener(this));
        }
        init();
    }

    public static class IntentBuilder {

        private final Intent intent;
        private Context context;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, UserOrderActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            this.fragment = fragment;
            this.context = fragment.getActivity();
            intent = new Intent(context, UserOrderActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder withFlags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
