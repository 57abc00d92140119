/*
 * Parses one comment element. When the tag starts, it keeps the id attribute and builds
 * CommentDocumentProperties from the author, initials and date attributes. The inherited
 * block-level handling parses the comment's body. When the tag ends and an id was present, the
 * numeric id and the properties are passed to the document's endCommentText.
 */
package com.lanrobex.office.wio.convert.docx.comments;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.document.DocxBlockLevelElts;
import com.lanrobex.office.wio.docmodel.properties.CommentDocumentProperties;
import com.lanrobex.office.wio.docmodel.properties.DateProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.util.GregorianCalendar;

import org.xml.sax.Attributes;

public class DocxCommentHandler extends DocxBlockLevelElts {
	protected CommentDocumentProperties _props;
	protected String _commentID;

	public DocxCommentHandler(IDocxDocument docx) {
		super("comment", docx);
	}

	private GregorianCalendar parseDate(String date) {
		// TODO: add actual parsing
		return (GregorianCalendar) GregorianCalendar.getInstance();
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The inherited end handling runs first, so the comment body is finished before the
		// comment is reported.
		super.OnTagEnd(parser);
		if (_commentID != null) {
			// Integer.parseInt throws NumberFormatException if the id attribute is not a decimal
			// integer.
			_docx.get().endCommentText(
					Integer.parseInt(_commentID), 
					_props);
		}
	}

	@Override
	public void StartParsingTag(String name, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		_commentID = getAttribute(atts, "id", parser);
		// Each comment gets its own properties object, so attributes never leak from one comment
		// to the next.
		_props = new CommentDocumentProperties();
		String str = getAttribute(atts, "author", parser);
		if (str != null) {
			_props.setProperty(
					1400, 
					new StringProperty(str));
		}
		str = getAttribute(atts, "initials", parser);
		if (str != null) {
			_props.setProperty(
					1401, 
					new StringProperty(str));
		}
		// Each optional attribute is stored only when present; a missing author, initials or date
		// leaves its property unset.
		str = getAttribute(atts, "date", parser);
		if (str != null) {
			GregorianCalendar date = parseDate(str);
			if (date != null)
				_props.setProperty(
					1402, 
					new DateProperty(date));
		}
	}
}
