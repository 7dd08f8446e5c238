/*
 * Shows the user's profile header and sends taps to account-related screens, switching the header
 * between logged-in and logged-out states. initViews runs after the views are bound and creates
 * the image loader and the SDK handle. On each resume, updateLoginState reads the login flag from
 * the preferences store into loggedIn. The navigation handlers read that cached flag, so it
 * reflects the state as of the last resume or logout. Logout goes through confirmLogout, whose
 * dialog listener calls updateLoginState again.
 */
package com.lanveren.cmt.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantemex.cache.ImageLoader;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.LoginActivity_;
import com.lanveren.cmt.activity.MessageActivity_;
import com.lanveren.cmt.activity.MoreActivity_;
import com.lanveren.cmt.activity.MyCardsActivity_;
import com.lanveren.cmt.activity.MyFavoritesActivity_;
import com.lanveren.cmt.activity.MyToolsActivity_;
import com.lanveren.cmt.activity.PictureViewerActivity_;
import com.lanveren.cmt.activity.SettingActivity_;
import com.lanveren.cmt.activity.UserDetailActivity_;
import com.lanveren.cmt.activity.UserOrderActivity_;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.dialog.StringUtils;
import com.lanveren.cmt.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(value = R.layout.fragment_mine)
public class MineFragment extends BaseFragment {

	@ViewById
	Button messageButton, leftButton, logoutButton;
	@ViewById
	TextView titleView, phoneView, nicknameView;
	@ViewById
	CircleImageView avatarView;
	@ViewById
	LinearLayout userLayout;
	@Pref
	SettingsStore session;

	ImageLoader imageLoader;
	/**
	 * Cached copy of the stored login flag. Only updateLoginState writes it; the navigation and
	 * photo handlers read it.
	 */
	boolean loggedIn;
	/**
	 * Set in initViews. LogoutDialogListener uses it to log out, so it must be set before the
	 * logout dialog can be confirmed.
	 */
	CommunitySDK communitySdk;

	@AfterViews
	void initViews() {
		titleView.setText("我");
		imageLoader = ImageLoader.getInstance(context);
		leftButton.setVisibility(View.INVISIBLE);
		messageButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.ic_message, 0);
		communitySdk = CommunityFactory.getCommSDK(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateLoginState();
	}

	/**
	 * Treats a missing login flag as logged out. When logged in, a positive unread count shows the
	 * unread icon at the end of the message button. When logged out, the avatar is reset and the
	 * nickname and logout button are hidden.
	 */
	void updateLoginState() {
		loggedIn = session.isLoggedIn().getOr(false);
		if (loggedIn) {
			updateUserInfo();
			if (session.getUnReadMsgCount().get() > 0)
				messageButton.setCompoundDrawablesWithIntrinsicBounds(
						0, 0, R.drawable.ic_message_unread, 0);
			else
				messageButton.setCompoundDrawablesWithIntrinsicBounds(
						0, 0, R.drawable.ic_message, 0);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			phoneView.setText("您尚未登录，点击登陆");
			nicknameView.setVisibility(View.INVISIBLE);
			avatarView.setImageResource(R.drawable.ic_headphoto);
			logoutButton.setVisibility(View.GONE);
		}
		// Runs after both branches, so the message button is visible only while logged in.
		messageButton.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Fills the header from stored profile values; a nickname with no text is replaced by a fixed
	 * placeholder label.
	 */
	void updateUserInfo() {
		nicknameView.setVisibility(View.VISIBLE);
		phoneView.setText(session.getUserMobile().get());
		imageLoader.display(session.getUserAvatarUrl().get(), avatarView);
		if (StringUtils.hasText(session.getUserNickName().get()))
			nicknameView.setText(session.getUserNickName().get());
		else
			nicknameView.setText("无昵称");
	}

	@Click
	void openMessages() {
		MessageActivity_.intentFor(context).start();
	}

	@Click
	void openFavorites() {
		navigate(MyFavoritesActivity_.class, loggedIn);
	}

	@Click
	void openTools() {
		MyToolsActivity_.intentBuilder(context).start();
	}

	@Click
	void openMore() {
		MoreActivity_.intentFor(context).start();
	}

	@Click
	void openCards() {
		navigate(MyCardsActivity_.class, loggedIn);
	}

	@Click
	void confirmLogout() {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("确认退出登录")
				.setPositiveButton("确认", new LogoutDialogListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Click
	void openOrders() {
		navigate(UserOrderActivity_.class, loggedIn);
	}

	@Click
	void openSettings() {
		SettingActivity_.intentBuilder(context).start();
	}

	@Click
	void openUserDetail() {
		if (loggedIn)
			UserDetailActivity_.newIntentBuilder(context).start();
		else
			LoginActivity_.newBuilder(context).start();
	}

	@Click
	void openPhotoViewer() {
		// The viewer takes a list of URLs, so the single avatar URL is wrapped in a one-element
		// list. A logged-out tap falls back to openUserDetail, which opens login.
		if (loggedIn) {
			List<String> list = new ArrayList<String>();
			list.add(session.getUserAvatarUrl().get());
			PictureViewerActivity_.intentBuilder(context).setUrls(list).start();
		} else
			openUserDetail();
	}

}
