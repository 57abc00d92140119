/*
 * Parses one fldSimple element into a CT_SimpleField. The start tag supplies instr, fldLock and
 * dirty. Each recognized child element then gets a dedicated handler pushed on the parser with
 * this object as its consumer, and that handler calls an add method here; every add method appends
 * to the same member list, so the field's content keeps document order. The completed field goes
 * to the parent consumer only from OnTagEnd, after every nested child has reported. For example, a
 * field with instr set and a single r child ends up holding that string and one CT_R member.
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
import com.lanrobex.office.wio.convert.docx.txbxContent.BookmarkHandler.IBookmarkConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.MarkupHandler.IMarkupConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.MarkupRangeHandler.IMarkupRangeConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.MoveBookmarkHandler.IMoveBookmarkConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.OMathHandler.IOMathConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.OMathParaHandler.IOMathParaConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PermHandler.IPermConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.PermStartHandler.IPermStartConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.ProofErrHandler.IProofErrConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.RHandler.IRConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.RelHandler.IRelConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.SdtRunHandler.ISdtRunConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.TrackChangeHandler.ITrackChangeConsumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a fldSimple element into a CT_SimpleField: the field instruction and its result runs, which
 * may hold the same run-level content as a hyperlink.
 */
public class SimpleFieldHandler extends OOXMLFixedTagWithChildrenHandler implements
        ICustomXmlRunConsumer,
        ISmartTagRunConsumer,
        ISdtRunConsumer,
        IDirContentRunHandler,
        IBdoContentRunConsumer,
        IRConsumer,
        IProofErrConsumer,
        IPermStartConsumer,
        IPermConsumer,
        IBookmarkConsumer,
        IMarkupRangeConsumer,
        IMoveBookmarkConsumer,
        ITrackChangeConsumer,
        IMarkupConsumer,
        IRunTrackChangeConsumer,
        IOMathParaConsumer,
        IOMathConsumer,
        ISimpleFieldConsumer,
        IHyperlinkConsumer,
        IRelConsumer {

	/**
	 * Receives the finished field; it may itself be another SimpleFieldHandler when fields are
	 * nested.
	 */
	private ISimpleFieldConsumer parentConsumer;
	/**
	 * Created in the constructor and filled by StartParsingTag and the add callbacks, so a handler
	 * instance builds exactly one field.
	 */
	private CT_SimpleField fldSimple;

	public SimpleFieldHandler(ISimpleFieldConsumer consumer) {
		super("fldSimple");
		this.parentConsumer = consumer;
		fldSimple = new CT_SimpleField();
		fldSimple.setTagName("fldSimple");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base end handling runs before the report; children closed earlier, so fldSimple is
		// complete when it is passed up.
		super.OnTagEnd(parser);
		parentConsumer.addFldSimple(fldSimple);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Attribute names are prefixed because getValue(String) matches qualified names; an
		// attribute under a different prefix is not found.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		// Assigned without a null check, so an absent attribute leaves the field null; instr keeps
		// the instruction text exactly as written, unparsed.
		fldSimple.instr = attributes.getValue(prefix + "instr");
		fldSimple.fldLock = attributes.getValue(prefix + "fldLock");
		fldSimple.dirty = attributes.getValue(prefix + "dirty");
	}

    @Override
    public void handleStartElement(OOXMLParser parser, String tagName, Attributes attrs) throws SAXException {
    	// Children are matched by unprefixed name. Every name appears in only one branch, so the
    	// order of the branches does not change the result.
    	String localName = StripTagName(tagName, parser);
    	    	
        // customXml, smartTag, sdt, dir and bdo each get their run-level handler and return
        // through the corresponding run consumer method.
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
        	// proofErr, permStart and permEnd each get a handler and come back as one member
        	// apiece.
        	StartAndPushHandler(new ProofErrHandler(this), parser, tagName, attrs);
        } else if ("permStart".equals(localName)) {
        	StartAndPushHandler(new PermStartHandler(this), parser, tagName, attrs);
        } else if ("permEnd".equals(localName)) {
        	StartAndPushHandler(new PermHandler(this), parser, tagName, attrs);
        } else if ("bookmarkStart".equals(localName)) {
        	StartAndPushHandler(new BookmarkHandler(this), parser, tagName, attrs);
        } else if ("bookmarkEnd".equals(localName)) {
        	// MarkupRangeHandler serves five tags here (bookmarkEnd, both move range ends, and
        	// both comment range markers); all five report through addMarkupRange, and the name
        	// passed in is what tells them apart.
        	StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, tagName, attrs);
        } else if ("moveFromRangeStart".equals(localName)) {
        	// Move range starts use MoveBookmarkHandler and arrive through addMoveBookmark, while
        	// the matching ends go through MarkupRangeHandler.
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
        	// Each of the four customXml range starts goes through TrackChangeHandler to
        	// addTrackChange, and each matching end goes through MarkupHandler to addMarkup; only
        	// the name argument distinguishes them.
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
        	// ins, del, moveFrom and moveTo share RunTrackChangeHandler and addRunTrackChange; the
        	// name argument is all that separates them.
        	StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, tagName, attrs);
        } else if ("del".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, tagName, attrs);
        } else if ("moveFrom".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, tagName, attrs);
        } else if ("moveTo".equals(localName)) {
        	StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, tagName, attrs);
        } else if ("oMathPara".equals(localName)) {
        	// Math content is accepted both as oMathPara and as bare oMath.
        	StartAndPushHandler(new OMathParaHandler(this), parser, tagName, attrs);
        } else if ("oMath".equals(localName)) {
        	StartAndPushHandler(new OMathHandler(this), parser, tagName, attrs);
        } else if ("fldSimple".equals(localName)) {
        	// A nested field gets a fresh SimpleFieldHandler with this as its consumer, so fields
        	// can nest to any depth; the inner field arrives through addFldSimple once its own end
        	// tag is reached.
        	StartAndPushHandler(new SimpleFieldHandler(this), parser, tagName, attrs);
        } else if ("hyperlink".equals(localName)) {
        	// HyperlinkHandler reports back through addHyperlink, the IHyperlinkConsumer method.
        	StartAndPushHandler(new HyperlinkHandler(this), parser, tagName, attrs);
        } else if ("subDoc".equals(localName)) {
        	// subDoc is read by RelHandler under that tag name and returned through addRel.
        	StartAndPushHandler(new RelHandler(this, "subDoc"), parser, tagName, attrs);
        } else {
        	// Unlisted children go to the parser's unknown-tag path and add no member.
        	parser.StartUnknownTag();        	
        }
	}

	@Override
	public void addRel(CT_Rel rel) {
		// Every add method appends to the one member list, so mixed content such as r,
		// bookmarkStart, r keeps that order, and duplicates are kept rather than merged.
		fldSimple.appendMember(rel);
	}

	@Override
	public void addHyperlink(CT_Hyperlink hlink) {
		fldSimple.appendMember(hlink);
	}

	@Override
	public void addFldSimple(CT_SimpleField fld) {
		// Receives only nested fields; this field itself is reported to parentConsumer from
		// OnTagEnd, not here.
		fldSimple.appendMember(fld);
	}

	@Override
	public void addOMath(CT_OMath item) {
		fldSimple.appendMember(item);
	}

	@Override
	public void addOMathPara(CT_OMathPara item) {
		fldSimple.appendMember(item);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange changes) {
		fldSimple.appendMember(changes);
	}

	@Override
	public void addMarkup(CT_Markup changes) {
		fldSimple.appendMember(changes);
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		fldSimple.appendMember(change);

	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark change) {
		fldSimple.appendMember(change);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange bookmark) {
		fldSimple.appendMember(bookmark);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		fldSimple.appendMember(bookmark);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		fldSimple.appendMember(perm);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		fldSimple.appendMember(permStart);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		fldSimple.appendMember(proofErr);
	}

	@Override
	public void addR(CT_R r) {
		fldSimple.appendMember(r);
	}

	@Override
	public void addBdo(CT_BdoContentRun bdo) {
		fldSimple.appendMember(bdo);
	}

	@Override
	public void addDir(CT_DirContentRun dir) {
		fldSimple.appendMember(dir);
	}

	@Override
	public void addSdt(CT_SdtRun item) {
		fldSimple.appendMember(item);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun item) {
		fldSimple.appendMember(item);
	}

	/**
	 * Takes the run variant CT_CustomXmlRun; the row and cell variants belong to other consumer
	 * interfaces.
	 */
	@Override
	public void addCustomXml(CT_CustomXmlRun item) {
		fldSimple.appendMember(item);
	}
}
