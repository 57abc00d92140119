/*
 * Debug helpers that dump a bitmap as a PNG temp file, print the current call stack, and, in init,
 * set AppDebuggable when the package carries the debuggable flag. Failures are caught and not
 * rethrown.
 */
package com.lanrobex.sdk.view.excel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * static helper which consolidate all debug related tools (dump images, logs, etc.)
 *
 */
public class Debug {
	public static boolean AppDebuggable = false;

	public static void dumpBitmap(Bitmap bitmap, String name) {
		try {
			FileOutputStream fout;

			// createTempFile adds a random part to the name, puts the file in the default temp
			// directory, and throws for names under three characters; that exception is caught
			// below.
			fout = new FileOutputStream(File.createTempFile(name, "png"));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.close();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}


	public static void dumpStream (InputStream stream, String name)
	{
	}

	public static void init(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
				0).applicationInfo;
			// AppDebuggable is left unchanged when the FLAG_DEBUGGABLE bit is clear.
			if ((0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)) == false){ 
				return;
			} else {
				AppDebuggable = true;
			}
	
			if (AppDebuggable) {
				try {
					assert (false);
				} catch (Throwable ex) {

				}
			}
		} catch (Exception e) {

		}
	}
    
    public static void printStackTrace() {
        try{
            // Throwing and catching a fresh Exception prints the caller's stack without
            // interrupting it.
            throw new Exception();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
