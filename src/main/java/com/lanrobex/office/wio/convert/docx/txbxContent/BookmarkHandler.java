/*
 * Builds a CT_Bookmark from a bookmarkStart element, handled as attribute-only. All the work
 * happens in StartParsingTag, which copies five attributes qualified with the prefix of namespace
 * -1. It then passes the object straight to the parent consumer. There is no end-tag step, so the
 * parent gets the bookmark as soon as the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Bookmark;

import org.xml.sax.Attributes;

public class BookmarkHandler extends OOXMLFixedTagAttrOnlyHandler{

	public BookmarkHandler(IBookmarkConsumer parentConsumer) {
		super("bookmarkStart");
		this.parentConsumer = parentConsumer;
		this.bookmarkStart = new CT_Bookmark();
		this.bookmarkStart.setTagName("bookmarkStart");
	}

	public static interface IBookmarkConsumer{
		public abstract void addBookmarkStart(CT_Bookmark bookmarkStart);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);
		
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		// Each attribute is stored as its raw string. A missing one leaves the field untouched
		// rather than clearing it, and an empty string is kept as it is.
		String id= attr.getValue(nsPrefix+"id");
		if (id != null) {
			this.bookmarkStart.id= id;
		}

		String displacedByCustomXml= attr.getValue(nsPrefix+"displacedByCustomXml");
		if (displacedByCustomXml != null) {
			this.bookmarkStart.displacedByCustomXml= displacedByCustomXml;
		}

		String colFirst= attr.getValue(nsPrefix+"colFirst");
		if (colFirst != null) {
			this.bookmarkStart.colFirst= colFirst;
		}

		String colLast= attr.getValue(nsPrefix+"colLast");
		if (colLast != null) {
			this.bookmarkStart.colLast= colLast;
		}

		String name= attr.getValue(nsPrefix+"name");
		if (name != null) {
			this.bookmarkStart.name= name;
		}
		
		// The consumer is called even when no attribute matched, so every bookmarkStart element
		// produces exactly one call.
		this.parentConsumer.addBookmarkStart(bookmarkStart);
	}
	
	private IBookmarkConsumer parentConsumer;
	private CT_Bookmark bookmarkStart;
}
