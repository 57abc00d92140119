/*
 * Builds the content object of a row-level structured document tag while the XML is streamed. The
 * constructor creates an empty CT_SdtContentRow. For each recognized child element,
 * handleStartElement starts a new child handler and passes this object to it as the consumer. The
 * child's finished object comes back through one of the add methods, and each of those appends it
 * to the same content object. Unrecognized children go to the parser's unknown-tag path. When the
 * closing tag is handled, OnTagEnd passes the filled object to the consumer given at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRow;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_Row;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtContentRow;
import com.lanrobex.office.opc.wml.CT_SdtRow;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentRowHandler extends OOXMLFixedTagWithChildrenHandler implements RowHandler.IRowConsumer,
		ICustomXmlRowConsumer, SdtRowHandler.ISdtRowConsumer, ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer {

	/**
	 * Set once in the constructor and read only in OnTagEnd, where it receives the finished
	 * content object.
	 */
	private ISdtContentRowConsumer parentConsumer = null;
	/**
	 * A fresh instance is made per handler and collects every reported child, so each sdtContent
	 * element needs its own handler instance.
	 */
	private CT_SdtContentRow sdtContent = null;

	public SdtContentRowHandler(ISdtContentRowConsumer consumer) {
		// The same literal "sdtContent" is passed to the base handler here and set as the object's
		// tag name below. Change both together.
		super("sdtContent");
		parentConsumer = consumer;
		// new the content class.
		sdtContent = new CT_SdtContentRow();
		sdtContent.setTagName("sdtContent");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class finishes its end-of-tag work first. XML nesting closes every child
		// element before this one, so the children have already had their chance to report back
		// before the parent gets the object.
		super.OnTagEnd(parser);
		// add the content to it's parent.
		parentConsumer.addSdtContent(sdtContent);
	}

	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		// Note that we do not add the attribute to the content class.
		super.StartParsingTag(tagName, atts, parser);
	}

	public void handleStartElement(OOXMLParser parser, String namespaceURI, Attributes atts) throws SAXException {
		// Strips the namespace so the comparisons below test bare names such as "tr". A name
		// matching no branch falls to the final else.
		String tagName = StripTagName(namespaceURI, parser);
		if ("tr".equals(tagName)) {
			// Every branch builds a new handler with this object as its consumer, so the child
			// comes back through the matching add method. For example, a "tr" element is built by
			// RowHandler and returned through addRow.
			StartAndPushHandler(new RowHandler(this), parser, namespaceURI, atts);
		} else if ("customXml".equals(tagName)) {
			StartAndPushHandler(new CustomXmlRowHandler(this), parser, namespaceURI, atts);
		} else if ("sdt".equals(tagName)) {
			StartAndPushHandler(new SdtRowHandler(this), parser, namespaceURI, atts);
		} else if ("proofErr".equals(tagName)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, namespaceURI, atts);
		} else if ("permStart".equals(tagName)) {
			StartAndPushHandler(new PermStartHandler(this), parser, namespaceURI, atts);
		} else if ("permEnd".equals(tagName)) {
			StartAndPushHandler(new PermHandler(this), parser, namespaceURI, atts);
		} else if ("bookmarkStart".equals(tagName)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, namespaceURI, atts);
		} else if ("bookmarkEnd".equals(tagName)) {
			// bookmarkEnd, the two move range ends and both comment range markers share
			// MarkupRangeHandler. The string argument names the element each instance serves, and
			// all of them return through addMarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, namespaceURI, atts);
		} else if ("moveFromRangeStart".equals(tagName)) {
			// Move range starts use MoveBookmarkHandler, not BookmarkHandler, and return through
			// addMoveBookmark. Only bookmarkStart uses BookmarkHandler.
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser, namespaceURI, atts);
		} else if ("moveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, namespaceURI, atts);
		} else if ("moveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, namespaceURI, atts);
		} else if ("moveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, namespaceURI, atts);
		} else if ("commentRangeStart".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, namespaceURI, atts);
		} else if ("commentRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, namespaceURI, atts);
		} else if ("customXmlInsRangeStart".equals(tagName)) {
			// The custom XML range markers split by kind. Each start uses TrackChangeHandler and
			// returns through addTrackChange. Each end uses MarkupHandler and returns through
			// addMarkup.
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser, namespaceURI, atts);
		} else if ("customXmlInsRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, namespaceURI, atts);
		} else if ("customXmlDelRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser, namespaceURI, atts);
		} else if ("customXmlDelRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, namespaceURI, atts);
		} else if ("customXmlMoveFromRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser, namespaceURI, atts);
		} else if ("customXmlMoveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser, namespaceURI, atts);
		} else if ("customXmlMoveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser, namespaceURI, atts);
		} else if ("customXmlMoveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser, namespaceURI, atts);
		} else if ("ins".equals(tagName)) {
			// ins, del, moveFrom and moveTo share RunTrackChangeHandler, are told apart only by
			// the name string, and all return through addRunTrackChange.
			StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, namespaceURI, atts);
		} else if ("del".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, namespaceURI, atts);
		} else if ("moveFrom".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, namespaceURI, atts);
		} else if ("moveTo".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, namespaceURI, atts);
		} else if ("oMathPara".equals(tagName)) {
			StartAndPushHandler(new OMathParaHandler(this), parser, namespaceURI, atts);
		} else if ("oMath".equals(tagName)) {
			StartAndPushHandler(new OMathHandler(this), parser, namespaceURI, atts);
		} else {
			// Any other name takes this path, for example "r", which the run-level handler
			// accepts. Nothing is appended to the content object here.
			parser.StartUnknownTag();
		}
	}


	@Override
	public void addRow(CT_Row row) {
		// Every add method makes the same appendMember call. Rows, markers, track changes and math
		// therefore reach the content object as one sequence, in the order their handlers report
		// them.
		sdtContent.appendMember(row);
	}

	@Override
	public void addCustomXml(CT_CustomXmlRow row) {
		sdtContent.appendMember(row);
	}

	@Override
	public void addSdt(CT_SdtRow row) {
		sdtContent.appendMember(row);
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
		sdtContent.appendMember(change);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		sdtContent.appendMember(markup);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange change) {
		sdtContent.appendMember(change);
	}

	@Override
	public void addOMathPara(CT_OMathPara para) {
		sdtContent.appendMember(para);
	}

	/**
	 * The oMath and oMathPara children each have their own handler and callback, but they end up
	 * in the same sequence as rows.
	 */
	@Override
	public void addOMath(CT_OMath math) {
		sdtContent.appendMember(math);
	}
}
