/*
 * Extends the line chart settings with those of a flat line chart: high-low lines, up-down bars
 * with their gap, fills and outlines, markers, smoothing, two axis ids, and links to major and
 * minor axis shapes. The nested Builder gathers these values. It calls the generic LineChartShape
 * builder so the shared line settings are applied first, then copies its own fields onto the
 * result. The axis lookups match the two stored ids against the value and category axis lists that
 * ChartShape provides, so both ids must be set whenever one of those lists has entries.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.List;

import javax.annotation.Nullable;

public class LineChartShape2D extends LineChartShape {
	/**
	 * References to other 2D line chart shapes, set by the builder; either may be null, as the
	 * builder setters allow.
	 */
	private LineChartShape2D majorAxisShape;

	private LineChartShape2D minorAxisShape;

	/**
	 * A plain boolean, so it is false when the builder never sets it, unlike the property-backed
	 * flags, which have their own defaults in the getters.
	 */
	private boolean drawHighLowLines;

	private FillProperty highLowFill;

	private LineProperties highLowLines;

	private boolean drawUpDownBars;

	private IntProperty upDownBarsGapWidth;

	private FillProperty upBarsFill;

	private LineProperties upBarsLine;

	private FillProperty downBarsFill;

	private LineProperties downBarsLine;

	private BooleanProperty showMarker;

	private BooleanProperty smoothing;

	private IntProperty axisOneID;

	private IntProperty axisTwoID;

	public LineChartShape2D(PPTContext context, Key key,
			String chartSpaceName) {
		super(context, key, chartSpaceName);
	}

	public LineChartShape2D getMajorAxisShape() {
		return majorAxisShape;
	}

	public LineChartShape2D getMinorAxisShape() {
		return minorAxisShape;
	}

	public boolean isDrawHighLowLines() {
		return drawHighLowLines;
	}

	@Nullable
	public FillProperty getHighLowFill() {
		return highLowFill;
	}

	@Nullable
	public LinePropertiesGetter getHighLowLineStyle() {
		if (highLowLines != null) {
			return new LinePropertiesGetter(highLowLines);
		}
		return null;
	}

	public boolean isDrawUpDownBars() {
		return drawUpDownBars;
	}

	/**
	 * Falls back to 150 when no gap width was supplied.
	 */
	public int getUpDownBarsGapWidth() {
		if (upDownBarsGapWidth != null) {
			return upDownBarsGapWidth.getValue();
		}
		return 150;
	}

	@Nullable
	public FillProperty getUpBarsFill() {
		return upBarsFill;
	}

	@Nullable
	public LinePropertiesGetter getUpBarsLineStyle() {
		if (upBarsLine != null) {
			return new LinePropertiesGetter(upBarsLine);
		}
		return null;
	}

	@Nullable
	public FillProperty getDownBarsFill() {
		return downBarsFill;
	}

	@Nullable
	public LinePropertiesGetter getDownBarsLineStyle() {
		if (downBarsLine != null) {
			return new LinePropertiesGetter(downBarsLine);
		}
		return null;
	}

	/**
	 * Both this method and isSmoothing return true when their property is missing.
	 */
	public boolean isShowMarker() {
		if (showMarker != null) {
			return showMarker.getBooleanValue();
		}
		return true;
	}

	public boolean isSmoothing() {
		if (smoothing != null) {
			return smoothing.getBooleanValue();
		}
		return true;
	}

	/**
	 * Throws a RuntimeException when the builder got no ids, which also makes the axis lookups
	 * below throw as soon as they compare against any axis.
	 */
	public int getAxisOneID() {
		if (axisOneID == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return axisOneID.getValue();
	}

	/**
	 * Same rule as getAxisOneID, for the second id.
	 */
	public int getAxisTwoID() {
		if (axisTwoID == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return axisTwoID.getValue();
	}

	/**
	 * Scans every value axis and keeps the last one whose id equals either stored id, so a later
	 * match replaces an earlier one. For example, with ids 5 and 7 and axes listed as 7 then 5,
	 * the axis with id 5 is returned. Returns null when the list is null, is empty or has no
	 * match.
	 */
	@Nullable
	public ChartValueAxis getValueAxis() {
		ChartValueAxis shape = null;
		if (getValueAxises() != null) {
			for (ChartValueAxis valueAxis : getValueAxises()) {
				if (getAxisOneID() == valueAxis.getAxisID()
						|| getAxisTwoID() == valueAxis.getAxisID()) {
					shape = valueAxis;
				}
			}
		}
		return shape;
	}

	/**
	 * Runs the same search over the category axes: the last axis matching either id wins, and null
	 * is returned when none matches.
	 */
	@Nullable
	public ChartCategoryAxis getCategoryAxis() {
		ChartCategoryAxis shape = null;
		if (getCategoryAxises() != null) {
			for (ChartCategoryAxis categoryAxis : getCategoryAxises()) {
				if (getAxisOneID() == categoryAxis.getAxisID()
						|| getAxisTwoID() == categoryAxis.getAxisID()) {
					shape = categoryAxis;
				}
			}
		}
		return shape;
	}

	public static class Builder extends
			LineChartShape.Builder<LineChartShape2D> {
		private LineChartShape2D majorAxisShape;

		private LineChartShape2D minorAxisShape;

		private boolean drawHighLowLines;

		private FillProperty highLowFill;

		private LineProperties highLowLines;

		private boolean drawUpDownBars;

		private IntProperty upDownBarsGapWidth;

		private FillProperty upBarsFill;

		private LineProperties upBarsLine;

		private FillProperty downBarsFill;

		private LineProperties downBarsLine;

		private BooleanProperty showMarker;

		private BooleanProperty smoothing;

		private IntProperty axisOneID;

		private IntProperty axisTwoID;

		public Builder(Key key, String chartSpaceName) {
			super(key, chartSpaceName);
		}

		public Builder setDrawHighLowLines(boolean drawHighLowLines) {
			this.drawHighLowLines = drawHighLowLines;
			return this;
		}

		public Builder setHighLowFill(FillProperty highLowFill) {
			this.highLowFill = highLowFill;
			return this;
		}

		public Builder setHighLowLines(LineProperties highLowLines) {
			this.highLowLines = highLowLines;
			return this;
		}

		public Builder setDrawUpDownBars(boolean drawUpDownBars) {
			this.drawUpDownBars = drawUpDownBars;
			return this;
		}

		public Builder setUpDownBarsGapWidth(
				IntProperty upDownBarsGapWidth) {
			this.upDownBarsGapWidth = upDownBarsGapWidth;
			return this;
		}

		public Builder setUpBarsFill(FillProperty upBarsFill) {
			this.upBarsFill = upBarsFill;
			return this;
		}

		public Builder setUpBarsLine(LineProperties upBarsLine) {
			this.upBarsLine = upBarsLine;
			return this;
		}

		public Builder setDownBarsFill(FillProperty downBarsFill) {
			this.downBarsFill = downBarsFill;
			return this;
		}

		public Builder setDownBarsLine(LineProperties downBarsLine) {
			this.downBarsLine = downBarsLine;
			return this;
		}

		public Builder setShowMarker(BooleanProperty showMarker) {
			this.showMarker = showMarker;
			return this;
		}

		public Builder setSmoothing(BooleanProperty smoothing) {
			this.smoothing = smoothing;
			return this;
		}

		/**
		 * Both axis ids are set together; passing null for either makes the id getters throw
		 * later.
		 */
		public Builder setAxisesID(IntProperty axisOneID,
				IntProperty axisTwoID) {
			this.axisOneID = axisOneID;
			this.axisTwoID = axisTwoID;
			return this;
		}

		public Builder setMajorAxisShape(@Nullable LineChartShape2D majorAxis) {
			majorAxisShape = majorAxis;
			return this;
		}

		public Builder setMinorAxisShape(@Nullable LineChartShape2D minorAxis) {
			minorAxisShape = minorAxis;
			return this;
		}

		/**
		 * super.build fills in the shared line chart fields on the new LineChartShape2D before
		 * this method adds the 2D-specific ones.
		 */
		@Override
		public LineChartShape2D build(PPTContext mPowerPointContext) {
			LineChartShape2D chartShape = super.build(mPowerPointContext);
			chartShape.drawHighLowLines = drawHighLowLines;
			chartShape.highLowFill = highLowFill;
			chartShape.highLowLines = highLowLines;
			chartShape.drawUpDownBars = drawUpDownBars;
			chartShape.upDownBarsGapWidth = upDownBarsGapWidth;
			chartShape.upBarsFill = upBarsFill;
			chartShape.upBarsLine = upBarsLine;
			chartShape.downBarsFill = downBarsFill;
			chartShape.downBarsLine = downBarsLine;
			chartShape.showMarker = showMarker;
			chartShape.smoothing = smoothing;
			chartShape.axisOneID = axisOneID;
			chartShape.axisTwoID = axisTwoID;
			chartShape.majorAxisShape = majorAxisShape;
			chartShape.minorAxisShape = minorAxisShape;
			return chartShape;
		}

		/**
		 * Overrides the parent builder's hook so it creates a LineChartShape2D from the context,
		 * key and name.
		 */
		@Override
		protected LineChartShape2D createShape(
				PPTContext mPowerPointContext,
				Key graphicContentId, String name) {
			return new LineChartShape2D(mPowerPointContext, graphicContentId,
					name);
		}
	}
}
