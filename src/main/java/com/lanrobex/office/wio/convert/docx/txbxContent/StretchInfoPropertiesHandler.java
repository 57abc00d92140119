/*
 * Builds a CT_StretchInfoProperties from a stretch element. A fillRect child is parsed by a
 * RelativeRectHandler that reports back through addRelativeRect, which appends the rectangle. The
 * result goes to the parent when the element closes. Other children are passed to the parser's
 * unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_RelativeRect;
import com.lanrobex.office.opc.dml.CT_StretchInfoProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StretchInfoPropertiesHandler extends OOXMLFixedTagWithChildrenHandler implements RelativeRectHandler.IRelativeRectConsumer {
	public interface IStretchInfoPropertiesConsumer {
		public void addStretch(CT_StretchInfoProperties prop);
	}

	private IStretchInfoPropertiesConsumer parentConsumer;
	
	private CT_StretchInfoProperties stretch;

	public StretchInfoPropertiesHandler(IStretchInfoPropertiesConsumer parent)
	{
		// Uses namespace ID -1000, the same ID that handleStartElement strips child names against.
		super(-1000, "stretch");
		this.parentConsumer = parent;
		this.stretch = new CT_StretchInfoProperties();
		this.stretch.setTagName("stretch");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivery follows the base end-of-tag work, so any fillRect has already been appended.
		parentConsumer.addStretch(stretch);
	}
	
	@Override
	public void StartParsingTag(String namespace, Attributes attList, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespace, attList, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attList) throws SAXException {
		String strippedTag = StripTagName(namespace, parser.GetNameSpaceByID(-1000));
		if ("fillRect".equals(strippedTag))
			StartAndPushHandler(new RelativeRectHandler(this, "fillRect"), parser, strippedTag, attList);
		else
			parser.StartUnknownTag();
	}

	@Override
	public void addRelativeRect(CT_RelativeRect val) {
		// Appends rather than replaces, so repeated fillRect children are all kept.
		this.stretch.appendMember(val);
	}
}
