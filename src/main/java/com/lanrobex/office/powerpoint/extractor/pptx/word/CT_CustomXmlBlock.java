/*
 * Builds an in-memory record of a block-level custom XML element as a SAX parse walks it.
 * setAttributes copies uri and element from the start tag. getHandlerWithSetMember is then called
 * once per child element: it creates the matching record, attaches it to the field or list named
 * after that child, and returns it. Lists start empty, so a child kind that never occurs leaves an
 * empty list rather than null, and repeated children collect in the order they are handed in. A
 * nested customXml yields another record of this same type, so nesting of any depth is held as a
 * tree.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomXmlBlock extends ElementRecord {

	/**
	 * Optional, and null when the start tag has no uri attribute in the main namespace.
	 */
	public String uri;
	
	public String element;
	
	/**
	 * Single optional properties child, which stays null until a customXmlPr child arrives.
	 */
	public CT_CustomXmlPr customXmlPr;

	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();

	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();

	/**
	 * Each child kind keeps its order only within its own list. A p followed by a tbl lands in two
	 * separate lists, so this record does not keep the interleaving of different kinds.
	 */
	public List<CT_P> p = new ArrayList<CT_P>();

	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();

	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	/**
	 * permEnd holds CT_Perm while permStart holds CT_PermStart, so the records in the two lists
	 * are of different types.
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	/**
	 * bookmarkEnd, the move range ends, and both comment range lists share the type
	 * CT_MarkupRange. The list a record sits in is the only thing that tells which kind of marker
	 * it came from.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * Start markers are kept apart from their end markers in the matching customXml...RangeEnd
	 * lists, so this record holds no link between a start and its end.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange, so, as with the range lists, only
	 * the list distinguishes one kind of change from another.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
		String value = null;
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (value != null) {
			this.uri = new String(value);
		}
		// Unlike uri, element has no null guard here, so the start tag must carry it. If it is
		// missing, the String copy raises a NullPointerException.
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
		this.element = new String(value);
	}

	/**
	 * Dispatch uses the local name alone with case-sensitive equals, so the child's namespace
	 * plays no part, and a name such as "P" falls through to the exception. Example: children p,
	 * p, tbl give p.size() == 2 and tbl.size() == 1. Each call returns the very object it just
	 * stored, so anything later filled into that returned record is visible through this one.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		
		if ("customXmlPr".equals(localName)) {
			// A second customXmlPr child replaces the first, which is then no longer reachable
			// from this record. The lists below append instead.
			this.customXmlPr = new CT_CustomXmlPr();
			return this.customXmlPr;
		} else if ("customXml".equals(localName)) {
			CT_CustomXmlBlock block = new CT_CustomXmlBlock();
			this.customXml.add(block);
			return block;
		} else if ("sdt".equals(localName)) {
			// At block level, sdt creates a CT_SdtBlock.
			CT_SdtBlock sdtBlock = new CT_SdtBlock();
			this.sdt.add(sdtBlock);
			return sdtBlock;
		} else if ("p".equals(localName)) {
			CT_P paragraph = new CT_P();
			this.p.add(paragraph);
			return paragraph;
		} else if ("tbl".equals(localName)) {
			CT_Tbl table = new CT_Tbl();
			this.tbl.add(table);
			return table;
		} else if ("proofErr".equals(localName)) {
			CT_ProofErr err = new CT_ProofErr();
			this.proofErr.add(err);
			return err;
		} else if ("permStart".equals(localName)) {
			CT_PermStart start = new CT_PermStart();
			this.permStart.add(start);
			return start;
		} else if ("permEnd".equals(localName)) {
			CT_Perm perm = new CT_Perm();
			this.permEnd.add(perm);
			return perm;
		} else if ("bookmarkStart".equals(localName)) {
			CT_Bookmark bookmark = new CT_Bookmark();
			this.bookmarkStart.add(bookmark);
			return bookmark;
		} else if ("bookmarkEnd".equals(localName)) {
			CT_MarkupRange range = new CT_MarkupRange();
			this.bookmarkEnd.add(range);
			return range;
		} else if ("moveFromRangeStart".equals(localName)) {
			CT_MoveBookmark bookmark = new CT_MoveBookmark();
			this.moveFromRangeStart.add(bookmark);
			return bookmark;
		} else if ("moveFromRangeEnd".equals(localName)) {
			CT_MarkupRange range = new CT_MarkupRange();
			this.moveFromRangeEnd.add(range);
			return range;
		} else if ("moveToRangeStart".equals(localName)) {
			CT_MoveBookmark bookmark = new CT_MoveBookmark();
			this.moveToRangeStart.add(bookmark);
			return bookmark;
		} else if ("moveToRangeEnd".equals(localName)) {
			CT_MarkupRange range = new CT_MarkupRange();
			this.moveToRangeEnd.add(range);
			return range;
		} else if ("commentRangeStart".equals(localName)) {
			CT_MarkupRange range = new CT_MarkupRange();
			this.commentRangeStart.add(range);
			return range;
		} else if ("commentRangeEnd".equals(localName)) {
			CT_MarkupRange range = new CT_MarkupRange();
			this.commentRangeEnd.add(range);
			return range;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			CT_TrackChange change = new CT_TrackChange();
			this.customXmlInsRangeStart.add(change);
			return change;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			CT_Markup markup = new CT_Markup();
			this.customXmlInsRangeEnd.add(markup);
			return markup;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			CT_TrackChange change = new CT_TrackChange();
			this.customXmlDelRangeStart.add(change);
			return change;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			CT_Markup markup = new CT_Markup();
			this.customXmlDelRangeEnd.add(markup);
			return markup;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			CT_TrackChange change = new CT_TrackChange();
			this.customXmlMoveFromRangeStart.add(change);
			return change;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			CT_Markup markup = new CT_Markup();
			this.customXmlMoveFromRangeEnd.add(markup);
			return markup;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			CT_TrackChange change = new CT_TrackChange();
			this.customXmlMoveToRangeStart.add(change);
			return change;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			CT_Markup markup = new CT_Markup();
			this.customXmlMoveToRangeEnd.add(markup);
			return markup;
		} else if ("ins".equals(localName)) {
			CT_RunTrackChange change = new CT_RunTrackChange();
			this.ins.add(change);
			return change;
		} else if ("del".equals(localName)) {
			CT_RunTrackChange change = new CT_RunTrackChange();
			this.del.add(change);
			return change;
		} else if ("moveFrom".equals(localName)) {
			CT_RunTrackChange change = new CT_RunTrackChange();
			this.moveFrom.add(change);
			return change;
		} else if ("moveTo".equals(localName)) {
			CT_RunTrackChange change = new CT_RunTrackChange();
			this.moveTo.add(change);
			return change;
		} else if ("oMathPara".equals(localName)) {
			CT_OMathPara para = new CT_OMathPara();
			this.oMathPara.add(para);
			return para;
		} else if ("oMath".equals(localName)) {
			CT_OMath math = new CT_OMath();
			this.oMath.add(math);
			return math;
		} else {
			// An unrecognised child raises a RuntimeException that includes its name rather than
			// being skipped. Supporting a new child kind needs both a field and a branch in this
			// chain.
			throw new RuntimeException("Element 'CT_CustomXmlBlock' sholdn't have child element '" + localName + "'!");
		}
	}
	
}
