/*
 * Wraps one ShapeProperty and reads it for layout and rendering: size, offset and margin getters
 * pass shape units through UnitUtils.shapeUnitsToPixels, rotation is turned into degrees, and the
 * update methods write straight through to the same property object. Layout stores the placed
 * position with updateLeftTop, and the needRefresh flag, true at creation, is cleared by unrefresh
 * and set again by refresh. Subclasses say whether the shape is a group and how it is cloned;
 * getChildren is empty unless overridden.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeTextProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A drawing object of a document, read through its ShapeProperty. Sizes and offsets are in pixels, angles in
 * degrees; wordX/wordY is where layout has put the shape on the page.
 */
public abstract class Shape implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected ShapeProperty shapeProperty;
	/**
	 * Page position from layout, held only in this object and not in shapeProperty, so a
	 * subclass's clone must copy it itself, as SingleShape.clone does.
	 */
	protected float wordX;
	protected float wordY;
	protected boolean needRefresh = true;

	public Shape(ShapeProperty shapeProperty) {
		this.shapeProperty = shapeProperty;
	}

	@Override
	public abstract Shape clone() throws CloneNotSupportedException;

	public abstract boolean isGroupShape();

	public abstract boolean isSingleShape();

	public List<Shape> getChildren() {
		return Collections.emptyList();
	}

	/** Marks the shape for re-rendering. */
	public void refresh() {
		needRefresh = true;
	}

	public void unrefresh() {
		needRefresh = false;
	}

	public boolean needRefresh() {
		return needRefresh;
	}

	public ShapeProperty getShapeProperty() {
		return shapeProperty;
	}

	public TransformProperty getShapeTransform() {
		return shapeProperty.getShapeTransform();
	}

	public WrapProperty getShapeWrap() {
		return getShapeTransform().getShapeWrap();
	}

	public GeometryProperty getGeometryProperty() {
		return shapeProperty.getGeometryProperty();
	}

	public Geometry getGeometry() {
		return shapeProperty.getGeometry();
	}

	public FillProperty getShapeFill() {
		return shapeProperty.getShapeFill();
	}

	public LineProperty getShapeOutline() {
		return shapeProperty.getShapeOutline();
	}

	public LockProperty getShapeProtection() {
		return shapeProperty.getShapeProtection();
	}

	public ShapeTextProperty getShapeText() {
		return shapeProperty.getShapeText();
	}

	public boolean hasShapeText() {
		return getShapeText() != null;
	}

	public short ShapeType() {
		return shapeProperty.getShapeType();
	}

	/** The numeric shape id, or null when the shape has none that is a number. */
	public Integer ShapeID() {
		StringProperty id = shapeProperty.getShapeId();
		if (id == null) {
			return null;
		}
		try {
			// The id is kept as a string; "12" gives 12, while a missing id or text such as "a1"
			// gives null instead of throwing.
			return Integer.valueOf(id.getValue());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void updateShapeId(StringProperty shapeId) {
		// Changes the id inside the ShapeProperty, which ShapeID then parses on its next call.
		shapeProperty.updateShapeId(shapeId);
	}

	public ShapePropertyType ShapePropertyType() {
		// Assumes the property has a type set; ShapeFactory always sets DocShape.
		return shapeProperty.getShapePropertyType().getValue();
	}

	public boolean isCustom() {
		// instanceof is false for null, so a shape with no geometry property is neither custom nor
		// preset.
		return getGeometryProperty() instanceof CustomGeometryProperty;
	}

	/** A geometry that is not custom is one of the preset shapes. */
	public boolean isPreset() {
		return getGeometryProperty() != null && !isCustom();
	}

	public boolean isInlineImage() {
		// A missing grouping type counts as not an inline image; the null test comes first so the
		// value is read only when present.
		return shapeProperty.getShapeGroupingType() != null
				&& shapeProperty.getShapeGroupingType().getValue() == ShapeGroupingType.InlineImage;
	}

	public boolean HasAroundType() {
		return getShapeTransform().getAroundType() != null;
	}

	public ShapeAroundType AroundType() {
		// Reads the value without a null check, so callers test HasAroundType first or get a
		// NullPointerException.
		return getShapeTransform().getAroundType().getValue();
	}

	public long Width() {
		// Each size and offset getter re-reads the transform from shapeProperty on every call and
		// caches nothing.
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getWidth());
	}

	public long Height() {
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getHeight());
	}

	public long OffsetX() {
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getOffsetX());
	}

	public long OffsetY() {
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getOffsetY());
	}

	public long ChildOffsetX() {
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getChildOffsetX());
	}

	public long ChildOffsetY() {
		return UnitUtils.shapeUnitsToPixels(getShapeTransform().getChildOffsetY());
	}

	public float WordX() {
		return wordX;
	}

	public float WordY() {
		return wordY;
	}

	public void updateLeftTop(float x, float y) {
		wordX = x;
		wordY = y;
	}

	/** Rotation in degrees (the property keeps 1/60000 degree). */
	public float Rotaion() {
		DegreeProperty rotation = getShapeTransform().getRotation();
		// No rotation property means 0; e.g. a stored 5400000 gives 90 degrees.
		return rotation == null ? 0 : rotation.getValue() / 60000f;
	}

	/**
	 * The box the shape takes, relative to its own top left: its size, with width and height
	 * swapped when it is turned by about a quarter.
	 */
	public Rectangle ShapeBounds() {
		// Width and height are cut to int; a 200 by 100 shape at 90 degrees gets its height, 100,
		// passed where the width goes.
		int w = (int) Width(), h = (int) Height();
		return IsSwapWH() ? new Rectangle(0, 0, h, w) : new Rectangle(0, 0, w, h);
	}

	/** Whether the shape is turned by about a quarter, so its bounds have width and height swapped. */
	public boolean IsSwapWH() {
		// Normalises into [0, 360) so negative angles work; e.g. -90 becomes (-90 + 360) % 360 =
		// 270, which is in [225, 315) and swaps. The ranges centre on 90 and 270, so 45 swaps but
		// 44.9 does not.
		float r = ((Rotaion() % 360) + 360) % 360;
		return (r >= 45 && r < 135) || (r >= 225 && r < 315);
	}

	public boolean HorizontalFlip() {
		BooleanProperty flip = getShapeTransform().getHorizontalFlip();
		// A missing flip property means not flipped.
		return flip != null && flip.getBooleanValue();
	}

	public boolean VerticalFlip() {
		BooleanProperty flip = getShapeTransform().getVerticalFlip();
		return flip != null && flip.getBooleanValue();
	}

	public void updateWidth(WidthProperty width) {
		shapeProperty.updateWidth(width);
	}

	public void updateHeight(WidthProperty height) {
		shapeProperty.updateHeight(height);
	}

	public void updateRotation(DegreeProperty rotation) {
		shapeProperty.updateRotation(rotation);
	}

	public void updateHorizontalFlip(BooleanProperty flip) {
		shapeProperty.updateHorizontalFlip(flip);
	}

	public void updateVerticalFlip(BooleanProperty flip) {
		shapeProperty.updateVerticalFlip(flip);
	}

	private long textMargin(WidthProperty margin) {
		// An unset margin counts as 0 pixels.
		return margin == null ? 0 : UnitUtils.shapeUnitsToPixels(margin);
	}

	public long LeftMargin() {
		// All four margins are 0 when the shape has no text property, so callers need no null
		// check.
		return hasShapeText() ? textMargin(getShapeText().getLeftMargin()) : 0;
	}

	public long TopMargin() {
		return hasShapeText() ? textMargin(getShapeText().getTopMargin()) : 0;
	}

	public long RightMargin() {
		return hasShapeText() ? textMargin(getShapeText().getRightMargin()) : 0;
	}

	public long BottomMargin() {
		return hasShapeText() ? textMargin(getShapeText().getBottomMargin()) : 0;
	}
}
