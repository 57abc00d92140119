/*
 * Collects a surface chart with the same children as the 3-D variant: a wireframe flag, series,
 * band formats, axis ids and extensions. getHandlerWithSetMember maps each child name to its
 * field, builds a fresh record and returns it; nothing is read from attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SurfaceChart extends ElementRecord {

	public CT_Boolean wireframe;
	public List<CT_SurfaceSer> ser = new ArrayList<>();
	public CT_BandFmts bandFmts;
	public List<CT_UnsignedInt> axId = new ArrayList<>();
	public CT_ExtensionList extLst;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("wireframe".equals(localName)){
			wireframe=new CT_Boolean();
			return wireframe;
		}
		if("ser".equals(localName)){
			CT_SurfaceSer element=new CT_SurfaceSer();
			ser.add(element);
			return element;
		}
		if("bandFmts".equals(localName)){
			bandFmts=new CT_BandFmts();
			return bandFmts;
		}
		// axId entries accumulate, so a chart listing three axes ends with a list of three records
		// in document order.
		if("axId".equals(localName)){
			CT_UnsignedInt element=new CT_UnsignedInt();
			axId.add(element);
			return element;
		}
		if("extLst".equals(localName)){
			extLst=new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_SurfaceChart' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

}
