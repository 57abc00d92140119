/*
 * Copies the id, combine, combineBrackets, vert and vertCompress attributes of an eastAsianLayout
 * element, as unparsed strings, into a new CT_EastAsianLayout. It hands the object to the parent
 * consumer from the start handler rather than waiting for an end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_EastAsianLayout;

import org.xml.sax.Attributes;

public class EastAsianLayoutHandler extends OOXMLFixedTagAttrOnlyHandler {

	private IEastAsianLayoutConsumer parentConsumer;
	private CT_EastAsianLayout eastAsianLayout;

	public EastAsianLayoutHandler(IEastAsianLayoutConsumer parentConsumer) {
		super("eastAsianLayout");
		this.parentConsumer = parentConsumer;
		eastAsianLayout = new CT_EastAsianLayout();
		eastAsianLayout.setTagName("eastAsianLayout");
	}

	@Override
	public void StartParsingTag(String qName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qName, attrs, parser);

		// Attributes are found by qualified name, built from the prefix of namespace id -1 and the
		// local name, so attributes written with another prefix are not picked up.
		String wprefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attrs.getValue(wprefix + "id");
		// Each missing attribute leaves its field as CT_EastAsianLayout initialises it. Present
		// values are stored verbatim with no validation, so any text is accepted.
		if (value != null) {
			eastAsianLayout.id = value;
		}
		value = attrs.getValue(wprefix + "combine");
		if (value != null) {
			eastAsianLayout.combine = value;
		}
		value = attrs.getValue(wprefix + "combineBrackets");
		if (value != null) {
			eastAsianLayout.combineBrackets = value;
		}
		value = attrs.getValue(wprefix + "vert");
		if (value != null) {
			eastAsianLayout.vert = value;
		}
		value = attrs.getValue(wprefix + "vertCompress");
		if (value != null) {
			eastAsianLayout.vertCompress = value;
		}
		// Called once per start tag, before the element's end tag is seen.
		parentConsumer.addEastAsianLayout(eastAsianLayout);
	}

	public interface IEastAsianLayoutConsumer {
		public void addEastAsianLayout(CT_EastAsianLayout eastAsianLayout);
	}

}
