/*
 * Reads the id, author, date and original attributes of a numberingChange element into a
 * CT_TrackChangeNumbering. It passes the object to the parent consumer as soon as the start tag is
 * processed, since this handler takes attributes only and has nothing to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TrackChangeNumbering;

import org.xml.sax.Attributes;

public class TrackChangeNumberingHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface ITrackChangeNumberingConsumer {
        public void addNumberingChange(CT_TrackChangeNumbering trackChangeNumbering);
    }
    private CT_TrackChangeNumbering numberingChange;
    private ITrackChangeNumberingConsumer parentConsumer;
	public TrackChangeNumberingHandler(ITrackChangeNumberingConsumer parentHandler) {
		super("numberingChange");
		this.parentConsumer = parentHandler;
		this.numberingChange = new CT_TrackChangeNumbering();
		numberingChange.setTagName("numberingChange");
	}
	
	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
		// Each key is the prefix of the namespace with ID -1 joined directly to the local name, so
		// the prefix must carry its own separator. Absent attributes leave their fields as
		// constructed, and the object is still reported.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String id = att.getValue(prefix + "id");
		if (id!=null) {
			numberingChange.id = id;
		}
		String author = att.getValue(prefix + "author");
		if (author!=null) {
			numberingChange.author = author;
		}
		String date = att.getValue(prefix + "date");
		if (date!=null) {
			numberingChange.date = date;
		}
		String original = att.getValue(prefix + "original");
		if (original!=null) {
			numberingChange.original = original;
		}
		this.parentConsumer.addNumberingChange(this.numberingChange);
	}
}
