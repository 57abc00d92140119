/*
 * Holds the target of a timing condition as four optional children (slide, sound, shape or ink
 * target), each created when its name is reported. The class has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EmbeddedWAVAudioFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLTimeTargetElement extends ElementRecord {
	public CT_Empty sldTgt; // optional elem

	public CT_EmbeddedWAVAudioFile sndTgt; // optional elem

	public CT_TLShapeTargetElement spTgt; // optional elem

	public CT_TLSubShapeId inkTgt; // optional elem

	// impl start

	@Override
	public ElementRecord getHandlerWithSetMember(String member) {
		if ("sldTgt".equals(member)) {
			sldTgt = new CT_Empty();
			return sldTgt;
		}

		if ("sndTgt".equals(member)) {
			sndTgt = new CT_EmbeddedWAVAudioFile();
			return sndTgt;
		}

		if ("spTgt".equals(member)) {
			// A shape target creates a CT_TLShapeTargetElement, whose own getHandlerWithSetMember
			// handles that element's children.
			spTgt = new CT_TLShapeTargetElement();
			return spTgt;
		}

		if ("inkTgt".equals(member)) {
			// Ink targets reuse the sub-shape id record, so they carry only a spid.
			inkTgt = new CT_TLSubShapeId();
			return inkTgt;
		}

		throw new RuntimeException("Element \'CT_TLTimeTargetElement\' sholdn't have child element \'" + member
				+ "\'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {}

}
