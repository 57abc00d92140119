/*
 * Records a background element: background properties or a style-matrix reference as child
 * records, plus the bwMode attribute. Children are dispatched by local name through
 * getHandlerWithSetMember, and any other name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Background extends ElementRecord {

	/**
	 * Stays "white" when the element carries no bwMode attribute.
	 */
	public String bwMode = "white";
	public CT_BackgroundProperties bgPr;
	public CT_StyleMatrixReference bgRef;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("bgPr".equals(localName)) {
			bgPr = new CT_BackgroundProperties();
			return bgPr;
		} else if ("bgRef".equals(localName)) {
			bgRef = new CT_StyleMatrixReference();
			return bgRef;
		} else {
			throw new RuntimeException(
					"Element 'CT_Background' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String value = attrs.getValue("bwMode");
		if (value != null) {
			bwMode = new String(value);
		}
	}

}
