/*
 * Builds a CT_CustomXmlRow model from a customXml element that sits where table rows may appear,
 * following the same pattern as the cell variant but with tr rows and SdtRowHandler in place of
 * cells. StartParsingTag reads the uri and element attributes. handleStartElement routes each
 * child by local name to a child handler that reports back through one of the add callbacks, and
 * each callback appends the result to the same model. When the element closes, OnTagEnd gives the
 * completed model to the parent consumer, and a nested customXml recurses into a new instance
 * whose consumer is this one.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlPr;
import com.lanrobex.office.opc.wml.CT_CustomXmlRow;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_Row;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRow;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented consumer interface matches one child handler type created in
 * handleStartElement; a branch without its interface would not compile, because this instance is
 * passed as the consumer.
 */
public class CustomXmlRowHandler
		extends
		OOXMLFixedTagWithChildrenHandler
		implements
		CustomXmlPrHandler.ICustomXmlPrConsumer,
		RowHandler.IRowConsumer,
		ICustomXmlRowConsumer,
		SdtRowHandler.ISdtRowConsumer,
		ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer,
		PermHandler.IPermConsumer,
		BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer,
		MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer,
		MarkupHandler.IMarkupConsumer,
		IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer,
		OMathHandler.IOMathConsumer {

	/**
	 * Set once in the constructor and called once, when the element ends.
	 */
	private ICustomXmlRowConsumer parentConsumer;
	/**
	 * Holds the row-level model for this element; the uri and element attributes and every child
	 * result end up here.
	 */
	private CT_CustomXmlRow customXml;

	public CustomXmlRowHandler(ICustomXmlRowConsumer consumer) {
		// Tag name this handler is fixed to; the model is given the same name.
		super("customXml");
		this.parentConsumer = consumer;
		this.customXml = new CT_CustomXmlRow();
		customXml.setTagName("customXml");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The model is handed up only after base end handling, when all child handlers have
		// already appended their results.
		super.OnTagEnd(parser);
		parentConsumer.addCustomXml(customXml);
	}

	@Override
	public void StartParsingTag(String nsName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(nsName, attrs, parser);
		// Attribute names are the prefix of the namespace returned for id -1 plus the local name,
		// so attributes under another prefix are not found.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String attributeName = prefix + "uri";
		String uri = attrs.getValue(attributeName);
		// Fields are written only when the attribute is present, so an absent uri or element keeps
		// the model's existing value.
		if (uri != null) {
			this.customXml.uri = uri;
		}

		attributeName = prefix + "element";
		String element = attrs.getValue(attributeName);
		if (element != null) {
			this.customXml.element = element;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsName,
			Attributes attrs) throws SAXException {
		// Child routing uses the stripped local name, and each branch returns right after starting
		// its handler so only one handler runs per child.
		String name = this.StripTagName(nsName, parser);

		if ("customXmlPr".equals(name)) {
			this.StartAndPushHandler(new CustomXmlPrHandler(this), parser,
					nsName, attrs);
			return;
		}

		// Rows are parsed by RowHandler and come back through addRow.
		if ("tr".equals(name)) {
			this.StartAndPushHandler(new RowHandler(this), parser, nsName, attrs);
			return;
		}

		// Nested customXml inside a row context recurses with this instance as consumer, and the
		// inner model becomes a member of the outer one via addCustomXml.
		if ("customXml".equals(name)) {
			this.StartAndPushHandler(new CustomXmlRowHandler(this), parser,
					nsName, attrs);
			return;
		}

		// Structured document tags at row level use SdtRowHandler, whose result arrives through
		// addSdt.
		if ("sdt".equals(name)) {
			this.StartAndPushHandler(new SdtRowHandler(this), parser, nsName,
					attrs);
			return;
		}

		if ("proofErr".equals(name)) {
			this.StartAndPushHandler(new ProofErrHandler(this), parser, nsName,
					attrs);
			return;
		}

		if ("permStart".equals(name)) {
			this.StartAndPushHandler(new PermStartHandler(this), parser,
					nsName, attrs);
			return;
		}

		if ("permEnd".equals(name)) {
			this.StartAndPushHandler(new PermHandler(this), parser, nsName,
					attrs);
			return;
		}

		if ("bookmarkStart".equals(name)) {
			this.StartAndPushHandler(new BookmarkHandler(this), parser, nsName,
					attrs);
			return;
		}

		// Range end markers reuse MarkupRangeHandler and are told apart only by the tag name
		// passed in.
		if ("bookmarkEnd".equals(name)) {
			this.StartAndPushHandler(
					new MarkupRangeHandler(this, "bookmarkEnd"), parser,
					nsName, attrs);
			return;
		}

		if ("moveFromRangeStart".equals(name)) {
			this.StartAndPushHandler(new MoveBookmarkHandler(this,
					"moveFromRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("moveFromRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this,
					"moveFromRangeEnd"), parser, nsName, attrs);
			return;
		}

		if ("moveToRangeStart".equals(name)) {
			this.StartAndPushHandler(new MoveBookmarkHandler(this,
					"moveToRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("moveToRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this,
					"moveToRangeEnd"), parser, nsName, attrs);
			return;
		}

		if ("commentRangeStart".equals(name)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this,
					"commentRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("commentRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupRangeHandler(this,
					"commentRangeEnd"), parser, nsName, attrs);
			return;
		}

		// Tracked custom XML range starts use TrackChangeHandler, and their ends use MarkupHandler
		// with the same naming scheme.
		if ("customXmlInsRangeStart".equals(name)) {
			this.StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlInsRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("customXmlInsRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupHandler(this,
					"customXmlInsRangeEnd"), parser, nsName, attrs);
			return;
		}

		if ("customXmlDelRangeStart".equals(name)) {
			this.StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlDelRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("customXmlDelRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupHandler(this,
					"customXmlDelRangeEnd"), parser, nsName, attrs);
			return;
		}

		if ("customXmlMoveFromRangeStart".equals(name)) {
			this.StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveFromRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("customXmlMoveFromRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveFromRangeEnd"), parser, nsName, attrs);
			return;
		}

		if ("customXmlMoveToRangeStart".equals(name)) {
			this.StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveToRangeStart"), parser, nsName, attrs);
			return;
		}

		if ("customXmlMoveToRangeEnd".equals(name)) {
			this.StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveToRangeEnd"), parser, nsName, attrs);
			return;
		}

		// The four run-level revision tags share RunTrackChangeHandler, which is told only the tag
		// string.
		if ("ins".equals(name)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "ins"),
					parser, nsName, attrs);
			return;
		}

		if ("del".equals(name)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "del"),
					parser, nsName, attrs);
			return;
		}

		if ("moveFrom".equals(name)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"),
					parser, nsName, attrs);
			return;
		}

		if ("moveTo".equals(name)) {
			this.StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"),
					parser, nsName, attrs);
			return;
		}

		if ("oMathPara".equals(name)) {
			this.StartAndPushHandler(new OMathParaHandler(this), parser,
					nsName, attrs);
			return;
		}

		if ("oMath".equals(name)) {
			this.StartAndPushHandler(new OMathHandler(this), parser, nsName,
					attrs);
			return;
		}

		// Children not listed above are passed to StartUnknownTag and leave no trace in the model.
		parser.StartUnknownTag();
	}

	@Override
	public void addCustomXmlPr(CT_CustomXmlPr customXmlPr) {
		// All add callbacks append to one model in the order children end, which is their document
		// order.
		this.customXml.appendMember(customXmlPr);
	}

	@Override
	public void addOMath(CT_OMath val) {
		this.customXml.appendMember(val);
	}

	@Override
	public void addOMathPara(CT_OMathPara val) {
		this.customXml.appendMember(val);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange runTrackChange) {
		this.customXml.appendMember(runTrackChange);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		this.customXml.appendMember(markup);
	}

	@Override
	public void addTrackChange(CT_TrackChange trackChange) {
		this.customXml.appendMember(trackChange);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark moveBookmark) {
		this.customXml.appendMember(moveBookmark);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange markupRange) {
		this.customXml.appendMember(markupRange);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmarkStart) {
		this.customXml.appendMember(bookmarkStart);
	}

	@Override
	public void addPermEnd(CT_Perm permEnd) {
		this.customXml.appendMember(permEnd);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		this.customXml.appendMember(permStart);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		this.customXml.appendMember(proofErr);
	}

	@Override
	public void addSdt(CT_SdtRow sdt) {
		this.customXml.appendMember(sdt);
	}

	@Override
	public void addCustomXml(CT_CustomXmlRow customXmlRow) {
		// Result of a nested customXml handled by another instance of this class.
		this.customXml.appendMember(customXmlRow);
	}

	@Override
	public void addRow(CT_Row row) {
		// Rows parsed by RowHandler are appended like any other member, keeping their position
		// relative to markers around them.
		this.customXml.appendMember(row);
	}
}
