/*
 * Reads the x and y attributes of a point element, whose tag name the caller chooses, into a
 * CT_AdjPoint2D as strings. It passes that object to the parent consumer when the start tag is
 * read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;

import org.xml.sax.Attributes;

/**
 * Reads a point of a custom geometry (pt, pos): x and y are coordinates or guide names.
 */
public class AdjPoint2DHandler extends OOXMLFixedTagAttrOnlyHandler {
	public AdjPoint2DHandler(final IAdjPoint2DConsumer parentConsumer, String tag) {
		super(-1000, tag);
		this.parentConsumer = parentConsumer;
		// Created once per handler, so every start tag handled by this instance fills and reports
		// the same object.
		adjPoint2D = new CT_AdjPoint2D();
		adjPoint2D.setTagName(tag);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Attributes are looked up by their bare names; a missing one leaves the field null.
		adjPoint2D.x = attributes.getValue("x");
		adjPoint2D.y = attributes.getValue("y");
		parentConsumer.addAdjPoint2D(adjPoint2D);
	}

	public static interface IAdjPoint2DConsumer {
		void addAdjPoint2D(CT_AdjPoint2D member);
	}

	private IAdjPoint2DConsumer parentConsumer;

	private CT_AdjPoint2D adjPoint2D;
}
