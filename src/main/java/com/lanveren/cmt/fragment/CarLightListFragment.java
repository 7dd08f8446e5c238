/*
 * Grid page of car lights, loaded through ApiClient the first time it is visible and opening a
 * detail screen on item click. setUserVisibleHint starts the request only while lights is null;
 * CarLightHandler then fills lights and the grid adapter on the main thread. setRequest must run
 * before the first visible hint, since the request uses requestId.
 */
package com.lanveren.cmt.fragment;

import android.os.Handler;
import android.widget.GridView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.activity.CarLightDetailActivity_;
import com.lanveren.cmt.api.ApiClient;
import com.lanveren.cmt.model.CarLight;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_car_light)
public class CarLightListFragment extends BaseFragment {

	@Bean
	ApiClient lightLoader;

	List<CarLight> lights;

	@ViewById
	GridView gridView;

	/**
	 * Passed to getCarLightsList to choose which list is fetched.
	 */
	int requestId;

	/**
	 * Stored for callers through getKeyword; loading does not read it.
	 */
	String keyword;

	/**
	 * The pager marks its current page visible before the page is created, so that page loads here.
	 */
	@AfterViews
	void init() {
		setUserVisibleHint(getUserVisibleHint());
	}

	public void setRequest(int id, String keyword) {
		requestId = id;
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
	
	@ItemClick
	void openDetail(CarLight light){
		CarLightDetailActivity_.intentBuilder(context).withTitle(light.getTitle()).withDetail(light.getDetail()).withImgUrl(light.getImgUrl()).start();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// lightLoader is still null if the hint arrives before injection; the call in init repeats
		// the check once views exist.
		if (lights == null && isVisibleToUser && lightLoader != null) {
			lightLoader.getCarLightsList(handler, requestId);
		}
	}

	/**
	 * Receives the ApiClient reply; see CarLightHandler.
	 */
	Handler handler = new CarLightHandler(this);
}
