/*
 * Two-dimensional bar chart shape that adds gap width, overlap, two axis IDs and links to the
 * charts on the major and minor axes. Its Builder chains setters and copies every value onto the
 * shape in build, with createShape supplying the concrete instance. Axis lookup scans the shape's
 * value or category axis list and accepts an axis matching either stored ID. Both IDs must
 * therefore be set through setAxisesID before a lookup, or the ID getters throw.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartCategoryAxis;
import com.lanrobex.office.powerpoint.model.chartspace.impl.ChartValueAxis;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 二维柱形图
 * 
 */
public class BarChartShape2D extends BarChartShape {
	/**
	 * gapWidth - 此元素定义两组堆积条形之间的间隔宽度 大小，其中宽度是指一个条形的宽度。
	 */
	private IntProperty gapWidth;
	/**
	 * 此元素指定了文档父级中的系列元素的重叠量。
	 */
	private IntProperty overLap;
	/**
	 * 关联坐标轴的 ID, 对应 <c:axId val="12014208" /> 中的值。
	 */
	private IntProperty axisOneID;
	private IntProperty axisTwoID;
	/**
	 * 主轴和副轴对应的图表
	 */
	private BarChartShape2D majorAxisShape;
	private BarChartShape2D minorAxisShape;

	public BarChartShape2D(PPTContext context, Key type, String xPath) {
		super(context, type, xPath);
	}

	/**
	 * An unset gap width yields 150 and an unset overlap yields 0.
	 */
	public int getGapWidth() {
		if (gapWidth == null)
			return 150;
		return gapWidth.getValue();
	}

	public int getOverLap() {
		if (overLap == null)
			return 0;
		return overLap.getValue();
	}

	/**
	 * Throws rather than defaulting, because no axis can be matched without an ID; getValueAxis
	 * and getCategoryAxis call both ID getters on each loop pass.
	 */
	public int getAxisOneID() {
		if (axisOneID == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return axisOneID.getValue();
	}

	public int getAxisTwoID() {
		if (axisTwoID == null) {
			throw new RuntimeException("Axis id can't be empty");
		}
		return axisTwoID.getValue();
	}

	public
	@Nullable
	ChartValueAxis getValueAxis() {
		ChartValueAxis returnAxis = null;
		List<ChartValueAxis> valueAxieses = getValueAxises();
		if (valueAxieses != null) {
			// There is no break, so when several axes match, the last one in list order is
			// returned. The result is null when the list is null or nothing matches.
			for (ChartValueAxis axis : valueAxieses) {
				// 匹配值轴, 以 AXID 任意一个可以匹配到为判定标准
				if (getAxisOneID() == axis.getAxisID() || getAxisTwoID() == axis.getAxisID()) {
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
			// Same last-match rule as getValueAxis, applied to the category axes.
			for (ChartCategoryAxis axis : categoryAxises) {
				// 匹配类别轴, 以 AXID 任意一个可以匹配到为判定标准
				if (getAxisOneID() == axis.getAxisID() || getAxisTwoID() == axis.getAxisID()) {
					returnAxis = axis;
				}
			}
		}
		return returnAxis;
	}

	public BarChartShape2D getMajorAxisShape() {
		return majorAxisShape;
	}

	public BarChartShape2D getMinorAxisShape() {
		return minorAxisShape;
	}

	public static class Builder extends BarChartShape.Builder<BarChartShape2D> {

		private IntProperty gapWidth;
		private IntProperty overLap;
		private IntProperty axisOneID;
		private IntProperty axisTwoID;
		private BarChartShape2D majorAxisShape;
		private BarChartShape2D minorAxisShape;

		public Builder(Key id, String shapeName) {
			super(id, shapeName);
		}

		public Builder setGapWidth(IntProperty prop) {
			gapWidth = prop;
			return this;
		}

		public Builder setOverLap(IntProperty prop) {
			overLap = prop;
			return this;
		}

		/**
		 * The two IDs are set together; passing null for either makes its getter throw later.
		 */
		public Builder setAxisesID(IntProperty axisOneID, IntProperty axisTwoID) {
			this.axisOneID = axisOneID;
			this.axisTwoID = axisTwoID;
			return this;
		}

		public Builder setMajorAixsShape(BarChartShape2D majorAxisShape) {
			this.majorAxisShape = majorAxisShape;
			return this;
		}

		public Builder setMinorAxisShape(BarChartShape2D minorAxisShape) {
			this.minorAxisShape = minorAxisShape;
			return this;
		}

		/**
		 * Copies every collected value onto the shape. Values never set stay null, so their
		 * getters either fall back to defaults or throw.
		 */
		@Override
		public BarChartShape2D build(PPTContext context) {
			BarChartShape2D shape = super.build(context);
			shape.gapWidth = gapWidth;
			shape.overLap = overLap;
			shape.axisOneID = axisOneID;
			shape.axisTwoID = axisTwoID;
			shape.majorAxisShape = majorAxisShape;
			shape.minorAxisShape = minorAxisShape;
			return shape;
		}

		/**
		 * Supplies the concrete BarChartShape2D instance that super.build fills.
		 */
		@Override
		protected BarChartShape2D createShape(PPTContext context, Key id, String shapeName) {
			return new BarChartShape2D(context, id, shapeName);
		}
	}

}
