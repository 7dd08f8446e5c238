/*
 * Stores cache files in one directory, external storage when mounted and the app cache directory
 * otherwise, naming each file by its URL's hash code; clear deletes only the directory's direct
 * entries.
 */
package com.lantemex.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {
	private File cacheDir;

	public DiskCache(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"CMT/cache/");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * 返回一个文件对象
	 */
	public File getFile(String url) {
		// URLs with equal hash codes share one file.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
