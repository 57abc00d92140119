/*
 * Represents an ordered list of paths. appendMember stores every child in members for output and
 * also adds CT_Path2D children to path. serialize writes only from members, each child in append
 * order. isValidateMember accepts only CT_Path2D and its subclasses.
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
 * CT_Path2DList complexType
 */
@NotThreadSafe
public class CT_Path2DList extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    /**
     * Starts empty and is filled only by appendMember, in the same relative order as the path
     * children in members.
     */
    public List<CT_Path2D> path;

    @Nonnull
    private List<OfficeElement> members;

    public CT_Path2DList() {
        super();
        path = new ArrayList<CT_Path2D>();
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
        Class<?> subClass;
        subClass = CT_Path2D.class;
        if (subClass.isInstance(member)) {
            // Paths are added, never replaced, so appending three paths leaves path.size() == 3.
            path.add((com.lanrobex.office.opc.dml.CT_Path2D) member);
        }
    }

    /**
     * isAssignableFrom on the runtime class gives the same answer as isInstance for a non-null
     * member. A null member throws at getClass.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();

        Class<?> subClass = CT_Path2D.class;
        if (subClass.isAssignableFrom(theClass)) {
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            CT_Path2DList member1 = (CT_Path2DList) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            // Edits made directly to path are not written; only members reaches the output.
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_Path2DList");
            System.err.println(e);
        }

    }

}
