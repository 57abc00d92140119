/*
 * Collects background fill styles in document order. Each recognised fill child creates a record
 * of its own fill type, appends it to one shared list and returns it for the caller to fill. The
 * list order therefore matches the order in which the fills appeared.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BackgroundFillStyleList extends ElementRecord {

	/**
	 * The list is typed as ElementRecord because it mixes six fill kinds, so readers must check
	 * the runtime type of each entry; repeated fills of one kind are all kept.
	 */
	public List<ElementRecord> bgFillPropertiesList = new ArrayList<ElementRecord>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("noFill".equals(name)) {
			CT_NoFillProperties noFillProperties = new CT_NoFillProperties();
			bgFillPropertiesList.add(noFillProperties);
			return noFillProperties;
		}
		if ("solidFill".equals(name)) {
			CT_SolidColorFillProperties solidFillProperties = new CT_SolidColorFillProperties();
			bgFillPropertiesList.add(solidFillProperties);
			return solidFillProperties;
		}
		if ("gradFill".equals(name)) {
			CT_GradientFillProperties gradFillProperties = new CT_GradientFillProperties();
			bgFillPropertiesList.add(gradFillProperties);
			return gradFillProperties;
		}
		if ("blipFill".equals(name)) {
			CT_BlipFillProperties blipFillProperties = new CT_BlipFillProperties();
			bgFillPropertiesList.add(blipFillProperties);
			return blipFillProperties;
		}
		if ("pattFill".equals(name)) {
			CT_PatternFillProperties pattFillProperties = new CT_PatternFillProperties();
			bgFillPropertiesList.add(pattFillProperties);
			return pattFillProperties;
		}
		if ("grpFill".equals(name)) {
			CT_GroupFillProperties grpFillProperties = new CT_GroupFillProperties();
			bgFillPropertiesList.add(grpFillProperties);
			return grpFillProperties;
		}
		
		// Unknown names throw before anything is added, so the list only ever holds the six fill
		// types above.
		throw new RuntimeException("Element 'CT_BackgroundFillStyleList' " +
				"sholdn't have child element '" + name + "'!");
	}

}
