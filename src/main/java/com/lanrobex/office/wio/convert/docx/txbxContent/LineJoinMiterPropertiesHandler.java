/*
 * Parses a miter element into a CT_LineJoinMiterProperties, copying its optional lim attribute,
 * and reports it at tag start. LinePropertiesHandler pushes this handler for a miter child of ln.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_LineJoinMiterProperties;

import org.xml.sax.Attributes;

public class LineJoinMiterPropertiesHandler extends
		OOXMLFixedTagAttrOnlyHandler {

	public interface ILineJoinMiterPropertiesConsumer {

		void addLineJoinMiter(CT_LineJoinMiterProperties miter);

	}

	private ILineJoinMiterPropertiesConsumer parentConsumer;

	private CT_LineJoinMiterProperties miter;

	public LineJoinMiterPropertiesHandler(
			ILineJoinMiterPropertiesConsumer parent) {
		super(-1000, "miter");
		this.parentConsumer = parent;

		miter = new CT_LineJoinMiterProperties();
		miter.setTagName("miter");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// lim is kept as the raw string and read by bare name; if it is absent the field keeps its
		// constructor value and the object is still reported.
		String lim = attributes.getValue("lim");
		if (lim != null) {
			miter.lim = lim;
		}

		parentConsumer.addLineJoinMiter(miter);
	}

}
