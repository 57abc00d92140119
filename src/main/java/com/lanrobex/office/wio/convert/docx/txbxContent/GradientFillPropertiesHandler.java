/*
 * Assembles a CT_GradientFillProperties for a gradFill element. The flip and rotWithShape
 * attributes of the start tag are copied as raw strings. Each recognised child (gsLst, lin, path
 * or tileRect) gets its own handler, with this object as consumer. Whatever those handlers report
 * is appended to one member list through the four add methods. The filled object goes to the
 * parent only when gradFill ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GradientFillProperties;
import com.lanrobex.office.opc.dml.CT_GradientStopList;
import com.lanrobex.office.opc.dml.CT_LinearShadeProperties;
import com.lanrobex.office.opc.dml.CT_PathShadeProperties;
import com.lanrobex.office.opc.dml.CT_RelativeRect;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GradientFillPropertiesHandler extends
		OOXMLFixedTagWithChildrenHandler implements
		GradientStopListHandler.IGradientStopListConsumer,
		LinearShadePropertiesHandler.ILinearShadePropertiesConsumer,
		PathShadePropertiesHandler.IPathShadePropertiesConsumer,
		RelativeRectHandler.IRelativeRectConsumer {

	private IGradientFillPropertiesConsumer parentConsumer;
	private CT_GradientFillProperties gradFill;

	public GradientFillPropertiesHandler(IGradientFillPropertiesConsumer p) {
		super(-1000, "gradFill");
		parentConsumer = p;
		gradFill = new CT_GradientFillProperties();
		gradFill.setTagName("gradFill");
	}

	public interface IGradientFillPropertiesConsumer {
		void addGradientFill(CT_GradientFillProperties v);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The parent receives the object once, after super.OnTagEnd. p is called without a null
		// check, so it must be non-null.
		super.OnTagEnd(parser);
		parentConsumer.addGradientFill(gradFill);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		v = attrs.getValue("flip");
		if (v != null) {
			gradFill.flip = v;
		}
		v = attrs.getValue("rotWithShape");
		if (v != null) {
			gradFill.rotWithShape = v;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		// Child names are compared after StripTagName against the namespace with ID -1000. Any
		// name other than the four below goes to StartUnknownTag.
		String elName = StripTagName(uri, parser
				.GetNameSpaceByID(-1000));
		if ("gsLst".equals(elName)) {
			StartAndPushHandler(new GradientStopListHandler(this), parser, uri,
					attributes);
		} else if ("lin".equals(elName)) {
			StartAndPushHandler(new LinearShadePropertiesHandler(this), parser,
					uri, attributes);
		} else if ("path".equals(elName)) {
			StartAndPushHandler(new PathShadePropertiesHandler(this), parser,
					uri, attributes);
		} else if ("tileRect".equals(elName)) {
			// RelativeRectHandler takes the tag name as an argument, so tileRect is passed
			// explicitly here.
			StartAndPushHandler(new RelativeRectHandler(this, "tileRect"),
					parser, uri, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	/**
	 * All four add methods append to the same member list, so kinds are kept in reporting order.
	 * For example, gsLst reported before lin gives members [gsLst, lin].
	 */
	@Override
	public void addGradientStopList(CT_GradientStopList v) {
		gradFill.appendMember(v);
	}

	@Override
	public void addLinearShadeProperties(CT_LinearShadeProperties v) {
		gradFill.appendMember(v);
	}

	@Override
	public void addPathShadeProperties(CT_PathShadeProperties v) {
		gradFill.appendMember(v);
	}

	@Override
	public void addRelativeRect(CT_RelativeRect v) {
		gradFill.appendMember(v);
	}

}
