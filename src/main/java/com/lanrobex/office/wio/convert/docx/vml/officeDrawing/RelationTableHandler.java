/*
 * Assembles a relationtable element into a CT_RelationTable. ext is read from the start tag, and
 * each rel child gets a RelHandler with this object as its consumer. That handler's addRelation
 * callback appends the relation, and OnTagEnd forwards the completed table to the parent.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Relation;
import com.lanrobex.office.opc.vml.office.CT_RelationTable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelationTableHandler extends OOXMLFixedTagWithChildrenHandler
		implements RelHandler.IRelConsumer {
	public interface IRelationTableConsumer {
		public void addRelationTable(CT_RelationTable relationTable);
	};

	protected IRelationTableConsumer parentConsumer;
	public CT_RelationTable relationTable;

	public RelationTableHandler(IRelationTableConsumer parentConsumer) {
		super(-6, "relationtable");
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		relationTable = new CT_RelationTable();
		relationTable.setTagName("relationtable");
	}

	@Override
	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		// By now every rel child has already called addRelation, since RelHandler reports at its
		// own start tag. parentConsumer must be non-null.
		parentConsumer.addRelationTable(relationTable);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI, Attributes sAttributes,
			OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		String sPrefix = hr.GetNameSpaceByID(-5).getPrefix();
		String sAttr;
		// Namespace -5 supplies the ext prefix, while child names are stripped with namespace -6.
		sAttr = sAttributes.getValue(sPrefix + "ext");
		if (sAttr != null) {
			relationTable.ext = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		String s = StripTagName(sNamespaceURI, hr
				.GetNameSpaceByID(-6));
		if (s.compareTo("rel") == 0) {
			RelHandler rh = new RelHandler(this);
			StartAndPushHandler(rh, hr, sNamespaceURI, sAttributes);
		} else {
			// Children other than rel go to the unknown-tag handling and are not stored in the
			// table.
			hr.StartUnknownTag();
		}
	}

	@Override
	public void addRelation(CT_Relation relation) {
		relationTable.appendMember(relation);
	}

}
