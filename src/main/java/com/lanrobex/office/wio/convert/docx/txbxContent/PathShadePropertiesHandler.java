/*
 * Turns a path element into a CT_PathShadeProperties in three steps. The start tag copies its path
 * attribute, and a fillToRect child is parsed by a pushed RelativeRectHandler whose result comes
 * back through addRelativeRect. The end tag then gives the filled object to the parent consumer,
 * while children other than fillToRect go to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PathShadeProperties;
import com.lanrobex.office.opc.dml.CT_RelativeRect;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PathShadePropertiesHandler extends OOXMLFixedTagWithChildrenHandler implements RelativeRectHandler.IRelativeRectConsumer {

	public interface IPathShadePropertiesConsumer {
		void addPathShadeProperties(CT_PathShadeProperties prop);
	}

	private IPathShadePropertiesConsumer parentConsumer;

	private CT_PathShadeProperties path;

	public PathShadePropertiesHandler(IPathShadePropertiesConsumer parentConsumer) {
		super(-1000, "path");
		this.parentConsumer = parentConsumer;

		this.path = new CT_PathShadeProperties();
		this.path.setTagName("path");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addPathShadeProperties(path);
	}

	@Override
	public void StartParsingTag(String qname, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qname, attrs, parser);
		// The attribute is read by its unprefixed name. When it is absent, path.path keeps
		// whatever value CT_PathShadeProperties starts with.
		String pathValue = attrs.getValue("path");
		if (pathValue != null) {
			path.path = pathValue;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs) throws SAXException {
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("fillToRect".equals(name)) {
			StartAndPushHandler(new RelativeRectHandler(this, "fillToRect"), parser, uri, attrs);
			return;
		}

		parser.StartUnknownTag();
	}

	@Override
	public void addRelativeRect(CT_RelativeRect rect) {
		// Each rectangle reported is appended, so repeated fillToRect children all end up as
		// members in document order.
		path.appendMember(rect);
	}

}
