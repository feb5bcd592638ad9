/*
 * Offers the update in a dialog whose message is the entity's update notes; the confirm button
 * runs doVersionUpdate, and the other button only closes the dialog. doVersionUpdate can also be
 * called directly. A background thread copies the download into the app's external files folder,
 * then the installer intent is posted to the handler's thread.
 */
package com.calrenor.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.calrenor.entity.ZXUpdateInfoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers and performs an update: downloads updateUrl to a file and opens the package installer
 * on it. The installer is started through handler.post, so no message reaches handleMessage.
 */
public class UpdateTool {

	private Context context;
	private Handler handler;
	private ZXUpdateInfoEntity info;

	public UpdateTool(Context context, Handler handler, ZXUpdateInfoEntity info) {
		this.context = context;
		this.handler = handler;
		this.info = info;
	}

	public void doNewVersionUpdate() {
		new AlertDialog.Builder(context).setTitle("软件更新")
				.setMessage(info.getUpdateInfo())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						doVersionUpdate();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	public void doVersionUpdate() {
		new Thread() {
			@Override
			public void run() {
				try {
					// The file name is the same every time, so an earlier update.apk in that
					// folder is overwritten.
					final File file = new File(context.getExternalFilesDir(null), "update.apk");
					HttpURLConnection conn = (HttpURLConnection) new URL(info.getUpdateUrl()).openConnection();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(file);
					// The copy runs in 4 KB pieces; n is the number of bytes one read returned,
					// and -1 marks the end of the stream.
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					conn.disconnect();
					handler.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file),
									"application/vnd.android.package-archive");
							// The field is any Context, not only an Activity, and starting an
							// activity from outside an Activity needs a new task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
