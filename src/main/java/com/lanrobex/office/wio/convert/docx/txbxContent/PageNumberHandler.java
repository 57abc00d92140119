/*
 * Reads the fmt, start, chapStyle and chapSep attributes of a pgNumType element into a
 * CT_PageNumber and passes it to the consumer from StartParsingTag. fmt and chapSep stay strings,
 * while start and chapStyle are converted to numbers.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PageNumber;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class PageNumberHandler extends OOXMLFixedTagAttrOnlyHandler{

	public interface IPageNumberConsumer {
		void addPgNumType(CT_PageNumber pgNumber);
	}

	private IPageNumberConsumer parentConsumer;

	//the object to be filled
	private CT_PageNumber pgNumType;

	public PageNumberHandler(IPageNumberConsumer consumer) 
	{ 
		super("pgNumType");
		this.parentConsumer = consumer;

		pgNumType = new CT_PageNumber();    
		pgNumType.setTagName("pgNumType");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		String uri = parser.GetNameSpaceByID(-1).getPrefix();

		String v = atts.getValue(uri + "fmt");
		if(v != null) {
			pgNumType.fmt = v;
		}

		// The text is parsed as a long and wrapped in a BigInteger, so "5" becomes 5. Text that is
		// not a decimal number, or that lies outside the long range, makes Long.parseLong throw
		// NumberFormatException, and addPgNumType is then not reached.
		v = atts.getValue(uri + "start");
		if(v != null) {
			pgNumType.start = BigInteger.valueOf(Long.parseLong(v));
		}

		v = atts.getValue(uri + "chapStyle");
		if(v != null) {
			pgNumType.chapStyle = BigInteger.valueOf(Long.parseLong(v));
		}

		v = atts.getValue(uri + "chapSep");
		if(v != null) {
			pgNumType.chapSep = v;
		}

		// Reached only when every present numeric attribute parsed successfully.
		parentConsumer.addPgNumType(pgNumType);
	}
}
