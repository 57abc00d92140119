/*
 * Represents one path as five optional attributes and an ordered list of drawing-step children.
 * isValidateMember accepts the six step types: close, move, line, arc, and quadratic and cubic
 * Bézier. appendMember stores any child without checking it and keeps insertion order. serialize
 * writes the attributes and then the steps, in that order, inside a single element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_Path2D complexType
 */
@NotThreadSafe
public class CT_Path2D extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    @Nullable
    public Long w;

    @Nullable
    public Long h;

    @Nullable
    public String fill;

    @Nullable
    public String stroke;

    @Nullable
    public String extrusionOk;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2D() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * This method does no type check; a caller that wants only step children should test each one
     * with isValidateMember first.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Each check uses isInstance, so subclasses of the listed types pass as well, and a null
     * member returns false.
     */
    public boolean isValidateMember(OfficeElement member) {
        Object theClass = member;
        Class<?> subClass;

        subClass = CT_Path2DClose.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_Path2DMoveTo.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_Path2DLineTo.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_Path2DArcTo.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_Path2DQuadBezierTo.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        subClass = CT_Path2DCubicBezierTo.class;
        if (subClass.isInstance(theClass)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2D member1 = (CT_Path2D) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // All five attributes are written without a null check, so serialize needs w, h, fill,
            // stroke and extrusionOk all set. The first null value throws, and the catch ends the
            // output after the start tag.
            xmlSerializer.attribute("", "w", member1.w.toString());
            xmlSerializer.attribute("", "h", member1.h.toString());
            xmlSerializer.attribute("", "fill", member1.fill.toString());
            xmlSerializer.attribute("", "stroke", member1.stroke.toString());
            xmlSerializer.attribute("", "extrusionOk", member1.extrusionOk.toString());
            // Steps are written in exactly the order they were appended, so changing the order of
            // appendMember calls changes the order of child elements.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2D");
            System.err.println(e);
        }

    }

}
