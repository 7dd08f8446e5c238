package com.lanveren.cmt.activity;

import android.widget.TextView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.view.touchgallery.GalleryWidget.GalleryAdapter;
import com.lanveren.cmt.view.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.List;

import org.a.a.c_2;

@org.a.a.k(a = R.layout.activity_picture_viewer)
public class PictureViewerActivity extends BaseFragmentActivity {
    @org.a.a.bc
    GalleryViewPager galleryPager;
    @org.a.a.bc
    TextView titleView;
    /**
     * Filled from the intent extras before setupViews runs; if no extra is passed it stays null.
     */
    @org.a.a.u_2
    List<String> urls;

    @c_2
    void setupViews() {
        titleView.setText("查看图片");
        GalleryAdapter adapter = new GalleryAdapter(context, urls);
        // Keeps up to three pages on each side of the current one, so neighbouring images are
        // ready when swiping.
        galleryPager.setOffscreenPageLimit(3);
        galleryPager.setAdapter(adapter);
    }

    @org.a.a.i
    void onBackClicked() {
        finish();
    }

}
