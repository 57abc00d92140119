/*
 * Parses an lnNumType element into a CT_LineNumber and reports the filled object to the parent at
 * tag start. countBy and start become BigInteger values, while distance and restart stay strings.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_LineNumber;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class LineNumberHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILineNumberConsumer {

		void addLnNumType(CT_LineNumber lnNumType);

	}

	private ILineNumberConsumer parentConsumer;

	private CT_LineNumber lnNumType;

	public LineNumberHandler(ILineNumberConsumer parent) {
		super("lnNumType");
		this.parentConsumer = parent;

		lnNumType = new CT_LineNumber();
		lnNumType.setTagName("lnNumType");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// All four attributes are looked up by qualified name, built from the prefix of namespace
		// id -1.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String countBy = attributes.getValue(prefix + "countBy");
		if (countBy != null) {
			// The value is parsed through long before being widened to BigInteger, so "5" yields
			// 5. A non-numeric value, or one beyond the long range, throws NumberFormatException
			// out of StartParsingTag before the consumer is called.
			lnNumType.countBy = BigInteger.valueOf(Long.parseLong(countBy));
		}

		String start = attributes.getValue(prefix + "start");
		if (start != null) {
			// Same conversion and failure rule as countBy.
			lnNumType.start = BigInteger.valueOf(Long.parseLong(start));
		}

		String distance = attributes.getValue(prefix + "distance");
		if (distance != null) {
			// Kept unparsed, so no numeric check applies.
			lnNumType.distance = distance;
		}

		String restart = attributes.getValue(prefix + "restart");
		if (restart != null) {
			lnNumType.restart = restart;
		}

		parentConsumer.addLnNumType(lnNumType);
	}

}
