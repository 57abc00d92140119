/*
 * Parses a permStart element into a CT_PermStart at its start tag. Six attributes are copied when
 * present: id, displacedByCustomXml, edGrp, ed, colFirst and colLast. The object is then passed to
 * the parent consumer at once, since this handler reads no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PermStart;

import org.xml.sax.Attributes;

public class PermStartHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IPermStartConsumer {
		void addPermStart(CT_PermStart ctPerm);
	}

	private IPermStartConsumer parentConsumer;

	private CT_PermStart permStart;

	public PermStartHandler(IPermStartConsumer parentConsumer) {
		super("permStart");
		this.parentConsumer = parentConsumer;

		this.permStart = new CT_PermStart();
		this.permStart.setTagName("permStart");
	}

	@Override
	public void StartParsingTag(String qname, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qname, attrs, parser);
		// Every key is this prefix joined directly to the local name, because
		// Attributes.getValue(String) looks values up by qualified name. If the joined key does
		// not match the document's attribute names, every lookup returns null.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String idValue = attrs.getValue(prefix + "id");
		if (idValue != null) {
			permStart.id = idValue;
		}
		String displacedByCustomXmlValue = attrs.getValue(prefix + "displacedByCustomXml");
		if (displacedByCustomXmlValue != null) {
			permStart.displacedByCustomXml = displacedByCustomXmlValue;
		}
		String edGrpValue = attrs.getValue(prefix + "edGrp");
		if (edGrpValue != null) {
			permStart.edGrp = edGrpValue;
		}
		String edValue = attrs.getValue(prefix + "ed");
		if (edValue != null) {
			permStart.ed = edValue;
		}
		String colFirstValue = attrs.getValue(prefix + "colFirst");
		if (colFirstValue != null) {
			permStart.colFirst = colFirstValue;
		}
		String colLastValue = attrs.getValue(prefix + "colLast");
		if (colLastValue != null) {
			permStart.colLast = colLastValue;
		}

		// Absent attributes leave their fields untouched, so the consumer can receive an object
		// with, for example, only id set.
		parentConsumer.addPermStart(permStart);
	}

}
