/*
 * Builds, without showing it, a loading dialog: the custom_loadingdialog layout with an animated
 * image, placed in a Dialog styled loadingdialog and sized to fill its window.
 */
package com.calrenor.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.calrenor.activity.R;

public class CustomLoadingDialog {

	public static Dialog createLoadingDialog(Context context){
		View v = LayoutInflater.from(context).inflate(R.layout.custom_loadingdialog, null);
		LinearLayout layout = (LinearLayout)v.findViewById(R.id.dialog_view);
		ImageView imageView = (ImageView)v.findViewById(R.id.loadingdialog_img);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialogloadinganim);
		// setAnimation only attaches the animation; with its default start time it begins when the
		// image is first drawn, once the dialog is shown.
		imageView.setAnimation(anim);
		Dialog dialog = new Dialog(context,R.style.loadingdialog);
		dialog.setContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		return dialog;
		
	}
}
