/*
 * Three-dimensional bar chart shape that adds gap width, gap depth, bar shape type and up to three
 * axis IDs. The nested Builder gathers these through chained setters and copies them onto the
 * instance in build. Missing gap values default to 150 and a missing shape type to Box. Axis
 * lookups scan the value, category or series axis list and accept an axis whose ID equals any
 * stored ID. The first two IDs must be set before any lookup; the third is optional.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartSeriesAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 三维柱形图
 */
public class BarChartShape3D extends BarChartShape {
	/**
	 * gapWidth - 此元素定义两组堆积条形之间的间隔宽度 大小，其中宽度是指一个条形的宽度。
	 */
	private IntProperty gapWidth;
	/**
	 * 此元素指定行、列或切片之间的间隔深度，仅适用于 3D 图表。这是按 gapWidth 的百分比指定的。
	 */
	private IntProperty gapDepth;

	/**
	 * 此元素定义所使用的栅条形状。
	 */
	private EnumProperty<ShapeType> shapeType;
	/**
	 * 关联坐标轴的 ID, 对应 <c:axId val="12014208" /> 中的值。
	 */
	private IntProperty firstAxisID;
	private IntProperty secondAxisID;
	private IntProperty thirdAxisID;

	public BarChartShape3D(PPTContext context, Key type, String xPath) {
		super(context, type, xPath);
	}

	/**
	 * The 150 fallbacks reach the renderer, which divides both gaps by 100, giving 1.5.
	 */
	public int getGapWidth() {
		if (gapWidth != null) {
			return gapWidth.getValue();
		} else
			return 150;
	}

	public int getGapDepth() {
		if (gapDepth != null) {
			return gapDepth.getValue();
		} else
			return 150;
	}

	/**
	 * Box is used when the chart gives no shape.
	 */
	public ShapeType getShapeType() {
		if (shapeType == null) {
			return ShapeType.Box;
		}
		return shapeType.getValue();
	}

	public
	@Nullable
	ChartValueAxis getValueAxis() {
		List<ChartValueAxis> valueAxieses = getValueAxises();
		ChartValueAxis returnAxis = null;
		if (valueAxieses != null) {
			// A null third ID is skipped, but the first two are read directly and must be
			// non-null. Because there is no break, the last matching axis wins.
			for (ChartValueAxis axis : valueAxieses) {
				// 匹配值轴, 以 AXID 任意一个可以匹配到为判定标准
				if (firstAxisID.getValue() == axis.getAxisID() || secondAxisID.getValue() == axis.getAxisID()
						|| (thirdAxisID != null && thirdAxisID.getValue() == axis.getAxisID())) {
					returnAxis = axis;
				}
			}
		}
		return returnAxis;
	}

	public
	@Nullable
	ChartCategoryAxis getCategoryAxis() {
		ChartCategoryAxis returnAxis = null;
		List<ChartCategoryAxis> categoryAxises = getCategoryAxises();
		if (categoryAxises != null) {
			// Same matching rule as getValueAxis.
			for (ChartCategoryAxis axis : categoryAxises) {
				// 匹配类别轴, 以 AXID 任意一个可以匹配到为判定标准
				if (firstAxisID.getValue() == axis.getAxisID() || secondAxisID.getValue() == axis.getAxisID()
						|| (thirdAxisID != null && thirdAxisID.getValue() == axis.getAxisID())) {
					returnAxis = axis;
				}
			}
		}
		return returnAxis;
	}

	public
	@Nullable
	ChartSeriesAxis getSeriesAxis() {
		ChartSeriesAxis returnAxis = null;
		List<ChartSeriesAxis> seriesAxieses = getSeriesAxises();
		if (seriesAxieses != null) {
			// Same rule again; the result is null when the list is null or no axis matches.
			for (ChartSeriesAxis axis : seriesAxieses) {
				// 匹配系列轴, 以 AXID 任意一个可以匹配到为判定标准
				if (firstAxisID.getValue() == axis.getAxisID() || secondAxisID.getValue() == axis.getAxisID()
						|| (thirdAxisID != null && thirdAxisID.getValue() == axis.getAxisID())) {
					returnAxis = axis;
				}
			}
		}
		return returnAxis;
	}

	/**
	 * These return the raw property, which may be null, rather than an int value.
	 */
	public IntProperty getFirstAxisID() {
		return firstAxisID;
	}

	public IntProperty getSecondAxisID() {
		return secondAxisID;
	}

	public IntProperty getThirdAxisID() {
		return thirdAxisID;
	}

	/**
	 * Bar shapes that shapeType can select.
	 */
	public static enum ShapeType {
		Cone, ConeToMax, Box, Cylinder, Pyramid, PyramidToMaximum
	}

	public static class Builder extends BarChartShape.Builder<BarChartShape3D> {

		private IntProperty gapWidth;
		private IntProperty gapDepth;
		private EnumProperty<ShapeType> shapeType;
		private IntProperty firstAxisID;
		private IntProperty secondAxisID;
		private IntProperty thirdAxisID;

		public Builder(Key id, String shapeName) {
			super(id, shapeName);
		}

		public Builder setGapWidth(IntProperty prop) {
			gapWidth = prop;
			return this;
		}

		public Builder setGapDepth(IntProperty prop) {
			gapDepth = prop;
			return this;
		}

		public Builder setShapeType(EnumProperty<ShapeType> prop) {
			shapeType = prop;
			return this;
		}

		public Builder setFirstAxisID(IntProperty firstAxisID) {
			this.firstAxisID = firstAxisID;
			return this;
		}

		public Builder setSecondAxisID(IntProperty secondAxisID) {
			this.secondAxisID = secondAxisID;
			return this;
		}

		/**
		 * Optional, because the lookups tolerate a null third ID.
		 */
		public Builder setThirdAxisID(IntProperty thirdAxisID) {
			this.thirdAxisID = thirdAxisID;
			return this;
		}

		/**
		 * Copies every collected value onto the instance; values never set stay null and fall back
		 * in the getters.
		 */
		@Override
		public BarChartShape3D build(PPTContext context) {
			BarChartShape3D shape = super.build(context);
			shape.gapWidth = gapWidth;
			shape.gapDepth = gapDepth;
			shape.shapeType = shapeType;
			shape.firstAxisID = firstAxisID;
			shape.secondAxisID = secondAxisID;
			shape.thirdAxisID = thirdAxisID;
			return shape;
		}

		/**
		 * Supplies the concrete BarChartShape3D that super.build fills.
		 */
		@Override
		protected BarChartShape3D createShape(PPTContext context, Key id, String shapeName) {
			return new BarChartShape3D(context, id, shapeName);
		}
	}

}
