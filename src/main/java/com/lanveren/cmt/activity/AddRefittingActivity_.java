/*
 * Wires the refitting-record screen at runtime through AndroidAnnotations. onCreate installs this
 * instance's notifier, reads the launch extras and takes the ApiClient_ instance, then inflates
 * the layout. Inflating fires onViewChanged, which binds the widgets and runs initViews. Every
 * setContentView variant fires that notification again, so widgets are rebound whenever the
 * content view is replaced. The nested builder writes the same "carId" and "recordId" keys that
 * loadExtras reads, so a screen launched through it has both values before any view code runs.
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

public final class AddRefittingActivity_
  extends AddRefittingActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Intent extra keys; they match the literals used by loadExtras and by the builder's withCarId
   * and withRecordId.
   */
  public static final String EXTRA_CAR_ID = "carId";
  public static final String EXTRA_RECORD_ID = "recordId";
  /**
   * Notifier owned by this activity; onCreate makes it the current one just long enough for
   * initialize to register this instance as its listener.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The swap makes registerOnViewChangedListener inside initialize attach to viewInjector; the
    // previous notifier is restored after super.onCreate so later registrations elsewhere go to it
    // again.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Runs before super.onCreate, so carId, recordId and service are already set when the base
    // class's onCreate executes.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Inflating here calls notifyViewChanged and therefore onViewChanged, after the notifier swap
    // has been undone.
    setContentView(R.layout.activity_add_refitting);
  }
  
  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
    this.service = ApiClient_.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies the listener, so widget fields are looked up again
    // against the new content.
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
  
  public static AddRefittingIntentBuilder newBuilder(Context paramContext)
  {
    return new AddRefittingIntentBuilder(paramContext);
  }
  
  public static AddRefittingIntentBuilder newBuilder(Fragment paramFragment)
  {
    return new AddRefittingIntentBuilder(paramFragment);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On API levels below 5 the platform does not call onBackPressed itself, so the first,
    // non-repeated press of key code 4 (KEYCODE_BACK) is routed to it; the event still goes on to
    // the default handling.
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
    // Ids are looked up in the inflated layout; an id that is absent leaves the field null.
    this.remarkInput = ((EditText)paramHasViews.findViewById(R.id.etRemark));
    this.leftButton = ((Button)paramHasViews.findViewById(R.id.btnLeft));
    this.detailButton = ((Button)paramHasViews.findViewById(R.id.btnDetail));
    this.placeInput = ((EditText)paramHasViews.findViewById(R.id.etPlace));
    this.rightButton = ((Button)paramHasViews.findViewById(R.id.btnRight));
    this.titleView = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.contentInput = ((EditText)paramHasViews.findViewById(R.id.etRefitting));
    this.dateView = ((TextView)paramHasViews.findViewById(R.id.tvDate));
    this.feeInput = ((EditText)paramHasViews.findViewById(R.id.etFee));
    // Called only after every field above is assigned, so initViews can use any of these widgets.
    initViews();
  }
  
  /**
   * A field is overwritten only when its key is present; an absent key leaves the current value,
   * for example carId stays 0 on a fresh instance.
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
    // Re-reads extras so carId and recordId follow the new intent; widgets are not rebound or
    // refreshed here.
    loadExtras();
  }
  
  /**
   * Fluent builder for the Intent that launches this activity; each with method adds one extra and
   * returns the same builder.
   */
  public static class AddRefittingIntentBuilder
  {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    
    public AddRefittingIntentBuilder(Context paramContext)
    {
      this.context = paramContext;
      this.intent = new Intent(paramContext, AddRefittingActivity_.class);
    }
    
    public AddRefittingIntentBuilder(Fragment paramFragment)
    {
      this.fragment = paramFragment;
      // The fragment's host activity becomes the context used both for the Intent and for start.
      this.context = paramFragment.getActivity();
      this.intent = new Intent(this.context, AddRefittingActivity_.class);
    }
    
    public Intent getIntent()
    {
      return this.intent;
    }
    
    public AddRefittingIntentBuilder withFlags(int paramInt)
    {
      // setFlags replaces any flags set earlier rather than adding to them.
      this.intent.setFlags(paramInt);
      return this;
    }
    
    public void start()
    {
      this.context.startActivity(this.intent);
    }
    
    public void startForResult(int paramInt)
    {
      // A fragment takes priority so the result reaches its onActivityResult; otherwise an
      // Activity context starts it for result, and any other context starts it plainly, so no
      // result comes back.
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, paramInt);
      } else if ((this.context instanceof Activity)) {
        ((Activity)this.context).startActivityForResult(this.intent, paramInt);
      } else {
        this.context.startActivity(this.intent);
      }
    }
    
    public AddRefittingIntentBuilder withCarId(int paramInt)
    {
      this.intent.putExtra("carId", paramInt);
      return this;
    }
    
    public AddRefittingIntentBuilder withRecordId(String paramString)
    {
      this.intent.putExtra("recordId", paramString);
      return this;
    }
  }
}
