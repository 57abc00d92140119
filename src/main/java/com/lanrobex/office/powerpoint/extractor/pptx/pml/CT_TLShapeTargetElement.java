/*
 * Models a shape animation target: the spid attribute plus at most one record for each optional
 * child kind, created when its element name arrives. Names other than the five handled here throw
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AnimationElementChoice;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLShapeTargetElement extends ElementRecord {
	public String spid; // required attr

	public CT_Empty bg; // optional elem

	public CT_TLSubShapeId subSp; // optional elem

	public CT_TLOleChartTargetElement oleChartEl; // optional elem

	public CT_TLTextTargetElement txEl; // optional elem

	public CT_AnimationElementChoice graphicEl; // optional elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		// Each branch creates a fresh child, stores it in its field and returns that same object
		// for the caller to fill. Fields for children that never appear stay null, and a repeated
		// name replaces the earlier record.
		if ("bg".equals(member)) {
			bg = new CT_Empty();
			return bg;
		}

		if ("subSp".equals(member)) {
			subSp = new CT_TLSubShapeId();
			return subSp;
		}

		if ("oleChartEl".equals(member)) {
			oleChartEl = new CT_TLOleChartTargetElement();
			return oleChartEl;
		}

		if ("txEl".equals(member)) {
			txEl = new CT_TLTextTargetElement();
			return txEl;
		}

		if ("graphicEl".equals(member)) {
			graphicEl = new CT_AnimationElementChoice();
			return graphicEl;
		}

		throw new RuntimeException("Element \'CT_TLShapeTargetElement\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		// spid is required; if it is absent, new String(null) throws NullPointerException.
		spid = new String(attr.getValue("spid"));
	}

}
