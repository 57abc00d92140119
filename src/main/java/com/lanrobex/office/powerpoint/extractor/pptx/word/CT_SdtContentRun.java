/*
 * Gathers the children of a run-level content-control body as records while an XML document is
 * parsed. For each recognised child tag, the class creates a new record, appends it to the list
 * for that tag, and returns it so the caller can populate it. Compared with the row-level body,
 * the recognised set swaps rows for runs, custom XML runs, smart tags and nested run controls, and
 * adds simple fields, hyperlinks and sub-documents. Attributes are ignored, and unknown tags throw
 * a RuntimeException.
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
 * All lists are created empty at construction and never replaced, so a body with no children
 * yields empty lists rather than nulls.
 */
public class CT_SdtContentRun extends ElementRecord {

    public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
    public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
    public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
    /**
     * Runs are kept as CT_R, one entry per "r" child in arrival order.
     */
    public List<CT_R> r = new ArrayList<CT_R>();

    /**
     * Annotation markers whose starts and ends are split across separate lists with no pairing
     * stored between them.
     */
    public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
    public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
    /**
     * Permission ends use CT_Perm, not the CT_PermStart type used for starts.
     */
    public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
    public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
    /**
     * Custom XML revision range starts are CT_TrackChange records, and their ends are CT_Markup.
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
     * Insertions, deletions and moves all use CT_RunTrackChange, so the containing list is the
     * only record of which revision kind each one was.
     */
    public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
    public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
    public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

    /**
     * Members found at run level but not in the row-level body. Sub-documents are held as CT_Rel
     * relationship records.
     */
    public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();
    public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();
    public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();

    /**
     * Empty body: attributes on this element are neither read nor kept.
     */
    @Override
    public void setAttributes(Attributes attrs) throws SAXException {


    }

    /**
     * Compares the tag against each known local name in turn, case-sensitively. The first match
     * wins and the remaining branches are not tried. A null tag matches nothing because the
     * literal is the receiver of equals. For example, two "r" children produce two distinct CT_R
     * objects, r holds both in order, and each call returns the one it just added.
     */
    @Override
    public ElementRecord getHandlerWithSetMember(String tag) {
        if ("customXml".equals(tag)) {
            CT_CustomXmlRun customXmlRun = new CT_CustomXmlRun();
            // Adding before returning ties the record to this parent even if the caller later
            // fails while filling it.
            this.customXml.add(customXmlRun);
            return customXmlRun;
        } else if ("smartTag".equals(tag)) {
            CT_SmartTagRun smartTagRun = new CT_SmartTagRun();
            this.smartTag.add(smartTagRun);
            return smartTagRun;
        } else if ("sdt".equals(tag)) {
            CT_SdtRun sdtRun = new CT_SdtRun();
            this.sdt.add(sdtRun);
            return sdtRun;
        } else if ("r".equals(tag)) {
            CT_R r = new CT_R();
            this.r.add(r);
            return r;
        }

        else if ("proofErr".equals(tag)) {
            // The "this." qualifier is required because the local variable shadows the list field.
            // Without it, the code would call add on the new record instead of the list.
            CT_ProofErr proofErr = new CT_ProofErr();
            this.proofErr.add(proofErr);
            return proofErr;
        } else if ("permStart".equals(tag)) {
            CT_PermStart permStart = new CT_PermStart();
            this.permStart.add(permStart);
            return permStart;
        } else if ("permEnd".equals(tag)) {
            CT_Perm permEnd = new CT_Perm();
            this.permEnd.add(permEnd);
            return permEnd;
        } else if ("bookmarkStart".equals(tag)) {
            CT_Bookmark bookmarkStart = new CT_Bookmark();
            this.bookmarkStart.add(bookmarkStart);
            return bookmarkStart;
        } else if ("bookmarkEnd".equals(tag)) {
            CT_MarkupRange bookmarkEnd = new CT_MarkupRange();
            this.bookmarkEnd.add(bookmarkEnd);
            return bookmarkEnd;
        } else if ("moveFromRangeStart".equals(tag)) {
            CT_MoveBookmark moveFromRangeStart = new CT_MoveBookmark();
            this.moveFromRangeStart.add(moveFromRangeStart);
            return moveFromRangeStart;
        } else if ("moveFromRangeEnd".equals(tag)) {
            CT_MarkupRange moveFromRangeEnd = new CT_MarkupRange();
            this.moveFromRangeEnd.add(moveFromRangeEnd);
            return moveFromRangeEnd;
        } else if ("moveToRangeStart".equals(tag)) {
            CT_MoveBookmark moveToRangeStart = new CT_MoveBookmark();
            this.moveToRangeStart.add(moveToRangeStart);
            return moveToRangeStart;
        } else if ("moveToRangeEnd".equals(tag)) {
            CT_MarkupRange moveToRangeEnd = new CT_MarkupRange();
            this.moveToRangeEnd.add(moveToRangeEnd);
            return moveToRangeEnd;
        } else if ("commentRangeStart".equals(tag)) {
            CT_MarkupRange commentRangeStart = new CT_MarkupRange();
            this.commentRangeStart.add(commentRangeStart);
            return commentRangeStart;
        } else if ("commentRangeEnd".equals(tag)) {
            CT_MarkupRange commentRangeEnd = new CT_MarkupRange();
            this.commentRangeEnd.add(commentRangeEnd);
            return commentRangeEnd;
        } else if ("customXmlInsRangeStart".equals(tag)) {
            CT_TrackChange customXmlInsRangeStart = new CT_TrackChange();
            this.customXmlInsRangeStart.add(customXmlInsRangeStart);
            return customXmlInsRangeStart;
        } else if ("customXmlInsRangeEnd".equals(tag)) {
            CT_Markup customXmlInsRangeEnd = new CT_Markup();
            this.customXmlInsRangeEnd.add(customXmlInsRangeEnd);
            return customXmlInsRangeEnd;
        } else if ("customXmlDelRangeStart".equals(tag)) {
            CT_TrackChange customXmlDelRangeStart = new CT_TrackChange();
            this.customXmlDelRangeStart.add(customXmlDelRangeStart);
            return customXmlDelRangeStart;
        } else if ("customXmlDelRangeEnd".equals(tag)) {
            CT_Markup customXmlDelRangeEnd = new CT_Markup();
            this.customXmlDelRangeEnd.add(customXmlDelRangeEnd);
            return customXmlDelRangeEnd;
        } else if ("customXmlMoveFromRangeStart".equals(tag)) {
            CT_TrackChange customXmlMoveFromRangeStart = new CT_TrackChange();
            this.customXmlMoveFromRangeStart.add(customXmlMoveFromRangeStart);
            return customXmlMoveFromRangeStart;
        } else if ("customXmlMoveFromRangeEnd".equals(tag)) {
            CT_Markup customXmlMoveFromRangeEnd = new CT_Markup();
            this.customXmlMoveFromRangeEnd.add(customXmlMoveFromRangeEnd);
            return customXmlMoveFromRangeEnd;
        } else if ("customXmlMoveToRangeStart".equals(tag)) {
            CT_TrackChange customXmlMoveToRangeStart = new CT_TrackChange();
            this.customXmlMoveToRangeStart.add(customXmlMoveToRangeStart);
            return customXmlMoveToRangeStart;
        } else if ("customXmlMoveToRangeEnd".equals(tag)) {
            CT_Markup customXmlMoveToRangeEnd = new CT_Markup();
            this.customXmlMoveToRangeEnd.add(customXmlMoveToRangeEnd);
            return customXmlMoveToRangeEnd;
        }

        else if ("ins".equals(tag)) {
            CT_RunTrackChange ins = new CT_RunTrackChange();
            this.ins.add(ins);
            return ins;
        } else if ("del".equals(tag)) {
            CT_RunTrackChange del = new CT_RunTrackChange();
            this.del.add(del);
            return del;
        } else if ("moveFrom".equals(tag)) {
            CT_RunTrackChange moveFrom = new CT_RunTrackChange();
            this.moveFrom.add(moveFrom);
            return moveFrom;
        } else if ("moveTo".equals(tag)) {
            CT_RunTrackChange moveTo = new CT_RunTrackChange();
            this.moveTo.add(moveTo);
            return moveTo;
        } else if ("oMathPara".equals(tag)) {
            CT_OMathPara oMathPara = new CT_OMathPara();
            this.oMathPara.add(oMathPara);
            return oMathPara;
        } else if ("oMath".equals(tag)) {
            CT_OMath oMath = new CT_OMath();
            this.oMath.add(oMath);
            return oMath;
        }

        else if ("fldSimple".equals(tag)) {
            // The local name differs from the field name here, unlike most branches, so the
            // "this." qualifier is not strictly needed.
            CT_SimpleField simpleField = new CT_SimpleField();
            this.fldSimple.add(simpleField);
            return simpleField;
        } else if ("hyperlink".equals(tag)) {
            CT_Hyperlink hyperlink = new CT_Hyperlink();
            this.hyperlink.add(hyperlink);
            return hyperlink;
        } else if ("subDoc".equals(tag)) {
            // Sub-documents are stored as generic relationship records, with no type specific to
            // sub-documents.
            CT_Rel subDoc = new CT_Rel();
            this.subDoc.add(subDoc);
            return subDoc;
        }

        else {
            // Thrown for any tag outside the branches above. It is unchecked, so it escapes
            // without being declared, and no list is changed.
            throw new RuntimeException("Element 'CT_SdtContentRun' sholdn't have child element '" + tag + "'!");
        }

    }
}
