/*
 * Wraps a video media node with a fullScrn flag and one cMediaNode child of the common media
 * settings type. The flag is false unless it is given as "true" in any letter case, or "1".
 * getHandlerWithSetMember creates, stores and returns the child, and any other child name throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLMediaNodeVideo extends ElementRecord {
    //Attributes
    public boolean fullScrn = false;
    
    //Elements
    public CT_TLCommonMediaNodeData cMediaNode;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String fullScrnStr = attrs.getValue("fullScrn");
		if (fullScrnStr != null){
			this.fullScrn = Boolean.parseBoolean(fullScrnStr) || "1".equals(fullScrnStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("cMediaNode".equals(qName))
		{
			cMediaNode = new CT_TLCommonMediaNodeData();
			return cMediaNode;
		}
		throw new RuntimeException("Element 'CT_TLMediaNodeVideo' sholdn't have child element '" + qName + "'!");
	}

}
