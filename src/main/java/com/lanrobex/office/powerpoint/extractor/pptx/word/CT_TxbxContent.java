/*
 * Collects the children of a text box content element into typed lists, one list per child element
 * name. The constructor creates every list up front, so no list is ever null and an element with
 * no children leaves them all empty. setAttributes reads nothing, so records are added only
 * through getHandlerWithSetMember: for each known child name it creates a record, appends it to
 * the matching list and returns it for the caller to fill. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TxbxContent extends ElementRecord
{
	/**
	 * The lists are public and mutable, and each keeps its children in the order they arrive. The
	 * relative order across different lists is not recorded anywhere, for example whether a
	 * paragraph came before or after a table.
	 */
	public List<CT_CustomXmlBlock> customXml;
	public List<CT_SdtBlock> sdt;
	public List<CT_P> p;
	public List<CT_Tbl> tbl;
	public List<CT_ProofErr> proofErr;
	public List<CT_PermStart> permStart;
	/**
	 * permEnd holds CT_Perm records, not CT_PermStart, so end markers carry a different record
	 * type from the start markers in permStart.
	 */
	public List<CT_Perm> permEnd;
	public List<CT_Bookmark> bookmarkStart;
	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange records. Only the list a record sits in tells which element it came
	 * from.
	 */
	public List<CT_MarkupRange> bookmarkEnd;
	public List<CT_MoveBookmark> moveFromRangeStart;
	public List<CT_MarkupRange> moveFromRangeEnd;
	public List<CT_MoveBookmark> moveToRangeStart;
	public List<CT_MarkupRange> moveToRangeEnd;
	public List<CT_MarkupRange> commentRangeStart;
	public List<CT_MarkupRange> commentRangeEnd;
	public List<CT_TrackChange> customXmlInsRangeStart;
	public List<CT_Markup> customXmlInsRangeEnd;
	public List<CT_TrackChange> customXmlDelRangeStart;
	public List<CT_Markup> customXmlDelRangeEnd;
	public List<CT_TrackChange> customXmlMoveFromRangeStart;
	public List<CT_Markup> customXmlMoveFromRangeEnd;
	public List<CT_TrackChange> customXmlMoveToRangeStart;
	public List<CT_Markup> customXmlMoveToRangeEnd;
	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange records; as with the range lists,
	 * only the list name tells them apart.
	 */
	public List<CT_RunTrackChange> ins;
	public List<CT_RunTrackChange> del;
	public List<CT_RunTrackChange> moveFrom;
	public List<CT_RunTrackChange> moveTo;
	public List<CT_OMathPara> oMathPara;
	public List<CT_OMath> oMath;
	public List<CT_AltChunk> altChunk;

	/**
	 * Every list must exist before getHandlerWithSetMember runs, because each branch adds to its
	 * list without a null check. Removing an initialization here makes the first matching child
	 * throw NullPointerException.
	 */
	public CT_TxbxContent()
	{
		customXml = new ArrayList<CT_CustomXmlBlock>();
		sdt = new ArrayList<CT_SdtBlock>();
		p = new ArrayList<CT_P>();
		tbl = new ArrayList<CT_Tbl>();
		proofErr = new ArrayList<CT_ProofErr>();
		permStart = new ArrayList<CT_PermStart>();
		permEnd = new ArrayList<CT_Perm>();
		bookmarkStart = new ArrayList<CT_Bookmark>();
		bookmarkEnd = new ArrayList<CT_MarkupRange>();
		moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
		moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
		moveToRangeStart = new ArrayList<CT_MoveBookmark>();
		moveToRangeEnd = new ArrayList<CT_MarkupRange>();
		commentRangeStart = new ArrayList<CT_MarkupRange>();
		commentRangeEnd = new ArrayList<CT_MarkupRange>();
		customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
		customXmlInsRangeEnd = new ArrayList<CT_Markup>();
		customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
		customXmlDelRangeEnd = new ArrayList<CT_Markup>();
		customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
		customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
		customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
		customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
		ins = new ArrayList<CT_RunTrackChange>();
		del = new ArrayList<CT_RunTrackChange>();
		moveFrom = new ArrayList<CT_RunTrackChange>();
		moveTo = new ArrayList<CT_RunTrackChange>();
		oMathPara = new ArrayList<CT_OMathPara>();
		oMath = new ArrayList<CT_OMath>();
		altChunk = new ArrayList<CT_AltChunk>();
	}

	/**
	 * The element's own attributes are ignored; attr is never read.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
	}

	/**
	 * uri is compared against bare local names such as "p" or "tbl", case-sensitively. Each call
	 * adds exactly one new record, so two p children give p.size() == 2 in arrival order. The
	 * returned record is the same object stored in the list, so filling it in also fills the tree.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String uri) 
	{
		if("customXml".equals(uri))
		{
			CT_CustomXmlBlock block = new CT_CustomXmlBlock();
			customXml.add(block);
			return block;
		}
		else if("sdt".equals(uri))
		{
			CT_SdtBlock block = new CT_SdtBlock();
			sdt.add(block);
			return block;
		}
		else if("p".equals(uri))
		{
			CT_P paragraph = new CT_P();
			p.add(paragraph);
			return paragraph;
		}
		else if("tbl".equals(uri))
		{
			CT_Tbl table = new CT_Tbl();
			tbl.add(table);
			return table;
		}
		else if("proofErr".equals(uri))
		{
			CT_ProofErr err = new CT_ProofErr();
			proofErr.add(err);
			return err;
		}
		else if("permStart".equals(uri))
		{
			CT_PermStart start = new CT_PermStart();
			permStart.add(start);
			return start;
		}
		else if("permEnd".equals(uri))
		{
			CT_Perm perm = new CT_Perm();
			permEnd.add(perm);
			return perm;
		}
		else if("bookmarkStart".equals(uri))
		{
			CT_Bookmark bookmark = new CT_Bookmark();
			bookmarkStart.add(bookmark);
			return bookmark;
		}
		else if("bookmarkEnd".equals(uri))
		{
			CT_MarkupRange range = new CT_MarkupRange();
			bookmarkEnd.add(range);
			return range;
		}
		else if("moveFromRangeStart".equals(uri))
		{
			CT_MoveBookmark bookmark = new CT_MoveBookmark();
			moveFromRangeStart.add(bookmark);
			return bookmark;
		}
		else if("moveFromRangeEnd".equals(uri))
		{
			CT_MarkupRange range = new CT_MarkupRange();
			moveFromRangeEnd.add(range);
			return range;
		}
		else if("moveToRangeStart".equals(uri))
		{
			CT_MoveBookmark bookmark = new CT_MoveBookmark();
			moveToRangeStart.add(bookmark);
			return bookmark;
		}
		else if("moveToRangeEnd".equals(uri))
		{
			CT_MarkupRange range = new CT_MarkupRange();
			moveToRangeEnd.add(range);
			return range;
		}
		else if("commentRangeStart".equals(uri))
		{
			CT_MarkupRange range = new CT_MarkupRange();
			commentRangeStart.add(range);
			return range;
		}
		else if("commentRangeEnd".equals(uri))
		{
			CT_MarkupRange range = new CT_MarkupRange();
			commentRangeEnd.add(range);
			return range;
		}
		else if("customXmlInsRangeStart".equals(uri))
		{
			CT_TrackChange change = new CT_TrackChange();
			customXmlInsRangeStart.add(change);
			return change;
		}
		else if("customXmlInsRangeEnd".equals(uri))
		{
			CT_Markup markup = new CT_Markup();
			customXmlInsRangeEnd.add(markup);
			return markup;
		}
		else if("customXmlDelRangeStart".equals(uri))
		{
			CT_TrackChange change = new CT_TrackChange();
			customXmlDelRangeStart.add(change);
			return change;
		}
		else if("customXmlDelRangeEnd".equals(uri))
		{
			CT_Markup markup = new CT_Markup();
			customXmlDelRangeEnd.add(markup);
			return markup;
		}
		else if("customXmlMoveFromRangeStart".equals(uri))
		{
			CT_TrackChange change = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(change);
			return change;
		}
		else if("customXmlMoveFromRangeEnd".equals(uri))
		{
			CT_Markup markup = new CT_Markup();
			customXmlMoveFromRangeEnd.add(markup);
			return markup;
		}
		else if("customXmlMoveToRangeStart".equals(uri))
		{
			CT_TrackChange change = new CT_TrackChange();
			customXmlMoveToRangeStart.add(change);
			return change;
		}
		else if("customXmlMoveToRangeEnd".equals(uri))
		{
			CT_Markup markup = new CT_Markup();
			customXmlMoveToRangeEnd.add(markup);
			return markup;
		}
		else if("ins".equals(uri))
		{
			CT_RunTrackChange change = new CT_RunTrackChange();
			ins.add(change);
			return change;
		}
		else if("del".equals(uri))
		{
			CT_RunTrackChange change = new CT_RunTrackChange();
			del.add(change);
			return change;
		}
		else if("moveFrom".equals(uri))
		{
			CT_RunTrackChange change = new CT_RunTrackChange();
			moveFrom.add(change);
			return change;
		}
		else if("moveTo".equals(uri))
		{
			CT_RunTrackChange change = new CT_RunTrackChange();
			moveTo.add(change);
			return change;
		}
		else if("oMathPara".equals(uri))
		{
			// oMathPara and oMath records come from the math package rather than this one, but
			// they are collected the same way as the word records.
			CT_OMathPara para = new CT_OMathPara();
			oMathPara.add(para);
			return para;
		}
		else if("oMath".equals(uri))
		{
			CT_OMath math = new CT_OMath();
			oMath.add(math);
			return math;
		}
		else if("altChunk".equals(uri))
		{
			CT_AltChunk chunk = new CT_AltChunk();
			altChunk.add(chunk);
			return chunk;
		}
		// An unknown child stops the parse with an unchecked RuntimeException rather than being
		// skipped. To accept another child element, add a branch above plus a list with its
		// initialization in the constructor.
		throw new RuntimeException("Element 'CT_TxbxContent' sholdn't have child element '" + uri + "'!");
	}
}
