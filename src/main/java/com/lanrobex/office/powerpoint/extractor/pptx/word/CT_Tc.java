/*
 * Builds an in-memory record of one table cell element from SAX-style callbacks. setAttributes
 * reads nothing from the cell's own attributes. getHandlerWithSetMember is called with each child
 * element's name; for a recognised name it creates a fresh record of the matching type, attaches
 * it to this cell and returns that same object, so the child's attributes and children end up on
 * an instance this cell already holds. The cell properties child lives in one field. Every other
 * recognised kind of child collects in its own list, in the order the children arrive. An
 * unrecognised name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Tc extends ElementRecord
{
    /**
     * Every list starts empty rather than null, so a reader can loop over any of them even when
     * the cell had no child of that kind. An absent kind just leaves its list at size zero.
     */
    public List<CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();
    public List<CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();
    /**
     * tcPr stays null until a tcPr child is seen, so readers must handle a cell with no properties
     * element.
     */
    public CT_TcPr tcPr;
    public List<CT_P> p = new ArrayList<CT_P>();
    public List<CT_Tbl> tbl = new ArrayList<CT_Tbl>();
    public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
    public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
    /**
     * permEnd records use CT_Perm while permStart records use CT_PermStart, and the two sit in
     * separate lists, so no pairing of a start with its end is recorded here.
     */
    public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
    public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
    /**
     * bookmarkEnd, the move range ends and both comment range lists all hold CT_MarkupRange. Only
     * the list a record sits in, not its type, tells which kind of marker it came from.
     */
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
    /**
     * The four custom XML range start lists share CT_TrackChange and their ends share CT_Markup,
     * so here too the list, not the type, carries the element kind.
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
     * ins, del, moveFrom and moveTo all hold CT_RunTrackChange records, and only the field they
     * were added to tells them apart.
     */
    public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
    /**
     * The two math lists take record types from the math package, but they are filled the same way
     * as the word-package lists.
     */
    public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
    public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
    public List<CT_AltChunk> altChunk = new ArrayList<CT_AltChunk>();

    /**
     * Intentionally empty: the cell element's own attributes are ignored, so whatever Attributes
     * is passed, including null, has no effect.
     */
    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    /**
     * Each test calls equals on the string literal, so matching is exact and case-sensitive. A
     * prefixed name such as w:p does not match p, and a null qName matches nothing; both reach the
     * throw at the end, with the name, or null, in the message. Each call builds a new record, so
     * every occurrence of a child gets a distinct object.
     */
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        // Unlike the list-backed branches, tcPr overwrites: a second tcPr child replaces the first
        // record, and the first can no longer be reached from this cell.
        if ("tcPr".equals(qName))
        {
            this.tcPr = new CT_TcPr();
            return this.tcPr;
        }
        if ("customXml".equals(qName))
        {
            CT_CustomXmlBlock handler = new CT_CustomXmlBlock();
            this.customXml.add(handler);
            return handler;
        }
        if ("sdt".equals(qName))
        {
            CT_SdtBlock handler = new CT_SdtBlock();
            this.sdt.add(handler);
            return handler;
        }
        // Example: a cell whose children are p, tbl, p ends with p.size() == 2 and tbl.size() ==
        // 1. The two paragraphs keep their order, but the interleaving of p and tbl across
        // separate lists is not recorded.
        if ("p".equals(qName))
        {
            CT_P handler = new CT_P();
            this.p.add(handler);
            return handler;
        }
        if ("tbl".equals(qName))
        {
            CT_Tbl handler = new CT_Tbl();
            this.tbl.add(handler);
            return handler;
        }
        if ("proofErr".equals(qName))
        {
            CT_ProofErr handler = new CT_ProofErr();
            this.proofErr.add(handler);
            return handler;
        }
        if ("permStart".equals(qName))
        {
            CT_PermStart handler = new CT_PermStart();
            this.permStart.add(handler);
            return handler;
        }
        if ("permEnd".equals(qName))
        {
            CT_Perm handler = new CT_Perm();
            this.permEnd.add(handler);
            return handler;
        }
        if ("bookmarkStart".equals(qName))
        {
            CT_Bookmark handler = new CT_Bookmark();
            this.bookmarkStart.add(handler);
            return handler;
        }
        if ("bookmarkEnd".equals(qName))
        {
            CT_MarkupRange handler = new CT_MarkupRange();
            this.bookmarkEnd.add(handler);
            return handler;
        }
        if ("moveFromRangeStart".equals(qName))
        {
            CT_MoveBookmark handler = new CT_MoveBookmark();
            this.moveFromRangeStart.add(handler);
            return handler;
        }
        if ("moveFromRangeEnd".equals(qName))
        {
            CT_MarkupRange handler = new CT_MarkupRange();
            this.moveFromRangeEnd.add(handler);
            return handler;
        }
        if ("moveToRangeStart".equals(qName))
        {
            CT_MoveBookmark handler = new CT_MoveBookmark();
            this.moveToRangeStart.add(handler);
            return handler;
        }
        if ("moveToRangeEnd".equals(qName))
        {
            CT_MarkupRange handler = new CT_MarkupRange();
            this.moveToRangeEnd.add(handler);
            return handler;
        }
        if ("commentRangeStart".equals(qName))
        {
            CT_MarkupRange handler = new CT_MarkupRange();
            this.commentRangeStart.add(handler);
            return handler;
        }
        if ("commentRangeEnd".equals(qName))
        {
            CT_MarkupRange handler = new CT_MarkupRange();
            this.commentRangeEnd.add(handler);
            return handler;
        }
        if ("customXmlInsRangeStart".equals(qName))
        {
            CT_TrackChange handler = new CT_TrackChange();
            this.customXmlInsRangeStart.add(handler);
            return handler;
        }
        if ("customXmlInsRangeEnd".equals(qName))
        {
            CT_Markup handler = new CT_Markup();
            this.customXmlInsRangeEnd.add(handler);
            return handler;
        }
        if ("customXmlDelRangeStart".equals(qName))
        {
            CT_TrackChange handler = new CT_TrackChange();
            this.customXmlDelRangeStart.add(handler);
            return handler;
        }
        if ("customXmlDelRangeEnd".equals(qName))
        {
            CT_Markup handler = new CT_Markup();
            this.customXmlDelRangeEnd.add(handler);
            return handler;
        }
        if ("customXmlMoveFromRangeStart".equals(qName))
        {
            CT_TrackChange handler = new CT_TrackChange();
            this.customXmlMoveFromRangeStart.add(handler);
            return handler;
        }
        if ("customXmlMoveFromRangeEnd".equals(qName))
        {
            CT_Markup handler = new CT_Markup();
            this.customXmlMoveFromRangeEnd.add(handler);
            return handler;
        }
        if ("customXmlMoveToRangeStart".equals(qName))
        {
            CT_TrackChange handler = new CT_TrackChange();
            this.customXmlMoveToRangeStart.add(handler);
            return handler;
        }
        if ("customXmlMoveToRangeEnd".equals(qName))
        {
            CT_Markup handler = new CT_Markup();
            this.customXmlMoveToRangeEnd.add(handler);
            return handler;
        }
        if ("ins".equals(qName))
        {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            this.ins.add(handler);
            return handler;
        }
        if ("del".equals(qName))
        {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            this.del.add(handler);
            return handler;
        }
        if ("moveFrom".equals(qName))
        {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            this.moveFrom.add(handler);
            return handler;
        }
        if ("moveTo".equals(qName))
        {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            this.moveTo.add(handler);
            return handler;
        }
        if ("oMathPara".equals(qName))
        {
            CT_OMathPara handler = new CT_OMathPara();
            this.oMathPara.add(handler);
            return handler;
        }
        if ("oMath".equals(qName))
        {
            CT_OMath handler = new CT_OMath();
            this.oMath.add(handler);
            return handler;
        }
        if ("altChunk".equals(qName))
        {
            CT_AltChunk handler = new CT_AltChunk();
            this.altChunk.add(handler);
            return handler;
        }
        // Any name not tested above lands here. This is a RuntimeException, not the SAXException
        // that setAttributes declares, so a caller catching only SAXException will not catch it.
        throw new RuntimeException("Element 'CT_Tc' sholdn't have child element '" + qName + "'!");
    }
}
