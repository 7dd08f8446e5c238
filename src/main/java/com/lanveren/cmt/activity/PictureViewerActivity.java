/*
 * Shows the strings from the urls extra as pages of a GalleryViewPager under a fixed title, and
 * closes when the back view is clicked.
 */
package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.touchgallery.GalleryWidget.GalleryAdapter;
import com.lanveren.cmt.view.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_picture_viewer)
public class PictureViewerActivity extends BaseFragmentActivity {
    @ViewById
    GalleryViewPager galleryPager;
    @ViewById
    TextView titleView;
    /**
     * Filled from the intent extras before setupViews runs. It stays null when the extra is absent
     * and is passed to GalleryAdapter as is.
     */
    @Extra
    List<String> urls;

    @AfterViews
    void setupViews() {
        titleView.setText("查看图片");
        GalleryAdapter adapter = new GalleryAdapter(context, urls);
        // The ViewPager keeps up to three pages on each side of the current one alive.
        galleryPager.setOffscreenPageLimit(3);
        galleryPager.setAdapter(adapter);
    }

    @Click
    void onBackClicked() {
        finish();
    }

}
