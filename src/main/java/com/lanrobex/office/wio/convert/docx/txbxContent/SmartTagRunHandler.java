/*
 * Builds a CT_SmartTagRun from a smartTag element. The opening tag supplies the uri and element
 * attributes. Each recognised child element is parsed by a new child handler constructed with this
 * instance as its consumer, and its result comes back through one of the add callbacks, each of
 * which appends to the single CT_SmartTagRun this handler owns. When the element closes, the
 * finished object is passed to the parent ISmartTagRunConsumer. A nested smartTag child gets its
 * own SmartTagRunHandler with this one as parent, so nested smart tags become members of the
 * enclosing tag rather than its siblings.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_BdoContentRun;
import com.lanrobex.office.opc.wml.CT_Bookmark;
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
import com.lanrobex.office.opc.wml.CT_SmartTagPr;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Parses CT_SmartTagRun.
 */
public class SmartTagRunHandler extends OOXMLFixedTagWithChildrenHandler implements 
	SmartTagPrHandler.ISmartTagPrConsumer,
	ICustomXmlRunConsumer, ISmartTagRunConsumer, SdtRunHandler.ISdtRunConsumer,
	IDirContentRunHandler, IBdoContentRunConsumer,
	RHandler.IRConsumer, ProofErrHandler.IProofErrConsumer, 
	PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, 
	BookmarkHandler.IBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer, 
	MoveBookmarkHandler.IMoveBookmarkConsumer, TrackChangeHandler.ITrackChangeConsumer, 
	MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer, 
	OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, 
	ISimpleFieldConsumer, IHyperlinkConsumer,
	RelHandler.IRelConsumer
	
{
	/**
	 * Receives the completed smart tag in OnTagEnd; it is set once by the constructor.
	 */
	private ISmartTagRunConsumer parentConsumer;
	
	/**
	 * Created in the constructor, filled by StartParsingTag and the add callbacks, and handed on
	 * only at tag end, so each handler instance builds one smart tag.
	 */
	private CT_SmartTagRun smartTag;
	
	public SmartTagRunHandler(ISmartTagRunConsumer parent)
	{
		// smartTag is the fixed tag this handler matches, and the model is given the same name
		// through setTagName.
		super("smartTag");
		this.parentConsumer = parent;
		this.smartTag = new CT_SmartTagRun();
		this.smartTag.setTagName("smartTag");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base end-of-tag work runs before delivery, so by the time the parent receives the
		// smart tag, every child handler has already reported back.
		super.OnTagEnd(parser);
		parentConsumer.addSmartTag(smartTag);
	}
	
	@Override
	public void StartParsingTag(String namespace, Attributes attList, OOXMLParser parser) throws OOXMLException {
		// Base handling runs first; the attributes are then read directly from the SAX attribute
		// list rather than through a child handler.
		super.StartParsingTag(namespace, attList, parser);
		
		// Go ahead and pick up the attributes
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// The lookup key is the prefix string of namespace ID -1 joined to the local name. If that
		// prefix were "w:", the key would be "w:uri". An attribute written under any other prefix
		// is not found, and the field keeps its default.
		String uri = attList.getValue(prefix + "uri");
		// A missing attribute leaves the field untouched instead of overwriting it with null.
		if(uri != null)
			this.smartTag.uri = uri;
		
		// element is treated like uri: it is stored as a raw string only when present.
		String element = attList.getValue(prefix + "element");
		if(element != null)
			this.smartTag.element = element;
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attList) throws SAXException {
		// The local name is compared case-sensitively with each accepted element name in turn.
		String strippedTag = StripTagName(namespace, parser);
		// Dispatch is by local name only. Each match hands a fresh child handler, with this
		// instance as consumer, to StartAndPushHandler along with the current namespace and
		// attributes. Several tags share one handler class and are told apart only by the tag name
		// passed in. bookmarkEnd, the moveFrom/moveTo range ends and both comment range tags use
		// MarkupRangeHandler. The customXml range starts use TrackChangeHandler and their ends use
		// MarkupHandler. ins, del, moveFrom and moveTo use RunTrackChangeHandler. Names not listed
		// fall through to the parser's unknown-tag handling.
		if ("smartTagPr".equals(strippedTag))
			StartAndPushHandler(new SmartTagPrHandler(this), parser, namespace, attList);
		else if ("customXml".equals(strippedTag))
			StartAndPushHandler(new CustomXmlRunHandler(this), parser, namespace, attList);
        else if ("smartTag".equals(strippedTag)) 
        	StartAndPushHandler(new SmartTagRunHandler(this), parser, namespace, attList);
        else if("sdt".equals(strippedTag))
        	StartAndPushHandler(new SdtRunHandler(this), parser, namespace, attList);
        else if("dir".equals(strippedTag))
        	StartAndPushHandler(new DirContentRunHandler(this), parser, namespace, attList);
        else if("bdo".equals(strippedTag))
        	StartAndPushHandler(new BdoContentRunHandler(this), parser, namespace, attList);
        else if("r".equals(strippedTag))
        	StartAndPushHandler(new RHandler(this), parser, namespace, attList);
        else if("proofErr".equals(strippedTag))
        	StartAndPushHandler(new ProofErrHandler(this), parser, namespace, attList);
        else if("permStart".equals(strippedTag))
        	StartAndPushHandler(new PermStartHandler(this), parser, namespace, attList);
        else if("permEnd".equals(strippedTag))
        	StartAndPushHandler(new PermHandler(this), parser, namespace, attList);
        else if("bookmarkStart".equals(strippedTag))
        	StartAndPushHandler(new BookmarkHandler(this), parser, namespace, attList);
        else if("bookmarkEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, namespace, attList);
        else if("moveFromRangeStart".equals(strippedTag))
        	StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser, namespace, attList);
        else if("moveFromRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, namespace, attList);
        else if("moveToRangeStart".equals(strippedTag))
        	StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, namespace, attList);
        else if("moveToRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, namespace, attList);
        else if("commentRangeStart".equals(strippedTag))
        	StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, namespace, attList);
        else if("commentRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, namespace, attList);
        else if("customXmlInsRangeStart".equals(strippedTag))
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser, namespace, attList);
        else if("customXmlInsRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, namespace, attList);
        else if("customXmlDelRangeStart".equals(strippedTag))
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser, namespace, attList);
        else if("customXmlDelRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, namespace, attList);
        else if("customXmlMoveFromRangeStart".equals(strippedTag))
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser, namespace, attList);
        else if("customXmlMoveFromRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser, namespace, attList);
        else if("customXmlMoveToRangeStart".equals(strippedTag))
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser, namespace, attList);
        else if("customXmlMoveToRangeEnd".equals(strippedTag))
        	StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser, namespace, attList);
        else if("ins".equals(strippedTag))
        	StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, namespace, attList);
        else if("del".equals(strippedTag))
        	StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, namespace, attList);
        else if("moveFrom".equals(strippedTag))
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, namespace, attList);
        else if("moveTo".equals(strippedTag))
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, namespace, attList);
        else if("oMathPara".equals(strippedTag))
        	StartAndPushHandler(new OMathParaHandler(this), parser, namespace, attList);
		else if("oMath".equals(strippedTag))
        	StartAndPushHandler(new OMathHandler(this), parser, namespace, attList);
        else if("fldSimple".equals(strippedTag))
        	StartAndPushHandler(new SimpleFieldHandler(this), parser, namespace, attList);
        else if("hyperlink".equals(strippedTag))
        	StartAndPushHandler(new HyperlinkHandler(this), parser, namespace, attList);
        else if("subDoc".equals(strippedTag))
        	StartAndPushHandler(new RelHandler(this,"subDoc"), parser, namespace, attList);
		else
			parser.StartUnknownTag();
	}

	/**
	 * Every add callback below appends to the same member list, so members of all types stay in
	 * the order their callbacks arrive. A subDoc relationship reaches the list through this
	 * method.
	 */
	@Override
	public void addRel(CT_Rel val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addHyperlink(CT_Hyperlink val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addFldSimple(CT_SimpleField val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addOMath(CT_OMath val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addOMathPara(CT_OMathPara val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * Collects the ins, del, moveFrom and moveTo wrappers.
	 */
	@Override
	public void addRunTrackChange(CT_RunTrackChange val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * Reached only for the four customXml range end tags, the one place this class creates a
	 * MarkupHandler.
	 */
	@Override
	public void addMarkup(CT_Markup val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * Receives the four customXml range start tags, all parsed by TrackChangeHandler.
	 */
	@Override
	public void addTrackChange(CT_TrackChange val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * moveFromRangeStart and moveToRangeStart both arrive here.
	 */
	@Override
	public void addMoveBookmark(CT_MoveBookmark val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * Shared by bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and
	 * commentRangeEnd, which this class distinguishes only by the tag name it gave
	 * MarkupRangeHandler.
	 */
	@Override
	public void addMarkupRange(CT_MarkupRange val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * Only bookmarkStart uses BookmarkHandler; bookmarkEnd comes back through addMarkupRange
	 * instead.
	 */
	@Override
	public void addBookmarkStart(CT_Bookmark val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * permEnd is parsed by PermHandler and arrives as a CT_Perm, while permStart has its own
	 * handler and type.
	 */
	@Override
	public void addPermEnd(CT_Perm val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addPermStart(CT_PermStart val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addProofErr(CT_ProofErr val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addR(CT_R val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addBdo(CT_BdoContentRun val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addDir(CT_DirContentRun val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addSdt(CT_SdtRun val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * A completed nested smart tag from a child SmartTagRunHandler becomes a member of this one.
	 */
	@Override
	public void addSmartTag(CT_SmartTagRun val) {
		this.smartTag.appendMember(val);
	}

	@Override
	public void addCustomXml(CT_CustomXmlRun val) {
		this.smartTag.appendMember(val);
	}

	/**
	 * SmartTagPrHandler delivers at its own closing tag, so the properties are placed in the
	 * member list at that point among the other children rather than in a separate field.
	 */
	@Override
	public void addSmartTagPr(CT_SmartTagPr val) {
		this.smartTag.appendMember(val);
	}
}
