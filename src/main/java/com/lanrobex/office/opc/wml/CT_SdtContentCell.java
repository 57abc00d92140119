/*
 * Holds the cell-level content of a structured document tag and writes it back as WordprocessingML
 * XML. appendMember stores each child in an ordered members list and, by class and tag name, in at
 * most one public typed list. serialize writes the members in append order, and each child
 * serializes itself under its own tag name. isValidateMember is a separate check that appendMember
 * does not call. When serialize fails, it reports the error on standard error and returns normally
 * rather than throwing.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SdtContentCell extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Sets the output order, since serialize iterates this list alone. The typed lists are indexes
     * built beside it by appendMember.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Each initialized list is filled only by appendMember. Changing one directly does not change
     * members or the output.
     */
    public List<com.lanrobex.office.opc.wml.CT_Tc> tc = new ArrayList<CT_Tc>();
    public List<com.lanrobex.office.opc.wml.CT_CustomXmlCell> customXml = new ArrayList<CT_CustomXmlCell>();
    public List<com.lanrobex.office.opc.wml.CT_SdtCell> sdt = new ArrayList<CT_SdtCell>();
    /**
     * proofErr, permStart and permEnd start as null, and appendMember has no branch for their
     * classes. CT_ProofErr, CT_PermStart and CT_Perm children, which isValidateMember accepts,
     * therefore end up only in members. Reading these three fields without a null check throws
     * NullPointerException.
     */
    public List<com.lanrobex.office.opc.wml.CT_ProofErr> proofErr;
    public List<com.lanrobex.office.opc.wml.CT_PermStart> permStart;
    public List<com.lanrobex.office.opc.wml.CT_Perm> permEnd;
    public List<com.lanrobex.office.opc.wml.CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
    public List<com.lanrobex.office.opc.wml.CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
    public List<com.lanrobex.office.opc.wml.CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<com.lanrobex.office.opc.wml.CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<com.lanrobex.office.opc.wml.CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<com.lanrobex.office.opc.wml.CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<com.lanrobex.office.opc.wml.CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
    public List<com.lanrobex.office.opc.wml.CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<com.lanrobex.office.opc.wml.CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
    public List<com.lanrobex.office.opc.wml.CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
    public List<com.lanrobex.office.opc.wml.CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
    public List<com.lanrobex.office.opc.wml.CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
    public List<com.lanrobex.office.opc.wml.CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
    public List<com.lanrobex.office.opc.wml.CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();
    public List<com.lanrobex.office.opc.officeDocument.math.CT_OMathPara> oMathPara = new ArrayList<com.lanrobex.office.opc.officeDocument.math.CT_OMathPara>();
    public List<com.lanrobex.office.opc.officeDocument.math.CT_OMath> oMath = new ArrayList<com.lanrobex.office.opc.officeDocument.math.CT_OMath>();


    /**
     * Returns an iterator over the live members list. Appending while it is in use makes its next
     * step throw ConcurrentModificationException, and its remove drops an element from members
     * only.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Adds to members before classifying, so every object is kept even when no branch matches.
     * Classes are tested in order and the first isInstance match wins. A null is stored but
     * matches nothing, and the serialize loop later fails on it.
     */
    public void appendMember(OfficeElement obj) {
        members.add(obj);
        if (com.lanrobex.office.opc.wml.CT_Tc.class.isInstance(obj)) {
            tc.add((com.lanrobex.office.opc.wml.CT_Tc) obj);
        } else if (com.lanrobex.office.opc.wml.CT_CustomXmlCell.class.isInstance(obj)) {
            customXml.add((com.lanrobex.office.opc.wml.CT_CustomXmlCell) obj);
        } else if (com.lanrobex.office.opc.wml.CT_SdtCell.class.isInstance(obj)) {
            sdt.add((com.lanrobex.office.opc.wml.CT_SdtCell) obj);
        } else if (com.lanrobex.office.opc.wml.CT_Bookmark.class.isInstance(obj)) {
            bookmarkStart.add((com.lanrobex.office.opc.wml.CT_Bookmark) obj);
        } else if (com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj)) {


            // The class does not identify the list, so the tag name does. For example,
            // "moveToRangeEnd" fails the first two comparisons and goes to moveToRangeEnd. A tag
            // outside these five leaves the object in members only.
            CT_MarkupRange o = (CT_MarkupRange) obj;

            if (o.getTagName().equals("bookmarkEnd")) {
                bookmarkEnd.add(o);
            } else if (o.getTagName().equals("moveFromRangeEnd")) {
                moveFromRangeEnd.add(o);
            } else if (o.getTagName().equals("moveToRangeEnd")) {
                moveToRangeEnd.add(o);
            } else if (o.getTagName().equals("commentRangeStart")) {
                commentRangeStart.add(o);
            } else if (o.getTagName().equals("commentRangeEnd")) {
                commentRangeEnd.add(o);
            }

        } else if (com.lanrobex.office.opc.wml.CT_MoveBookmark.class.isInstance(obj)) {


            // Only the two move range start tags are filed. Any other tag keeps the
            // CT_MoveBookmark in members alone.
            CT_MoveBookmark o = (CT_MoveBookmark) obj;

            if (o.getTagName().equals("moveFromRangeStart")) {
                moveFromRangeStart.add(o);
            } else if (o.getTagName().equals("moveToRangeStart")) {
                moveToRangeStart.add(o);
            }

        } else if (com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj)) {


            // The four custom XML range starts share CT_TrackChange and are split by tag name. An
            // unmatched tag is kept in members only.
            CT_TrackChange o = (CT_TrackChange) obj;

            if (o.getTagName().equals("customXmlInsRangeStart")) {
                customXmlInsRangeStart.add(o);
            } else if (o.getTagName().equals("customXmlDelRangeStart")) {
                customXmlDelRangeStart.add(o);
            } else if (o.getTagName().equals("customXmlMoveFromRangeStart")) {
                customXmlMoveFromRangeStart.add(o);
            } else if (o.getTagName().equals("customXmlMoveToRangeStart")) {
                customXmlMoveToRangeStart.add(o);
            }

        } else if (com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj)) {


            // The matching custom XML range ends share CT_Markup and are split by tag name the
            // same way.
            CT_Markup o = (CT_Markup) obj;

            if (o.getTagName().equals("customXmlInsRangeEnd")) {
                customXmlInsRangeEnd.add(o);
            } else if (o.getTagName().equals("customXmlDelRangeEnd")) {
                customXmlDelRangeEnd.add(o);
            } else if (o.getTagName().equals("customXmlMoveFromRangeEnd")) {
                customXmlMoveFromRangeEnd.add(o);
            } else if (o.getTagName().equals("customXmlMoveToRangeEnd")) {
                customXmlMoveToRangeEnd.add(o);
            }

        } else if (com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj)) {


            // ins, del, moveFrom and moveTo share CT_RunTrackChange. For example, a tag of "del"
            // fails one comparison and is filed in del.
            CT_RunTrackChange o = (CT_RunTrackChange) obj;

            if (o.getTagName().equals("ins")) {
                ins.add(o);
            } else if (o.getTagName().equals("del")) {
                del.add(o);
            } else if (o.getTagName().equals("moveFrom")) {
                moveFrom.add(o);
            } else if (o.getTagName().equals("moveTo")) {
                moveTo.add(o);
            }

        } else if (com.lanrobex.office.opc.officeDocument.math.CT_OMathPara.class.isInstance(obj)) {
            // The math classes are tested last, so an object is filed here only if no earlier wml
            // class matched.
            oMathPara.add((com.lanrobex.office.opc.officeDocument.math.CT_OMathPara) obj);
        } else if (com.lanrobex.office.opc.officeDocument.math.CT_OMath.class.isInstance(obj)) {
            oMath.add((com.lanrobex.office.opc.officeDocument.math.CT_OMath) obj);
        }
    }

    /**
     * True when obj is an instance of any listed class, including the three classes that
     * appendMember does not file. Repeated tests do not change the result, and null yields false.
     */
    public boolean isValidateMember(OfficeElement obj) {
        boolean result = (false || com.lanrobex.office.opc.wml.CT_Tc.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_CustomXmlCell.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_SdtCell.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_ProofErr.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_PermStart.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Perm.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Bookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MoveBookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MoveBookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.officeDocument.math.CT_OMathPara.class.isInstance(obj) || com.lanrobex.office.opc.officeDocument.math.CT_OMath.class.isInstance(obj));

        return result;
    }


    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String root) {
        try {
            // serialize reads from parent rather than this, so parent must be a CT_SdtContentCell.
            // A different type throws ClassCastException, which the catch below reports but does
            // not rethrow.
            CT_SdtContentCell thiz = (CT_SdtContentCell) parent;

            {
                s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);


                {
                    // Each child is passed itself as parent and its own tag name as root. Output
                    // order is exactly the append order held in members.
                    for (Iterator<OfficeElement> itr = thiz.getMembers(); itr.hasNext(); ) {
                        OfficeElement obj = itr.next();
                        obj.serialize(obj, s, obj.getTagName());
                    }
                }

                s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);
            }

        } catch (Exception e) {
            // The exception is printed and not rethrown, so the caller sees a normal return. If a
            // child fails partway, endTag is skipped and root stays open in the serializer's
            // output.
            System.err.println("CT_SdtContentCell");
            System.err.println(e);
        }
    }
}
