/*
 * Represents a cubic Bézier step whose points arrive as CT_AdjPoint2D children. appendMember
 * stores each child in members for output and also adds point children to pt, so pt lists the
 * points in arrival order. serialize writes only from members and ignores pt.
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
 * CT_Path2DCubicBezierTo complexType
 */
@NotThreadSafe
public class CT_Path2DCubicBezierTo extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * The initial capacity of 3 only sizes the list for three points. Nothing limits the count,
     * and the list grows if more points are appended.
     */
    public List<CT_AdjPoint2D> pt;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DCubicBezierTo() {
        super();
        pt = new ArrayList<CT_AdjPoint2D>(3);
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
            // Points are added rather than replaced, so pt.get(0), pt.get(1) and pt.get(2) are the
            // first three points in append order.
            pt.add((com.lanrobex.office.opc.dml.CT_AdjPoint2D) member);
        }
    }

    /**
     * Accepts CT_AdjPoint2D and its subclasses and nothing else. A null member throws at getClass.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        Class<?> subClass = CT_AdjPoint2D.class;
        if (subClass.isInstance(member)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2DCubicBezierTo member1 = (CT_Path2DCubicBezierTo) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // Output comes from members, so points added to or removed from pt directly are not
            // reflected in the written element.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DCubicBezierTo");
            System.err.println(e);
        }

    }

}
