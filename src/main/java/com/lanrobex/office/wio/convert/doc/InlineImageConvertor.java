/*
 * Converts one inline picture, stored as a PICF header plus OliveArt drawing records, into a
 * SingleShape for the document model. The constructor parses the picture data at a stream position
 * into pic. convert() then reads the shape record for its id, type and name, reports the id to the
 * importer, and builds lock, transform, fill and outline properties through helpers that all read
 * the same parsed pic. Size and border come from the PICF header. Rotation, flips, fill and border
 * colour come from the OliveArt containers.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.doc.drawing.Brc80;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.convert.doc.drawing.PICF;
import com.lanrobex.office.wio.convert.doc.drawing.PICFAndOliveArtData;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.IShapeConvertor;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.SingleShape;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;

/**
 * Each instance handles one picture location; its three fields are set in the constructor and then
 * read by every helper.
 */
public class InlineImageConvertor implements IShapeConvertor {

	/**
	 * Parsed picture header and drawing container; every helper reads from it instead of reading
	 * the stream again.
	 */
	PICFAndOliveArtData pic;

	/**
	 * Kept so the fill factory can read picture data from the same stream the header was parsed
	 * from.
	 */
	IOLEDataStream dataStream;

	/**
	 * Receives the shape id of each converted picture and supplies the loader the fill factory
	 * needs.
	 */
	DocImporter docImporter;

	/**
	 * Parsing is eager: an IOException while reading the picture data propagates, so no convertor
	 * exists for data that cannot be read.
	 */
	public InlineImageConvertor(IOLEDataStream dataStream, int piciFlocation, DocImporter docImporter)
			throws IOException {
		this.dataStream = dataStream;
		this.docImporter = docImporter;
		pic = new PICFAndOliveArtData(dataStream, piciFlocation, docImporter);
	}

	/**
	 * Returns null when pic has no container or the container holds no shape record; otherwise
	 * returns a shape whose geometry is always the default preset.
	 */
	public Shape convert() {
		if (pic != null && pic.getContainer() != null) {
			OliveArtContainer container = pic.getContainer();
			OliveArtSp spContainer = container.getSpFromSpContainer();

			if (spContainer != null) {
				ShapeProperty.Builder shapeProperty = new ShapeProperty.Builder();
				shapeProperty.setShapePropertyType(EnumProperty.create(ShapePropertyType.DocShape));

				int shapeId = spContainer.getShapeId();
				// The id is reported before any property is built, so the importer sees it even if
				// a later step throws.
				docImporter.updateLastDrawingID(shapeId);
				short shapeType = spContainer.getShapeType();
				String shapeName = spContainer.getShapeName();

				// The numeric id is stored as its decimal text, so 1025 becomes "1025".
				shapeProperty.setShapeId(new StringProperty(String.valueOf(shapeId)));
				shapeProperty.setShapeType(IntProperty.create(shapeType));
				shapeProperty.setShapeName(new StringProperty(shapeName));
				shapeProperty.setShapeGroupingType(EnumProperty.create(ShapeGroupingType.InlineImage));

				// May be null; it is passed to the lock factory as is, and the transform helper
				// fetches it again on its own.
				OliveArtOPT optContainer = container.getOPTfromSpContainer();

				LockPropertyFactory lockFactory = new LockPropertyFactory(optContainer);
				LockProperty lockProperty = lockFactory.getLockProperty();
				if (lockProperty != null) {
					shapeProperty.setShapeProtection(lockProperty);
				}
				TransformProperty transform = getTransformProperty();
				if (transform != null) {
					shapeProperty.setShapeTransform(transform);
				}

				FillProperty fillProperty = getFillProperty();
				if (fillProperty != null) {
					shapeProperty.setShapeFill(fillProperty);
				}

				LineProperty lineProperty = getLineProperty();
				if (lineProperty != null) {
					shapeProperty.setShapeOutline(lineProperty);
				}

				shapeProperty.setShapeGeometry(PresetGeometryProperty.createDefault());
				ShapeProperty pro = shapeProperty.build();

				return new SingleShape(pro);
			}
		}
		return null;
	}

	/**
	 * Hands the whole container, the BSE list, the stream and the importer's loader to
	 * FillPropertyFactory; a null result leaves the shape without a fill.
	 */
	private FillProperty getFillProperty() {
		FillPropertyFactory fillFactory = new FillPropertyFactory(pic.getContainer(), true, pic.getBSEList(),
				dataStream, docImporter.getLoader());
		return fillFactory.getFillProperty();
	}

	/**
	 * Combines rotation and flips from the drawing records with the twip size from the PICF
	 * header, and always marks the shape inline with inline wrapping.
	 */
	private TransformProperty getTransformProperty() {
		TransformProperty.Builder transformProperty = new TransformProperty.Builder();

		OliveArtContainer container = pic.getContainer();
		OliveArtOPT opt = container.getOPTfromSpContainer();
		double rotate = 0;
		if (opt != null) {
			// Rotation stays 0 when the container has no OPT record.
			rotate = DocShapeUtils.getRotation(opt);
		}
		boolean isHorizontalFlip = false;
		boolean isVerticalFlip = false;

		OliveArtSp spContainer = container.getSpFromSpContainer();
		if (spContainer != null) {
			isHorizontalFlip = spContainer.isFlipHoriz();
			isVerticalFlip = spContainer.isFlipVert();
		}

		// a single flip mirrors the direction of rotation
		if (isHorizontalFlip) {
			// With only one flip, 30 degrees becomes 330; with both flips the turn is left as is.
			// A zero rotation with a single flip becomes 360.
			if (!isVerticalFlip) {
				rotate = 360 - rotate;
			}
		} else if (isVerticalFlip) {
			rotate = 360 - rotate;
		}

		// Without a PICF header, width and height stay 0, and so do the offsets after any swap.
		long width = 0;
		long height = 0;
		if (pic != null && pic.getPicf() != null) {
			PICF picf = pic.getPicf();
			width = Math.round(picf.getWidthInTwips());
			height = Math.round(picf.getHeightInTwips());
		}

		// need fix offsets when rotated image for correct placing
		long offsetX = 0;
		long offsetY = 0;

		// Swaps the box when the picture lies nearer upright than flat: strictly between 45 and
		// 135 or between 225 and 315. At the exact diagonals, the flip state decides. With no
		// flips or both flips, 45 and 225 swap. With one flip, 135 and 315 swap.
		if ((45 < rotate && rotate < 135) || (225 < rotate && rotate < 315)
				|| ((isHorizontalFlip && isVerticalFlip) && (((rotate == 45) || (rotate == 225))))
				|| ((!isHorizontalFlip && !isVerticalFlip) && (((rotate == 45) || (rotate == 225))))
				|| ((isHorizontalFlip && !isVerticalFlip) && (((rotate == 135) || (rotate == 315))))
				|| ((!isHorizontalFlip && isVerticalFlip) && (((rotate == 135) || (rotate == 315))))) {

			// change the offset.
			long orginX = offsetX + width / 2;
			long orginY = offsetY + height / 2;

			// after rotated, width and height are swapped.
			long sum = width + height;
			// Swaps without a temporary. For width 2000 and height 1000, sum is 3000, height
			// becomes 2000 and width becomes 1000.
			height = sum - height;
			width = sum - height;

			// Keeps the centre fixed. In the example above the centre is (1000, 500), so the
			// offsets become (500, -500).
			offsetX = orginX - width / 2;
			offsetY = orginY - height / 2;
		}

		// Degrees are stored in 60000ths, so 90 degrees becomes 5400000 and a flipped zero
		// rotation of 360 becomes 21600000.
		transformProperty.setRotaion(DegreeProperty.create((int) Math.round(rotate * 60000)));
		transformProperty.setHorizontalFlip(BooleanProperty.create(isHorizontalFlip));
		transformProperty.setVerticalFlip(BooleanProperty.create(isVerticalFlip));
		transformProperty.setOffsetX(WidthProperty.create(2, offsetX));
		transformProperty.setOffsetY(WidthProperty.create(2, offsetY));
		transformProperty.setWidth(WidthProperty.create(2, width));
		transformProperty.setHeight(WidthProperty.create(2, height));
		transformProperty.setAroundType(EnumProperty.create(ShapeAroundType.Inline));
		transformProperty.setShapeWrap(new WrapProperty.WrapInline());
		return transformProperty.build();
	}

	/**
	 * Builds the outline from a single PICF border. With no PICF it returns an empty line. With no
	 * border it returns no fill. A None border type also gives no fill. Otherwise the line gets a
	 * solid colour and a width.
	 */
	private LineProperty getLineProperty() {
		LineProperty.Builder lineBuilder = new LineProperty.Builder();
		if (pic == null || pic.getPicf() == null) {
			return lineBuilder.build();
		}
		PICF picf = pic.getPicf();

		Brc80 brc = null;
		// Only the first border present, in the order top, left, bottom, right, is used for the
		// whole outline.
		if (picf.getBrcTop80() != null) {
			brc = picf.getBrcTop80();
		} else if (picf.getBrcLeft80() != null) {
			brc = picf.getBrcLeft80();
		} else if (picf.getBrcBottom80() != null) {
			brc = picf.getBrcBottom80();
		} else if (picf.getBrcRight80() != null) {
			brc = picf.getBrcRight80();

		}

		if (null != brc) {
			short value = brc.getBrcType();

			// The style is always set; an unrecognised value falls back to None through
			// getBrcType, while the None check below still compares the raw value.
			lineBuilder.setBorderStyle(EnumProperty.create(getBrcType(value)));
			if (BrcType.None.Value() == value) {
				lineBuilder.setFill(FillProperty.NoFill.getInstance());
				return lineBuilder.build();
			}

			// This range check relies on the numeric order of the BrcType values; values outside
			// Single to Inset keep the builder's default compound type and dash.
			if ((BrcType.Single.Value() <= value) && (value <= BrcType.Inset.Value())) {
				lineBuilder.setCompoundType(EnumProperty.create(getLineCompoundType(value)));
				lineBuilder.setDash(getLineDashProperty(value));
			}

			Integer colorValue = null;
			// Used as the line colour when no tertiary property gives one.
			ColorPropertyExt fillColor = ColorPropertyExt.DARK;

			if (pic.getContainer() != null && pic.getContainer().getTertiaryOPTfromSpContainer() != null) {
				OliveArtTertiaryOPT tertiaryOPT = pic.getContainer().getTertiaryOPTfromSpContainer();

				// border color properties, first one present wins
				OliveArtSimpleProperty p = (OliveArtSimpleProperty) tertiaryOPT
						.getOliveArtPropertyById(923);
				OliveArtSimpleProperty p1 = (OliveArtSimpleProperty) tertiaryOPT
						.getOliveArtPropertyById(924);
				OliveArtSimpleProperty p2 = (OliveArtSimpleProperty) tertiaryOPT
						.getOliveArtPropertyById(925);
				OliveArtSimpleProperty p3 = (OliveArtSimpleProperty) tertiaryOPT
						.getOliveArtPropertyById(926);
				// Colour property 923 is checked first, then 924, 925 and 926.
				if (p != null) {
					colorValue = p.getValue();
				} else if (p1 != null) {
					colorValue = p1.getValue();
				} else if (p2 != null) {
					colorValue = p2.getValue();
				} else if (p3 != null) {
					colorValue = p3.getValue();
				}

				if (colorValue != null) {
					// The raw property value goes through DocShapeUtils.getColor, and its RGB
					// becomes the line colour.
					fillColor = ColorPropertyExt.formRGBBase(DocShapeUtils.getColor(colorValue.intValue()).getRGB());
				}
			}
			lineBuilder.setFill(new FillProperty.SolidFill(fillColor));
			// Scales the border width by 12700/8, the number of EMUs in a point over eight, so a
			// width of 4 gives 6350 and 8 gives 12700.
			lineBuilder.setWidth(WidthProperty.create(3,
					Math.round(brc.getDptLineWidth() * 127.0 * 100.0 / 8.0)));
		} else {
			// No border on any side means no visible outline.
			lineBuilder.setFill(FillProperty.NoFill.getInstance());
		}

		return lineBuilder.build();
	}

	/**
	 * Any value not listed falls back to SINGLE_LINE. Double and DoubleWave give two lines, triple
	 * styles give three, and emboss, outset, engrave and inset reuse the two-weight compound
	 * types.
	 */
	private LineCompoundType getLineCompoundType(short mdLineType) {

		LineCompoundType type = LineCompoundType.SINGLE_LINE;
		if (BrcType.Single.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.Double.Value() == mdLineType) {
			type = LineCompoundType.DOUBLE_LINES;
		} else if (BrcType.ThinSingle.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.Dotted.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.Dashed.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.DotDash.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.DotDotDash.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.Triple.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_THIN_LINES;
		} else if (BrcType.ThinThickSmallGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_LINES;
		} else if (BrcType.ThickThinSmallGap.Value() == mdLineType) {
			type = LineCompoundType.THICK_THIN_LINES;
		} else if (BrcType.ThinThickThinSmallGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_THIN_LINES;
		} else if (BrcType.ThinThickMediumGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_LINES;
		} else if (BrcType.ThickThinMediumGap.Value() == mdLineType) {
			type = LineCompoundType.THICK_THIN_LINES;
		} else if (BrcType.ThinThickThinMediumGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_THIN_LINES;
		} else if (BrcType.ThinThickLargeGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_LINES;
		} else if (BrcType.ThickThinLargeGap.Value() == mdLineType) {
			type = LineCompoundType.THICK_THIN_LINES;
		} else if (BrcType.ThinThickThinLargeGap.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_THIN_LINES;
		} else if (BrcType.Wave.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.DoubleWave.Value() == mdLineType) {
			type = LineCompoundType.DOUBLE_LINES;
		} else if (BrcType.DashSmallGap.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.DashDotStroked.Value() == mdLineType) {
			type = LineCompoundType.SINGLE_LINE;
		} else if (BrcType.ThreeDEmboss.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_LINES;
		} else if (BrcType.ThreeDEngrave.Value() == mdLineType) {
			type = LineCompoundType.THICK_THIN_LINES;
		} else if (BrcType.Outset.Value() == mdLineType) {
			type = LineCompoundType.THIN_THICK_LINES;
		} else if (BrcType.Inset.Value() == mdLineType) {
			type = LineCompoundType.THICK_THIN_LINES;
		}
		return type;
	}

	/**
	 * Only Dotted, Dashed, DotDash, DotDotDash and DashSmallGap give a non-solid dash; every other
	 * value, listed or not, gives SOLID. The short border type widens to int here.
	 */
	private LineDashProperty getLineDashProperty(int mdLineType) {
		LineDashProperty type = LineDashProperty.SOLID;
		if (BrcType.Single.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.Double.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinSingle.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.Dotted.Value() == mdLineType) {
			type = LineDashProperty.SYSTEM_DOT;
		} else if (BrcType.Dashed.Value() == mdLineType) {
			type = LineDashProperty.DASH;
		} else if (BrcType.DotDash.Value() == mdLineType) {
			type = LineDashProperty.DASH_DOT;
		} else if (BrcType.DotDotDash.Value() == mdLineType) {
			type = LineDashProperty.SYSTEM_DASH_DOT_DOT;
		} else if (BrcType.Triple.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickSmallGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThickThinSmallGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickThinSmallGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickMediumGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThickThinMediumGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickThinMediumGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickLargeGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThickThinLargeGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThinThickThinLargeGap.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.Wave.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.DoubleWave.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.DashSmallGap.Value() == mdLineType) {
			type = LineDashProperty.SYSTEM_DASH;
		} else if (BrcType.DashDotStroked.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThreeDEmboss.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.ThreeDEngrave.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.Outset.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		} else if (BrcType.Inset.Value() == mdLineType) {
			type = LineDashProperty.SOLID;
		}
		return type;
	}

	/**
	 * Linear search over the BrcType constants; the first constant in declaration order whose
	 * value matches wins, and None is returned when nothing matches.
	 */
	private BrcType getBrcType(short value) {
		BrcType type = BrcType.None;
		BrcType[] values = BrcType.values();
		for (int i = 0; i != values.length; ++i) {
			BrcType t = values[i];
			if (t.Value() == value) {
				return t;
			}
		}

		return type;
	}

}
