/*
 * Adds the settings of a pie chart that moves some points into a secondary chart: its type, the
 * gap between the two charts, how and where points are split, which points go to the second chart,
 * and that chart's size. Each getter turns the stored property into a plain value and falls back
 * to a fixed default when the property was not set. The nested Builder copies these values onto
 * the shape after the PieChartShape builder has set the shared vary-colours flag.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ext.OfPieType;
import com.lanrobex.office.powerpoint.properties.ext.SplitType;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.ArrayList;
import java.util.List;

public class OfPieChartShape extends PieChartShape {
	private EnumProperty<OfPieType> ofPieType;

	private IntProperty gapWidth;

	private EnumProperty<SplitType> splitType;

	private DoubleProperty splitPosition;

	private List<IntProperty> secondPiePoints;

	private IntProperty secondPieSizeValue;

	public OfPieChartShape(PPTContext context, Key key,
			String chartSpaceName) {
		super(context, key, chartSpaceName);
	}

	/**
	 * Defaults to OfPieType.Pie when no type was set.
	 */
	public OfPieType getOfPieType() {
		if (ofPieType != null) {
			return ofPieType.getValue();
		}
		return OfPieType.Pie;
	}

	/**
	 * Returns 150 when no gap width was set.
	 */
	public int getGapWidth() {
		if (gapWidth != null) {
			return gapWidth.getValue();
		}
		return 150;
	}

	/**
	 * Defaults to SplitType.Auto; getSplitPosition likewise returns 0 when unset.
	 */
	public SplitType getSplitType() {
		if (splitType != null) {
			return splitType.getValue();
		}
		return SplitType.Auto;
	}

	public double getSplitPosition() {
		if (splitPosition != null) {
			return splitPosition.getValue();
		}
		return 0;
	}

	/**
	 * Builds a fresh list on every call, unwrapping the properties in their stored order; for
	 * example, properties holding 3 and 5 give [3, 5]. When no points were set the list is empty
	 * rather than null, and changing the returned list does not affect the shape.
	 */
	public List<Integer> getSecondPiePoints() {
		List<Integer> secondPieValuePoint = new ArrayList<Integer>();
		if (secondPiePoints != null) {
			for (IntProperty secondPiePoint : secondPiePoints) {
				secondPieValuePoint.add(secondPiePoint.getValue());
			}
			return secondPieValuePoint;
		} else {
			return secondPieValuePoint;
		}

	}

	/**
	 * Returns 75 when no size was set.
	 */
	public int getSecondPieSizeValue() {
		if (secondPieSizeValue != null) {
			return secondPieSizeValue.getValue();
		} else {
			return 75;
		}
	}

	public static class Builder extends PieChartShape.Builder<OfPieChartShape> {
		private EnumProperty<OfPieType> ofPieType;

		private IntProperty gapWidth;

		private EnumProperty<SplitType> splitType;

		private DoubleProperty splitPosition;

		private List<IntProperty> secondPiePoints;

		private IntProperty secondPieSizeValue;

		public Builder(Key key, String chartSpaceName) {
			super(key, chartSpaceName);
		}

		public Builder setOfPieType(EnumProperty<OfPieType> ofPieType) {
			this.ofPieType = ofPieType;
			return this;
		}

		public Builder setGapWidth(IntProperty gapWidth) {
			this.gapWidth = gapWidth;
			return this;
		}

		public Builder setSplitType(EnumProperty<SplitType> splitType) {
			this.splitType = splitType;
			return this;
		}

		public Builder setSplitPosition(DoubleProperty splitPosition) {
			this.splitPosition = splitPosition;
			return this;
		}

		/**
		 * Stores the given list itself rather than a copy, so the built shape shares it with the
		 * caller.
		 */
		public Builder setSecondPiePoints(List<IntProperty> pp) {
			this.secondPiePoints = pp;
			return this;
		}

		public Builder setSecondPieSize(IntProperty secondPieSizeValue) {
			this.secondPieSizeValue = secondPieSizeValue;
			return this;
		}

		/**
		 * super.build sets the shared vary-colours flag before the fields specific to this chart
		 * are copied.
		 */
		@Override
		public OfPieChartShape build(PPTContext mPowerPointContext) {
			OfPieChartShape chartShape = super.build(mPowerPointContext);

			chartShape.ofPieType = ofPieType;
			chartShape.gapWidth = gapWidth;
			chartShape.splitType = splitType;
			chartShape.splitPosition = splitPosition;
			chartShape.secondPiePoints = secondPiePoints;
			chartShape.secondPieSizeValue = secondPieSizeValue;

			return chartShape;
		}

		@Override
		protected OfPieChartShape createShape(
				PPTContext mPowerPointContext,
				Key graphicContentId, String name) {
			return new OfPieChartShape(mPowerPointContext, graphicContentId,
					name);
		}
	}

}
