/*
 * Records a gray element as an empty CT_GrayscaleTransform tagged gray. It hands the object to the
 * consumer straight from StartParsingTag, because the handler is attribute-only and reads no
 * attributes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GrayscaleTransform;

import org.xml.sax.Attributes;

public class GrayscaleTransformHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IGrayscaleTransformConsumer parentConsumer;
	private CT_GrayscaleTransform gray;

	public GrayscaleTransformHandler(IGrayscaleTransformConsumer p) {
		super(-1000, "gray");
		parentConsumer = p;
		gray = new CT_GrayscaleTransform();
		gray.setTagName("gray");
	}

	public interface IGrayscaleTransformConsumer {
		void addGrayscaleTransform(CT_GrayscaleTransform v);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		// The consumer gets the object at the start tag, not from an OnTagEnd callback as the
		// handlers with children do.
		parentConsumer.addGrayscaleTransform(gray);
	}

}
