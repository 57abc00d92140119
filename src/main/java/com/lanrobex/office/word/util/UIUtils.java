/*
 * UI helpers for density conversion, toasts and two dialogs. initFromContext caches the density in
 * a static field for computeDP, while dipToPixel reads it from the given context on each call; the
 * toast overloads all funnel into the four-argument form.
 */
package com.lanrobex.office.word.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lanrobex.office.word.resource.ResourceCenter;

public class UIUtils {

	/**
	 * Stays 1 until initFromContext runs, so earlier computeDP calls return the dip value
	 * unchanged.
	 */
	private static float sDisplayDensity = 1;

	public static void initFromContext(Context context) {
		sDisplayDensity = context.getResources().getDisplayMetrics().density;
	}
	
	public static float getDisplayDensity(){
		return sDisplayDensity;
	}

	@Deprecated
	public static int computeDP(int dip) {
		// Adding 0.5 before truncation rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 =
		// 5.
		return (int) (dip * sDisplayDensity + 0.5f);
	}

	public static float dipToPixel(Context context, int dip) {
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static void toast(Context context, int msgId) {
		toast(context, null, msgId, true);
	}

	public static void longToast(Context context, int msgId) {
		toast(context, null, msgId, false);
	}

	public static void toast(Context context, String msg) {
		toast(context, msg, 0, true);
	}

	public static void toast(Context context, String msg, int msgId, boolean shortToast) {
		int duration = shortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
		// A null or empty msg falls back to the resource id, which is why the id-based overloads
		// pass null.
		if (!SUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, duration).show();
		} else {
			Toast.makeText(context, msgId, duration).show();
		}
	}

	public static void confirm(Context context, int msgId, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setTitle(ResourceCenter.getText(context, 3))
				.setMessage(msgId)
				.setPositiveButton(ResourceCenter.getText(context, 1), listener)
				.setNegativeButton(ResourceCenter.getText(context, 4),
						new DialogInterface.OnClickListener() {
							// Empty listener; the dialog dismisses itself when the button is
							// clicked.
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	}

	public static void alert(Context context, String title, String msg) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(ResourceCenter.getText(context, 5),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	}

}
