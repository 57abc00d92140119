/*
 * Base class for pie chart shapes, adding only whether slice colours vary; subclasses extend the
 * generic Builder with their own fields.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.util.Key;

public class PieChartShape extends ChartShape {

	private BooleanProperty varyColors;

	public PieChartShape(PPTContext context, Key key,
			String chartSpaceName) {
		super(context, key, chartSpaceName);
	}

	/**
	 * Colours vary by default: true is returned unless a property was set.
	 */
	public boolean isVaryColors() {
		if (varyColors == null) {
			return true;
		} else {
			return varyColors.getBooleanValue();
		}
	}

	public static abstract class Builder<T extends PieChartShape> extends
			ChartShape.Builder<T> {
		private BooleanProperty varyColors;

		public Builder(Key key, String chartSpaceName) {
			super(key, chartSpaceName);
		}

		public PieChartShape.Builder<T> setVaryColors(
				BooleanProperty varyColors) {
			this.varyColors = varyColors;
			return this;
		}

		/**
		 * Copies the flag after the parent builder creates the shape; the unchecked cast to T
		 * assumes the parent produced the subclass type.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public T build(PPTContext mPowerPointContext) {
			PieChartShape chartShape = (PieChartShape) super.build(mPowerPointContext);
			chartShape.varyColors = varyColors;
			return (T) chartShape;
		}

	}

}
