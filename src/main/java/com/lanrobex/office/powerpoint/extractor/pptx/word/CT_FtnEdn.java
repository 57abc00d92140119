/*
 * Holds the content of one footnote or endnote, and reads its type and id attributes from the
 * WordprocessingML main namespace. getHandlerWithSetMember matches the child's local name, creates
 * the record, appends it to that kind's own list and returns it; unknown names throw. Children
 * covered include p, tbl, sdt, customXml, bookmark and range markers, tracked changes, oMath and
 * altChunk. Because each kind has its own list, the interleaving of different kinds, such as a
 * table between two paragraphs, is not kept.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element specifies the contents of a single footnote or endnote in the document
 */
public class CT_FtnEdn extends ElementRecord {

	/**
	 * All lists start empty and are never reassigned, so a child kind that never appears shows up
	 * as an empty list rather than null.
	 */
	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();
	
	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();
	
	/**
	 * Order within one list follows arrival order. A footnote with p, tbl, p ends with two records
	 * in p and one in tbl, and nothing records that the table sat between them.
	 */
	public List<CT_P> p = new ArrayList<CT_P>();
	
	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();
	
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	
	/**
	 * CT_MarkupRange backs several end and comment lists, so the list a record sits in, not its
	 * type, tells which marker it was.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	
	/**
	 * The custom XML range markers pair a CT_TrackChange start list with a CT_Markup end list;
	 * starts and ends are collected separately and are not matched to each other here.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
	
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
	
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	
	/**
	 * These two lists hold records from the math package, the only children here whose types come
	 * from outside this package.
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	
	public List<CT_AltChunk> altChunk = new ArrayList<CT_AltChunk>();

	public String type;
	public BigInteger id;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
		String strType = null;
		// Only an attribute qualified with the main namespace is found; an unqualified type leaves
		// the field null.
		strType = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		if (strType != null) {
			type = new String(strType);
		}
		
		String strId = null;
		strId = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
		// Unlike type, id has no presence check. A missing id reaches Long.parseLong(null) and
		// throws NumberFormatException, as does a non-integer or out-of-range value; '-1' parses
		// to -1.
		id = BigInteger.valueOf(Long.parseLong(strId));
		
	}

	/**
	 * The tests are exact, case-sensitive equals checks, and the first match returns; the names
	 * are all distinct, so their order does not change which list receives a record.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String ns) {
		if ("customXml".equals(ns)) {
			CT_CustomXmlBlock m = new CT_CustomXmlBlock();
			customXml.add(m);
			return m;
		}
		if ("sdt".equals(ns)) {
			CT_SdtBlock m = new CT_SdtBlock();
			sdt.add(m);
			return m;
		}
		if ("p".equals(ns)) {
			CT_P m = new CT_P();
			p.add(m);
			return m;
		}
		if ("tbl".equals(ns)) {
			CT_Tbl m = new CT_Tbl();
			tbl.add(m);
			return m;
		}
		if ("proofErr".equals(ns)) {
			CT_ProofErr m = new CT_ProofErr();
			proofErr.add(m);
			return m;
		}
		if ("permStart".equals(ns)) {
			CT_PermStart m = new CT_PermStart();
			permStart.add(m);
			return m;
		}
		// permEnd uses CT_Perm rather than CT_PermStart, so start and end permission markers are
		// distinct record types.
		if ("permEnd".equals(ns)) {
			CT_Perm m = new CT_Perm();
			permEnd.add(m);
			return m;
		}
		if ("bookmarkStart".equals(ns)) {
			CT_Bookmark m = new CT_Bookmark();
			bookmarkStart.add(m);
			return m;
		}
		if ("bookmarkEnd".equals(ns)) {
			CT_MarkupRange m = new CT_MarkupRange();
			bookmarkEnd.add(m);
			return m;
		}
		if ("moveFromRangeStart".equals(ns)) {
			CT_MoveBookmark m = new CT_MoveBookmark();
			moveFromRangeStart.add(m);
			return m;
		}
		if ("moveFromRangeEnd".equals(ns)) {
			CT_MarkupRange m = new CT_MarkupRange();
			moveFromRangeEnd.add(m);
			return m;
		}
		if ("moveToRangeStart".equals(ns)) {
			CT_MoveBookmark m = new CT_MoveBookmark();
			moveToRangeStart.add(m);
			return m;
		}
		if ("moveToRangeEnd".equals(ns)) {
			CT_MarkupRange m = new CT_MarkupRange();
			moveToRangeEnd.add(m);
			return m;
		}
		if ("commentRangeStart".equals(ns)) {
			CT_MarkupRange m = new CT_MarkupRange();
			commentRangeStart.add(m);
			return m;
		}
		if ("commentRangeEnd".equals(ns)) {
			CT_MarkupRange m = new CT_MarkupRange();
			commentRangeEnd.add(m);
			return m;
		}
		if ("customXmlInsRangeStart".equals(ns)) {
			CT_TrackChange m = new CT_TrackChange();
			customXmlInsRangeStart.add(m);
			return m;
		}
		if ("customXmlInsRangeEnd".equals(ns)) {
			CT_Markup m = new CT_Markup();
			customXmlInsRangeEnd.add(m);
			return m;
		}
		if ("customXmlDelRangeStart".equals(ns)) {
			CT_TrackChange m = new CT_TrackChange();
			customXmlDelRangeStart.add(m);
			return m;
		}
		if ("customXmlDelRangeEnd".equals(ns)) {
			CT_Markup m = new CT_Markup();
			customXmlDelRangeEnd.add(m);
			return m;
		}
		if ("customXmlMoveFromRangeStart".equals(ns)) {
			CT_TrackChange m = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(m);
			return m;
		}
		if ("customXmlMoveFromRangeEnd".equals(ns)) {
			CT_Markup m = new CT_Markup();
			customXmlMoveFromRangeEnd.add(m);
			return m;
		}
		if ("customXmlMoveToRangeStart".equals(ns)) {
			CT_TrackChange m = new CT_TrackChange();
			customXmlMoveToRangeStart.add(m);
			return m;
		}
		if ("customXmlMoveToRangeEnd".equals(ns)) {
			CT_Markup m = new CT_Markup();
			customXmlMoveToRangeEnd.add(m);
			return m;
		}
		// ins, del, moveFrom and moveTo all create CT_RunTrackChange and differ only in which list
		// receives the record.
		if ("ins".equals(ns)) {
			CT_RunTrackChange m = new CT_RunTrackChange();
			ins.add(m);
			return m;
		}
		if ("del".equals(ns)) {
			CT_RunTrackChange m = new CT_RunTrackChange();
			del.add(m);
			return m;
		}
		if ("moveFrom".equals(ns)) {
			CT_RunTrackChange m = new CT_RunTrackChange();
			moveFrom.add(m);
			return m;
		}
		if ("moveTo".equals(ns)) {
			CT_RunTrackChange m = new CT_RunTrackChange();
			moveTo.add(m);
			return m;
		}
		if ("oMathPara".equals(ns)) {
			CT_OMathPara m = new CT_OMathPara();
			oMathPara.add(m);
			return m;
		}
		if ("oMath".equals(ns)) {
			CT_OMath m = new CT_OMath();
			oMath.add(m);
			return m;
		}
		if ("altChunk".equals(ns)) {
			CT_AltChunk m = new CT_AltChunk();
			altChunk.add(m);
			return m;
		}
		// A null or unlisted name, for example 'r', reaches this throw; records already appended
		// by earlier calls stay in their lists.
		throw new RuntimeException("Element 'CT_FtnEdn' sholdn't have child element '" + ns + "'!");
	}


}
