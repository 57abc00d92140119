/*
 * Chart shape holding the bar direction, grouping and vary-colors settings, each kept as an
 * optional property. The generic Builder collects them through chained setters and copies them
 * onto the shape produced by the parent builder, so a shape only receives them through build. When
 * a property was never set, the getters fall back to Column direction, Clustered grouping and
 * varying colors on.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.shape.ChartShape;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.ext.BarDirection;
import com.lanrobex.office.powerpoint.properties.ext.BarGrouping;
import com.lanrobex.office.powerpoint.util.Key;

/**
 * 针对柱形图而言的图表
 * 
 */
public class BarChartShape extends ChartShape {
	/**
	 * 柱的方向
	 */
	private EnumProperty<BarDirection> barDirectionProp;
	/**
	 * 分组方式
	 */
	private EnumProperty<BarGrouping> barGroupingProp;
	/**
	 * 是否随机不同的颜色
	 */
	private BooleanProperty varyColors;

	public BarChartShape(PPTContext context, Key type, String xPath) {
		super(context, type, xPath);
	}

	/**
	 * Null means the builder was never given a direction.
	 */
	public BarDirection getBarDirection() {
		if (barDirectionProp == null) {
			return BarDirection.Column;
		}
		return barDirectionProp.getValue();
	}

	public BarGrouping getBarGrouping() {
		if (barGroupingProp == null) {
			return BarGrouping.Clustered;
		}
		return barGroupingProp.getValue();
	}

	/**
	 * Unlike the other settings, a missing flag defaults to true, so colors vary per point unless
	 * the chart says otherwise.
	 */
	public boolean isVaryColors() {
		if (varyColors == null)
			return true;
		return varyColors.getBooleanValue();
	}

	/**
	 * Generic over the concrete shape so that subclass builders keep their own type from build.
	 */
	public abstract static class Builder<T extends BarChartShape> extends ChartShape.Builder<T> {

		private EnumProperty<BarDirection> barDirectionProp;
		private EnumProperty<BarGrouping> barGroupingProp;
		private BooleanProperty varyColors;

		public Builder(Key id, String shapeName) {
			super(id, shapeName);

		}

		/**
		 * 设置柱状图的绘制方向
		 */
		public Builder<T> setBarDirection(EnumProperty<BarDirection> prop) {
			barDirectionProp = prop;
			return this;
		}

		/**
		 * 设置 barGroup 是定义如何组织柱状图
		 */
		public Builder<T> setBarGrouping(EnumProperty<BarGrouping> prop) {
			barGroupingProp = prop;
			return this;
		}

		/**
		 * 设置是否随机设置各数据点的颜色
		 */
		public Builder<T> setVaryColors(BooleanProperty prop) {
			varyColors = prop;
			return this;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T build(PPTContext context) {
			// The parent builder creates and fills the base shape; the bar fields are then written
			// directly on it.
			BarChartShape shape = super.build(context);
			shape.barDirectionProp = barDirectionProp;
			shape.barGroupingProp = barGroupingProp;
			shape.varyColors = varyColors;
			// The cast relies on super.build having returned the concrete T.
			return (T) shape;
		}

	}

}
