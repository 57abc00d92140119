/*
 * Parses a bdo element into a CT_BdoContentRun. Its val attribute is read at the start tag. Each
 * recognized child element is parsed by a dedicated handler pushed onto the parser. That handler
 * calls back into this class, which appends the result to the same bdo object. The finished bdo is
 * handed to the parent consumer when the tag ends. Nested bdo and dir children are parsed by new
 * handlers that report to this one, so nested runs form a tree of members.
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
 * Implements every child-kind consumer interface, so this instance can be passed as the parent to
 * each child handler it creates.
 */
public class BdoContentRunHandler extends OOXMLFixedTagWithChildrenHandler implements ICustomXmlRunConsumer,ISmartTagRunConsumer,SdtRunHandler.ISdtRunConsumer,IDirContentRunHandler,IBdoContentRunConsumer,RHandler.IRConsumer, ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer, TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer, OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, ISimpleFieldConsumer, IHyperlinkConsumer, RelHandler.IRelConsumer {

	/**
	 * The run being built. It is created in the constructor, filled by StartParsingTag and the add
	 * callbacks, and delivered once from OnTagEnd.
	 */
	private CT_BdoContentRun bdo;
	private IBdoContentRunConsumer parentConsumer;

	/**
	 * parent must not be null, because OnTagEnd calls addBdo on it without a check.
	 */
	public BdoContentRunHandler(IBdoContentRunConsumer parent) {
		super("bdo");
		this.parentConsumer = parent;
		bdo = new CT_BdoContentRun();
		bdo.setTagName("bdo");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// super.OnTagEnd runs first, then the bdo built so far is passed up. A parent that is
		// itself a BdoContentRunHandler appends it through addBdo.
		parentConsumer.addBdo(bdo);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// As in the other attribute lookups here, the key is the prefix of namespace -1
		// concatenated with val. The value is stored as an unparsed string and left untouched when
		// absent.
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();

		String attr = attributes.getValue(nsPrefix + "val");
		if (attr != null) {
			bdo.val = attr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsURI,
			Attributes attributes) throws SAXException {
		// Names are compared after stripping with the parser-based overload, with no namespace ID
		// given. The first matching branch in this chain wins.
		String tagName = StripTagName(nsURI, parser);
		if ("customXml".equals(tagName)) {
			StartAndPushHandler(new CustomXmlRunHandler(this), parser, nsURI,
					attributes);
		} else if ("smartTag".equals(tagName)) {
			StartAndPushHandler(new SmartTagRunHandler(this), parser, nsURI,
					attributes);
		} else if ("sdt".equals(tagName)) {
			StartAndPushHandler(new SdtRunHandler(this), parser, nsURI,
					attributes);
		} else if ("dir".equals(tagName)) {
			StartAndPushHandler(new DirContentRunHandler(this), parser, nsURI,
					attributes);
		} else if ("bdo".equals(tagName)) {
			// A nested bdo gets its own handler with this instance as parent. Its result returns
			// through addBdo, so nesting depth is limited only by the input.
			StartAndPushHandler(new BdoContentRunHandler(this), parser, nsURI,
					attributes);
		} else if ("r".equals(tagName)) {
			StartAndPushHandler(new RHandler(this), parser, nsURI, attributes);
		} else if ("proofErr".equals(tagName)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, nsURI, attributes);
		} else if ("permStart".equals(tagName)) {
			StartAndPushHandler(new PermStartHandler(this), parser, nsURI, attributes);
		} else if ("permEnd".equals(tagName)) {
			// permEnd is parsed by PermHandler into a CT_Perm and comes back through addPermEnd.
			StartAndPushHandler(new PermHandler(this), parser, nsURI, attributes);
		} else if ("bookmarkStart".equals(tagName)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, nsURI, attributes);
		} else if ("bookmarkEnd".equals(tagName)) {
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
			// all use MarkupRangeHandler. The name string passed in is what tells them apart, and
			// all of them report through addMarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this,"bookmarkEnd"), parser, nsURI, attributes);
		} else if ("moveFromRangeStart".equals(tagName)) {
			// Move range starts use MoveBookmarkHandler, while the matching ends use
			// MarkupRangeHandler, so start and end arrive through different callbacks.
			StartAndPushHandler(new MoveBookmarkHandler(this,"moveFromRangeStart"), parser, nsURI, attributes);
		} else if ("moveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this,"moveFromRangeEnd"), parser, nsURI, attributes);
		} else if ("moveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new MoveBookmarkHandler(this,"moveToRangeStart"), parser, nsURI, attributes);
		} else if ("moveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this,"moveToRangeEnd"), parser, nsURI, attributes);
		} else if ("commentRangeStart".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this,"commentRangeStart"), parser, nsURI, attributes);
		}else if ("commentRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupRangeHandler(this,"commentRangeEnd"), parser, nsURI, attributes);
		} else if ("customXmlInsRangeStart".equals(tagName)) {
			// Each customXml range start uses TrackChangeHandler and reports through
			// addTrackChange; each matching end uses MarkupHandler and reports through addMarkup.
			// The tag name passed in distinguishes insert, delete and move ranges.
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlInsRangeStart"), parser, nsURI, attributes);
		} else if ("customXmlInsRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this,"customXmlInsRangeEnd"), parser, nsURI, attributes);
		} else if ("customXmlDelRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlDelRangeStart"), parser, nsURI, attributes);
		} else if ("customXmlDelRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this,"customXmlDelRangeEnd"), parser, nsURI, attributes);
		} else if ("customXmlMoveFromRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlMoveFromRangeStart"), parser, nsURI, attributes);
		} else if ("customXmlMoveFromRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this,"customXmlMoveFromRangeEnd"), parser, nsURI, attributes);
		} else if ("customXmlMoveToRangeStart".equals(tagName)) {
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlMoveToRangeStart"), parser, nsURI, attributes);
		} else if ("customXmlMoveToRangeEnd".equals(tagName)) {
			StartAndPushHandler(new MarkupHandler(this,"customXmlMoveToRangeEnd"), parser, nsURI, attributes);
		} else if ("ins".equals(tagName)) {
			// ins, del, moveFrom and moveTo share RunTrackChangeHandler and addRunTrackChange;
			// only the name argument differs.
			StartAndPushHandler(new RunTrackChangeHandler(this,"ins"), parser, nsURI, attributes);
		} else if ("del".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this,"del"), parser, nsURI, attributes);
		} else if ("moveFrom".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveFrom"), parser, nsURI, attributes);
		} else if ("moveTo".equals(tagName)) {
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveTo"), parser, nsURI, attributes);
		} else if ("oMathPara".equals(tagName)) {
			StartAndPushHandler(new OMathParaHandler(this), parser, nsURI, attributes);
		} else if ("oMath".equals(tagName)) {
			StartAndPushHandler(new OMathHandler(this), parser, nsURI, attributes);
		} else if ("fldSimple".equals(tagName)) {
			StartAndPushHandler(new SimpleFieldHandler(this), parser, nsURI, attributes);
		} else if ("hyperlink".equals(tagName)) {
			StartAndPushHandler(new HyperlinkHandler(this), parser, nsURI, attributes);
		} else if ("subDoc".equals(tagName)) {
			// subDoc is parsed by RelHandler and reported through addRel.
			StartAndPushHandler(new RelHandler(this,"subDoc"), parser, nsURI, attributes);		
		} else {
			// Unrecognized children go to the parser's unknown-tag handling and add nothing to the
			// bdo.
			parser.StartUnknownTag();
		}
	}

	/**
	 * Each callback below is a single append to the bdo's member list. Members therefore stay in
	 * the order the child handlers report, whatever their kind, and repeated children are all
	 * kept.
	 */
	@Override
	public void addCustomXml(CT_CustomXmlRun customXml) {
		bdo.appendMember(customXml);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun smartTag) {
		bdo.appendMember(smartTag);
	}

	@Override
	public void addSdt(CT_SdtRun sdt) {
		bdo.appendMember(sdt);
	}

	@Override
	public void addDir(CT_DirContentRun dir) {
		bdo.appendMember(dir);
	}

	@Override
	public void addBdo(CT_BdoContentRun bdo) {
		// The parameter shadows the field: this.bdo is the enclosing run and bdo is the finished
		// nested one. Dropping the this. qualifier would append the nested run to itself.
		this.bdo.appendMember(bdo);
	}


	@Override
	public void addR(CT_R r) {
		bdo.appendMember(r);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		bdo.appendMember(proofErr);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		bdo.appendMember(permStart);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		bdo.appendMember(perm);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		bdo.appendMember(bookmark);
	}

	
	@Override
	public void addMarkupRange(CT_MarkupRange markupRange) {
		// This one callback receives all five range kinds dispatched to MarkupRangeHandler,
		// distinguished only by the name each handler was created with.
		bdo.appendMember(markupRange);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark moveBookmark) {
		bdo.appendMember(moveBookmark);
	}


	@Override
	public void addTrackChange(CT_TrackChange trackChange) {
		bdo.appendMember(trackChange);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		bdo.appendMember(markup);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange runTrackChange) {
		bdo.appendMember(runTrackChange);
	}

	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		bdo.appendMember(oMathPara);
	}

	@Override
	public void addOMath(CT_OMath oMath) {
		bdo.appendMember(oMath);
	}

	@Override
	public void addFldSimple(CT_SimpleField simpleField) {
		bdo.appendMember(simpleField);
	}

	@Override
	public void addHyperlink(CT_Hyperlink hyperlink) {
		bdo.appendMember(hyperlink);
	}

	@Override
	public void addRel(CT_Rel rel) {
		bdo.appendMember(rel);
	}
}
