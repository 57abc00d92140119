/*
 * Describes one timing condition: optional event and delay strings, plus optional target,
 * time-node and runtime-node children, each built when its name is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeCondition extends ElementRecord {
	public String evt; // optional attr

	public String delay; // optional attr

	public CT_TLTimeTargetElement tgtEl; // optional elem

	public CT_TLTriggerTimeNodeID tn; // optional elem

	public CT_TLTriggerRuntimeNode rtn; // optional elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("tgtEl".equals(member)) {
			// Fields for children that never appear stay null, and a repeated name replaces the
			// earlier record.
			tgtEl = new CT_TLTimeTargetElement();
			return tgtEl;
		}

		if ("tn".equals(member)) {
			tn = new CT_TLTriggerTimeNodeID();
			return tn;
		}

		if ("rtn".equals(member)) {
			rtn = new CT_TLTriggerRuntimeNode();
			return rtn;
		}

		throw new RuntimeException("Element \'CT_TLTimeCondition\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		String evtStr = attr.getValue("evt");
		if (evtStr != null) {
			// evt and delay are kept as raw strings and stay null when absent. No number parsing
			// happens here, so a delay value is not checked.
			evt = new String(evtStr);
		}

		String delayStr = attr.getValue("delay");
		if (delayStr != null) {
			delay = new String(delayStr);
		}
	}

}
