/*
 * Turns an attribute-only tracked-change element, whose tag name the caller chooses ("ins" or
 * "del" from TrPrHandler), into a CT_TrackChange. The object carries that tag name plus its id,
 * author and date, and it is handed to the parent from the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;

public class TrackChangeHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface ITrackChangeConsumer {
        public void addTrackChange(CT_TrackChange ins);
    }
    private CT_TrackChange trackChange;
    private ITrackChangeConsumer parentConsumer;
	public TrackChangeHandler(ITrackChangeConsumer parentHandler, String tagName) {
		super(tagName);
		this.parentConsumer = parentHandler;
		this.trackChange = new CT_TrackChange();
		trackChange.setTagName(tagName);
	}
	

	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
		// Attribute names take the prefix for namespace ID -1. Missing attributes leave their
		// fields unset, and the object is reported regardless.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String id = att.getValue(prefix + "id");
		if (id!=null) {
			trackChange.id = id;
		}
		String author = att.getValue(prefix + "author");
		if (author!=null) {
			trackChange.author = author;
		}
		String date = att.getValue(prefix + "date");
		if (date!=null) {
			trackChange.date = date;
		}
		this.parentConsumer.addTrackChange(this.trackChange);
	}
	
	
}
