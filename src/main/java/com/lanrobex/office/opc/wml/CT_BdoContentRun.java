/*
 * Holds an ordered list of child elements and an optional val attribute, and writes them out as
 * one WordprocessingML element whose children keep the order they were appended in. Each
 * appendMember call puts the child in the ordered list. Depending on its runtime type, and for
 * some types its tag name, it also goes into at most one of the public typed lists, so callers can
 * look up children of one kind. serialize reads only the ordered list and never the typed lists,
 * so a child reaches the XML only through appendMember.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BdoContentRun extends OfficeElement {
    private static final long serialVersionUID = -1;

    /**
     * Every appended child in append order. Nulls and duplicates are kept because appendMember
     * runs no check; a null matches no typed list. serialize walks this list from front to back.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Returns a live iterator. Its remove() drops a child from the output but leaves it in
     * whichever typed list holds it.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * The child is appended first and then filed by type. The first check that matches wins, so if
     * one of these classes extends another, the order of the checks decides which typed list gets
     * it. A child that matches no check, or whose tag name matches none of the listed names, stays
     * only in the ordered list and is still serialized. Passing the same object twice stores it
     * twice.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);

        if (CT_CustomXmlRun.class.isInstance(member)) {
            customXml.add((CT_CustomXmlRun) member);
        } else if (CT_SmartTagRun.class.isInstance(member)) {
            smartTag.add((CT_SmartTagRun) member);
        } else if (CT_SdtRun.class.isInstance(member)) {
            sdt.add((CT_SdtRun) member);
        } else if (CT_DirContentRun.class.isInstance(member)) {
            dir.add((CT_DirContentRun) member);
        } else if (CT_BdoContentRun.class.isInstance(member)) {
            bdo.add((CT_BdoContentRun) member);
        } else if (CT_R.class.isInstance(member)) {
            r.add((CT_R) member);
        } else if (CT_ProofErr.class.isInstance(member)) {
            proofErr.add((CT_ProofErr) member);
        } else if (CT_PermStart.class.isInstance(member)) {
            permStart.add((CT_PermStart) member);
        } else if (CT_Perm.class.isInstance(member)) {
            permEnd.add((CT_Perm) member);
        } else if (CT_Bookmark.class.isInstance(member)) {
            bookmarkStart.add((CT_Bookmark) member);
        } else if (CT_MarkupRange.class.isInstance(member)) {
            // Several typed lists share CT_MarkupRange, so the tag name, compared
            // case-sensitively, picks the list. For example, a range named "commentRangeEnd" lands
            // in commentRangeEnd and one named "bookmarkEnd" lands in bookmarkEnd.
            CT_MarkupRange markupRange = (CT_MarkupRange) member;
            if (markupRange.getTagName().equals("bookmarkEnd")) {
                bookmarkEnd.add(markupRange);
            } else if (markupRange.getTagName().equals("moveFromRangeEnd")) {
                moveFromRangeEnd.add(markupRange);
            } else if (markupRange.getTagName().equals("moveToRangeEnd")) {
                moveToRangeEnd.add(markupRange);
            } else if (markupRange.getTagName().equals("commentRangeStart")) {
                commentRangeStart.add(markupRange);
            } else if (markupRange.getTagName().equals("commentRangeEnd")) {
                commentRangeEnd.add(markupRange);
            }
        } else if (CT_MoveBookmark.class.isInstance(member)) {
            // Only the two move range start names are filed; any other tag name leaves the
            // CT_MoveBookmark in the ordered list alone.
            CT_MoveBookmark moveBookmark = (CT_MoveBookmark) member;

            if (moveBookmark.getTagName().equals("moveFromRangeStart")) {
                moveFromRangeStart.add(moveBookmark);
            } else if (moveBookmark.getTagName().equals("moveToRangeStart")) {
                moveToRangeStart.add(moveBookmark);
            }
        } else if (CT_TrackChange.class.isInstance(member)) {
            // Each of the four customXml range start names maps to the list of the same name, and
            // an unknown name files nothing.
            CT_TrackChange trackChange = (CT_TrackChange) member;

            if (trackChange.getTagName().equals("customXmlInsRangeStart")) {
                customXmlInsRangeStart.add(trackChange);
            } else if (trackChange.getTagName().equals("customXmlDelRangeStart")) {
                customXmlDelRangeStart.add(trackChange);
            } else if (trackChange.getTagName().equals("customXmlMoveFromRangeStart")) {
                customXmlMoveFromRangeStart.add(trackChange);
            } else if (trackChange.getTagName().equals("customXmlMoveToRangeStart")) {
                customXmlMoveToRangeStart.add(trackChange);
            }
        } else if (CT_Markup.class.isInstance(member)) {
            // Same scheme as the CT_TrackChange branch, applied to the matching range end names.
            CT_Markup markup = (CT_Markup) member;

            if (markup.getTagName().equals("customXmlInsRangeEnd")) {
                customXmlInsRangeEnd.add(markup);
            } else if (markup.getTagName().equals("customXmlDelRangeEnd")) {
                customXmlDelRangeEnd.add(markup);
            } else if (markup.getTagName().equals("customXmlMoveFromRangeEnd")) {
                customXmlMoveFromRangeEnd.add(markup);
            } else if (markup.getTagName().equals("customXmlMoveToRangeEnd")) {
                customXmlMoveToRangeEnd.add(markup);
            }
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            // "ins", "del", "moveFrom" or "moveTo" picks the list. For example, a
            // CT_RunTrackChange named "del" goes into del and is still serialized at its place
            // among its siblings.
            CT_RunTrackChange runTrackChange = (CT_RunTrackChange) member;

            if (runTrackChange.getTagName().equals("ins")) {
                ins.add(runTrackChange);
            } else if (runTrackChange.getTagName().equals("del")) {
                del.add(runTrackChange);
            } else if (runTrackChange.getTagName().equals("moveFrom")) {
                moveFrom.add(runTrackChange);
            } else if (runTrackChange.getTagName().equals("moveTo")) {
                moveTo.add(runTrackChange);
            }
        } else if (CT_OMathPara.class.isInstance(member)) {
            oMathPara.add((CT_OMathPara) member);
        } else if (CT_OMath.class.isInstance(member)) {
            oMath.add((CT_OMath) member);
        } else if (CT_SimpleField.class.isInstance(member)) {
            fldSimple.add((CT_SimpleField) member);
        } else if (CT_Hyperlink.class.isInstance(member)) {
            hyperlink.add((CT_Hyperlink) member);
        } else if (CT_Rel.class.isInstance(member)) {
            subDoc.add((CT_Rel) member);
        }

    }

    /**
     * Answers by runtime type only, never by tag name, so a CT_MarkupRange or CT_RunTrackChange
     * with any tag name counts, even one that appendMember files in no typed list. A null member
     * matches no check and gives false. appendMember never calls this, so any filtering is up to
     * the caller.
     */
    public boolean isValidateMember(OfficeElement member) {
        if (CT_CustomXmlRun.class.isInstance(member)) {
            return true;
        } else if (CT_SmartTagRun.class.isInstance(member)) {
            return true;
        } else if (CT_SdtRun.class.isInstance(member)) {
            return true;
        } else if (CT_DirContentRun.class.isInstance(member)) {
            return true;
        } else if (CT_BdoContentRun.class.isInstance(member)) {
            return true;
        } else if (CT_R.class.isInstance(member)) {
            return true;
        } else if (CT_ProofErr.class.isInstance(member)) {
            return true;
        } else if (CT_PermStart.class.isInstance(member)) {
            return true;
        } else if (CT_Perm.class.isInstance(member)) {
            return true;
        } else if (CT_Bookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_OMathPara.class.isInstance(member)) {
            return true;
        } else if (CT_OMath.class.isInstance(member)) {
            return true;
        } else if (CT_SimpleField.class.isInstance(member)) {
            return true;
        } else if (CT_Hyperlink.class.isInstance(member)) {
            return true;
        } else if (CT_Rel.class.isInstance(member)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Written as the val attribute in the main namespace when non-null, and left out when null.
     */
    @Nullable
    public String val;

    /**
     * appendMember fills these typed lists, but serialize ignores them. Adding to or removing from
     * them directly changes lookups only, not the written XML.
     */
    public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();

    public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();

    public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();

    public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();

    public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();

    public List<CT_R> r = new ArrayList<CT_R>();

    public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

    public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

    public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

    public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

    /**
     * The CT_MarkupRange lists share one element type and are told apart only by tag name at
     * append time.
     */
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

    public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

    /**
     * Each range start list holds CT_TrackChange and its matching end list holds CT_Markup; both
     * are filled by tag name.
     */
    public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

    public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();

    public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

    public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();

    public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

    public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

    public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

    public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

    public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();

    public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();

    public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();

    public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

    public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();

    public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

    public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();

    public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();

    public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();

    /**
     * Writes the element that object describes, which need not be this instance; object must be a
     * CT_BdoContentRun or the cast fails. Output is the start tag, the optional val attribute,
     * each child in append order under its own tag name, then the end tag. Any exception, whether
     * from the cast, the serializer or a child, is printed and swallowed, so the caller gets no
     * signal and the stream may be left with an open start tag.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_BdoContentRun self = (CT_BdoContentRun) object;

            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

            // The attribute has to be written before any child, because XmlSerializer takes
            // attributes only while the start tag is still open.
            if (self.val != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                        self.val.toString());
            }

            for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext(); ) {
                OfficeElement member = iterator.next();
                // Each child is passed itself and its own tag name, so the tag written comes from
                // the child and not from the typed list it was filed in.
                member.serialize(member, serializer, member.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception e) {
            // Prints the class name and then the exception to standard error, and the method
            // returns normally.
            System.err.println("CT_BdoContentRun");
            System.err.println(e);
        }
    }

}
