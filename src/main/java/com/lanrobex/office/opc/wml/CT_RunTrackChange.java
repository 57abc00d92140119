/*
 * Holds one WordprocessingML element with id, author and optional date attributes plus an ordered
 * mix of run, range-marker, nested-change and math children, and writes it back out as XML.
 * appendMember stores each child twice: once in the private members list, which keeps arrival
 * order, and once in a public per-kind list chosen by its class and, for classes shared by several
 * kinds, by its tag name. isValidateMember answers by class alone whether a child is one of the
 * kinds appendMember files. serialize walks members only, so the per-kind lists never affect
 * output and edits made directly to them are not written.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_Acc;
import com.lanrobex.office.opc.officeDocument.math.CT_Bar;
import com.lanrobex.office.opc.officeDocument.math.CT_BorderBox;
import com.lanrobex.office.opc.officeDocument.math.CT_Box;
import com.lanrobex.office.opc.officeDocument.math.CT_D;
import com.lanrobex.office.opc.officeDocument.math.CT_EqArr;
import com.lanrobex.office.opc.officeDocument.math.CT_F;
import com.lanrobex.office.opc.officeDocument.math.CT_Func;
import com.lanrobex.office.opc.officeDocument.math.CT_GroupChr;
import com.lanrobex.office.opc.officeDocument.math.CT_LimLow;
import com.lanrobex.office.opc.officeDocument.math.CT_LimUpp;
import com.lanrobex.office.opc.officeDocument.math.CT_M;
import com.lanrobex.office.opc.officeDocument.math.CT_Nary;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.officeDocument.math.CT_Phant;
import com.lanrobex.office.opc.officeDocument.math.CT_Rad;
import com.lanrobex.office.opc.officeDocument.math.CT_SPre;
import com.lanrobex.office.opc.officeDocument.math.CT_SSub;
import com.lanrobex.office.opc.officeDocument.math.CT_SSubSup;
import com.lanrobex.office.opc.officeDocument.math.CT_SSup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Mutable and unsynchronized; each appendMember call updates two lists, so concurrent appends can
 * leave members and the typed lists out of step.
 */
@NotThreadSafe
public class CT_RunTrackChange extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Written as the id and author attributes in the main namespace; serialize calls toString on
     * both with no null check, so a null value makes serialize throw.
     */
    public @Nonnull
    String id, author;

    /**
     * Optional; the date attribute is emitted only when this is non-null.
     */
    public @Nullable
    String date;

    /**
     * Every appended child in arrival order; this, not the typed lists below, is what serialize
     * writes, so output order equals append order.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_RunTrackChange() {
    }

    /**
     * Returns a live iterator in append order; calling remove on it drops the child from the
     * output but leaves it in its typed list.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Adds the child to members, then files it into at most one typed list. The checks form an
     * else-if chain, so a child that is an instance of several tested classes is filed only under
     * the first match, and moving a check changes where such children land. A child whose class
     * matches no check, or whose tag name matches none tested for its class, stays in members only
     * and is still serialized. A null member is stored in members and matches no check.
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);

        // customXml
        if (CT_CustomXmlRun.class.isInstance(member)) {
            customXml.add((CT_CustomXmlRun) member);
        }
        // smartTag
        else if (CT_SmartTagRun.class.isInstance(member)) {
            smartTag.add((CT_SmartTagRun) member);
        }
        // sdt
        else if (CT_SdtRun.class.isInstance(member)) {
            sdt.add((CT_SdtRun) member);
        }
        // dir
        else if (CT_DirContentRun.class.isInstance(member)) {
            dir.add((CT_DirContentRun) member);
        }
        // bdo
        else if (CT_BdoContentRun.class.isInstance(member)) {
            bdo.add((CT_BdoContentRun) member);
        }
        // r
        else if (CT_R.class.isInstance(member)) {
            r.add((CT_R) member);
        }
        // proofErr
        else if (CT_ProofErr.class.isInstance(member)) {
            proofErr.add((CT_ProofErr) member);
        }
        // permStart
        else if (CT_PermStart.class.isInstance(member)) {
            permStart.add((CT_PermStart) member);
        }
        // permEnd
        else if (CT_Perm.class.isInstance(member)) {
            permEnd.add((CT_Perm) member);
        }
        // bookmarkStart
        else if (CT_Bookmark.class.isInstance(member)) {
            bookmarkStart.add((CT_Bookmark) member);
        }
        // bookmarkEnd
        else if (CT_MarkupRange.class.isInstance(member)) {
            // Several range kinds share CT_MarkupRange, so the tag name picks the list: a member
            // whose getTagName() returns commentRangeEnd goes to commentRangeEnd, while one
            // returning any untested name goes nowhere. getTagName() must not return null here, or
            // equals throws.
            CT_MarkupRange tempMember = (CT_MarkupRange) member;
            if (tempMember.getTagName().equals("bookmarkEnd")) {
                bookmarkEnd.add((CT_MarkupRange) member);
            }
            // moveFromEnd
            else if (tempMember.getTagName().equals("moveFromRangeEnd")) {
                moveFromRangeEnd.add((CT_MarkupRange) member);
            }
            // moveToEnd
            else if (tempMember.getTagName().equals("moveToRangeEnd")) {
                moveToRangeEnd.add((CT_MarkupRange) member);
            } else if (tempMember.getTagName().equals("commentRangeStart")) {
                commentRangeStart.add((CT_MarkupRange) member);
            } else if (tempMember.getTagName().equals("commentRangeEnd")) {
                commentRangeEnd.add((CT_MarkupRange) member);
            }
        }
        // moveFromStart moveToStart
        else if (CT_MoveBookmark.class.isInstance(member)) {
            // Move start markers share CT_MoveBookmark; only the two tag names tested below are
            // filed.
            CT_MoveBookmark tempMember = (CT_MoveBookmark) member;
            // moveFromStart
            if (tempMember.getTagName().equals("moveFromRangeStart")) {
                moveFromRangeStart.add((CT_MoveBookmark) member);
            }
            // moveToStart
            else if (tempMember.getTagName().equals("moveToRangeStart")) {
                moveToRangeStart.add((CT_MoveBookmark) member);

            }

        } else if (CT_TrackChange.class.isInstance(member)) {
            // The four custom XML range starts share CT_TrackChange and are told apart only by tag
            // name.
            CT_TrackChange tempMember = (CT_TrackChange) member;
            if (tempMember.getTagName().equals("customXmlInsRangeStart"))
                customXmlInsRangeStart.add(tempMember);
            else if (tempMember.getTagName().equals("customXmlDelRangeStart"))
                customXmlDelRangeStart.add(tempMember);
            else if (tempMember.getTagName().equals(
                    "customXmlMoveFromRangeStart"))
                customXmlMoveFromRangeStart.add(tempMember);
            else if (tempMember.getTagName().equals("customXmlMoveToRangeStart"))
                customXmlMoveToRangeStart.add(tempMember);

        } else if (CT_Markup.class.isInstance(member)) {
            // The matching four range ends share CT_Markup and are split the same way.
            CT_Markup tempMember = (CT_Markup) member;
            if (tempMember.getTagName().equals("customXmlInsRangeEnd"))
                customXmlInsRangeEnd.add(tempMember);
            else if (tempMember.getTagName().equals("customXmlDelRangeEnd"))
                customXmlDelRangeEnd.add(tempMember);
            else if (tempMember.getTagName()
                            .equals("customXmlMoveFromRangeEnd"))
                customXmlMoveFromRangeEnd.add(tempMember);
            else if (tempMember.getTagName()
                            .equals("customXmlMoveToRangeEnd"))
                customXmlMoveToRangeEnd.add(tempMember);
        }// runTrackChanges
        else if (CT_RunTrackChange.class.isInstance(member)) {
            // A nested element of this same class is filed by its tag name into ins, del, moveFrom
            // or moveTo, so one change can hold another, for example an ins inside a moveTo.
            CT_RunTrackChange tempMember = (CT_RunTrackChange) member;
            if (tempMember.getTagName().equals("ins")) {
                ins.add(tempMember);

            } else if (tempMember.getTagName().equals("del")) {
                del.add(tempMember);

            } else if (tempMember.getTagName().equals("moveFrom")) {
                moveFrom.add(tempMember);

            } else if (tempMember.getTagName().equals("moveTo")) {
                moveTo.add(tempMember);

            }

        }

        // oMathPara
        else if (CT_OMathPara.class.isInstance(member)) {
            // From here on each math construct has its own class, so no tag-name test is needed.
            oMathPara.add((CT_OMathPara) member);

        }
        // oMath
        else if (CT_OMath.class.isInstance(member)) {
            oMath.add((CT_OMath) member);

        }
        // acc
        else if (CT_Acc.class.isInstance(member)) {
            acc.add((CT_Acc) member);

        }
        // bar
        else if (CT_Bar.class.isInstance(member)) {
            bar.add((CT_Bar) member);

        }
        // box
        else if (CT_Box.class.isInstance(member)) {
            box.add((CT_Box) member);

        }
        // borderBox
        else if (CT_BorderBox.class.isInstance(member)) {
            borderBox.add((CT_BorderBox) member);

        }
        // d
        else if (CT_D.class.isInstance(member)) {
            d.add((CT_D) member);

        }
        // eqArr
        else if (CT_EqArr.class.isInstance(member)) {
            eqArr.add((CT_EqArr) member);

        }
        // f
        else if (CT_F.class.isInstance(member)) {
            f.add((CT_F) member);

        }
        // func
        else if (CT_Func.class.isInstance(member)) {
            func.add((CT_Func) member);

        }
        // groupChr
        else if (CT_GroupChr.class.isInstance(member)) {
            groupChr.add((CT_GroupChr) member);

        }
        // limLow
        else if (CT_LimLow.class.isInstance(member)) {
            limLow.add((CT_LimLow) member);

        }
        // limUpp
        else if (CT_LimUpp.class.isInstance(member)) {
            limUpp.add((CT_LimUpp) member);

        }
        // m
        else if (CT_M.class.isInstance(member)) {
            m.add((CT_M) member);

        }
        // nary
        else if (CT_Nary.class.isInstance(member)) {
            nary.add((CT_Nary) member);

        }
        // phant
        else if (CT_Phant.class.isInstance(member)) {
            phant.add((CT_Phant) member);

        }
        // rad
        else if (CT_Rad.class.isInstance(member)) {
            rad.add((CT_Rad) member);

        }
        // sPre
        else if (CT_SPre.class.isInstance(member)) {
            sPre.add((CT_SPre) member);

        }
        // sSub
        else if (CT_SSub.class.isInstance(member)) {
            sSub.add((CT_SSub) member);

        }
        // sSubSup
        else if (CT_SSubSup.class.isInstance(member)) {
            sSubSup.add((CT_SSubSup) member);

        }
        // sSup
        else if (CT_SSup.class.isInstance(member)) {
            sSup.add((CT_SSup) member);

        }
        // math R
        else if (com.lanrobex.office.opc.officeDocument.math.CT_R.class
                .isInstance(member)) {
            // This math-package CT_R is a different class from the unqualified CT_R tested
            // earlier, which resolves to this package, so math runs go to r2 rather than r.
            r2.add((com.lanrobex.office.opc.officeDocument.math.CT_R) member);
        }
    }

    /**
     * Returns true when the member is an instance of one of the classes appendMember tests, so
     * subclasses also pass. Tag names are not examined: a CT_MarkupRange with any tag is accepted
     * even though appendMember would put it in no typed list. Null matches no isInstance check and
     * returns false.
     */
    public boolean isValidateMember(OfficeElement member) {
        // choice list.
        // choice 1
        if (CT_CustomXmlRun.class.isInstance(member)) {
            return true;
        }
        if (CT_SmartTagRun.class.isInstance(member)) {
            return true;
        }
        if (CT_SdtRun.class.isInstance(member)) {
            return true;
        }
        if (CT_DirContentRun.class.isInstance(member)) {
            return true;
        }
        if (CT_BdoContentRun.class.isInstance(member)) {
            return true;
        }
        if (CT_R.class.isInstance(member)) {
            return true;
        }
        if (CT_ProofErr.class.isInstance(member)) {
            return true;
        }
        if (CT_PermStart.class.isInstance(member)) {
            return true;
        }
        if (CT_Perm.class.isInstance(member)) {
            return true;
        }
        if (CT_Bookmark.class.isInstance(member)) {
            return true;
        }
        if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        }
        if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        }
        if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        }
        if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        }
        if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        }
        if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        }
        if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        }
        if (CT_TrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_Markup.class.isInstance(member)) {
            return true;
        }
        if (CT_TrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_Markup.class.isInstance(member)) {
            return true;
        }
        if (CT_TrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_Markup.class.isInstance(member)) {
            return true;
        }
        if (CT_TrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_Markup.class.isInstance(member)) {
            return true;
        }
        if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        }

        if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        }
        if (CT_OMathPara.class.isInstance(member)) {
            return true;
        }
        if (CT_OMath.class.isInstance(member)) {
            return true;
        }
        if (CT_Acc.class.isInstance(member)) {
            return true;
        }
        if (CT_Bar.class.isInstance(member)) {
            return true;
        }
        if (CT_Box.class.isInstance(member)) {
            return true;
        }
        if (CT_BorderBox.class.isInstance(member)) {
            return true;
        }
        if (CT_D.class.isInstance(member)) {
            return true;
        }
        if (CT_EqArr.class.isInstance(member)) {
            return true;
        }
        if (CT_F.class.isInstance(member)) {
            return true;
        }
        if (CT_Func.class.isInstance(member)) {
            return true;
        }
        if (CT_GroupChr.class.isInstance(member)) {
            return true;
        }
        if (CT_LimLow.class.isInstance(member)) {
            return true;
        }
        if (CT_LimUpp.class.isInstance(member)) {
            return true;
        }
        if (CT_M.class.isInstance(member)) {
            return true;
        }
        if (CT_Nary.class.isInstance(member)) {
            return true;
        }
        if (CT_Phant.class.isInstance(member)) {
            return true;
        }
        if (CT_Rad.class.isInstance(member)) {
            return true;
        }
        if (CT_SPre.class.isInstance(member)) {
            return true;
        }
        if (CT_SSub.class.isInstance(member)) {
            return true;
        }
        if (CT_SSubSup.class.isInstance(member)) {
            return true;
        }
        if (CT_SSup.class.isInstance(member)) {
            return true;
        }
        if (com.lanrobex.office.opc.officeDocument.math.CT_R.class
                .isInstance(member)) {
            return true;
        }

        return false;
    }

    /**
     * All member in the choice list.
     */
    public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();
    public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();
    public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();
    public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();
    public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();
    /**
     * Runs from this package only; math-package runs are kept in r2.
     */
    public List<CT_R> r = new ArrayList<CT_R>();
    public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();
    public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();
    public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();
    public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();
    /**
     * This and the other CT_MarkupRange, CT_MoveBookmark, CT_TrackChange and CT_Markup lists are
     * filled by tag name, not by class alone.
     */
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();
    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();
    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();
    public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();
    public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();
    public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();
    public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();
    public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();
    public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();
    public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();
    public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();
    /**
     * Nested elements of this class, split by their own tag names.
     */
    public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();
    public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

    /**
     * Math children, one list per class, in the order they were appended.
     */
    public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();
    public List<CT_OMath> oMath = new ArrayList<CT_OMath>();
    public List<CT_Acc> acc = new ArrayList<CT_Acc>();
    public List<CT_Bar> bar = new ArrayList<CT_Bar>();
    public List<CT_Box> box = new ArrayList<CT_Box>();
    public List<CT_BorderBox> borderBox = new ArrayList<CT_BorderBox>();
    public List<CT_D> d = new ArrayList<CT_D>();
    public List<CT_EqArr> eqArr = new ArrayList<CT_EqArr>();
    public List<CT_F> f = new ArrayList<CT_F>();
    public List<CT_Func> func = new ArrayList<CT_Func>();
    public List<CT_GroupChr> groupChr = new ArrayList<CT_GroupChr>();
    public List<CT_LimLow> limLow = new ArrayList<CT_LimLow>();
    public List<CT_LimUpp> limUpp = new ArrayList<CT_LimUpp>();
    public List<CT_M> m = new ArrayList<CT_M>();
    public List<CT_Nary> nary = new ArrayList<CT_Nary>();
    public List<CT_Phant> phant = new ArrayList<CT_Phant>();
    public List<CT_Rad> rad = new ArrayList<CT_Rad>();
    public List<CT_SPre> sPre = new ArrayList<CT_SPre>();
    public List<CT_SSub> sSub = new ArrayList<CT_SSub>();
    public List<CT_SSubSup> sSubSup = new ArrayList<CT_SSubSup>();
    public List<CT_SSup> sSup = new ArrayList<CT_SSup>();
    public List<com.lanrobex.office.opc.officeDocument.math.CT_R> r2 = new ArrayList<com.lanrobex.office.opc.officeDocument.math.CT_R>();

    /**
     * thisWB must be a CT_RunTrackChange or the cast fails. Any exception is printed to stderr and
     * rethrown unchecked, since the writer may be left with an unclosed start tag.
     */
    @Override
    public void serialize(OfficeElement thisWB, XmlSerializer writer,
                          String NAME) {
        try {
            // The tag is NAME from the caller, not getTagName(), so the same object can be written
            // under whatever name the parent passes.
            CT_RunTrackChange tempThisWB = (CT_RunTrackChange) thisWB;
            writer.startTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
            // Attributes must come before any child output, since XmlSerializer accepts attribute
            // only directly after startTag.
            writer.attribute(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    "id", tempThisWB.id.toString());
            writer.attribute(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    "author", tempThisWB.author.toString());
            // date is optional
            if (tempThisWB.date != null) {
                writer.attribute(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "date", tempThisWB.date.toString());
            }
            Iterator<OfficeElement> thisWBMembers = tempThisWB.getMembers();
            while (thisWBMembers.hasNext()) {
                OfficeElement thisWBChild = thisWBMembers.next();
                // Each child writes itself under its own tag name, passing itself as thisWB, so
                // nested elements recurse through the same serialize pattern.
                thisWBChild.serialize(thisWBChild, writer,
                        thisWBChild.getTagName());
            }
            // Closes with the same namespace and NAME as the start tag, which the serializer needs
            // to match.
            writer.endTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
        } catch (Exception e) {
            // Each failing level prints its class name and rethrows, and enclosing elements catch
            // and print in turn, so a nested failure shows in stderr as a chain from innermost to
            // outermost.
            System.err.println("CT_RunTrackChange");
            System.err.println(e);
            throw new IllegalStateException("CT_RunTrackChange", e);
        }
    }
}
