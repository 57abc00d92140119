/*
 * Builds the document-model fill for a VML shape from its imagedata, its filled flag, its fill
 * element and its fillcolor. The public getFillProperty builds an optional picture part from the
 * imagedata and a main fill chosen by the fill element's type: none, solid, linear or radial
 * gradient, framed picture, tiled texture or pattern. It then merges the two through
 * ShapeUtils.getFill. Both gradient builders follow the same steps: derive two end colors,
 * optionally darkened, lightened or made transparent, and taking shade and tint from DrawingML
 * gradient stops when those exist; parse any preset color stops; then hand the stops to one of the
 * ShapeUtils mode helpers. Framed, tiled and pattern fills register their image with the document,
 * and when that registration fails the fill falls back to a solid fill. All fields are set in the
 * constructor and are only read afterwards.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.opc.dml.CT_GradientStop;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.DarkenColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightenColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.DegreeProperty;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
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

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

/**
 * Holds the inputs of one shape and computes its fill on demand. Each call to getFillProperty
 * repeats the whole computation, including the calls to addImage on the document.
 */
public class FillPropertyFactory implements IFillPropertyFactory {

	/**
	 * Read only by getBlipFill; the other fields feed the fill chosen by the private
	 * getFillProperty.
	 */
	CT_ImageData ct_imageData;
	IDocxDocument docx;
	/**
	 * Compared against 19 and 75: for these two shape types, a missing filled flag already means
	 * no fill.
	 */
	short shapeType;
	/**
	 * Only its first character is read: any value starting with f or F turns the fill off,
	 * whatever the fill element says.
	 */
	String filled;
	CT_Fill ct_fill;
	String fillcolor;
	/**
	 * Shade type for radial gradients whose focusposition is exactly .5,.5; every other radial
	 * gradient gets PathShadeType.Rectangle.
	 */
	PathShadeType centerPathShadeType;
	/**
	 * Gives access to the DrawingML shape whose gradient stop list supplies shade and tint for the
	 * gradient colors; may be null, and each step of the chain is null-checked before use.
	 */
	ExtractGfxData extractGfxData;

	/**
	 * Stores the inputs unchanged and computes nothing. ct_fill and fillcolor may be null; docx is
	 * needed only when an image has to be added.
	 */
	public FillPropertyFactory(IDocxDocument docx, CT_ImageData ct_imageData, short shapeType, String filled,
			CT_Fill ct_fill, String fillcolor, PathShadeType centerPathShadeType,ExtractGfxData extractGfxData) {
		super();
		this.docx = docx;
		this.ct_imageData = ct_imageData;
		this.shapeType = shapeType;
		this.filled = filled;
		this.ct_fill = ct_fill;
		this.fillcolor = fillcolor;
		this.centerPathShadeType = centerPathShadeType;
		this.extractGfxData = extractGfxData;
	}

	/**
	 * Java evaluates the arguments left to right, so the imagedata image is added to the document
	 * before any image of the fill element. The picture part is null when the shape has no
	 * imagedata id.
	 */
	@Override
	public FillProperty getFillProperty() {
		return ShapeUtils.getFill(getBlipFill(ct_imageData, docx),
				getFillProperty(docx, shapeType, filled, ct_fill, fillcolor,
						centerPathShadeType, PathShadeType.Rectangle,extractGfxData));
	}

	/**
	 * Turns the shape's imagedata into a BlipFill with the picture index and the crop of each
	 * side.
	 */
	private FillProperty.BlipFill getBlipFill(CT_ImageData imageData,
			IDocxDocument document) {

		// With no imagedata or no relationship id there is no picture part, and the document is
		// not touched.
		if (imageData == null || imageData.id2 == null)
			return null;
		// Stays -1 when addImage throws, because the exception is swallowed; unlike the
		// fill-element images, the BlipFill is still built with that index.
		int picIndex = -1;
		try {
			picIndex = document.addImage(imageData.id2);
		} catch (OOXMLException e) {
		}
		// Each crop side defaults to 0. Otherwise getCropValue converts it and Math.round rounds
		// it to the nearest whole number before the int cast, so a converted 12.5 becomes 13 and
		// 12.4 becomes 12.
		int left = imageData.cropleft == null ? 0 : (int) Math.round(DocxShapeUtils
				.getCropValue(imageData.cropleft));
		int top = imageData.croptop == null ? 0 : (int) Math.round(DocxShapeUtils
				.getCropValue(imageData.croptop));
		int right = imageData.cropright == null ? 0 : (int) Math.round(DocxShapeUtils
				.getCropValue(imageData.cropright));
		int bottom = imageData.cropbottom == null ? 0 : (int) Math.round(DocxShapeUtils
				.getCropValue(imageData.cropbottom));
		// The second bound is all zeros, so the crop is the only thing that varies; the
		// transparency and color arguments are left null.
		return new FillProperty.BlipFill(IntProperty.create(picIndex),
				new PercentageBoundProperty(left, top, right, bottom),
				new PercentageBoundProperty(0, 0, 0, 0), null, null);
	}

	/**
	 * Chooses the fill kind in a fixed order: first the off switch, then the type of the fill
	 * element, then a solid fallback for any null result. Last, it sets the rotate flag on
	 * whatever fill was chosen.
	 */
	private FillProperty getFillProperty(IDocxDocument document,
			short shapeType, String filled, CT_Fill ct_fill, String fillcolor,
			PathShadeType centerPathShadeType,
			PathShadeType rectanglePathShadeType,ExtractGfxData extractGfxData) {
		FillProperty fill;

		// An explicit filled value that does not start with f still fills shape types 19 and 75,
		// because the type test applies only when filled is null.
		if ((filled != null && filled.toLowerCase().substring(0, 1)
				.equals("f"))
				|| (19 == shapeType && filled == null)
				|| (75 == shapeType && filled == null))
			fill = FillProperty.NoFill.getInstance();
		else {
			// A missing fill element, or one without a type, counts as solid, so a shape that has
			// only a fillcolor gets a solid fill.
			if (ct_fill == null || (ct_fill != null && ct_fill.type == null)
					|| (ct_fill != null && ct_fill.type.equals("solid"))) {
				fill = getSolidFill(ct_fill, fillcolor);
			} else if (ct_fill != null && ct_fill.type != null
					&& ct_fill.type.equals("gradient")) {
				fill = getLinearGradientFill(ct_fill, fillcolor,
						extractGfxData);
			} else if (ct_fill != null && ct_fill.type != null
					&& ct_fill.type.equals("gradientRadial")) {
				fill = getPathGradientFill(ct_fill, fillcolor,
						centerPathShadeType, rectanglePathShadeType,
						extractGfxData);
			} else if (ct_fill != null && ct_fill.type != null
					&& ct_fill.type.equals("frame")) {
				fill = getPictureFill(document, ct_fill, fillcolor);
			} else if (ct_fill != null && ct_fill.type != null
					&& ct_fill.type.equals("tile")) {
				fill = getTextureFill(document, ct_fill, fillcolor);
			} else if (ct_fill != null && ct_fill.type != null
					&& ct_fill.type.equals("pattern")) {
				fill = getPatternFill(document, ct_fill, fillcolor);
			} else if (ct_fill != null && ct_fill.opacity != null) {
				int opacityAlpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				fill = new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(-1),
						PercentageProperty.create(opacityAlpha));
			} else
				fill = new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(-1));

		}

		// Only the picture, texture and pattern builders can return null, which they do when their
		// image could not be added. Those fills then become the solid fill built from fillcolor
		// and opacity.
		if (fill == null)
			fill = getSolidFill(ct_fill, fillcolor);

		// Rotate defaults to false and becomes true only when the rotate attribute starts with t
		// or T, as "true" or "t" do.
		fill.setRotate(BooleanProperty.FALSE);
		if (null != ct_fill && null != ct_fill.rotate) {
			String rotateStr = ct_fill.rotate;
			if (rotateStr.toLowerCase().subSequence(0, 1).equals("t")) {
				fill.setRotate(BooleanProperty.TRUE);
			}
		}
		return fill;
	}

	/**
	 * Accepts a null ct_fill, which the caller passes when the shape has no fill element. Without
	 * a fillcolor the color is -1. An opacity, when present, goes through getOpacity and is
	 * attached as a percentage; otherwise the fill has no transparency argument.
	 */
	private FillProperty.SolidFill getSolidFill(CT_Fill ct_fill, String fillcolor) {
		int color;
		if (fillcolor != null) {
			color = DocxShapeUtils.getColor(fillcolor);
		} else {
			color = -1;
		}
		if (null != ct_fill && null != ct_fill.opacity) {
			int opacityAlpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
			return new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(color),
					PercentageProperty.create(opacityAlpha));
		}
		return new FillProperty.SolidFill(ColorPropertyExt.formRGBBase(color));
	}

	/**
	 * Needs a non-null ct_fill; the caller ensures this by sending only the type gradient here. It
	 * builds the two end colors, the color type and any preset stops. Then it picks one of four
	 * ShapeUtils stop layouts from the angle and the focus.
	 */
	private FillProperty.LinearGradientFill getLinearGradientFill(CT_Fill ct_fill,
			String fillcolor, ExtractGfxData extractGfxData) {
		FillProperty.LinearGradientFill.Builder builder = new FillProperty.LinearGradientFill.Builder();

		// The value from getFillAngle is multiplied by 60000 for the degree property, so an angle
		// of 45 becomes 2,700,000 and 90 becomes 5,400,000.
		int angle = DocxShapeUtils.getFillAngle(ct_fill.angle);
		if (ct_fill.focus != null)
			builder.setFocus(IntProperty.create(DocxShapeUtils.getFocusValue(ct_fill.focus)));
		builder.setDegree(DegreeProperty.create(angle * 60000));
		// Every linear gradient is clamped; only the radial builder below sets the same mode too.
		builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));

		// Only a fill extension typed gradientUnscaled turns scaling off; without an extension the
		// gradient is scaled.
		if (ct_fill != null && ct_fill.ct_fillExt != null
				&& ct_fill.ct_fillExt.type.equals("gradientUnscaled")) {
			builder.setScaled(BooleanProperty.FALSE);
		} else {
			builder.setScaled(BooleanProperty.TRUE);
		}

		// color1 and color2 are the end colors handed to the _OneOrTwo helpers. fillcolor1 keeps
		// the raw int of fillcolor, so that the shade, tint, darken and lighten filters of the
		// second color start from the same base.
		ColorPropertyExt color1 = null;
		int fillcolor1 = 0;
		ColorPropertyExt color2 = null;
		if (fillcolor != null) {
			fillcolor1 = DocxShapeUtils.getColor(fillcolor);
			// The DrawingML stops take part only when the shape has a gradient stop list and the
			// color2 attribute is textually equal to fillcolor. In every other case, color1 is
			// fillcolor with the fill opacity as an optional alpha filter.
			if (extractGfxData != null && extractGfxData.getWordprocessingShape() != null && 
					extractGfxData.getWordprocessingShape().spPr != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst != null) {
				if (ct_fill.color2 != null && fillcolor.equals(ct_fill.color2)) {
					List<CT_GradientStop> gs = extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst.gs;
					if (gs != null) {
						if (gs.size() > 0) {
							// The first stop sets color1 only when no preset colors are given and
							// its scheme color has a shade or a tint. The value is parsed as an
							// int and applied as a darken or lighten filter to fillcolor1,
							// followed by the fill opacity as alpha.
							if (ct_fill.colors == null && gs.get(0).schemeClr != null && (gs.get(0).schemeClr.shade != null || gs.get(0).schemeClr.tint != null)) {
								if (gs.get(0).schemeClr.shade != null && gs.get(0).schemeClr.shade.val != null) {
									int shade = Integer.parseInt(gs.get(
											0).schemeClr.shade.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new DarkenColorFilter(
											shade));
									if (ct_fill.opacity != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color1 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
								// When the stop has both a shade and a tint, this assignment runs
								// last, so color1 keeps only the lighten filter and the darken
								// result is discarded.
								if (gs.get(0).schemeClr.tint != null && gs.get(0).schemeClr.tint.val != null) {
									int tint = Integer.parseInt(gs.get(
											0).schemeClr.tint.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new LightenColorFilter(
											tint));
									if (ct_fill.opacity != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color1 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
							} else {
								if (ct_fill.opacity == null) {
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity);
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}else {
							// An empty stop list with preset colors set leaves color1 null. That
							// is harmless here, because the mode helpers then receive colorsList
							// instead of the end colors.
							if (ct_fill.colors == null) {
								if (ct_fill.opacity == null) {
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity);
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}
					} else {
						if (ct_fill.opacity == null) {
							color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
						} else {
							int alpha = DocxShapeUtils
									.getOpacity(ct_fill.opacity);
							color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
					}
				}else{
					if (ct_fill.opacity == null) {
						color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
					} else {
						int alpha = DocxShapeUtils
								.getOpacity(ct_fill.opacity);
						color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
			}else{
				if (ct_fill.opacity == null) {
					color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
				} else {
					int alpha = DocxShapeUtils
							.getOpacity(ct_fill.opacity);
					color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
							new AlphaColorFilter(alpha)) );
				}
			}
		} else {
			// With no fillcolor, color1 is White, or color -1 with the fill opacity as alpha.
			// fillcolor1 becomes -1, so a later "fill darken" or "fill lighten" also starts from
			// -1.
			if (ct_fill.opacity == null) {
				color1 = ColorPropertyExt.White;
				fillcolor1 = -1;
			} else {
				int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				color1 = ColorPropertyExt.formRGBBase(-1,ImmutableList.of(new AlphaColorFilter(alpha)));
				fillcolor1 = -1;
			}
		}

		// color2 follows the same rules as color1, but reads the second stop, opacity2 and the
		// color2 attribute.
		if (ct_fill.color2 != null) {
			if (extractGfxData != null && extractGfxData.getWordprocessingShape() != null && 
					extractGfxData.getWordprocessingShape().spPr != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst != null) {
				if (fillcolor != null && fillcolor.equals(ct_fill.color2)) {
					List<CT_GradientStop> gs = extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst.gs;
					if (gs != null) {
						// The second stop must exist. With a single stop the shade and tint path
						// is skipped, and if no preset colors are set, color2 is parsed from its
						// attribute.
						if (gs.size() > 1) {
							if (ct_fill.colors == null && gs.get(1).schemeClr != null && (gs.get(1).schemeClr.shade != null || gs.get(1).schemeClr.tint != null)) {
								if (gs.get(1).schemeClr.shade != null && gs.get(1).schemeClr.shade.val != null) {
									int shade = Integer.parseInt(gs.get(
											1).schemeClr.shade.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new DarkenColorFilter(
											shade));
									if (ct_fill.opacity2 != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity2);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color2 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
								if (gs.get(1).schemeClr.tint != null && gs.get(1).schemeClr.tint.val != null) {
									int tint = Integer.parseInt(gs.get(
											1).schemeClr.tint.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new LightenColorFilter(
											tint));
									if (ct_fill.opacity2 != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity2);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color2 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
							} else {
								if (ct_fill.opacity2 == null) {
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity2);
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}else {
							if (ct_fill.colors == null) {
								if (ct_fill.opacity2 == null) {
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity2);
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}
					} else {
						if (ct_fill.opacity2 == null) {
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
						} else {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
					}
				}else{
					if (ct_fill.opacity2 == null) {
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
					} else {
						int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
				// Whenever a DrawingML stop list exists, the gradient is marked two-color,
				// whichever branch above produced color2.
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.TwoColors));
			}else{
				// Without a stop list, the method linear sigma makes color2 a formula on the fill
				// color: fill, fill darken(N) or fill lighten(N).
				if (ct_fill.method != null
						&& ct_fill.method.equals("linear sigma")) {
					// fill reuses fillcolor1 itself, so the two ends differ only by opacity2, and
					// the gradient is one-color.
					if (ct_fill.color2.equals("fill")) {
						if(ct_fill.opacity2 == null){
							color2 = ColorPropertyExt.formRGBBase(fillcolor1);
						}else{
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(fillcolor1,ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else if (ct_fill.color2.contains("fill darken")) {
						// N is taken by removing the keyword and both parentheses and parsing the
						// rest as an int; text that is not a number throws NumberFormatException.
						int ratio = Integer.parseInt(ct_fill.color2
								.replace("fill darken", "").replace("(", "")
								.replace(")", ""));
						// N is scaled from a 256 base to 100000: fill darken(128) gives 128/256 =
						// 0.5, and 0.5 * 1000 * 100 = 50000. The cast truncates, so darken(1)
						// gives 0.00390625 * 100000 = 390.625, which becomes 390.
						float ratio1 = ratio / 256f;
						int amount = (int) (ratio1 * 1000 * 100);
						List colorFilters = new ArrayList();
						colorFilters.add(new DarkenColorFilter(amount));
						if (ct_fill.opacity2 != null) {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							colorFilters.add(new AlphaColorFilter(alpha));
						}
						color2 = ColorPropertyExt.formRGBBase(fillcolor1,
								ImmutableList.copyOf(colorFilters));
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else if (ct_fill.color2.contains("fill lighten")) {
						// Same scaling as darken, but applied as a lighten filter: fill
						// lighten(64) gives 64/256 = 0.25, which becomes 25000.
						int ratio = Integer.parseInt(ct_fill.color2
								.replace("fill lighten", "").replace("(", "")
								.replace(")", ""));
						float ratio1 = ratio / 256f;
						int amount = (int) (ratio1 * 1000 * 100);
						List colorFilters = new ArrayList();
						colorFilters.add(new LightenColorFilter(amount));
						if (ct_fill.opacity2 != null) {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							colorFilters.add(new AlphaColorFilter(alpha));
						}
						color2 = ColorPropertyExt.formRGBBase(fillcolor1,
								ImmutableList.copyOf(colorFilters));
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else {
						if (ct_fill.opacity2 == null) {
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
						} else {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.TwoColors));
					}
				} else if (ct_fill.method == null) {
					builder.setGradientColorType(EnumProperty
							.create(GradientColorType.TwoColors));
					if (ct_fill.opacity2 == null) {
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
					} else {
						int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
			}
			
		} else {

				// With no color2 attribute, the method alone picks the color type. The second end
				// is White, or color -1 with opacity2 as alpha.
				if (ct_fill.method == null) {
					builder.setGradientColorType(EnumProperty
							.create(GradientColorType.TwoColors));
				} else if (ct_fill.method != null
						&& ct_fill.method.equals("linear sigma")) {
					builder.setGradientColorType(EnumProperty
							.create(GradientColorType.OneColor));
				}
				if (ct_fill.opacity2 == null) {
					color2 = ColorPropertyExt.White;
				} else {
					int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
					color2 = ColorPropertyExt.formRGBBase(-1,ImmutableList.of(new AlphaColorFilter(alpha)));
				}
		}
		// Preset stops come from the colors attribute, a list of "position color" pairs separated
		// by semicolons. Positions and colors share their index, so two tokens give two entries in
		// each list.
		List<Integer> colorsList = new ArrayList<Integer>();
		List<Float> positionsList = new ArrayList<Float>();
		if (ct_fill.colors != null) {
			// Each token is split on a single space: the part before it goes through getPosition,
			// and the part after it goes through getColor.
			String token[] = ct_fill.colors.split(";");
			for (int i = 0; i < token.length; i++) {
				positionsList.add(DocxShapeUtils.getPosition(token[i]
						.split(" ")[0]));
				colorsList.add(DocxShapeUtils.getColor(token[i].split(" ")[1]));
			}
			// With preset stops, the fill opacity is also set on the builder for the whole fill.
			// The type PresetColors replaces whatever color type was set above.
			if (ct_fill.opacity != null) {
				builder.setFillOpacity(PercentageProperty.create(DocxShapeUtils
						.getOpacity(ct_fill.opacity)));
			}
			builder.setGradientColorType(EnumProperty
					.create(GradientColorType.PresetColors));
		}
		// Both opacities start at 100000, and each is replaced only by its own attribute, so a
		// fill with only opacity2 keeps opacity1 at 100000.
		double opacity1 = 100000;
		double opacity2 = 100000;
		if (ct_fill.opacity != null || ct_fill.opacity2 != null) {

			if (ct_fill.opacity == null && ct_fill.opacity2 != null) {
				opacity2 = DocxShapeUtils.getOpacity("" + ct_fill.opacity2);

			} else if (ct_fill.opacity != null && ct_fill.opacity2 == null) {
				opacity1 = DocxShapeUtils.getOpacity("" + ct_fill.opacity);

			} else if (ct_fill.opacity != null && ct_fill.opacity2 != null) {
				opacity1 = DocxShapeUtils.getOpacity("" + ct_fill.opacity);
				opacity2 = DocxShapeUtils.getOpacity("" + ct_fill.opacity2);
			}
		}
		// The angle and the focus choose the stop layout. Each mode helper gets colorsList when
		// preset stops exist, and the two end colors otherwise. A focus other than 100%, none, 50%
		// or -50% calls no helper, so this method places no stops.
		if (ct_fill != null && ct_fill.angle == null) {
			if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus == null) {
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("-50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
				}
			}
		} else if (ct_fill != null && ct_fill.angle.intValue() == -90) {
			if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus == null) {
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("-50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
				}
			}
		} else if (ct_fill != null && ct_fill.angle.intValue() == -135) {
			if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {

				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus == null) {
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("-50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					DocxShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
				}
			}
		} else if (ct_fill != null && ct_fill.angle.intValue() == -45) {
			if (ct_fill.focus == null) {
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {

				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}

			} else if (ct_fill.focus != null && ct_fill.focus.equals("-50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus != null && ct_fill.focus.equals("50%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
				}
			}
		} else if (ct_fill != null && ct_fill.angle != null) {

			if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {
				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}
			} else if (ct_fill.focus == null) {
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}

			} else if (ct_fill.focus != null && ct_fill.focus.equals("50%")) {
				if (ct_fill.angle.signum() < 0) {
					if (colorsList.size() != 0) {
						ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
								positionsList, builder);
					} else {
						ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
					}
				} else {
					if (colorsList.size() != 0) {
						ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
								positionsList, builder);
					} else {
						ShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
					}
				}

			} else if (ct_fill.focus != null && ct_fill.focus.equals("-50%")) {
				if (ct_fill.angle.signum() < 0) {
					if (colorsList.size() != 0) {
						ShapeUtils.thirdMode(colorsList, opacity1, opacity2,
								positionsList, builder);
					} else {
						ShapeUtils.thirdMode_OneOrTwo(color1, color2, builder);
					}
				} else {
					if (colorsList.size() != 0) {
						ShapeUtils.fourthMode(colorsList, opacity1, opacity2,
								positionsList, builder);
					} else {
						ShapeUtils.fourthMode_OneOrTwo(color1, color2, builder);
					}
				}
			}
		}

		// build runs even when no mode helper has run, so the result may have no stops.
		return builder.build();
	}

	/**
	 * Handles radial gradients. The colors and preset stops are built as in getLinearGradientFill,
	 * but there is no degree and no scaling; the focus position then decides the offsets, the stop
	 * layout and the shade type.
	 */
	private FillProperty.PathGradientFill getPathGradientFill(CT_Fill ct_fill,
			String fillcolor, PathShadeType centerPathShadeType,
			PathShadeType rectanglePathShadeType, ExtractGfxData extractGfxData) {
		FillProperty.PathGradientFill.Builder builder = new FillProperty.PathGradientFill.Builder();

		// The focus, when present, goes through getFocusValue and is stored as an int; the clamp
		// mode is fixed as for linear gradients.
		if (ct_fill.focus != null)
			builder.setFocus(IntProperty.create(DocxShapeUtils.getFocusValue(ct_fill.focus)));
		builder.setTileMode(EnumProperty.create(ShaderTileMode.Clamp));

		// color1 is derived exactly as in getLinearGradientFill; the two methods hold separate
		// copies of this logic.
		ColorPropertyExt color1 = null;
		int fillcolor1 = 0;
		ColorPropertyExt color2 = null;
		if (fillcolor != null) {
			fillcolor1 = DocxShapeUtils.getColor(fillcolor);
			if (extractGfxData != null && extractGfxData.getWordprocessingShape() != null && 
					extractGfxData.getWordprocessingShape().spPr != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst != null) {
				if (ct_fill.color2 != null && fillcolor.equals(ct_fill.color2)) {
					List<CT_GradientStop> gs = extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst.gs;
					if (gs != null) {
						if (gs.size() > 0) {
							if (ct_fill.colors == null && gs.get(0).schemeClr != null && (gs.get(0).schemeClr.shade != null || gs.get(0).schemeClr.tint != null)) {
								if (gs.get(0).schemeClr.shade != null && gs.get(0).schemeClr.shade.val != null) {
									int shade = Integer.parseInt(gs.get(
											0).schemeClr.shade.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new DarkenColorFilter(
											shade));
									if (ct_fill.opacity != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color1 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
								if (gs.get(0).schemeClr.tint != null && gs.get(0).schemeClr.tint.val != null) {
									int tint = Integer.parseInt(gs.get(
											0).schemeClr.tint.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new LightenColorFilter(
											tint));
									if (ct_fill.opacity != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color1 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
							} else {
								if (ct_fill.opacity == null) {
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity);
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}else {
							if (ct_fill.colors == null) {
								if (ct_fill.opacity == null) {
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity);
									color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}
					} else {
						if (ct_fill.opacity == null) {
							color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
						} else {
							int alpha = DocxShapeUtils
									.getOpacity(ct_fill.opacity);
							color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
					}
				}else{
					if (ct_fill.opacity == null) {
						color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
					} else {
						int alpha = DocxShapeUtils
								.getOpacity(ct_fill.opacity);
						color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
			}else{
				if (ct_fill.opacity == null) {
					color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor));
				} else {
					int alpha = DocxShapeUtils
							.getOpacity(ct_fill.opacity);
					color1 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(fillcolor),ImmutableList.of(
							new AlphaColorFilter(alpha)) );
				}
			}
		} else {
			if (ct_fill.opacity == null) {
				color1 = ColorPropertyExt.White;
				fillcolor1 = -1;
			} else {
				int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				color1 = ColorPropertyExt.formRGBBase(-1,ImmutableList.of(new AlphaColorFilter(alpha)));
				fillcolor1 = -1;
			}
				}

		// color2 and the color type follow the same rules as in the linear gradient, including the
		// N/256 scaling of "fill darken" and "fill lighten".
		if (ct_fill.color2 != null) {
			if (extractGfxData != null && extractGfxData.getWordprocessingShape() != null && 
					extractGfxData.getWordprocessingShape().spPr != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill != null &&
					extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst != null) {
				if (fillcolor != null && fillcolor.equals(ct_fill.color2)) {
					List<CT_GradientStop> gs = extractGfxData.getWordprocessingShape().spPr.gradFill.gsLst.gs;
					if (gs != null) {
						if (gs.size() > 1) {
							if (ct_fill.colors == null && gs.get(1).schemeClr != null && (gs.get(1).schemeClr.shade != null || gs.get(1).schemeClr.tint != null)) {
								if (gs.get(1).schemeClr.shade != null && gs.get(1).schemeClr.shade.val != null) {
									int shade = Integer.parseInt(gs.get(
											1).schemeClr.shade.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new DarkenColorFilter(
											shade));
									if (ct_fill.opacity2 != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity2);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color2 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
								if (gs.get(1).schemeClr.tint != null && gs.get(1).schemeClr.tint.val != null) {
									int tint = Integer.parseInt(gs.get(
											1).schemeClr.tint.val);
									List colorFilters = new ArrayList();
									colorFilters.add(new LightenColorFilter(
											tint));
									if (ct_fill.opacity2 != null) {
										int alpha = DocxShapeUtils
												.getOpacity(ct_fill.opacity2);
										colorFilters
												.add(new AlphaColorFilter(alpha));
									}
									color2 = ColorPropertyExt.formRGBBase(fillcolor1,
											ImmutableList.copyOf(colorFilters));
								}
							} else {
								if (ct_fill.opacity2 == null) {
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity2);
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							}
						}else if (ct_fill.colors == null) {
								if (ct_fill.opacity2 == null) {
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
								} else {
									int alpha = DocxShapeUtils
											.getOpacity(ct_fill.opacity2);
									color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
											new AlphaColorFilter(alpha)) );
								}
							} 
					} else {
						if (ct_fill.opacity2 == null) {
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
						} else {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
					}
				}else{
					if (ct_fill.opacity2 == null) {
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
					} else {
						int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.TwoColors));
			}else{
				if (ct_fill.method != null
						&& ct_fill.method.equals("linear sigma")) {
					if (ct_fill.color2.equals("fill")) {
						if(ct_fill.opacity2 == null){
							color2 = ColorPropertyExt.formRGBBase(fillcolor1);
						}else{
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(fillcolor1,ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else if (ct_fill.color2.contains("fill darken")) {
						// Same scaling as the linear gradient: fill darken(192) gives 192/256 =
						// 0.75, which becomes 75000.
						int ratio = Integer.parseInt(ct_fill.color2
								.replace("fill darken", "").replace("(", "")
								.replace(")", ""));
						float ratio1 = ratio / 256f;
						int amount = (int) (ratio1 * 1000 * 100);
						List colorFilters = new ArrayList();
						colorFilters.add(new DarkenColorFilter(amount));
						if (ct_fill.opacity2 != null) {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							colorFilters.add(new AlphaColorFilter(alpha));
						}
						color2 = ColorPropertyExt.formRGBBase(fillcolor1,
								ImmutableList.copyOf(colorFilters));

						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else if (ct_fill.color2.contains("fill lighten")) {
						int ratio = Integer.parseInt(ct_fill.color2
								.replace("fill lighten", "").replace("(", "")
								.replace(")", ""));
						float ratio1 = ratio / 256f;
						int amount = (int) (ratio1 * 1000 * 100);
						List colorFilters = new ArrayList();
						colorFilters.add(new LightenColorFilter(amount));
						if (ct_fill.opacity2 != null) {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							colorFilters.add(new AlphaColorFilter(alpha));
						}
						color2 = ColorPropertyExt.formRGBBase(fillcolor1,
								ImmutableList.copyOf(colorFilters));
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.OneColor));
					} else {
						if (ct_fill.opacity2 == null) {
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
						} else {
							int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
							color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
									new AlphaColorFilter(alpha)) );
						}
						builder.setGradientColorType(EnumProperty
								.create(GradientColorType.TwoColors));
					}
				} else if (ct_fill.method == null) {
					builder.setGradientColorType(EnumProperty
							.create(GradientColorType.TwoColors));

					if (ct_fill.opacity2 == null) {
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2));
					} else {
						int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
						color2 = ColorPropertyExt.formRGBBase(DocxShapeUtils.getColor(ct_fill.color2),ImmutableList.of(
								new AlphaColorFilter(alpha)) );
					}
				}
			}
			
		} else {

			if (ct_fill.method == null) {
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.TwoColors));
			} else if (ct_fill.method != null
					&& ct_fill.method.equals("linear sigma")) {
				builder.setGradientColorType(EnumProperty
						.create(GradientColorType.OneColor));
			}
			if (ct_fill.opacity2 == null) {
				color2 = ColorPropertyExt.White;
			} else {
				int alpha = DocxShapeUtils.getOpacity(ct_fill.opacity2);
				color2 = ColorPropertyExt.formRGBBase(-1,ImmutableList.of(new AlphaColorFilter(alpha)));
			}

		}
		// Preset stops are parsed as in the linear gradient, and they switch the color type to
		// PresetColors.
		List<Integer> colorsList = new ArrayList<Integer>();
		List<Float> positionsList = new ArrayList<Float>();
		if (ct_fill.colors != null) {
			String token[] = ct_fill.colors.split(";");
			for (int i = 0; i < token.length; i++) {
				positionsList.add(DocxShapeUtils.getPosition(token[i]
						.split(" ")[0]));
				colorsList.add(DocxShapeUtils.getColor(token[i].split(" ")[1]));
			}
			if (ct_fill.opacity != null) {
				builder.setFillOpacity(PercentageProperty.create(DocxShapeUtils
						.getOpacity(ct_fill.opacity)));
			}
			builder.setGradientColorType(EnumProperty
					.create(GradientColorType.PresetColors));
		}
		// Both opacities default to 100000, and each is replaced only when its own attribute is
		// present.
		double opacity1 = 100000;
		double opacity2 = 100000;
		if (ct_fill.opacity != null || ct_fill.opacity2 != null) {

			if (ct_fill.opacity == null && ct_fill.opacity2 != null) {
				opacity2 = DocxShapeUtils.getOpacity("" + ct_fill.opacity2);

			} else if (ct_fill.opacity != null && ct_fill.opacity2 == null) {
				opacity1 = DocxShapeUtils.getOpacity("" + ct_fill.opacity);

			} else if (ct_fill.opacity != null && ct_fill.opacity2 != null) {
				opacity1 = DocxShapeUtils.getOpacity("" + ct_fill.opacity);
				opacity2 = DocxShapeUtils.getOpacity("" + ct_fill.opacity2);
			}
		}
		// A centered focus of exactly .5,.5 sets all four offsets to 50000 and uses
		// centerPathShadeType. Only a focus of 100% (first layout) and a missing or "0" focus
		// (second layout) are handled; any other focus leaves the offsets and stops unset but
		// still sets the shade type.
		if (ct_fill.focusposition != null
				&& ct_fill.focusposition.equals(".5,.5")) {

			if (ct_fill.focus != null && ct_fill.focus.equals("100%")) {
				builder.setTopOffset(PercentageProperty.create(50000));
				builder.setBottomOffset(PercentageProperty.create(50000));
				builder.setLeftOffset(PercentageProperty.create(50000));
				builder.setRightOffset(PercentageProperty.create(50000));
				if (colorsList.size() != 0) {
					ShapeUtils.firstMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
				}

			} else if (ct_fill.focus == null || (ct_fill.focus != null && ct_fill.focus.equals("0"))) {
				builder.setTopOffset(PercentageProperty.create(50000));
				builder.setBottomOffset(PercentageProperty.create(50000));
				builder.setLeftOffset(PercentageProperty.create(50000));
				builder.setRightOffset(PercentageProperty.create(50000));
				if (colorsList.size() != 0) {
					ShapeUtils.secondMode(colorsList, opacity1, opacity2,
							positionsList, builder);
				} else {
					ShapeUtils.secondMode_OneOrTwo(color1, color2, builder);
				}

			}
			builder.setShadeType(EnumProperty.create(centerPathShadeType));
		} else {
			// Any other focus position is treated as a corner, always with the first layout. The
			// two offsets set to 0 are the edges the VML focus point lies on. Null is the top-left
			// default. "1" moves x to the right edge, giving right and top 0. ",1" moves y to the
			// bottom, giving bottom and left 0. "1,1" is the bottom-right corner. Any other string
			// sets no offsets.
			if (ct_fill.focusposition == null) {
				builder.setLeftOffset(PercentageProperty.create(0));
				builder.setTopOffset(PercentageProperty.create(0));
				builder.setRightOffset(PercentageProperty.create(100000));
				builder.setBottomOffset(PercentageProperty.create(100000));
			} else if (ct_fill.focusposition.equals("1")) {
				builder.setRightOffset(PercentageProperty.create(0));
				builder.setTopOffset(PercentageProperty.create(0));
				builder.setLeftOffset(PercentageProperty.create(100000));
				builder.setBottomOffset(PercentageProperty.create(100000));
			} else if (ct_fill.focusposition.equals(",1")) {
				builder.setBottomOffset(PercentageProperty.create(0));
				builder.setLeftOffset(PercentageProperty.create(0));
				builder.setTopOffset(PercentageProperty.create(100000));
				builder.setRightOffset(PercentageProperty.create(100000));
			} else if (ct_fill.focusposition.equals("1,1")) {
				builder.setRightOffset(PercentageProperty.create(0));
				builder.setBottomOffset(PercentageProperty.create(0));
				builder.setLeftOffset(PercentageProperty.create(100000));
				builder.setTopOffset(PercentageProperty.create(100000));

			}
			if (colorsList.size() != 0) {
				ShapeUtils.firstMode(colorsList, opacity1, opacity2,
						positionsList, builder);
			} else {
				ShapeUtils.firstMode_OneOrTwo(color1, color2, builder);
			}
			// The only caller passes PathShadeType.Rectangle here.
			builder.setShadeType(EnumProperty.create(
					rectanglePathShadeType));
		}

		return builder.build();
	}

	/**
	 * Registers the fill image by its relationship id. It returns null when that fails, which
	 * makes the caller fall back to a solid fill.
	 */
	private FillProperty.BlipFill getPictureFill(IDocxDocument document,
			CT_Fill ct_fill, String fillcolor) {
		FillProperty.BlipFill fill = null;
		int color;
		// The fill color, or -1 when there is none, is passed as the last BlipFill argument
		// alongside the image.
		if (fillcolor != null) {
			color = DocxShapeUtils.getColor(fillcolor);
		} else {
			color = -1;
		}

		int picIndex = -1;
		try {
			picIndex = document.addImage(ct_fill.id2);
		} catch (OOXMLException e) {
		}
		// Zero crop and a zero second bound keep the whole image; opacity is the only optional
		// part.
		if (picIndex != -1) {
			if (ct_fill.opacity == null) {
				fill = new FillProperty.BlipFill(IntProperty.create(picIndex),
						new PercentageBoundProperty(0, 0, 0, 0),
						new PercentageBoundProperty(0, 0, 0, 0), null,
						ColorPropertyExt.formRGBBase(color));
			} else {
				int opacityAlpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				fill = new FillProperty.BlipFill(IntProperty.create(picIndex),
						new PercentageBoundProperty(0, 0, 0, 0),
						new PercentageBoundProperty(0, 0, 0, 0),
						PercentageProperty.create(opacityAlpha),
						ColorPropertyExt.formRGBBase(color));
			}
		}
		return fill;
	}

	/**
	 * Works like getPictureFill, but passes a TileProperty where the picture fill passes its
	 * second zero bound. It returns null when the image could not be added.
	 */
	private FillProperty.BlipFill getTextureFill(IDocxDocument document,
			CT_Fill ct_fill, String fillcolor) {

		FillProperty.BlipFill fill = null;
		int color;
		if (fillcolor != null) {
			color = DocxShapeUtils.getColor(fillcolor);
		} else {
			color = -1;
		}

		int picIndex = -1;
		try {
			picIndex = document.addImage(ct_fill.id2);
		} catch (OOXMLException e) {
		}
		if (picIndex != -1) {
			// The tile is anchored at the top-left, is not flipped, keeps 100000 scale on both
			// axes and has zero translation on both axes.
			EnumProperty textureAlignment = EnumProperty
					.create(RectangleAlignment.TopLeft);
			EnumProperty tileFlip = EnumProperty
					.create(TileFlipEnum.None);
			PercentageProperty scaleX = PercentageProperty
					.create(100000);
			PercentageProperty scaleY = PercentageProperty
					.create(100000);
			WidthProperty translateX = WidthProperty.create(
					3, 0L);
			WidthProperty translateY = WidthProperty.create(
					3, 0L);

			TileProperty patternTile = new TileProperty(textureAlignment,
					tileFlip, scaleX, scaleY, translateX, translateY);
			if (ct_fill.opacity == null) {
				fill = new FillProperty.BlipFill(IntProperty.create(picIndex),
						new PercentageBoundProperty(0, 0, 0, 0),
						patternTile, null, ColorPropertyExt.formRGBBase(color));
			} else {
				int opacityAlpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				fill = new FillProperty.BlipFill(IntProperty.create(picIndex),
						new PercentageBoundProperty(0, 0, 0, 0),
						patternTile, PercentageProperty.create(opacityAlpha),
						ColorPropertyExt.formRGBBase(color));
			}
		}
		return fill;
	}

	/**
	 * Builds a pattern from the fill image. fillcolor is the foreground and color2 the background,
	 * each White when absent. The PatternFill constructor takes the background before the
	 * foreground.
	 */
	private FillProperty.PatternFill getPatternFill(IDocxDocument document,
			CT_Fill ct_fill, String fillcolor) {
		FillProperty.PatternFill fill = null;

		int picIndex = -1;
		try {
			picIndex = document.addImage(ct_fill.id2);
		} catch (OOXMLException e) {
		}
		if (picIndex != -1) {
			ColorPropertyExt foreColor;
			if (fillcolor == null) {
				foreColor = ColorPropertyExt.White;
			} else {
				foreColor = ColorPropertyExt.formRGBBase(
						DocxShapeUtils.getColor(fillcolor));
			}
			ColorPropertyExt backColor;
			if (ct_fill.color2 == null) {
				backColor = ColorPropertyExt.White;
			} else {
				backColor = ColorPropertyExt.formRGBBase(
						DocxShapeUtils.getColor(ct_fill.color2));
			}
			if (ct_fill.opacity == null) {
				fill = new FillProperty.PatternFill(IntProperty.create(picIndex),
						backColor, foreColor);
			} else {
				int opacityAlpha = DocxShapeUtils.getOpacity(ct_fill.opacity);
				fill = new FillProperty.PatternFill(IntProperty.create(picIndex),
						backColor, foreColor,PercentageProperty.create(opacityAlpha));
			}
		}
		// Null when the image could not be added, so the caller uses a solid fill from fillcolor
		// instead.
		return fill;
	}

}
