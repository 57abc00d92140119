/*
 * Builds the fill for one drawing shape from the property records in its option tables.
 * getFillProperty builds two candidates and passes both to ShapeUtils.getFill: a picture fill
 * taken from property 260, and a fill picked by a switch on a draw type worked out from properties
 * 384, 385, 772 and 447 and the shape type. Image fills look up an entry in bseList, read a
 * DocImage from dataStream at that entry's offset, and register it with loader. The fill stores
 * the index the loader returns. Gradient fills gather color stops either from array property 407
 * or from two single colors, then add them through ShapeUtils mode helpers or directly on a
 * builder. The tertiary table's flags set the rotate and scaled booleans. The constructor sets the
 * fields once and every method reads them, so each call to getFillProperty registers its images
 * with the loader again.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtArrayProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.IDocumentLoader;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.BlipFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.LinearGradientFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.NoFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PathGradientFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PatternFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.IFillPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.ShaderTileMode;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

public class FillPropertyFactory implements IFillPropertyFactory {

	/**
	 * Shape whose main option table (getOPTfromSpContainer) and tertiary table
	 * (getTertiaryOPTfromSpContainer) supply every value read here.
	 */
	OliveArtContainer spContainer;
	/**
	 * When true, the entry index is fixed instead of coming from the property value minus one: 0
	 * in getBlipFill, and 1 in the texture, picture and pattern fills.
	 */
	boolean isInlineImage;
	/**
	 * Indexed from zero by property value minus one; if it is null or empty, every image-based
	 * method returns null.
	 */
	List<OliveArtBSE> bseList;
	/**
	 * Source that DocImage reads image data from, starting at a blip entry's offset.
	 */
	IOLEDataStream dataStream;
	/**
	 * Receives each DocImage through addImage; the int it returns is the only link a fill keeps to
	 * its image.
	 */
	IDocumentLoader loader;

	/**
	 * Stores the references as given, with no checks. A null spContainer fails only when
	 * getFillProperty first reads it.
	 */
	public FillPropertyFactory(OliveArtContainer spContainer,
			boolean isInlineImage, final List<OliveArtBSE> bseList,
			IOLEDataStream dataStream, IDocumentLoader loader) {
		this.spContainer = spContainer;
		this.isInlineImage = isInlineImage;
		this.bseList = bseList;
		this.dataStream = dataStream;
		this.loader = loader;
	}

	@Override
	public FillProperty getFillProperty() {

		// Both arguments are evaluated before ShapeUtils.getFill runs. Any image either one loads
		// is therefore already added to the loader, whichever fill is kept.
		return ShapeUtils.getFill(
				this.getBlipFill(this.spContainer.getOPTfromSpContainer()),
				this.getFillProperty(this.spContainer));
	}

	/**
	 * Returns null when opt is null, property 260 is absent, bseList is null or empty, or the
	 * index falls outside the list. For a non-inline shape a value of 3 selects bseList.get(2),
	 * while a value of 0 gives index -1 and thus null.
	 */
	private BlipFill getBlipFill(OliveArtOPT opt) {
		if (opt != null) {
			final OliveArtSimpleProperty prop = (OliveArtSimpleProperty) opt
					.getOliveArtPropertyById(260);
			if (prop != null && this.bseList != null && !this.bseList.isEmpty()) {
				int id = this.isInlineImage ? 0 : prop.getValue() - 1;
				final OliveArtBSE bse = id >= 0
						&& id <= this.bseList.size() - 1 ? this.bseList.get(id)
						: null;
				if (bse != null) {
					int offset = bse.getOffset();
					DocImage image;
					// If reading fails with an IOException, an empty DocImage is registered
					// instead, so the fill still receives a loader index.
					try {
						image = new DocImage(dataStream, offset,
								ImageSource.PictureAnchorType.Anchor);
					} catch (IOException e) {
						image = new DocImage();
					}
					final int idx = this.loader.addImage(image);
					final OliveArtSimpleProperty cropTopProp = (OliveArtSimpleProperty) opt
							.getOliveArtPropertyById(258);
					final OliveArtSimpleProperty cropLeftProp = (OliveArtSimpleProperty) opt
							.getOliveArtPropertyById(256);
					final OliveArtSimpleProperty cropRightProp = (OliveArtSimpleProperty) opt
							.getOliveArtPropertyById(259);
					final OliveArtSimpleProperty cropBottomProp = (OliveArtSimpleProperty) opt
							.getOliveArtPropertyById(257);
					// All four crop properties absent gives zero bounds. Otherwise each side is
					// handled on its own: 0 when that property is absent, else its value passed
					// through convertCropValue and rounded. Arguments go in the order top (258),
					// left (256), right (259), bottom (257).
					final PercentageBoundProperty cropFraction = cropTopProp == null
							&& cropLeftProp == null && cropRightProp == null
							&& cropBottomProp == null ? new PercentageBoundProperty(
							0, 0, 0, 0)
							: new PercentageBoundProperty((int) (cropTopProp == null ? 0L
									: Math.round(ShapeUtils
											.convertCropValue(cropTopProp
													.getValue()))),
									(int) (cropLeftProp == null ? 0L : Math
											.round(ShapeUtils
													.convertCropValue(cropLeftProp
															.getValue()))),
									(int) (cropRightProp == null ? 0L : Math
											.round(ShapeUtils
													.convertCropValue(cropRightProp
															.getValue()))),
									(int) (cropBottomProp == null ? 0L : Math
											.round(ShapeUtils
													.convertCropValue(cropBottomProp
															.getValue()))));
					// This second bound is always zero, and both the last two arguments are null,
					// so this fill carries no opacity or fore color.
					final PercentageBoundProperty cropFractionDpi = new PercentageBoundProperty(
							0, 0, 0, 0);
					return new BlipFill(IntProperty.create(idx), cropFraction,
							cropFractionDpi, null, null);
				}
				// Reached when the computed index is outside bseList.
				return null;
			}
		}
		return null;
	}

	/**
	 * Works out drawType, then dispatches on it. With no option table the result is a white solid
	 * fill. If 384 is present, its value is used directly. If 384 is absent but 385 is present,
	 * drawType stays 0, which gives a solid fill. Only when both are absent do 772, then 447, then
	 * the shape type decide.
	 */
	private FillProperty getFillProperty(final OliveArtContainer spContainer) {

		OliveArtOPT opt = spContainer.getOPTfromSpContainer();
		if (opt == null) {
			return new SolidFill(ColorPropertyExt.White);
		}
		// Starts at 0 so that every path below that does not change it ends in getSolidFill.
		int drawType = 0;
		final short shapeType = spContainer.getShapeType();

		OliveArtProperty fillTypeProp = opt.getOliveArtPropertyById(384);
		final OliveArtProperty secondFillTypeProp = opt
				.getOliveArtPropertyById(385);
		if (fillTypeProp == null) {
			if (secondFillTypeProp == null) {
				final OliveArtProperty shapeTypeProp = opt
						.getOliveArtPropertyById(772);
				if (shapeTypeProp != null) {
					// A value of 8 or 9 keeps drawType 0 (solid fill). Any other value sends the
					// switch to its default white fill.
					if (9 != shapeTypeProp.getValue()
							&& 8 != shapeTypeProp.getValue()) {
						drawType = -1;
					}
				} else {
					final OliveArtProperty drawAreaProp = opt
							.getOliveArtPropertyById(447);
					if (drawAreaProp != null) {
						// Trace of the two bits: with both 0x100000 and 0x10 set, drawType stays
						// 0; with 0x100000 set and 0x10 clear, NoFill is returned; with 0x100000
						// clear, drawType becomes -1 whatever 0x10 is. So 0x100010 gives solid,
						// 0x100000 gives NoFill and 0x10 gives -1.
						if ((drawAreaProp.getValue() & 0x100000) == 0
								|| (drawAreaProp.getValue() & 0x10) == 0) {
							if ((drawAreaProp.getValue() & 0x100000) != 0
									&& (drawAreaProp.getValue() & 0x10) == 0) {
								return FillProperty.NoFill.getInstance();
							}
							drawType = -1;
						}
					} else {
						// Only reached when 772 and 447 are both absent. Shape types 19 and 75 get
						// NoFill, and all others get the default white fill.
						if (19 == shapeType || 75 == shapeType) {
							return FillProperty.NoFill.getInstance();
						}
						drawType = -1;
					}
				}
			}
		} else {
			drawType = fillTypeProp.getValue();
		}

		FillProperty fill;
		// 0 is solid, 1 pattern, 2 texture, 3 picture, 4 and 7 both linear gradient, 5 rectangle
		// path gradient, 6 path gradient with a shape-dependent shade type. Every other value,
		// including -1, goes to default.
		switch (drawType) {
		case 0:
			fill = this.getSolidFill(opt);
			break;
		case 1:
			fill = this.getPatternFill(opt);
			break;
		case 2:
			fill = this.getTextrueFill(opt);
			break;
		case 3:
			fill = this.getPictureFill(opt);
			break;
		case 4:
			final FillProperty.LinearGradientFill veticalGradientFill = this
					.getLinearGradientFill(spContainer);
			fill = veticalGradientFill;
			break;
		case 5:
			final FillProperty.PathGradientFill recGradientFill = this
					.getPathGradientFill(opt,
							PathShadeType.Rectangle, 5);
			fill = recGradientFill;
			break;
		case 6:
			// The shade type for this gradient comes from shapeType through
			// ShapeUtils.getCenterPathShadeType, not from a fill property.
			final PathShadeType circleCenter = ShapeUtils
					.getCenterPathShadeType(shapeType);
			final FillProperty.PathGradientFill circleGradientFill = this
					.getPathGradientFill(opt, circleCenter,
							6);
			fill = circleGradientFill;
			break;
		case 7:
			final FillProperty.LinearGradientFill flowerGradFill = this
					.getLinearGradientFill(spContainer);
			fill = flowerGradFill;
			break;
		default:
			// Opacity comes from property 386 and is applied only when that property exists;
			// otherwise this is plain opaque white.
			final OliveArtProperty solidfillfb = opt
					.getOliveArtPropertyById(386);
			final int fbOpacity = DocShapeUtils.getOpacity(opt, (short) 386);
			if (solidfillfb != null) {
				fill = new SolidFill(ColorPropertyExt.White,
						PercentageProperty.create(fbOpacity));
				break;
			}
			fill = new SolidFill(ColorPropertyExt.White);
			break;
		}
		// The image and gradient methods can return null, so rotate is set only when a fill was
		// produced. A null result is passed on to ShapeUtils.getFill as is.
		if (fill != null) {
			fill.setRotate(this.isRotate(spContainer));
		}
		return fill;
	}

	/**
	 * Looks up an image through property 390, with inline index 1 rather than 0. It returns null
	 * under the same conditions as getBlipFill. The tile is fixed: top-left alignment, no flip,
	 * 100 percent scale in both directions, zero offsets.
	 */
	private BlipFill getTextrueFill(OliveArtOPT opt) {
		final OliveArtProperty prop = opt.getOliveArtPropertyById(390);
		if (prop != null && this.bseList != null && !this.bseList.isEmpty()) {
			final int id = this.isInlineImage ? 1 : prop.getValue() - 1;
			final OliveArtBSE bse = id >= 0
					&& id <= this.bseList.size() - 1 ? this.bseList.get(id)
					: null;
			if (bse != null) {
				final int offset = bse.getOffset();
				DocImage image;
				try {
					image = new DocImage(dataStream, offset,
							ImageSource.PictureAnchorType.Anchor);
				} catch (IOException e) {
					image = new DocImage();
				}
				final int idx = this.loader.addImage(image);
				final PercentageBoundProperty cropFraction = new PercentageBoundProperty(
						0, 0, 0, 0);
				final EnumProperty<RectangleAlignment> align = EnumProperty
						.create(RectangleAlignment.TopLeft);
				final EnumProperty<TileFlipEnum> flip = EnumProperty
						.create(TileFlipEnum.None);
				final PercentageProperty sx = PercentageProperty.HUNDRED;
				final PercentageProperty sy = PercentageProperty.HUNDRED;
				final WidthProperty tx = WidthProperty.create(2, 0L);
				final WidthProperty ty = WidthProperty.create(2, 0L);
				final TileProperty tile = new TileProperty(align, flip,
						sx, sy, tx, ty);
				// foreColor stays null if 385 is absent or DocShapeUtils.getColor returns null for
				// its value.
				final OliveArtSimpleProperty fillFColorPro = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(385);
				ColorPropertyExt foreColor = null;
				if (fillFColorPro != null) {
					final Color color = DocShapeUtils
							.getColor(fillFColorPro.getValue());
					if (color != null) {
						foreColor = ColorPropertyExt
								.formRGBBase(color.getRGB());
					}
				}
				final OliveArtProperty opacityProp = opt
						.getOliveArtPropertyById(386);
				// The opacity is computed whether or not 386 exists, but it is attached only when
				// it does; otherwise the opacity argument is null.
				final int solidfillOpacity = DocShapeUtils.getOpacity(opt,
						(short) 386);
				if (opacityProp != null) {
					final PercentageProperty opacity = PercentageProperty
							.create(solidfillOpacity);
					return new BlipFill(IntProperty.create(idx), cropFraction, tile,
							opacity, foreColor);
				}
				return new BlipFill(IntProperty.create(idx), cropFraction, tile,
						null, foreColor);
			}
			return null;
		}
		return null;
	}

	/**
	 * Looks up the image, fore color and opacity the same way as getTextrueFill. The difference is
	 * that the fourth argument is a zero crop bound rather than a tile.
	 */
	private BlipFill getPictureFill(OliveArtOPT opt) {
		final OliveArtSimpleProperty FFillProp = (OliveArtSimpleProperty) opt
				.getOliveArtPropertyById(390);
		if (FFillProp != null && this.bseList != null
				&& !this.bseList.isEmpty()) {
			final int bseID = this.isInlineImage ? 1 : FFillProp.getValue() - 1;
			final OliveArtBSE bse = bseID >= 0
					&& bseID <= this.bseList.size() - 1 ? this.bseList
					.get(bseID) : null;
			if (bse != null) {
				final int foffset = bse.getOffset();
				DocImage image;
				try {
					image = new DocImage(dataStream, foffset,
							ImageSource.PictureAnchorType.Anchor);
				} catch (IOException e) {
					image = new DocImage();
				}
				final int idx = this.loader.addImage(image);
				final PercentageBoundProperty cropFraction = new PercentageBoundProperty(
						0, 0, 0, 0);
				final PercentageBoundProperty cropFractionDpi = new PercentageBoundProperty(
						0, 0, 0, 0);
				final OliveArtSimpleProperty fillFColorPro = (OliveArtSimpleProperty) opt
						.getOliveArtPropertyById(385);
				ColorPropertyExt foreColor = null;
				if (fillFColorPro != null) {
					final Color color = DocShapeUtils
							.getColor(fillFColorPro.getValue());
					if (color != null) {
						foreColor = ColorPropertyExt
								.formRGBBase(color.getRGB());
					}
				}
				final OliveArtProperty opacityProp = opt
						.getOliveArtPropertyById(386);
				final int solidfillOpacity = DocShapeUtils.getOpacity(opt,
						(short) 386);
				if (opacityProp != null) {
					final PercentageProperty opacity = PercentageProperty
							.create(solidfillOpacity);
					return new BlipFill(IntProperty.create(idx), cropFraction,
							cropFractionDpi, opacity, foreColor);
				}
				return new BlipFill(IntProperty.create(idx), cropFraction,
						cropFractionDpi, null, foreColor);
			}
			return null;
		}
		return null;
	}

	private FillProperty getSolidFill(OliveArtOPT opt) {

		// A null color from DocShapeUtils.getFillColor makes the shape unfilled rather than
		// defaulting to white.
		Color color = DocShapeUtils.getFillColor(opt);
		if (color == null)
			return NoFill.getInstance();

		OliveArtProperty solidfillfb = opt.getOliveArtPropertyById(386);
		int fbOpacity = DocShapeUtils.getOpacity(opt, (short) 386);

		// Opacity is attached only when property 386 exists.
		if (solidfillfb != null) {
			return new SolidFill(
					ColorPropertyExt.formRGBBase(color.getRGB()),
					new PercentageProperty(fbOpacity));
		} else {
			return new SolidFill(ColorPropertyExt.formRGBBase(color
					.getRGB()));
		}
	}

	/**
	 * Uses the image found through property 390 (inline index 1) as the pattern image. Background
	 * color comes from 387 and foreground color from 385, each white when its property is absent.
	 * Returns null if no image entry resolves.
	 */
	private PatternFill getPatternFill(OliveArtOPT opt) {
		final OliveArtProperty prop = opt.getOliveArtPropertyById(390);
		if (prop != null && this.bseList != null && !this.bseList.isEmpty()) {
			final int id = this.isInlineImage ? 1 : prop.getValue() - 1;
			final OliveArtBSE bse = id >= 0
					&& id <= this.bseList.size() - 1 ? this.bseList.get(id)
					: null;
			if (bse != null) {
				final int offset = bse.getOffset();
				DocImage image;
				try {
					image = new DocImage(dataStream, offset,
							ImageSource.PictureAnchorType.Anchor);
				} catch (IOException e) {
					image = new DocImage();
				}
				final int idx = this.loader.addImage(image);
				final IntProperty foregroundImage = IntProperty.create(idx);
				final OliveArtProperty fillBackPro = opt
						.getOliveArtPropertyById(387);
				final OliveArtProperty backColorPro = opt
						.getOliveArtPropertyById(385);
				final ColorPropertyExt backgroundColor = fillBackPro == null ? ColorPropertyExt.White
						: ColorPropertyExt.formRGBBase(DocShapeUtils.getColor(
								fillBackPro.getValue()).getRGB());
				final ColorPropertyExt foregroundColor = backColorPro == null ? ColorPropertyExt.White
						: ColorPropertyExt.formRGBBase(DocShapeUtils.getColor(
								backColorPro.getValue()).getRGB());
				final OliveArtProperty opacityProp = opt
						.getOliveArtPropertyById(386);
				final int solidfillOpacity = DocShapeUtils.getOpacity(opt,
						(short) 386);
				// Same opacity rule as the other fills: included only when 386 is present.
				return opacityProp != null ? new PatternFill(
						foregroundImage, backgroundColor, foregroundColor,
						PercentageProperty.create(solidfillOpacity))
						: new PatternFill(foregroundImage,
								backgroundColor, foregroundColor, null);
			}
			return null;
		}
		return null;
	}

	/**
	 * Reads the option table again from the container without a null check. It is only called from
	 * getFillProperty, after the table has been found to be non-null.
	 */
	private LinearGradientFill getLinearGradientFill(
			OliveArtContainer spContainer) {
		final OliveArtOPT opt = spContainer.getOPTfromSpContainer();
		final LinearGradientFill.Builder builder = new LinearGradientFill.Builder();
		final OliveArtArrayProperty fillShadeColorPro = (OliveArtArrayProperty) opt
				.getOliveArtPropertyById(407);
		// Index 0 is the start opacity (property 386) and index 1 the end opacity (property 388).
		// Both the stop alphas and the mode helpers use them.
		final int[] opacityArr = new int[2];
		opacityArr[0] = DocShapeUtils.getOpacity(opt, (short) 386);
		opacityArr[1] = DocShapeUtils.getOpacity(opt, (short) 388);

		int size = 0;
		float[] mPositions = null;
		int[] mColors = null;
		// The two-color path runs when 407 is absent or empty. Color 0 comes from 385 and color 1
		// from 387, at positions 0 and 1, with -1 standing in for a missing property. If 412 is
		// present the type is OneColor, and when bit 0x8 of 412 is set, color 1 is instead derived
		// by getWordColor from color 0 and the value of 387.
		if (fillShadeColorPro == null || fillShadeColorPro.getComplexIsEmpty()) {
			final OliveArtProperty fillFColorPro = opt
					.getOliveArtPropertyById(385);
			final OliveArtProperty fillBackPro = opt
					.getOliveArtPropertyById(387);
			size = 2;
			mColors = new int[2];
			mPositions = new float[2];
			final OliveArtProperty fillShadePro = opt
					.getOliveArtPropertyById(412);
			if (fillShadePro != null) {
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.OneColor));
				if ((fillShadePro.getValue() & 0x8) != 0x0) {
					mColors[0] = fillFColorPro == null ? -1
							: DocShapeUtils.getColor(fillFColorPro.getValue())
									.getRGB();
					mColors[1] = fillBackPro != null ? DocShapeUtils
							.getWordColor(mColors[0], fillBackPro.getValue())
							: -1;
				} else {
					mColors[0] = fillFColorPro == null ? -1
							: DocShapeUtils.getColor(fillFColorPro.getValue())
									.getRGB();
					final OliveArtProperty o = fillBackPro;
					mColors[1] = ((o != null) ? DocShapeUtils.getColor(o
							.getValue()).getRGB() : -1);
				}
			} else {
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.TwoColors));
				mColors[0] = fillFColorPro == null ? -1
						: DocShapeUtils.getColor(fillFColorPro.getValue())
								.getRGB();
				final OliveArtProperty object = fillBackPro;
				mColors[1] = ((object != null) ? DocShapeUtils.getColor(object
						.getValue()).getRGB() : -1);
			}
			mPositions[0] = 0.0f;
			mPositions[1] = 1.0f;
		} else {
			// Each array element holds a little-endian color int in bytes 0 to 3 and a position in
			// bytes 4 to 7, divided by 65536. So a position of 32768 gives 0.5 and 65536 gives
			// 1.0.
			builder.setGradientColorType(EnumProperty
					.create(GradientColorType.PresetColors));
			builder.setFillOpacity(PercentageProperty.create(opacityArr[0]));
			final int fillShadeNum = fillShadeColorPro
					.getNumberOfElementsInArray();
			mColors = new int[fillShadeNum];
			mPositions = new float[fillShadeNum];
			for (int i = 0; i < fillShadeNum; ++i) {
				final byte[] array = fillShadeColorPro.getElement(i);
				final int color = LittleEndian.getInt(array, 0);
				final int tempPos = LittleEndian.getInt(array, 4);
				final float pos = tempPos / 65536.0f;
				mColors[i] = DocShapeUtils.getColor(color).getRGB();
				mPositions[i] = pos;
			}
			size = fillShadeNum;
		}
		ColorPropertyExt startColor = null;
		ColorPropertyExt endColor = null;

		// size is 0 only when the array reports zero elements, and then the method returns null.
		if (size > 0) {

			final int degree = DocShapeUtils.getFillAngle(opt);
			final OliveArtProperty fillFocusPro = opt
					.getOliveArtPropertyById(396);

			if (fillFocusPro != null) {
				builder.setFocus(IntProperty
						.create(fillFocusPro.getValue()));
			}

			// positions receives the RGB ints and colorList the stop positions times 100000 (0.5
			// becomes 50000). They are passed to the mode helpers in that order.
			final List<Integer> positions = new ArrayList<Integer>();
			final List<Float> colorList = new ArrayList<Float>();

			// Exactly two colors become start and end colors with alpha filters. More than two
			// fill the lists. With a one-element array neither block runs, so the helpers get
			// empty lists.
			if (2 == size) {
				final int startRgb = mColors[0];
				final int endRgb = mColors[1];
				startColor = ColorPropertyExt.formRGBBase(startRgb,
						ImmutableList.of(
								new AlphaColorFilter(opacityArr[0])));
				endColor = ColorPropertyExt.formRGBBase(endRgb,
						ImmutableList.of(
								new AlphaColorFilter(opacityArr[1])));
			} else if (2 < size) {
				for (int j = 0; j != size; ++j) {
					final int TempColor = mColors[j];
					positions.add(TempColor);
					colorList.add(mPositions[j] * 100000.0f);
				}
			}
			// The angle from getFillAngle together with focus property 396 picks the helper. For
			// 90 degrees and any angle not listed: focus 100 gives first, no focus second, 50
			// third, -50 fourth. For 0, 45 and 315: 100 gives first, none second, -50 third, 50
			// fourth. Any other focus value calls no helper, so no stops are added.
			if (90 == degree) {
				if (fillFocusPro != null && 100 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.firstMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.firstMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro == null) {
					if (2 == size) {
						ShapeUtils.secondMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.secondMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null && 50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.thirdMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.thirdMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& -50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.fourthMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.fourthMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				}
			} else if (degree == 0) {
				if (fillFocusPro != null && 100 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.firstMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.firstMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro == null) {
					if (2 == size) {
						ShapeUtils.secondMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.secondMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& -50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.thirdMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.thirdMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& 50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.fourthMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.fourthMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				}
			} else if (45 == degree) {
				if (fillFocusPro != null && 100 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.firstMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.firstMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro == null) {
					if (2 == size) {
						ShapeUtils.secondMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.secondMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& -50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.thirdMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.thirdMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& 50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.fourthMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.fourthMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				}
			} else if (315 == degree) {
				if (fillFocusPro == null) {
					if (2 == size) {
						ShapeUtils.secondMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.secondMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& 100 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.firstMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.firstMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null
						&& -50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.thirdMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.thirdMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				} else if (fillFocusPro != null && 50 == fillFocusPro.getValue()) {
					if (2 == size) {
						ShapeUtils.fourthMode_OneOrTwo(startColor, endColor,
								builder);
					} else {
						ShapeUtils.fourthMode(positions, opacityArr[0],
								opacityArr[1], colorList, builder);
					}
				}
			} else if (fillFocusPro != null && 100 == fillFocusPro.getValue()) {
				if (2 == size) {
					ShapeUtils.firstMode_OneOrTwo(startColor, endColor, builder);
				} else {
					ShapeUtils.firstMode(positions, opacityArr[0],
							opacityArr[1], colorList, builder);
				}
			} else if (fillFocusPro == null) {
				if (2 == size) {
					ShapeUtils.secondMode_OneOrTwo(startColor, endColor,
							builder);
				} else {
					ShapeUtils.secondMode(positions, opacityArr[0],
							opacityArr[1], colorList, builder);
				}
			} else if (fillFocusPro != null && 50 == fillFocusPro.getValue()) {
				if (2 == size) {
					ShapeUtils.thirdMode_OneOrTwo(startColor, endColor, builder);
				} else {
					ShapeUtils.thirdMode(positions, opacityArr[0],
							opacityArr[1], colorList, builder);
				}
			} else if (fillFocusPro != null && -50 == fillFocusPro.getValue()) {
				if (2 == size) {
					ShapeUtils
							.fourthMode_OneOrTwo(startColor, endColor, builder);
				} else {
					ShapeUtils.fourthMode(positions, opacityArr[0],
							opacityArr[1], colorList, builder);
				}
			}
			// The angle is stored times 60000, so 45 degrees becomes 2700000. Scaling comes from
			// the tertiary flags, and the tile mode is always Clamp.
			builder.setDegree(new DegreeProperty(degree * 60000));
			builder.setScaled(this.isScaled(spContainer));
			builder.setTileMode(EnumProperty
					.create(ShaderTileMode.Clamp));
			return builder.build();
		}
		return null;
	}

	/**
	 * opt is null-checked only when reading 407. The two-color branch and the later reads use it
	 * directly, so callers must pass a non-null table, as getFillProperty does.
	 */
	private PathGradientFill getPathGradientFill(final OliveArtOPT opt,
			final PathShadeType center, int drawType) {
		final PathGradientFill.Builder builder = new PathGradientFill.Builder();
		OliveArtArrayProperty fillShadeColorPro = null;
		if (opt != null) {
			fillShadeColorPro = (OliveArtArrayProperty) opt
					.getOliveArtPropertyById(407);
		}
		final int[] opacityArr = { DocShapeUtils.getOpacity(opt, (short)386),  DocShapeUtils.getOpacity(opt, (short)388)};
		int size = 0;
		float[] mPositions = null;
		int[] mColors = null;
		// Gathers colors exactly as getLinearGradientFill does: two colors from 385 and 387 (with
		// the same 412 rules), or preset stops decoded from 407.
		if (fillShadeColorPro == null || fillShadeColorPro.getComplexIsEmpty()) {
			final OliveArtProperty fillFColorPro = opt
					.getOliveArtPropertyById(385);
			final OliveArtProperty fillBackPro = opt
					.getOliveArtPropertyById(387);
			size = 2;
			mColors = new int[2];
			mPositions = new float[2];
			final OliveArtProperty fillShadePro = opt
					.getOliveArtPropertyById(412);
			if (fillShadePro != null) {
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.OneColor));
				if ((fillShadePro.getValue() & 0x8) != 0x0) {
					mColors[0] = fillFColorPro == null ? -1
							: DocShapeUtils.getColor(fillFColorPro.getValue())
									.getRGB();
					mColors[1] = fillBackPro != null ? DocShapeUtils
							.getWordColor(mColors[0], fillBackPro.getValue())
							: -1;
				}
				else {
					mColors[0] = fillFColorPro == null ? -1
							: DocShapeUtils.getColor(fillFColorPro.getValue())
									.getRGB();
					final OliveArtProperty o = fillBackPro;
					mColors[1] = ((o != null) ? DocShapeUtils.getColor(o
							.getValue()).getRGB() : -1);
				}
			}
			else {
				builder.setGradientColorType(EnumProperty.create(GradientColorType.TwoColors));
				mColors[0] = fillFColorPro == null ? -1
						: DocShapeUtils.getColor(fillFColorPro.getValue())
								.getRGB();
				final OliveArtProperty object = fillBackPro;
				mColors[1] = ((object != null) ? DocShapeUtils.getColor(object
						.getValue()).getRGB() : -1);
			}
			mPositions[0] = 0.0f;
			mPositions[1] = 1.0f;
		}
		else {
			builder.setGradientColorType(EnumProperty.create(GradientColorType.PresetColors));
			builder.setFillOpacity(PercentageProperty.create(opacityArr[0]));
			final int fillShadeNum = fillShadeColorPro.getNumberOfElementsInArray();
			mColors = new int[fillShadeNum];
			mPositions = new float[fillShadeNum];
			for (int i = 0; i != fillShadeNum; ++i) {
				final byte[] array = fillShadeColorPro.getElement(i);
				final int color = LittleEndian.getInt(array, 0);
				final int tempPos = LittleEndian.getInt(array, 4);
				final float pos = tempPos / 65536.0f;
				mColors[i] = DocShapeUtils.getColor(color).getRGB();
				mPositions[i] = pos;
			}
			size = fillShadeNum;
		}
		ColorPropertyExt startColor = null;
		ColorPropertyExt endColor = null;
		if (size > 0) {
			// With focus 396 present, stops are added only when its value is 100; any other focus
			// value leaves the builder without stops. With 396 absent, the stops are mirrored
			// instead: multi-stop positions become 100000 minus p times 100000, and the two-color
			// case puts color 1 at 0 and color 0 at 100000.
			final OliveArtProperty focusX = opt.getOliveArtPropertyById(396);
			if (focusX != null) {
				final int foucs = focusX.getValue();
				builder.setFocus(IntProperty.create(foucs));
				if (100 == foucs) {
					if (2 != size) {
						int tempColor = -1;
						for (int j = 0; j != size; ++j) {
							builder.addStopPosition(mPositions[j] * 1000.0f * 100.0f);
							// Alpha runs from opacityArr[1] at position 0 toward opacityArr[0] at
							// position 1. With opacities {20, 80} and position 0.25 it is round(80
							// - 60 * 0.25) = 65. The two-color case just below instead gives the
							// stop at position 0 opacityArr[0].
							tempColor = Math.round(opacityArr[1] - (opacityArr[1] - opacityArr[0]) * mPositions[j]);
							startColor = ColorPropertyExt.formRGBBase(mColors[j],
									ImmutableList.of(new AlphaColorFilter(tempColor)));
							builder.addStopColor(startColor);
						}
					} else {
						builder.addStopPosition(mPositions[0] * 1000.0f * 100.0f);
						builder.addStopPosition(mPositions[1] * 1000.0f * 100.0f);
						builder.addStopColor(ColorPropertyExt.formRGBBase(mColors[0],
								ImmutableList.of(new AlphaColorFilter(opacityArr[0]))));
						builder.addStopColor(ColorPropertyExt.formRGBBase(mColors[1],
								ImmutableList.of(new AlphaColorFilter(opacityArr[1]))));
					}
				}
			}
			else {
				if (2 != size) {
					int tempColor2 = -1;
					for (int j = 0; j != size; ++j) {
						// Mirroring example: position 0.25 is added as 100000 - 25000 = 75000.
						builder.addStopPosition(100000.0f - mPositions[j] * 1000.0f * 100.0f);
						tempColor2 = Math.round(opacityArr[1] - (opacityArr[1] - opacityArr[0]) * mPositions[j]);
						endColor = ColorPropertyExt.formRGBBase(mColors[j],
								ImmutableList.of(new AlphaColorFilter(tempColor2)));
						builder.addStopColor(endColor);
					}
				}
				else {
					builder.addStopPosition(mPositions[0] * 1000.0f * 100.0f);
					builder.addStopPosition(mPositions[1] * 1000.0f * 100.0f);
					builder.addStopColor(ColorPropertyExt.formRGBBase(mColors[1],
							ImmutableList.of(new AlphaColorFilter(opacityArr[1]))));
					builder.addStopColor(ColorPropertyExt.formRGBBase(mColors[0],
							ImmutableList.of(new AlphaColorFilter(opacityArr[0]))));
				}
			}
			// Only presence of 397 to 400 matters, never their values. None present gives 0,0,1,1
			// (left, top, right, bottom). Only 397 and 399 gives 1,0,0,1. Only 398 and 400 gives
			// 0,1,1,0. All four gives 0.5 each for drawType 6, and 1,1,0,0 for drawType 5. Any
			// other combination leaves all four at 0.
			float topRatio = 0.0f;
			float bottomRatio = 0.0f;
			float leftRatio = 0.0f;
			float rightRatio = 0.0f;
			final OliveArtProperty l = opt.getOliveArtPropertyById(397);
			final OliveArtProperty t = opt.getOliveArtPropertyById(398);
			final OliveArtProperty r = opt.getOliveArtPropertyById(399);
			final OliveArtProperty b = opt.getOliveArtPropertyById(400);
			if (l == null && t == null && r == null && b == null) {
				leftRatio = 0.0f;
				topRatio = 0.0f;
				rightRatio = 1.0f;
				bottomRatio = 1.0f;
			} else if (l != null && t == null && r != null && b == null) {
				leftRatio = 1.0f;
				topRatio = 0.0f;
				rightRatio = 0.0f;
				bottomRatio = 1.0f;
			}
			else if (l == null && t != null && r == null && b != null) {
				leftRatio = 0.0f;
				topRatio = 1.0f;
				rightRatio = 1.0f;
				bottomRatio = 0.0f;
			}
			else if (l != null && t != null && r != null && b != null) {
				if (6 == drawType) {
					leftRatio = rightRatio = topRatio = bottomRatio = 0.5f;
				}
				else if (5 == drawType) {
					leftRatio = 1.0f;
					topRatio = 1.0f;
					rightRatio = 0.0f;
					bottomRatio = 0.0f;
				}
			}
			// Each ratio is scaled by 100000 and truncated to int, so 0.5 becomes 50000.
			builder.setLeftOffset(PercentageProperty.create((int)(leftRatio * 1000.0f * 100.0f)));
			builder.setTopOffset(PercentageProperty.create((int)(topRatio * 1000.0f * 100.0f)));
			builder.setRightOffset(PercentageProperty.create((int)(rightRatio * 1000.0f * 100.0f)));
			builder.setBottomOffset(PercentageProperty.create((int)(bottomRatio * 1000.0f * 100.0f)));
			// The shade type is Rectangle for drawType 5 and the shape-dependent type for 6, as
			// passed in by getFillProperty.
			builder.setShadeType(EnumProperty.create(center));
			builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));
			return builder.build();
		}
		return null;
	}

	/**
	 * Returns true only when tertiary property 447 has both 0x200000 and 0x20 set. For example
	 * 0x200020 gives true, while 0x200000 gives false.
	 */
	private BooleanProperty isRotate(OliveArtContainer spContainer) {
		// default value is false
		final OliveArtTertiaryOPT tertiaryOPT = spContainer.getTertiaryOPTfromSpContainer();
		OliveArtSimpleProperty table = null;
		boolean flag = false;
		if (tertiaryOPT != null) {
			table = (OliveArtSimpleProperty) tertiaryOPT
					.getOliveArtPropertyById(447);
			if (table != null && (table.getValue() & 0x200000) != 0
					&& (table.getValue() & 0x20) != 0) {
				flag = true;
			}
		}
		return BooleanProperty.create(flag);
	}

	/**
	 * Returns true when tertiary property 447 has 0x400000 set and 0x40 clear. For example
	 * 0x400000 gives true and 0x400040 gives false; an absent table or property gives false.
	 */
	private BooleanProperty isScaled(OliveArtContainer spContainer) {
		// default value is false
		final OliveArtTertiaryOPT tertiaryOPT = spContainer.getTertiaryOPTfromSpContainer();
		OliveArtSimpleProperty table = null;
		boolean flag = false;
		if (tertiaryOPT != null) {
			table = (OliveArtSimpleProperty) tertiaryOPT
					.getOliveArtPropertyById(447);
			if (table != null && (table.getValue() & 0x400000) != 0
					&& (table.getValue() & 0x40) == 0) {
				flag = true;
			}
		}
		return BooleanProperty.create(flag);
	}
}
