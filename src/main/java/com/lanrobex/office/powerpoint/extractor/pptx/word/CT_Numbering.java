/*
 * Record for a numbering part. Its child dispatcher appends picture bullets, abstract definitions
 * and concrete numberings to lists, while numIdMacAtCleanup fills a single slot.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Numbering extends ElementRecord {
	public List<CT_NumPicBullet> numPicBullet = new ArrayList();
	public List<CT_AbstractNum> abstractNum = new ArrayList();
	public CT_DecimalNumber numIdMacAtCleanup;
	public List<CT_Num> num = new ArrayList();

	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * List branches add each new child in call order, so every abstractNum or num element is kept.
	 * A second numIdMacAtCleanup overwrites the first, and unknown names raise a RuntimeException
	 * that names the element.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("numPicBullet".equals(localName)) {
			CT_NumPicBullet tmpChild = new CT_NumPicBullet();
			this.numPicBullet.add(tmpChild);
			return tmpChild;
		}
		if ("abstractNum".equals(localName)) {
			CT_AbstractNum tmpChild = new CT_AbstractNum();
			this.abstractNum.add(tmpChild);
			return tmpChild;
		}
		if ("numIdMacAtCleanup".equals(localName)) {
			this.numIdMacAtCleanup = new CT_DecimalNumber();
			return this.numIdMacAtCleanup;
		}
		if ("num".equals(localName)) {
			CT_Num tmpChild = new CT_Num();
			this.num.add(tmpChild);
			return tmpChild;
		}
		throw new RuntimeException(
				"Element 'CT_Numbering' sholdn't have child element '" + localName + "'!");
	}
}
