/*
 * Holds a debug flag and a helper that prints the current call stack; the dump and init methods
 * have empty bodies.
 */
package com.lanrobex.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;

public class Debug {

	public static boolean AppDebuggable=true;
	
	/**
	 * The thrown exception captures the current stack for printing.
	 */
	public static void printStackTrace(){
		try {
			throw new Exception();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void dumpBitmap(Bitmap bitmap,String name){
	}
	
	public static void dumpStream(InputStream is,String name){
	}
	
	public static void init(Context context){
	}
	
}
