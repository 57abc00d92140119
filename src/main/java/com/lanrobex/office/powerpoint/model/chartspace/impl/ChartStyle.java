/*
 * Maps a chart style number from 1 to 48 to theme-based line and fill settings for each chart
 * element: chart area, plot area, floor and walls, axes, gridlines, data points, markers, up/down
 * bars and auxiliary lines. The constructor fixes the number, and four non-static inner helpers
 * read it through the outer field. Each helper picks a theme color by style range and may attach a
 * tint or shade filter. The public getters pair that color with an integer code in
 * ThemedLineProperties or ThemedFillProperty. Per-item getters take an item index and a bound r
 * and vary lightness along the sequence through createColorFilter.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.color.filter.ColorFilter;
import com.lanrobex.office.powerpoint.color.filter.ShadeColorFilter;
import com.lanrobex.office.powerpoint.color.filter.TintColorFilter;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.chartspace.IChartStyle;
import com.lanrobex.office.powerpoint.model.style.ThemedFillProperty;
import com.lanrobex.office.powerpoint.model.style.ThemedLineProperties;
import com.lanrobex.office.powerpoint.properties.ColorProperty;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ChartStyle implements IChartStyle {

	/**
	 * Selectors for createColor's colorGradType; any value other than TINT produces a shade
	 * filter.
	 */
	private static final int TINT = 0;
	private static final int SHADE = 1;

	private static final int NONE_INDEX = 0;
	private static final int SUBTLE_INDEX = 1;
	private static final int MODERATE_INDEX = 2;
	private static final int INTENSE_INDEX = 3;

	/**
	 * Most lookups split this into bands 1–16, 17–32, 33–40 and 41–48. Many also use its position
	 * within each group of eight, (style - 1) % 8, to pick a color column.
	 */
	private int style;
	private LineFomatingStyle lineFormating;
	private FillFomatingStyle fillFormating;
	private UpDownBarsFomatingStyle upDownFormating;
	private DataPointFormatingStyle dataPointFormating;

	public ChartStyle(int style) {
		// Guava throws IllegalArgumentException outside 1–48; the switches and range checks below
		// are written for exactly this range.
		Preconditions.checkArgument(style >= 1 && style <= 48);
		this.style = style;
		lineFormating = new LineFomatingStyle();
		fillFormating = new FillFomatingStyle();
		upDownFormating = new UpDownBarsFomatingStyle();
		dataPointFormating = new DataPointFormatingStyle();
	}

	/**
	 * Colors items laid out as a grid of six columns. The column picks the base color, and the row
	 * picks one lightness filter shared by all six columns of that row.
	 */
	private class PatternFormatingStyle {
		/**
		 * Example: index 8 with r 11 gives column 2, row 1 and maxY 1. createColorFilter(1, 1)
		 * takes the fraction 2/3, maps it to about 0.233, and returns a tint of about 76,666
		 * applied on top of the column's color.
		 */
		public ColorProperty getColor(int patternType, int index, int r) {
			int xIndex = index % 6;
			int yIndex = index / 6;
			int maxY = r / 6;
			ColorFilter shadeFilter = createColorFilter(yIndex, maxY);
			// Only pattern types 1 to 4 exist; any other value throws IllegalStateException.
			switch (patternType) {
			case 1:
				return getPattern1(xIndex, shadeFilter);
			case 2:
				return getPattern2(xIndex, shadeFilter);
			case 3:
				return getPattern3(xIndex, shadeFilter);
			case 4:
				return getPattern4(xIndex, shadeFilter);
			default:
				throw new IllegalStateException();
			}
		}

		/**
		 * Dark1 lightened by a fixed per-column tint, so the six columns are grey levels rather
		 * than accent colors. The row filter comes second in the list.
		 */
		private ColorProperty getPattern1(int index, ColorFilter shadeFilter) {
			float tintAmount;
			// For a non-negative index this is 0–5. A negative index gives a negative remainder
			// and lands in the default.
			switch (index) {
			case 0:
				tintAmount = 0.885f;
				break;
			case 1:
				tintAmount = 0.55f;
				break;
			case 2:
				tintAmount = 0.78f;
				break;
			case 3:
				tintAmount = 0.925f;
				break;
			case 4:
				tintAmount = 0.7f;
				break;
			case 5:
				tintAmount = 0.3f;
				break;
			default:
				tintAmount = 1;// this value should never be used
				break;
			}
			// Converts the fraction to integer units of 1/100000 by truncating the product of a
			// float. For example, 0.885f is slightly below 0.885, so it yields 88499.
			int tint = (int) (tintAmount * 100000.0);
			TintColorFilter tintFilter = new TintColorFilter(tint);
			return ColorProperty.fromColorScheme(
					ColorScheme.ColorSchemeEnum.Dark1,
					ImmutableList.<ColorFilter> of(tintFilter, shadeFilter));
		}

		/**
		 * Column picks Accent1 to Accent6 through getColorSchemeEnum, and only the row filter is
		 * applied.
		 */
		private ColorProperty getPattern2(int index, ColorFilter shadeFilter) {
			ColorScheme.ColorSchemeEnum c = getColorSchemeEnum(index);
			return ColorProperty.fromColorScheme(
					c,
					ImmutableList.<ColorFilter> of(
							shadeFilter));
		}

		/**
		 * Same accent as pattern 2, but first darkened by a fixed 50% shade (50000) before the row
		 * filter.
		 */
		private ColorProperty getPattern3(int index, ColorFilter shadeFilter) {
			ColorScheme.ColorSchemeEnum c = getColorSchemeEnum(index);
			return ColorProperty.fromColorScheme(c,
					ImmutableList.<ColorFilter> of(new ShadeColorFilter(50000),
							shadeFilter));
		}

		/**
		 * Same grey-ramp scheme as pattern 1, except that columns 0 and 3 use 0.05 and 0.15
		 * instead of 0.885 and 0.925.
		 */
		private ColorProperty getPattern4(int index, ColorFilter shadeFilter) {
			float tintAmount;
			switch (index) {
			case 0:
				tintAmount = 0.05f;
				break;
			case 1:
				tintAmount = 0.55f;
				break;
			case 2:
				tintAmount = 0.78f;
				break;
			case 3:
				tintAmount = 0.15f;
				break;
			case 4:
				tintAmount = 0.7f;
				break;
			case 5:
				tintAmount = 0.3f;
				break;
			default:
				tintAmount = 1;// this value should never be used
				break;
			}
			int tint = (int) (tintAmount * 100000.0);
			TintColorFilter tintFilter = new TintColorFilter(tint);
			return ColorProperty.fromColorScheme(
					ColorScheme.ColorSchemeEnum.Dark1,
					ImmutableList.<ColorFilter> of(tintFilter, shadeFilter));
		}
	}

	/**
	 * Fill, line and width choices for series data points and markers. Per-item colors go through
	 * the pattern helper or through createColorFilter.
	 */
	private class DataPointFormatingStyle {
		private PatternFormatingStyle pattern;

		public DataPointFormatingStyle() {
			pattern = new PatternFormatingStyle();
		}

		/**
		 * Returns 1 for styles 1–16 and 33–40, and 3 for 17–32 and 41–48. Up/down bars reuse the
		 * same banding.
		 */
		public int get2DDataPointsFillStyle() {
			// fill
			if (style <= 0x10) {
				return 1;
			} else if (style <= 0x20) {
				return 3;
			} else if (style <= 0x28) {
				return 1;
			} else {
				return 3;
			}
		}

		public int get3DDataPointsFillStyle() {
			// Only styles 18, 26 and 42 differ from the default code 1 in 3D.
			if (style == 0x12 || style == 0x1A || style == 0x2A) {
				return 3;
			} else {
				return 1;
			}
		}

		public int getMarkersFillStyle() {
			return get2DDataPointsFillStyle();
		}

		/**
		 * The switch covers every style in the first two columns of eight (style % 8 of 1 or 2).
		 * Those styles use grey patterns 1 or 4 or accent pattern 2. The others fall to the
		 * default branch.
		 */
		public ColorProperty get2DDataPointsFillColor(int index, int r) {
			switch (style) {
			case 1:
			case 9:
			case 0x11:
			case 0x19:
			case 0x21:
				return pattern.getColor(1, index, r);
			case 2:
			case 10:
			case 0x12:
			case 0x1A:
			case 0x22:
			case 0x2A:
				return pattern.getColor(2, index, r);
			case 0x29:
				return pattern.getColor(4, index, r);
			default:
				// Here (style - 1) % 8 is 2–7, so the offset is 0–5 and picks Accent1 to Accent6.
				// Example: style 12 gives 11 % 8 - 2 = 1, so Accent2. With index 0 and r 4,
				// createColorFilter shades it to about 53,333.
				return ColorProperty.fromColorScheme(
						getColorSchemeEnum((style - 1) % 8 - 2),
						ImmutableList.<ColorFilter> of(createColorFilter(index,
								r)));
			}
		}

		public ColorProperty get3DDataPointsFillColor(int index, int r) {
			return get2DDataPointsFillColor(index, r);
		}

		public ColorProperty getMarkersFillColor(int index, int r) {
			return get2DDataPointsFillColor(index, r);
		}

		/**
		 * Returns 1 only for styles 9–16 and 33–40, the same bands for which
		 * get2DDataPointsLineColor returns a non-null color.
		 */
		public int get2DDataPointsLineStyle() {
			if (style <= 8) {
				return 0;
			}
			if (style <= 16) {
				return 1;
			}
			if (style <= 32) {
				return 0;
			}
			if (style <= 40) {
				return 1;
			}
			return 0;
		}

		public int get3DDataPointsLineStyle() {
			return get2DDataPointsLineStyle();
		}

		/**
		 * Returns 3 for styles 1–8, 5 for 9–24, 7 for 25–32 and 5 for 33–48.
		 */
		public int getLineDataPointLineWidth() {
			if (style <= 8) {
				return 3;
			}
			if (style <= 24) {
				return 5;
			}
			if (style <= 32) {
				return 7;
			}
			return 5;
		}

		/**
		 * Style 34 is the only per-item line color, using pattern 3. Styles 35–40 map to
		 * Accent1–Accent6 by subtracting 35 and darken each by 50%. All styles not matched return
		 * null, which callers pass to ThemedLineProperties.create as is.
		 */
		@CheckForNull
		public ColorProperty get2DDataPointsLineColor(int index, int r) {
			if (style >= 9 && style <= 16) {
				return createColor(ColorScheme.ColorSchemeEnum.Light1);
			} else if (style == 0x21) {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, SHADE,
						0.5f);
			} else if (style == 0x22) {
				return pattern.getColor(3, index, r);
			} else if (style >= 0x23 && style <= 0x28) {
				return createColor(getColorSchemeEnum(style - 0x23), SHADE, 0.5f);
			}

			return null;
		}

		@CheckForNull
		public ColorProperty get3DDataPointsLineColor(int index, int r) {
			return get2DDataPointsLineColor(index, r);
		}

		/**
		 * Marker outlines and line-chart series lines take the same color as the data point fill,
		 * so they match the filled shapes.
		 */
		public ColorProperty getMarkersLineColor(int index, int r) {
			return get2DDataPointsFillColor(index, r);
		}

		public ColorProperty getLineDataPointLineColor(int index, int r) {
			return get2DDataPointsFillColor(index, r);
		}

	}

	/**
	 * Background colors for the chart area, floor, walls and plot area.
	 */
	private class FillFomatingStyle {

		public ColorProperty getChartAreaColor() {
			if (style <= 0x20) {
				return createColor(ColorScheme.ColorSchemeEnum.Background1);
			} else if (style <= 0x28) {
				return createColor(ColorScheme.ColorSchemeEnum.Light1);
			} else {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1);
			}
		}

		/**
		 * Styles 35–40 fill the floor with plain Accent1 to Accent6, one per style. Styles 33–34
		 * use Dark1 tinted to 20%, and 41–48 use Dark1 tinted to 95%.
		 */
		public ColorProperty getFloorColor() {
			if (style <= 0x20) {
				return createColor(ColorScheme.ColorSchemeEnum.Background1);
			} else if (style <= 0x22) {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.2f);
			} else if (style == 0x23) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent1);
			} else if (style == 0x24) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent2);
			} else if (style == 0x25) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent3);
			} else if (style == 0x26) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent4);
			} else if (style == 0x27) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent5);
			} else if (style == 0x28) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent6);
			} else {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.95f);
			}
		}

		/**
		 * Walls and plot area always share the floor color.
		 */
		public ColorProperty getWallsColor() {
			return getFloorColor();
		}

		public ColorProperty getPlotAreaColor() {
			return getFloorColor();
		}

		/**
		 * Returns 0 for styles 1–32 and 1 for 33–48; walls reuse it.
		 */
		public int getFloorFillStyle() {
			if (style <= 0x20) {
				return 0;
			} else {
				return 1;
			}
		}

		public int getWallsFillStyle() {
			return getFloorFillStyle();
		}

	}

	/**
	 * Outline colors for axes, gridlines, chart area, floor, data table and auxiliary lines.
	 */
	private class LineFomatingStyle {

		public ColorProperty getAxisColor() {
			if (style <= 0x20) {
				return createColor(ColorScheme.ColorSchemeEnum.Text1);
			} else {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1);
			}
		}

		public ColorProperty getMajorGridlinesColor() {
			return getAxisColor();
		}

		/**
		 * Text1 tinted to 50% (50000) for styles 1–40, or to 90% for 41–48.
		 */
		public ColorProperty getMinorGridlinesColor() {
			float amount;
			if (style <= 0x28) {
				amount = 0.5f;
			} else {
				amount = 0.9f;
			}
			return createColor(ColorScheme.ColorSchemeEnum.Text1, TINT, amount);
		}

		/**
		 * Data table and floor outlines reuse this color.
		 */
		public ColorProperty getChartAreaColor() {
			if (style <= 0x20) {
				return createColor(ColorScheme.ColorSchemeEnum.Text1, TINT,
						0.75f);
			} else if (style <= 0x28) {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.75f);
			} else {
				return createColor(ColorScheme.ColorSchemeEnum.Light1);
			}
		}

		public ColorProperty getDataTableColor() {
			return getChartAreaColor();
		}

		public ColorProperty getFloorColor() {
			return getChartAreaColor();
		}

		/**
		 * Feeds the six auxiliary line getters at the end of the outer class, such as trendlines
		 * and drop lines.
		 */
		public ColorProperty getOtherLinesColor() {
			if (style <= 0x20) {
				return createColor(ColorScheme.ColorSchemeEnum.Text1);
			} else if (style <= 0x22) {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1);
			} else if (style <= 0x28) {
				// The literal 1 equals SHADE, so this is Dark1 shaded to 25%.
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, 1, 0.25f);
			} else {
				return createColor(ColorScheme.ColorSchemeEnum.Light1);
			}
		}

		/**
		 * Returns 1 for styles 1–40 and 0 for 41–48; the chart area outline uses the same code.
		 */
		public int getFloorLineStyle() {
			if (style <= 0x28) {
				return 1;
			} else {
				return 0;
			}
		}

		public int getChartAreaLineStyle() {
			return getFloorLineStyle();
		}
	}

	/**
	 * Up and down bars share fill code, line code and line color; only their fill colors differ.
	 */
	private class UpDownBarsFomatingStyle {

		public int getUpDownBarsFillStyle() {
			if (style <= 0x10) {
				return 1;
			} else if (style <= 0x20) {
				return 3;
			} else if (style <= 0x28) {
				return 1;
			}
			return 3;
		}

		public int getUpDownBarsLineStyle() {
			if (style <= 0x10) {
				return 1;
			} else if (style <= 0x20) {
				return 0;
			} else if (style <= 0x28) {
				return 1;
			} else {
				return 0;
			}
		}

		/**
		 * Returns null for styles 17–32 and 41–48. Styles 35–40 darken Accent1–Accent6 by 25%, one
		 * accent per style.
		 */
		public ColorProperty getUpDownBarsLineColor() {
			if (style <= 0x10) {
				return createColor(ColorScheme.ColorSchemeEnum.Text1);
			} else if (style <= 0x20) {
				return null;
			} else if (style <= 0x22) {
				return createColor(ColorScheme.ColorSchemeEnum.Dark1);
			} else if (style == 0x23) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent1, SHADE,
						0.25f);
			} else if (style == 0x24) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent2, SHADE,
						0.25f);
			} else if (style == 0x25) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent3, SHADE,
						0.25f);
			} else if (style == 0x26) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent4, SHADE,
						0.25f);
			} else if (style == 0x27) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent5, SHADE,
						0.25f);
			} else if (style == 0x28) {
				return createColor(ColorScheme.ColorSchemeEnum.Accent6, SHADE,
						0.25f);
			} else {
				return null;
			}
		}

		/**
		 * Listed styles tint Dark1 or an accent to 25%, or Dark1 to 5% for the second column.
		 */
		public ColorProperty getUpBarsFillColor() {

			switch (style) {
			case 1:
			case 9:
			case 17:
			case 0x19:
			case 0x29:
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.25f);

			case 2:
			case 10:
			case 18:
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.05f);

			case 3:
			case 11:
			case 19:
				return createColor(ColorScheme.ColorSchemeEnum.Accent1, TINT,
						0.25f);

			case 4:
			case 12:
			case 0x14:
				return createColor(ColorScheme.ColorSchemeEnum.Accent2, TINT,
						0.25f);

			case 5:
			case 13:
			case 21:
				return createColor(ColorScheme.ColorSchemeEnum.Accent3, TINT,
						0.25f);

			case 6:
			case 14:
				return createColor(ColorScheme.ColorSchemeEnum.Accent4, TINT,
						0.25f);

			case 7:
			case 0xF:
			case 0x17:
				return createColor(ColorScheme.ColorSchemeEnum.Accent5, TINT,
						0.25f);

			case 8:
			case 0x10:
			case 0x18:
				return createColor(ColorScheme.ColorSchemeEnum.Accent6, TINT,
						0.25f);

			case 0x1F:
				return createColor(ColorScheme.ColorSchemeEnum.Accent5, TINT,
						0.25f);
			case 0x1A:
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.05f);

			case 0x1B:
				return createColor(ColorScheme.ColorSchemeEnum.Accent1, TINT,
						0.25f);
			case 0x1C:
				return createColor(ColorScheme.ColorSchemeEnum.Accent2, TINT,
						0.25f);
			case 0x1D:
				return createColor(ColorScheme.ColorSchemeEnum.Accent3, TINT,
						0.25f);
			case 0x1E:
				return createColor(ColorScheme.ColorSchemeEnum.Accent4, TINT,
						0.25f);

			case 0x20:
				return createColor(ColorScheme.ColorSchemeEnum.Accent6, TINT,
						0.25f);
			case 0x2B:
				return createColor(ColorScheme.ColorSchemeEnum.Accent1, TINT,
						0.25f);
			case 0x2C:
				return createColor(ColorScheme.ColorSchemeEnum.Accent2, TINT,
						0.25f);
			case 0x2D:
				return createColor(ColorScheme.ColorSchemeEnum.Accent3, TINT,
						0.25f);
			case 0x2E:
				return createColor(ColorScheme.ColorSchemeEnum.Accent4, TINT,
						0.25f);
			case 0x2F:
				return createColor(ColorScheme.ColorSchemeEnum.Accent5, TINT,
						0.25f);
			case 0x30:
				return createColor(ColorScheme.ColorSchemeEnum.Accent6, TINT,
						0.25f);
			default:
				// Any style not listed, such as 33 to 40, gets plain Light1.
				return createColor(ColorScheme.ColorSchemeEnum.Light1);
			}
		}

		/**
		 * Follows columns of eight: column 1 is Dark1 tinted to 85%, column 2 is Dark1 tinted to
		 * 95%, and columns 3–8 are Accent1–Accent6 shaded to 25%.
		 */
		public ColorProperty getDownBarsFillColor() {

			switch (style) {
			case 1:
			case 9:
			case 17:
			case 0x19:
			case 0x21:
			case 0x29:
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.85f);

			case 2:
			case 10:
			case 18:
			case 0x1A:
			case 0x22:
				return createColor(ColorScheme.ColorSchemeEnum.Dark1, TINT,
						0.95f);

			case 3:
			case 11:
			case 19:
			case 0x1B:
			case 0x23:
			case 0x2B:
				return createColor(ColorScheme.ColorSchemeEnum.Accent1, SHADE,
						0.25f);

			case 4:
			case 12:
			case 0x14:
			case 0x1C:
			case 0x24:
			case 0x2C:
				return createColor(ColorScheme.ColorSchemeEnum.Accent2, SHADE,
						0.25f);

			case 5:
			case 13:
			case 21:
			case 0x1D:
			case 0x25:
			case 0x2D:
				return createColor(ColorScheme.ColorSchemeEnum.Accent3, SHADE,
						0.25f);

			case 6:
			case 14:
			case 0x1e:
			case 0x26:
			case 0x2E:
				return createColor(ColorScheme.ColorSchemeEnum.Accent4, SHADE,
						0.25f);

			case 7:
			case 0xF:
			case 0x17:
			case 0x1F:
			case 0x27:
			case 0x2F:
				return createColor(ColorScheme.ColorSchemeEnum.Accent5, SHADE,
						0.25f);

			case 8:
			case 0x10:
			case 0x18:
			case 0x20:
			case 0x28:
			case 0x30:
				return createColor(ColorScheme.ColorSchemeEnum.Accent6, SHADE,
						0.25f);
			default:
				// Any style not listed falls back to plain Dark1 with no filter.
				return createColor(ColorScheme.ColorSchemeEnum.Dark1);
			}
		}
	}

	/**
	 * Theme color with no filters.
	 */
	private ColorProperty createColor(ColorScheme.ColorSchemeEnum scheme) {
		return ColorProperty.fromColorScheme(scheme);
	}

	/**
	 * The amount is a fraction scaled to units of 1/100000, so 0.25f becomes 25000 and 0.5f
	 * becomes 50000.
	 */
	private ColorProperty createColor(ColorScheme.ColorSchemeEnum scheme,
			int colorGradType, float amount) {
		if (colorGradType == TINT) {
			return ColorProperty.fromColorScheme(scheme,
					ImmutableList.<ColorFilter> of(new TintColorFilter(
							(int) (amount * 100000.0))));
		} else {
			return ColorProperty.fromColorScheme(
					scheme,
					ImmutableList.<ColorFilter> of(new ShadeColorFilter(
							(int) (amount * 100000.0))));
		}
	}

	/**
	 * Spreads items from dark to light. For index 0 to r, the fraction (index + 1) / (r + 2) lies
	 * strictly between 0 and 1 and maps linearly onto -0.7 to 0.7. Negative values shade by amount
	 * + 1, and others tint by 1 - amount. Example: index 0 with r 4 gives 1/6, which maps to
	 * -0.467, a shade of about 53,333. The midpoint maps to 0, a tint of 100000.
	 */
	private ColorFilter createColorFilter(int index, int r) {
		float amount = (index + 1) / (float) (r + 2);
		amount = amount * 1.4f - 0.7f;
		if (amount < 0) {
			return new ShadeColorFilter((int) (((amount + 1) * 100000.0)));
		} else {
			return new TintColorFilter((int) (((1 - amount) * 100000.0)));

		}

	}

	/**
	 * Offsets 0 to 5 map to Accent1 to Accent6. Any other value, including negatives, throws
	 * IllegalStateException.
	 */
	private ColorScheme.ColorSchemeEnum getColorSchemeEnum(int index) {
		ColorScheme.ColorSchemeEnum c;
		switch (index) {
		case 0:
			c = ColorScheme.ColorSchemeEnum.Accent1;
			break;
		case 1:
			c = ColorScheme.ColorSchemeEnum.Accent2;
			break;
		case 2:
			c = ColorScheme.ColorSchemeEnum.Accent3;
			break;
		case 3:
			c = ColorScheme.ColorSchemeEnum.Accent4;
			break;
		case 4:
			c = ColorScheme.ColorSchemeEnum.Accent5;
			break;
		case 5:
			c = ColorScheme.ColorSchemeEnum.Accent6;
			break;
		default:
			throw new IllegalStateException();
		}
		return c;
	}

	@Override
	@Nonnull
	public ThemedLineProperties getChartAreaLineStyle() {
		// Color and line code both come from the line helper; the code is 1 for styles 1–40.
		ColorProperty colorProperty = lineFormating.getChartAreaColor();
		return ThemedLineProperties.create(lineFormating.getChartAreaLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getChartAreaFillStyle() {
		// Chart area fill always uses code 1 with the style's background color.
		ColorProperty colorProperty = fillFormating.getChartAreaColor();
		return ThemedFillProperty.create(1, colorProperty);
	}

	/**
	 * Titles, legend, 2D plot area outline, 3D plot area, axis fill, axis titles, walls outline,
	 * data labels, data table fill and trendline labels all use the single-argument create with
	 * code 0. The style number does not affect them.
	 */
	@Override
	@Nonnull
	public ThemedLineProperties getChartTitleLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getChartTitleFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getLegendLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getLegendFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties get2DPlotAreaLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty get2DPlotAreaFillStyle() {
		// The 2D plot area fill shares the floor color but always uses code 1, whereas the floor
		// itself switches code by style band.
		ColorProperty colorProperty = fillFormating.getPlotAreaColor();
		return ThemedFillProperty.create(1, colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties get3DPlotAreaLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty get3DPlotAreaFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getAxisLineStyle() {
		// Axis and major gridlines use the same color and code 1.
		ColorProperty colorProperty = lineFormating.getAxisColor();
		return ThemedLineProperties.create(1,
				colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getAxisFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getAxisTitleLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getAxisTitleFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getFloorLineStyle() {
		ColorProperty colorProperty = lineFormating.getFloorColor();
		// The floor line code is 1 for styles 1–40 and 0 for 41–48.
		return ThemedLineProperties.create(lineFormating.getFloorLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getFloorFillStyle() {
		ColorProperty colorProperty = fillFormating.getFloorColor();
		// Code 0 for styles 1–32 and 1 for 33–48, paired with the floor color.
		return ThemedFillProperty.create(fillFormating.getFloorFillStyle(), colorProperty);

	}

	@Override
	@Nonnull
	public ThemedLineProperties getWallsLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty gettWallsFillStyle() {
		ColorProperty colorProperty = fillFormating.getWallsColor();
		// Mirrors getFloorFillStyle, because the walls helpers delegate to the floor ones.
		return ThemedFillProperty.create(fillFormating.getWallsFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getMajorGridlinesStyle() {
		ColorProperty colorProperty = lineFormating.getMajorGridlinesColor();
		return ThemedLineProperties.create(1, colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getMinorGridlinesStyle() {
		ColorProperty colorProperty = lineFormating.getMinorGridlinesColor();
		return ThemedLineProperties.create(1, colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties get2DFillDataPointLineStyle(int x, int r) {
		// The argument x is passed as the item index to the helper; r is the bound used by
		// createColorFilter and the pattern rows. The color may be null for styles outside 9–16
		// and 33–40.
		ColorProperty colorProperty = dataPointFormating.get2DDataPointsLineColor(x,
				r);
		return ThemedLineProperties.create(
				dataPointFormating.get2DDataPointsLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty get2DFillDataPointFillStyle(int x, int r) {
		ColorProperty colorProperty = dataPointFormating.get2DDataPointsFillColor(x, r);

		return ThemedFillProperty.create(
				dataPointFormating.get2DDataPointsFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties get3DFillDataPointLineStyle(int x, int r) {
		ColorProperty colorProperty = dataPointFormating.get3DDataPointsLineColor(x, r);

		return ThemedLineProperties.create(
				dataPointFormating.get3DDataPointsLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty get3DFillDataPointFillStyle(int x, int r) {
		// 3D data points share the 2D colors, but their fill code is 3 only for styles 18, 26 and
		// 42.
		ColorProperty colorProperty = dataPointFormating.get3DDataPointsFillColor(x, r);

		return ThemedFillProperty.create(
				dataPointFormating.get3DDataPointsFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getLineDataPointLineStyle(int x, int r) {
		// Takes the series' fill color and always uses line code 1.
		ColorProperty colorProperty = dataPointFormating.getLineDataPointLineColor(x, r);
		dataPointFormating.getLineDataPointLineWidth();
		return ThemedLineProperties
				.create(1
						, colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getMakersLineStyle(int x, int r) {
		// The outline takes the fill color of the same item, so each marker is drawn in one color.
		return ThemedLineProperties.create(
				1,
				dataPointFormating.getMarkersLineColor(x, r));
	}

	@Override
	@Nonnull
	public ThemedFillProperty getMakersFillStyle(int x, int r) {
		ColorProperty colorProperty = dataPointFormating.getMarkersFillColor(x, r);
		return ThemedFillProperty.create(
				dataPointFormating.getMarkersFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getDataLabelsLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getDataLabelsFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getDataTableLineStyle() {
		ColorProperty colorProperty = lineFormating.getDataTableColor();
		return ThemedLineProperties.create(1, colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getDataTableFillStyle() {
		return ThemedFillProperty.create(0);
	}

	/**
	 * Up and down bars have identical outlines, because both getters read the same helper methods.
	 */
	@Override
	@Nonnull
	public ThemedLineProperties getDownBarsLineStyle() {
		ColorProperty colorProperty = upDownFormating.getUpDownBarsLineColor();
		return ThemedLineProperties.create(upDownFormating.getUpDownBarsLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getDownBarsFillStyle() {
		ColorProperty colorProperty = upDownFormating.getDownBarsFillColor();
		// The fill code follows the 1/3/1/3 style bands, and the color comes from the down-bar
		// table.
		return ThemedFillProperty.create(upDownFormating.getUpDownBarsFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getUpBarsLineStyle() {
		ColorProperty colorProperty = upDownFormating.getUpDownBarsLineColor();
		return ThemedLineProperties.create(upDownFormating.getUpDownBarsLineStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getUpBarsFillStyle() {
		// Shares the fill code with the down bars, but reads the up-bar color table.
		ColorProperty colorProperty = upDownFormating.getUpBarsFillColor();
		return ThemedFillProperty.create(upDownFormating.getUpDownBarsFillStyle(), colorProperty);
	}

	@Override
	@Nonnull
	public ThemedLineProperties getTrendlineLabelsLineStyle() {
		return ThemedLineProperties.create(0);
	}

	@Override
	@Nonnull
	public ThemedFillProperty getTrendlineLabelsFillStyle() {
		return ThemedFillProperty.create(0);
	}

	@Nullable
	public ThemedLineProperties getOtherLinesStyle() {
		// Always code 1. The color is Text1, Dark1, Dark1 shaded to 25%, or Light1, depending on
		// the style band.
		ColorProperty colorProperty = lineFormating.getOtherLinesColor();
		return ThemedLineProperties.create(1, colorProperty);
	}

	@Nonnull
	@Override
	public ThemedLineProperties getTrendlinesStyle() {
		return getOtherLinesStyle();
	}

	@Nonnull
	@Override
	public ThemedLineProperties getDropLinesStyle() {
		return getOtherLinesStyle();
	}

	@Nonnull
	@Override
	public ThemedLineProperties getHighLowLinesStyle() {
		return getOtherLinesStyle();
	}

	@Nonnull
	@Override
	public ThemedLineProperties getErrorBarLinesStyle() {
		return getOtherLinesStyle();
	}

	@Nonnull
	@Override
	public ThemedLineProperties getLeaderLinesStyle() {
		return getOtherLinesStyle();
	}

	@Nonnull
	@Override
	public ThemedLineProperties getSeriesLinesStyle() {
		return getOtherLinesStyle();
	}

}
