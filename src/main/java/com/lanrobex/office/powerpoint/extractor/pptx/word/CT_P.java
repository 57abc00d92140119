/*
 * Record for a paragraph element. setAttributes copies five revision-id attributes into byte
 * arrays. getHandlerWithSetMember turns each recognised child into a new record: pPr goes into one
 * field, every other kind is appended to its own list, and anything else throws. Because each kind
 * has a separate list, order is preserved only among siblings of the same kind, not across kinds.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_P extends ElementRecord {
	/**
	 * The five rsid fields hold the bytes of the attribute text and stay null when the attribute
	 * is absent.
	 */
	public byte[] rsidR;
	public byte[] rsidRDefault;
	public byte[] rsidP;
	public byte[] rsidDel;
	public byte[] rsidRPr;
	/**
	 * pPr is the only child kept as a single field, so a second pPr replaces the first.
	 */
	public CT_PPr pPr;
	/**
	 * Every list starts empty, so a paragraph with no children of a kind yields an empty list
	 * rather than null.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList();
	public List<CT_SmartTagRun> smartTag = new ArrayList();
	public List<CT_SdtRun> sdt = new ArrayList();
	/**
	 * Holds the r children. The field name differs from the element name, so code that reads runs
	 * must use r2.
	 */
	public List<CT_R> r2 = new ArrayList();
	public List<CT_ProofErr> proofErr = new ArrayList();
	public List<CT_PermStart> permStart = new ArrayList();
	/**
	 * permEnd children are stored as CT_Perm records, a different type from the CT_PermStart used
	 * for permStart.
	 */
	public List<CT_Perm> permEnd = new ArrayList();
	public List<CT_Bookmark> bookmarkStart = new ArrayList();
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList();
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList();
	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList();
	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList();
	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList();
	public List<CT_MarkupRange> commentRangeStart = new ArrayList();
	public List<CT_MarkupRange> commentRangeEnd = new ArrayList();
	/**
	 * The four customXml range pairs follow one pattern: starts are CT_TrackChange and ends are
	 * CT_Markup.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList();
	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList();
	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList();
	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList();
	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList();
	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList();
	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList();
	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList();
	/**
	 * Inserted, deleted and moved run groups all use CT_RunTrackChange and are told apart only by
	 * which list holds them.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList();
	public List<CT_RunTrackChange> del = new ArrayList();
	public List<CT_RunTrackChange> moveFrom = new ArrayList();
	public List<CT_RunTrackChange> moveTo = new ArrayList();
	public List<CT_OMathPara> oMathPara = new ArrayList();
	public List<CT_OMath> oMath = new ArrayList();
	public List<CT_SimpleField> fldSimple = new ArrayList();
	public List<CT_Hyperlink> hyperlink = new ArrayList();
	public List<CT_Rel> subDoc = new ArrayList();

	/**
	 * Each of the five lookups is independent, so their order has no effect on the result.
	 */
	public void setAttributes(Attributes atts) throws SAXException {
		String str;
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if (str != null) {
			// getBytes encodes with the platform default charset. Under an ASCII-compatible
			// default such as UTF-8, hex text like "00A1B2C3" gives one byte per character, eight
			// bytes in all.
			this.rsidRPr = new String(str).getBytes();
		}
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if (str != null) {
			this.rsidR = new String(str).getBytes();
		}
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if (str != null) {
			this.rsidDel = new String(str).getBytes();
		}
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidP");
		if (str != null) {
			this.rsidP = new String(str).getBytes();
		}
		str = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRDefault");
		if (str != null) {
			this.rsidRDefault = new String(str).getBytes();
		}
	}

	/**
	 * Names are tested one after another with equals. Because all names are distinct, reordering
	 * the branches changes only how many comparisons a match takes.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("pPr".equals(localName)) {
			this.pPr = new CT_PPr();
			return this.pPr;
		}
		if ("customXml".equals(localName)) {
			CT_CustomXmlRun tmpChild = new CT_CustomXmlRun();
			this.customXml.add(tmpChild);
			return tmpChild;
		}
		if ("smartTag".equals(localName)) {
			CT_SmartTagRun tmpChild = new CT_SmartTagRun();
			this.smartTag.add(tmpChild);
			return tmpChild;
		}
		if ("sdt".equals(localName)) {
			CT_SdtRun tmpChild = new CT_SdtRun();
			this.sdt.add(tmpChild);
			return tmpChild;
		}
		if ("r".equals(localName)) {
			CT_R tmpChild = new CT_R();
			this.r2.add(tmpChild);
			return tmpChild;
		}
		if ("proofErr".equals(localName)) {
			CT_ProofErr tmpChild = new CT_ProofErr();
			this.proofErr.add(tmpChild);
			return tmpChild;
		}
		if ("permStart".equals(localName)) {
			CT_PermStart tmpChild = new CT_PermStart();
			this.permStart.add(tmpChild);
			return tmpChild;
		}
		if ("permEnd".equals(localName)) {
			CT_Perm tmpChild = new CT_Perm();
			this.permEnd.add(tmpChild);
			return tmpChild;
		}
		if ("bookmarkStart".equals(localName)) {
			CT_Bookmark tmpChild = new CT_Bookmark();
			this.bookmarkStart.add(tmpChild);
			return tmpChild;
		}
		// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
		// create CT_MarkupRange records, but each goes to its own list, so after parsing only the
		// list tells them apart.
		if ("bookmarkEnd".equals(localName)) {
			CT_MarkupRange tmpChild = new CT_MarkupRange();
			this.bookmarkEnd.add(tmpChild);
			return tmpChild;
		}
		if ("moveFromRangeStart".equals(localName)) {
			CT_MoveBookmark tmpChild = new CT_MoveBookmark();
			this.moveFromRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("moveFromRangeEnd".equals(localName)) {
			CT_MarkupRange tmpChild = new CT_MarkupRange();
			this.moveFromRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("moveToRangeStart".equals(localName)) {
			CT_MoveBookmark tmpChild = new CT_MoveBookmark();
			this.moveToRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("moveToRangeEnd".equals(localName)) {
			CT_MarkupRange tmpChild = new CT_MarkupRange();
			this.moveToRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("commentRangeStart".equals(localName)) {
			CT_MarkupRange tmpChild = new CT_MarkupRange();
			this.commentRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("commentRangeEnd".equals(localName)) {
			CT_MarkupRange tmpChild = new CT_MarkupRange();
			this.commentRangeEnd.add(tmpChild);
			return tmpChild;
		}
		// Each start and end goes to a separate list, and no link between a start and its matching
		// end is made here.
		if ("customXmlInsRangeStart".equals(localName)) {
			CT_TrackChange tmpChild = new CT_TrackChange();
			this.customXmlInsRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlInsRangeEnd".equals(localName)) {
			CT_Markup tmpChild = new CT_Markup();
			this.customXmlInsRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlDelRangeStart".equals(localName)) {
			CT_TrackChange tmpChild = new CT_TrackChange();
			this.customXmlDelRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlDelRangeEnd".equals(localName)) {
			CT_Markup tmpChild = new CT_Markup();
			this.customXmlDelRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlMoveFromRangeStart".equals(localName)) {
			CT_TrackChange tmpChild = new CT_TrackChange();
			this.customXmlMoveFromRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlMoveFromRangeEnd".equals(localName)) {
			CT_Markup tmpChild = new CT_Markup();
			this.customXmlMoveFromRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlMoveToRangeStart".equals(localName)) {
			CT_TrackChange tmpChild = new CT_TrackChange();
			this.customXmlMoveToRangeStart.add(tmpChild);
			return tmpChild;
		}
		if ("customXmlMoveToRangeEnd".equals(localName)) {
			CT_Markup tmpChild = new CT_Markup();
			this.customXmlMoveToRangeEnd.add(tmpChild);
			return tmpChild;
		}
		if ("ins".equals(localName)) {
			CT_RunTrackChange tmpChild = new CT_RunTrackChange();
			this.ins.add(tmpChild);
			return tmpChild;
		}
		if ("del".equals(localName)) {
			CT_RunTrackChange tmpChild = new CT_RunTrackChange();
			this.del.add(tmpChild);
			return tmpChild;
		}
		if ("moveFrom".equals(localName)) {
			CT_RunTrackChange tmpChild = new CT_RunTrackChange();
			this.moveFrom.add(tmpChild);
			return tmpChild;
		}
		if ("moveTo".equals(localName)) {
			CT_RunTrackChange tmpChild = new CT_RunTrackChange();
			this.moveTo.add(tmpChild);
			return tmpChild;
		}
		if ("oMathPara".equals(localName)) {
			CT_OMathPara tmpChild = new CT_OMathPara();
			this.oMathPara.add(tmpChild);
			return tmpChild;
		}
		if ("oMath".equals(localName)) {
			CT_OMath tmpChild = new CT_OMath();
			this.oMath.add(tmpChild);
			return tmpChild;
		}
		if ("fldSimple".equals(localName)) {
			CT_SimpleField tmpChild = new CT_SimpleField();
			this.fldSimple.add(tmpChild);
			return tmpChild;
		}
		if ("hyperlink".equals(localName)) {
			CT_Hyperlink tmpChild = new CT_Hyperlink();
			this.hyperlink.add(tmpChild);
			return tmpChild;
		}
		// subDoc references are CT_Rel records, the same type CT_Odso uses for src and
		// recipientData.
		if ("subDoc".equals(localName)) {
			CT_Rel tmpChild = new CT_Rel();
			this.subDoc.add(tmpChild);
			return tmpChild;
		}
		// Reached for any child not listed above. Only the local name is checked, so a same-named
		// element from another namespace would still match a branch above.
		throw new RuntimeException("Element 'CT_P' sholdn't have child element '" + localName + "'!");
	}
}
