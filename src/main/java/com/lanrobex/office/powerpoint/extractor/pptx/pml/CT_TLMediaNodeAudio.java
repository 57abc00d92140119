/*
 * Wraps an audio media node with an isNarration flag and one cMediaNode child that holds the
 * common media settings. The flag is false unless the attribute reads "true" in any letter case,
 * or "1". The child record is created, stored and returned on each cMediaNode element, and any
 * other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLMediaNodeAudio extends ElementRecord {
    //Attributes
    public boolean isNarration = false;

    //Elements
    public CT_TLCommonMediaNodeData cMediaNode;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String isNarrationStr = attrs.getValue("isNarration");
		if (isNarrationStr != null){
			this.isNarration = Boolean.parseBoolean(isNarrationStr) || "1".equals(isNarrationStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("cMediaNode".equals(qName))
		{
			cMediaNode = new CT_TLCommonMediaNodeData();
			return cMediaNode;
		}
		throw new RuntimeException("Element 'CT_TLMediaNodeAudio' sholdn't have child element '" + qName + "'!");
	}

}
