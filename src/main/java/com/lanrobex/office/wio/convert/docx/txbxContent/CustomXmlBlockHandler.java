/*
 * Builds a CT_CustomXmlBlock from a customXml element. At the opening tag it copies the uri and
 * element attributes onto the block. Each child element is then matched by local name and handed
 * to a fresh handler, which reports its finished object back through one of the consumer callbacks
 * this class implements. Every callback appends into the same block, so members keep the order in
 * which children report, and nested customXml elements recurse into new instances of this handler.
 * The completed block reaches the parent consumer only when the element closes.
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
import com.lanrobex.office.opc.wml.CT_CustomXmlPr;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtBlock;
import com.lanrobex.office.opc.wml.CT_Tbl;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomXmlBlockHandler extends OOXMLFixedTagWithChildrenHandler implements
		CustomXmlPrHandler.ICustomXmlPrConsumer, ICustomXmlBlockConsumer,
		SdtBlockHandler.ISdtBlockConsumer, PHandler.IPConsumer, TblHandler.ITblConsumer,
		ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer,
		PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer,
		IRunTrackChangeConsumer, OMathParaHandler.IOMathParaConsumer,
		OMathHandler.IOMathConsumer, AltChunkHandler.IAltChunkConsumer {

	private ICustomXmlBlockConsumer parentConsumer;
	/**
	 * The block that all child callbacks append to and that OnTagEnd hands to the parent; it is
	 * created once in the constructor and not replaced, so one handler builds one block.
	 */
	private CT_CustomXmlBlock customXml;

	public CustomXmlBlockHandler(ICustomXmlBlockConsumer parentConsumer) {
		super("customXml");
		this.parentConsumer = parentConsumer;
		customXml = new CT_CustomXmlBlock();
		customXml.setTagName("customXml");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Sent only at the closing tag, after the nested children have reported, so the parent
		// never receives a block that is still being filled.
		parentConsumer.addCustomXml(customXml);
	}

	@Override
	public void StartParsingTag(String tag, Attributes atts, OOXMLParser parser) throws OOXMLException {

		super.StartParsingTag(tag, atts, parser);
		// Attributes are read under the prefix of namespace ID -1; an absent attribute leaves the
		// matching field untouched rather than clearing it.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();

		String f_uri = atts.getValue(ns + "uri");
		if (f_uri != null) {
			customXml.uri = f_uri;
		}
		String f_element = atts.getValue(ns + "element");
		if (f_element != null) {
			customXml.element = f_element;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, final String tag, final Attributes atts) throws SAXException {
		// The local name drives dispatch: each branch creates a fresh handler with this object as
		// its consumer, and anything not listed falls to the parser's unknown-tag path. Supporting
		// a new child type needs a branch here, the consumer interface on the class, and a
		// callback that appends.
		final String ln = StripTagName(tag, parser);

		if ("customXmlPr".equals(ln)) {
			this.StartAndPushHandler(new CustomXmlPrHandler(this), parser, tag, atts);
		} else if ("customXml".equals(ln)) {
			// A nested customXml gets its own CustomXmlBlockHandler with this handler as parent,
			// so nesting of any depth builds a tree through addCustomXml.
			this.StartAndPushHandler(new CustomXmlBlockHandler(this), parser, tag, atts);
		} else if ("sdt".equals(ln)) {
			this.StartAndPushHandler(new SdtBlockHandler(this), parser, tag, atts);
		} else if ("p".equals(ln)) {
			this.StartAndPushHandler(new PHandler(this), parser, tag, atts);
		} else if ("tbl".equals(ln)) {
			this.StartAndPushHandler(new TblHandler(this), parser, tag, atts);
		} else if ("proofErr".equals(ln)) {
			this.StartAndPushHandler(new ProofErrHandler(this), parser, tag, atts);
		} else if ("permStart".equals(ln)) {
			this.StartAndPushHandler(new PermStartHandler(this), parser, tag, atts);
		} else if ("permEnd".equals(ln)) {
			// permEnd is handled by PermHandler and arrives through addPermEnd, while permStart
			// has its own PermStartHandler and callback.
			this.StartAndPushHandler(new PermHandler(this), parser, tag, atts);
		} else if ("bookmarkStart".equals(ln)) {
			this.StartAndPushHandler(new BookmarkHandler(this), parser, tag, atts);
		} else if ("bookmarkEnd".equals(ln)) {
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range tags share
			// MarkupRangeHandler and addMarkupRange; the tag name passed in is what sets them
			// apart.
			this.StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, tag,
					atts);
		} else if ("moveFromRangeStart".equals(ln)) {
			// The two move range starts share MoveBookmarkHandler, unlike bookmarkStart, which
			// uses BookmarkHandler.
			this.StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser,
					tag, atts);
		} else if ("moveFromRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, tag,
					atts);
		} else if ("moveToRangeStart".equals(ln)) {
			this.StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, tag,
					atts);
		} else if ("moveToRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, tag,
					atts);
		} else if ("commentRangeStart".equals(ln)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, tag,
					atts);
		} else if ("commentRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, tag,
					atts);
		} else if ("customXmlInsRangeStart".equals(ln)) {
			// Each customXml range start goes to TrackChangeHandler and each matching range end to
			// MarkupHandler, so a start and its end arrive through different callbacks.
			this.StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser,
					tag, atts);
		} else if ("customXmlInsRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, tag,
					atts);
		} else if ("customXmlDelRangeStart".equals(ln)) {
			this.StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser,
					tag, atts);
		} else if ("customXmlDelRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, tag,
					atts);
		} else if ("customXmlMoveFromRangeStart".equals(ln)) {
			this.StartAndPushHandler(
					new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser,
					tag, atts);
		} else if ("customXmlMoveFromRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser,
					tag, atts);
		} else if ("customXmlMoveToRangeStart".equals(ln)) {
			this.StartAndPushHandler(
					new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser,
					tag, atts);
		} else if ("customXmlMoveToRangeEnd".equals(ln)) {
			this.StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser,
					tag, atts);
		} else if ("ins".equals(ln)) {
			// ins, del, moveFrom and moveTo all go to RunTrackChangeHandler and addRunTrackChange,
			// told apart only by the name passed in.
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, tag, atts);
		} else if ("del".equals(ln)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, tag, atts);
		} else if ("moveFrom".equals(ln)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, tag,
					atts);
		} else if ("moveTo".equals(ln)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, tag,
					atts);
		} else if ("oMathPara".equals(ln)) {
			this.StartAndPushHandler(new OMathParaHandler(this), parser, tag, atts);
		} else if ("oMath".equals(ln)) {
			this.StartAndPushHandler(new OMathHandler(this), parser, tag, atts);
		} else if ("altChunk".equals(ln)) {
			this.StartAndPushHandler(new AltChunkHandler(this), parser, tag, atts);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addCustomXmlPr(CT_CustomXmlPr customXmlPr) {
		// Like every callback below, this only appends, so repeated children are all kept, in the
		// order they arrive, without any checks.
		customXml.appendMember(customXmlPr);
	}

	@Override
	public void addCustomXml(CT_CustomXmlBlock customXml) {
		this.customXml.appendMember(customXml);
	}

	@Override
	public void addSdt(CT_SdtBlock sdt) {
		customXml.appendMember(sdt);
	}

	@Override
	public void addP(CT_P p) {
		customXml.appendMember(p);
	}

	@Override
	public void addTbl(CT_Tbl tbl) {
		customXml.appendMember(tbl);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		customXml.appendMember(proofErr);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		customXml.appendMember(permStart);
	}

	@Override
	public void addPermEnd(CT_Perm permEnd) {
		customXml.appendMember(permEnd);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmarkStart) {
		customXml.appendMember(bookmarkStart);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange markupRange) {
		customXml.appendMember(markupRange);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark moveBookmark) {
		customXml.appendMember(moveBookmark);
	}

	@Override
	public void addTrackChange(CT_TrackChange trackChange) {
		customXml.appendMember(trackChange);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		customXml.appendMember(markup);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange runTrackChange) {
		customXml.appendMember(runTrackChange);
	}

	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		customXml.appendMember(oMathPara);
	}

	@Override
	public void addOMath(CT_OMath oMath) {
		customXml.appendMember(oMath);
	}

	/**
	 * Each of the 17 consumer interfaces in the implements list has one callback here, and all 17
	 * do the same append into the shared block.
	 */
	@Override
	public void addAltChunk(CT_AltChunk altChunkRun) {
		customXml.appendMember(altChunkRun);
	}
}
