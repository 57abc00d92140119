/*
 * Represents a move step whose target point arrives as a CT_AdjPoint2D child. appendMember keeps
 * every child in members and points pt at the latest point child. serialize writes from members
 * only.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Path2DMoveTo complexType
 */
@NotThreadSafe
public class CT_Path2DMoveTo extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * Null until a point is appended, and afterwards holds the most recently appended point.
     */
    public CT_AdjPoint2D pt;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DMoveTo() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
        Class<?> subClass;
        subClass = CT_AdjPoint2D.class;
        if (subClass.isInstance(member)) {
            // A later point replaces pt, but the earlier one stays in members and is written too.
            // For example, appending p1 and then p2 gives pt == p2 and two point children in the
            // output.
            pt = (com.lanrobex.office.opc.dml.CT_AdjPoint2D) member;
        }
    }

    /**
     * Tests the runtime class with isAssignableFrom, so subclasses of CT_AdjPoint2D pass. A null
     * member throws at getClass.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        Class<?> subClass = CT_AdjPoint2D.class;
        if (subClass.isAssignableFrom(theClass)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2DMoveTo member1 = (CT_Path2DMoveTo) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // Assigning pt directly does not change the output, which comes only from members.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DMoveTo");
            System.err.println(e);
        }

    }

}
