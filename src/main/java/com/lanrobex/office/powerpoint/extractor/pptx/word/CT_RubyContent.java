/*
 * Collects the parsed children of an element whose content is text runs, range markers, revision
 * wrappers and math, with one list per child kind. During parsing, getHandlerWithSetMember is
 * called with each child's element name. It creates a fresh record of the matching type, appends
 * it to that kind's list and returns it so the caller can fill it. Order is kept within each kind
 * but not across kinds, so a run followed by a bookmark looks the same as the reverse. The element
 * has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RubyContent extends ElementRecord {
    /**
     * Every list starts empty and is never null, so readers can iterate without checks; only the
     * names matched in getHandlerWithSetMember ever add to them.
     */
    public List<CT_R> runs = new ArrayList<>();
    public List<CT_ProofErr> proofErr = new ArrayList<>();
    public List<CT_PermStart> permStart = new ArrayList<>();
    /**
     * Start and end permission markers use different record types (CT_PermStart versus CT_Perm),
     * so they are kept in separately typed lists.
     */
    public List<CT_Perm> permEnd = new ArrayList<>();
    public List<CT_Bookmark> bookmarkStart = new ArrayList<>();
    /**
     * Bookmark, move-range and comment-range end markers all share CT_MarkupRange, so the only
     * thing that tells them apart is which list holds them.
     */
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<>();
    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<>();
    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<>();
    public List<CT_MarkupRange> commentRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<>();
    /**
     * Revision wrappers are CT_RunTrackChange, which can itself contain further ins, del, moveFrom
     * and moveTo children, so content reached through these lists may nest to any depth.
     */
    public List<CT_RunTrackChange> ins = new ArrayList<>();
    public List<CT_RunTrackChange> del = new ArrayList<>();
    public List<CT_RunTrackChange> moveFrom = new ArrayList<>();
    public List<CT_RunTrackChange> moveTo = new ArrayList<>();
    public List<CT_OMathPara> oMathPara = new ArrayList<>();
    public List<CT_OMath> oMath = new ArrayList<>();

    @Override
    public ElementRecord getHandlerWithSetMember(String str) {
        // Matching is exact and case-sensitive on the bare local name, so a prefixed name such as
        // "w:r" or a differently cased "R" falls through to the exception at the end.
        if ("r".equals(str)) {
            CT_R run = new CT_R();
            // Each call appends a new record, so repeated children of the same kind are all kept
            // in document order and none replaces another.
            runs.add(run);
            return run;
        }else if ("proofErr".equals(str)) {
            CT_ProofErr handler = new CT_ProofErr();
            proofErr.add(handler);
            return handler;
        }else if ("permStart".equals(str)) {
            CT_PermStart handler = new CT_PermStart();
            permStart.add(handler);
            return handler;
        }else if ("permEnd".equals(str)) {
            CT_Perm handler = new CT_Perm();
            permEnd.add(handler);
            return handler;
        }else if ("bookmarkStart".equals(str)) {
            CT_Bookmark handler = new CT_Bookmark();
            bookmarkStart.add(handler);
            return handler;
        }else if ("bookmarkEnd".equals(str)) {
            CT_MarkupRange handler = new CT_MarkupRange();
            bookmarkEnd.add(handler);
            return handler;
        }else if ("moveFromRangeStart".equals(str)) {
            CT_MoveBookmark handler = new CT_MoveBookmark();
            moveFromRangeStart.add(handler);
            return handler;
        }else if ("moveFromRangeEnd".equals(str)) {
            CT_MarkupRange handler = new CT_MarkupRange();
            moveFromRangeEnd.add(handler);
            return handler;
        }else if ("moveToRangeStart".equals(str)) {
            CT_MoveBookmark handler = new CT_MoveBookmark();
            moveToRangeStart.add(handler);
            return handler;
        }else if ("moveToRangeEnd".equals(str)) {
            CT_MarkupRange handler = new CT_MarkupRange();
            moveToRangeEnd.add(handler);
            return handler;
        }else if ("commentRangeStart".equals(str)) {
            CT_MarkupRange handler = new CT_MarkupRange();
            commentRangeStart.add(handler);
            return handler;
        }else if ("commentRangeEnd".equals(str)) {
            CT_MarkupRange handler = new CT_MarkupRange();
            commentRangeEnd.add(handler);
            return handler;
        }else if ("customXmlInsRangeStart".equals(str)) {
            CT_TrackChange handler = new CT_TrackChange();
            customXmlInsRangeStart.add(handler);
            return handler;
        }else if ("customXmlInsRangeEnd".equals(str)) {
            CT_Markup handler = new CT_Markup();
            customXmlInsRangeEnd.add(handler);
            return handler;
        }else if ("customXmlDelRangeStart".equals(str)) {
            CT_TrackChange handler = new CT_TrackChange();
            customXmlDelRangeStart.add(handler);
            return handler;
        }else if ("customXmlDelRangeEnd".equals(str)) {
            CT_Markup handler = new CT_Markup();
            customXmlDelRangeEnd.add(handler);
            return handler;
        }else if ("customXmlMoveFromRangeStart".equals(str)) {
            CT_TrackChange handler = new CT_TrackChange();
            customXmlMoveFromRangeStart.add(handler);
            return handler;
        }else if ("customXmlMoveFromRangeEnd".equals(str)) {
            CT_Markup handler = new CT_Markup();
            customXmlMoveFromRangeEnd.add(handler);
            return handler;
        }else if ("customXmlMoveToRangeStart".equals(str)) {
            CT_TrackChange handler = new CT_TrackChange();
            customXmlMoveToRangeStart.add(handler);
            return handler;
        }else if ("customXmlMoveToRangeEnd".equals(str)) {
            CT_Markup handler = new CT_Markup();
            customXmlMoveToRangeEnd.add(handler);
            return handler;
        }else if ("ins".equals(str)) {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            ins.add(handler);
            return handler;
        }else if ("del".equals(str)) {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            del.add(handler);
            return handler;
        }else if ("moveFrom".equals(str)) {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            moveFrom.add(handler);
            return handler;
        }else if ("moveTo".equals(str)) {
            CT_RunTrackChange handler = new CT_RunTrackChange();
            moveTo.add(handler);
            return handler;
        }else if ("oMathPara".equals(str)) {
            CT_OMathPara handler = new CT_OMathPara();
            oMathPara.add(handler);
            return handler;
        }else if ("oMath".equals(str)) {
            CT_OMath handler = new CT_OMath();
            oMath.add(handler);
            return handler;
        }else {
            // Any name not listed stops parsing with an unchecked RuntimeException instead of
            // skipping the element, so an unexpected child makes the whole parse fail. To accept a
            // new child kind, add both a list and a branch here.
            throw new RuntimeException("Element 'CT_RubyContent' sholdn't have child element '" + str + "'!");
        }
    }

    /**
     * No attributes are read, so any present on the element are ignored.
     */
    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
    }
}
