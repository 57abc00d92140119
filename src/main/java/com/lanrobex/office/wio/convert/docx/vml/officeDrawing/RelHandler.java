/*
 * Reads an attribute-only rel element into a CT_Relation, copying ext, idcntr, iddest and idsrc.
 * It passes the relation to the parent inside StartParsingTag, with no end-tag step.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Relation;

import org.xml.sax.Attributes;

public class RelHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IRelConsumer {
		public void addRelation(CT_Relation relation);
	};

	protected IRelConsumer parentConsumer;
	public CT_Relation relation;

	public RelHandler(IRelConsumer parentConsumer) {
		super(-6, "rel");
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		relation = new CT_Relation();
		relation.setTagName("rel");
	}

	@Override
	public void StartParsingTag(String sNamespaceURI, Attributes sAttributes,
			OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		// Only ext is prefixed, using namespace -5's prefix with no separator added. The three id
		// attributes are matched by bare qualified name.
		String sPrefix = hr.GetNameSpaceByID(-5).getPrefix();
		String sAttr;
		sAttr = sAttributes.getValue(sPrefix + "ext");
		if (sAttr != null) {
			relation.ext = sAttr;
		}
		sAttr = sAttributes.getValue("idcntr");
		if (sAttr != null) {
			relation.idcntr = sAttr;
		}
		sAttr = sAttributes.getValue("iddest");
		if (sAttr != null) {
			relation.iddest = sAttr;
		}
		sAttr = sAttributes.getValue("idsrc");
		if (sAttr != null) {
			relation.idsrc = sAttr;
		}
		// The relation is reported at once, so a RelationTableHandler parent appends relations in
		// the order their start tags arrive. A null consumer throws NullPointerException here.
		parentConsumer.addRelation(relation);
	}

}
