/*
 * Parses the root styles element. Child start tags go through m_StartHandler, which begins as
 * DocDefaultsHandler: a docDefaults child is pushed to the defaults handler, and the first child
 * with any other name switches m_StartHandler to StyleHanler for the rest of the element. After
 * that switch, docDefaults is no longer recognised. StyleHanler pushes the one shared
 * DocxStyleHandler for each style tag and skips other tags, and childParsed adds each finished
 * style to the document.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.IStartElementHandler;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.DocxStyle;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxStylesHandler extends OOXMLFixedTagWithChildrenHandler {
	protected WeakReference<IDocxDocument> _docx;
	/**
	 * Points to the current strategy for child start tags, which is replaced once, as described
	 * below.
	 */
	protected IStartElementHandler m_StartHandler;
	protected DocxStyleHandler _styleHandler;
	protected DocxDocDefaultsHandler _defaultsHandler;

	public DocxStylesHandler(IDocxDocument docx) {
		super("styles");
		if (docx != null) {
			_docx = new WeakReference<IDocxDocument>(docx);
			m_StartHandler = new DocDefaultsHandler(this);
			_styleHandler = new DocxStyleHandler(docx);
			_defaultsHandler = new DocxDocDefaultsHandler(docx);

		}
	}

	static class DocDefaultsHandler implements IStartElementHandler {
		WeakReference<DocxStylesHandler> _parent;

		public DocDefaultsHandler(DocxStylesHandler parent) {
			_parent = new WeakReference<DocxStylesHandler>(parent);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String name,
				Attributes attributes) throws SAXException {
			DocxStylesHandler parent = _parent.get();
			// Matching uses the stripped local name, but the original name is what gets pushed
			// with the handler.
			String tempName = parent.StripTagName(name, parser);
			if (tempName.compareTo("docDefaults") == 0) {
				parent.StartAndPushHandler(parent._defaultsHandler, parser,
						name, attributes);
			} else {
				StyleHanler tempHandler = new StyleHanler(parent);
				// The tag that triggered the switch is passed on at once, so the first style
				// element is not lost.
				tempHandler.handleStartElement(parser, tempName, attributes);
				parent.m_StartHandler = tempHandler;
			}
		}
	}

	static class StyleHanler implements IStartElementHandler {
		WeakReference<DocxStylesHandler> _parent;

		public StyleHanler(DocxStylesHandler parent) {
			_parent = new WeakReference<DocxStylesHandler>(parent);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String name,
				Attributes attributes) throws SAXException {
			DocxStylesHandler parent = _parent.get();
			String tempName = parent.StripTagName(name, parser);
			if (tempName.compareTo("style") == 0) {
				parent.StartAndPushHandler(parent._styleHandler, parser, name,
						attributes);
			} else {
				parser.StartUnknownTag();
			}
		}
	}

	@Override
	public void childParsed(OOXMLTagHandler handler) {
		super.childParsed(handler);
		// Only finished style elements are added to the document; the defaults handler delivers
		// its results through the loader instead.
		if (!(handler instanceof DocxStyleHandler))
			return;
		// This is null for a style without a styleId, and it is passed to addStyle as is.
		DocxStyle tempStyle = ((DocxStyleHandler) handler)._DocxStyle;
		_docx.get().addStyle(tempStyle);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name,
			Attributes attributes) throws SAXException {
		m_StartHandler.handleStartElement(parser, name, attributes);
	}
}
