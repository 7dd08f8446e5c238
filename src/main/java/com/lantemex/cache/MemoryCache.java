/*
 * Holds bitmaps by URL in an access-ordered map, evicting least recently used entries once their
 * pixel bytes exceed a limit, by default a quarter of the VM's maximum heap. put keeps currentSize
 * equal to the sum of sizeOf over the entries, including on replacement.
 */
package com.lantemex.cache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
	private Map<String, Bitmap> cache = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
	private long currentSize = 0;
	private long maxSize = 1000000;

	public MemoryCache() {
		// 默认使用应用最大内存的四分之一
		setMaxSize(Runtime.getRuntime().maxMemory() / 4);
	}

	/**
	 * 设置最大容量
	 */
	public void setMaxSize(long newMaxSize) {
		maxSize = newMaxSize;
	}

	public Bitmap get(String url) {
		try {
			if (!cache.containsKey(url))
				return null;
			if (cache.get(url).isRecycled()) {
				cache.remove(url);
				return null;
			}
			return cache.get(url);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void put(String url, Bitmap b) {
		try {
			synchronized (cache) {
				if (cache.containsKey(url)) {
					currentSize -= sizeOf(cache.get(url));
				}
				cache.put(url, b);
				currentSize += sizeOf(b);
				trimToSize();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// 收缩到未超出最大容量为止
	// 将最老的那一个移除
	private void trimToSize() {
		// Example: limit 100, entries 60, 30, 40 (total 130) in age order; removing 60 leaves 70,
		// so it stops.
		if (currentSize > maxSize) {
			Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Bitmap> entry = iter.next();
				currentSize -= sizeOf(entry.getValue());
				iter.remove();
				if (currentSize <= maxSize)
					break;
			}
		}
	}

	public void clear() {
		try {
			cache.clear();
			currentSize = 0;
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 计算一个bitmap像素所占大小
	 */
	long sizeOf(Bitmap bitmap) {
		if (bitmap == null)
			return 0;
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
