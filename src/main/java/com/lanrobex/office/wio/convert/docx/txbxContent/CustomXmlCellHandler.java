/*
 * Builds a CT_CustomXmlCell model from a customXml element that sits where table cells may appear,
 * acting as a SAX-style handler that gives each child element to a dedicated child handler.
 * StartParsingTag copies the uri and element attributes onto the model. handleStartElement picks a
 * handler by the child's stripped local name and passes itself as that handler's consumer, and
 * each add callback appends the finished child object to the same model. Child handlers report
 * back before this element closes, so OnTagEnd hands a populated model to the parent consumer
 * given at construction, and a nested customXml is parsed recursively by a fresh instance of this
 * class.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlCell;
import com.lanrobex.office.opc.wml.CT_CustomXmlPr;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtCell;
import com.lanrobex.office.opc.wml.CT_Tc;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface per kind of child it accepts, so every child handler can
 * report straight back to this instance; supporting a new child kind needs both a branch in
 * handleStartElement and the matching interface with its add method.
 */
public class CustomXmlCellHandler
		extends
		OOXMLFixedTagWithChildrenHandler
		implements
		CustomXmlPrHandler.ICustomXmlPrConsumer,
		TcHandler.ITcConsumer,
		ICustomXmlCellConsumer,
		SdtCellHandler.ISdtCellConsumer,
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
	 * Receives the finished model exactly once, from OnTagEnd; it is set only in the constructor.
	 */
	private ICustomXmlCellConsumer parentConsumer;
	/**
	 * One model per customXml element, created in the constructor and then filled by
	 * StartParsingTag and the add callbacks.
	 */
	private CT_CustomXmlCell customXml;

	public CustomXmlCellHandler(ICustomXmlCellConsumer consumer) {
		// The fixed tag name this handler is built for; the same literal is set as the model's tag
		// name below.
		super("customXml");
		this.parentConsumer = consumer;
		this.customXml = new CT_CustomXmlCell();
		customXml.setTagName("customXml");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Base end handling runs first and only then is the model passed up; each child handler
		// reports from its own end, so all children are already appended here.
		super.OnTagEnd(parser);
		parentConsumer.addCustomXml(customXml);
	}

	@Override
	public void StartParsingTag(String nsName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		// Base start handling runs before the attributes are read.
		super.StartParsingTag(nsName, attrs, parser);
		// Attribute names are qualified with the prefix of the namespace the parser returns for id
		// -1, so a lookup matches only attributes written with that exact prefix.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String attributeName = prefix + "uri";
		String uri = attrs.getValue(attributeName);
		// A missing attribute leaves the model's uri untouched instead of setting it to null;
		// element below follows the same rule.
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
		// Dispatch works on the local name with the namespace part stripped; the first matching
		// branch starts the child handler and returns, so each child gets exactly one handler.
		String name = this.StripTagName(nsName, parser);

		if ("customXmlPr".equals(name)) {
			this.StartAndPushHandler(new CustomXmlPrHandler(this), parser,
					nsName, attrs);
			return;
		}

		if ("tc".equals(name)) {
			this.StartAndPushHandler(new TcHandler(this), parser, nsName, attrs);
			return;
		}

		// A nested customXml is handled by a new instance of this class whose parent consumer is
		// this instance, so its model comes back through addCustomXml and is stored as a member of
		// this one.
		if ("customXml".equals(name)) {
			this.StartAndPushHandler(new CustomXmlCellHandler(this), parser,
					nsName, attrs);
			return;
		}

		if ("sdt".equals(name)) {
			this.StartAndPushHandler(new SdtCellHandler(this), parser, nsName,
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

		// Several end markers share MarkupRangeHandler, and the tag name passed in is the only
		// thing that tells their results apart.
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

		// Start markers of custom XML tracked ranges go to TrackChangeHandler while their matching
		// end markers go to MarkupHandler, each carrying its literal tag name.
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

		// ins, del, moveFrom and moveTo share RunTrackChangeHandler and differ only in the tag
		// string handed to it; all four report through addRunTrackChange.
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

		// Any other child name goes to StartUnknownTag and adds nothing to the model.
		parser.StartUnknownTag();
	}

	@Override
	public void addCustomXmlPr(CT_CustomXmlPr customXmlPr) {
		// Every add callback appends to the one model in the order children finish, which matches
		// document order because each child element ends before its next sibling starts.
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
	public void addSdt(CT_SdtCell sdt) {
		this.customXml.appendMember(sdt);
	}

	@Override
	public void addCustomXml(CT_CustomXmlCell customXmlCell) {
		// Receives the results of the nested customXml handlers started in handleStartElement.
		this.customXml.appendMember(customXmlCell);
	}

	@Override
	public void addTc(CT_Tc tc) {
		this.customXml.appendMember(tc);
	}
}
