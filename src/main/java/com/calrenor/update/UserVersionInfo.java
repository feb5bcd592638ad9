/*
 * Static getters supplying device and client identifiers: model and OS release from Build, two
 * fixed codes, and the telephony device id.
 */
package com.calrenor.update;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class UserVersionInfo {
	private static String ser = "10100004";
	private static String vertion = "011021000000";

	public static String getPhoneModel() {
		return android.os.Build.MODEL;
	}

	public static String getOSVertion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getService() {
		return UserVersionInfo.ser;
	}

	public static String getVer() {
		return UserVersionInfo.vertion;
	}

	public static String getImei(Activity ac) {
		TelephonyManager tmg = (TelephonyManager) ac
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null device id concatenates to "null>1" instead of throwing.
		return tmg.getDeviceId() + ">1";
	}
}
