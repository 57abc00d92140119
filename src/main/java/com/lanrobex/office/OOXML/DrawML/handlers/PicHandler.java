/*
 * Parses a pic element as a strict sequence of nvPicPr, blipFill and spPr, each given true as its
 * last flag. Only blipFill has a handler, and that handler routes the embedded picture id to the
 * PictureBuilder.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.DrawML.PictureBuilder;
import com.lanrobex.office.OOXML.OOXMLFullStrictSequenceHandler;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;

public class PicHandler extends OOXMLFullStrictSequenceHandler {
	public PicHandler(PictureBuilder picBuilder) {
		super(-1002, "pic");
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new PicSequenceDescriptor("nvPicPr", null, true),
				new PicSequenceDescriptor("blipFill", new BlipFillHandler(picBuilder), true),
				new PicSequenceDescriptor("spPr", null, true),
			};
	}
}
