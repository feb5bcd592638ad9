/*
 * Holds three fixed service endpoint addresses and exposes each through a static getter; nothing
 * here changes them at runtime.
 */
package com.calrenor.util;

public class ServiceControler {

	private static String url = "http://pc.metals-portal.example/ajax/mobile_interface.jsp";
	private static String oldurl = "http://m.metals-portal.example/app!Available";
	private static String comUrl = "http://pc.metals-portal.example/app/jsonServ";


	public static String getUrl() {
		return url;
	}
	public static String getOldUrl() {
		return oldurl;
	}
	public static String getComUrl() {
		return comUrl;
	}

}
