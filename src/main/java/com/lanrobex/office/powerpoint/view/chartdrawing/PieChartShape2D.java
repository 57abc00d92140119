/*
 * A flat pie chart shape that adds the angle of the first slice to the shared pie settings, with a
 * builder that sets the angle after the shared pie fields.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.util.Key;

public class PieChartShape2D extends PieChartShape {
	private IntProperty firstSliceAngleValue;

	public PieChartShape2D(PPTContext context, Key key,
			String chartSpaceName) {
		super(context, key, chartSpaceName);
	}

	/**
	 * Returns 0 when no angle was set.
	 */
	public int getFirstSliceAngleValue() {
		if (firstSliceAngleValue != null) {
			return firstSliceAngleValue.getValue();
		} else {
			return 0;
		}
	}

	public static class Builder extends PieChartShape.Builder<PieChartShape2D> {

		private IntProperty firstSliceAngleValue;

		public Builder(Key key, String chartSpaceName) {
			super(key, chartSpaceName);
		}

		public Builder setFirstSliceAngleValue(
				IntProperty firstSliceAnglevalue) {
			this.firstSliceAngleValue = firstSliceAnglevalue;
			return this;
		}

		/**
		 * super.build applies the vary-colours flag first, and then this method adds the first
		 * slice angle.
		 */
		@Override
		public PieChartShape2D build(PPTContext mPowerPointContext) {
			PieChartShape2D chartShape = super.build(mPowerPointContext);
			chartShape.firstSliceAngleValue = firstSliceAngleValue;
			return chartShape;
		}

		/**
		 * Overrides the parent builder's hook so it makes a PieChartShape2D from the context, key
		 * and name.
		 */
		@Override
		protected PieChartShape2D createShape(
				PPTContext mPowerPointContext,
				Key graphicContentId, String name) {
			return new PieChartShape2D(mPowerPointContext, graphicContentId,
					name);
		}
	}
}
