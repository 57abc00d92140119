/*
 * Collects the content of a block-level sdtContent element into a CT_SdtContentBlock and hands it
 * to the parent consumer when the element closes. For each child element, handleStartElement picks
 * a handler by tag name and constructs it with this object as its consumer. That handler later
 * reports its finished model object through one of the add callbacks here, and each callback
 * appends it to sdtContent. The sdtContent field is the state shared by the dispatch code, the
 * callbacks and OnTagEnd. Its member order is the order in which the child handlers report back.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_AltChunk;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlBlock;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtBlock;
import com.lanrobex.office.opc.wml.CT_SdtContentBlock;
import com.lanrobex.office.opc.wml.CT_Tbl;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentBlockHandler extends OOXMLFixedTagWithChildrenHandler implements ICustomXmlBlockConsumer,
		SdtBlockHandler.ISdtBlockConsumer, PHandler.IPConsumer, TblHandler.ITblConsumer, ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, AltChunkHandler.IAltChunkConsumer {
	/**
	 * Receiver of the finished content object, called once from OnTagEnd; it is the only way the
	 * collected children leave this handler.
	 */
	private ISdtContentBlockConsumer parentConsumer;

	/**
	 * Accumulator created in the constructor and filled only by the add callbacks below; it is
	 * handed to parentConsumer as the same instance, not rebuilt at the end.
	 */
	private CT_SdtContentBlock sdtContent;

	/**
	 * The name "sdtContent" is both the fixed tag this handler matches and the tag name stored on
	 * the model object, so the two stay in step if either is changed.
	 */
	public SdtContentBlockHandler(ISdtContentBlockConsumer parentConsumer) {
		super("sdtContent");
		this.parentConsumer = parentConsumer;
		sdtContent = new CT_SdtContentBlock();
		sdtContent.setTagName("sdtContent");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class finishes its own end-of-tag work before the parent receives the object,
		// so the object is handed over only after this element has closed.
		super.OnTagEnd(parser);
		parentConsumer.addSdtContent(sdtContent);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attributes) throws SAXException {
		// The literals compared below are names without a namespace prefix, so matching depends on
		// StripTagName returning the name in that form.
		String tagName = StripTagName(qName, parser);
		// Each recognised child gets a new handler wired to this object; the handler type, not the
		// tag, decides which add callback later receives the result.
		if ("customXml".equals(tagName)) {
			StartAndPushHandler(new CustomXmlBlockHandler(this), parser, qName, attributes);
		} else if ("sdt".equals(tagName)) {
			StartAndPushHandler(new SdtBlockHandler(this), parser, qName, attributes);
		} else if ("p".equals(tagName)) {
			StartAndPushHandler(new PHandler(this), parser, qName, attributes);
		} else if ("tbl".equals(tagName)) {
			StartAndPushHandler(new TblHandler(this), parser, qName, attributes);
		} else if ("proofErr".equals(tagName)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, qName, attributes);
		} else if ("permStart".equals(tagName)) {
			StartAndPushHandler(new PermStartHandler(this), parser, qName, attributes);
		} else if ("permEnd".equals(tagName)) {
			StartAndPushHandler(new PermHandler(this), parser, qName, attributes);
		} else if ("bookmarkStart".equals(tagName)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, qName, attributes);
		} else if ("bookmarkEnd".equals(tagName)) {
			// MarkupRangeHandler is shared by six range-marker end elements and commentRangeStart;
			// only the tag name passed in tells them apart, and all of them arrive through
			// addMarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, qName, attributes);
		} else if ("moveFromRangeStart".equals(tagName)) {
			// Move range start markers use MoveBookmarkHandler and arrive through addMoveBookmark,
			// while their matching end markers use MarkupRangeHandler.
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
			// For the four customXml range pairs, the start elements go to TrackChangeHandler
			// (addTrackChange) and the end elements go to MarkupHandler (addMarkup).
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
			// The four revision wrappers ins, del, moveFrom and moveTo share
			// RunTrackChangeHandler, told apart only by the tag name they pass.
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
		} else if ("altChunk".equals(tagName)) {
			// altChunk is accepted here, but SdtContentCellHandler has no branch for it.
			StartAndPushHandler(new AltChunkHandler(this), parser, qName, attributes);
		} else {
			// Any other element goes to parser.StartUnknownTag, and no child handler with this
			// object as consumer is created for it.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addCustomXml(CT_CustomXmlBlock block) {
		// Like every callback below, this appends without filtering or deduplication, so repeated
		// elements are passed to appendMember as they arrive.
		sdtContent.appendMember(block);
	}

	@Override
	public void addSdt(CT_SdtBlock block) {
		sdtContent.appendMember(block);
	}

	@Override
	public void addP(CT_P paragraph) {
		sdtContent.appendMember(paragraph);
	}

	@Override
	public void addTbl(CT_Tbl tbl) {
		sdtContent.appendMember(tbl);
	}

	@Override
	public void addProofErr(CT_ProofErr err) {
		sdtContent.appendMember(err);
	}

	@Override
	public void addPermStart(CT_PermStart start) {
		sdtContent.appendMember(start);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		sdtContent.appendMember(perm);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		sdtContent.appendMember(bookmark);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange range) {
		sdtContent.appendMember(range);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark bookmark) {
		sdtContent.appendMember(bookmark);
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		// Receives the start elements of all four customXml range pairs, whichever of insert,
		// delete, move-from or move-to they are.
		sdtContent.appendMember(change);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		sdtContent.appendMember(markup);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange change) {
		// One callback serves ins, del, moveFrom and moveTo; the tag name set by the handler is
		// what distinguishes the appended objects.
		sdtContent.appendMember(change);
	}

	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		sdtContent.appendMember(oMathPara);
	}

	@Override
	public void addOMath(CT_OMath math) {
		sdtContent.appendMember(math);
	}

	@Override
	public void addAltChunk(CT_AltChunk chunk) {
		sdtContent.appendMember(chunk);
	}

}
