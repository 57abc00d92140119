/*
 * Keeps process-wide watermark settings in public static fields. The static setCustomWatermark
 * overloads write them, and the single INSTANCE reads them through its getters, so every reader
 * sees the last values written. The starting values are empty text, red, size 36 and line space
 * 80.
 */
package com.lanrobex.office;

import android.graphics.Color;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * The ProGuard keep annotations preserve these class and member names through shrinking and
 * renaming.
 */
@Keep
@KeepName
public final class CustomWatermarkHelper {

	public static String customWaterMarkText = "";
	public static int customWaterMarkColor = Color.RED;
	public static float customWaterMarkTextSize = 36f;
	public static int customWaterMarkLineSpace = 80;
	/**
	 * The private constructor makes this the only instance; its getters and setLineSpace act on
	 * the shared static fields.
	 */
	public final static CustomWatermarkHelper INSTANCE = new CustomWatermarkHelper();

	@Keep
	@KeepName
	private CustomWatermarkHelper() {
	}

	@Keep
	@KeepName
	public String getWatermarkText() {
		return customWaterMarkText;
	}

	@Keep
	@KeepName
	public int getTextColor() {
		return customWaterMarkColor;
	}

	@Keep
	@KeepName
	public float getTextSize() {
		return customWaterMarkTextSize;
	}

	@Keep
	@KeepName
	public int getLineSpace() {
		return customWaterMarkLineSpace;
	}

	@Keep
	@KeepName
	public void setLineSpace(int value) {
		customWaterMarkLineSpace = value;
	}

	@Keep
	@KeepName
	public static void setCustomWatermark(String watermarkText, int color, float textSize) {
		// A null text keeps the previous text, while color and size are still replaced.
		if (watermarkText != null) {
			customWaterMarkText = watermarkText;
		}

		customWaterMarkColor = color;
		customWaterMarkTextSize = textSize;

	}
	@Keep
	@KeepName
	public static void setCustomWatermark(String watermarkText, int color, float textSize,int lineSpace) {
		if (watermarkText != null) {
			customWaterMarkText = watermarkText;
		}

		customWaterMarkColor = color;
		customWaterMarkTextSize = textSize;
		customWaterMarkLineSpace = lineSpace;
	}

	@Keep
	@KeepName
	public static void setCustomWatermark(String watermarkText) {
		if (watermarkText != null) {
			customWaterMarkText = watermarkText;
		}

		// This form resets color and size to their starting values but leaves the line space as it
		// was.
		customWaterMarkColor = Color.RED;//default color
		customWaterMarkTextSize = 36f;//default text Size
	}

}
