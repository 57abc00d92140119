/*
 * Supplies texts from a fixed array indexed by id. Drawables are built by decoding PNG files found
 * as class-path resources and scaling them to the screen density. Nothing is cached, so each call
 * decodes again and returns a new drawable. getDrawableResource picks the file and the density
 * options for each id, loadBitmap decodes and closes the stream, and openStream locates the file.
 */
package com.lanrobex.office.word.resource;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public class ResourceCenterImpl extends ResourceCenter {

	/**
	 * Index i holds the text for string id i, and index 0 is the empty text for STRING_UNDEFINE.
	 */
	private static final String[] STRING_ARRAY = { "", "是", "否", "确认", "取消",
			"好的", "错误的图像格式", "书签已插入", "书签已删除", "旋转", "请稍等", "缩放", "请稍等", "请保存已恢复的文档" ,"不支持的操作" ,"复制" ,"剪切" ,"粘贴" ,"键盘" ,"输入法" ,"选择" };

	@Override
	public String getTextResource(Context context, int id) {
		// An id outside the array's range makes the lookup throw ArrayIndexOutOfBoundsException.
		return STRING_ARRAY[id];
	}

	@Override
	public Drawable getDrawableResource(Context context, int id) {
		Options ops = new Options();
		// TODO 考虑如何按照系统资源配置动态调整为正确的分辨率
		ops.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		switch (id) {
		case ResourceCenter.DRAWABLE_CURSOR_INDICATOR:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_cursor_indicator_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_CURSOR_SELECTION_INDICATOR_START:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_selection_indicator_start_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_CURSOR_SELECTION_INDICATOR_END:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_selection_indicator_end_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_PARAGRAPH_END_MARK:
			// Turning scaling off decodes this mark at the file's own pixel size on every screen.
			ops.inScaled = false;
			return new BitmapDrawable(loadBitmap("word_paragraph_end_mark_nodpi.png", ops));
		case ResourceCenter.DRAWABLE_FORMAT_REVISION_MARK:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_format_revision_mark_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_DEFAULT_IMAGE:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			// A drawable named word_default_image in the app's own resources takes precedence.
			// getIdentifier returns 0 when there is none, and the bundled nine-patch file is used
			// instead.
			int resID = context.getResources().getIdentifier("word_default_image", "drawable",
					context.getPackageName());
			if (resID == 0) {
				return NinePatchDrawable.createFromResourceStream(context.getResources(), null,
						openStream("word_default_image_hdpi.9.png"), null, ops);
			}
			return context.getResources().getDrawable(resID);
		case ResourceCenter.DRAWABLE_BOTTOM_TOOLBAR_SWITCH:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			StateListDrawable as = new StateListDrawable();
			BitmapDrawable off_normal = new BitmapDrawable(loadBitmap("word_bottom_toolbar_switch_off_normal_hdpi.png",
					ops));
			BitmapDrawable off_pressed = new BitmapDrawable(loadBitmap(
					"word_bottom_toolbar_switch_off_pressed_hdpi.png", ops));
			BitmapDrawable on_normal = new BitmapDrawable(loadBitmap("word_bottom_toolbar_switch_on_normal_hdpi.png",
					ops));
			BitmapDrawable on_pressed = new BitmapDrawable(loadBitmap("word_bottom_toolbar_switch_on_pressed_hdpi.png",
					ops));
			// An empty state set matches any state, so normal acts as the fallback.
			int[] pressedChecked = new int[] { android.R.attr.state_pressed, android.R.attr.state_checked };
			int[] checked = new int[] { android.R.attr.state_checked };
			int[] pressed = new int[] { android.R.attr.state_pressed };
			int[] normal = new int[0];
			// the first matching state wins, so the most specific states come first
			as.addState(pressedChecked, on_pressed);
			as.addState(checked, on_normal);
			as.addState(pressed, off_pressed);
			as.addState(normal, off_normal);
			return as;
		case ResourceCenter.DRAWABLE_WORD_EXPAND_POINT:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_expand_point_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_WORD_HIT_POINT_CIRCLE:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_hit_point_circle_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_WORD_COPYPASTE_ARROWUP:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_copypaste_popup_arrow_up_hdpi.png", ops));
		case ResourceCenter.DRAWABLE_WORD_PROGRESSBAR_CIRCLE:
			ops.inDensity = DisplayMetrics.DENSITY_HIGH;
			return new BitmapDrawable(loadBitmap("word_progressbar_circle_hdpi.png", ops));
		default:
			// Undefined id 0 and any other unhandled id end here.
			throw new NotFoundException("Resource not found : " + id);
		}
	}

	/**
	 * A missing file raises NotFoundException naming the path. The stream is closed in finally
	 * whether decoding succeeds or throws, and a failure while closing is ignored.
	 */
	private static Bitmap loadBitmap(String path, Options op) throws NotFoundException {
		InputStream is = openStream(path);
		if (is == null) {
			throw new NotFoundException(path);
		}
		try {
			return BitmapFactory.decodeStream(is, null, op);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}

	private static InputStream openStream(String path) {
		// A relative name resolves against the package of ResourceCenterFactoryImpl, so the files
		// must sit in the resource package folder. A missing file yields null.
		return ResourceCenterFactoryImpl.class.getResourceAsStream(path);
	}

	@Override
	public Bitmap getDefaultBitmapResource(Context context) {
		Options ops = new Options();
		ops.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		ops.inDensity = DisplayMetrics.DENSITY_HIGH;
		// Decodes the same file as the fallback for DRAWABLE_DEFAULT_IMAGE, but as a plain bitmap
		// without checking the app's resources, and scales it from high density to the screen.
		return BitmapFactory.decodeStream(openStream("word_default_image_hdpi.9.png"), null, ops);
	}

}
