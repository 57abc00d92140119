/*
 * Reads the required numPicBulletId as a BigInteger and accepts only one kind of child, pict,
 * which becomes a CT_Picture stored in its field. Any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NumPicBullet extends ElementRecord {

	public BigInteger numPicBulletId;

	public CT_Picture pict;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String temp = null;
		temp = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numPicBulletId");
		// A missing attribute reaches Long.parseLong as null and throws NumberFormatException; "3"
		// would give 3.
		this.numPicBulletId = BigInteger.valueOf(Long.parseLong(temp));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("pict".equals(qName)) {
			this.pict = new CT_Picture(); return this.pict;
		}
		throw new RuntimeException("Element 'CT_NumPicBullet' sholdn't have child element '" + qName + "'!");
	}

}
