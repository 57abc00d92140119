/*
 * Builds the record for one table from SAX callbacks. The table takes no attributes, and
 * getHandlerWithSetMember runs once per child element. The table properties and grid are each
 * stored in a single field. Every other child kind, including rows, markup range starts and ends,
 * track changes and math, is appended to its own list. Returning the freshly attached record lets
 * the caller fill the object already linked into this table. Because each kind has its own list,
 * the interleaving of different kinds, such as a bookmarkStart between two rows, is not recorded.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Tbl extends ElementRecord
{

	/**
	 * Every list starts empty rather than null, so code reading a table that has no children of
	 * some kind finds an empty list.
	 */
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both comment range lists all hold
	 * CT_MarkupRange, so the list an object sits in is the only mark of which element it came
	 * from.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * The customXml range starts use CT_TrackChange and the ends use CT_Markup. A start and its
	 * end are kept in separate lists and are not linked to each other here.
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
	 * tblPr and tblGrid are single fields: each is null until seen and replaced if repeated.
	 */
	public CT_TblPr tblPr;
	public CT_TblGrid tblGrid;
	/**
	 * customXml and sdt children land in separate lists, not in tr, so tr holds only direct tr
	 * children.
	 */
	public List<CT_Row> tr = new ArrayList<CT_Row>();
	public List<CT_CustomXmlRow> customXml = new ArrayList<CT_CustomXmlRow>();
	public List<CT_SdtRow> sdt = new ArrayList<CT_SdtRow>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	/**
	 * ins, del, moveFrom and moveTo share CT_RunTrackChange and differ only by the list that holds
	 * them.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	/**
	 * The math children use record types from the math package.
	 */
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		// Names are compared exactly, so nodeName must be the bare local name. The branches are
		// tried in order and the first match wins.
		if ("bookmarkStart".equals(nodeName))
		{
			CT_Bookmark newBookmarkStart = new CT_Bookmark();
			bookmarkStart.add(newBookmarkStart);
			return newBookmarkStart;
		}
		else	if ("bookmarkEnd".equals(nodeName))
		{
			CT_MarkupRange newBookmarkEnd = new CT_MarkupRange();
			bookmarkEnd.add(newBookmarkEnd);
			return newBookmarkEnd;
		}
		else	if ("moveFromRangeStart".equals(nodeName))
		{
			CT_MoveBookmark newMoveFromRangeStart = new CT_MoveBookmark();
			moveFromRangeStart.add(newMoveFromRangeStart);
			return newMoveFromRangeStart;
		}
		else	if ("moveFromRangeEnd".equals(nodeName))
		{
			CT_MarkupRange newMoveFromRangeEnd = new CT_MarkupRange();
			moveFromRangeEnd.add(newMoveFromRangeEnd);
			return newMoveFromRangeEnd;
		}
		else	if ("moveToRangeStart".equals(nodeName))
		{
			CT_MoveBookmark newMoveToRangeStart = new CT_MoveBookmark();
			moveToRangeStart.add(newMoveToRangeStart);
			return newMoveToRangeStart;
		}
		else	if ("moveToRangeEnd".equals(nodeName))
		{
			CT_MarkupRange newMoveToRangeEnd = new CT_MarkupRange();
			moveToRangeEnd.add(newMoveToRangeEnd);
			return newMoveToRangeEnd;
		}
		else	if ("commentRangeStart".equals(nodeName))
		{
			CT_MarkupRange newCommentRangeStart = new CT_MarkupRange();
			commentRangeStart.add(newCommentRangeStart);
			return newCommentRangeStart;
		}
		else	if ("commentRangeEnd".equals(nodeName))
		{
			CT_MarkupRange newCommentRangeEnd = new CT_MarkupRange();
			commentRangeEnd.add(newCommentRangeEnd);
			return newCommentRangeEnd;
		}
		else	if ("customXmlInsRangeStart".equals(nodeName))
		{
			CT_TrackChange newCustomXmlInsRangeStart = new CT_TrackChange();
			customXmlInsRangeStart.add(newCustomXmlInsRangeStart);
			return newCustomXmlInsRangeStart;
		}
		else	if ("customXmlInsRangeEnd".equals(nodeName))
		{
			CT_Markup newCustomXmlInsRangeEnd = new CT_Markup();
			customXmlInsRangeEnd.add(newCustomXmlInsRangeEnd);
			return newCustomXmlInsRangeEnd;
		}
		else	if ("customXmlDelRangeStart".equals(nodeName))
		{
			CT_TrackChange newCustomXmlDelRangeStart = new CT_TrackChange();
			customXmlDelRangeStart.add(newCustomXmlDelRangeStart);
			return newCustomXmlDelRangeStart;
		}
		else	if ("customXmlDelRangeEnd".equals(nodeName))
		{
			CT_Markup newCustomXmlDelRangeEnd = new CT_Markup();
			customXmlDelRangeEnd.add(newCustomXmlDelRangeEnd);
			return newCustomXmlDelRangeEnd;
		}
		else	if ("customXmlMoveFromRangeStart".equals(nodeName))
		{
			CT_TrackChange newCustomXmlMoveFromRangeStart = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(newCustomXmlMoveFromRangeStart);
			return newCustomXmlMoveFromRangeStart;
		}
		else	if ("customXmlMoveFromRangeEnd".equals(nodeName))
		{
			CT_Markup newCustomXmlMoveFromRangeEnd = new CT_Markup();
			customXmlMoveFromRangeEnd.add(newCustomXmlMoveFromRangeEnd);
			return newCustomXmlMoveFromRangeEnd;
		}
		else	if ("customXmlMoveToRangeStart".equals(nodeName))
		{
			CT_TrackChange newCustomXmlMoveToRangeStart = new CT_TrackChange();
			customXmlMoveToRangeStart.add(newCustomXmlMoveToRangeStart);
			return newCustomXmlMoveToRangeStart;
		}
		else	if ("customXmlMoveToRangeEnd".equals(nodeName))
		{
			CT_Markup newCustomXmlMoveToRangeEnd = new CT_Markup();
			customXmlMoveToRangeEnd.add(newCustomXmlMoveToRangeEnd);
			return newCustomXmlMoveToRangeEnd;
		}
		else	if ("tblPr".equals(nodeName))
		{
			// A second tblPr child replaces the first, whose record is then no longer reachable
			// from this table.
			this.tblPr = new CT_TblPr();
			return this.tblPr;
		}
		else	if ("tblGrid".equals(nodeName))
		{
			this.tblGrid = new CT_TblGrid();
			return this.tblGrid;
		}
		else	if ("tr".equals(nodeName))
		{
			// Each tr child adds a row: three tr children give a list of size three, with the
			// first row at index 0.
			CT_Row newTr = new CT_Row();
			tr.add(newTr);
			return newTr;
		}
		else	if ("customXml".equals(nodeName))
		{
			CT_CustomXmlRow newCustomXml = new CT_CustomXmlRow();
			customXml.add(newCustomXml);
			return newCustomXml;
		}
		else	if ("sdt".equals(nodeName))
		{
			CT_SdtRow newSdt = new CT_SdtRow();
			sdt.add(newSdt);
			return newSdt;
		}
		else	if ("proofErr".equals(nodeName))
		{
			CT_ProofErr newProofErr = new CT_ProofErr();
			proofErr.add(newProofErr);
			return newProofErr;
		}
		else	if ("permStart".equals(nodeName))
		{
			CT_PermStart newPermStart = new CT_PermStart();
			permStart.add(newPermStart);
			return newPermStart;
		}
		else	if ("permEnd".equals(nodeName))
		{
			// permEnd uses CT_Perm while permStart uses CT_PermStart, so start and end records
			// have different types.
			CT_Perm newPermEnd = new CT_Perm();
			permEnd.add(newPermEnd);
			return newPermEnd;
		}
		else	if ("ins".equals(nodeName))
		{
			CT_RunTrackChange newIns = new CT_RunTrackChange();
			ins.add(newIns);
			return newIns;
		}
		else	if ("del".equals(nodeName))
		{
			CT_RunTrackChange newDel = new CT_RunTrackChange();
			del.add(newDel);
			return newDel;
		}
		else	if ("moveFrom".equals(nodeName))
		{
			CT_RunTrackChange newMoveFrom = new CT_RunTrackChange();
			moveFrom.add(newMoveFrom);
			return newMoveFrom;
		}
		else	if ("moveTo".equals(nodeName))
		{
			CT_RunTrackChange newMoveTo = new CT_RunTrackChange();
			moveTo.add(newMoveTo);
			return newMoveTo;
		}
		else	if ("oMathPara".equals(nodeName))
		{
			CT_OMathPara newOMathPara = new CT_OMathPara();
			oMathPara.add(newOMathPara);
			return newOMathPara;
		}
		else	if ("oMath".equals(nodeName))
		{
			CT_OMath newOMath = new CT_OMath();
			oMath.add(newOMath);
			return newOMath;
		}
		// This is reached when no branch matches, for example an unexpected or prefixed name such
		// as "w:tr"; the RuntimeException propagates to the caller.
		throw new RuntimeException("Element 'CT_Tbl' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
