/*
 * Collects the content of a cell-level sdtContent element into a CT_SdtContentCell and passes it
 * to the parent consumer once the element ends. handleStartElement maps each child tag to a
 * handler constructed with this object as its consumer. That handler reports its result through
 * the matching add callback, which appends it to sdtContent. The accepted children differ from the
 * block-level variant: table cells, cell-level customXml and sdt, and the shared markup, revision
 * and math elements are taken. Paragraphs, tables and altChunk are not.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlCell;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtCell;
import com.lanrobex.office.opc.wml.CT_SdtContentCell;
import com.lanrobex.office.opc.wml.CT_Tc;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentCellHandler extends OOXMLFixedTagWithChildrenHandler implements TcHandler.ITcConsumer,
		ICustomXmlCellConsumer, SdtCellHandler.ISdtCellConsumer, ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer {
	/**
	 * Receiver of the finished content object, invoked only from OnTagEnd.
	 */
	private ISdtContentCellConsumer parentConsumer;

	/**
	 * Accumulator created in the constructor and appended to by every add callback; its member
	 * order follows the order in which the child handlers report back, not the order the callbacks
	 * are declared.
	 */
	private CT_SdtContentCell sdtContent;

	/**
	 * The fixed tag name and the model's stored tag name are both "sdtContent" and are set
	 * separately, so the two must be changed together.
	 */
	public SdtContentCellHandler(ISdtContentCellConsumer parentConsumer) {
		super("sdtContent");
		this.parentConsumer = parentConsumer;
		sdtContent = new CT_SdtContentCell();
		sdtContent.setTagName("sdtContent");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class's end handling runs first, and the parent is notified only after this
		// element has closed.
		super.OnTagEnd(parser);
		parentConsumer.addSdtContent(sdtContent);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attributes) throws SAXException {
		// The compared literals carry no namespace prefix, so matching depends on StripTagName
		// returning the name in that form.
		String tagName = StripTagName(qName, parser);
		// Each matched child gets a new handler whose consumer is this object; its result comes
		// back through the add callback for that handler's type.
		if ("tc".equals(tagName)) {
			StartAndPushHandler(new TcHandler(this), parser, qName, attributes);
		} else if ("customXml".equals(tagName)) {
			// Uses the cell variants of customXml and sdt handlers, so results arrive as
			// CT_CustomXmlCell and CT_SdtCell rather than their block forms.
			StartAndPushHandler(new CustomXmlCellHandler(this), parser, qName, attributes);
		} else if ("sdt".equals(tagName)) {
			StartAndPushHandler(new SdtCellHandler(this), parser, qName, attributes);
		} else if ("proofErr".equals(tagName)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, qName, attributes);
		} else if ("permStart".equals(tagName)) {
			StartAndPushHandler(new PermStartHandler(this), parser, qName, attributes);
		} else if ("permEnd".equals(tagName)) {
			StartAndPushHandler(new PermHandler(this), parser, qName, attributes);
		} else if ("bookmarkStart".equals(tagName)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, qName, attributes);
		} else if ("bookmarkEnd".equals(tagName)) {
			// MarkupRangeHandler is shared by six range-marker end elements and commentRangeStart,
			// told apart only by the tag name argument, and all of them reach addMarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, qName, attributes);
		} else if ("moveFromRangeStart".equals(tagName)) {
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser, qName, attributes);
		} else if ("moveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, qName, attributes);
		} else if ("moveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, qName, attributes);
		} else if ("moveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, qName, attributes);
		} else if ("commentRangeStart".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, qName, attributes);
		} else if ("commentRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, qName, attributes);
		} else if ("customXmlInsRangeStart".equals(tagName)) {
			// customXml range start elements use TrackChangeHandler and end elements use
			// MarkupHandler, so each pair is split across addTrackChange and addMarkup.
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser, qName, attributes);
		} else if ("customXmlInsRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, qName, attributes);
		} else if ("customXmlDelRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser, qName, attributes);
		} else if ("customXmlDelRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, qName, attributes);
		} else if ("customXmlMoveFromRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser, qName, attributes);
		} else if ("customXmlMoveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser, qName, attributes);
		} else if ("customXmlMoveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser, qName, attributes);
		} else if ("customXmlMoveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser, qName, attributes);
		} else if ("ins".equals(tagName)) {
			// ins, del, moveFrom and moveTo all use RunTrackChangeHandler and arrive through
			// addRunTrackChange.
			StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, qName, attributes);
		} else if ("del".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, qName, attributes);
		} else if ("moveFrom".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, qName, attributes);
		} else if ("moveTo".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, qName, attributes);
		} else if ("oMathPara".equals(tagName)) {
			StartAndPushHandler(new OMathParaHandler(this), parser, qName, attributes);
		} else if ("oMath".equals(tagName)) {
			StartAndPushHandler(new OMathHandler(this), parser, qName, attributes);
		} else {
			// Elements not listed, including p, tbl and altChunk, go to parser.StartUnknownTag,
			// and no handler with this object as consumer is created for them.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addOMath(CT_OMath math) {
		// Like every callback here, this appends directly with no filtering, so duplicates are
		// passed on as they arrive.
		sdtContent.appendMember(math);
	}

	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		sdtContent.appendMember(oMathPara);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange change) {
		// A single callback for the four revision wrappers; the tag name each object carries is
		// what tells them apart.
		sdtContent.appendMember(change);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		sdtContent.appendMember(markup);
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		sdtContent.appendMember(change);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark bookmark) {
		sdtContent.appendMember(bookmark);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange range) {
		// Receives bookmarkEnd, commentRangeStart, commentRangeEnd and the move range end markers,
		// all as CT_MarkupRange.
		sdtContent.appendMember(range);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		sdtContent.appendMember(bookmark);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		// Called back by the PermHandler created for permEnd elements.
		sdtContent.appendMember(perm);
	}

	@Override
	public void addPermStart(CT_PermStart start) {
		sdtContent.appendMember(start);
	}

	@Override
	public void addProofErr(CT_ProofErr err) {
		sdtContent.appendMember(err);
	}

	@Override
	public void addSdt(CT_SdtCell cell) {
		// Receives the result of a nested cell-level sdt, so structured content can nest inside
		// this one.
		sdtContent.appendMember(cell);
	}

	@Override
	public void addCustomXml(CT_CustomXmlCell cell) {
		sdtContent.appendMember(cell);
	}

	@Override
	public void addTc(CT_Tc tc) {
		// Receives table cells from TcHandler, the one child kind this class accepts that the
		// block-level handler does not.
		sdtContent.appendMember(tc);
	}
}
