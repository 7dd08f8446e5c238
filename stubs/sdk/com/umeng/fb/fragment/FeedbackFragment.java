// Stand-in for the Umeng feedback SDK's FeedbackFragment: the app only declares a field of this type.
package com.umeng.fb.fragment;

import android.support.v4.app.Fragment;

public class FeedbackFragment extends Fragment {
}
