/*
 * Collects the ext children of an extension list, appending a new CT_Extension for each one in
 * document order. Attributes are ignored, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ExtensionList extends ElementRecord {
    public List<CT_Extension> ext = new ArrayList<CT_Extension>();

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Two ext children give a list of size two; with none, the list stays empty, never null.
		if("ext".equals(name)){
			CT_Extension ele = new CT_Extension();
			ext.add(ele);
			return ele;
		}
		throw new RuntimeException("Element 'CT_ExtensionList' sholdn't have child element '" + name + "'!");
	}

}
