/*
 * Handles a comp element from namespace -1000 as attribute-only, yet reads no attributes. It gives
 * an empty CT_ComplementTransform tagged comp to the parent during StartParsingTag, so only the
 * presence of the element is recorded.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_ComplementTransform;

import org.xml.sax.Attributes;

public class ComplementTransformHandler extends OOXMLFixedTagAttrOnlyHandler{
	public ComplementTransformHandler(IComplementTransformConsumer parentConsumer) {
		super( -1000, "comp");
		this.parentConsumer  = parentConsumer;
		this.comp = new CT_ComplementTransform();
		this.comp.setTagName("comp");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		// The object carries only its tag name, so any attributes on the element are dropped.
		this.parentConsumer.addComplementTransform(this.comp);
	}

	public static interface IComplementTransformConsumer{
		public abstract void addComplementTransform(CT_ComplementTransform comp);
	}
	
	private IComplementTransformConsumer parentConsumer;
	private CT_ComplementTransform comp;
}
