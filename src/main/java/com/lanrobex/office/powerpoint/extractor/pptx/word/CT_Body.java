/*
 * Models a document body as a container of child elements, with one list per child element name
 * plus a single sectPr record. getHandlerWithSetMember compares the child name against each
 * supported name in turn, creates the matching record, appends it to that name's list and returns
 * it so the caller can fill it. Lists keep document order within each name. Order across different
 * names is lost, because each name has its own list. The body has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Body extends ElementRecord {
	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();
	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();
	public List<CT_P> p = new ArrayList<CT_P>();
	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * Start and end markers go to separate lists with different record types, for example
	 * bookmarkStart holds CT_Bookmark while bookmarkEnd holds CT_MarkupRange, and nothing here
	 * links a start to its end.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * The four customXml range pairs follow the same split, with starts as CT_TrackChange and ends
	 * as CT_Markup.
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
	 * ins, del, moveFrom and moveTo all map to CT_RunTrackChange, so only the list a record lands
	 * in tells which kind of change it was.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	/**
	 * The math children come from the math package and are stored beside the other children with
	 * no ordering link to them.
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
	public List<CT_AltChunk> altChunk = new ArrayList<CT_AltChunk>();
	/**
	 * sectPr is single-valued: a later sectPr child replaces an earlier one, and the field stays
	 * null if the body has none.
	 */
	public CT_SectPr sectPr;

	/**
	 * No attributes are read, so any that are present are ignored.
	 */
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * Matches nodeName with String.equals, so matching is exact and case-sensitive, and a null
	 * nodeName matches nothing and reaches the throw below. Each call allocates a new record, so
	 * repeated children never share one.
	 */
	public ElementRecord getHandlerWithSetMember(String nodeName) {
		if ("customXml".equals(nodeName)) {
			CT_CustomXmlBlock record = new CT_CustomXmlBlock();
			customXml.add(record);
			return record;

		}

		if ("sdt".equals(nodeName)) {
			CT_SdtBlock record = new CT_SdtBlock();
			sdt.add(record);
			return record;

		}

		// Two p children with a tbl between them leave p with size 2 and tbl with size 1, and the
		// table's position between the two p records is not recorded.
		if ("p".equals(nodeName)) {
			CT_P record = new CT_P();
			p.add(record);
			return record;

		}
		if ("tbl".equals(nodeName)) {
			CT_Tbl record = new CT_Tbl();
			tbl.add(record);
			return record;

		}

		if ("proofErr".equals(nodeName)) {
			CT_ProofErr record = new CT_ProofErr();
			proofErr.add(record);
			return record;

		}

		if ("permStart".equals(nodeName)) {
			CT_PermStart record = new CT_PermStart();
			permStart.add(record);
			return record;

		}

		// permEnd uses CT_Perm rather than CT_PermStart, the type its start counterpart uses.
		if ("permEnd".equals(nodeName)) {
			CT_Perm record = new CT_Perm();
			permEnd.add(record);
			return record;

		}

		if ("bookmarkStart".equals(nodeName)) {
			CT_Bookmark record = new CT_Bookmark();
			bookmarkStart.add(record);
			return record;

		}

		if ("bookmarkEnd".equals(nodeName)) {
			CT_MarkupRange record = new CT_MarkupRange();
			bookmarkEnd.add(record);
			return record;

		}

		if ("moveFromRangeStart".equals(nodeName)) {
			CT_MoveBookmark record = new CT_MoveBookmark();
			moveFromRangeStart.add(record);
			return record;

		}

		if ("moveFromRangeEnd".equals(nodeName)) {
			CT_MarkupRange record = new CT_MarkupRange();
			moveFromRangeEnd.add(record);
			return record;

		}

		if ("moveToRangeStart".equals(nodeName)) {
			CT_MoveBookmark record = new CT_MoveBookmark();
			moveToRangeStart.add(record);
			return record;

		}

		if ("moveToRangeEnd".equals(nodeName)) {
			CT_MarkupRange record = new CT_MarkupRange();
			moveToRangeEnd.add(record);
			return record;

		}

		if ("commentRangeStart".equals(nodeName)) {
			CT_MarkupRange record = new CT_MarkupRange();
			commentRangeStart.add(record);
			return record;

		}

		if ("commentRangeEnd".equals(nodeName)) {
			CT_MarkupRange record = new CT_MarkupRange();
			commentRangeEnd.add(record);
			return record;

		}

		if ("customXmlInsRangeStart".equals(nodeName)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlInsRangeStart.add(record);
			return record;

		}

		if ("customXmlInsRangeEnd".equals(nodeName)) {
			CT_Markup record = new CT_Markup();
			customXmlInsRangeEnd.add(record);
			return record;

		}

		if ("customXmlDelRangeStart".equals(nodeName)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlDelRangeStart.add(record);
			return record;

		}

		if ("customXmlDelRangeEnd".equals(nodeName)) {
			CT_Markup record = new CT_Markup();
			customXmlDelRangeEnd.add(record);
			return record;

		}

		if ("customXmlMoveFromRangeStart".equals(nodeName)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(record);
			return record;

		}

		if ("customXmlMoveFromRangeEnd".equals(nodeName)) {
			CT_Markup record = new CT_Markup();
			customXmlMoveFromRangeEnd.add(record);
			return record;

		}

		if ("customXmlMoveToRangeStart".equals(nodeName)) {
			CT_TrackChange record = new CT_TrackChange();
			customXmlMoveToRangeStart.add(record);
			return record;

		}

		if ("customXmlMoveToRangeEnd".equals(nodeName)) {
			CT_Markup record = new CT_Markup();
			customXmlMoveToRangeEnd.add(record);
			return record;

		}

		if ("ins".equals(nodeName)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			ins.add(record);
			return record;

		}

		if ("del".equals(nodeName)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			del.add(record);
			return record;

		}

		if ("moveFrom".equals(nodeName)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			moveFrom.add(record);
			return record;

		}

		if ("moveTo".equals(nodeName)) {
			CT_RunTrackChange record = new CT_RunTrackChange();
			moveTo.add(record);
			return record;

		}

		if ("oMathPara".equals(nodeName)) {
			CT_OMathPara record = new CT_OMathPara();
			oMathPara.add(record);
			return record;

		}

		if ("oMath".equals(nodeName)) {
			CT_OMath record = new CT_OMath();
			oMath.add(record);
			return record;

		}

		if ("altChunk".equals(nodeName)) {
			CT_AltChunk record = new CT_AltChunk();
			altChunk.add(record);
			return record;

		}

		// The order of these checks does not change results, because each name matches at most one
		// branch.
		if ("sectPr".equals(nodeName)) {
			CT_SectPr record = new CT_SectPr();
			sectPr = record;
			return record;

		}

		// Any name not listed above throws an unchecked RuntimeException naming CT_Body and the
		// child, which the method signature does not declare.
		throw new RuntimeException(
				"Element 'CT_Body' sholdn't have child element '" + nodeName
						+ "'!");
	}
}
