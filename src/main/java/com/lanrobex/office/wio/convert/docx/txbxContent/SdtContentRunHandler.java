/*
 * Builds the content object of a run-level structured document tag while the XML is streamed,
 * using the same pattern as the row-level handler. The constructor creates an empty
 * CT_SdtContentRun. handleStartElement starts a child handler for each recognized child, with this
 * object as its consumer. Each add callback appends the returned object to the content object.
 * Compared with the row-level handler, this one accepts runs, smart tags, dir and bdo wrappers,
 * simple fields, hyperlinks and subDoc references, and it does not accept "tr". OnTagEnd passes
 * the finished object to the consumer given at construction.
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
import com.lanrobex.office.opc.wml.CT_SdtContentRun;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtContentRunHandler extends OOXMLFixedTagWithChildrenHandler implements ICustomXmlRunConsumer,
		ISmartTagRunConsumer, SdtRunHandler.ISdtRunConsumer, IDirContentRunHandler, IBdoContentRunConsumer,
		RHandler.IRConsumer, ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer,
		PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer,
		MoveBookmarkHandler.IMoveBookmarkConsumer, TrackChangeHandler.ITrackChangeConsumer,
		MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer, OMathParaHandler.IOMathParaConsumer,
		OMathHandler.IOMathConsumer, ISimpleFieldConsumer, IHyperlinkConsumer, RelHandler.IRelConsumer {

	/**
	 * Set once in the constructor and read only in OnTagEnd, which passes it the finished content
	 * object.
	 */
	private ISdtContentRunConsumer parentConsumer = null;
	/**
	 * One instance per handler collects all reported children, so each sdtContent element needs a
	 * handler of its own.
	 */
	private CT_SdtContentRun sdtContent = null;

	public SdtContentRunHandler(ISdtContentRunConsumer consumer) {
		// The literal "sdtContent" appears both here and in the setTagName call below. The two
		// must stay in step.
		super("sdtContent");
		parentConsumer = consumer;
		// new the content class.
		sdtContent = new CT_SdtContentRun();
		sdtContent.setTagName("sdtContent");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class end work runs first. Only then does the parent receive the object, after
		// every nested child has closed and had the chance to report back.
		super.OnTagEnd(parser);
		// add the content to it's parent.
		parentConsumer.addSdtContent(sdtContent);
	}

	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		// Note that we do not add the attribute to the content class.
		super.StartParsingTag(tagName, atts, parser);
	}

	public void handleStartElement(OOXMLParser parser, String namespaceURI, Attributes atts) throws SAXException {
		// Comparisons below use the name with its namespace stripped. A name that no branch lists
		// falls to the final else.
		String tagName = StripTagName(namespaceURI, parser);
		if ("customXml".equals(tagName)) {
			// Each branch creates a new handler with this object as its consumer, so the finished
			// child comes back through the matching add method. For example, customXml returns
			// through addCustomXml as a CT_CustomXmlRun.
			StartAndPushHandler(new CustomXmlRunHandler(this), parser, namespaceURI, atts);
		} else if ("smartTag".equals(tagName)) {
			StartAndPushHandler(new SmartTagRunHandler(this), parser, namespaceURI, atts);
		} else if ("sdt".equals(tagName)) {
			StartAndPushHandler(new SdtRunHandler(this), parser, namespaceURI, atts);
		} else if ("dir".equals(tagName)) {
			// The dir and bdo wrappers have their own handlers and return through addDir and
			// addBdo.
			StartAndPushHandler(new DirContentRunHandler(this), parser, namespaceURI, atts);
		} else if ("bdo".equals(tagName)) {
			StartAndPushHandler(new BdoContentRunHandler(this), parser, namespaceURI, atts);
		} else if ("r".equals(tagName)) {
			// A plain run is built by RHandler and comes back through addR as a CT_R.
			StartAndPushHandler(new RHandler(this), parser, namespaceURI, atts);
		} else if ("proofErr".equals(tagName)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, namespaceURI, atts);
		} else if ("permStart".equals(tagName)) {
			StartAndPushHandler(new PermStartHandler(this), parser, namespaceURI, atts);
		} else if ("permEnd".equals(tagName)) {
			StartAndPushHandler(new PermHandler(this), parser, namespaceURI, atts);
		} else if ("bookmarkStart".equals(tagName)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, namespaceURI, atts);
		} else if ("bookmarkEnd".equals(tagName)) {
			// bookmarkEnd, the move range ends and both comment range markers all use
			// MarkupRangeHandler. The string argument tells each instance which element it serves,
			// and all of them return through addMarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, namespaceURI, atts);
		} else if ("moveFromRangeStart".equals(tagName)) {
			// Move range starts use MoveBookmarkHandler rather than BookmarkHandler and return
			// through addMoveBookmark.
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
			// Custom XML range starts go to TrackChangeHandler and return through addTrackChange.
			// The matching ends go to MarkupHandler and return through addMarkup.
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
			// All four track change wrappers share RunTrackChangeHandler, distinguished by the
			// name string, and return through addRunTrackChange.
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
		} else if ("fldSimple".equals(tagName)) {
			// fldSimple is built by SimpleFieldHandler and returns through addFldSimple as a
			// CT_SimpleField.
			StartAndPushHandler(new SimpleFieldHandler(this), parser, namespaceURI, atts);
		} else if ("hyperlink".equals(tagName)) {
			// hyperlink is built by HyperlinkHandler and returns through addHyperlink.
			StartAndPushHandler(new HyperlinkHandler(this), parser, namespaceURI, atts);
		} else if ("subDoc".equals(tagName)) {
			// subDoc is read by RelHandler given the name "subDoc" and comes back through addRel
			// as a CT_Rel.
			StartAndPushHandler(new RelHandler(this, "subDoc"), parser, namespaceURI, atts);
		} else {
			// Any other name lands here, including "tr", which the row-level handler accepts.
			// Nothing is appended to the content object on this path.
			parser.StartUnknownTag();
		}
	}


	@Override
	public void addCustomXml(CT_CustomXmlRun run) {
		// Every add method makes the same appendMember call. Runs, wrappers, markers, fields and
		// math therefore reach the content object as one sequence, ordered by when their handlers
		// report.
		sdtContent.appendMember(run);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun run) {
		sdtContent.appendMember(run);
	}

	@Override
	public void addSdt(CT_SdtRun run) {
		sdtContent.appendMember(run);
	}

	@Override
	public void addDir(CT_DirContentRun run) {
		sdtContent.appendMember(run);
	}
	
	@Override
	public void addBdo(CT_BdoContentRun run) {
		sdtContent.appendMember(run);
	}

	@Override
	public void addR(CT_R r) {
		sdtContent.appendMember(r);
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

	@Override
	public void addOMath(CT_OMath math) {
		sdtContent.appendMember(math);
	}

	@Override
	public void addFldSimple(CT_SimpleField field) {
		sdtContent.appendMember(field);
	}

	@Override
	public void addHyperlink(CT_Hyperlink hyperlink) {
		sdtContent.appendMember(hyperlink);
	}

	@Override
	public void addRel(CT_Rel rel) {
		// addRel receives the subDoc objects, since "subDoc" is the only branch above that creates
		// a RelHandler.
		sdtContent.appendMember(rel);
	}
}
