/*
 * Builds the in-memory record of a chart data point from its XML element. The element's attributes
 * are ignored. For each child element, the name is mapped to a newly created typed record, which
 * is stored in the matching public field and returned so that record can take the child's own
 * attributes and children. Fields stay null for children that never appear.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DPt extends ElementRecord {
    public CT_UnsignedInt idx;
    public CT_Boolean invertIfNegative;
    public CT_Marker marker;
    public CT_Boolean bubble3D;
    public CT_UnsignedInt explosion;
    public CT_ShapeProperties spPr;
    public CT_PictureOptions pictureOptions;
    public CT_ExtensionList extLst;

    @Override
	public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each match creates a new record, so a repeated child replaces the one read earlier
		// instead of merging with it.
		if("idx".equals(name)){
			idx = new CT_UnsignedInt();
			return idx;
		}
		if("invertIfNegative".equals(name)){
			invertIfNegative = new CT_Boolean();
			return invertIfNegative;
		}
		if("marker".equals(name)){
			marker = new CT_Marker();
			return marker;
		}
		if("bubble3D".equals(name)){
			bubble3D = new CT_Boolean();
			return bubble3D;
		}
		if("explosion".equals(name)){
			explosion = new CT_UnsignedInt();
			return explosion;
		}
		if("spPr".equals(name)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if("pictureOptions".equals(name)){
			pictureOptions = new CT_PictureOptions();
			return pictureOptions;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any name outside the eight handled above ends handling of this element with an unchecked
		// exception instead of being skipped.
		throw new RuntimeException("Element 'CT_DPt' sholdn't have child element '" + name + "'!");
	}

}
