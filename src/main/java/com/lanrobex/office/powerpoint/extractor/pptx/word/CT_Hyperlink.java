/*
 * Holds one parsed hyperlink element. setAttributes copies up to six optional attributes into
 * String fields. getHandlerWithSetMember turns a child element name into a new record of the
 * matching type, appends it to that kind's list and hands it back. The two methods share only the
 * fields, so they can run in any order, but the lists must already exist, which the constructor
 * makes sure of. Children are split into lists by kind, so the relative order of, say, a run and a
 * bookmark is not kept; only the order within one list follows the order of calls.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Class for CT_Hyperlink complex type
 */
public class CT_Hyperlink extends ElementRecord
{
	/**
	 * Stays null when the attribute is absent. A later setAttributes call without this attribute
	 * leaves an earlier value in place rather than clearing it; the same holds for the other five
	 * attribute fields.
	 */
	public String tgtFrame;

	public String tooltip;

	public String docLocation;

	public String history;

	public String anchor;

	/**
	 * Read from the relationships namespace, unlike the other five attributes, which come from the
	 * main WordprocessingML namespace.
	 */
	public String id;

	public List<CT_CustomXmlRun> customXml;

	public List<CT_SmartTagRun> smartTag;

	public List<CT_SdtRun> sdt;

	/**
	 * Filled by the child name "r", not "r2"; renaming this field means keeping that mapping in
	 * getHandlerWithSetMember.
	 */
	public List<CT_R> r2;

	public List<CT_ProofErr> proofErr;

	public List<CT_PermStart> permStart;

	public List<CT_Perm> permEnd;

	public List<CT_Bookmark> bookmarkStart;

	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange, so only the list a record sits in, not its type, tells which element it
	 * came from.
	 */
	public List<CT_MarkupRange> bookmarkEnd;

	public List<CT_MoveBookmark> moveFromRangeStart;

	public List<CT_MarkupRange> moveFromRangeEnd;

	public List<CT_MoveBookmark> moveToRangeStart;

	public List<CT_MarkupRange> moveToRangeEnd;

	public List<CT_MarkupRange> commentRangeStart;

	public List<CT_MarkupRange> commentRangeEnd;

	/**
	 * Each customXml...RangeStart list holds CT_TrackChange and its matching ...RangeEnd list
	 * holds CT_Markup; starts and ends are collected separately and nothing here pairs them.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart;

	public List<CT_Markup> customXmlInsRangeEnd;

	public List<CT_TrackChange> customXmlDelRangeStart;

	public List<CT_Markup> customXmlDelRangeEnd;

	public List<CT_TrackChange> customXmlMoveFromRangeStart;

	public List<CT_Markup> customXmlMoveFromRangeEnd;

	public List<CT_TrackChange> customXmlMoveToRangeStart;

	public List<CT_Markup> customXmlMoveToRangeEnd;

	/**
	 * ins, del, moveFrom and moveTo all hold CT_RunTrackChange, so the list again is what tells
	 * them apart.
	 */
	public List<CT_RunTrackChange> ins;

	public List<CT_RunTrackChange> del;

	public List<CT_RunTrackChange> moveFrom;

	public List<CT_RunTrackChange> moveTo;

	public List<CT_OMathPara> oMathPara;

	public List<CT_OMath> oMath;

	public List<CT_SimpleField> fldSimple;

	/**
	 * Nested hyperlinks: each entry is a full CT_Hyperlink with its own lists, so nesting can go
	 * to any depth.
	 */
	public List<CT_Hyperlink> hyperlink;

	public List<CT_Rel> subDoc;

	/**
	 * Creates all 32 child lists up front and empty. getHandlerWithSetMember can then add without
	 * null checks, and a child kind that never appeared reads as an empty list, not null.
	 */
	public CT_Hyperlink()
	{
		this.customXml = new ArrayList<CT_CustomXmlRun>();

		this.smartTag = new ArrayList<CT_SmartTagRun>();

		this.sdt = new ArrayList<CT_SdtRun>();

		this.r2 = new ArrayList<CT_R>();

		this.proofErr = new ArrayList<CT_ProofErr>();

		this.permStart = new ArrayList<CT_PermStart>();

		this.permEnd = new ArrayList<CT_Perm>();

		this.bookmarkStart = new ArrayList<CT_Bookmark>();

		this.bookmarkEnd = new ArrayList<CT_MarkupRange>();

		this.moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

		this.moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

		this.moveToRangeStart = new ArrayList<CT_MoveBookmark>();

		this.moveToRangeEnd = new ArrayList<CT_MarkupRange>();

		this.commentRangeStart = new ArrayList<CT_MarkupRange>();

		this.commentRangeEnd = new ArrayList<CT_MarkupRange>();

		this.customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

		this.customXmlInsRangeEnd = new ArrayList<CT_Markup>();

		this.customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

		this.customXmlDelRangeEnd = new ArrayList<CT_Markup>();

		this.customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

		this.customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

		this.customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

		this.customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

		this.ins = new ArrayList<CT_RunTrackChange>();

		this.del = new ArrayList<CT_RunTrackChange>();

		this.moveFrom = new ArrayList<CT_RunTrackChange>();

		this.moveTo = new ArrayList<CT_RunTrackChange>();

		this.oMathPara = new ArrayList<CT_OMathPara>();

		this.oMath = new ArrayList<CT_OMath>();

		this.fldSimple = new ArrayList<CT_SimpleField>();

		this.hyperlink = new ArrayList<CT_Hyperlink>();

		this.subDoc = new ArrayList<CT_Rel>();

	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException
	{
		// Attributes are matched by namespace URI plus local name. An attribute with this local
		// name but no namespace, or a different one, is not picked up, and the field stays null.
		String tgtFrameValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame");

		if (tgtFrameValue != null)
		{
			this.tgtFrame = new String(tgtFrameValue);

		}

		String tooltipValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip");

		if (tooltipValue != null)
		{
			this.tooltip = new String(tooltipValue);

		}

		String docLocationValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation");

		if (docLocationValue != null)
		{
			this.docLocation = new String(docLocationValue);

		}

		String historyValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history");

		if (historyValue != null)
		{
			this.history = new String(historyValue);

		}

		String anchorValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor");

		if (anchorValue != null)
		{
			this.anchor = new String(anchorValue);

		}

		String idValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

		if (idValue != null)
		{
			this.id = new String(idValue);

		}

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String setMemberName)
	{
		// Names are compared exactly and case-sensitively. A null name matches no branch, because
		// a literal's equals(null) is false, and falls through to the exception at the end.
		if (("customXml").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_CustomXmlRun();

			// The object stored in the list is the same one returned, so whatever fills it
			// afterwards is filling this list's entry.
			this.customXml.add((CT_CustomXmlRun) elementRecord);

			return elementRecord;

		}

		else if (("smartTag").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_SmartTagRun();

			this.smartTag.add((CT_SmartTagRun) elementRecord);

			return elementRecord;

		}

		else if (("sdt").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_SdtRun();

			this.sdt.add((CT_SdtRun) elementRecord);

			return elementRecord;

		}

		else if (("r").equals(setMemberName))
		{
			// The child name "r" lands in the field r2.
			ElementRecord elementRecord = new CT_R();

			this.r2.add((CT_R) elementRecord);

			return elementRecord;

		}

		else if (("proofErr").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_ProofErr();

			this.proofErr.add((CT_ProofErr) elementRecord);

			return elementRecord;

		}

		else if (("permStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_PermStart();

			this.permStart.add((CT_PermStart) elementRecord);

			return elementRecord;

		}

		else if (("permEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Perm();

			this.permEnd.add((CT_Perm) elementRecord);

			return elementRecord;

		}

		else if (("bookmarkStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Bookmark();

			this.bookmarkStart.add((CT_Bookmark) elementRecord);

			return elementRecord;

		}

		else if (("bookmarkEnd").equals(setMemberName))
		{
			// Same record type as the moveFromRangeEnd, moveToRangeEnd and commentRange branches;
			// only the target list differs.
			ElementRecord elementRecord = new CT_MarkupRange();

			this.bookmarkEnd.add((CT_MarkupRange) elementRecord);

			return elementRecord;

		}

		else if (("moveFromRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MoveBookmark();

			this.moveFromRangeStart.add((CT_MoveBookmark) elementRecord);

			return elementRecord;

		}

		else if (("moveFromRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MarkupRange();

			this.moveFromRangeEnd.add((CT_MarkupRange) elementRecord);

			return elementRecord;

		}

		else if (("moveToRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MoveBookmark();

			this.moveToRangeStart.add((CT_MoveBookmark) elementRecord);

			return elementRecord;

		}

		else if (("moveToRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MarkupRange();

			this.moveToRangeEnd.add((CT_MarkupRange) elementRecord);

			return elementRecord;

		}

		else if (("commentRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MarkupRange();

			this.commentRangeStart.add((CT_MarkupRange) elementRecord);

			return elementRecord;

		}

		else if (("commentRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_MarkupRange();

			this.commentRangeEnd.add((CT_MarkupRange) elementRecord);

			return elementRecord;

		}

		else if (("customXmlInsRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_TrackChange();

			this.customXmlInsRangeStart.add((CT_TrackChange) elementRecord);

			return elementRecord;

		}

		else if (("customXmlInsRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Markup();

			this.customXmlInsRangeEnd.add((CT_Markup) elementRecord);

			return elementRecord;

		}

		else if (("customXmlDelRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_TrackChange();

			this.customXmlDelRangeStart.add((CT_TrackChange) elementRecord);

			return elementRecord;

		}

		else if (("customXmlDelRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Markup();

			this.customXmlDelRangeEnd.add((CT_Markup) elementRecord);

			return elementRecord;

		}

		else if (("customXmlMoveFromRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_TrackChange();

			this.customXmlMoveFromRangeStart.add((CT_TrackChange) elementRecord);

			return elementRecord;

		}

		else if (("customXmlMoveFromRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Markup();

			this.customXmlMoveFromRangeEnd.add((CT_Markup) elementRecord);

			return elementRecord;

		}

		else if (("customXmlMoveToRangeStart").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_TrackChange();

			this.customXmlMoveToRangeStart.add((CT_TrackChange) elementRecord);

			return elementRecord;

		}

		else if (("customXmlMoveToRangeEnd").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Markup();

			this.customXmlMoveToRangeEnd.add((CT_Markup) elementRecord);

			return elementRecord;

		}

		else if (("ins").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_RunTrackChange();

			this.ins.add((CT_RunTrackChange) elementRecord);

			return elementRecord;

		}

		else if (("del").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_RunTrackChange();

			this.del.add((CT_RunTrackChange) elementRecord);

			return elementRecord;

		}

		else if (("moveFrom").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_RunTrackChange();

			this.moveFrom.add((CT_RunTrackChange) elementRecord);

			return elementRecord;

		}

		else if (("moveTo").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_RunTrackChange();

			this.moveTo.add((CT_RunTrackChange) elementRecord);

			return elementRecord;

		}

		else if (("oMathPara").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_OMathPara();

			this.oMathPara.add((CT_OMathPara) elementRecord);

			return elementRecord;

		}

		else if (("oMath").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_OMath();

			this.oMath.add((CT_OMath) elementRecord);

			return elementRecord;

		}

		else if (("fldSimple").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_SimpleField();

			this.fldSimple.add((CT_SimpleField) elementRecord);

			return elementRecord;

		}

		else if (("hyperlink").equals(setMemberName))
		{
			// The fresh CT_Hyperlink starts with its own empty lists, so its children land in the
			// nested record, not in this one.
			ElementRecord elementRecord = new CT_Hyperlink();

			this.hyperlink.add((CT_Hyperlink) elementRecord);

			return elementRecord;

		}

		else if (("subDoc").equals(setMemberName))
		{
			ElementRecord elementRecord = new CT_Rel();

			this.subDoc.add((CT_Rel) elementRecord);

			return elementRecord;

		}

		else
		{
			// Any other name, including null, throws an unchecked RuntimeException rather than a
			// SAXException, so a caller catching only SAXException will not catch it. No list is
			// changed on this path.
			throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + setMemberName + "'!");

		}

	}

}
