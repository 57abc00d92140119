/*
 * Represents an arc step as four string attributes and a child list. isValidateMember accepts no
 * child type. appendMember still stores whatever it is given, and serialize writes those children
 * after the attributes, inside one element.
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
 * CT_Path2DArcTo complexType
 */
@NotThreadSafe
public class CT_Path2DArcTo extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    @Nonnull
    public String wR;

    @Nonnull
    public String hR;

    @Nonnull
    public String stAng;

    @Nonnull
    public String swAng;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DArcTo() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Rejects every member. A null member throws at getClass before the method returns.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2DArcTo member1 = (CT_Path2DArcTo) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            xmlSerializer.attribute("", "wR", member1.wR.toString());
            xmlSerializer.attribute("", "hR", member1.hR.toString());
            xmlSerializer.attribute("", "stAng", member1.stAng.toString());
            xmlSerializer.attribute("", "swAng", member1.swAng.toString());
            // Any children that were appended are written here even though isValidateMember
            // rejects all types. With no children, the element carries only its attributes.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DArcTo");
            System.err.println(e);
        }

    }

}
