/*
 * Gathers what may sit inside a block-level structured document tag: paragraphs, tables, nested
 * tags, custom XML blocks, range and permission markers, tracked-change wrappers and math. The
 * parser asks for a handler by child name, and the matching branch creates a record, appends it to
 * that name's list and returns it to be filled. Order is kept within each list but not across
 * lists. A nested sdt holds another content block, so the structure can recurse.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtContentBlock extends ElementRecord
{
	//fields
	public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();
	public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();
	/**
	 * For children p, tbl, p the p list holds both paragraphs and tbl holds one table; that the
	 * table came between them cannot be recovered.
	 */
	public List<CT_P> p = new ArrayList<CT_P>();
	public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	/**
	 * Permission end markers use CT_Perm while starts use CT_PermStart, so the two lists hold
	 * different types.
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * bookmarkEnd, the move range ends and both comment range markers share CT_MarkupRange, so
	 * only the list a record sits in tells which element it came from.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * The custom XML tracked ranges pair a CT_TrackChange start list with a CT_Markup end list;
	 * starts and ends are stored apart and are not matched to each other here.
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
	 * ins, del, moveFrom and moveTo all use CT_RunTrackChange; the list alone says which kind of
	 * change each wrapper is.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	/**
	 * No attributes are read, so any on this element are ignored.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
	}
	
	/**
	 * Resolves a child element name to a new record in its list; the caller receives that same
	 * instance, so whatever it fills in is visible through the list.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		if("customXml".equals(name)){
			// Every branch follows the same steps of create, append, return; a repeated name adds
			// another entry rather than replacing one.
			CT_CustomXmlBlock child = new CT_CustomXmlBlock();
			customXml.add(child);
			return child;
		}else if("sdt".equals(name)){
			// A nested tag gets a CT_SdtBlock whose own content is again a CT_SdtContentBlock.
			CT_SdtBlock child = new CT_SdtBlock();
			sdt.add(child);
			return child;
		}else if("p".equals(name)){
			CT_P child = new CT_P();
			p.add(child);
			return child;
		}else if("tbl".equals(name)){
			CT_Tbl child = new CT_Tbl();
			tbl.add(child);
			return child;
		}else if("proofErr".equals(name)){
			CT_ProofErr child = new CT_ProofErr();
			proofErr.add(child);
			return child;
		}else if("permStart".equals(name)){
			CT_PermStart child = new CT_PermStart();
			permStart.add(child);
			return child;
		}else if("permEnd".equals(name)){
			CT_Perm child = new CT_Perm();
			permEnd.add(child);
			return child;
		}else if("bookmarkStart".equals(name)){
			CT_Bookmark child = new CT_Bookmark();
			bookmarkStart.add(child);
			return child;
		}else if("bookmarkEnd".equals(name)){
			CT_MarkupRange child = new CT_MarkupRange();
			bookmarkEnd.add(child);
			return child;
		}else if("moveFromRangeStart".equals(name)){
			CT_MoveBookmark child = new CT_MoveBookmark();
			moveFromRangeStart.add(child);
			return child;
		}else if("moveFromRangeEnd".equals(name)){
			CT_MarkupRange child = new CT_MarkupRange();
			moveFromRangeEnd.add(child);
			return child;
		}else if("moveToRangeStart".equals(name)){
			CT_MoveBookmark child = new CT_MoveBookmark();
			moveToRangeStart.add(child);
			return child;
		}else if("moveToRangeEnd".equals(name)){
			CT_MarkupRange child = new CT_MarkupRange();
			moveToRangeEnd.add(child);
			return child;
		}else if("commentRangeStart".equals(name)){
			CT_MarkupRange child = new CT_MarkupRange();
			commentRangeStart.add(child);
			return child;
		}else if("commentRangeEnd".equals(name)){
			CT_MarkupRange child = new CT_MarkupRange();
			commentRangeEnd.add(child);
			return child;
		}else if("customXmlInsRangeStart".equals(name)){
			CT_TrackChange child = new CT_TrackChange();
			customXmlInsRangeStart.add(child);
			return child;
		}else if("customXmlInsRangeEnd".equals(name)){
			CT_Markup child = new CT_Markup();
			customXmlInsRangeEnd.add(child);
			return child;
		}else if("customXmlDelRangeStart".equals(name)){
			CT_TrackChange child = new CT_TrackChange();
			customXmlDelRangeStart.add(child);
			return child;
		}else if("customXmlDelRangeEnd".equals(name)){
			CT_Markup child = new CT_Markup();
			customXmlDelRangeEnd.add(child);
			return child;
		}else if("customXmlMoveFromRangeStart".equals(name)){
			CT_TrackChange child = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(child);
			return child;
		}else if("customXmlMoveFromRangeEnd".equals(name)){
			CT_Markup child = new CT_Markup();
			customXmlMoveFromRangeEnd.add(child);
			return child;
		}else if("customXmlMoveToRangeStart".equals(name)){
			CT_TrackChange child = new CT_TrackChange();
			customXmlMoveToRangeStart.add(child);
			return child;
		}else if("customXmlMoveToRangeEnd".equals(name)){
			CT_Markup child = new CT_Markup();
			customXmlMoveToRangeEnd.add(child);
			return child;
		}else if("ins".equals(name)){
			CT_RunTrackChange child = new CT_RunTrackChange();
			ins.add(child);
			return child;
		}else if("del".equals(name)){
			CT_RunTrackChange child = new CT_RunTrackChange();
			del.add(child);
			return child;
		}else if("moveFrom".equals(name)){
			CT_RunTrackChange child = new CT_RunTrackChange();
			moveFrom.add(child);
			return child;
		}else if("moveTo".equals(name)){
			CT_RunTrackChange child = new CT_RunTrackChange();
			moveTo.add(child);
			return child;
		}else if("oMathPara".equals(name)){
			CT_OMathPara child = new CT_OMathPara();
			oMathPara.add(child);
			return child;
		}else if("oMath".equals(name)){
			CT_OMath child = new CT_OMath();
			oMath.add(child);
			return child;
		}
		// Matching is exact and case-sensitive: a name with a prefix such as w:p, an unknown name
		// or null falls through to this unchecked exception, which names the offending element.
		throw new RuntimeException("Element 'CT_SdtContentBlock' sholdn't have child element '"+name+"'!");
	}
}
