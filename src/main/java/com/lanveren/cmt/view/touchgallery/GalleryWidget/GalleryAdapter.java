/*
 * Builds every page up front, one ImageView per URL in list order, each scaled to fit whole and
 * handed to ImageLoader's display, then passes the list to BannerPagerAdapter.
 */
package com.lanveren.cmt.view.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lantemex.cache.ImageLoader;
import com.lanveren.cmt.adapter.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per picture URL, each an ImageView that ImageLoader fills and that shows the whole
 * picture.
 */
public class GalleryAdapter extends BannerPagerAdapter {

	public GalleryAdapter(Context context, List<String> urls) {
		super(createPages(context, urls));
	}

	/**
	 * Static because it runs inside the super(...) call, before the instance exists. An empty URL
	 * list yields an empty page list.
	 */
	private static ArrayList<View> createPages(Context context, List<String> urls) {
		ImageLoader imageLoader = ImageLoader.getInstance(context);
		ArrayList<View> pages = new ArrayList<View>();
		for (String url : urls) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.display(url, imageView);
			pages.add(imageView);
		}
		return pages;
	}
}
