/*
 * Base for sheets, holding an optional name, a background, a root shape tree and a lazily created
 * color scheme override. Subclasses supply the theme, the placeholder styles and the color scheme
 * reference that the override wraps. Shape lookup walks the tree from the root.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeOverride;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.GroupShape;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.ListIterator;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * ppt中的一个工作表格
 * 
 */
public abstract class Sheet extends PresentationObject implements
		ColorScheme.ColorSchemeReference {

	/**
	 * 名称，可为空
	 */
	protected String name;

	/**
	 * 背景
	 */
	protected Background background;

	/**
	 * 颜色映射
	 */
	private ColorSchemeOverride colorScheme;

	/**
	 * 根形状
	 */
	protected RootShape shapeTree;

	protected Sheet(@Nonnull PPTContext context, @Nonnull RootShape shapeTree) {
		this(null, context, shapeTree);
	}

	protected Sheet(@Nullable String name, @Nonnull PPTContext context,
			@Nonnull RootShape shapeTree) {
		super(context);
		this.name = name;
		this.shapeTree = shapeTree;
	}

	@CheckForNull
	public String getName() {
		return name;
	}

	// get & set

	@CheckForNull
	public Background getBackground() {
		return background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}
	

	/**
	 * Created on first call instead of in the constructor because getColorSchemeReference is a
	 * subclass method. NoteMaster, for one, sets its theme only after this constructor returns, so
	 * an eager call would wrap a null theme.
	 */
	@Nonnull
	public ColorScheme getColorScheme() {
		if (colorScheme == null) {
			colorScheme = new ColorSchemeOverride(getColorSchemeReference());
		}
		return colorScheme;
	}

	/**
	 * Shares the same lazily created override as getColorScheme, so changes made through either
	 * are visible in both.
	 */
	public ColorSchemeOverride getColorSchemeOverrideMap() {
		if (colorScheme == null) {
			colorScheme = new ColorSchemeOverride(getColorSchemeReference());
		}
		return colorScheme;
	}

	@Nonnull
	public ListIterator<Shape> listShapeTree() {
		return shapeTree.getChildIterator();
	}

	public RootShape getRootShape() {
		return shapeTree;
	}

	@CheckForNull
	public Shape getShapeByID(Key id) {
		return findShape(shapeTree.getChildIterator(), id);
	}

	/**
	 * Depth-first search that checks each shape before descending into it when it is a GroupShape,
	 * and returns the first match. For root children [A, G(B, C)] looking for C, it tests A, then
	 * G, then B, then C. id must be non-null because equals is called on it.
	 */
	@CheckForNull
	private Shape findShape(ListIterator<Shape> iter, Key id) {
		while (iter.hasNext()) {
			Shape shape = iter.next();
			if (id.equals(shape.getID())) {
				return shape;
			} else if (shape instanceof GroupShape) {
				Shape subShape = findShape(
						((GroupShape) shape).getChildIterator(), id);
				if (subShape != null) {
					return subShape;
				}
			}
		}
		return null;
	}

	@Nonnull
	protected abstract ColorScheme.ColorSchemeReference getColorSchemeReference();

	@Nonnull
	public abstract Theme getTheme();

	public abstract ListProperties getTitlePlaceHolderStyle();

	public abstract ListProperties getBodyPlaceHolderStyle();

	public abstract ListProperties getOtherPlaceHolderStyle();

}
