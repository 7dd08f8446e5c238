/*
 * Shows the guide screen: one pager page per image in guideImages, with a row of dot indicators
 * and an enter button. After the views are injected, initPages builds the pages and one dot per
 * page, with only the first dot marked. It then attaches the adapter, the page change listener and
 * the enter button listener.
 */
package com.lanveren.cmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanveren.cmt.R;
import com.lanveren.cmt.adapter.BannerPagerAdapter;
import com.lanveren.cmt.api.SettingsStore;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_guide)
public class GuideActivity
    extends BaseFragmentActivity
{

    @ViewById
    ViewPager viewPager;
    @ViewById
    LinearLayout indicatorContainer;
    @ViewById
    ImageButton enterButton;
    @Pref
    SettingsStore settings;
    ImageView pointViews[];
    ArrayList<View> pages;
    /**
     * The number of entries here sets both the page count and the dot count. Four drawables give
     * four pages and four dots.
     */
    private int guideImages[] = {
        R.drawable.bg_guide0, R.drawable.bg_guide1, R.drawable.bg_guide2, R.drawable.bg_guide3
    };
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The listener is created in the constructor so initPages can attach it.
     */
    public GuideActivity() {
        pageChangeListener = new GuidePageChangeListener(this);
    }

    @AfterViews
    void initPages() {
        pages = new ArrayList<View>();
        for (int i = 0; i < guideImages.length; i++) {
            LinearLayout item = new LinearLayout(context);
            item.setBackgroundResource(guideImages[i]);
            pages.add(item);
        }
        pointViews = new ImageView[pages.size()];
        for (int index = 0; index < pages.size(); index++) {
            ImageView point = new ImageView(context);
            final LinearLayout.LayoutParams pointParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                    WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 20 px between neighbouring dots.
            pointParams.leftMargin = 10;
            pointParams.rightMargin = 10;
            point.setLayoutParams(pointParams);
            pointViews[index] = point;
            // Only the first dot starts checked, matching the pager's first page.
            if (index == 0) {
                pointViews[index].setBackgroundResource(R.drawable.ic_guide_point_checked);
            } else {
                pointViews[index].setBackgroundResource(R.drawable.ic_guide_point);
            }
            indicatorContainer.addView(pointViews[index]);
            viewPager.setAdapter(new BannerPagerAdapter(pages));
            viewPager.setOnPageChangeListener(pageChangeListener);
        }
        enterButton.setOnClickListener(new GuideStartClickListener(this));
    }

}
