/*
 * Reads the val attribute of an attribute-only element whose tag name is supplied by the caller,
 * so one class can serve several elements. The resulting CT_DecimalNumber is handed to the parent
 * at the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;

import org.xml.sax.Attributes;

public class DecimalNumberHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IDecimalNumberConsumer {
		void addDecimalNumber(CT_DecimalNumber obj);
	}

	private IDecimalNumberConsumer parentConsumer;
	private CT_DecimalNumber decimalNumber;

	public DecimalNumberHandler(IDecimalNumberConsumer parentConsumer, String local) {
		super(local);
		this.parentConsumer = parentConsumer;
		decimalNumber = new CT_DecimalNumber();
		decimalNumber.setTagName(local);
	}

	@Override
	public void StartParsingTag(String rawname, Attributes att, OOXMLParser p) throws OOXMLException {
		super.StartParsingTag(rawname, att, p);
		String prefix = p.GetNameSpaceByID(-1).getPrefix();

		// val is kept as a string with no numeric parsing or range check, so a non-numeric value
		// is passed on unchanged.
		String val = att.getValue(prefix + "val");
		if (val != null)
			decimalNumber.val = val;

		parentConsumer.addDecimalNumber(decimalNumber);
	}
}
