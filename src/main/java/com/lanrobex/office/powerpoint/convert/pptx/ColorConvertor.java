/*
 * Turns parsed DrawingML color elements into ColorProperty values. Six public converters, each for
 * a different element type, follow the same steps. Each checks six color-kind fields in the fixed
 * order scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr and builds a ColorProperty from the
 * first one that is set. When that color kind carries transform records, they pass through
 * convertColorTransform, and the resulting ColorFilter list is handed to the factory as an
 * immutable copy. convertColorTransform maps each record to one filter by its class and its type
 * field, and throws a RuntimeException when the two disagree.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.color.filter.AlphaColorFilter;
import com.lanrobex.office.powerpoint.color.filter.AlphaModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.AlphaOffColorFilter;
import com.lanrobex.office.powerpoint.color.filter.BlueColorFilter;
import com.lanrobex.office.powerpoint.color.filter.BlueModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.BlueOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.ColorFilter;
import com.lanrobex.office.powerpoint.color.filter.ComplementColorFilter;
import com.lanrobex.office.powerpoint.color.filter.GammaColorFilter;
import com.lanrobex.office.powerpoint.color.filter.GrayColorFilter;
import com.lanrobex.office.powerpoint.color.filter.GreenColorFilter;
import com.lanrobex.office.powerpoint.color.filter.GreenModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.GreenOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.HueColorFilter;
import com.lanrobex.office.powerpoint.color.filter.HueModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.HueOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.InverseColorFilter;
import com.lanrobex.office.powerpoint.color.filter.LightnessColorFilter;
import com.lanrobex.office.powerpoint.color.filter.LightnessModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.LightnessOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.RedColorFilter;
import com.lanrobex.office.powerpoint.color.filter.RedModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.RedOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.SaturationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.SaturationModulationColorFilter;
import com.lanrobex.office.powerpoint.color.filter.SaturationOffsetColorFilter;
import com.lanrobex.office.powerpoint.color.filter.ShadeColorFilter;
import com.lanrobex.office.powerpoint.color.filter.TintColorFilter;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Angle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Color;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ComplementTransform;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FixedPercentage;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FontReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GammaTransform;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GradientStop;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GrayscaleTransform;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_InverseTransform;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Percentage;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveFixedAngle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositivePercentage;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SolidColorFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableStyleTextStyle;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Keeps no mutable state. The only field is the constant INSTANCE, and every converter is static
 * and works only on its argument and locals, so concurrent calls share nothing held by this class.
 */
@ThreadSafe
public class ColorConvertor {

	/**
	 * Created during class initialization, which the JVM runs once, so getInstance needs no
	 * locking and always returns this same object.
	 */
	private static final ColorConvertor INSTANCE = new ColorConvertor();

	public static ColorConvertor getInstance() {
		return INSTANCE;
	}

	/**
	 * Private so that INSTANCE stays the only object of this class; the converters themselves are
	 * reached statically.
	 */
	private ColorConvertor() {

	}

	/**
	 * Only the first non-null field, in the order scrgbClr, srgbClr, hslClr, sysClr, schemeClr,
	 * prstClr, is used; any later ones are ignored. If all six are null, the method returns null.
	 * A null ele fails with NullPointerException on the first field access.
	 */
	public static ColorProperty convertTableStyleText(CT_TableStyleTextStyle ele) {

		ColorProperty result = null;

		// The r2, g and b components go to the factory as they are, with no scaling done here.
		if (ele.scrgbClr != null) {
			// An empty transform list selects the factory overload without filters. Otherwise the
			// overload that takes filters is used. Every branch in the six converters makes the
			// same choice.
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				// The list returned by convertColorTransform is fresh, and copyOf keeps its order.
				// The ColorProperty therefore receives filters in document order, in a list that
				// cannot be changed afterwards.
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			// val becomes a string that is parsed as base-16. For example, "FF8000" gives
			// 255*65536 + 128*256 = 16744448. A character that is not a hex digit, or a value
			// above 7FFFFFFF, makes Integer.valueOf throw NumberFormatException, which leaves this
			// method uncaught.
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			// A non-empty lastClr is preferred and is parsed as a hex RGB value, the same way as
			// srgbClr. Only an empty array falls through to the system-color path.
			if (ele.sysClr.lastClr.length != 0) {
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					// Both the filter-free case and the filtered case below use formRGBBase.
					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					// The sysClr value itself is not read here. Stub is passed for every system
					// color name, so windowText and any other name produce the same ColorProperty.
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				// The raw val is translated by Utils.getColorSchemeByValue before the factory
				// receives it, so whatever that lookup returns for an unexpected value is what
				// gets stored.
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				// As with scheme colors, the preset name is resolved through
				// Utils.getPresetColorByValue first, and the factory receives only the resolved
				// value.
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// Null here means the element carried none of the six color kinds, so callers must handle
		// that case.
		return result;
	}

	/**
	 * The same selection as convertTableStyleText, branch for branch, applied to a CT_Color. A
	 * change to how one color kind is handled has to be repeated in all six converters to keep
	 * them in step.
	 */
	@Nonnull
	public static ColorProperty convertCTColor(@Nonnull CT_Color ele) {
		ColorProperty result = null;

		if (ele.scrgbClr != null) {
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			// The hex parse can throw NumberFormatException before either factory overload is
			// reached, whether or not transforms are present.
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			// lastClr is an array, and only its length decides the path. A present but non-hex
			// lastClr is still parsed and throws rather than falling back to Stub.
			if (ele.sysClr.lastClr.length != 0) {
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					// Transforms still apply to the Stub system color, so a filtered windowText
					// keeps its filters even though the name is not carried through.
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// The result is whatever the matching branch built. No defaulting happens here.
		return result;
	}

	/**
	 * Style matrix references go through the same six-way selection and return null when no color
	 * kind is set.
	 */
	public static ColorProperty convertCTColor(CT_StyleMatrixReference ele) {
		ColorProperty result = null;

		if (ele.scrgbClr != null) {
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			// The same hex rule applies here: the string must parse as a base-16 int, or
			// NumberFormatException propagates.
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			// Non-empty lastClr takes precedence over the system color name, exactly as in the
			// other converters.
			if (ele.sysClr.lastClr.length != 0) {
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// Null when the reference holds no color child.
		return result;

	}

	/**
	 * Font references use the same ordered selection, so a reference with several color kinds set
	 * yields only the first in scrgbClr-to-prstClr order.
	 */
	public static ColorProperty convertCTColor(CT_FontReference ele) {


		ColorProperty result = null;

		if (ele.scrgbClr != null) {
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			if (ele.sysClr.lastClr.length != 0) {
				// The last known color is decoded as hex, so "000000" gives 0 and "FFFFFF" gives
				// 16777215.
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// Null when none of the six fields is set.
		return result;

	}

	/**
	 * Solid fills follow the same selection. The transform list of the chosen color kind alone
	 * decides whether filters are attached.
	 */
	public static ColorProperty convertColor(CT_SolidColorFillProperties ele) {
		ColorProperty result = null;

		if (ele.scrgbClr != null) {
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			if (ele.sysClr.lastClr.length != 0) {
				// Any transforms on a system color with a last color are attached to the RGB value
				// parsed from lastClr, not to a system color entry.
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// Null signals a solid fill with no color child.
		return result;
	}

	/**
	 * Gradient stops are converted with the same six-way selection, one ColorProperty per stop.
	 */
	public static ColorProperty convertColor(CT_GradientStop ele) {
		ColorProperty result = null;

		if (ele.scrgbClr != null) {
			if (ele.scrgbClr.colorTransformList.size() == 0) {

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.scrgbClr.colorTransformList));

				result = ColorProperty.formRGBPercentageBase(
						ele.scrgbClr.r2,
						ele.scrgbClr.g,
						ele.scrgbClr.b,
						colorFilters);
			}

		}
		else if (ele.srgbClr != null) {
			String color = new String(ele.srgbClr.val);

			if (ele.srgbClr.colorTransformList.size() == 0) {
				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue());
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.srgbClr.colorTransformList));

				result = ColorProperty.formRGBBase(Integer
						.valueOf(color, 16).intValue(), colorFilters);
			}
		}
		else if (ele.hslClr != null) {

			if (ele.hslClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum);
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.hslClr.colorTransformList));

				result = ColorProperty.fromHSL(ele.hslClr.hue,
						ele.hslClr.sat, ele.hslClr.lum, colorFilters);
			}
		}
		else if (ele.sysClr != null) {
			if (ele.sysClr.lastClr.length != 0) {
				// lastClr is converted to a string in one piece before parsing, so the whole array
				// must be a valid hex number.
				String color = new String(ele.sysClr.lastClr);

				if (ele.sysClr.colorTransformList.size() == 0) {

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue());
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.formRGBBase(Integer
							.valueOf(color, 16).intValue(), colorFilters);
				}

			}
			else {
				// ex:windowText
				if (ele.sysClr.colorTransformList.size() == 0) {
					// With an empty lastClr and no transforms, every stop gets the plain Stub
					// system color.
					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub);
				}
				else {
					ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.sysClr.colorTransformList));

					result = ColorProperty.fromSystemColor(ISystemColorProvider.SystemColorEnum.Stub, colorFilters);
				}

			}
		}
		else if (ele.schemeClr != null) {

			if (ele.schemeClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.schemeClr.colorTransformList));

				result = ColorProperty.fromColorScheme(Utils
						.getColorSchemeByValue(ele.schemeClr.val), colorFilters);
			}
		}
		else if (ele.prstClr != null) {
			if (ele.prstClr.colorTransformList.size() == 0) {
				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val));
			}
			else {
				ImmutableList<ColorFilter> colorFilters = ImmutableList.copyOf(convertColorTransform(ele.prstClr.colorTransformList));

				result = ColorProperty.fromPresetColor(Utils
						.getPresetColorByValue(ele.prstClr.val), colorFilters);
			}
		}

		// Null when the gradient stop carries no color kind.
		return result;
	}

	/**
	 * Converts each transform record into exactly one ColorFilter, choosing the filter from the
	 * record's class and then its type field. A class and type pair not accepted below throws a
	 * RuntimeException, which aborts the whole conversion with no partial list. A null ctList
	 * throws NullPointerException at the loop.
	 */
	public static List<ColorFilter> convertColorTransform(List<ElementRecord> ctList) {

		List<ColorFilter> result = new ArrayList<ColorFilter>();

		// Output order matches input order, and an empty input gives an empty list. A record whose
		// class matches none of the checks below is skipped without error.
		for (ElementRecord record : ctList) {
			// The class checks run in this fixed order and the first match wins, so moving a check
			// changes which branch handles a record that is an instance of more than one checked
			// class.
			if (CT_PositiveFixedPercentage.class.isInstance(record)) {
				CT_PositiveFixedPercentage transform = (CT_PositiveFixedPercentage) record;

				// Alpha is tested before the switch. Tint and Shade share this record class; any
				// other type throws. A null type fails the Alpha test and then throws
				// NullPointerException in the switch.
				if (transform.type == ColorTransformEnum.Alpha) {
					result.add(new AlphaColorFilter(transform.val));
				}
				else {
					switch (transform.type) {

					case Tint:
						result.add(new TintColorFilter(transform.val));
						break;
					case Shade:
						result.add(new ShadeColorFilter(transform.val));
						break;
					default:
						throw new RuntimeException("CT_PositiveFixedPercentage shouldn't have type:" + transform.type);
					}
				}

			}
			else if (CT_ComplementTransform.class.isInstance(record)) {
				CT_ComplementTransform transform = (CT_ComplementTransform) record;

				// Complement takes no value. The type check is the only thing validated for this
				// record.
				if (transform.type != ColorTransformEnum.Complement) {
					throw new RuntimeException("ComplementColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new ComplementColorFilter());
				}

			}
			else if (CT_InverseTransform.class.isInstance(record)) {
				CT_InverseTransform transform = (CT_InverseTransform) record;

				// Inverse is accepted only with its matching type, and the filter is built without
				// arguments.
				if (transform.type != ColorTransformEnum.Inverse) {
					throw new RuntimeException("InverseColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new InverseColorFilter());
				}
			}
			else if (CT_GrayscaleTransform.class.isInstance(record)) {
				CT_GrayscaleTransform transform = (CT_GrayscaleTransform) record;

				// Gray likewise carries no value. A record of this class with any other type
				// throws.
				if (transform.type != ColorTransformEnum.Gray) {
					throw new RuntimeException("GrayColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new GrayColorFilter());
				}
			}
			else if (CT_FixedPercentage.class.isInstance(record)) {
				CT_FixedPercentage transform = (CT_FixedPercentage) record;

				// This record class is accepted only for AlphaOffset. Its val is passed unchanged
				// to the filter.
				if (transform.type != ColorTransformEnum.AlphaOffset) {
					throw new RuntimeException("AlphaOffColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new AlphaOffColorFilter(transform.val));
				}
			}
			else if (CT_PositivePercentage.class.isInstance(record)) {
				CT_PositivePercentage transform = (CT_PositivePercentage) record;

				// This record class serves two types, AlphaModulation and HueModulation. Every
				// other type goes to the exception below.
				if (transform.type == ColorTransformEnum.AlphaModulation) {
					result.add(new AlphaModulationColorFilter(transform.val));
				}
				else {
					if (transform.type == ColorTransformEnum.HueModulation) {
						result.add(new HueModulationColorFilter(transform.val));
					}
					else {
						throw new RuntimeException("HueModulationColorFilter shouldn't have type:" + transform.type);
					}
				}
			}
			else if (CT_PositiveFixedAngle.class.isInstance(record)) {
				CT_PositiveFixedAngle transform = (CT_PositiveFixedAngle) record;

				// A positive fixed angle is accepted only as Hue, and its val goes to
				// HueColorFilter as it stands.
				if (transform.type != ColorTransformEnum.Hue) {
					throw new RuntimeException("HueColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new HueColorFilter(transform.val));
				}
			}
			else if (CT_Angle.class.isInstance(record)) {
				CT_Angle transform = (CT_Angle) record;

				// A plain angle is accepted only as HueOffset.
				if (transform.type != ColorTransformEnum.HueOffset) {
					throw new RuntimeException("HueOffsetColorFilter shouldn't have type:" + transform.type);
				}
				else {
					result.add(new HueOffsetColorFilter(transform.val));
				}
			}

			else if (CT_Percentage.class.isInstance(record)) {
				CT_Percentage transform = (CT_Percentage) record;

				// Fifteen types share this record class: saturation, luminance, red, green and
				// blue, each as an absolute value, an offset and a modulation. The luminance types
				// map to the Lightness filters.
				switch (transform.type) {

				case Saturation:
					result.add(new SaturationColorFilter(transform.val));
					break;

				case SaturationOffset:
					result.add(new SaturationOffsetColorFilter(transform.val));
					break;
				case SaturationModulation:
					result.add(new SaturationModulationColorFilter(transform.val));
					break;
				case Luminance:
					result.add(new LightnessColorFilter(transform.val));
					break;
				case LuminanceOffset:
					result.add(new LightnessOffsetColorFilter(transform.val));
					break;
				case LuminanceModulation:
					result.add(new LightnessModulationColorFilter(transform.val));
					break;

				case Red:
					result.add(new RedColorFilter(transform.val));
					break;
				case RedOffset:
					result.add(new RedOffsetColorFilter(transform.val));
					break;
				case RedModulation:
					result.add(new RedModulationColorFilter(transform.val));
					break;

				case Green:
					result.add(new GreenColorFilter(transform.val));
					break;
				case GreenOffset:
					result.add(new GreenOffsetColorFilter(transform.val));
					break;
				case GreenModulation:
					result.add(new GreenModulationColorFilter(transform.val));
					break;

				case Blue:
					result.add(new BlueColorFilter(transform.val));
					break;
				case BlueOffset:
					result.add(new BlueOffsetColorFilter(transform.val));
					break;
				case BlueModulation:
					result.add(new BlueModulationColorFilter(transform.val));
					break;

				default:
					// Any type outside the fifteen, such as Alpha carried in a CT_Percentage,
					// throws. A null type throws NullPointerException at the switch.
					throw new RuntimeException("CT_Percentage shouldn't have type:" + transform.type);
				}
			}

			else if (CT_GammaTransform.class.isInstance(record)) {
				CT_GammaTransform transform = (CT_GammaTransform) record;

				// Gamma and InverseGamma share one filter class. The true argument is the only
				// thing that separates the InverseGamma result.
				switch (transform.type) {
				case Gamma:
					result.add(new GammaColorFilter());
					break;
				case InverseGamma:
					result.add(new GammaColorFilter(true));
					break;
				default:
					throw new RuntimeException("CT_GammaTransform shouldn't have type:" + transform.type);
				}
			}
		}

		// The returned list is a mutable ArrayList. The converters above copy it into an
		// ImmutableList before storing it.
		return result;
	}
}
