/*
 * Turns one tracked-change container element into a CT_RunTrackChange, and the same class serves
 * ins, del, moveFrom and moveTo. StartParsingTag copies the id, author and date attributes onto
 * the object. handleStartElement then routes each child element to a type-specific handler built
 * with this instance as its consumer, and every add callback appends the child's result to the
 * same object. Containers nest: an inner ins, del, moveFrom or moveTo gets its own instance of
 * this class and reports back through addRunTrackChange. The finished object is handed to the
 * parent consumer after the end tag.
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

public class RunTrackChangeHandler extends OOXMLFixedTagWithChildrenHandler
		implements ICustomXmlRunConsumer, ISmartTagRunConsumer,
		SdtRunHandler.ISdtRunConsumer, IDirContentRunHandler,
		IBdoContentRunConsumer, RHandler.IRConsumer,
		ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer,
		PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer,
		MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer,
		MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer,
		ISimpleFieldConsumer, IHyperlinkConsumer, RelHandler.IRelConsumer {

	private IRunTrackChangeConsumer parentConsumer;
	/**
	 * Receives every child result, in callback order, and is handed to parentConsumer at the end
	 * tag.
	 */
	private CT_RunTrackChange runTrackChange;

	/**
	 * The tag string is both the element name given to the base class and the tag name stored on
	 * the result. For example, new RunTrackChangeHandler(p, "del") yields an object tagged "del".
	 */
	public RunTrackChangeHandler(IRunTrackChangeConsumer parent, String tag) {
		super(tag);
		this.parentConsumer = parent;
		runTrackChange = new CT_RunTrackChange();
		runTrackChange.setTagName(tag);
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivering only here means the parent sees the object after all nested children have
		// been appended.
		parentConsumer.addRunTrackChange(runTrackChange);
	}

	@Override
	public void StartParsingTag(String prefix, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(prefix, attrs, parser);

		// Attribute names are built by joining the namespace prefix for ID -1 with the local
		// names. The lookups only match when attributes in the input carry that same prefix.
		String wNS = parser.GetNameSpaceByID(-1).getPrefix();
		String id = attrs.getValue(wNS + "id");
		// Each of the three attributes is optional. A missing one leaves the field as it was after
		// construction, instead of overwriting it with null.
		if (id != null) {
			runTrackChange.id = id;
		}
		String author = attrs.getValue(wNS + "author");
		if (author != null) {
			runTrackChange.author = author;
		}
		String date = attrs.getValue(wNS + "date");
		if (date != null) {
			runTrackChange.date = date;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		String childTag = StripTagName(uri, parser);
		// Dispatch compares the local name returned by StripTagName against distinct literals, so
		// at most one branch matches.
		if ("customXml".equals(childTag)) {
			StartAndPushHandler(new CustomXmlRunHandler(this), parser, uri,
					attrs);
		} else if ("smartTag".equals(childTag)) {
			StartAndPushHandler(new SmartTagRunHandler(this), parser, uri,
					attrs);
		} else if ("sdt".equals(childTag)) {
			StartAndPushHandler(new SdtRunHandler(this), parser, uri, attrs);
		} else if ("dir".equals(childTag)) {
			StartAndPushHandler(new DirContentRunHandler(this), parser, uri,
					attrs);
		} else if ("bdo".equals(childTag)) {
			StartAndPushHandler(new BdoContentRunHandler(this), parser, uri,
					attrs);
		} else if ("r".equals(childTag)) {
			StartAndPushHandler(new RHandler(this), parser, uri, attrs);
		} else if ("proofErr".equals(childTag)) {
			StartAndPushHandler(new ProofErrHandler(this), parser, uri, attrs);
		} else if ("permStart".equals(childTag)) {
			StartAndPushHandler(new PermStartHandler(this), parser, uri, attrs);
		} else if ("permEnd".equals(childTag)) {
			StartAndPushHandler(new PermHandler(this), parser, uri, attrs);
		} else if ("bookmarkStart".equals(childTag)) {
			StartAndPushHandler(new BookmarkHandler(this), parser, uri, attrs);
		} else if ("bookmarkEnd".equals(childTag)) {
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd
			// all use MarkupRangeHandler and all return through addMarkupRange. Only the tag name
			// passed in tells them apart.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"),
					parser, uri, attrs);
		} else if ("moveFromRangeStart".equals(childTag)) {
			// moveFromRangeStart and moveToRangeStart use MoveBookmarkHandler and arrive in
			// addMoveBookmark.
			StartAndPushHandler(new MoveBookmarkHandler(this,
					"moveFromRangeStart"), parser, uri, attrs);
		} else if ("moveFromRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"),
					parser, uri, attrs);
		} else if ("moveToRangeStart".equals(childTag)) {
			StartAndPushHandler(
					new MoveBookmarkHandler(this, "moveToRangeStart"), parser,
					uri, attrs);
		} else if ("moveToRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, uri,
					attrs);
		} else if ("commentRangeStart".equals(childTag)) {
			StartAndPushHandler(new MarkupRangeHandler(this,
					"commentRangeStart"), parser, uri, attrs);
		} else if ("commentRangeEnd".equals(childTag)) {
			StartAndPushHandler(
					new MarkupRangeHandler(this, "commentRangeEnd"), parser,
					uri, attrs);
		} else if ("customXmlInsRangeStart".equals(childTag)) {
			// The customXml range markers are split by role. Each ...RangeStart goes to
			// TrackChangeHandler and returns via addTrackChange. Each ...RangeEnd goes to
			// MarkupHandler and returns via addMarkup. The exact tag name is kept in both cases.
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlInsRangeStart"), parser, uri, attrs);
		} else if ("customXmlInsRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlInsRangeEnd"), parser, uri, attrs);
		} else if ("customXmlDelRangeStart".equals(childTag)) {
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlDelRangeStart"), parser, uri, attrs);
		} else if ("customXmlDelRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlDelRangeEnd"), parser, uri, attrs);
		} else if ("customXmlMoveFromRangeStart".equals(childTag)) {
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveFromRangeStart"), parser, uri, attrs);
		} else if ("customXmlMoveFromRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveFromRangeEnd"), parser, uri, attrs);
		} else if ("customXmlMoveToRangeStart".equals(childTag)) {
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveToRangeStart"), parser, uri, attrs);
		} else if ("customXmlMoveToRangeEnd".equals(childTag)) {
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveToRangeEnd"), parser, uri, attrs);
		} else if ("ins".equals(childTag)) {
			// Nested containers recurse: the inner handler has this instance as its parent. Its
			// finished object is appended here through addRunTrackChange, so nesting of any depth
			// builds a matching tree.
			StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser,
					uri, attrs);
		} else if ("del".equals(childTag)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser,
					uri, attrs);
		} else if ("moveFrom".equals(childTag)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"),
					parser, uri, attrs);
		} else if ("moveTo".equals(childTag)) {
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"),
					parser, uri, attrs);
		} else if ("oMathPara".equals(childTag)) {
			StartAndPushHandler(new OMathParaHandler(this), parser, uri, attrs);
		} else if ("oMath".equals(childTag)) {
			StartAndPushHandler(new OMathHandler(this), parser, uri, attrs);
		} else if ("fldSimple".equals(childTag)) {
			StartAndPushHandler(new SimpleFieldHandler(this), parser, uri, attrs);
		} else if ("hyperlink".equals(childTag)) {
			StartAndPushHandler(new HyperlinkHandler(this), parser, uri, attrs);
		} else if ("subDoc".equals(childTag)) {
			// subDoc is read by RelHandler and delivered through addRel.
			StartAndPushHandler(new RelHandler(this, "subDoc"), parser, uri,
					attrs);
		} else {
			// Any other child element produces no member on runTrackChange.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addRel(CT_Rel i) {
		// Every add method in this class has the same body, which appends to runTrackChange.
		// Members therefore keep the order in which child handlers report, and a repeated child is
		// appended once per occurrence.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addHyperlink(CT_Hyperlink i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addFldSimple(CT_SimpleField i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addOMath(CT_OMath i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addOMathPara(CT_OMathPara i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange i) {
		// Reached from the nested ins, del, moveFrom and moveTo handlers created in
		// handleStartElement.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addMarkup(CT_Markup i) {
		// Receives the four customXml...RangeEnd markers.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addTrackChange(CT_TrackChange i) {
		// Receives the four customXml...RangeStart markers.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange i) {
		// A single entry point for five different tags. The member's own tag name is what
		// distinguishes them.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark i) {
		// Receives the result of bookmarkStart; bookmarkEnd arrives through addMarkupRange
		// instead.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addPermEnd(CT_Perm i) {
		// Called for permEnd elements read by PermHandler, while permStart arrives through
		// addPermStart.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addPermStart(CT_PermStart i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addProofErr(CT_ProofErr i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addR(CT_R i) {
		// Receives each r child, in document order relative to the other members.
		runTrackChange.appendMember(i);
	}

	@Override
	public void addBdo(CT_BdoContentRun i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addDir(CT_DirContentRun i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addSdt(CT_SdtRun i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addSmartTag(CT_SmartTagRun i) {
		runTrackChange.appendMember(i);
	}

	@Override
	public void addCustomXml(CT_CustomXmlRun i) {
		// Receives customXml children from CustomXmlRunHandler, which is distinct from the
		// customXml range markers handled above.
		runTrackChange.appendMember(i);
	}
}
