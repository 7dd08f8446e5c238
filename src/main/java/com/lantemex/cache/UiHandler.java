/*
 * Runs on its Looper's thread, casting each message's obj to ImageLoader.DisplayCallback and
 * calling onBitmapReady.
 */
package com.lantemex.cache;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final ImageLoader imageLoader;

	UiHandler(ImageLoader loader) {
		imageLoader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		((ImageLoader.DisplayCallback) msg.obj).onBitmapReady();
	}

}
