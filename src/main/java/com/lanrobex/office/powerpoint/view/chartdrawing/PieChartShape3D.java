/*
 * Pie chart shape variant whose nested Builder plugs this class into PieChartShape.Builder by
 * overriding createShape. build only delegates to the parent builder, so all construction steps
 * are inherited.
 */
package com.lanrobex.office.powerpoint.view.chartdrawing;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.util.Key;

public class PieChartShape3D extends PieChartShape {

	public PieChartShape3D(PPTContext context, Key parent, String name) {
		super(context, parent, name);
		
	}
	
	public static class Builder extends PieChartShape.Builder<PieChartShape3D>{

		public Builder(Key sourceKey, String sourceName) {
			super(sourceKey, sourceName);
		}
		
		@Override
		protected PieChartShape3D createShape(PPTContext context, Key parent,
				String name) {
			return new PieChartShape3D(context, parent, name);
			
		}
		
		@Override
		public PieChartShape3D build(PPTContext context) {
			return super.build(context);
		}
		
	}

}
