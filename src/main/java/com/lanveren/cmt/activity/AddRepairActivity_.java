/*
 * Builds and wires the repair screen at runtime through AndroidAnnotations. onCreate makes this
 * instance's notifier current, registers the activity as its listener, copies the launch extras
 * and takes the ApiClient_ instance as presenter. After super.onCreate it inflates the layout,
 * whose notification reaches onViewChanged to bind ten widgets and run setupViews. The builder at
 * the end produces the launching Intent with the same "carId" and "recordId" keys that loadExtras
 * reads.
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

public final class AddRepairActivity_
  extends AddRepairActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Keys shared by loadExtras and the builder's withCarId and withRecordId.
   */
  public static final String EXTRA_CAR_ID = "carId";
  public static final String EXTRA_RECORD_ID = "recordId";
  /**
   * Per-activity notifier; it is current only during initialize and super.onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier it displaces, which is put back after super.onCreate so
    // the swap stays limited to this setup.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Extras and presenter are in place before super.onCreate runs and before any view is bound.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Called after the swap is undone; the override below still notifies viewInjector, which
    // triggers onViewChanged.
    setContentView(R.layout.activity_add_repair);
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
    // Every overload notifies, so replacing the content view by any route rebinds the widget
    // fields.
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
  
  public static AddRepairIntentBuilder newBuilder(Context paramContext)
  {
    return new AddRepairIntentBuilder(paramContext);
  }
  
  public static AddRepairIntentBuilder newBuilder(Fragment paramFragment)
  {
    return new AddRepairIntentBuilder(paramFragment);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5 onBackPressed is not invoked by the platform, so a first press of key code
    // 4 (KEYCODE_BACK) with repeat count 0 calls it here before default key handling.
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
    // Each widget is found by its layout id and cast to its declared type; a missing id gives
    // null.
    this.mileageEdit = ((EditText)paramHasViews.findViewById(R.id.etMileage));
    this.rightButton = ((Button)paramHasViews.findViewById(R.id.btnRight));
    this.dateView = ((TextView)paramHasViews.findViewById(R.id.tvDate));
    this.feeEdit = ((EditText)paramHasViews.findViewById(R.id.etFee));
    this.leftButton = ((Button)paramHasViews.findViewById(R.id.btnLeft));
    this.detailButton = ((Button)paramHasViews.findViewById(R.id.btnDetail));
    this.titleView = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.repairEdit = ((EditText)paramHasViews.findViewById(R.id.etRepair));
    this.placeEdit = ((EditText)paramHasViews.findViewById(R.id.etPlace));
    this.remarkEdit = ((EditText)paramHasViews.findViewById(R.id.etRemark));
    // setupViews needs titleView, dateView and both buttons, so it runs only after all
    // assignments.
    setupViews();
  }
  
  /**
   * Only keys present in the extras overwrite fields; with no extras at all both fields keep their
   * prior values.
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
    // Keeps carId and recordId in step with a replaced intent; the screen is not reloaded.
    super.setIntent(paramIntent);
    loadExtras();
  }
  
  /**
   * Fluent builder for the Intent that opens this screen; the with methods return the same builder
   * for chaining.
   */
  public static class AddRepairIntentBuilder
  {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    
    public AddRepairIntentBuilder(Context paramContext)
    {
      this.context = paramContext;
      this.intent = new Intent(paramContext, AddRepairActivity_.class);
    }
    
    public AddRepairIntentBuilder(Fragment paramFragment)
    {
      this.fragment = paramFragment;
      // The host activity supplies the context for both the Intent and start.
      this.context = paramFragment.getActivity();
      this.intent = new Intent(this.context, AddRepairActivity_.class);
    }
    
    public Intent getIntent()
    {
      return this.intent;
    }
    
    public AddRepairIntentBuilder withFlags(int paramInt)
    {
      // setFlags overwrites previously set flags instead of combining them.
      this.intent.setFlags(paramInt);
      return this;
    }
    
    public void start()
    {
      this.context.startActivity(this.intent);
    }
    
    public void startForResult(int paramInt)
    {
      // Fragment first so the result returns to the fragment; otherwise an Activity context is
      // used for a result; any other context starts without a result.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ((Activity)this.context).startActivityForResult(this.intent, paramInt);
      } else {
        this.context.startActivity(this.intent);
      }
    }
    
    public AddRepairIntentBuilder withCarId(int paramInt)
    {
      this.intent.putExtra("carId", paramInt);
      return this;
    }
    
    public AddRepairIntentBuilder withRecordId(String paramString)
    {
      this.intent.putExtra("recordId", paramString);
      return this;
    }
  }
}
