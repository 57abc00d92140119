/*
 * Builds a CT_Rules from a rules element. ext comes from the start tag, and each r child is parsed
 * by an RHandler, which itself collects proxy elements. addRule appends each finished rule, and
 * the collection goes to the parent consumer at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_R;
import com.lanrobex.office.opc.vml.office.CT_Rules;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RulesHandler extends OOXMLFixedTagWithChildrenHandler implements
		RHandler.IRConsumer {

	public interface IRulesConsumer {
		public void addRules(CT_Rules rules);
	};

	protected IRulesConsumer parentConsumer;
	public CT_Rules rules;

	public RulesHandler(IRulesConsumer parentConsumer) {
		super(-6, "rules");
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		rules = new CT_Rules();
		rules.setTagName("rules");
	}

	@Override
	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		// RHandler delivers each rule at its own end tag, so every nested r is appended before
		// this call. parentConsumer must be non-null.
		parentConsumer.addRules(rules);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI, Attributes sAttributes,
			OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		// ext is looked up under namespace -5's prefix plus "ext", while child names are stripped
		// against namespace -6.
		String sPrefix = hr.GetNameSpaceByID(-5).getPrefix();
		String sAttr;
		sAttr = sAttributes.getValue(sPrefix + "ext");
		if (sAttr != null) {
			rules.ext = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		String s = StripTagName(sNamespaceURI, hr
				.GetNameSpaceByID(-6));
		if (s.compareTo("r") == 0) {
			RHandler rh = new RHandler(this);
			StartAndPushHandler(rh, hr, sNamespaceURI, sAttributes);
		} else {
			hr.StartUnknownTag();
		}
	}

	@Override
	public void addRule(CT_R rule) {
		rules.appendMember(rule);
	}

}
