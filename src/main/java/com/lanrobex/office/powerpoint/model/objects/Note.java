/*
 * A notes sheet that owns only its master-display flags and a key to its note master. Theme, color
 * scheme and the title, body and other placeholder styles are all fetched from that master. The
 * master is looked up through the context by key on every call rather than cached, so it must be
 * registered in the context under that key before any of these getters run.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * 幻灯片注释
 * 
 */
public class Note extends Sheet {

	/**
	 * 背景图元素是否显示
	 */
	private boolean showMasterShapes;

	/**
	 * 占位符动画是否显示
	 */
	private boolean showMasterPlaceholderAnimations;

	/**
	 * 注释母版
	 */
	private Key noteMaster;

	public Note(@Nonnull PPTContext context, @Nonnull RootShape shapeTree,
			@Nonnull Key noteMaster) {
		this(null, context, shapeTree, noteMaster);
	}

	public Note(@Nullable String name, @Nonnull PPTContext context,
			@Nonnull RootShape shapeTree, @Nonnull Key noteMaster) {
		super(name, context, shapeTree);
		this.noteMaster = noteMaster;
	}

	@Override
	@Nonnull
	protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
		// The anonymous reference resolves the master when the color scheme is requested, not when
		// the reference is created, so the override built by Sheet follows whatever master the key
		// resolves to at that time.
		return new ColorScheme.ColorSchemeReference() {

			@Override
			public ColorScheme getColorScheme() {
				return getNoteMaster().getColorScheme();
			}
		};
	}

	public boolean isShowMasterShapes() {
		return showMasterShapes;
	}

	public void setShowMasterShapes(boolean showMasterShapes) {
		this.showMasterShapes = showMasterShapes;
	}

	public boolean isShowMasterPlaceholderAnimations() {
		return showMasterPlaceholderAnimations;
	}

	public void setShowMasterPlaceholderAnimations(
			boolean showMasterPlaceholderAnimations) {
		this.showMasterPlaceholderAnimations = showMasterPlaceholderAnimations;
	}

	@Override
	@Nonnull
	public Theme getTheme() {
		return getNoteMaster().getTheme();
	}

	/**
	 * Context lookup by the stored key, which may return null.
	 */
	@CheckForNull
	public NoteMaster getNoteMaster() {
		return getContext().getNoteMaster(noteMaster);
	}

	@Nonnull
	public Key getNoteMasterKey() {
		return noteMaster;
	}

	@Override
	public ListProperties getTitlePlaceHolderStyle() {
		return getNoteMaster().getTitlePlaceHolderStyle();
	}

	@Override
	public ListProperties getBodyPlaceHolderStyle() {
		return getNoteMaster().getBodyPlaceHolderStyle();
	}

	@Override
	public ListProperties getOtherPlaceHolderStyle() {
		return getNoteMaster().getOtherPlaceHolderStyle();
	}
}
