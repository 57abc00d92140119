/*
 * Holds an element with two optional attributes, id and solutionID, and an ordered list of
 * children, and writes them out as XML. appendMember only adds to the private members list, and
 * serialize writes those children in append order under their own tag names. isValidateMember
 * returns false for every member, so a caller that checks before appending adds no children.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SaveThroughXslt extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Both optional; each attribute is written only when non-null.
     */
    public @Nullable
    String id, solutionID;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public CT_SaveThroughXslt() {
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * No typed field is set; children are reachable only through getMembers.
     */
    public void appendMember(OfficeElement member) {
        this.members.add(member);

    }

    public boolean isValidateMember(OfficeElement member) {
        // A null member throws NullPointerException here from getClass.
        Class<?> memberClass = member.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement thisWB, XmlSerializer writer,
                          String NAME) {
        // On failure the error is printed to stderr and rethrown, and the output may be left
        // partly written.
        try {
            CT_SaveThroughXslt tempThisWB = (CT_SaveThroughXslt) thisWB;
            writer.startTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
            // both attributes are optional
            if (tempThisWB.id != null) {
                // id goes in the relationships namespace, while solutionID and the element itself
                // use the wordprocessingml main namespace.
                writer.attribute(
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                        "id", tempThisWB.id.toString());
            }
            if (tempThisWB.solutionID != null) {
                writer.attribute(
                        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "solutionID", tempThisWB.solutionID.toString());
            }
            Iterator<OfficeElement> thisWBMembers = tempThisWB.getMembers();
            while (thisWBMembers.hasNext()) {
                OfficeElement thisWBChild = thisWBMembers.next();
                // Each child writes itself under its own tag name; NAME names only this element.
                thisWBChild.serialize(thisWBChild, writer,
                        thisWBChild.getTagName());
            }
            writer.endTag(
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    NAME);
        } catch (Exception e) {
            System.err.println("CT_SaveThroughXslt");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
