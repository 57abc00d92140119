package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_HdrFtrRef;

import org.xml.sax.Attributes;

/**
 * Shared by header and footer references; the caller supplies the tag name, which is recorded on
 * the model.
 */
public class HdrFtrRefHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IHdrFtrRefConsumer parentConsumer;
	private CT_HdrFtrRef hdrFtrRef;

	public HdrFtrRefHandler(IHdrFtrRefConsumer p, String tagName) {
		super(tagName);
		parentConsumer = p;
		hdrFtrRef = new CT_HdrFtrRef();
		hdrFtrRef.setTagName(tagName);
	}

	public interface IHdrFtrRefConsumer {
		void addHdrFtrRef(CT_HdrFtrRef v);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		// type is looked up by qualified name using the namespace prefix for ID -1 and the
		// relationship id using that for ID -200, so an unprefixed attribute is not matched.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		
		v = attrs.getValue(parser.GetNameSpaceByID(-200).getPrefix() + "id");
		if (v != null) {
			hdrFtrRef.id = v;
		}
		v = attrs.getValue(prefix + "type");
		if (v != null) {
			hdrFtrRef.type = v;
		}
		// Reported at start-tag time whether or not either attribute was found.
		parentConsumer.addHdrFtrRef(hdrFtrRef);
	}

}
