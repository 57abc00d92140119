/*
 * Reads spDef as the sequence spPr, bodyPr, lstStyle, style, where only the last two have
 * handlers. Both write into one shape builder, the list style through the builder's text builder.
 * At the start the builder is reset against the theme and a new text is begun; at the end the
 * builder is handed to the theme.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.DrawML.ShapeBuilder;
import com.lanrobex.office.OOXML.DrawML.ShapeStyleHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.text.ListStylesHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;

import org.xml.sax.Attributes;

/**
 * Reads spDef, the defaults of new shapes: its list style and shape style are read into a shape
 * builder whose default font, font colour and paragraph properties the theme keeps.
 */
public class ShapeDefaultsHandler extends OOXMLSequenceHandler {
	private DrawMLTheme _theme;
	private ShapeBuilder _builder = new ShapeBuilder();

	public ShapeDefaultsHandler(DrawMLTheme theme) {
		super(-1000, "spDef");
		_theme = theme;
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DMLSequenceDescriptor("spPr", null),
				new DMLSequenceDescriptor("bodyPr", null),
				new DMLSequenceDescriptor("lstStyle", new ListStylesHandler("lstStyle", _builder.getTextBuilder())),
				new DMLSequenceDescriptor("style", new ShapeStyleHandler(_builder)) };
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		// The builder is reused across elements, so it is prepared here, before any child handler
		// writes into it.
		_builder.reset(_theme);
		_builder.getTextBuilder().startNewText();
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		_theme.setShapeDefaults(_builder);
		super.OnTagEnd(parser);
	}
}
