/*
 * Turns one paragraph element of a DOCX body into text-loader calls. Paragraph properties are
 * applied when the nested pPr finishes, and runs, revisions, bookmarks, comment ranges and move
 * ranges go to their own pushed handlers. The paragraph mark, its character properties and any
 * section break are written when the element closes. StartParsingTag must run for each paragraph,
 * because it clears the stored state and installs ParagraphHandler. Wrappers such as smartTag,
 * customXml and sdt only swap the start or end handler, so their children pass through the same
 * content dispatch.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.IEndElementHandler;
import com.lanrobex.office.OOXML.IStartElementHandler;
import com.lanrobex.office.OOXML.OOXMLAdvancedTagHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.docmodel.ITextLoader;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxParagraphHandler extends OOXMLAdvancedTagHandler implements DocxPPrHandler.IDocxPPrObserver {
	protected DocxPPrHandler m_pPr;
	/**
	 * Held weakly, like every nested handler's link to this parent, so each get() assumes the
	 * document stays strongly held elsewhere for the whole parse.
	 */
	protected WeakReference<IDocxDocument> _docx;
	/**
	 * Set by OnPPrFinished and cleared at each paragraph start; when it is non-null, this
	 * paragraph closes a section in OnTagEnd.
	 */
	protected SectionProperties _currentSectionProperties;
	/**
	 * Character properties of the paragraph mark, applied to the trailing newline span in
	 * OnTagEnd.
	 */
	protected SpanProperties _currentParagraphCharacterProperties;
	protected IEndElementHandler _endSmartTagHandler;
	protected IEndElementHandler _endCustomXmlHandler;
	protected IEndElementHandler _endSdtContentHandler;
	protected IEndElementHandler _endSdtHandler;
	protected IEndElementHandler _endFldSimpleHandler;
	protected IStartElementHandler _SdtContentHandler;
	protected PContentHandler _PContentHandler;
	protected EndHyperlinkHandler _endHyperlinkHandler;
	protected DocxRunHandler _runHandler;
	protected DocxDelForTextHandler delForTextHandler;
	protected DocxInsForTextHandler insForTextHandler;

	public DocxParagraphHandler(IDocxDocument docx) {
		super("p");
		_docx = new WeakReference<IDocxDocument>(docx);
		_endSmartTagHandler = new EndTagHandler(this, "smartTag");
		_endCustomXmlHandler = new EndTagHandler(this, "customXml");
		_endSdtContentHandler = new EndTagHandler2(this, "sdtContent");
		_endSdtHandler = new EndTagHandler2(this, "sdt");
		_endFldSimpleHandler = new EndFldSimpleHandler(this);
		_SdtContentHandler = new SdtContentHandler(this);
		_PContentHandler = new PContentHandler(this);
		_endHyperlinkHandler = new EndHyperlinkHandler(this);

		// The run, deletion and insertion handlers are built once and reused for every r, del and
		// ins child, unlike the range handlers, which HandleRunLevelElts creates per element.
		_runHandler = new DocxRunHandler(docx);
		delForTextHandler = new DocxDelForTextHandler(docx);
		insForTextHandler = new DocxInsForTextHandler(docx);
	}

	@Override
	public void StartParsingTag(String name, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);
		// Resetting per paragraph means a paragraph without pPr carries no mark properties or
		// section break over from the previous one, and it gets a fresh DocxPPrHandler.
		m_pPr = null;
		m_StartHandler = new ParagraphHandler(this);
		_currentParagraphCharacterProperties = null;
		_currentSectionProperties = null;
	}

	static class ParagraphHandler implements IStartElementHandler {
		WeakReference<DocxParagraphHandler> _parent;

		public ParagraphHandler(DocxParagraphHandler parent) {
			_parent = new WeakReference<DocxParagraphHandler>(parent);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String name,
				Attributes attrs) throws SAXException {
			DocxParagraphHandler thisParent = _parent.get();
			String strippedTagName = thisParent.StripTagName(name, parser);
			// A second pPr in the same paragraph reuses the handler created for the first.
			if (strippedTagName.compareTo("pPr") == 0) {
				if (thisParent.m_pPr == null) {
					thisParent.m_pPr = new DocxPPrHandler(thisParent,
							thisParent._docx.get());
				}
				thisParent.StartAndPushHandler(thisParent.m_pPr, parser, name,
						attrs);
			} else {
				// All other children go through the shared dispatch, which tries run-level content
				// first and then fldSimple and hyperlink.
				thisParent._PContentHandler.handleStartElement(parser, name,
						attrs);
			}
		}

	}

	static class SdtContentHandler implements IStartElementHandler {
		WeakReference<DocxParagraphHandler> _parent;

		public SdtContentHandler(DocxParagraphHandler parent) {
			_parent = new WeakReference<DocxParagraphHandler>(parent);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String name,
				Attributes attrs) throws SAXException {
			DocxParagraphHandler thisParent = _parent.get();
			String strippedTagName = thisParent.StripTagName(name, parser);
			// Only sdtContent is entered; other sdt children, such as its properties, are skipped
			// as unknown, and the content inside is then dispatched like ordinary paragraph
			// content.
			if (strippedTagName.compareTo("sdtContent") == 0) {
				thisParent.setEndTagHandler(thisParent._endSdtContentHandler);
				thisParent.setStartTagHandler(thisParent._PContentHandler);
			} else
				parser.StartUnknownTag();
		}
	}

	static class PContentHandler implements IStartElementHandler {

		WeakReference<DocxParagraphHandler> _parent;

		public PContentHandler(DocxParagraphHandler parent) {
			_parent = new WeakReference<DocxParagraphHandler>(parent);
		}

		@Override
		public void handleStartElement(OOXMLParser parser, String name,
				Attributes attrs) throws SAXException {
			if (_parent.get().HandleContentRunContent(parser, name, attrs))
				return;

			_parent.get().HandlePContentSecondPart(parser, name, attrs);
		}

	}

	static class EndHyperlinkHandler implements IEndElementHandler {

		WeakReference<DocxParagraphHandler> _parent;

		public EndHyperlinkHandler(DocxParagraphHandler parent) {
			_parent = new WeakReference<DocxParagraphHandler>(parent);
		}

		@Override
		public void handleEndElement(OOXMLParser parser, String name)
				throws SAXException {
			DocxParagraphHandler thisParent = _parent.get();
			String strippedTagName = thisParent.StripTagName(name, parser);
			// Any other closing tag at this point raises OOXMLException.
			if (strippedTagName.compareTo("hyperlink") != 0)
				throw new OOXMLException();
			// Restores the end handler that was active before the hyperlink began, taken from the
			// stack that setEndTagHandler filled, and then closes the hyperlink.
			thisParent.m_EndHandler = (IEndElementHandler) thisParent.m_EndHandlersStack.pop();
			thisParent._docx.get().endHyperlink();
		}
	}

	static class EndFldSimpleHandler implements IEndElementHandler {
		WeakReference<DocxParagraphHandler> _parent;

		public EndFldSimpleHandler(DocxParagraphHandler parent) {
			_parent = new WeakReference<DocxParagraphHandler>(parent);
		}

		@Override
		public void handleEndElement(OOXMLParser parser, String name)
				throws SAXException {
			DocxParagraphHandler thisParent = _parent.get();
			String strippedTagName = thisParent.StripTagName(name, parser);
			if (strippedTagName.compareTo("fldSimple") != 0)
				throw new OOXMLException();
			// Restores the previous end handler in the same way, then ends the field that
			// HandlePContentSecondPart opened.
			thisParent.m_EndHandler = (IEndElementHandler) thisParent.m_EndHandlersStack.pop();
			thisParent._docx.get().endField();
		}
	}

	// xml parser finished ~p tag
	@Override
	public void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// end current paragraph
		ITextLoader textLoader = _docx.get().getCurrentTextLoader();
		isParagraphDeleted();
		// The paragraph mark is written as a newline, and the mark's character properties are set
		// after it so they apply to that closing span.
		textLoader.text("\n");

		if (_currentParagraphCharacterProperties != null) {
			textLoader.setSpanProperties(_currentParagraphCharacterProperties);
		}

		textLoader.endSpan();
		textLoader.endParagraph();

		// The section is ended only after the paragraph whose pPr carried the section properties,
		// so that paragraph is the section's last.
		if (_currentSectionProperties != null) {
			textLoader.setSectionProperties(_currentSectionProperties);
			textLoader.endSection();
		}
	}

	/*
	 * Observer for pPr tag End
	 */
	@Override
	public void OnPPrFinished(ParagraphProperties pProperties,
			SpanProperties cProperties, SectionProperties sectionProperties)
			throws OOXMLException {
		// Called when the nested pPr ends; paragraph properties reach the loader before any run
		// content, while mark and section properties wait for OnTagEnd.
		ITextLoader textLoader = _docx.get().getCurrentTextLoader();
		textLoader.setParagraphProperties(pProperties);

		_currentParagraphCharacterProperties = cProperties;
		_currentSectionProperties = sectionProperties;
	}

	void HandlePContentSecondPart(OOXMLParser parser, String name,
			Attributes attrs) throws SAXException {
		String strippedTagName = StripTagName(name, parser);
		if (strippedTagName.compareTo("fldSimple") == 0) {
			String instr = getAttribute(attrs, "instr", parser);
			// Opens the field, stores the instruction as its formula, then separates it so the
			// child runs become the result. For example, instr="PAGE" yields startField,
			// appendFieldFormulaText("PAGE") and separateField, and EndFldSimpleHandler closes it.
			_docx.get().startField();
			if (instr != null) {
				_docx.get().appendFieldFormulaText(instr);
			}
			_docx.get().separateField();

			this.setEndTagHandler(_endFldSimpleHandler);
		} else if (strippedTagName.compareTo("hyperlink") == 0) {
			HandleHyperlink(parser, name, attrs);
		} else {
			parser.StartUnknownTag();
		}
	}

	void HandleHyperlink(OOXMLParser parser, String name, Attributes attrs)
			throws SAXException {
		// The end handler is switched before startHyperlink. The id is read by explicit namespace
		// prefix and the anchor through getAttribute, so either may be null when absent.
		setEndTagHandler(_endHyperlinkHandler);
		String prefix = parser.GetNameSpaceByID(-200).getPrefix();
		String id = attrs.getValue(prefix + "id");
		String anchor = getAttribute(attrs, "anchor", parser);
		_docx.get().startHyperlink(id, anchor);
	}

	boolean HandleRunLevelElts(OOXMLParser parser, String name, Attributes attrs)
			throws SAXException {
		OOXMLFixedTagAttrOnlyHandler runLevelElt = null;
		boolean isHandled = true;

		String strippedTagName = StripTagName(name, parser);
		// These elements carry only attributes, so a fresh handler is pushed for each occurrence;
		// unmatched names return false so the caller can try fields and hyperlinks.
		if (strippedTagName.compareTo("bookmarkStart") == 0)
			runLevelElt = new DocxBookmarkStartHandler(_docx.get());
		else if (strippedTagName.compareTo("bookmarkEnd") == 0)
			runLevelElt = new DocxBookmarkEndHandler(_docx.get());
		else if (strippedTagName.compareTo("commentRangeStart") == 0)
			runLevelElt = new DocxCommentStartHandler(_docx.get());
		else if (strippedTagName.compareTo("commentRangeEnd") == 0)
			runLevelElt = new DocxCommentEndHandler(_docx.get());
		else if (strippedTagName.compareTo("moveFromRangeStart") == 0) {
			runLevelElt = new DocxMoveFromRangeStartHandler(_docx.get());
		}
		else if (strippedTagName.compareTo("moveFromRangeEnd") == 0) {
			runLevelElt = new DocxMoveFromRangeEndHandler(_docx.get());
		}
		else if (strippedTagName.compareTo("moveToRangeStart") == 0) {
			runLevelElt = new DocxMoveToRangeStartHandler(_docx.get());
		}
		else if (strippedTagName.compareTo("moveToRangeEnd") == 0) {
			runLevelElt = new DocxMoveToRangeEndHandler(_docx.get());
		}
		else
			isHandled = false;

		if (isHandled) {

			StartAndPushHandler(runLevelElt, parser, name, attrs);
		}

		return isHandled;
	}

	boolean HandleContentRunContent(OOXMLParser parser, String name,
			Attributes attrs) throws SAXException {
		// Runs, revisions and wrappers are tried before bookmark, comment and move ranges.
		if (HandleContentRunContentFirstpart(parser, name, attrs))
			return true;

		return HandleRunLevelElts(parser, name, attrs);
	}

	public boolean HandleContentRunContentFirstpart(OOXMLParser parser,
			String name, Attributes attrs) throws SAXException {
		String strippedTagName = StripTagName(name, parser);
		if (strippedTagName.compareTo("r") == 0) {
			StartAndPushHandler(_runHandler, parser, name, attrs);
		} 
		else if (strippedTagName.compareTo("del") == 0) {
			StartAndPushHandler(delForTextHandler, parser, name, attrs);
		} 
		else if (strippedTagName.compareTo("ins") == 0) {
			StartAndPushHandler(insForTextHandler, parser, name, attrs);
		} 
		else if (strippedTagName.compareTo("smartTag") == 0) {
			// smartTag and customXml are transparent: only their end is tracked, and their
			// children keep flowing through the current start handler.
			this.setEndTagHandler(_endSmartTagHandler);
		} else if (strippedTagName.compareTo("customXml") == 0) {
			this.setEndTagHandler(_endCustomXmlHandler);
		} else if (strippedTagName.compareTo("sdt") == 0) {
			// sdt replaces the start handler as well, so only its sdtContent child is entered.
			this.setEndTagHandler(_endSdtHandler);
			this.setStartTagHandler(_SdtContentHandler);
		} else {
			// Returning false lets HandleContentRunContent try the range elements next.
			return false;
		}
		return true;
	}


	/**
	 * Reads the boolean flag from the mark's character properties, giving false when there are no
	 * mark properties or the property is absent.
	 */
	protected boolean isParagraphDeleted() {
		boolean isParagraphDeleted = false;
		
		if(_currentParagraphCharacterProperties != null){
			// 131: span "marked as deleted" property
			BooleanProperty deleteInfo = (BooleanProperty) _currentParagraphCharacterProperties.getProperty(131);
			if(deleteInfo != null){
				isParagraphDeleted = deleteInfo.getBooleanValue();
			}
		}
		return isParagraphDeleted;
	}
	
}
