/*
 * Holds an element built from up to three kinds of children: sdtPr, sdtEndPr and a block content
 * part. Each child is kept both in members, in arrival order, and in one public field for its
 * kind, and the element is written back out as XML. serialize walks members only and does not
 * reorder, so the children come out in the order they were appended and the fields do not affect
 * output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SdtBlock extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Arrival order is output order, so schema order depends on the caller appending sdtPr, then
     * sdtEndPr, then sdtContent.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_SdtBlock() {
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * A second child of the same kind replaces the field, but both stay in members and both are
     * written. A child of any other class goes to members only.
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);

        if (CT_SdtPr.class.isInstance(member)) {
            sdtPr = (CT_SdtPr) member;
        } else if (CT_SdtEndPr.class.isInstance(member)) {
            sdtEndPr = (CT_SdtEndPr) member;
        } else if (CT_SdtContentBlock.class.isInstance(member)) {
            sdtContent = (CT_SdtContentBlock) member;
        }
    }

    /**
     * Checks class only; it does not count how many of each kind are already present.
     */
    public boolean isValidateMember(OfficeElement member) {
        // sequence list, reorder is needed for schema validation.
        // sdtPr
        if (CT_SdtPr.class.isInstance(member)) {
            return true;
        }
        // sdtEndPr
        if (CT_SdtEndPr.class.isInstance(member)) {
            return true;
        }
        // sdtContent
        if (CT_SdtContentBlock.class.isInstance(member)) {
            return true;
        }

        return false;
    }

    /**
     * All member in the sequence list.
     */
    // sdtPr
    public CT_SdtPr sdtPr;
    // sdtEndPr
    public CT_SdtEndPr sdtEndPr;
    // sdtContent
    public CT_SdtContentBlock sdtContent;

    @Override
    public void serialize(OfficeElement thisWB, XmlSerializer writer,
                          String NAME) {
        // Any exception is passed on to the caller, since the writer may be left with an unclosed tag.
        try {
            CT_SdtBlock tempThisWB = (CT_SdtBlock) thisWB;
            writer.startTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
            Iterator<OfficeElement> thisWBMembers = tempThisWB.getMembers();
            while (thisWBMembers.hasNext()) {
                OfficeElement thisWBChild = thisWBMembers.next();
                // Children write themselves under their own tag names; NAME names only this
                // element.
                thisWBChild.serialize(thisWBChild, writer,
                        thisWBChild.getTagName());
            }
            writer.endTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
        } catch (Exception e) {
            // Each failing level prints its class name before rethrowing, so a nested failure
            // shows in stderr as a chain from innermost outward.
            System.err.println("CT_SdtBlock");
            System.err.println(e);
            throw new RuntimeException("CT_SdtBlock", e);
        }
    }
}
