/*
 * Each download call starts a new thread that opens the URL, decodes the whole stream into a
 * Bitmap and hands it to the view. Nothing is cached, so every call fetches again.
 */
package com.calrenor.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image on a worker thread and sets it on the main thread.
 */
public class ImageDownloader {

	private Handler handler;

	public ImageDownloader(Context context) {
		// Because the handler is bound to the main looper, the posted runnable can touch the
		// ImageView even though the fetch runs on another thread.
		handler = new Handler(context.getMainLooper());
	}

	public void download(final String url, final ImageView imageView) {
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					// decodeStream returns null when the data is not an image; in that case, and
					// on any exception, the view keeps what it already showed.
					if (bitmap != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
