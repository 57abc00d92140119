/*
 * Holds the build settings for an animated graphic frame as two optional child records, one for a
 * diagram build and one for a chart build. It reads no attributes, and any other child name makes
 * getHandlerWithSetMember throw an unchecked exception.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AnimationGraphicalObjectBuildProperties extends ElementRecord {

	public CT_AnimationDgmBuildProperties bldDgm;
	public CT_AnimationChartBuildProperties bldChart;
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each call creates a new record, stores it and returns it so the caller can fill it; a
		// repeated child replaces the earlier record.
		if ("bldDgm".equals(name)) {
			bldDgm = new CT_AnimationDgmBuildProperties();
			return bldDgm;
		}
		if ("bldChart".equals(name)) {
			bldChart = new CT_AnimationChartBuildProperties();
			return bldChart;
		}
		throw new RuntimeException("Element 'CT_AnimationGraphicalObjectBuildProperties' " +
				"sholdn't have child element '"+name+"'!");
	}

}
