/*
 * Represents a quadratic Bézier step whose points arrive as CT_AdjPoint2D children. appendMember
 * stores each child in members for output and also adds point children to pt in arrival order.
 * serialize writes only from members.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Path2DQuadBezierTo complexType
 */
@NotThreadSafe
public class CT_Path2DQuadBezierTo extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * The initial capacity of 2 only sizes the list for two points. Nothing limits the count, and
     * the list grows if more points are appended.
     */
    public List<CT_AdjPoint2D> pt;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DQuadBezierTo() {
        super();
        pt = new ArrayList<CT_AdjPoint2D>(2);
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
            // Points are added rather than replaced, so pt.get(0) and pt.get(1) are the first two
            // points in append order.
            pt.add((com.lanrobex.office.opc.dml.CT_AdjPoint2D) member);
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
            CT_Path2DQuadBezierTo member1 = (CT_Path2DQuadBezierTo) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // Output comes from members, so edits made directly to pt are not written.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DQuadBezierTo");
            System.err.println(e);
        }

    }

}
