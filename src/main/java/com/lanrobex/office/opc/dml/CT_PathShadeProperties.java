/*
 * Represents path shade properties as an optional path attribute plus an optional fill-to
 * rectangle child. appendMember keeps every child in members and points fillToRect at the latest
 * CT_RelativeRect child. serialize writes the path attribute when it is set and then every member
 * in append order.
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
 * CT_PathShadeProperties complexType
 */
@NotThreadSafe
public class CT_PathShadeProperties extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * Null until a CT_RelativeRect is appended. serialize does not read this field, so assigning
     * it directly does not change the output.
     */
    public CT_RelativeRect fillToRect;

    /**
     * There is no default, so the path attribute is written only when path is set.
     */
    @Nullable
    public String path;

    /**
     * Holds all appended children in order, and is the only source of children for serialize.
     */
    @Nonnull
    private List<OfficeElement> members;

    public CT_PathShadeProperties() {
        super();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
        Class<?> subClass;
        subClass = CT_RelativeRect.class;
        if (subClass.isInstance(member)) {
            // A later rectangle replaces fillToRect, but the earlier one stays in members and is
            // still written.
            fillToRect = (com.lanrobex.office.opc.dml.CT_RelativeRect) member;
        }
    }

    /**
     * Accepts CT_RelativeRect and its subclasses. A null member throws at getClass.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        Class<?> subClass = CT_RelativeRect.class;
        if (subClass.isInstance(member)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_PathShadeProperties member1 = (CT_PathShadeProperties) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // Attributes must be written before the first child tag, so this check sits between
            // startTag and the member loop.
            if (member1.path != null) {
                xmlSerializer.attribute("", "path", member1.path.toString());
            }
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_PathShadeProperties");
            System.err.println(e);
        }

    }

}
