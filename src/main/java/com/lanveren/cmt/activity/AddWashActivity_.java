/*
 * Sets up the wash screen at runtime with AndroidAnnotations. onCreate makes this activity's
 * notifier current so it can register itself, copies "carId" and "recordId" from the extras and
 * takes the ApiClient_ instance as presenter. It then puts back the previous notifier and inflates
 * the layout. The resulting notification binds eight widgets in onViewChanged and then calls
 * setupViews. The builder at the end produces the launching Intent using the same extra keys.
 */
package com.lanveren.cmt.activity;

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
import com.lanveren.cmt.api.ApiClient_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddWashActivity_
  extends AddWashActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra keys matching the literals in loadExtras and in the builder.
   */
  public static final String EXTRA_CAR_ID = "carId";
  public static final String EXTRA_RECORD_ID = "recordId";
  /**
   * Notifier for this instance; current only while initialize and super.onCreate run.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The displaced notifier is kept and restored after super.onCreate, so the swap covers only
    // this setup.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Extras and presenter are ready before the base onCreate runs.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // The override below notifies viewInjector, which leads to onViewChanged and setupViews.
    setContentView(R.layout.activity_add_wash);
  }
  
  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
    this.presenter = ApiClient_.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload notifies, so replacing the content view rebinds every widget field.
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged(this);
  }
  
  public static AddWashIntentBuilder newBuilder(Context paramContext)
  {
    return new AddWashIntentBuilder(paramContext);
  }
  
  public static AddWashIntentBuilder newBuilder(Fragment paramFragment)
  {
    return new AddWashIntentBuilder(paramFragment);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5 the platform does not call onBackPressed, so a first press of key code 4
    // (KEYCODE_BACK) calls it here before normal handling continues.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public View findViewById(int id) {
      // HasViews asks for a plain View; the Activity method is generic since API 26.
      return super.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Views are found by layout id and cast; an id absent from the layout yields null.
    this.placeEdit = ((EditText)paramHasViews.findViewById(R.id.etPlace));
    this.remarkEdit = ((EditText)paramHasViews.findViewById(R.id.etRemark));
    this.detailButton = ((Button)paramHasViews.findViewById(R.id.btnDetail));
    this.feeEdit = ((EditText)paramHasViews.findViewById(R.id.etFee));
    this.rightButton = ((Button)paramHasViews.findViewById(R.id.btnRight));
    this.leftButton = ((Button)paramHasViews.findViewById(R.id.btnLeft));
    this.titleView = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.dateView = ((TextView)paramHasViews.findViewById(R.id.tvDate));
    // Invoked after all eight assignments so setupViews sees bound widgets.
    setupViews();
  }
  
  /**
   * Fields change only when their key is present; without extras they keep their previous values.
   */
  private void loadExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("carId")) {
        this.carId = localBundle.getInt("carId");
      }
      if (localBundle.containsKey("recordId")) {
        this.recordId = localBundle.getString("recordId");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Refreshes carId and recordId from the new intent; views and loaded data stay as they are.
    loadExtras();
  }
  
  /**
   * Fluent builder for the launching Intent; each with method adds one extra and returns this
   * builder.
   */
  public static class AddWashIntentBuilder
  {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    
    public AddWashIntentBuilder(Context paramContext)
    {
      this.context = paramContext;
      this.intent = new Intent(paramContext, AddWashActivity_.class);
    }
    
    public AddWashIntentBuilder(Fragment paramFragment)
    {
      this.fragment = paramFragment;
      // The host activity serves as context for both the Intent and start.
      this.context = paramFragment.getActivity();
      this.intent = new Intent(this.context, AddWashActivity_.class);
    }
    
    public Intent getIntent()
    {
      return this.intent;
    }
    
    public AddWashIntentBuilder withFlags(int paramInt)
    {
      // Overwrites any flags set earlier.
      this.intent.setFlags(paramInt);
      return this;
    }
    
    public void start()
    {
      this.context.startActivity(this.intent);
    }
    
    public void startForResult(int paramInt)
    {
      // Fragment first so it receives the result; then an Activity context; any other context gets
      // a plain start and no result.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ((Activity)this.context).startActivityForResult(this.intent, paramInt);
      } else {
        this.context.startActivity(this.intent);
      }
    }
    
    public AddWashIntentBuilder withCarId(int paramInt)
    {
      this.intent.putExtra("carId", paramInt);
      return this;
    }
    
    public AddWashIntentBuilder withRecordId(String paramString)
    {
      this.intent.putExtra("recordId", paramString);
      return this;
    }
  }
}
