/*
 * Covers the settings page, the update check and the about page. settings() signs in and waits for
 * the update button, and offer() polls for the latest alert dialog. installerOpensPackage compares
 * the started install intent, byte for byte, with the package file the test server serves. Each
 * version pair is set on the server before the click that triggers its check.
 */
package com.calrenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calrenor.activity.AboutUsActivity;
import com.calrenor.activity.LoginActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.SimulateAccountActivity;
import com.calrenor.activity.TrandActivity;
import com.calrenor.activity.userinfo.UserInfos;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

	/** Signs in and opens 系统设置 from the side menu. */
	private static Activity settings() throws Exception {
		Activity main = signIn();
		main.findViewById(R.id.menu_accounts).performClick();
		waitFor(() -> main.findViewById(R.id.setapp_update) != null);
		return main;
	}

	private static AlertDialog offer() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The package installer is asked to open the package downloaded from updateUrl. */
	private static void installerOpensPackage() throws Exception {
		// A one-element array lets the lambda keep the intent it polled, because captured locals
		// must be effectively final. getNextStartedActivity takes the intent off the queue, so
		// each intent is seen only once.
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, i[0].getAction());
		assertEquals("application/vnd.android.package-archive", i[0].getType());
		// The data URI points at a local file. Matching its bytes against the served file shows
		// the download had finished before the installer was asked.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/portal/files/calrenor.apk")),
				Files.readAllBytes(Paths.get(i[0].getData().getPath())));
	}

	@Test
	public void settingsCleansCacheOpensAboutUsAndSignsInAgain() throws Exception {
		Activity main = settings();
		main.findViewById(R.id.setapp_clean).performClick();
		assertEquals("清空缓存成功！", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.setapp_aboutus).performClick();
		assertTrue(next() instanceof AboutUsActivity);
		main.findViewById(R.id.setapp_load).performClick();
		assertTrue(next() instanceof LoginActivity);
		assertTrue(main.isFinishing());
	}

	@Test
	public void updateAnswersNoneNewerOrRequired() throws Exception {
		server.versions("011021000000", "011020000000");
		Activity main = settings();
		View update = main.findViewById(R.id.setapp_update);
		// Comparing the toast count just before and just after the click shows that nothing is
		// answered synchronously; the toast comes later.
		int shown = ShadowToast.shownToastCount();
		update.performClick();
		assertEquals("asked off the main thread", shown, ShadowToast.shownToastCount());
		waitForToast("暂无更新!");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// When both values are raised, the package downloads and the installer opens with no
		// dialog. When only the first is raised, a dialog offers the update instead.
		server.versions("011022000000", "011022000000");
		update.performClick();
		installerOpensPackage();

		server.versions("011022000000", "011020000000");
		update.performClick();
		AlertDialog offer = offer();
		assertEquals("新版本：行情页更流畅", shadowOf(offer).getMessage().toString());
		// A second check right after the offer creates no new dialog, so the offer stays the
		// latest one.
		update.performClick();
		assertSame("at most once an hour", offer, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newsPageOffersTheNewerVersionAndInstallsIt() throws Exception {
		// Signing in alone is enough for the offer to appear. Its positive button starts the same
		// download and install.
		signIn();
		offer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		installerOpensPackage();
	}

	@Test
	public void aboutUsShowsTheUserAndDialsThePhone() throws Exception {
		settings().findViewById(R.id.setapp_aboutus).performClick();
		Activity about = next();
		assertEquals("金银通贵金属", text(about, R.id.name));
		assertEquals("QQ号：800012345", text(about, R.id.for_qq));
		assertEquals("客服电话:400-800-1234", text(about, R.id.for_tel));
		waitFor(() -> ((ImageView) about.findViewById(R.id.logo)).getDrawable() != null);
		// Clicking the phone line starts ACTION_CALL with a tel: URI built from the shown number.
		// The back button finishes the about activity.
		about.findViewById(R.id.for_tel).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-1234", call.getDataString());
		about.findViewById(R.id.aboutus_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void aboutUsWithoutPhoneNumberDialsNothing() throws Exception {
		Activity main = settings();
		((UserInfos) RuntimeEnvironment.getApplication()).setBus_phone("");
		// With the business phone emptied, the click only shows a toast and starts no activity.
		main.findViewById(R.id.setapp_aboutus).performClick();
		next().findViewById(R.id.for_tel).performClick();
		assertEquals("没有电话号码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void staticScreensAreDeclaredAndOpenTheirLayouts() throws Exception {
		// Both screens must resolve from the manifest and inflate. One shows the quotes list, and
		// the other has exactly one view with the simulated-trading text.
		Application app = RuntimeEnvironment.getApplication();
		ArrayList<View> found = new ArrayList<View>();
		for (Class<? extends Activity> c : new Class[] { TrandActivity.class, SimulateAccountActivity.class })
			assertNotNull(c.getSimpleName(), app.getPackageManager().resolveActivity(new Intent(app, c), 0));
		assertNotNull(Robolectric.buildActivity(TrandActivity.class).setup().get().findViewById(R.id.trand_lv));
		Robolectric.buildActivity(SimulateAccountActivity.class).setup().get().getWindow().getDecorView()
				.findViewsWithText(found, "模拟交易", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}
}
