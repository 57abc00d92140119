/*
 * Models a chart value axis whose optional settings (cross-between mode, major and minor tick
 * units, display units) stay null unless a Builder setter supplies them. Getters fall back to
 * defaults for unset settings, and getTick picks one of four axis-scaling tick calculations
 * depending on which units were fixed. The Builder's setters write straight into the axis under
 * construction and return the builder for chaining.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxis;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisDisplayUnits;
import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;

public class ChartValueAxis extends ChartAxis {

	public enum CrossBetween{
		Between,
		MidpointOfCategory
	}
	
	private EnumProperty<CrossBetween> crossBetween;
	private DoubleProperty majorUnit;
	private DoubleProperty minorUnit;
	private IChartAxisDisplayUnits displayUnits;
	
	protected ChartValueAxis(int axisId, int crossingAxisId, IChartAxis.AxisPosition axisPosition) {
		super(axisId, crossingAxisId, axisPosition);
	}
	
	/**
	 * Falls back to Between when no cross-between property was set.
	 */
	public CrossBetween getCrossBetween() {
		if(crossBetween != null){
			return crossBetween.getValue();
		}else{
			return CrossBetween.Between;
		}
	}
	
	/**
	 * Returns 1 when no display units were set, otherwise the value held by the display-units
	 * object.
	 */
	public double getDisplayUnit(){
		if(displayUnits==null){
			return 1d;
		}else{
			return displayUnits.getDisplayUnits();
		}
	}
	
	
	/**
	 * Picks the scaling calculation by which units are fixed. With neither set, scaling chooses
	 * both; with only major set, getFixedMajorTick is used; with only minor set, getFixedMinorTick
	 * is used; with both set, both values are passed. The four checks cover every null
	 * combination, so the final throw is never reached.
	 */
	@Override
	public IChartAxisScaling.IScalingTick getTick(ChartSeriesContainer dataSet) {
		if(majorUnit == null && minorUnit == null){
			return super.getAxisScaling().getTick(dataSet);
		}
		if(majorUnit != null && minorUnit == null){
			return super.getAxisScaling().getFixedMajorTick(dataSet, majorUnit.getValue());
		}
		if(majorUnit == null && minorUnit != null){	
			return super.getAxisScaling().getFixedMinorTick(dataSet, minorUnit.getValue());
		}
		if(majorUnit != null && minorUnit != null){
			return super.getAxisScaling().getFixedMajorMinorTick(dataSet,majorUnit.getValue(),minorUnit.getValue());
		}
		throw new IllegalStateException("Unreachable State");
	}
	
	public static class Builder extends ChartAxis.Builder<ChartValueAxis>{

		public Builder(int axisId, int crossingAxisId, IChartAxis.AxisPosition axisPosition) {
			super(axisId, crossingAxisId, axisPosition);
		}
		
		public Builder setCrossBetween(EnumProperty<CrossBetween> value){
			((ChartValueAxis)chartAxis).crossBetween = value;
			return this;
		}
		
		public Builder setMajorUnit(DoubleProperty value){
			((ChartValueAxis)chartAxis).majorUnit = value;
			return this;
		}
		
		public Builder setMinorUnit(DoubleProperty value){
			((ChartValueAxis)chartAxis).minorUnit = value;
			return this;
		}
		
		public Builder setDisplayUnit(IChartAxisDisplayUnits value){
			((ChartValueAxis)chartAxis).displayUnits = value;
			return this;
		}

		@Override
		protected ChartValueAxis createChartAxis(int axisId, int crossingAxisId,IChartAxis.AxisPosition axisPosition) {
			return new ChartValueAxis(axisId, crossingAxisId,axisPosition);
		}		
	}

}
