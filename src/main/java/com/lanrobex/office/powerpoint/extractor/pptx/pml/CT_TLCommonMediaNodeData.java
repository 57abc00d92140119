/*
 * Holds the settings that the audio and video media nodes in this package share: volume, mute,
 * slide count and a show-when-stopped flag. Each setting keeps its default unless its attribute is
 * present. The record also holds a time node child and a target element child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLCommonMediaNodeData extends ElementRecord {
    //Attributes
    public int vol = 50000;
    public boolean mute = false;
    public long numSld = 1; // number of slides
    public boolean showWhenStopped = true;
    
    //Elements
    public CT_TLCommonTimeNodeData cTn;
    public CT_TLTimeTargetElement tgtEl;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String volStr = attrs.getValue("vol");
		if (volStr != null)
		{
			// vol is taken as a plain integer with no range check. The default 50000 applies only
			// when the attribute is absent.
			this.vol = Integer.parseInt(volStr);
		}
		String muteStr = attrs.getValue("mute");
		if (muteStr != null){
			this.mute = Boolean.parseBoolean(muteStr) || "1".equals(muteStr);
		}
		String numSldStr = attrs.getValue("numSld");
		if (numSldStr != null)
		{
			// numSld is parsed as a long, and a non-numeric value throws NumberFormatException.
			this.numSld = Long.parseLong(numSldStr);
		}

		String showWhenStoppedStr = attrs.getValue("showWhenStopped");
		if (showWhenStoppedStr != null)
		{
			this.showWhenStopped = Boolean.parseBoolean(showWhenStoppedStr) || "1".equals(showWhenStoppedStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	if ("cTn".equals(qName))
    	{
    		cTn =  new CT_TLCommonTimeNodeData();
    		return cTn;
    	}
    	else if ("tgtEl".equals(qName))
    	{
    		tgtEl =  new CT_TLTimeTargetElement();
    		return tgtEl;
    	}
    	throw new RuntimeException("Element 'CT_TLCommonMediaNodeData' sholdn't have child element '" + qName + "'!");
	}

}
