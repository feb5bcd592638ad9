/*
 * Checks sign-in against the test server. A success stores the account on the application object
 * and in the GoldGuide preferences. The first success leads to the guide, and a later start
 * pre-fills the saved account and goes straight to the main screen. Failures keep the login screen
 * open and save nothing.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.calrenor.activity.GuideActivity;
import com.calrenor.activity.LoginActivity;
import com.calrenor.activity.MainActivity;
import com.calrenor.activity.R;
import com.calrenor.activity.userinfo.UserInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

	private static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE. The name and pwd keys stored here are what the next
		// start reads back.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GoldGuide", 0);
	}

	@Test
	public void signsInToTheGuideFirstThenToTheMainScreen() throws Exception {
		LoginActivity login = login(USER, PWD);
		waitForToast("登陆成功!");
		assertTrue(next() instanceof GuideActivity);
		assertTrue(login.isFinishing());
		UserInfos info = (UserInfos) RuntimeEnvironment.getApplication();
		assertEquals(USER, info.getUsername());
		assertEquals("原创分析", info.getRight().getLanmuname().get(0).getChi());
		assertEquals(USER, prefs().getString("name", null));
		assertEquals(PWD, prefs().getString("pwd", null));

		// the next start fills in the saved account and goes straight to the main screen
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(USER, ((EditText) again.findViewById(R.id.account_load_username)).getText().toString());
		assertEquals(PWD, ((EditText) again.findViewById(R.id.account_load_password)).getText().toString());
		again.findViewById(R.id.accountload_load).performClick();
		assertTrue(next() instanceof MainActivity);
	}

	@Test
	public void refusesAWrongPasswordAnEmptyFieldAndAnUnreachableServer() throws Exception {
		// A refused password must neither finish the activity nor store the name.
		LoginActivity login = login(USER, "wrong");
		waitForToast("用户名或密码错误!");
		assertFalse(login.isFinishing());
		assertNull(prefs().getString("name", null));

		// The empty-field check answers synchronously, so its toast is asserted without waiting.
		login(USER, "");
		assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());
		login("", PWD);
		assertEquals("用户名或密码不能为空！", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the request ends in the generic error toast and no activity
		// starts.
		server.stop();
		login(USER, PWD);
		waitForToast("请求数据异常请稍后重试!");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
