package com.lanrobex.sdk.view.excel.viewer.api.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.lanrobex.sdk.DocumentView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepClassMembers;

/**
 * Loads the table renderer (TableView) that the app holds and provides it as a DocumentView.
 */
@SuppressLint("NewApi")
@Keep
@KeepClassMemberNames
@KeepClassMembers
public class ExcelViewerProxy {

	private DocumentView excelView;

	public ExcelViewerProxy(Activity activity) {
		// The table renderer ships inside the app, so the app's own class loader finds it.
		ClassLoader loader = activity.getClassLoader();
		Class<?> excelViewClass;
		try {
			excelViewClass = loader.loadClass("com.lanrobex.sdk.view.excel.view.TableView");
			Constructor<?> cons = excelViewClass.getConstructor(new Class[] { Context.class });
			excelView = (DocumentView) cons.newInstance(activity);
		} catch (ClassNotFoundException e) {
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
