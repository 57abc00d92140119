/*
 * Parses a tbl element by moving the inherited start-element handler through stages as children
 * arrive. StartParsingTag tells the document a table begins and installs TblHandler, which handles
 * bookmarks and skips other tags until tblPr or tblGrid appears. HandleTableProperties then
 * requires tblPr before tblGrid, and the first other tag moves parsing to HandleContentRowContent.
 * That stage starts a row handler for each tr and steps into sdt and customXml wrappers. The tblPr
 * handler stores its TableProperties here through setTableProperties, the tblGrid handler reads
 * them back through tableProperties(), and OnTagEnd closes the table in the document.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.IStartElementHandler;
import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;

import java.lang.ref.WeakReference;

import com.google.common.base.Preconditions;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxTblHandler extends OOXMLAdvancedTagHandler implements
		DocxTblPrExHandler.IDocxTblPrConsumer,
		DocxTblGridHandler.IDocxTblGridConsumer {

	/**
	 * Both flags are reset at each table start. They make sure tblPr and tblGrid are each accepted
	 * only once, and in that order.
	 */
	protected boolean m_tblPrFound;
	protected boolean m_tblGridFound;

	/**
	 * Built once, then reinstalled at each table start, so every table begins in the first stage.
	 */
	protected TblHandler _tblHandler;
	protected WeakReference<IDocxDocument> _docx;

	private TableProperties mTableProperties;

	public DocxTblHandler(IDocxDocument docx) {
		super("tbl");
		// checkNotNull throws NullPointerException for a null document. Only a weak reference is
		// kept, so the document must be held elsewhere while parsing.
		_docx = new WeakReference<IDocxDocument>((IDocxDocument) Preconditions.checkNotNull(docx));
		_tblHandler = new TblHandler(this);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {

		super.StartParsingTag(uri, attrs, parser);

		_docx.get().startTable();
		m_StartHandler = _tblHandler;

		m_tblGridFound = false;
		m_tblPrFound = false;
	}

	/**
	 * Handle the bookmark elements. Returns true if a bookmark handler was
	 * started or the element was skipped.
	 */
	public boolean HandleRangeMarkupElements(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String tagName;
		tagName = StripTagName(uri, parser);

		if (tagName.compareTo("bookmarkStart") == 0) {
			StartAndPushHandler((OOXMLTagHandler) new DocxBookmarkStartHandler(
					_docx.get()), parser, uri, attrs);
			return true;
		}

		// Check handler. If ok, start a start handler tag for BookMarkEnd
		// and quit.
		if (tagName.compareTo("bookmarkEnd") == 0) {
			StartAndPushHandler((OOXMLTagHandler) new DocxBookmarkEndHandler(_docx.get()),
					parser, uri, attrs);
			return true;
		}

		// Passing tblPr value
		if (tagName.compareTo("tblPr") == 0 || tagName.compareTo("tblGrid") == 0) {
			return false;
		}

		// Any other tag is skipped and returns true, so the caller does not pass it on to the
		// properties stage.
		parser.StartUnknownTag();
		return true;
	}

	/**
	 * Handles bookmarks the same way as HandleRangeMarkupElements but returns nothing. It is used
	 * in the row stage, where every other tag is skipped.
	 */
	public void HandleRangeMarkupElements2(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String tagName;
		tagName = StripTagName(uri, parser);

		if (tagName.compareTo("bookmarkStart") == 0) {
			StartAndPushHandler((OOXMLTagHandler) new DocxBookmarkStartHandler(
					_docx.get()), parser, uri, attrs);
		} else if (tagName.compareTo("bookmarkEnd") == 0) {
			StartAndPushHandler((OOXMLTagHandler) new DocxBookmarkEndHandler(_docx.get()),
					parser, uri, attrs);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		_docx.get().endTable();
		// Cleared so the next table cannot see this table's properties through tableProperties().
		mTableProperties = null;
	}

	static class TblHandler extends WeakConsumer<DocxTblHandler> implements
			IStartElementHandler {

		public TblHandler(DocxTblHandler consumer) {
			super(consumer);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String uri,
				Attributes attrs) throws SAXException {
			DocxTblHandler consumer = _consumer.get();

			// Handle bookmark and unknown start elements
			if (consumer.HandleRangeMarkupElements(parser, uri, attrs)) {
				return;
			}
			// The current element is forwarded to the new stage so that it is not lost.
			consumer.m_StartHandler = new HandleTableProperties(consumer);
			consumer.m_StartHandler.handleStartElement(parser, uri,
					attrs);
		}
	}

	static class HandleTableProperties extends WeakConsumer<DocxTblHandler>
			implements IStartElementHandler {

		public HandleTableProperties(DocxTblHandler consumer) {
			super(consumer);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String uri,
				Attributes attrs) throws SAXException {
			DocxTblHandler consumer = _consumer.get();

			String tagName;

			tagName = consumer.StripTagName(uri, parser);
			// Example: children tblPr, tblGrid, tr take the first, second and last branches in
			// turn. A tblGrid that comes before any tblPr reaches the third branch and throws
			// OOXMLException.
			if (consumer.m_tblPrFound == false && tagName.compareTo("tblPr") == 0) {

				consumer.m_tblPrFound = true;
				DocxTblPrHandler tblPr = new DocxTblPrHandler(consumer, consumer._docx.get());
				consumer.StartAndPushHandler(tblPr, parser, uri, attrs);
			} else if (consumer.m_tblPrFound == true
					&& consumer.m_tblGridFound == false
					&& tagName.compareTo("tblGrid") == 0) {
				consumer.m_tblGridFound = true;
				DocxTblGridHandler tblGrid = new DocxTblGridHandler(consumer, consumer._docx.get());
				consumer.StartAndPushHandler(tblGrid, parser, uri, attrs);
			} else if (consumer.m_tblPrFound == false) {
				throw new OOXMLException();
			} else {
				// The first element that is neither an accepted tblPr nor an accepted tblGrid ends
				// the properties stage, including a repeated tblPr. That element is then handled
				// again by the row stage.
				consumer.m_StartHandler = new HandleContentRowContent(consumer);
				consumer.m_StartHandler.handleStartElement(parser, uri,
						attrs);
			}
		}
	}

	static class HandleContentRowContent extends WeakConsumer<DocxTblHandler>
			implements IStartElementHandler {

		public HandleContentRowContent(DocxTblHandler consumer) {
			super(consumer);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String uri,
				Attributes attrs) throws SAXException {
			DocxTblHandler consumer = _consumer.get();
			String tagName;
			tagName = consumer.StripTagName(uri, parser);
			if (tagName.compareTo("tr") == 0) {
				DocxTRHandler tr = new DocxTRHandler(consumer._docx.get());
				consumer.StartAndPushHandler(tr, parser, uri, attrs);
			} else if (tagName.compareTo("customXml") == 0) {
				consumer.setEndTagHandler(new EndTagHandler(consumer,
						"customXml"));
			} else if (tagName.compareTo("sdt") == 0) {
				// Inside sdt only sdtContent is looked for; HandleSdtContent skips sdtPr and any
				// other child.
				consumer.setStartTagHandler(new HandleSdtContent(consumer));
				consumer.setEndTagHandler(new EndTagHandler2(consumer, "sdt"));
			} else {
				consumer.HandleRangeMarkupElements2(parser, uri, attrs);
			}
		}
	}

	static class HandleSdtContent extends WeakConsumer<DocxTblHandler> implements
			IStartElementHandler {

		public HandleSdtContent(DocxTblHandler consumer) {
			super(consumer);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String uri,
				Attributes attrs) throws SAXException {
			DocxTblHandler consumer = _consumer.get();
			String tagName;

			tagName = consumer.StripTagName(uri, parser);
			if (tagName.compareTo("sdtContent") == 0) {
				// The row stage resumes inside sdtContent, so rows wrapped in a content control
				// are parsed like direct rows.
				consumer.setStartTagHandler(new HandleContentRowContent(consumer));
				consumer.setEndTagHandler(new EndTagHandler2(consumer,
						"sdtContent"));
			} else {
				parser.StartUnknownTag();
			}

		}
	}

	@Override
	public void setTableProperties(TableProperties tableProperties) {
		// The document gets the properties at once. The same object is also kept so that the
		// DocxTblGridHandler built afterwards can add the raw grid to it.
		_docx.get().setTableProperties(tableProperties);
		mTableProperties = tableProperties;
	}

	@Override
	public TableProperties tableProperties() {
		return mTableProperties;
	}
	
}
