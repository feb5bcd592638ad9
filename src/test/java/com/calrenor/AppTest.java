/*
 * Each test gets a fresh backend before it runs, and the backend stops only after the app's own
 * work has ended. The static helpers let a test drive the app from the JUnit thread by idling the
 * main looper while the app's threads talk to the backend.
 */
package com.calrenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.activity.LoginActivity;
import com.calrenor.activity.R;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Base of the tests: the backend of stubs/ on a loopback port, reached as the app's HTTP proxy. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	/**
	 * This is the account the backend's data accepts; the comment tests expect posts to appear
	 * under this name.
	 */
	public static final String USER = "demo";
	public static final String PWD = "demo123";

	protected PortalServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 is requested, and the port actually used is always read back through
		// server.port().
		server = PortalServer.start(0);
		// Apache clients built with useSystemProperties read these properties, and so does
		// HttpURLConnection. Every request the app makes, whatever host it names, therefore
		// reaches the backend.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	/** Points the app's proxy at the backend, or with on false at a port where nothing listens. */
	public void network(boolean on) {
		// Only the port changes and the host stays on loopback, so requests fail at once with a
		// refused connection instead of waiting.
		System.setProperty("http.proxyPort", on ? String.valueOf(server.port()) : "1");
	}

	/** Lets the app's last requests finish against the backend before it stops. */
	@After
	public void stopServer() throws Exception {
		// Settling first stops threads that are still running from meeting a stopped server and
		// failing into the next test.
		settle();
		server.stop();
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// This runs whatever the app's threads have posted to the main looper, such as a
			// downloaded bitmap, before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is checked after the condition, so a condition that turns true on the
			// last poll still passes.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until the app's own threads have ended and their replies are handled. */
	public static void settle() throws Exception {
		waitFor(() -> {
			// A thread counts as the app's while any frame of its stack is in a com.calrenor
			// class. The current thread is excluded because the test classes live in that package
			// too.
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
				for (StackTraceElement f : t.getValue())
					if (t.getKey() != Thread.currentThread() && f.getClassName().startsWith("com.calrenor."))
						return false;
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void waitForToast(final String text) throws Exception {
		// Only the latest toast is compared, so an older toast with the same text ends the wait at
		// once; tests call ShadowToast.reset where that matters.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Whether the last dialog the app made, its loading dialog, still shows. */
	public static boolean loading() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	/** The list scrolled to its last row and left there, which makes a paged list load its next page. */
	public static void scrollToEnd(ListView lv) {
		AbsListView.OnScrollListener s = shadowOf(lv).getOnScrollListener();
		// This reports rows 0 to the last as all visible, then reports the scroll as finished with
		// the idle state.
		s.onScroll(lv, 0, lv.getAdapter().getCount(), lv.getAdapter().getCount());
		s.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The text of the TextView with this id in an activity or a view. */
	public static String text(Object v, int id) {
		// Anything that is not an Activity is cast to View. A missing id gives null, and reading
		// its text then fails.
		View t = v instanceof Activity ? ((Activity) v).findViewById(id) : ((View) v).findViewById(id);
		return ((TextView) t).getText().toString();
	}

	/** The activity the app asks for next, started as Android would. */
	public static Activity next() throws Exception {
		final Intent[] started = new Intent[1];
		// The one-element array lets the lambda keep the intent it polled. Each poll takes the
		// next started intent off Robolectric's queue.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName())
				.asSubclass(Activity.class);
		// The activity is built with the same intent, so its extras reach it, and setup takes it
		// through to the resumed state.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Signs in from the launcher screen with the given account; returns the login screen. */
	public static LoginActivity login(String user, String pwd) {
		// The login screen is built directly rather than through the launcher. The method returns
		// right after the click, so callers wait for the result with next().
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account_load_username)).setText(user);
		((EditText) login.findViewById(R.id.account_load_password)).setText(pwd);
		login.findViewById(R.id.accountload_load).performClick();
		return login;
	}

	/**
	 * Signs in as the data file's user and passes the guide the first time: the main screen, once the
	 * news page has loaded (it crashes when its update check answers after it was left).
	 */
	public static Activity signIn() throws Exception {
		login(USER, PWD);
		Activity screen = next();
		// Any screen other than MainActivity is taken to be the guide.
		if (!(screen instanceof com.calrenor.activity.MainActivity)) {
			screen.findViewById(R.id.page_guide_btn).performClick();
			screen = next();
		}
		settle();
		return screen;
	}
}
