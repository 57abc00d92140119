/*
 * Records one WordprocessingML smart-tag element that wraps run-level content during SAX parsing.
 * setAttributes copies the optional uri and the required element attribute.
 * getHandlerWithSetMember then creates one record per child element name, attaches it here and
 * returns it. A single smartTagPr slot holds the properties, and every other allowed child goes
 * into a list per element name. smartTag, fldSimple and similar children create nested records of
 * the same kinds, so the content forms a tree. Unknown names raise a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SmartTagRun extends ElementRecord {
	/**
	 * Each list keeps the children of one element name in the order they arrived. The relative
	 * order across different lists, such as runs versus hyperlinks, is lost.
	 */
	public List<CT_CustomXmlRun> customXml;
	public List<CT_SmartTagRun> smartTag;
	public List<CT_SdtRun> sdt;
	/**
	 * Holds children whose element name is r, despite the field being called r2.
	 */
	public List<CT_R> r2;
	public List<CT_ProofErr> proofErr;
	public List<CT_PermStart> permStart;
	/**
	 * permEnd uses CT_Perm while permStart uses CT_PermStart. The various range-end lists reuse
	 * CT_MarkupRange or CT_Markup.
	 */
	public List<CT_Perm> permEnd;
	public List<CT_Bookmark> bookmarkStart;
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
	public List<CT_RunTrackChange> ins;
	public List<CT_RunTrackChange> del;
	public List<CT_RunTrackChange> moveFrom;
	public List<CT_RunTrackChange> moveTo;
	public List<CT_OMathPara> oMathPara;
	public List<CT_OMath> oMath;
	public List<CT_SimpleField> fldSimple;
	public List<CT_Hyperlink> hyperlink;
	public List<CT_Rel> subDoc;
	
	/**
	 * smartTagPr is a single slot: a repeated smartTagPr child overwrites the earlier record. It
	 * stays null if the child never appears.
	 */
	public CT_SmartTagPr smartTagPr;
	/**
	 * uri stays null when the attribute is absent. element is always assigned once setAttributes
	 * returns normally.
	 */
	public String uri;
	public String element;
	
	
	/**
	 * All lists are created empty up front so appends need no null checks and absent children read
	 * as empty lists.
	 */
	public CT_SmartTagRun(){
		customXml = new ArrayList<CT_CustomXmlRun>();
		smartTag = new ArrayList<CT_SmartTagRun>();
		sdt = new ArrayList<CT_SdtRun>();
		r2 = new ArrayList<CT_R>();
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
		fldSimple = new ArrayList<CT_SimpleField>();
		hyperlink = new ArrayList<CT_Hyperlink>();
		subDoc = new ArrayList<CT_Rel>();
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpString;
		// Lookup requires the WordprocessingML namespace URI. An unqualified uri attribute is not
		// found and leaves the field null.
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"uri");
		if(tmpString != null)
			uri = new String(tmpString);
		tmpString = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"element");
		// element is required: a missing attribute gives null, and the String constructor then
		// throws NullPointerException.
		element = new String(tmpString);
	}

	/**
	 * Each call makes a fresh record for the named child, adds it to this parent, and returns it.
	 * Two smartTag children therefore produce two separate nested CT_SmartTagRun objects in order.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {

		ElementRecord retValue = null;

		// Names are compared case-sensitively and without prefix. "w:smartTagPr" would not match
		// and would end in the exception.
		if ("smartTagPr".equals(name)) {
			smartTagPr = new CT_SmartTagPr();
			retValue = smartTagPr;
		} else if ("customXml".equals(name)) {
			CT_CustomXmlRun tmpCustomXmlRun = new CT_CustomXmlRun();
			customXml.add(tmpCustomXmlRun);
			retValue = tmpCustomXmlRun;
		} else if ("smartTag".equals(name)) {
			// Nested smart tags are new instances of this class with their own empty lists, so
			// nesting depth follows the input.
			CT_SmartTagRun tmpSmartTag = new CT_SmartTagRun();
			smartTag.add(tmpSmartTag);
			retValue = tmpSmartTag;
		} else if ("sdt".equals(name)) {
			CT_SdtRun tmpSdt = new CT_SdtRun();
			sdt.add(tmpSdt);
			retValue = tmpSdt;
		} else if ("r".equals(name)) {
			CT_R tmpR2 = new CT_R();
			r2.add(tmpR2);
			retValue = tmpR2;
		} else if ("proofErr".equals(name)) {
			CT_ProofErr tmpProofErr = new CT_ProofErr();
			proofErr.add(tmpProofErr);
			retValue = tmpProofErr;
		} else if ("permStart".equals(name)) {
			CT_PermStart tmpPermStart = new CT_PermStart();
			permStart.add(tmpPermStart);
			retValue = tmpPermStart;
		} else if ("permEnd".equals(name)) {
			CT_Perm tmpPermEnd = new CT_Perm();
			permEnd.add(tmpPermEnd);
			retValue = tmpPermEnd;
		} else if ("bookmarkStart".equals(name)) {
			CT_Bookmark tmpBookmarkStart = new CT_Bookmark();
			bookmarkStart.add(tmpBookmarkStart);
			retValue = tmpBookmarkStart;
		} else if ("bookmarkEnd".equals(name)) {
			CT_MarkupRange tmpBookmarkEnd = new CT_MarkupRange();
			bookmarkEnd.add(tmpBookmarkEnd);
			retValue = tmpBookmarkEnd;
		} else if ("moveFromRangeStart".equals(name)) {
			CT_MoveBookmark tmpMoveFromRangeStart = new CT_MoveBookmark();
			moveFromRangeStart.add(tmpMoveFromRangeStart);
			retValue = tmpMoveFromRangeStart;
		} else if ("moveFromRangeEnd".equals(name)) {
			CT_MarkupRange tmpMoveFromRangeEnd = new CT_MarkupRange();
			moveFromRangeEnd.add(tmpMoveFromRangeEnd);
			retValue = tmpMoveFromRangeEnd;
		} else if ("moveToRangeStart".equals(name)) {
			CT_MoveBookmark tmpMoveToRangeStart = new CT_MoveBookmark();
			moveToRangeStart.add(tmpMoveToRangeStart);
			retValue = tmpMoveToRangeStart;
		} else if ("moveToRangeEnd".equals(name)) {
			CT_MarkupRange tmpMoveToRangeEnd = new CT_MarkupRange();
			moveToRangeEnd.add(tmpMoveToRangeEnd);
			retValue = tmpMoveToRangeEnd;
		} else if ("commentRangeStart".equals(name)) {
			CT_MarkupRange tmpCommentRangeStart = new CT_MarkupRange();
			commentRangeStart.add(tmpCommentRangeStart);
			retValue = tmpCommentRangeStart;
		} else if ("commentRangeEnd".equals(name)) {
			CT_MarkupRange tmpCommentRangeEnd = new CT_MarkupRange();
			commentRangeEnd.add(tmpCommentRangeEnd);
			retValue = tmpCommentRangeEnd;
		} else if ("customXmlInsRangeStart".equals(name)) {
			CT_TrackChange tmpCustomXmlInsRangeStart = new CT_TrackChange();
			customXmlInsRangeStart.add(tmpCustomXmlInsRangeStart);
			retValue = tmpCustomXmlInsRangeStart;
		} else if ("customXmlInsRangeEnd".equals(name)) {
			CT_Markup tmpCustomXmlInsRangeEnd = new CT_Markup();
			customXmlInsRangeEnd.add(tmpCustomXmlInsRangeEnd);
			retValue = tmpCustomXmlInsRangeEnd;
		} else if ("customXmlDelRangeStart".equals(name)) {
			CT_TrackChange tmpCustomXmlDelRangeStart = new CT_TrackChange();
			customXmlDelRangeStart.add(tmpCustomXmlDelRangeStart);
			retValue = tmpCustomXmlDelRangeStart;
		} else if ("customXmlDelRangeEnd".equals(name)) {
			CT_Markup tmpCustomXmlDelRangeEnd = new CT_Markup();
			customXmlDelRangeEnd.add(tmpCustomXmlDelRangeEnd);
			retValue = tmpCustomXmlDelRangeEnd;
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			CT_TrackChange tmpCustomXmlMoveFromRangeStart = new CT_TrackChange();
			customXmlMoveFromRangeStart.add(tmpCustomXmlMoveFromRangeStart);
			retValue = tmpCustomXmlMoveFromRangeStart;
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			CT_Markup tmpCustomXmlMoveFromRangeEnd = new CT_Markup();
			customXmlMoveFromRangeEnd.add(tmpCustomXmlMoveFromRangeEnd);
			retValue = tmpCustomXmlMoveFromRangeEnd;
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			CT_TrackChange tmpCustomXmlMoveToRangeStart = new CT_TrackChange();
			customXmlMoveToRangeStart.add(tmpCustomXmlMoveToRangeStart);
			retValue = tmpCustomXmlMoveToRangeStart;
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			CT_Markup tmpCustomXmlMoveToRangeEnd = new CT_Markup();
			customXmlMoveToRangeEnd.add(tmpCustomXmlMoveToRangeEnd);
			retValue = tmpCustomXmlMoveToRangeEnd;
		} else if ("ins".equals(name)) {
			CT_RunTrackChange tmpIns = new CT_RunTrackChange();
			ins.add(tmpIns);
			retValue = tmpIns;
		} else if ("del".equals(name)) {
			CT_RunTrackChange tmpDel = new CT_RunTrackChange();
			del.add(tmpDel);
			retValue = tmpDel;
		} else if ("moveFrom".equals(name)) {
			CT_RunTrackChange tmpMoveFrom = new CT_RunTrackChange();
			moveFrom.add(tmpMoveFrom);
			retValue = tmpMoveFrom;
		} else if ("moveTo".equals(name)) {
			CT_RunTrackChange tmpMoveTo = new CT_RunTrackChange();
			moveTo.add(tmpMoveTo);
			retValue = tmpMoveTo;
		} else if ("oMathPara".equals(name)) {
			CT_OMathPara tmpOMathPara = new CT_OMathPara();
			oMathPara.add(tmpOMathPara);
			retValue = tmpOMathPara;
		} else if ("oMath".equals(name)) {
			CT_OMath tmpOMath = new CT_OMath();
			oMath.add(tmpOMath);
			retValue = tmpOMath;
		} else if ("fldSimple".equals(name)) {
			// A field inside a smart tag is a CT_SimpleField, which can itself contain smart tags,
			// so the two types can nest inside each other.
			CT_SimpleField tmpFldSimple = new CT_SimpleField();
			fldSimple.add(tmpFldSimple);
			retValue = tmpFldSimple;
		} else if ("hyperlink".equals(name)) {
			CT_Hyperlink tmpHyperlink = new CT_Hyperlink();
			hyperlink.add(tmpHyperlink);
			retValue = tmpHyperlink;
		} else if ("subDoc".equals(name)) {
			CT_Rel tmpSubDoc = new CT_Rel();
			subDoc.add(tmpSubDoc);
			retValue = tmpSubDoc;
		} else
			throw new RuntimeException("Element 'CT_SmartTagRun' sholdn't have child element '"
					+ name + "'!");
		// Every branch either assigns retValue or throws, so a normal return is never null.
		return retValue;
	}

}
