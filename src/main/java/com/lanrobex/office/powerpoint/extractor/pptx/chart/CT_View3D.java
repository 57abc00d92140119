/*
 * Collects a 3-D view element's children into fields: rotX, rotY, hPercent, depthPercent, the
 * rAngAx flag, perspective and extensions. getHandlerWithSetMember builds, stores and returns the
 * record for each recognised name. Any other name throws, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_View3D extends ElementRecord {// <complexType>
	public CT_DepthPercent depthPercent;
	public CT_ExtensionList extLst;
	public CT_HPercent hPercent;
	public CT_Perspective perspective;
	public CT_Boolean rAngAx;
	public CT_RotX rotX;
	public CT_RotY rotY;

	public CT_View3D() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		// rotX and rotY have distinct record types, so each rotation is parsed by its own class.
		if ("rotX".equals(str)) {
			rotX = new CT_RotX();
			return rotX;
		}
		if ("hPercent".equals(str)) {
			hPercent = new CT_HPercent();
			return hPercent;
		}
		if ("rotY".equals(str)) {
			rotY = new CT_RotY();
			return rotY;
		}
		if ("depthPercent".equals(str)) {
			depthPercent = new CT_DepthPercent();
			return depthPercent;
		}
		if ("rAngAx".equals(str)) {
			rAngAx = new CT_Boolean();
			return rAngAx;
		}
		if ("perspective".equals(str)) {
			perspective = new CT_Perspective();
			return perspective;
		}
		if ("extLst".equals(str)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_View3D' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
