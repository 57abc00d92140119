/*
 * Static helpers that translate between the integer codes in binary drawing records and the
 * document model's enums, colors, opacities, angles and anchors; many codes have both a reading
 * method and a getValueFrom or revert method for writing. For images, a BSE is made with
 * createBSE, the DrawingWriter's word document stream is sought to its end, that position becomes
 * the offset, the blip record is written there, the returned size is stored and the BSE is
 * registered in the writer's oliveArtContent, whose index is handed back. The bit-flag constants
 * at the end are masks tested against packed property values.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.drawing.util.Rectangle2D;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.docx.DocxImage;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PatternSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.DarkenColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightenColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.impl.ReplaceableImageSource;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

/**
 * Every member is static, so the class adds document-format mappings on top of ShapeUtils without
 * keeping any instance state.
 */
public class DocShapeUtils extends ShapeUtils {
	/**
	 * A flag matching none of the four constants falls back to Both, the same result as the first
	 * test.
	 */
	public static TextWrappingSide getTextWrappingSide(int flag){
		if (TextWrappingSide.Both.flag() == flag) {
			return TextWrappingSide.Both;
		} else if (TextWrappingSide.Left.flag() == flag) {
			return TextWrappingSide.Left;
		} else if (TextWrappingSide.Right.flag() == flag) {
			return TextWrappingSide.Right;
		} else if (TextWrappingSide.Largest.flag() == flag) {
			return TextWrappingSide.Largest;
		} else {
			return TextWrappingSide.Both;
		}
	}
	
	/**
	 * A flag matching none of the six constants yields Absolute, so unknown codes read as absolute
	 * positioning.
	 */
	public static HorizontalAlignment getHorizontalAlignment(int flag) {
		if (HorizontalAlignment.Absolute.flag() == flag) {
			return HorizontalAlignment.Absolute;
		} else if (HorizontalAlignment.Left.flag() == flag) {
			return HorizontalAlignment.Left;
		} else if (HorizontalAlignment.Center.flag() == flag) {
			return HorizontalAlignment.Center;
		} else if (HorizontalAlignment.Right.flag() == flag) {
			return HorizontalAlignment.Right;
		} else if (HorizontalAlignment.Inside.flag() == flag) {
			return HorizontalAlignment.Inside;
		} else if (HorizontalAlignment.Outside.flag() == flag) {
			return HorizontalAlignment.Outside;
		} else {
			return HorizontalAlignment.Absolute;
		}
	}
	
	/**
	 * Same scheme as getHorizontalAlignment: unmatched flags default to Absolute.
	 */
	public static VerticalAlignment getVerticalAlignment(int flag) {
		if (VerticalAlignment.Absolute.flag() == flag) {
			return VerticalAlignment.Absolute;
		} else if (VerticalAlignment.Top.flag() == flag) {
			return VerticalAlignment.Top;
		} else if (VerticalAlignment.Center.flag() == flag) {
			return VerticalAlignment.Center;
		} else if (VerticalAlignment.Bottom.flag() == flag) {
			return VerticalAlignment.Bottom;
		} else if (VerticalAlignment.Inside.flag() == flag) {
			return VerticalAlignment.Inside;
		} else if (VerticalAlignment.Outside.flag() == flag) {
			return VerticalAlignment.Outside;
		} else {
			return VerticalAlignment.Absolute;
		}
	}
	
	/**
	 * Codes 0 to 3 map to Margin, Page, Column and Character; any other code, for example 7 or -1,
	 * reads as Column.
	 */
	public static HorizontalRelativePositioning getHorizontalRelativePositioning(int hRelTo) {
		if (hRelTo == 0) {
    		return HorizontalRelativePositioning.Margin;
    	} else if (1 == hRelTo) {
    		return HorizontalRelativePositioning.Page;
    	} else if (2 == hRelTo) {
    		return HorizontalRelativePositioning.Column;
    	} else if (3 == hRelTo) {
    		return HorizontalRelativePositioning.Character;
    	} else {
    		return HorizontalRelativePositioning.Column;
    	}
	}
	
	/**
	 * Inverse of getHorizontalRelativePositioning for its four values, but the fallback differs:
	 * any other constant, and null, writes 1 (Page), while an unknown code is read back as Column,
	 * so such a value does not survive a round trip.
	 */
	public static int revertHorizontalRelativePositioning(HorizontalRelativePositioning hRelTo) {
		if (HorizontalRelativePositioning.Margin == hRelTo) {
    		return 0;
    	} else if (HorizontalRelativePositioning.Page == hRelTo) {
    		return 1;
    	} else if (HorizontalRelativePositioning.Column == hRelTo) {
    		return 2;
    	} else if (HorizontalRelativePositioning.Character == hRelTo) {
    		return 3;
    	} else {
    		return 1;
    	}
	}
	
	/**
	 * Codes 0 to 3 map to Margin, Page, Paragraph and Line; anything else reads as Paragraph.
	 */
	public static VerticalRelativePositioning getVerticalRelativePositioning(int vRelTo) {
		if (vRelTo == 0) {
			return VerticalRelativePositioning.Margin;
		} else if (1 == vRelTo) {
			return VerticalRelativePositioning.Page;
		} else if (2 == vRelTo) {
			return VerticalRelativePositioning.Paragraph;
		} else if (3 == vRelTo) {
			return VerticalRelativePositioning.Line;
		} else {
			return VerticalRelativePositioning.Paragraph;
		}
	}
	
	/**
	 * Writes 0 to 3 for the four known values; any other value or null writes 1, which reads back
	 * as Page rather than the Paragraph default of getVerticalRelativePositioning.
	 */
	public static int revertVerticalRelativePositioning(VerticalRelativePositioning vRelTo) {
		if (VerticalRelativePositioning.Margin == vRelTo) {
    		return 0;
    	} else if (VerticalRelativePositioning.Page == vRelTo) {
    		return 1;
    	} else if (VerticalRelativePositioning.Paragraph == vRelTo) {
    		return 2;
    	} else if (VerticalRelativePositioning.Line == vRelTo) {
    		return 3;
    	} else {
    		return 1;
    	}
	}
	
	/**
	 * Codes 0, 1 and 2 give Bevel, Miter and Round and every other code gives Miter, so the
	 * initial Miter assignment is a placeholder that each branch overwrites.
	 */
	public static LineStyle.LineJoin getLineJoin(int lineJoin) {
		LineStyle.LineJoin type = LineStyle.LineJoin.Miter;
		switch (lineJoin) {
		case 0:
			type = LineStyle.LineJoin.Bevel;
			break;
		case 1:
			type = LineStyle.LineJoin.Miter;
			break;
		case 2:
			type = LineStyle.LineJoin.Round;
			break;
		default:
			type = LineStyle.LineJoin.Miter;
			break;
		}
		return type;
	}
	
	/**
	 * Codes 0, 1 and 2 give Round, Square and Flat; any other code gives Round.
	 * getValueFromLineCapEnum writes these codes back.
	 */
	public static LineStyle.LineCap getLineCap(int lineEndCapStyle) {
		LineStyle.LineCap lineCap = LineStyle.LineCap.Round;
		
		switch (lineEndCapStyle) {
		case 0:
			lineCap = LineStyle.LineCap.Round;
			break;
		case 1:
			lineCap = LineStyle.LineCap.Square;
			break;
		case 2:
			lineCap = LineStyle.LineCap.Flat;
			break;
		default:
			lineCap = LineStyle.LineCap.Round;
			break;
		}
		return lineCap;
	}
	
	/**
	 * Codes 0 to 10 follow the order of the constants tested in getValueFromLineDashProperty, so
	 * the two methods are inverses on that range; codes outside it read as SOLID.
	 */
	public static LineDashProperty getLineDashProperty(int lineStyle) {
		switch (lineStyle) {
		case 0:
			return LineDashProperty.SOLID;
		case 1:
			return LineDashProperty.SYSTEM_DASH;
		case 2:
			return LineDashProperty.SYSTEM_DOT;
		case 3:
			return LineDashProperty.SYSTEM_DASH_DOT;
		case 4:
			return LineDashProperty.SYSTEM_DASH_DOT_DOT;
		case 5:
			return LineDashProperty.DOT;
		case 6:
			return LineDashProperty.DASH;
		case 7:
			return LineDashProperty.LARGE_DASH;
		case 8:
			return LineDashProperty.DASH_DOT;
		case 9:
			return LineDashProperty.LARGE_DASH_DOT;
		case 10:
			return LineDashProperty.LARGE_DASH_DOT_DOT;
		default:
			return LineDashProperty.SOLID;
		}
	}
	
	/**
	 * Codes 0 to 4 run from a single line to thin-thick-thin; any other code reads as a single
	 * line, and getValueFromLineCompoundType writes the same codes.
	 */
	public static LineCompoundType getLineCompoundType(int lineType) {
		switch (lineType) {
		case 0:
			return LineCompoundType.SINGLE_LINE;
		case 1:
			return LineCompoundType.DOUBLE_LINES;
		case 2:
			return LineCompoundType.THICK_THIN_LINES;
		case 3:
			return LineCompoundType.THIN_THICK_LINES;
		case 4:
			return LineCompoundType.THIN_THICK_THIN_LINES;
		default:
			return LineCompoundType.SINGLE_LINE;
		}
	}
	
	/**
	 * 0, 1 and 2 map to Small, Medium and Large; unknown codes give Medium here, while the
	 * fallback in getValueFromEndWidthEnum writes 0 (Small).
	 */
	public static LineStyle.EndWidth getEndWidth(int endWidth) {
		switch (endWidth) {
		case 0:
			return LineStyle.EndWidth.Small;
		case 1:
			return LineStyle.EndWidth.Medium;
		case 2:
			return LineStyle.EndWidth.Large;
		default:
			
			return LineStyle.EndWidth.Medium;
		}
	}
	
	/**
	 * Same table as getEndWidth, applied to length: 0 Small, 1 Medium, 2 Large, unknown codes
	 * Medium.
	 */
	public static LineStyle.EndLength getEndLength(int endLength) {
		switch (endLength) {
		case 0:
			return LineStyle.EndLength.Small;
		case 1:
			return LineStyle.EndLength.Medium;
		case 2:
			return LineStyle.EndLength.Large;
		default:
			
			return LineStyle.EndLength.Medium;
		}
	}
	
	/**
	 * Codes 0 to 5 give the end shapes in the order getValueFromEndTypeEnum writes them; other
	 * codes give NONE, so an unknown end type is dropped.
	 */
	public static LineStyle.EndType getEndType(int endType) {
		switch (endType) {
		case 0:
			return LineStyle.EndType.NONE;
		case 1:
			return LineStyle.EndType.TRIANGLE;
		case 2:
			return LineStyle.EndType.STEALTH;
		case 3:
			return LineStyle.EndType.DIAMOND;
		case 4:
			return LineStyle.EndType.OVAL;
		case 5:
			return LineStyle.EndType.ARROW;
		default:
			return LineStyle.EndType.NONE;
		}
	}
	
	/**
	 * Surrounding whitespace is trimmed before comparing, so " olivefillShadeCenter " gives 5;
	 * matching is case-sensitive, unknown names give 0 and a null method throws
	 * NullPointerException at trim(). getShadeMethod maps 4 to 8 back to the same names.
	 */
	public static int getShadeTypeByMethodProp(String method) {
		String realFloat = method.trim();
		if (realFloat.equals("olivefillShade")) {
			return 4;
		} else if (realFloat.equals("olivefillShadeCenter")) {
			return 5;
		} else if (realFloat.equals("olivefillShadeShape")) {
			return 6;
		} else if (realFloat.equals("olivefillShadeScale")) {
			return 7;
		} else if (realFloat.equals("olivefillShadeTitle")) {
			return 8;
		} else {
			return 0;
		}
		
	}
	
	/**
	 * color1 is split into red, green and blue as given, while color2 goes through getColor, which
	 * swaps red and blue, so shadeType is color2's green component and alpha is its red component
	 * as new Color(color2, false) reads them.
	 */
	public static int getWordColor(int color1, int color2) {
		Color rgbColor = new Color(color1, false);
		int informationFromColor = rgbColor.getRed();
    	int informationFromColor1 = rgbColor.getGreen();
    	int informationFromColor2 = rgbColor.getBlue();
    	Color fillColor = getColor(color2);
    	int methodInfo = fillColor.getRed();
    	int shadeType = fillColor.getGreen();
    	int alpha = fillColor.getBlue();
    	
    	// shade type 0 with full alpha keeps the color unchanged
    	if (shadeType != 0 || alpha != 255) {
    		// Type 2 keeps alpha/256 of each channel's distance from 255: a channel of 55 with
    		// alpha 128 gives 255 - round(200 * 0.5) = 155, and alpha 0 gives pure white.
    		if (shadeType == 2) {
    			float bili = (float) alpha / 256;
    			int zhengX = Math.round((255 - informationFromColor) * bili);
    			int zhengY = Math.round((255 - informationFromColor1) * bili);
    			int zhengZ = Math.round((255 - informationFromColor2) * bili);
    			color1 = new Color(255 - zhengX, 255 - zhengY, 255 - zhengZ, 255).getRGB();
    		} else if (shadeType == 1) {
    			float bili = (float) alpha / 256;
    			int zhengX = Math.round(informationFromColor * bili);
    			int zhengY = Math.round(informationFromColor1 * bili);
    			int zhengZ = Math.round(informationFromColor2 * bili);
    			color1 = new Color(zhengX, zhengY, zhengZ, 255).getRGB();
    		} else {
    			color1 = -1;
    		}
    	}
    	return color1;
	}
	
	/**
	 * Inverse of getLineCap: Round 0, Square 1, Flat 2. Switching on a null enum value throws
	 * NullPointerException, so lineCap must hold a value.
	 */
	public static int getValueFromLineCapEnum(EnumProperty<LineStyle.LineCap> lineCap) {
		switch (lineCap.getValue()) {
		case Flat:
			return 2;
		case Round:
			return 0;
		case Square:
			return 1;
		default:
			return 2;
		}
	}
	
	/**
	 * Inverse of getLineJoin: Bevel 0, Miter 1, Round 2; as with the cap, the property's value
	 * must not be null.
	 */
	public static int getValueFromLineJoinEnum(EnumProperty<LineStyle.LineJoin> lineJoin) {
		switch (lineJoin.getValue()) {
		case Round:
			return 2;
		case Bevel:
			return 0;
		case Miter:
			return 1;
		default:
			return 0;
		}
	}
	
	/**
	 * Writes the same 0 to 5 codes getEndType reads, so each of those six end types round-trips
	 * unchanged.
	 */
	public static int getValueFromEndTypeEnum(EnumProperty<LineStyle.EndType> value) {
		switch (value.getValue()) {
		case NONE:
			return 0;
		case TRIANGLE:
			return 1;
		case STEALTH:
			return 2;
		case DIAMOND:
			return 3;
		case OVAL:
			return 4;
		case ARROW:
			return 5;
		default:
			return 0;
		}
	}
	
	/**
	 * Inverse of getEndWidth for Small, Medium and Large.
	 */
	public static int getValueFromEndWidthEnum(EnumProperty<LineStyle.EndWidth> value) {
		switch (value.getValue()) {
		case Small:
			return 0;
		case Medium:
			return 1;
		case Large:
			return 2;
		default:
			return 0;
		}
	}
	
	/**
	 * Inverse of getEndLength; the width and length tables share the same codes.
	 */
	public static int getValueFromEndLengthEnum(EnumProperty<LineStyle.EndLength> value) {
		switch (value.getValue()) {
		case Small:
			return 0;
		case Medium:
			return 1;
		case Large:
			return 2;
		default:
			return 0;
		}
	}
	
	/**
	 * Compares with equals in the same order getLineDashProperty uses, so each of the eleven
	 * listed constants round-trips; any other property writes 0 (SOLID), and a null property
	 * throws at the first equals call.
	 */
	public static int getValueFromLineDashProperty(LineDashProperty property) {
		if (property.equals(LineDashProperty.SOLID)) {
			return 0;
		} else if (property.equals(LineDashProperty.SYSTEM_DASH)) {
			return 1;
		} else if (property.equals(LineDashProperty.SYSTEM_DOT)) {
			return 2;
		} else if (property.equals(LineDashProperty.SYSTEM_DASH_DOT)) {
			return 3;
		} else if (property.equals(LineDashProperty.SYSTEM_DASH_DOT_DOT)) {
			return 4;
		} else if (property.equals(LineDashProperty.DOT)) {
			return 5;
		} else if (property.equals(LineDashProperty.DASH)) {
			return 6;
		} else if (property.equals(LineDashProperty.LARGE_DASH)) {
			return 7;
		} else if (property.equals(LineDashProperty.DASH_DOT)) {
			return 8;
		} else if (property.equals(LineDashProperty.LARGE_DASH_DOT)) {
			return 9;
		}if (property.equals(LineDashProperty.LARGE_DASH_DOT_DOT)) {
			return 10;
		} else {
			return 0;
		}
	}
	
	/**
	 * Identity comparison against the five compound types, mirroring getLineCompoundType; null or
	 * unknown values write 0.
	 */
	public static int getValueFromLineCompoundType(LineCompoundType compound) {
		if (compound == LineCompoundType.SINGLE_LINE) {
			return 0;
		} else if (compound == LineCompoundType.DOUBLE_LINES) {
			return 1;
		} else if (compound == LineCompoundType.THICK_THIN_LINES) {
			return 2;
		} else if (compound == LineCompoundType.THIN_THICK_LINES) {
			return 3;
		} else if (compound == LineCompoundType.THIN_THICK_THIN_LINES) {
			return 4;
		} else {
			return 0;
		}
	}
	
	/**
	 * Builds a new mutable list of the same thirteen lock names on each call, so a caller may
	 * change its copy without affecting later calls.
	 */
	public static List<ShapeUtils.LOCKNAME> getLockNameList() {
		List<LOCKNAME> resultList = new ArrayList<>();
		resultList.add(LOCKNAME.noAdjustHandles);
		resultList.add(LOCKNAME.noChangeArrowheads);
		resultList.add(LOCKNAME.noChangeAspect);
		resultList.add(LOCKNAME.noChangeShapeType);
		resultList.add(LOCKNAME.noEditPoints);
		resultList.add(LOCKNAME.noGroup);
		resultList.add(LOCKNAME.noUnGroup);
		resultList.add(LOCKNAME.noMove);
		resultList.add(LOCKNAME.noRotation);
		resultList.add(LOCKNAME.noSelection);
		resultList.add(LOCKNAME.noTextEdit);
		resultList.add(LOCKNAME.noCrop);
		resultList.add(LOCKNAME.noResize);
		return resultList;
	}
	
	/**
	 * The input is read without alpha and rebuilt with its blue, green and red in red, green, blue
	 * order and alpha 255, so a value with red 0x11 and blue 0x33 comes back with red 0x33 and
	 * blue 0x11; getFillColor, getLineColor and getWordColor all rely on this swap.
	 */
	public static Color getColor(int color) {
		Color colorInfo = new Color(color, false);
		Color resultColor = new Color(colorInfo.getBlue(), colorInfo.getGreen(), colorInfo.getRed(), 255);
		return resultColor;
	}
	
	/**
	 * Returns null, meaning no fill, only when the fill-style property has fUsefFilled set and
	 * fFilled clear; on every other path it picks a color value and passes it through getColor.
	 */
	public static Color getFillColor(OliveArtOPT opt) {
		Color color = null;
		OliveArtProperty fillColor = opt.getOliveArtPropertyById(385);
		OliveArtProperty fillStyle = opt.getOliveArtPropertyById(447);
		if (null == fillStyle || (0 == (fillStyle.getValue() & FillStyle__fUsefFilled) || 0 != (fillStyle.getValue() & FillStyle__fFilled))) {
			int fillColorValue = 0;
			// With no fill color property the value depends on what else is present: a fill style
			// with both fUsefFilled and fFilled set gives white, for example a style value of
			// 0x00100010, while a style lacking either bit leaves 0.
			if (null == fillColor) {
				if (null != fillStyle) {
					if (0 != (fillStyle.getValue() & FillStyle__fUsefFilled) && 0 != (fillStyle.getValue() & FillStyle__fFilled)) {
						fillColorValue = 0xFFFFFFFF;
					}
				} else {
					// Without a fill style, property 772 decides: 9 gives 0xFFFFFFFF, 8 gives
					// 0xFF000000 and other values leave 0; if 772 is absent too, white is used
					// only when property 769 is also absent.
					OliveArtProperty snColorProperty = opt.getOliveArtPropertyById(772);
					if (snColorProperty != null) {
						if (9 == snColorProperty.getValue()) {
							fillColorValue = 0xFFFFFFFF;
						} else if(8 == snColorProperty.getValue()) {
							fillColorValue = 0xFF000000;
						}
					} else {
						if (null == opt.getOliveArtPropertyById(769)) {
							fillColorValue = 0xFFFFFFFF;
						}
					}
				}
			} else {
				if (null != fillColor) {
					// An explicit fill color property wins over all the defaults above.
					fillColorValue = fillColor.getValue();
				}
			}
			// Every path reaching this point, including the 0 default, yields a non-null color.
			color = getColor(fillColorValue);
		}  
		return color;
	}
	
	/**
	 * A missing line color property defaults to 0xFF000000 before the red-blue swap in getColor.
	 */
	public static Color getLineColor(OliveArtOPT opt) {
		OliveArtProperty lineColor = opt.getOliveArtPropertyById(448);
		int lineColorValue = 0xFF000000;
		if (null != lineColor) {
			lineColorValue = lineColor.getValue();
		}
		return getColor(lineColorValue);
	}

	/**
	 * Reads the opacity property with the given id as a value out of 100000.
	 * @param opt
	 * @param lineOpacity
	 * @return 100000 when the property is missing or out of range
	 */
	public static int getOpacity(OliveArtOPT opt, short lineOpacity) {
		// The stored value is a fraction of 0x10000 scaled to 100000, so 0x8000 gives 50000 and
		// 0x10000 gives 100000, with any fraction dropped by the int cast.
		int opacity = 100000;
		OliveArtProperty lineOpacityProp = opt.getOliveArtPropertyById(lineOpacity);
		if (null != lineOpacityProp) {
			int opacityVal = lineOpacityProp.getValue();
			if (0 <= opacityVal && 0x10000 >= opacityVal) {
				opacity = (int) ((lineOpacityProp.getValue() / 65536.0) * 1000 * 100);
			}
		}
		return opacity;
	}
	
	/**
	 * Returns a two-element array of a red-blue-swapped RGB value and an alpha out of 100000, or
	 * null when the color is not an ARGB color or the shape type yields no result.
	 */
	public static int[] getPresentColorAndAlpha(ColorPropertyExt colorProperty, ShapePropertyType shape) {
		int[] colorArray = null;
		if (ColorPropertyExt.ARGBColorProperty.class.isInstance(colorProperty)) {
			ColorPropertyExt.ARGBColorProperty argbColorProperty = (ColorPropertyExt.ARGBColorProperty)colorProperty;
			ImmutableList<? extends ColorFilter> colorFilterList =  argbColorProperty.getColorFilters();
			int presentAL = argbColorProperty.getColorPresentValue();
			Color presentColor = new Color(presentAL, true);
			// With no filters the alpha defaults to 100000 for any shape type.
			if (colorFilterList == null || colorFilterList.size() <= 0) {
				return new int[] { new Color(presentColor.getBlue(), presentColor.getGreen(), presentColor.getRed()).getRGB(), 100000 };
			}
			// only the docx shape applies the lighten and darken color filters
			if (ShapePropertyType.DocShape == shape) {
				// For DocShape only the first AlphaColorFilter counts and lighten or darken
				// filters are skipped; a filter list without an alpha filter returns null rather
				// than a default.
				for (int i = 0; i < colorFilterList.size(); i++) {
					if (AlphaColorFilter.class.isInstance(colorFilterList.get(i))) {
						int alphaColorFilter = ((AlphaColorFilter)colorFilterList.get(i)).getAlphaColorFilter();
						presentColor = new Color(presentColor.getBlue(), presentColor.getGreen(), presentColor.getRed());
						return new int[] { presentColor.getRGB(), alphaColorFilter };
					}
				}
				return null;
			} else if (ShapePropertyType.DocxShape == shape) {
				// For DocxShape the filters run in list order: each lighten or darken filter
				// transforms the running value, and when several alpha filters exist the last one
				// wins.
				colorArray = new int[2];
				boolean hasAlphaColorFilter = false;
				for (int i = 0; i < colorFilterList.size(); i++) {
					if (AlphaColorFilter.class.isInstance(colorFilterList.get(i))) {
						colorArray[1] = ((AlphaColorFilter)colorFilterList.get(i)).getAlphaColorFilter();
						hasAlphaColorFilter = true;
					} else if (LightenColorFilter.class.isInstance(colorFilterList.get(i))) {
						presentAL = ((LightenColorFilter)colorFilterList.get(i)).filter(presentAL);
					} else if (DarkenColorFilter.class.isInstance(colorFilterList.get(i))) {
						presentAL = ((DarkenColorFilter)colorFilterList.get(i)).filter(presentAL);
					}
				}
				// The filtered value is read with alpha and rebuilt with the same red-blue swap
				// getColor applies to stored colors.
				Color tempColor = new Color(presentAL, true);
				colorArray[0] = new Color(tempColor.getBlue(), tempColor.getGreen(), tempColor.getRed()).getRGB();
				// Without an alpha filter the alpha defaults to 100000, matching the no-filter
				// case.
				if (!hasAlphaColorFilter) {
					colorArray[1] = 100000;
				}
			}
		}
		return colorArray;
	}
	
	/**
	 * Inverse of getOpacity: an opacity out of 100000 becomes a fraction of 0x10000 rounded up, so
	 * 50000 gives 32768 and 1 gives 1 instead of 0; values outside 0 to 100000 give 0x10000.
	 */
	public static int revertOpacity(int opacity){
		int result = (int) (0x10000);
		if(0 <= opacity && 100000 >= opacity){
			result = (int) Math.ceil((double)(opacity * 65536.0 / 100000.0));
		}
		return result;
	}
	
	/**
	 * The angle is stored with 16 fractional bits; integer division drops the fraction and % 360
	 * wraps whole turns, so 450 << 16 gives 90, while a negative value keeps its sign, -90 << 16
	 * giving -90 before dealFillAngle adjusts it.
	 */
	public static int getFillAngle(OliveArtOPT opt) {
		OliveArtProperty fillAngleProp = opt.getOliveArtPropertyById((short) 395);
		int fillAngle = 0;
		if (null != fillAngleProp) {
			fillAngle = fillAngleProp.getValue();
		}
		fillAngle = fillAngle / 0x10000 % 360;
		fillAngle = dealFillAngle(fillAngle);
		return fillAngle;
	}
	
	/**
	 * The rotation uses the same 16.16 fixed-point form but keeps the fraction: 0x2D0000 gives
	 * 45.0 and 0x2D8000 gives 45.5 before normalizeAngle. The cast throws ClassCastException if
	 * property 4 is some other OliveArtProperty subtype.
	 */
	public static double getRotation(OliveArtOPT opt) {
		OliveArtSimpleProperty rotationProperty = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(4);
		int rotationValue = 0;
		if (null != rotationProperty) {
			rotationValue = rotationProperty.getValue();
		}
		double rotation = rotationValue / (double) 0x10000;
		rotation = normalizeAngle(rotation);
		return rotation;
	}
	
	/**
	 * Inverse of the scaling in getRotation, rounded to the nearest step: 45.5 gives 2981888.
	 */
	public static int formatRotation(double rotation) {
		return (int) Math.round(rotation * (double) 0x10000);
	}
	
	/**
	 * Width and height are right minus left and bottom minus top, so left 100, top 50, right 300
	 * and bottom 150 give a 200 by 100 rectangle at (100, 50).
	 */
	public static Rectangle getAnchorFromSpContainer(OliveArtContainer spContainer) {
		// -4092 is the shape container record type
		if (-4092 != spContainer.getType() || !spContainer.getSpFromSpContainer().isChild()) {
			return null;
		}
		// Null comes back for a container of another type, a shape that is not a child, or a child
		// with no child anchor.
		OliveArtChildAnchor childAnchor = spContainer.getChildAnchorFromSpContainer();
		if (null != childAnchor) {
			Rectangle2D.Double anchor = new Rectangle2D.Double(
					childAnchor.getXleft(),
					childAnchor.getYtop(),
					(childAnchor.getXright() - childAnchor.getXleft()),
					(childAnchor.getYbottom() - childAnchor.getYtop()));
			return anchor.getBounds();
		} else {
			return null;
		}
	}
	
	/**
	 * Same construction from the group rectangle, but without the child test, so any shape
	 * container that carries a group record gets a rectangle.
	 */
	public static Rectangle getSpgrAnchorFromSpContainer(OliveArtContainer spContainer) {
		if (-4092 != spContainer.getType()) {
			return null;
		}
		OliveArtSpgr spgr = spContainer.getSpgrFromSpContainer();
		if (spgr != null) {
			Rectangle2D.Double anchor = new Rectangle2D.Double(
					spgr.getRectX1(),
					spgr.getRectY1(),
					(spgr.getRectX2() - spgr.getRectX1()),
					(spgr.getRectY2() - spgr.getRectY1()));
			return anchor.getBounds();
		} else {
			return null;
		}
	}
	
	/**
	 * The BSE's offset and size are left for the caller, which sets them after writing the blip
	 * data, as getBSEIndex and getDIBPatternIndex do.
	 */
	public static OliveArtBSE createBSE(ImageSource image) {
		OliveArtBSE bse = null;
		byte imageType = getBlipType(image.getMimeType());
		bse = new OliveArtBSE(imageType);
		
		// 2: EMF, 3: WMF, 4: PICT
		if (2 == imageType) {
			bse.setBlipTypeWin32((byte) 2);
			bse.setBlipTypeMacOS((byte) 4);
		} else if(3 == imageType || 4 == imageType){
			bse.setBlipTypeWin32((byte) 3);
			bse.setBlipTypeMacOS((byte) 4);
		} else {
			bse.setBlipTypeWin32(imageType);
			bse.setBlipTypeMacOS(imageType);
		}
		
		// Both callers pass this same array to writeDocxImage, and the normal write path copies it
		// into the blip record header.
		byte[] uid = new byte[16];
		generateUID(uid);
		bse.setUid(uid);
		
		// Tag and ref are fixed at 0xFF and 1 for every entry created here.
		bse.setTag((short) 0xFF);
		bse.setRef(0x01);
		return bse;
	}
	
	/**
	 * @description: get pattern's index
	 * @param pattern
	 * @param context
	 * @return
	 * @throws IOException
	 */
	public static int getDIBPatternIndex(PresetPattern pattern, DrawingWriter context) throws IOException {
		// Wraps the preset pattern as an image so it follows the same BSE path as a picture, then
		// appends its blip at the end of the word document stream.
		PatternSource image = new PatternSource(pattern);
		ReplaceableImageSource imageSource = new ReplaceableImageSource(image);
		
		OliveArtBSE bse = createBSE(imageSource);
		// Seeking before reading the position makes the offset point at the start of the bytes
		// about to be written; reading it earlier would give a stale offset if the stream was left
		// elsewhere.
		context.wordDocumentStream.seek(OLEOutputStream2.SeekType.end, 0);
		int offset = (int) context.wordDocumentStream.position();
		int size = writeDocxImage(imageSource, context.wordDocumentStream, bse.getUid());
		bse.setOffset(offset);
		bse.setSize(size);
		// The index addBSE returns is passed through as the pattern's index.
		return context.oliveArtContent.addBSE(bse);
	}
	
	/**
	 * Returns -1 when the word document holds no image for blipId, and otherwise the index addBSE
	 * returns.
	 */
	public static int getBSEIndex(int blipId, DrawingWriter context) throws IOException {
		int bseIndex = -1;
		// get image data from the word document
		ImageSource imageSource = context.wordDocument.getImage(blipId);
		
		if (null != imageSource) {
			// create a BSE for the image 
			OliveArtBSE bse = createBSE(imageSource);
			// The image source is cast to ReplaceableImageSource, so any other ImageSource
			// implementation throws ClassCastException here.
			if (DocImage.class.isInstance(((ReplaceableImageSource)imageSource).getOriginalSource())) {
				context.wordDocumentStream.seek(OLEOutputStream2.SeekType.end, 0);
				int offset = (int) context.wordDocumentStream.position();
				// A DocImage source is copied by copyTo, and the BSE size comes from the copied
				// picture's data block size rather than from counting bytes.
				int size = ((DocImage)(((ReplaceableImageSource)imageSource).getOriginalSource())).copyTo(context.wordDocumentStream).picture.getDataBlockSize();
				bse.setOffset(offset);
				bse.setSize(size);
			} else if(DocxImage.class.isInstance((((ReplaceableImageSource)imageSource).getOriginalSource()))) {
				// A DocxImage source is encoded by writeDocxImage, whose returned byte count
				// becomes the size.
				context.wordDocumentStream.seek(OLEOutputStream2.SeekType.end, 0);
				int offset = (int) context.wordDocumentStream.position();
				int size = writeDocxImage(((DocxImage)((ReplaceableImageSource)imageSource).getOriginalSource()), context.wordDocumentStream, bse.getUid());
				bse.setOffset(offset);
				bse.setSize(size);
			} 
			// add this bse to Olive Art Content.
			bseIndex = context.oliveArtContent.addBSE(bse);
		} 
		return bseIndex;
	}

	
	/**
	 * Only a WMF whose stream passes hasWMFHeader goes through createPicture; every other image
	 * gets a record header built by hand.
	 */
	private static int writeDocxImage(ImageSource image, OLEOutputStream2 stream, byte[] identifier) throws IOException {
		// WMF images with a header are written as a picture
		if (3 == getBlipType(image.getMimeType()) && hasWMFHeader(image.getStream())) {
			return writeDocxImageSpecial(image, stream, identifier);
		} else {
			return writeDocxImageNormal(image, stream, identifier);
		}
	}

	
	/**
	 * Returns the number of bytes written: the record header counted for its type plus every data
	 * byte copied afterwards.
	 */
	private static int writeDocxImageNormal(ImageSource image, OLEOutputStream2 stream, byte[] identifier) throws IOException {
		int imageLength = 0;
		// lock object
		synchronized (stream) {
			int eleType = 0;
			int tempImageLength = 0;
			byte imgType = getBlipType(image.getMimeType());
			// The stream size is measured before any header is written because the record length
			// field needs it.
			int streamLen = getStreamSize(image);
			switch (imgType) {
				case 2:	// EMF
				case 3:	// WMF
				case 4:	// PICT
					if (2 == imgType) {
						eleType = 0x3D40;
					} else if (3 == imgType) {
						eleType = 0x2160;
					} else if(4 == imgType) {
						eleType = 0x5420;
					}
					eleType = eleType & 0x0000FFFF;
					// VER | INSTANCE
					stream.putUShort((int) eleType);
					// record type: 0xF018 + blip type
					int recType = (int) imgType - 0xFE8;
					// Taken modulo 65536, imgType - 0xFE8 equals 0xF018 + imgType, so EMF (2)
					// becomes 0xF01A and PNG (6) later becomes 0xF01E.
					stream.putUShort((int) recType);
					// record length
					tempImageLength = 16 + 34;	// the remain record header length
					tempImageLength += streamLen;
					// The record length is 16 for the identifier plus 34 for the fields after it
					// (data size, four bounds, two EMU sizes, saved size and two flag bytes) plus
					// the data, so a 1000-byte metafile gives 1050.
					stream.putInt(tempImageLength);
					// uid
					stream.write(identifier);
					// data size
					stream.putInt(streamLen);
					// bounds
					stream.putInt(0);
					stream.putInt(0);
					stream.putInt(200);
					stream.putInt(200);
					// size in EMU
					stream.putInt(2540000);
					stream.putInt(2540000);
					// saved size
					stream.putInt(streamLen);
					// compression
					stream.putByte((byte) 0xFE);
					// filter
					stream.putByte((byte) 0xFE);
					// header length
					imageLength = 16 + 2 + 8 + 16 + 4 + 8 + 1 + 1 + 2;
					// The header total of 58 bytes matches what was written: 8 for type and
					// length, 16 for the identifier and 34 for the fields after it.
					break;
				case 5:	// JPEG
				case 6:	// PNG
					if (5 == imgType) {
						eleType = 0x46A0;
					} else if (6 == imgType) {
						eleType = 0x6E00;
					}
					eleType = eleType & 0x0000FFFF;
					// VER | INSTANCE
					stream.putUShort((int) eleType);
					// record type: 0xF018 + blip type
					recType = (int) imgType - 0xFE8;
					stream.putUShort((int) recType);
					// record length
					tempImageLength = 16 + streamLen;	// remain record length;
					tempImageLength += 1;	// remain record length
					// For JPEG and PNG the record length covers the identifier, one tag byte and
					// the data, so a 2000-byte PNG gives 2017; the 25 counted below are the 8-byte
					// header, the identifier and the tag.
					stream.putInt(tempImageLength);
					// rgbUid
					stream.write(identifier);
					// tag
					stream.putByte((byte) 0xFF);
					// length
					imageLength = 8 + 16 + 1;
					break;
				case 7:	// DIB
					if (7 == imgType) {
						eleType = 0x7A80;
					}
					eleType = eleType & 0x0000FFFF;
					// VER | INSTANCE
					stream.putUShort((int) eleType);
					// record type: 0xF018 + blip type
					recType = (int) imgType - 0xFE8;
					stream.putUShort((int) recType);
					// When hasBMPHeaderInDIB finds a header, 0x0E (14) bytes are taken off the
					// length before it goes into the record, so a 5000-byte bitmap with a header
					// is recorded as 16 + 4986 + 1 = 5003.
					if (hasBMPHeaderInDIB(image.getStream())) {
						streamLen = (streamLen - 0x0000000E);
					}
					// record length
					tempImageLength = 16 + streamLen;	// remain record length;
					tempImageLength += 1;	// remain record length;
					stream.putInt(tempImageLength);
					// rgbUid
					stream.write(identifier);
					// tag
					stream.putByte((byte) 0xFF);
					// length(8 + 16 + 1) = 25;
					imageLength = 8 + 16 + 1;
					break;
				// Other blip types write no header, so their raw data is appended alone and
				// imageLength counts only the data bytes.
				default:
					break;
			}
			// read image data
			InputStream stm = image.getStream();
			// check whether need to delete the header of BMP image 
			if (7 != imgType) {
				// The loop reads until read() reports the end of the stream; each chunk's
				// length is added to the returned size.
				byte[] buffer = new byte[1024];
				int length = 0;
				while ((length = stm.read(buffer)) != -1) {
					imageLength += length;
					stream.write(buffer, 0, length);
				}
				// The source stream is closed once its bytes are copied.
				stm.close();
			} else {
				// For DIB the data comes back from delBMPHeaderForDIB as one array, and that
				// array's length is what counts toward the result.
				byte[] buffer = delBMPHeaderForDIB(stm);
				stream.write(buffer);
				imageLength += buffer.length;
			}
		}
		return imageLength;
	}

	/**
	 * @description: write docx WMF img data into word structure 
	 * @param image
	 * 			Docx WMF img stream
	 * @param stream
	 * 			the stream want to receive the data
	 * @return
	 * 			the length of image size
	 * @throws IOException
	 */
	private static int writeDocxImageSpecial(ImageSource image, OLEOutputStream2 stream, byte[] identifier) throws IOException {
		// Holds the same lock on the stream as writeDocxImageNormal, so both write paths in this
		// class exclude each other on one stream; the size reported is the picture's raw data
		// length plus 8.
		synchronized (stream) {
			OliveArtPicture data = ShapeUtils.createPicture(image);
			data.write(stream);
			return data.getRawData().length + 8;
		}
	}

	/**
	 * Inverse of getShadeTypeByMethodProp for 4 to 8; any other type, including 0, gives
	 * "olivefillShade", so 0 is read back as 4.
	 */
	public static String getShadeMethod(
			int shadeType) {
		switch (shadeType) {
		case 4:
			return "olivefillShade";
		case 5:
			return "olivefillShadeCenter";
		case 6:
			return "olivefillShadeShape";
		case 7:
			return "olivefillShadeScale";
		case 8:
			return "olivefillShadeTitle";
		}
		return "olivefillShade";
	}
	
	/**
	 * GUIDE_START and GUIDE_END bound a block of 128 values; both are negative as Java ints,
	 * GUIDE_START being Integer.MIN_VALUE.
	 */
	public static final int GUIDE_START = 0x80000000;
	public static final int GUIDE_END = 0x8000007F;

	/**
	 * Each flag in the low 16 bits pairs with an fUsef bit exactly 16 places higher, such as
	 * fDoFormat at bit 3 and fUsefDoFormat at bit 19.
	 */
	public static final int Diagram_fPseudoInline = 1 << 0;
	public static final int Diagram_fDoLayout = 1 << 1;
	public static final int Diagram_fReverse = 1 << 2;
	public static final int Diagram_fDoFormat = 1 << 3;
	public static final int Diagram_fUsefPseudoInline = 1 << 16;
	public static final int Diagram_fUsefDoLayout = 1 << 17;
	public static final int Diagram_fUsefReverse = 1 << 18;
	public static final int Diagram_fUsefDoFormat = 1 << 19;

	/**
	 * Same pairing; getFillColor treats fFilled (bit 4) as meaningful only when fUsefFilled (bit
	 * 20) is set.
	 */
	public static final int FillStyle__fNoFillHitTest = 1 << 0;
	public static final int FillStyle__fillUseRect = 1 << 1;
	public static final int FillStyle__fillShape = 1 << 2;
	public static final int FillStyle__fHitTestFill = 1 << 3;
	public static final int FillStyle__fFilled = 1 << 4;
	public static final int FillStyle__fUseShapeAnchor = 1 << 5;
	public static final int FillStyle__fRecolorFillAsPicture = 1 << 6;
	public static final int FillStyle__fUsefNoFillHitTest = 1 << 16;
	public static final int FillStyle__fUsefillUseRect = 1 << 17;
	public static final int FillStyle__fUsefillShape = 1 << 18;
	public static final int FillStyle__fUsefHitTestFill = 1 << 19;
	public static final int FillStyle__fUsefFilled = 1 << 20;
	public static final int FillStyle__fUsefUseShapeAnchor = 1 << 21;
	public static final int FillStyle__fUsefRecolorFillAsPicture = 1 << 22;

	/**
	 * The line flags skip bits 7 and 8, and their fUsef partners likewise skip 23 and 24, keeping
	 * the 16-bit offset.
	 */
	public static final int LineStyle__fNoLineDrawDash = 1 << 0;
	public static final int LineStyle__fLineFillShape = 1 << 1;
	public static final int LineStyle__fHitTestLine = 1 << 2;
	public static final int LineStyle__fLine = 1 << 3;
	public static final int LineStyle__fArrowheadsOK = 1 << 4;
	public static final int LineStyle__fInsetPenOK = 1 << 5;
	public static final int LineStyle__fInsetPen = 1 << 6;
	public static final int LineStyle__fLineOpaqueBackColor = 1 << 9;
	public static final int LineStyle__fUsefNoLineDrawDash = 1 << 16;
	public static final int LineStyle__fUsefLineFillShape = 1 << 17;
	public static final int LineStyle__fUsefHitTestLine = 1 << 18;
	public static final int LineStyle__fUsefLine = 1 << 19;
	public static final int LineStyle__fUsefArrowheadsOK = 1 << 20;
	public static final int LineStyle__fUsefInsetPenOK = 1 << 21;
	public static final int LineStyle__fUsefInsetPen = 1 << 22;
	public static final int LineStyle__fUsefLineOpaqueBackColor = 1 << 25;

	/**
	 * Ten protection flags in bits 0 to 9, each with its fUsef partner in bits 16 to 25.
	 */
	public static final int Protection__fLockAgainstGrouping = 1 << 0;
	public static final int Protection__fLockAdjustHandles = 1 << 1;
	public static final int Protection__fLockText = 1 << 2;
	public static final int Protection__fLockVertices = 1 << 3;
	public static final int Protection__fLockCropping = 1 << 4;
	public static final int Protection__fLockAgainstSelect = 1 << 5;
	public static final int Protection__fLockPosition = 1 << 6;
	public static final int Protection__fLockAspectRatio = 1 << 7;
	public static final int Protection__fLockRotation = 1 << 8;
	public static final int Protection__fLockAgainstUngrouping = 1 << 9;
	public static final int Protection__fUsefLockAgainstGrouping = 1 << 16;
	public static final int Protection__fUsefLockAdjustHandles = 1 << 17;
	public static final int Protection__fUsefLockText = 1 << 18;
	public static final int Protection__fUsefLockVertices = 1 << 19;
	public static final int Protection__fUsefLockCropping = 1 << 20;
	public static final int Protection__fUsefLockAgainstSelect = 1 << 21;
	public static final int Protection__fUsefLockPosition = 1 << 22;
	public static final int Protection__fUsefLockAspectRatio = 1 << 23;
	public static final int Protection__fUsefLockRotation = 1 << 24;
	public static final int Protection__fUsefLockAgainstUngrouping = 1 << 25;

	/**
	 * Here the pairing is reversed: the flags sit in the high bits 27, 28 and 30 and their fUsef
	 * partners 16 places lower, at 11, 12 and 14.
	 */
	public static final int Text__fFitShapeToText = 1 << 30;
	public static final int Text__fSelectText = 1 << 27;
	public static final int Text__fAutoTextMargin = 1 << 28;
	public static final int Text__fUsefFitShapeToText = 1 << 14;
	public static final int Text__fUsefSelectText = 1 << 11;
	public static final int Text__fUsefAutoTextMargin = 1 << 12;

	/**
	 * Bit 1 and its partner bit 17 are not defined; the other shape flags keep the 16-bit pairing.
	 */
	public static final int Shape__fBackground = 1 << 0;
	public static final int Shape__fInitiator = 1 << 2;
	public static final int Shape__fLockShapeType = 1 << 3;
	public static final int Shape__fPreferRelativeResize = 1 << 4;
	public static final int Shape__fOleIcon = 1 << 5;
	public static final int Shape__fFlipVOverride = 1 << 6;
	public static final int Shape__fFlipHOverride = 1 << 7;
	public static final int Shape__fPolicyBarcode = 1 << 8;
	public static final int Shape__fPolicyLabel = 1 << 9;
	public static final int Shape__fUsefBackground = 1 << 16;
	public static final int Shape__fUsefInitiator = 1 << 18;
	public static final int Shape__fUsefLockShapeType = 1 << 19;
	public static final int Shape__fUsefPreferRelativeResize = 1 << 20;
	public static final int Shape__fUsefOleIcon = 1 << 21;
	public static final int Shape__fUsefFlipVOverride = 1 << 22;
	public static final int Shape__fUsefFlipHOverride = 1 << 23;
	public static final int Shape__fUsefPolicyBarcode = 1 << 24;
	public static final int Shape__fUsefPolicyLabel = 1 << 25;

	/**
	 * The group-shape flags fill all 16 low bits, so their partners fill bits 16 to 31.
	 */
	public static final int GroupShape_fPrint = 1 << 0;
	public static final int GroupShape_fHidden = 1 << 1;
	public static final int GroupShape_fOneD = 1 << 2;
	public static final int GroupShape_fIsButton = 1 << 3;
	public static final int GroupShape_fOnDblClickNotify = 1 << 4;
	public static final int GroupShape_fBehindDocument = 1 << 5;
	public static final int GroupShape_fEditedWrap = 1 << 6;
	public static final int GroupShape_fScriptAnchor = 1 << 7;
	public static final int GroupShape_fReallyHidden = 1 << 8;
	public static final int GroupShape_fAllowOverlap = 1 << 9;
	public static final int GroupShape_fUserDrawn = 1 << 10;
	public static final int GroupShape_fHorizRule = 1 << 11;
	public static final int GroupShape_fNoshadeHR = 1 << 12;
	public static final int GroupShape_fStandardHR = 1 << 13;
	public static final int GroupShape_fIsBullet = 1 << 14;
	public static final int GroupShape_fLayoutInCell = 1 << 15;
	public static final int GroupShape_fUsefPrint = 1 << 16;
	public static final int GroupShape_fUsefHidden = 1 << 17;
	public static final int GroupShape_fUsefOneD = 1 << 18;
	public static final int GroupShape_fUsefIsButton = 1 << 19;
	public static final int GroupShape_fUsefOnDblClickNotify = 1 << 20;
	public static final int GroupShape_fUsefBehindDocument = 1 << 21;
	public static final int GroupShape_fUsefEditedWrap = 1 << 22;
	public static final int GroupShape_fUsefScriptAnchor = 1 << 23;
	public static final int GroupShape_fUsefReallyHidden = 1 << 24;
	public static final int GroupShape_fUsefAllowOverlap = 1 << 25;
	public static final int GroupShape_fUsefUserDrawn = 1 << 26;
	public static final int GroupShape_fUsefHorizRule = 1 << 27;
	public static final int GroupShape_fUsefNoshadeHR = 1 << 28;
	public static final int GroupShape_fUsefStandardHR = 1 << 29;
	public static final int GroupShape_fUsefIsBullet = 1 << 30;
	/**
	 * 1 << 31 is Integer.MIN_VALUE, so this mask is negative, yet bitwise AND tests against it
	 * work the same as for the other flags.
	 */
	public static final int GroupShape_fUsefLayoutInCell = 1 << 31;
}
