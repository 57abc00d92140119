/*
 * Models a category axis whose options are all optional properties. Each getter returns a fixed
 * default while its property is unset. The nested Builder fills these fields on the axis instance
 * held by the generic ChartAxis builder. Tick layout is delegated to ChartAxisScaling's category
 * routine rather than the value-based one.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;

public class ChartCategoryAxis extends ChartAxis {

	public static enum LabelAlignment {

		Center,
		Left,
		Right
	}

	/**
	 * These fields stay null until set through the Builder. The getters below treat null as "use
	 * the default".
	 */
	private BooleanProperty automatic;

	private EnumProperty<LabelAlignment> labelAlignment;

	private IntProperty labelOffset;

	private IntProperty tickLabelSkip;

	private IntProperty tickMarkSkip;

	private BooleanProperty noMultiplyLevelLabels;

	protected ChartCategoryAxis(int id, int crossAxis,
			IChartAxis.AxisPosition position) {
		super(id, crossAxis, position);

	}

	public boolean isAutomatic() {
		if (automatic != null) {
			return automatic.getBooleanValue();
		}
		return true;
	}

	public LabelAlignment getLabelAlignment() {
		if (labelAlignment != null) {
			return labelAlignment.getValue();
		}
		return LabelAlignment.Center;
	}

	public int getLabelOffset() {
		if (labelOffset != null) {
			return labelOffset.getValue();
		}
		return 100;
	}

	public int getTickLabelSkip() {
		if (tickLabelSkip != null) {
			return tickLabelSkip.getValue();
		}
		return 1;
	}

	public int getTickMarkSkip() {
		if (tickMarkSkip != null) {
			return tickMarkSkip.getValue();
		}
		return 1;
	}

	public boolean isNoMultiplyLevelLabels() {
		if (noMultiplyLevelLabels != null) {
			return noMultiplyLevelLabels.getBooleanValue();
		}
		return true;
	}

	@Override
	public IChartAxisScaling.IScalingTick getTick(ChartSeriesContainer container) {
		// Assumes the axis scaling inherited from ChartAxis is a ChartAxisScaling. Any other
		// implementation fails this cast with ClassCastException.
		ChartAxisScaling axisScaling = (ChartAxisScaling) super.getAxisScaling();
		return axisScaling.getCategoryTick(container);
	}

	public static class Builder
			extends
			com.lanrobex.office.powerpoint.model.chartspace.impl.ChartAxis.Builder<ChartCategoryAxis> {

		public Builder(int id, int crossingAXId,
				IChartAxis.AxisPosition position) {
			super(id, crossingAXId, position);

		}

		/**
		 * Supplies the concrete category-axis type to the generic parent builder.
		 */
		@Override
		protected ChartCategoryAxis createChartAxis(int id, int crossingAXId,
				IChartAxis.AxisPosition position) {
			return new ChartCategoryAxis(id, crossingAXId, position);
		}

		public Builder setAutomatic(BooleanProperty property) {
			// Each setter writes straight into the axis held in the parent's chartAxis field and
			// returns this, so calls can be chained. Passing null restores the getter default.
			chartAxis.automatic = property;
			return this;
		}

		public Builder setLabelAlignment(
				EnumProperty<LabelAlignment> labelAlignment) {
			chartAxis.labelAlignment = labelAlignment;
			return this;
		}

		public ChartCategoryAxis.Builder setLabelOffset(
				IntProperty labelOffset) {
			chartAxis.labelOffset = labelOffset;
			return this;
		}

		public ChartCategoryAxis.Builder setTickLabelSkip(
				IntProperty tickLabelSkip) {
			chartAxis.tickLabelSkip = tickLabelSkip;
			return this;
		}

		public ChartCategoryAxis.Builder setTickMarkSkip(
				IntProperty tickMarkSkip) {
			chartAxis.tickMarkSkip = tickMarkSkip;
			return this;
		}

		public ChartCategoryAxis.Builder setNoMultiplyLevelLabels(
				BooleanProperty noMultiplyLevelLabels) {
			chartAxis.noMultiplyLevelLabels = noMultiplyLevelLabels;
			return this;
		}
	}

}
