/*
 * Builds the sign-in activity through its full Robolectric lifecycle and checks that the first
 * screen has two text fields and a sign-in button with the expected label, with no server
 * involved.
 */
package com.calrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.calrenor.activity.LoginActivity;
import com.calrenor.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void launcherScreenOpensWithItsFieldsAndButton() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.findViewById(R.id.account_load_username) instanceof EditText);
		assertTrue(login.findViewById(R.id.account_load_password) instanceof EditText);
		assertEquals("登录", ((Button) login.findViewById(R.id.accountload_load)).getText().toString());
	}
}
