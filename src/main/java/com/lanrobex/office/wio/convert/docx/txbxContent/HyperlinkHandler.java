/*
 * Builds a CT_Hyperlink model from a hyperlink element and passes it to the parent consumer once
 * the element closes. StartParsingTag copies the element's attributes into the model.
 * handleStartElement matches each child element by its stripped name and pushes a dedicated child
 * handler, passing this handler as that child's consumer. Each child handler then calls back one
 * of the add methods, and each of those appends the child's model to the same hyperlink. OnTagEnd
 * delivers the finished model, so the parent only receives it after all children have been parsed.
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
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementing every consumer interface lets the handler pass itself to each child handler it
 * creates, so the results from many child element types all flow back into one object.
 */
public class HyperlinkHandler extends OOXMLFixedTagWithChildrenHandler implements
        ICustomXmlRunConsumer,
        ISmartTagRunConsumer,
        SdtRunHandler.ISdtRunConsumer,
        IDirContentRunHandler,
        IBdoContentRunConsumer,
        RHandler.IRConsumer,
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
        OMathHandler.IOMathConsumer,
        ISimpleFieldConsumer,
        IHyperlinkConsumer,
        RelHandler.IRelConsumer {

	/**
	 * Receives the completed hyperlink in OnTagEnd; for a hyperlink nested in another, this is the
	 * enclosing HyperlinkHandler.
	 */
	private IHyperlinkConsumer parentConsumer;
	/**
	 * Created once per handler, so one handler instance collects the attributes and members of a
	 * single hyperlink element.
	 */
	private CT_Hyperlink hyperlink;
    
    public HyperlinkHandler(IHyperlinkConsumer consumer) {
    	super("hyperlink");
    	this.parentConsumer = consumer;
    	hyperlink = new CT_Hyperlink();
    	hyperlink.setTagName("hyperlink");
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
    	// The parent is called only after the base end-tag processing, and by then every child
    	// handler has already appended its member, so the parent receives a complete hyperlink.
    	super.OnTagEnd(parser);
    	parentConsumer.addHyperlink(hyperlink);
    }
    
    @Override
    public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
    	super.StartParsingTag(tagName, attributes, parser);
    	// Each attribute name is the prefix of namespace ID -1 joined with the local name, so an
    	// attribute written with a different prefix is not found and its field keeps its default;
    	// every field is assigned only when its attribute is present.
    	String prefix = parser.GetNameSpaceByID(-1).getPrefix();
    	String tgtFrame = attributes.getValue(prefix + "tgtFrame");
    	if (tgtFrame != null) {
    		hyperlink.tgtFrame = tgtFrame;
    	}
    	
    	String tooltip = attributes.getValue(prefix + "tooltip");
    	if (tooltip != null) {
    		hyperlink.tooltip = tooltip;
    	}
    	
    	String docLoc = attributes.getValue(prefix + "docLocation");
    	if (docLoc != null) {
    		hyperlink.docLocation = docLoc;
    	}
    	
    	String history = attributes.getValue(prefix + "history");
    	if (history != null) {
    		hyperlink.history = history;
    	}
    	
    	String anchor = attributes.getValue(prefix + "anchor");
    	if (anchor != null) {
    		hyperlink.anchor = anchor;
    	}
    	
    	// Unlike the attributes above, id is looked up with the prefix of namespace ID -200, so it
    	// has to carry that namespace's prefix to be read.
    	String idPrefix = parser.GetNameSpaceByID(-200).getPrefix();
    	String id = attributes.getValue(idPrefix + "id");
    	if (id != null) {
    		hyperlink.id = id;
    	}
    	
    }
    
    @Override
    public void handleStartElement(OOXMLParser parser, String tagName, Attributes attrs) throws SAXException {
    	// Each branch compares the stripped name and starts a child handler with this as its
    	// consumer, and that child later reports its result through the matching add method below.
    	String localName = StripTagName(tagName, parser);
    	    	
        if ("customXml".equals(localName)) {
        	StartAndPushHandler(new CustomXmlRunHandler(this), parser, tagName, attrs);
        } else if ("smartTag".equals(localName)) {
        	StartAndPushHandler(new SmartTagRunHandler(this), parser, tagName, attrs);
        } else if ("sdt".equals(localName)) {
        	StartAndPushHandler(new SdtRunHandler(this), parser, tagName, attrs);
        } else if ("dir".equals(localName)) {
        	StartAndPushHandler(new DirContentRunHandler(this), parser, tagName, attrs);
        } else if ("bdo".equals(localName)) {
        	StartAndPushHandler(new BdoContentRunHandler(this), parser, tagName, attrs);
        } else if ("r".equals(localName)) {
        	StartAndPushHandler(new RHandler(this), parser, tagName, attrs);
        } else if ("proofErr".equals(localName)) {
        	StartAndPushHandler(new ProofErrHandler(this), parser, tagName, attrs);
        } else if ("permStart".equals(localName)) {
        	StartAndPushHandler(new PermStartHandler(this), parser, tagName, attrs);
        } else if ("permEnd".equals(localName)) {
        	StartAndPushHandler(new PermHandler(this), parser, tagName, attrs);
        } else if ("bookmarkStart".equals(localName)) {
        	StartAndPushHandler(new BookmarkHandler(this), parser, tagName, attrs);
        } else if ("bookmarkEnd".equals(localName)) {
        	// Several elements share one handler class and differ only by the name given as the
        	// second argument; the range-end elements here use MarkupRangeHandler, and the start
        	// and end tags of the custom XML and run track-change groups do the same.
        	StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, tagName, attrs);
        } else if ("moveFromRangeStart".equals(localName)) {
        	StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser, tagName, attrs);
        } else if ("moveFromRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, tagName, attrs);
        } else if ("moveToRangeStart".equals(localName)) {
        	StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, tagName, attrs);
        } else if ("moveToRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, tagName, attrs);
        } else if ("commentRangeStart".equals(localName)) {
        	StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, tagName, attrs);
        } else if ("commentRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, tagName, attrs);
        } else if ("customXmlInsRangeStart".equals(localName)) {
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser, tagName, attrs);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, tagName, attrs);
        } else if ("customXmlDelRangeStart".equals(localName)) {
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser, tagName, attrs);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, tagName, attrs);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser, tagName, attrs);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser, tagName, attrs);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
        	StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser, tagName, attrs);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
        	StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser, tagName, attrs);
        } else if ("ins".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, tagName, attrs);
        } else if ("del".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, tagName, attrs);
        } else if ("moveFrom".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, tagName, attrs);
        } else if ("moveTo".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, tagName, attrs);
        } else if ("oMathPara".equals(localName)) {
        	StartAndPushHandler(new OMathParaHandler(this), parser, tagName, attrs);
        } else if ("oMath".equals(localName)) {
        	StartAndPushHandler(new OMathHandler(this), parser, tagName, attrs);
        } else if ("fldSimple".equals(localName)) {
        	StartAndPushHandler(new SimpleFieldHandler(this), parser, tagName, attrs);
        } else if ("hyperlink".equals(localName)) {
        	// A nested hyperlink gets its own handler whose parent is this one, so the inner
        	// CT_Hyperlink is appended as a member of the outer one through addHyperlink instead
        	// of going to the outer parent.
        	StartAndPushHandler(new HyperlinkHandler(this), parser, tagName, attrs);
        } else if ("subDoc".equals(localName)) {
        	StartAndPushHandler(new RelHandler(this, "subDoc"), parser, tagName, attrs);
        } else {
        	// Children that match no branch go to the parser's unknown-tag handling, and nothing
        	// is appended for them.
        	parser.StartUnknownTag();        	
        }
	}

	@Override
	public void addRel(CT_Rel rel) {
		// Every add method appends to the same member list in the order the children report back,
		// so mixed content such as runs, bookmarks and fields keeps that order; nothing is
		// deduplicated, so a repeated element is appended again.
		hyperlink.appendMember(rel);
	}

	@Override
	public void addHyperlink(CT_Hyperlink hlink) {
		hyperlink.appendMember(hlink);
	}

	@Override
	public void addFldSimple(CT_SimpleField fld) {
		hyperlink.appendMember(fld);
	}

	@Override
	public void addOMath(CT_OMath item) {
		hyperlink.appendMember(item);
	}

	@Override
	public void addOMathPara(CT_OMathPara item) {
		hyperlink.appendMember(item);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange changes) {
		hyperlink.appendMember(changes);
	}

	@Override
	public void addMarkup(CT_Markup changes) {
		hyperlink.appendMember(changes);
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		hyperlink.appendMember(change);

	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark change) {
		hyperlink.appendMember(change);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange bookmark) {
		hyperlink.appendMember(bookmark);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		hyperlink.appendMember(bookmark);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		hyperlink.appendMember(perm);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		hyperlink.appendMember(permStart);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		hyperlink.appendMember(proofErr);
	}

	@Override
	public void addR(CT_R r) {
		hyperlink.appendMember(r);
	}

	@Override
	public void addBdo(CT_BdoContentRun bdo) {
		hyperlink.appendMember(bdo);
	}

	@Override
	public void addDir(CT_DirContentRun dir) {
		hyperlink.appendMember(dir);
	}

	@Override
	public void addSdt(CT_SdtRun item) {
		hyperlink.appendMember(item);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun item) {
		hyperlink.appendMember(item);
	}

	@Override
	public void addCustomXml(CT_CustomXmlRun item) {
		hyperlink.appendMember(item);
	}
}
