/*
 * Parses a VML background element into a CT_Background, recording its attributes and any nested
 * fill, while the parser saves the element's content through the given saver. StartParsingTag
 * reads the attributes and then starts saving, and OnTagEnd stops it, so saving covers the
 * element's children. The fill callback appends to the same background object.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Background;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BackgroundHandler extends OOXMLFixedTagWithChildrenHandler
implements FillHandler.IFillConsumer{

	protected OOXMLParser.ISaver saver;
	protected IRunContentConsumer consumer;
	public CT_Background background;

	/**
	 * consumer is stored only inside the saver check, so a null saver leaves both fields null even
	 * when a consumer is passed.
	 */
	public BackgroundHandler(IRunContentConsumer consumer,
			OOXMLParser.ISaver saver) {
		super(-5, "background");
		if (saver != null) {
			this.saver = saver;
			if (consumer != null)
				this.consumer = consumer;
		}
		background = new CT_Background();

	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parser.stopSaving();
	}

	@Override
	public void StartParsingTag(String strEleName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(strEleName, attributes, parser);
		String officeNS = parser.GetNameSpaceByID(
				-6).getPrefix();
		String attrValue = null;
		attrValue = attributes.getValue(officeNS + "bwmode");
		if(attrValue != null) {
			background.bwmode = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bwnormal");
		if(attrValue != null) {
			background.bwnormal = attrValue;
		}
		attrValue = attributes.getValue(officeNS +  "bwpure");
		if(attrValue != null) {
			background.bwpure = attrValue;
		}
		attrValue = attributes.getValue("fillcolor");
		if(attrValue != null) {
			background.fillcolor = attrValue;
		}
		attrValue = attributes.getValue("filled");
		if(attrValue != null) {
			background.filled = attrValue;
		}
		attrValue = attributes.getValue("id");
		if (attrValue != null) {
			background.id = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "targetscreensize");
		if (attrValue != null) {
			background.targetscreensize = attrValue;
		}
		// Saving starts only after the attributes are read; an IOException from startSaving is
		// rethrown wrapped in OOXMLException.
		try {
			parser.startSaving(saver);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String strEleName,
			Attributes attributes) throws SAXException {
		String tagname;
		tagname = StripTagName(strEleName, parser
				.GetNameSpaceByID(-5));
		// fill is the only child element recognized; every other child goes to StartUnknownTag.
		if (tagname.compareTo("fill") == 0) {
			this.StartAndPushHandler(new FillHandler(this), parser, strEleName, attributes);
		} else {
			parser.StartUnknownTag();
		}
	}
	
	@Override
	public void addFill(CT_Fill fill) {
		background.appendMember(fill);
	}
}
