/*
 * Holds the parsed form of a custom XML element that wraps table cells. setAttributes takes uri
 * and element from the start tag, and getHandlerWithSetMember turns each child element into a new
 * record that it stores under that child's name and returns. Its content children are table cells
 * (tc), cell-level structured document tags (CT_SdtCell), and nested CT_CustomXmlCell records, so
 * this wrapper never holds paragraphs or tables directly. Optional single parts stay null when
 * absent, and every list starts empty, so code reading the result can iterate each list without a
 * null check.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomXmlCell extends ElementRecord {

	/**
	 * Null when absent; nothing here requires it.
	 */
	public String uri;
	
	public String element;
	
	/**
	 * If more than one customXmlPr child appears, the last one replaces the earlier ones rather
	 * than accumulating.
	 */
	public CT_CustomXmlPr customXmlPr;

	public List<CT_CustomXmlCell> customXml = new ArrayList<CT_CustomXmlCell>();

	public List<CT_SdtCell> sdt = new ArrayList<CT_SdtCell>();

	/**
	 * Cells are kept in the order given. A tc, bookmarkStart, tc sequence yields tc.size() == 2
	 * and one bookmarkStart entry, and the bookmark's position between the two cells is not
	 * recorded.
	 */
	public List<CT_Tc> tc = new ArrayList<CT_Tc>();

	/**
	 * The lists from proofErr down to oMath use the same element types as the matching lists in
	 * CT_CustomXmlBlock.
	 */
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * commentRangeStart and commentRangeEnd both hold CT_MarkupRange, so only the list marks a
	 * record as a start or an end.
	 */
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * The customXml insert, delete and move ranges store start markers as CT_TrackChange and end
	 * markers as CT_Markup. They sit in separate lists, with no link between a start and its end.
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
	 * ins, del, moveFrom and moveTo share CT_RunTrackChange; only the list tells which kind of
	 * change a record is.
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
		// element has no null guard, so a start tag that lacks it throws a NullPointerException
		// from the String copy. The attribute is therefore effectively required.
		value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
		this.element = new String(value);
	}

	/**
	 * Matching is on the local name with case-sensitive equals, and the child's namespace is
	 * ignored. Each branch stores and returns the same new object, so whatever is later filled
	 * into the returned record is visible through this one.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		
		if ("customXmlPr".equals(localName)) {
			this.customXmlPr = new CT_CustomXmlPr();
			return this.customXmlPr;
		} else if ("tc".equals(localName)) {
			CT_Tc cell = new CT_Tc();
			this.tc.add(cell);
			return cell;
		} else if ("customXml".equals(localName)) {
			CT_CustomXmlCell cell = new CT_CustomXmlCell();
			this.customXml.add(cell);
			return cell;
		} else if ("sdt".equals(localName)) {
			// At this level, sdt creates a CT_SdtCell, not the block-level CT_SdtBlock.
			CT_SdtCell cell = new CT_SdtCell();
			this.sdt.add(cell);
			return cell;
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
			// Any other name throws a RuntimeException that includes it, so this record never
			// quietly ignores an unexpected child.
			throw new RuntimeException("Element 'CT_CustomXmlCell' sholdn't have child element '" + localName + "'!");
		}
	}
	
}
