/*
 * Loads a table viewer class at run time from a jar unpacked into the app's private files
 * directory, and hands the instance out as a DocumentView. The constructor extracts the jar, opens
 * it with a DexClassLoader whose parent is the activity's class loader, and calls the class's
 * Context constructor; getExcelView just returns that instance.
 */
package com.lanrobex.sdk.view.excel.viewer.api.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanrobex.office.update.DexUpdater;
import com.lanrobex.sdk.DocumentView;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepClassMembers;

/**
 * 从解压出的 dex 文件中加载表格渲染器，并以 DocumentView 的形式提供。
 */
@SuppressLint("NewApi")
@Keep
@KeepClassMemberNames
@KeepClassMembers
public class ExcelViewerProxy {

	private DocumentView excelView;

	@SuppressWarnings("resource")
	public ExcelViewerProxy(Activity activity) {
		try {
			// If extraction fails, only a short toast is shown, and loading still goes on from
			// whatever file sits at that path.
			DexUpdater.extractLibraryFiles(activity, "excel.jar", "excel");
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(activity, "dex validation failed", Toast.LENGTH_SHORT).show();
		}
		final File dexFile = new File(activity.getFilesDir(), "excel.jar");
		// Optimized output goes to the files directory. Parent delegation lets the loaded class
		// share this loader's DocumentView type, which the cast below needs.
		DexClassLoader dcl = new DexClassLoader(dexFile.getAbsolutePath(), dexFile.getParent(), null,
				activity.getClassLoader());
		Class<?> excelViewClass;
		try {
			excelViewClass = dcl.loadClass("com.lanrobex.sdk.view.excel.view.TableView");
			Constructor<?> cons = excelViewClass.getConstructor(new Class[] { Context.class });
			excelView = (DocumentView) cons.newInstance(activity);
		} catch (ClassNotFoundException e) {
			// Each reflection failure is rethrown wrapped in ExcelReflectException.
			throw new ExcelReflectException(e);
		} catch (IllegalArgumentException e) {
			throw new ExcelReflectException(e);
		} catch (InstantiationException e) {
			throw new ExcelReflectException(e);
		} catch (IllegalAccessException e) {
			throw new ExcelReflectException(e);
		} catch (InvocationTargetException e) {
			throw new ExcelReflectException(e);
		} catch (NoSuchMethodException e) {
			throw new ExcelReflectException(e);
		}
	}

	public DocumentView getExcelView() {
		return excelView;
	}
}
