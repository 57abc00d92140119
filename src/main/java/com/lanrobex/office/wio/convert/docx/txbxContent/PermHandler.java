/*
 * Parses a permEnd element into a CT_Perm at its start tag. It copies id and displacedByCustomXml
 * when present, then passes the object straight to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Perm;

import org.xml.sax.Attributes;

public class PermHandler extends OOXMLFixedTagAttrOnlyHandler{
	public interface IPermConsumer {
		void addPermEnd(CT_Perm ctPerm);
	}

	private IPermConsumer parentConsumer;

	private CT_Perm permEnd;

	public PermHandler(IPermConsumer parentConsumer) {
		super("permEnd");
		this.parentConsumer = parentConsumer;

		this.permEnd = new CT_Perm();
		this.permEnd.setTagName("permEnd");
	}

	@Override
	public void StartParsingTag(String qname, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qname, attrs, parser);
		// Attributes.getValue(String) matches qualified names, so each key is the prefix of the
		// namespace the parser holds under id -1, joined directly to the local name.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String idValue  = attrs.getValue(prefix+"id");
		if (idValue != null){
			permEnd.id = idValue;
		}
		String displacedByCustomXmlValue = attrs.getValue(prefix+"displacedByCustomXml");
		if (displacedByCustomXmlValue != null){
			permEnd.displacedByCustomXml = displacedByCustomXmlValue;
		}
		
		parentConsumer.addPermEnd(permEnd);
	}
	

}
