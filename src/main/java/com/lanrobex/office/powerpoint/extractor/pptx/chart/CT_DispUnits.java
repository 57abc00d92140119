/*
 * Gathers the children of a display-units element into typed fields. For each recognised child
 * name it creates a record and returns it so the child's content is read into it; attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DispUnits extends ElementRecord {
    public CT_Double custUnit;
    public CT_BuiltInUnit builtInUnit;
    public CT_DispUnitsLbl dispUnitsLbl;
    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// custUnit and builtInUnit are both accepted and can both end up set, since nothing here
		// checks that only one occurs; a repeated child replaces the earlier record.
		if("custUnit".equals(name)){
			custUnit = new CT_Double();
			return custUnit;
		}
		if("builtInUnit".equals(name)){
			builtInUnit = new CT_BuiltInUnit();
			return builtInUnit;
		}
		if("dispUnitsLbl".equals(name)){
			dispUnitsLbl = new CT_DispUnitsLbl();
			return dispUnitsLbl;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any other child name throws an unchecked exception naming it.
		throw new RuntimeException("Element 'CT_DispUnits' sholdn't have child element '" + name + "'!");
	}

}
