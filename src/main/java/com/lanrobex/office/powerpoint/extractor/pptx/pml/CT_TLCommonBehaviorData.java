/*
 * Collects the common data of an animation behavior: eight optional string attributes, copied as
 * written with null meaning absent, and up to three child records for a time node, a target
 * element and an attribute name list. getHandlerWithSetMember picks the child type by exact,
 * case-sensitive element name, stores the new record in the matching field and returns it. An
 * unknown name throws a RuntimeException that names the element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLCommonBehaviorData extends ElementRecord {
    //Attributes
    public String additive;
    public String accumulate;
    public String xfrmType;
    public String from;
    public String to;
    public String by;
    public String rctx;
    public String override;
    
    //Elements
    public CT_TLCommonTimeNodeData cTn;
    public CT_TLTimeTargetElement tgtEl;
    public CT_TLBehaviorAttributeNameList attrNameLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// No value is parsed or checked here, so from, to and by stay as raw text whatever their
		// format.
		String additiveStr = attrs.getValue("additive");
		if (additiveStr != null){
			this.additive = new String(additiveStr);
		}
		String accumulateStr = attrs.getValue("accumulate");
		if (accumulateStr != null){
			this.accumulate = new String(accumulateStr);
		}
		String xfrmTypeStr = attrs.getValue("xfrmType");
		if (xfrmTypeStr != null){
			this.xfrmType = new String(xfrmTypeStr);
		}
		String fromStr = attrs.getValue("from");
		if (fromStr != null){
			this.from = new String(fromStr);
		}
		String toStr = attrs.getValue("to");
		if (toStr != null){
			this.to = new String(toStr);
		}
		String byStr = attrs.getValue("by");
		if (byStr != null){
			this.by = new String(byStr);
		}
		String rctxStr = attrs.getValue("rctx");
		if (rctxStr != null){
			this.rctx = new String(rctxStr);
		}
		String overrideStr = attrs.getValue("override");
		if (overrideStr != null){
			this.override = new String(overrideStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
    	// Repeating a child element overwrites its field with a new record.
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
    	else if ("attrNameLst".equals(qName))
    	{
    		attrNameLst =  new CT_TLBehaviorAttributeNameList();
    		return attrNameLst;
    	}
    	throw new RuntimeException("Element 'CT_TLCommonBehaviorData' sholdn't have child element '" + qName + "'!");
	}

}
