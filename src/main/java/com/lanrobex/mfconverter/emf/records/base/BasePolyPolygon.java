/*
 * Makes the poly-polyline drawing close and fill each subpath by answering true to isPolygon.
 */
package com.lanrobex.mfconverter.emf.records.base;

public abstract class BasePolyPolygon extends BasePolyPolyline {
	
	protected BasePolyPolygon(int recordType) {
		super(recordType);
	}
	
	@Override
	protected boolean isPolygon(){
		return true;
	}


}
