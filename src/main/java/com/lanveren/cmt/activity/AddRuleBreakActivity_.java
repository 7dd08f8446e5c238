/*
 * Runs the rule-break screen's setup through AndroidAnnotations. onCreate swaps in this activity's
 * notifier so it can register itself, reads "recordId" and "carId" from the launch extras and
 * takes the ApiClient_ instance as presenter. It then restores the previous notifier and inflates
 * the layout. The resulting notification binds nine widgets in onViewChanged and then calls
 * setupViews. The nested builder creates the launching Intent with matching extra keys and picks
 * how to start it.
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

public final class AddRuleBreakActivity_
  extends AddRuleBreakActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra keys; the same literals appear in loadExtras and the builder.
   */
  public static final String EXTRA_RECORD_ID = "recordId";
  public static final String EXTRA_CAR_ID = "carId";
  /**
   * Notifier owned by this instance, made current only around initialize and super.onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous notifier is kept so it can be restored once registration and the base onCreate
    // are done.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Extras and presenter are set before the base class's onCreate and before any widget exists.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflation goes through the override below, whose notification triggers onViewChanged and
    // thus setupViews.
    setContentView(R.layout.activity_add_rule_break);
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
    // Every overload notifies, so any new content view causes the widget fields to be looked up
    // again.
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
  
  public static AddRuleBreakIntentBuilder newBuilder(Context paramContext)
  {
    return new AddRuleBreakIntentBuilder(paramContext);
  }
  
  public static AddRuleBreakIntentBuilder newBuilder(Fragment paramFragment)
  {
    return new AddRuleBreakIntentBuilder(paramFragment);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the platform does not call onBackPressed, so a non-repeated press of key
    // code 4 (KEYCODE_BACK) invokes it here and then continues to default handling.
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
    // Each widget is found by layout id and cast; an id absent from the layout leaves its field
    // null.
    this.feeEdit = ((EditText)paramHasViews.findViewById(R.id.etFee));
    this.leftButton = ((Button)paramHasViews.findViewById(R.id.btnLeft));
    this.dateView = ((TextView)paramHasViews.findViewById(R.id.tvDate));
    this.rightButton = ((Button)paramHasViews.findViewById(R.id.btnRight));
    this.deductionEdit = ((EditText)paramHasViews.findViewById(R.id.etDeduction));
    this.titleView = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.remarkEdit = ((EditText)paramHasViews.findViewById(R.id.etRemark));
    this.placeEdit = ((EditText)paramHasViews.findViewById(R.id.etPlace));
    this.contentEdit = ((EditText)paramHasViews.findViewById(R.id.etContent));
    // Runs last, once every field used by setupViews has been assigned.
    setupViews();
  }
  
  /**
   * Fields change only for keys present in the extras; missing keys keep earlier values, for
   * example carId 0 on a new instance.
   */
  private void loadExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("recordId")) {
        this.recordId = localBundle.getString("recordId");
      }
      if (localBundle.containsKey("carId")) {
        this.carId = localBundle.getInt("carId");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Updates recordId and carId from the new intent without rebinding views or reloading the
    // record.
    loadExtras();
  }
  
  /**
   * Fluent builder for the launching Intent; with methods add one extra each and return the same
   * builder.
   */
  public static class AddRuleBreakIntentBuilder
  {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    
    public AddRuleBreakIntentBuilder(Context paramContext)
    {
      this.context = paramContext;
      this.intent = new Intent(paramContext, AddRuleBreakActivity_.class);
    }
    
    public AddRuleBreakIntentBuilder(Fragment paramFragment)
    {
      this.fragment = paramFragment;
      // Uses the fragment's host activity as context for the Intent and for start.
      this.context = paramFragment.getActivity();
      this.intent = new Intent(this.context, AddRuleBreakActivity_.class);
    }
    
    public Intent getIntent()
    {
      return this.intent;
    }
    
    public AddRuleBreakIntentBuilder withFlags(int paramInt)
    {
      // Replaces all flags set before, rather than adding to them.
      this.intent.setFlags(paramInt);
      return this;
    }
    
    public void start()
    {
      this.context.startActivity(this.intent);
    }
    
    public void startForResult(int paramInt)
    {
      // Prefers the fragment so its onActivityResult receives the result; else an Activity
      // context; else a plain start that returns no result.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ((Activity)this.context).startActivityForResult(this.intent, paramInt);
      } else {
        this.context.startActivity(this.intent);
      }
    }
    
    public AddRuleBreakIntentBuilder withRecordId(String paramString)
    {
      this.intent.putExtra("recordId", paramString);
      return this;
    }
    
    public AddRuleBreakIntentBuilder withCarId(int paramInt)
    {
      this.intent.putExtra("carId", paramInt);
      return this;
    }
  }
}
