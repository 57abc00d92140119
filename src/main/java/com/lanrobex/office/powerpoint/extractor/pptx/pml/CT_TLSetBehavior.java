/*
 * Records a set behavior as two child records, cBhvr and to, each created when the parser reports
 * that name. The element has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLSetBehavior extends ElementRecord {
	public CT_TLCommonBehaviorData cBhvr; // required elem

	public CT_TLAnimVariant to; // required elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("cBhvr".equals(member)) {
			// A repeated cBhvr element replaces the earlier instance instead of keeping both, and
			// the same holds for to.
			cBhvr = new CT_TLCommonBehaviorData();
			return cBhvr;
		}

		if ("to".equals(member)) {
			to = new CT_TLAnimVariant();
			return to;
		}

		throw new RuntimeException("Element \'CT_TLSetBehavior\' sholdn't have child element \'" + member + "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
