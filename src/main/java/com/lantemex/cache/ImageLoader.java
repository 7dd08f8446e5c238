/*
 * Loads bitmaps by URL from a memory cache, then a disk file, then an HTTP download, running
 * misses on a five-thread pool and returning results through a Handler on the thread that built
 * the loader. display binds each view to its latest URL in a weak map, and the worker and UI steps
 * recheck that binding so a reused view does not get an older image. load instead passes the
 * bitmap to a callback, which UiHandler invokes from a message. Downloads are written to disk
 * before decoding, and decoded results go into the memory cache.
 */
package com.lantemex.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lanveren.cmt.dialog.StringUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器，提供回调方法，显示图片两个方法。
 */
public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	DiskCache diskCache;
	private static ImageLoader instance;
	/**
	 * Latest URL requested per view; weak keys let views be collected, and the synchronized
	 * wrapper lets worker threads read it.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;
	private Handler handler = new UiHandler(this);

	private ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			// 单例只持有ApplicationContext，不持有界面的上下文
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 异步加载图片，加载完成以回调方式通知。
	 */
	public void load(String url, DisplayCallback displayCallback) {
		if (StringUtils.isValid(url) == false || displayCallback == null)
			return;
		Bitmap b = memoryCache.get(url);
		if (b != null) {
			// A memory hit calls the callback at once on the caller's thread rather than through
			// the handler.
			displayCallback.withBitmap(b).onBitmapReady();
		} else {
			submitCallbackTask(url, displayCallback);
		}
	}

	/**
	 * 显示图片
	 */
	public void display(String url, ImageView imageView) {
		if (StringUtils.isValidUrl(url) == false || imageView == null)
			return;
		// Recorded before the lookup so any task still pending for this view's earlier URL becomes
		// stale.
		imageViews.put(imageView, url);
		Bitmap b = memoryCache.get(url);
		if (b != null) {
			imageView.setImageBitmap(b);
		} else {
			submitDisplayTask(url, imageView);
		}
	}

	private void submitCallbackTask(String url, DisplayCallback callback) {
		executor.submit(new CallbackLoader(url, callback));
	}

	private void submitDisplayTask(String url, ImageView imageView) {
		executor.submit(new BitmapLoader(url, imageView));
	}

	/**
	 * 判断视图当前对应的url是否已不是指定的url。
	 */
	boolean isViewStale(String url, ImageView imageView) {
		String oldUrl = imageViews.get(imageView);
		// A view with no entry counts as stale too.
		if (oldUrl == null || !oldUrl.equals(url))
			return true;
		return false;
	}

	/**
	 * 该方法要从diskcache中检查图片是否已经存在， 如过存在就根据该文件直接调用decodeFile方法生成一个Bitmap;
	 * 否则就下载。然后在生成bitmap。
	 */
	private Bitmap downloadBitmap(String url) {
		File cacheFile = diskCache.getFile(url);
		// 该方法要减少内存的使用，同时要尽可能防止OOM
		Bitmap b = decodeFile(cacheFile);
		// decodeFile returns null for a missing or unreadable file, so null is the cue to
		// download.
		if (b == null) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream os = null;
			try {
				conn = (HttpURLConnection) new URL(url)
						.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				is = conn.getInputStream();
				// The body is saved to the cache file and decoded from it, so the decode can be
				// sampled down.
				os = new FileOutputStream(cacheFile);
				StreamUtils.copy(is, os);
				os.close();
				b = decodeFile(cacheFile);
			} catch (Throwable ex) {
				ex.printStackTrace();
				// Any failure returns null and drops the partly written cache file; an
				// OutOfMemoryError also empties the memory cache to release cached bitmaps.
				cacheFile.delete();
				if (ex instanceof OutOfMemoryError)
					memoryCache.clear();
				return null;
			} finally {
				closeQuietly(is);
				closeQuietly(os);
				if (conn != null)
					conn.disconnect();
			}
		}
		return b;
	}

	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 先通过缩放比例压缩的方式加载图片
	 */
	private Bitmap decodeFile(final File f) {
		Bitmap result = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This pass reads only the dimensions and allocates no pixels.
			o.inJustDecodeBounds = true;
			FileInputStream is = new FileInputStream(f);
			BitmapFactory.decodeStream(is, null, o);
			is.close();
			int width_temp = o.outWidth, height_temp = o.outHeight;
			// scale doubles while both halved sides stay at least 600: a 3000x2000 image passes
			// once (1500x1000, scale 2), then 500 fails, so it decodes at about 1500x1000.
			int scale = 1;
			while (true) {
				if (width_temp / 2 < 600 || height_temp / 2 < 600)
					break;
				width_temp /= 2;
				height_temp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream os = new FileInputStream(f);
			result = BitmapFactory.decodeStream(os, null, o2);
			os.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	private class CallbackLoader implements Runnable {
		private String url;
		private DisplayCallback callback;

		CallbackLoader(String url, DisplayCallback callback) {
			this.url = url;
			this.callback = callback;
		}

		@Override
		public void run() {
			try {
				Bitmap b = downloadBitmap(url);
				// The result is cached and delivered even when null, so onBitmapReady may see a
				// null bitmap.
				memoryCache.put(url, b);
				Message msg = handler.obtainMessage();
				// withBitmap returns the callback itself, so the message carries the callback for
				// UiHandler.
				msg.obj = callback.withBitmap(b);
				handler.sendMessage(msg);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	class BitmapLoader implements Runnable {
		String url;
		ImageView imageView;

		BitmapLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			Bitmap temp = null;
			try {
				if (isViewStale(url, imageView))
					return;
				temp = downloadBitmap(url);
				memoryCache.put(url, temp);
				// Checked again after the possibly slow download; the bitmap stays cached either
				// way.
				if (isViewStale(url, imageView))
					return;
				BitmapDisplayer bmpDisplayer = new BitmapDisplayer(temp, url,
						imageView);
				handler.post(bmpDisplayer);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}

	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		String url;
		ImageView imageView;

		public BitmapDisplayer(Bitmap bitmap, String url, ImageView imageView) {
			this.bitmap = bitmap;
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Final check on the handler's thread, since the view may be rebound while the post
			// waits.
			if (isViewStale(url, imageView))
				return;
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public void clearCache() {
		memoryCache.clear();
		diskCache.clear();
	}

	/**
	 * An inner, non-static class, so subclasses need an enclosing ImageLoader instance;
	 * onBitmapReady runs on the handler's thread for downloads.
	 */
	public abstract class DisplayCallback {
		public Bitmap bitmap;

		public abstract void onBitmapReady();

		public DisplayCallback withBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}
	}
}
