/*
 * Runs as an ordinary JUnit test. The launch intent supplies the class name, that class is loaded
 * and built with the same intent, and print then walks the decor view tree from the top.
 */
package com.calrenor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: the backend of stubs/ comes up as the app's proxy,
 * then the manifest's launcher activity opens and what its screen shows is printed.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("backend on 127.0.0.1:" + server.port() + ", screen " + type.getSimpleName() + ":");
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			// Each line is the indent, the view's class name and its text in quotes, followed by
			// the hint in quotes when one is set.
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + tv.getText()
					+ "\"" + (tv.getHint() != null ? " (hint \"" + tv.getHint() + "\")" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children keep the same indent, so the output is a flat list in tree order.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
