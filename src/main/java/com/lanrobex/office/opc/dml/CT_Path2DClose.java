/*
 * Represents a path close step: an element with no attributes. isValidateMember rejects every
 * child, while appendMember stores any child, and serialize writes the start tag, whatever
 * children were appended, and the end tag.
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
 * CT_Path2DClose complexType
 */
@NotThreadSafe
public class CT_Path2DClose extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * Holds children in append order. Nothing here requires it to stay empty, because appendMember
     * does no check.
     */
    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DClose() {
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
     * Returns false for every member. A null member throws at getClass first.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2DClose member1 = (CT_Path2DClose) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // With no children this loop does nothing, and the output is just a start tag followed
            // by its end tag.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DClose");
            System.err.println(e);
        }

    }

}
