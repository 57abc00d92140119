/*
 * Supplies fixed environment values; getInstance ignores the context and builds a new stateless
 * object on every call.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

public class ApplicationEnviroment {

	public static final boolean PPT_BUILD_SDK = true;

	private ApplicationEnviroment(Context context) {
	}
	
	public static ApplicationEnviroment getInstance(Context context) {
		return new ApplicationEnviroment(context);
	}

	public String getCompanyName() {
		return "SDK";
	}
	
	public String getGoogleAnalyticsUid() {
		return "UA-00000000-0";
	}
}
