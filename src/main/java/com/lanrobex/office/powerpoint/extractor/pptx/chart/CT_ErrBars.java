/*
 * Builds the record for a chart error-bars element by mapping each known child name to a new typed
 * record, which is held in a public field and returned to be filled; attributes are ignored.
 * Absent children leave null fields, and a repeated child replaces the earlier record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ErrBars extends ElementRecord {
    public CT_ErrDir errDir;
    public CT_ErrBarType errBarType;
    public CT_ErrValType errValType;
    public CT_Boolean noEndCap;
    public CT_NumDataSource plus;
    public CT_NumDataSource minus;
    public CT_Double val;
    public CT_ShapeProperties spPr;
    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("errDir".equals(name)){
			errDir = new CT_ErrDir();
			return errDir;
		}
		if("errBarType".equals(name)){
			errBarType = new CT_ErrBarType();
			return errBarType;
		}
		if("errValType".equals(name)){
			errValType = new CT_ErrValType();
			return errValType;
		}
		if("noEndCap".equals(name)){
			noEndCap = new CT_Boolean();
			return noEndCap;
		}
		// plus and minus share the CT_NumDataSource type, so only the child name decides which
		// side receives the data.
		if("plus".equals(name)){
			plus = new CT_NumDataSource();
			return plus;
		}
		if("minus".equals(name)){
			minus = new CT_NumDataSource();
			return minus;
		}
		// The val child becomes a separate CT_Double record, whose own val attribute is required,
		// so a val child without that attribute fails in CT_Double.setAttributes.
		if("val".equals(name)){
			val = new CT_Double();
			return val;
		}
		if("spPr".equals(name)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Names outside the nine handled above throw an unchecked exception.
		throw new RuntimeException("Element 'CT_ErrBars' sholdn't have child element '" + name + "'!");
	}

}
