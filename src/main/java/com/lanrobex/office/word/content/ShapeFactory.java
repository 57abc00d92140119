/*
 * Both factory methods start from base, which fills in what every new shape shares: the DocShape
 * property type, id "0", the given name, a width and height converted from pixels with
 * UnitUtils.pixelsToimageSize and stored as EMU widths, and inline wrapping. Each method then adds
 * its own fill and geometry and wraps the built ShapeProperty in a SingleShape.
 */
package com.lanrobex.office.word.content;

import android.graphics.Rect;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

/**
 * Builds the shapes that the editor inserts: an inline picture and an inline preset geometry.
 */
public final class ShapeFactory {

	/** Fill of a newly inserted geometry (Office's default blue). */
	public static final int DEFAULT_SHAPE_FILL_COLOR = 0xFF4F81BD;

	/**
	 * Side in pixels of a new geometry, which starts square at 100 by 100 before base converts it.
	 */
	private static final int DEFAULT_SHAPE_SIZE_PIXELS = 100;

	private ShapeFactory() {
	}

	/** An inline picture showing the document image imageId at the given pixel size. */
	public static SingleShape createSingleImage(int imageId, Rect size) {
		// The size comes from the Rect, so an empty Rect gives a zero-sized shape.
		ShapeProperty.Builder builder = base("Picture", size.width(), size.height());
		// This grouping is what Shape.isInlineImage tests for.
		builder.setShapeGroupingType(EnumProperty.create(ShapeGroupingType.InlineImage));
		// Both bounds are all-zero insets, so the picture is neither cropped nor stretched; the
		// two trailing values are left null.
		builder.setShapeFill(new FillProperty.BlipFill(IntProperty.create(imageId),
				new PercentageBoundProperty(0, 0, 0, 0), new PercentageBoundProperty(0, 0, 0, 0), null, null));
		builder.setShapeGeometry(PresetGeometryProperty.createDefault());
		return new SingleShape(builder.build());
	}

	/** An inline preset geometry named name, filled with the default colour and outlined. */
	public static SingleShape createSingleShape(String name, Geometry geometry) {
		ShapeProperty.Builder builder = base(name, DEFAULT_SHAPE_SIZE_PIXELS, DEFAULT_SHAPE_SIZE_PIXELS);
		// The mask drops the alpha byte, so 0xFF4F81BD becomes the RGB value 0x4F81BD.
		builder.setShapeFill(new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(DEFAULT_SHAPE_FILL_COLOR & 0xFFFFFF)));
		builder.setShapeOutline(LineProperty.createDefault());
		builder.setShapeGeometry(new PresetGeometryProperty(geometry));
		return new SingleShape(builder.build());
	}

	private static ShapeProperty.Builder base(String name, int widthPixels, int heightPixels) {
		ShapeProperty.Builder builder = new ShapeProperty.Builder();
		builder.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocShape));
		// Every shape built here gets id "0", which Shape.ShapeID parses as 0.
		builder.setShapeId(new StringProperty("0"));
		builder.setShapeName(new StringProperty(name));
		TransformProperty.Builder transform = new TransformProperty.Builder();
		// Pixels are converted first because the width property is created in EMU.
		transform.setWidth(WidthProperty.create(WidthProperty.EMUS, UnitUtils.pixelsToimageSize(widthPixels)));
		transform.setHeight(WidthProperty.create(WidthProperty.EMUS, UnitUtils.pixelsToimageSize(heightPixels)));
		transform.setAroundType(EnumProperty.create(ShapeAroundType.Inline));
		builder.setShapeTransform(transform.build());
		return builder;
	}
}
