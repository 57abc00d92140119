/*
 * Holds the data shared by slide-like parts: an optional name, the background, the shape tree as a
 * group shape, customer data, controls and extensions. The name attribute is copied when present,
 * and each known child gets a new record through getHandlerWithSetMember.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommonSlideData extends ElementRecord {

	/**
	 * Null when the element has no name attribute.
	 */
	public String name;
	public CT_Background bg;
	public CT_GroupShape spTree;
	public CT_CustomerDataList custDataLst;
	public CT_ControlList controls;
	public CT_ExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String value = attrs.getValue("name");
		if(value != null){
			name = new String(value);
		}
	}

	/**
	 * A repeated child replaces its field. spTree is parsed as a CT_GroupShape. An unknown child
	 * name throws a RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("bg".equals(localName)) {
			bg = new CT_Background();
			return bg;
		} else if("spTree".equals(localName)) {
			spTree = new CT_GroupShape();
			return spTree;
		} else if("custDataLst".equals(localName)) {
			custDataLst = new CT_CustomerDataList();
			return custDataLst;
		} else if("controls".equals(localName)) {
			controls = new CT_ControlList();
			return controls;
		} else if("extLst".equals(localName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommonSlideData' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
