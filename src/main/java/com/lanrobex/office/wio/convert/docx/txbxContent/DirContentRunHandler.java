/*
 * Builds a CT_DirContentRun from one dir element while the XML is streamed. StartParsingTag copies
 * the val attribute onto the object. handleStartElement maps each recognised child element name to
 * a new child handler, pushed onto the parser with this instance as its consumer. Each child
 * handler reports its finished object back through one of the add methods, and every add method
 * passes it to dir.appendMember. When the dir element closes, OnTagEnd passes the completed object
 * to the parent consumer given at construction. Because dir is itself an accepted child, nested
 * dir elements are parsed by a further instance of this class whose parent is this one.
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

public class DirContentRunHandler extends OOXMLFixedTagWithChildrenHandler
		implements ICustomXmlRunConsumer, ISmartTagRunConsumer, SdtRunHandler.ISdtRunConsumer, IDirContentRunHandler,
		IBdoContentRunConsumer, RHandler.IRConsumer, ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, ISimpleFieldConsumer,
		IHyperlinkConsumer, RelHandler.IRelConsumer {

	/**
	 * Receives the finished dir once, from OnTagEnd. It is not checked for null here, so a null
	 * parent shows up as a NullPointerException when the end tag is reached.
	 */
	private IDirContentRunHandler parentConsumer;
	/**
	 * Object under construction. Each handler instance creates its own, so every dir element gets
	 * a separate CT_DirContentRun, and every add callback below feeds this one object.
	 */
	private CT_DirContentRun dir;

	public DirContentRunHandler(IDirContentRunHandler parentConsumer) {
		super("dir");
		this.parentConsumer = parentConsumer;
		dir = new CT_DirContentRun();
		// The tag name is fixed to the literal dir, the same name given to the base constructor,
		// whatever prefix the element carries in the document.
		dir.setTagName("dir");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base end handling runs before the object is handed up. By the time the end tag
		// arrives, every child element has already closed and reported back through an add method.
		super.OnTagEnd(parser);
		parentConsumer.addDir(dir);
	}

	@Override
	public void StartParsingTag(String qName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qName, attrs, parser);

		// Attributes are looked up by qualified name: the prefix of the namespace registered under
		// id -1 followed by the local name. An attribute written with any other prefix is not
		// matched, so dir.val is left as it was.
		String wprefix = parser.GetNameSpaceByID(-1).getPrefix();
		String value;
		value = attrs.getValue(wprefix + "val");
		// A missing val leaves dir.val at whatever CT_DirContentRun starts with. An empty value is
		// stored as given, because only null is filtered out.
		if (value != null) {
			dir.val = value;
		}

	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attrs) throws SAXException {
		// The comparisons below use the name StripTagName returns, while the unmodified qName and
		// attrs are passed on to each pushed child handler.
		String name = StripTagName(qName, parser);

		// Each branch builds a fresh child handler with this as consumer. Several tags share one
		// handler class and pass it their tag name. MarkupRangeHandler serves bookmarkEnd,
		// moveFromRangeEnd, moveToRangeEnd and both comment range tags. TrackChangeHandler serves
		// the four customXml range starts and MarkupHandler their four ends. RunTrackChangeHandler
		// serves ins, del, moveFrom and moveTo. MoveBookmarkHandler serves both move range starts.
		if ("customXml".equals(name)) {
			// customXml
			StartAndPushHandler(new CustomXmlRunHandler(this), parser, qName, attrs);
		} else if ("smartTag".equals(name)) {
			// smartTag
			StartAndPushHandler(new SmartTagRunHandler(this), parser, qName, attrs);
		} else if ("sdt".equals(name)) {
			// sdt
			StartAndPushHandler(new SdtRunHandler(this), parser, qName, attrs);
		} else if ("dir".equals(name)) {
			// dir

			StartAndPushHandler(new DirContentRunHandler(this), parser, qName, attrs);
		} else if ("bdo".equals(name)) {
			// bdo
			StartAndPushHandler(new BdoContentRunHandler(this), parser, qName, attrs);
		} else if ("r".equals(name)) {
			// r
			StartAndPushHandler(new RHandler(this), parser, qName, attrs);
		} else if ("proofErr".equals(name)) {
			// proofErr
			StartAndPushHandler(new ProofErrHandler(this), parser, qName, attrs);
		} else if ("permStart".equals(name)) {
			// permStart
			StartAndPushHandler(new PermStartHandler(this), parser, qName, attrs);
		} else if ("permEnd".equals(name)) {
			// permEnd
			StartAndPushHandler(new PermHandler(this), parser, qName, attrs);
		} else if ("bookmarkStart".equals(name)) {
			// bookmarkStart
			StartAndPushHandler(new BookmarkHandler(this), parser, qName, attrs);
		} else if ("bookmarkEnd".equals(name)) {
			// bookmarkEnd
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, qName,
					attrs);
		} else if ("moveFromRangeStart".equals(name)) {
			// moveFromRangeStart
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser,
					qName, attrs);
		} else if ("moveFromRangeEnd".equals(name)) {
			// moveFromRangeEnd
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser,
					qName, attrs);
		} else if ("moveToRangeStart".equals(name)) {
			// moveToRangeStart
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser,
					qName, attrs);
		} else if ("moveToRangeEnd".equals(name)) {
			// moveToRangeEnd
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, qName,
					attrs);
		} else if ("commentRangeStart".equals(name)) {
			// commentRangeStart
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser,
					qName, attrs);
		} else if ("commentRangeEnd".equals(name)) {
			// commentRangeEnd
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser,
					qName, attrs);
		} else if ("customXmlInsRangeStart".equals(name)) {
			// customXmlInsRangeStart
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlInsRangeStart"), parser, qName, attrs);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			// customXmlInsRangeEnd
			StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser,
					qName, attrs);
		} else if ("customXmlDelRangeStart".equals(name)) {
			// customXmlDelRangeStart
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlDelRangeStart"), parser, qName, attrs);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			// customXmlDelRangeEnd
			StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser,
					qName, attrs);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			// customXmlMoveFromRangeStart
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveFromRangeStart"), parser, qName, attrs);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			// customXmlMoveFromRangeEnd
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveFromRangeEnd"), parser, qName, attrs);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			// customXmlMoveToRangeStart
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveToRangeStart"), parser, qName, attrs);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			// customXmlMoveToRangeEnd
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser,
					qName, attrs);
		} else if ("ins".equals(name)) {
			// ins
			StartAndPushHandler(new RunTrackChangeHandler(this,"ins"), parser, qName, attrs);
		} else if ("del".equals(name)) {
			// del
			StartAndPushHandler(new RunTrackChangeHandler(this,"del"), parser, qName,
					attrs);
		} else if ("moveFrom".equals(name)) {
			// moveFrom
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveFrom"), parser, qName,
					attrs);
		} else if ("moveTo".equals(name)) {
			// moveTo
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveTo"), parser, qName,
					attrs);
		} else if ("oMathPara".equals(name)) {
			// oMathPara
			StartAndPushHandler(new OMathParaHandler(this), parser, qName, attrs);
		} else if ("oMath".equals(name)) {
			// oMath
			StartAndPushHandler(new OMathHandler(this), parser, qName, attrs);
		} else if ("fldSimple".equals(name)) {
			// fldSimple
			StartAndPushHandler(new SimpleFieldHandler(this), parser, qName, attrs);
		} else if ("hyperlink".equals(name)) {
			// hyperlink
			StartAndPushHandler(new HyperlinkHandler(this), parser, qName, attrs);
		} else if ("subDoc".equals(name)) {
			// subDoc
			StartAndPushHandler(new RelHandler(this,"subDoc"), parser, qName, attrs);
		} else {
			// Any other name goes here, including names that differ only in letter case, since
			// equals is case sensitive. No handler with this as consumer is pushed for such an
			// element, so none of the add methods is reached for it from this handler.
			parser.StartUnknownTag();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.RelHandler.IRelConsumer
	 * #addRel(com.lanrobex.office.opc.wml.CT_Rel)
	 */
	@Override
	public void addRel(CT_Rel rel) {
		// Receives results of the RelHandler pushed for subDoc, which is given the tag name subDoc
		// when it is created.
		dir.appendMember(rel);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.wio.convert.docx.txbxContent.
	 * IHyperlinkConsumer
	 * #addHyperlink(com.lanrobex.office.opc.wml.CT_Hyperlink)
	 */
	@Override
	public void addHyperlink(CT_Hyperlink hyperlink) {
		dir.appendMember(hyperlink);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ISimpleFieldConsumer
	 * #addFldSimple(com.lanrobex.office.opc.wml.CT_SimpleField)
	 */
	@Override
	public void addFldSimple(CT_SimpleField fldSimple) {
		// Results of the SimpleFieldHandler pushed for fldSimple arrive here.
		dir.appendMember(fldSimple);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.OMathHandler.IOMathConsumer
	 * #addOMath(com.lanrobex.office.opc.officeDocument.math.CT_OMath)
	 */
	@Override
	public void addOMath(CT_OMath math) {
		dir.appendMember(math);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.OMathParaHandler.IOMathParaConsumer
	 * #addOMathPara(com.lanrobex.office.opc.officeDocument.math.CT_OMathPara)
	 */
	@Override
	public void addOMathPara(CT_OMathPara para) {
		// oMathPara and oMath are handled separately, so a math paragraph arrives here while a
		// bare oMath arrives in addOMath.
		dir.appendMember(para);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.IRunTrackChangeConsumer
	 * #addRunTrackChange(com.lanrobex.office.opc.wml.CT_RunTrackChange)
	 */
	@Override
	public void addRunTrackChange(CT_RunTrackChange change) {
		// One callback for the ins, del, moveFrom and moveTo branches, which all use
		// RunTrackChangeHandler. The four kinds arrive as the same type, each built by a handler
		// that was given its own tag name.
		dir.appendMember(change);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.MarkupHandler.IMarkupConsumer
	 * #addMarkup(com.lanrobex.office.opc.wml.CT_Markup)
	 */
	@Override
	public void addMarkup(CT_Markup markup) {
		// Receives the end markers of the four customXml range pairs, built by MarkupHandler
		// instances created with the matching tag name.
		dir.appendMember(markup);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.TrackChangeHandler.ITrackChangeConsumer
	 * #addTrackChange(com.lanrobex.office.opc.wml.CT_TrackChange)
	 */
	@Override
	public void addTrackChange(CT_TrackChange change) {
		// Receives the four customXml range start markers, built by TrackChangeHandler instances
		// created with the matching tag name.
		dir.appendMember(change);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.MoveBookmarkHandler.IMoveBookmarkConsumer
	 * #addMoveBookmark(com.lanrobex.office.opc.wml.CT_MoveBookmark)
	 */
	@Override
	public void addMoveBookmark(CT_MoveBookmark bookmark) {
		// Both moveFromRangeStart and moveToRangeStart feed this callback through
		// MoveBookmarkHandler.
		dir.appendMember(bookmark);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.MarkupRangeHandler.IMarkupRangeConsumer
	 * #addMarkupRange(com.lanrobex.office.opc.wml.CT_MarkupRange)
	 */
	@Override
	public void addMarkupRange(CT_MarkupRange range) {
		// Shared by the five tags routed to MarkupRangeHandler: bookmarkEnd, moveFromRangeEnd,
		// moveToRangeEnd, commentRangeStart and commentRangeEnd.
		dir.appendMember(range);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.BookmarkHandler.IBookmarkConsumer
	 * #addBookmarkStart(com.lanrobex.office.opc.wml.CT_Bookmark)
	 */
	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		// Only bookmarkStart comes through BookmarkHandler. The matching bookmarkEnd is routed to
		// MarkupRangeHandler and lands in addMarkupRange instead.
		dir.appendMember(bookmark);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.PermHandler.IPermConsumer
	 * #addPermEnd(com.lanrobex.office.opc.wml.CT_Perm)
	 */
	@Override
	public void addPermEnd(CT_Perm perm) {
		// The permEnd branch uses PermHandler, so end markers arrive here, while permStart results
		// arrive in addPermStart.
		dir.appendMember(perm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.PermStartHandler.IPermStartConsumer
	 * #addPermStart(com.lanrobex.office.opc.wml.CT_PermStart)
	 */
	@Override
	public void addPermStart(CT_PermStart start) {
		dir.appendMember(start);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ProofErrHandler.IProofErrConsumer
	 * #addProofErr(com.lanrobex.office.opc.wml.CT_ProofErr)
	 */
	@Override
	public void addProofErr(CT_ProofErr err) {
		dir.appendMember(err);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.RHandler.IRConsumer
	 * #addR(com.lanrobex.office.opc.wml.CT_R)
	 */
	@Override
	public void addR(CT_R r) {
		// Runs from r children arrive here. Like every callback in this class, it only calls
		// dir.appendMember, so all child kinds go through the same path into dir.
		dir.appendMember(r);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.IBdoContentRunConsumer
	 * #addBdo(com.lanrobex.office.opc.wml.CT_BdoContentRun)
	 */
	@Override
	public void addBdo(CT_BdoContentRun run) {
		dir.appendMember(run);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.IDirContentRunHandler
	 * #addDir(com.lanrobex.office.opc.wml.CT_DirContentRun)
	 */
	@Override
	public void addDir(CT_DirContentRun run) {
		// Nested dir children are built by another DirContentRunHandler whose parent is this
		// instance. Their OnTagEnd lands here, so an inner dir is kept as a member of the outer
		// one.
		dir.appendMember(run);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lanrobex.office.wio.convert.docx.txbxContent.SdtRunHandler.ISdtRunConsumer#addSdt(com.lanrobex.office.opc
	 * .wml.CT_SdtRun)
	 */
	@Override
	public void addSdt(CT_SdtRun run) {
		dir.appendMember(run);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ISmartTagRunConsumer#addSmartTag(com.lanrobex.office.opc
	 * .wml.CT_SmartTagRun)
	 */
	@Override
	public void addSmartTag(CT_SmartTagRun run) {
		dir.appendMember(run);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.wio.convert.docx.txbxContent.ICustomXmlRunConsumer#addCustomXml(com.lanrobex.office
	 * .opc.wml.CT_CustomXmlRun)
	 */
	@Override
	public void addCustomXml(CT_CustomXmlRun run) {
		dir.appendMember(run);
	}

}
