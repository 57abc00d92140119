/*
 * Keeps one process-wide map of extra cookie pairs; getCookies hands out that same live map, so
 * callers see later setCookie and clear calls.
 */
package com.drarezo.hybird;

import java.util.HashMap;
import java.util.Map;

public class CookieExtBean {
	private static Map<String, String> extCookies = new HashMap<String, String>();

	public static Map<String, String> getCookies() {
		return extCookies;
	}

	public static void setCookie(String key, String value) {
		extCookies.put(key, value);
	}

	public static void clear() {
		extCookies.clear();
	}
}
