/*
 * Gathers what may sit inside a structured document tag placed among table cells: cells, nested
 * cell-level tags, custom XML cells, range and permission markers, tracked-change wrappers and
 * math. In place of paragraph and table lists there is a tc list. Each child name maps to one
 * list, and lookup creates the record, appends it and hands it back to be filled. Order is kept
 * within a list but not across lists.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtContentCell extends ElementRecord
{
	//fields
	public List<CT_Tc> tc = new ArrayList<CT_Tc>();
	public List<CT_CustomXmlCell> customXml = new ArrayList<CT_CustomXmlCell>();
	/**
	 * A nested sdt here is a CT_SdtCell, whose content is again a CT_SdtContentCell, so cell-level
	 * tags can nest.
	 */
	public List<CT_SdtCell> sdt = new ArrayList<CT_SdtCell>();
	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
	/**
	 * permEnd records are CT_Perm while permStart records are CT_PermStart.
	 */
	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
	/**
	 * Several end and comment markers share CT_MarkupRange; keeping them in separate lists is what
	 * keeps their kinds apart.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
	/**
	 * The start and end lists of each custom XML range are filled independently; nothing here
	 * pairs a start with its end.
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
	 * All four change wrappers share CT_RunTrackChange, so the list is the only record of the
	 * change kind.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	
	/**
	 * No attributes are read for this element.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
		
	}
	
	/**
	 * Returns the newly created child after it is already in its list, so the caller fills the
	 * same instance the list holds; a repeated name adds another entry rather than replacing one.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		if("tc".equals(name)){
			// Cells are appended in arrival order, so tc.get(0) is the first cell inside this tag.
			CT_Tc child = new CT_Tc();
			tc.add(child);
			return child;
		}else if("customXml".equals(name)){
			CT_CustomXmlCell child = new CT_CustomXmlCell();
			customXml.add(child);
			return child;
		}else if("sdt".equals(name)){
			CT_SdtCell child = new CT_SdtCell();
			sdt.add(child);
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
			// Math records come from the math package types, as in the block-level content.
			CT_OMathPara child = new CT_OMathPara();
			oMathPara.add(child);
			return child;
		}else if("oMath".equals(name)){
			CT_OMath child = new CT_OMath();
			oMath.add(child);
			return child;
		}
		// The comparison is exact and case-sensitive, so a prefixed, unknown or null name reaches
		// this exception; a new child kind needs both a field and a branch above.
		throw new RuntimeException("Element 'CT_SdtContentCell' sholdn't have child element '"+name+"'!");
	}
}
