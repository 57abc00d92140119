/*
 * Builds a CT_CustomXmlRun from a customXml element that wraps run-level content. StartParsingTag
 * copies the uri and element attributes. handleStartElement then hands each child element, chosen
 * by local name, to a new child handler that is given this object as its consumer. Each child
 * reports its finished object back through one of the add methods, and every one of them appends
 * to the same customXml. OnTagEnd passes the completed object up to parentConsumer, so the parent
 * sees it only after the children have been appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_BdoContentRun;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlPr;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_DirContentRun;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_R;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface for each kind of child handler it can start, so every child
 * created in handleStartElement can return its result to this instance.
 */
public class CustomXmlRunHandler extends OOXMLFixedTagWithChildrenHandler
		implements CustomXmlPrHandler.ICustomXmlPrConsumer, ICustomXmlRunConsumer, RelHandler.IRelConsumer, IHyperlinkConsumer, ISimpleFieldConsumer, OMathHandler.IOMathConsumer, OMathParaHandler.IOMathParaConsumer, IRunTrackChangeConsumer, MarkupHandler.IMarkupConsumer, TrackChangeHandler.ITrackChangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer, BookmarkHandler.IBookmarkConsumer, PermHandler.IPermConsumer, PermStartHandler.IPermStartConsumer, ProofErrHandler.IProofErrConsumer, RHandler.IRConsumer, IBdoContentRunConsumer, IDirContentRunHandler, SdtRunHandler.ISdtRunConsumer, ISmartTagRunConsumer {

	/**
	 * Receives the finished customXml, from OnTagEnd.
	 */
	private ICustomXmlRunConsumer parentConsumer;

	/**
	 * Object under construction: created with its tag name in the constructor, then filled by the
	 * attribute reads and the add methods, so one handler instance builds one element.
	 */
	private CT_CustomXmlRun customXml;

	/**
	 * The name customXml goes both to the base handler and to the model object, so the object
	 * carries the tag it was read from.
	 */
	public CustomXmlRunHandler(ICustomXmlRunConsumer parentConsumer) {
		super("customXml");
		this.parentConsumer = parentConsumer;
		customXml = new CT_CustomXmlRun();
		customXml.setTagName("customXml");
	}

	@Override
	protected void OnTagEnd(OOXMLParser p) throws OOXMLException {
		// The base end handling runs before the hand-off; nested children have already ended and
		// appended their results by now, so the parent receives a complete member list.
		super.OnTagEnd(p);
		parentConsumer.addCustomXml(customXml);
	}

	@Override
	public void StartParsingTag(String rawname, Attributes attr, OOXMLParser p) throws OOXMLException {
		super.StartParsingTag(rawname, attr, p);
		// Attributes are looked up by qualified name, built from the prefix of namespace -1
		// followed by the attribute name, so an attribute written with any other prefix is not
		// matched here.
		String prefix = p.GetNameSpaceByID(-1).getPrefix();

		// A missing uri leaves the field as CT_CustomXmlRun constructed it rather than overwriting
		// it with null; element below follows the same rule.
		String uri = attr.getValue(prefix + "uri");
		if (uri != null)
			customXml.uri = uri;

		String element = attr.getValue(prefix + "element");
		if (element != null)
			customXml.element = element;

	}

	/**
	 * Each branch returns right after pushing its handler, so at most one handler starts per
	 * element, and names not listed fall through to StartUnknownTag at the end.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String name, Attributes attr) throws SAXException {
		// The comparisons below are made against this stripped name, not the raw qualified name.
		String localname = StripTagName(name, parser);

		// Properties get no separate field: the CustomXmlPrHandler result arrives through
		// addCustomXmlPr and is appended as an ordinary member.
		if ("customXmlPr".equals(localname)) {
			CustomXmlPrHandler h = new CustomXmlPrHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// A nested customXml is handled recursively by another instance of this class, which
		// reports back through addCustomXml when its own end tag is reached.
		if ("customXml".equals(localname)) {
			CustomXmlRunHandler h = new CustomXmlRunHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("smartTag".equals(localname)) {
			SmartTagRunHandler h = new SmartTagRunHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("sdt".equals(localname)) {
			SdtRunHandler h = new SdtRunHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("dir".equals(localname)) {
			DirContentRunHandler h = new DirContentRunHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("bdo".equals(localname)) {
			BdoContentRunHandler h = new BdoContentRunHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("r".equals(localname)) {
			RHandler h = new RHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("proofErr".equals(localname)) {
			ProofErrHandler h = new ProofErrHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("permStart".equals(localname)) {
			PermStartHandler h = new PermStartHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// permEnd is read by PermHandler and reported through addPermEnd, while permStart uses
		// PermStartHandler and addPermStart.
		if ("permEnd".equals(localname)) {
			PermHandler h = new PermHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("bookmarkStart".equals(localname)) {
			BookmarkHandler h = new BookmarkHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// Several range elements share MarkupRangeHandler, and the tag name argument tells the
		// shared handler which element it is building, for example bookmarkEnd here and
		// commentRangeStart further down.
		if ("bookmarkEnd".equals(localname)) {
			MarkupRangeHandler h = new MarkupRangeHandler(this, "bookmarkEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// Move range starts use MoveBookmarkHandler and arrive through addMoveBookmark, unlike
		// bookmarkStart, which uses BookmarkHandler.
		if ("moveFromRangeStart".equals(localname)) {
			MoveBookmarkHandler h = new MoveBookmarkHandler(this, "moveFromRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("moveFromRangeEnd".equals(localname)) {
			MarkupRangeHandler h = new MarkupRangeHandler(this, "moveFromRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("moveToRangeStart".equals(localname)) {
			MoveBookmarkHandler h = new MoveBookmarkHandler(this, "moveToRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("moveToRangeEnd".equals(localname)) {
			MarkupRangeHandler h = new MarkupRangeHandler(this, "moveToRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("commentRangeStart".equals(localname)) {
			MarkupRangeHandler h = new MarkupRangeHandler(this, "commentRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("commentRangeEnd".equals(localname)) {
			MarkupRangeHandler h = new MarkupRangeHandler(this, "commentRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// The four customXml change ranges pair a TrackChangeHandler for each start with a
		// MarkupHandler for its end; these report through addTrackChange and addMarkup
		// respectively.
		if ("customXmlInsRangeStart".equals(localname)) {
			TrackChangeHandler h = new TrackChangeHandler(this, "customXmlInsRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlInsRangeEnd".equals(localname)) {
			MarkupHandler h = new MarkupHandler(this, "customXmlInsRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlDelRangeStart".equals(localname)) {
			TrackChangeHandler h = new TrackChangeHandler(this, "customXmlDelRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlDelRangeEnd".equals(localname)) {
			MarkupHandler h = new MarkupHandler(this, "customXmlDelRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlMoveFromRangeStart".equals(localname)) {
			TrackChangeHandler h = new TrackChangeHandler(this, "customXmlMoveFromRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlMoveFromRangeEnd".equals(localname)) {
			MarkupHandler h = new MarkupHandler(this, "customXmlMoveFromRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlMoveToRangeStart".equals(localname)) {
			TrackChangeHandler h = new TrackChangeHandler(this, "customXmlMoveToRangeStart");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("customXmlMoveToRangeEnd".equals(localname)) {
			MarkupHandler h = new MarkupHandler(this, "customXmlMoveToRangeEnd");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// ins, del, moveFrom and moveTo all use RunTrackChangeHandler with their element name, and
		// all arrive through addRunTrackChange.
		if ("ins".equals(localname)) {
			RunTrackChangeHandler h = new RunTrackChangeHandler(this, "ins");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("del".equals(localname)) {
			RunTrackChangeHandler h = new RunTrackChangeHandler(this, "del");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("moveFrom".equals(localname)) {
			RunTrackChangeHandler h = new RunTrackChangeHandler(this, "moveFrom");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("moveTo".equals(localname)) {
			RunTrackChangeHandler h = new RunTrackChangeHandler(this, "moveTo");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("oMathPara".equals(localname)) {
			OMathParaHandler h = new OMathParaHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("oMath".equals(localname)) {
			OMathHandler h = new OMathHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("fldSimple".equals(localname)) {
			SimpleFieldHandler h = new SimpleFieldHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		if ("hyperlink".equals(localname)) {
			HyperlinkHandler h = new HyperlinkHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// subDoc is read by RelHandler and arrives through addRel.
		if ("subDoc".equals(localname)) {
			RelHandler h = new RelHandler(this, "subDoc");
			StartAndPushHandler(h, parser, name, attr);
			return;
		}

		// No child handler is created for any other local name, so such an element never reaches
		// an add method of this class.
		parser.StartUnknownTag();

	}

	/**
	 * Every add method appends to the one member list whatever its type, so members keep the order
	 * in which the children report, which is their sibling order because siblings are parsed one
	 * after another.
	 */
	@Override
	public void addRel(CT_Rel obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addHyperlink(CT_Hyperlink obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addFldSimple(CT_SimpleField obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addOMath(CT_OMath obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addOMathPara(CT_OMathPara obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addMarkup(CT_Markup obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addTrackChange(CT_TrackChange obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addPermEnd(CT_Perm obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addPermStart(CT_PermStart obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addProofErr(CT_ProofErr obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addR(CT_R obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addBdo(CT_BdoContentRun obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addDir(CT_DirContentRun obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addSdt(CT_SdtRun obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun obj) {
		customXml.appendMember(obj);
	}

	/**
	 * The nested object built by a child CustomXmlRunHandler becomes a single member of this one.
	 */
	@Override
	public void addCustomXml(CT_CustomXmlRun obj) {
		customXml.appendMember(obj);
	}

	@Override
	public void addCustomXmlPr(CT_CustomXmlPr obj) {
		customXml.appendMember(obj);
	}
}
