/*
 * Holds the block-level content of a structured document tag and writes it back as
 * WordprocessingML XML. appendMember puts every child into one ordered members list and, by class
 * and then by tag name, into at most one public typed list. isValidateMember reports whether an
 * object's class is accepted, but appendMember does not call it. serialize emits the element and
 * then each member in append order, asking each member to serialize itself under its own tag name.
 * Only appendMember fills the typed lists, and serialize ignores them.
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
public class CT_SdtContentBlock extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Sets the output order, since serialize iterates this list alone. For example, appending a p,
     * then a tbl, then another p writes them in that order, even though both p elements share one
     * typed list.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Each public list below is an index that appendMember fills. Changing one directly is not
     * reflected in members or in the serialized output.
     */
    public List<com.lanrobex.office.opc.wml.CT_CustomXmlBlock> customXml = new ArrayList<CT_CustomXmlBlock>();
    public List<com.lanrobex.office.opc.wml.CT_SdtBlock> sdt = new ArrayList<CT_SdtBlock>();
    public List<com.lanrobex.office.opc.wml.CT_P> p = new ArrayList<CT_P>();
    public List<com.lanrobex.office.opc.wml.CT_Tbl> tbl = new ArrayList<CT_Tbl>();
    public List<com.lanrobex.office.opc.wml.CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
    public List<com.lanrobex.office.opc.wml.CT_PermStart> permStart = new ArrayList<CT_PermStart>();
    public List<com.lanrobex.office.opc.wml.CT_Perm> permEnd = new ArrayList<CT_Perm>();
    public List<com.lanrobex.office.opc.wml.CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
    /**
     * Several lists share a class: CT_MarkupRange backs bookmarkEnd, moveFromRangeEnd,
     * moveToRangeEnd and both comment range lists. appendMember therefore uses the tag name to
     * choose among them.
     */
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
     * step throw ConcurrentModificationException. Its remove drops an element from members but
     * leaves the typed lists unchanged.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * The element is always added to members first. The else-if chain then tests classes in order,
     * and the first isInstance match wins, so an object whose class passes several tests reaches
     * only the earliest matching list.
     */
    public void appendMember(OfficeElement obj) {
        members.add(obj);
        if (com.lanrobex.office.opc.wml.CT_CustomXmlBlock.class.isInstance(obj)) {
            customXml.add((com.lanrobex.office.opc.wml.CT_CustomXmlBlock) obj);
        } else if (com.lanrobex.office.opc.wml.CT_SdtBlock.class.isInstance(obj)) {
            sdt.add((com.lanrobex.office.opc.wml.CT_SdtBlock) obj);
        } else if (com.lanrobex.office.opc.wml.CT_P.class.isInstance(obj)) {
            p.add((com.lanrobex.office.opc.wml.CT_P) obj);
        } else if (com.lanrobex.office.opc.wml.CT_Tbl.class.isInstance(obj)) {
            tbl.add((com.lanrobex.office.opc.wml.CT_Tbl) obj);
        } else if (com.lanrobex.office.opc.wml.CT_ProofErr.class.isInstance(obj)) {
            proofErr.add((com.lanrobex.office.opc.wml.CT_ProofErr) obj);
        } else if (com.lanrobex.office.opc.wml.CT_PermStart.class.isInstance(obj)) {
            permStart.add((com.lanrobex.office.opc.wml.CT_PermStart) obj);
        } else if (com.lanrobex.office.opc.wml.CT_Perm.class.isInstance(obj)) {
            permEnd.add((com.lanrobex.office.opc.wml.CT_Perm) obj);
        } else if (com.lanrobex.office.opc.wml.CT_Bookmark.class.isInstance(obj)) {
            bookmarkStart.add((com.lanrobex.office.opc.wml.CT_Bookmark) obj);
        } else if (com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj)) {


            // For CT_MarkupRange the class alone is ambiguous, so the tag name decides. For
            // example, a tag of "commentRangeEnd" fails the first four comparisons and lands in
            // commentRangeEnd. Any other tag leaves the object in members only, and a null tag
            // name makes equals throw NullPointerException.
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


            // Only the two move range start tags are filed here. Any other tag keeps the
            // CT_MoveBookmark in members alone.
            CT_MoveBookmark o = (CT_MoveBookmark) obj;

            if (o.getTagName().equals("moveFromRangeStart")) {
                moveFromRangeStart.add(o);
            } else if (o.getTagName().equals("moveToRangeStart")) {
                moveToRangeStart.add(o);
            }

        } else if (com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj)) {


            // The four custom XML range starts share CT_TrackChange and are split by tag name. An
            // unmatched tag is stored in members only.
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


            // The matching custom XML range ends share CT_Markup and are split by tag name in the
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


            // ins, del, moveFrom and moveTo share CT_RunTrackChange, so the tag name picks the
            // list. For example, a tag of "moveTo" fails three equals checks and goes to moveTo.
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
            // The math classes are tested last, so an object is filed here only if none of the
            // earlier wml classes matched.
            oMathPara.add((com.lanrobex.office.opc.officeDocument.math.CT_OMathPara) obj);
        } else if (com.lanrobex.office.opc.officeDocument.math.CT_OMath.class.isInstance(obj)) {
            oMath.add((com.lanrobex.office.opc.officeDocument.math.CT_OMath) obj);
        }
    }

    /**
     * True when obj is an instance of any listed class. Repeated class tests do not change the
     * result, and a null obj yields false because isInstance(null) is false.
     */
    public boolean isValidateMember(OfficeElement obj) {
        boolean result = (false || com.lanrobex.office.opc.wml.CT_CustomXmlBlock.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_SdtBlock.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_P.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Tbl.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_ProofErr.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_PermStart.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Perm.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Bookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MoveBookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MoveBookmark.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_MarkupRange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_TrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_Markup.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.wml.CT_RunTrackChange.class.isInstance(obj) || com.lanrobex.office.opc.officeDocument.math.CT_OMathPara.class.isInstance(obj) || com.lanrobex.office.opc.officeDocument.math.CT_OMath.class.isInstance(obj));

        return result;
    }


    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String root) {
        try {
            // serialize reads from parent, not from this, so parent must be a CT_SdtContentBlock.
            // Any other type throws ClassCastException, which the catch below passes to the caller.
            CT_SdtContentBlock thiz = (CT_SdtContentBlock) parent;

            {
                s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);


                {
                    // Each child is passed itself as parent, which matches the cast every
                    // serialize here performs. It is passed its own tag name as root, so the child
                    // decides its element name.
                    for (Iterator<OfficeElement> itr = thiz.getMembers(); itr.hasNext(); ) {
                        OfficeElement obj = itr.next();
                        obj.serialize(obj, s, obj.getTagName());
                    }
                }

                // endTag must repeat the namespace and name given to startTag, or the XmlPull
                // serializer rejects it.
                s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);
            }

        } catch (Exception e) {
            // Each nested serialize prints its class name and then rethrows. A failure deep in the
            // tree therefore leaves a chain of class names on standard error, from the innermost
            // element outward.
            System.err.println("CT_SdtContentBlock");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
