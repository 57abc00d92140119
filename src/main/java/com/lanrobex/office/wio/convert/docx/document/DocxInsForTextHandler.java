/*
 * Handles an "ins" element that wraps runs. Starting the tag reads author and date and puts the
 * shared run handler into inserted mode. Child start elements pass through ParagraphHandler to
 * PContentHandler, which pushes the run handler for "r" and hands any other tag to
 * parser.StartUnknownTag. Ending the tag turns inserted mode off. The helpers exist only when a
 * non-null document was given, and StartParsingTag uses the run handler unchecked.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.IStartElementHandler;
import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxInsForTextHandler extends OOXMLAdvancedTagHandler {

	protected PContentHandler _PContentHandler;
	/**
	 * Shared by every "r" child, so the inserted flag set at start covers all runs inside this
	 * element.
	 */
	protected DocxRunHandler _runHandler;

	public DocxInsForTextHandler(IDocxDocument docx) {
		super("ins");
		
		if(docx != null)
		{
			_PContentHandler = new PContentHandler(this);
			_runHandler = new DocxRunHandler(docx);
		}
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
								OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);

		// Replaced on each start so the children of this element are routed through
		// ParagraphHandler.
		m_StartHandler = new ParagraphHandler(this);

		String sAuthor = this.getAttribute(attrs, "author", parser);
		String sDate = this.getAttribute(attrs, "date", parser);

		// Must come before the children are parsed so each nested run carries the insertion flag
		// and attribution.
		_runHandler.setIns(true, sAuthor, sDate);

	}


	static class ParagraphHandler implements IStartElementHandler {

		WeakReference<DocxInsForTextHandler> _parent;

		public ParagraphHandler(DocxInsForTextHandler handler) {
			_parent = new WeakReference<DocxInsForTextHandler>(handler);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String tag,
									   Attributes attrs) throws SAXException {
			_parent.get()._PContentHandler.handleStartElement(parser, tag, attrs);
		}

	}


	static class PContentHandler implements IStartElementHandler {

		WeakReference<DocxInsForTextHandler> _parent;

		public PContentHandler(DocxInsForTextHandler handler) {
			_parent = new WeakReference<DocxInsForTextHandler>(handler);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String tag,
									   Attributes attrs) throws SAXException {
			if (_parent.get().HandleContentRunContent(parser, tag, attrs))
				return;

			parser.StartUnknownTag();
		}

	}


	boolean HandleContentRunContent(OOXMLParser parser, String tagName, Attributes attrs) throws SAXException {
		if (!HandleContentRunContentFirstpart(parser, tagName, attrs))
			return false;

		return true;
	}


	public boolean HandleContentRunContentFirstpart(OOXMLParser parser, String tagName, Attributes attrs) throws SAXException {
		String t = StripTagName(tagName, parser);

		// Only a tag that StripTagName reduces to "r" is pushed. False makes PContentHandler skip
		// the tag as unknown.
		if (t.compareTo("r") == 0) {
			StartAndPushHandler(this._runHandler, parser, tagName, attrs);
			return true;
		}
		else
			return false;
	}


	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);

		// Reset after the base end handling so runs parsed later are not marked as inserted.
		_runHandler.setIns(false, "", "");
	}

}
