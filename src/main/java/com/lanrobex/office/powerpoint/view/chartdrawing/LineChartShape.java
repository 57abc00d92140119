/*
 * Holds the settings that line charts add on top of ChartShape: how lines are grouped, whether
 * colours vary, and an optional drop line with its own fill and style. The nested generic Builder
 * collects these settings. It lets the parent builder make the shape and then copies the settings
 * onto it, so a shape gets these values through build. The getters turn the stored property
 * objects into plain values, using a default or throwing an exception when a property was never
 * set.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.ext.LineGrouping;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.Nullable;

public class LineChartShape extends ChartShape {
	private EnumProperty<LineGrouping> lineGrouping;

	private BooleanProperty varyColors;

	private FillProperty dropLineFill;

	private LineProperties dropLine;

	public LineChartShape(PPTContext context, Key key,
			String chartSpaceName) {
		super(context, key, chartSpaceName);
	}

	/**
	 * Fails with a RuntimeException when no grouping was given to the builder, rather than falling
	 * back to a default.
	 */
	public LineGrouping getLineGrouping() {
		if (lineGrouping == null) {
			throw new RuntimeException("Line Grouping can't be null");
		}
		return lineGrouping.getValue();
	}

	/**
	 * Returns true when the property is absent, so colours vary unless a false value was set.
	 */
	public boolean isVaryColor() {
		if (varyColors != null) {
			return varyColors.getBooleanValue();
		}
		return true;
	}

	/**
	 * The drop line counts as drawn whenever its line properties are present; the separate fill
	 * plays no part in this test.
	 */
	public boolean isDrawDropLine() {
		return dropLine != null;
	}

	@Nullable
	public FillProperty getDropLineFill() {
		return dropLineFill;
	}

	/**
	 * Wraps the stored properties in a new LinePropertiesGetter on every call, or returns null
	 * when there is no drop line.
	 */
	@Nullable
	public LinePropertiesGetter getDropLineStyle() {
		if (dropLine != null) {
			return new LinePropertiesGetter(dropLine);
		}
		return null;
	}

	public abstract static class Builder<T extends LineChartShape> extends
			ChartShape.Builder<T> {
		private EnumProperty<LineGrouping> lineGrouping;

		private BooleanProperty varyColors;

		private FillProperty dropLineFill;

		private LineProperties dropLine;

		public Builder(Key key, String chartSpaceName) {
			super(key, chartSpaceName);
		}

		public Builder<T> setLineGrouping(
				EnumProperty<LineGrouping> lineGrouping) {
			this.lineGrouping = lineGrouping;
			return this;
		}

		public Builder<T> setVaryColors(BooleanProperty varyColors) {
			this.varyColors = varyColors;
			return this;
		}

		public Builder<T> setDropLineFill(FillProperty dropLineFill) {
			this.dropLineFill = dropLineFill;
			return this;
		}

		public Builder<T> setDropLine(LineProperties dropLine) {
			this.dropLine = dropLine;
			return this;
		}

		/**
		 * The parent builder creates the shape first, then this level's fields are copied onto it;
		 * the cast needs that object to be a LineChartShape, and the unchecked cast to T relies on
		 * it being the subclass type.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public T build(PPTContext mPowerPointContext) {
			LineChartShape chartShape = (LineChartShape) super.build(mPowerPointContext);

			chartShape.lineGrouping = lineGrouping;
			chartShape.varyColors = varyColors;
			chartShape.dropLineFill = dropLineFill;
			chartShape.dropLine = dropLine;
			return (T) chartShape;
		}
	}

}
