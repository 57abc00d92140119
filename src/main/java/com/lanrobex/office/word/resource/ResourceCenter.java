/*
 * Defines integer ids for built-in texts and drawables, plus static lookups that forward to the
 * single ResourceCenter given by ResourceCenterFactory.INSTANCE. Subclasses do the actual loading
 * by implementing the three abstract methods. Text ids and drawable ids are numbered
 * independently, and each set starts with 0 for undefined.
 */
package com.lanrobex.office.word.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 用于管理内部资源，主要有String和Drawable，未来可以添加其他类型的资源
 *
 */
public abstract class ResourceCenter {
	/** 未知资源标识 */
	public static final int STRING_UNDEFINE = 0;
	/**
	 * ResourceCenterImpl uses a text id directly as an index into its array, so each value must
	 * equal the position of its text there.
	 */
	public static final int STRING_YES = 1;
	public static final int STRING_NO = 2;
	public static final int STRING_CONFIRM = 3;
	public static final int STRING_CANCEL = 4;
	public static final int STRING_OK = 5;
	/** 错误的图像格式 */
	public static final int STRING_BAD_IMAGE_FORMAT = 6;
	/** 书签信息：“书签已插入” */
	public static final int STRING_BOOKMARK_INSERTED = 7;
	/** 书签信息：“书签已删除” */
	public static final int STRING_BOOKMARK_DELETED = 8;
	/*** 旋转 */
	public static final int STRING_ROTATION = 9;
	/*** 请稍等 */
	public static final int STRING_ROTATION_WAIT = 10;
	/*** 缩放 */
	public static final int STRING_ZOOM = 11;
	/*** 请稍等 */
	public static final int STRING_ZOOM_WAIT = 12;
	public static final int STRING_PLEASE_SAVE_RECOVERED_DOCUMENT = 13;
	public static final int STRING_OPERATION_ACROSS_CELLS_UNSUPPORTED = 14;
	/** 复制 */
	public static final int STRING_WORD_MENU_COPY = 15;
	/** 剪切 */
	public static final int STRING_WORD_MENU_CUT = 16;
	/** 粘贴 */
	public static final int STRING_WORD_MENU_PASTE = 17;
	/** 键盘 */
	public static final int STRING_WORD_MENU_KEYBOARD = 18;
	/** 输入法 */
	public static final int STRING_WORD_MENU_INPUTMETHOD = 19;
	/** 选择单词 */
	public static final int STRING_WORD_MENU_CHOOSEWORD = 20;
	/** 编辑文字 */
	public static final int STRING_WORD_MENU_EDIT_SHAPETEXT = 21;
	/** 删除 */
	public static final int STRING_WORD_MENU_DELETE_SHAPE = 22;
	/** 向右旋转90度*/ 
	public static final int STRING_WORD_MENU_ROTATE_CLOCKWISE = 23;
	/** 向左旋转90度*/ 
	public static final int STRING_WORD_MENU_ROTATE_COUNTER = 24;

	/** 未知资源标识 */
	public static final int DRAWABLE_UNDEFINE = 0;

	/**
	 * ResourceCenterImpl resolves drawable ids through a switch, and an id it does not handle
	 * raises NotFoundException.
	 */
	public static final int DRAWABLE_CURSOR_INDICATOR = 1;
	public static final int DRAWABLE_CURSOR_SELECTION_INDICATOR_START = 2;
	public static final int DRAWABLE_CURSOR_SELECTION_INDICATOR_END = 3;
	public static final int DRAWABLE_PARAGRAPH_END_MARK = 4;
	/** 格式修订标记，用于标记在底部状态栏格式按钮上 */
	public static final int DRAWABLE_FORMAT_REVISION_MARK = 5;
	/** 默认图片 */
	public static final int DRAWABLE_DEFAULT_IMAGE = 6;
	/** 底部工具栏切换按钮 */
	public static final int DRAWABLE_BOTTOM_TOOLBAR_SWITCH = 7;
	/** 扩展标记 */
	public static final int DRAWABLE_WORD_EXPAND_POINT = 8;
	/** 缩放点击时显示的圆圈 */
	public static final int DRAWABLE_WORD_HIT_POINT_CIRCLE = 9;
	/** 复制粘贴指示箭头 */
	public static final int DRAWABLE_WORD_COPYPASTE_ARROWUP = 10;
	public static final int DRAWABLE_WORD_PROGRESSBAR_CIRCLE=11;

	/**
	 * Each static helper looks up the shared implementation on every call and passes the context
	 * through unchanged.
	 */
	public static String getText(Context context, int id) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter().getTextResource(context, id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter().getDrawableResource(context, id);
	}

	public static Bitmap getDefaultBitmap(Context context) {
		return ResourceCenterFactory.INSTANCE.getResourceCenter().getDefaultBitmapResource(context);
	}

	/**
	 * Implementations use the context to reach the screen density and the app's resources.
	 */
	public abstract Bitmap getDefaultBitmapResource(Context context);

	public abstract Drawable getDrawableResource(Context context, int id);

	public abstract String getTextResource(Context context, int id);
}
