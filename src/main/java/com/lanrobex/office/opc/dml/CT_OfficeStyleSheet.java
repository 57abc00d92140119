/*
 * Holds a style-sheet element as a name attribute plus an ordered list of child elements, and
 * writes it out as XML. Callers add children with appendMember and may check them first with
 * isValidateMember. serialize then writes the start tag, the name attribute, each child in
 * insertion order, and the end tag. Each child writes itself through its own serialize, using its
 * getTagName as the element name, so nesting goes as deep as the children go.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * CT_OfficeStyleSheet complexType
 */
@NotThreadSafe
public class CT_OfficeStyleSheet extends OfficeElement
{

    private static final long serialVersionUID = -1L;

    @Nullable
    public String name = ITypeFormatter.StringFormatter.valueOf("");

    @Nonnull
    private List<OfficeElement> members;

    public CT_OfficeStyleSheet() {
        super();
        // A LinkedList keeps children in the order appendMember receives them, and serialize
        // writes them in that same order.
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns true only for instances of the five listed types or their subclasses, tested in
     * order, and false for anything else. appendMember never calls this, so checking is up to the
     * caller. A null member throws at getClass before any test runs.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> theClass = member.getClass();
        Class<?> subClass;

        subClass = CT_BaseStyles.class;
        if (subClass.isInstance(member)) {
            return true;
        }
        subClass = CT_ObjectStyleDefaults.class;
        if (subClass.isInstance(member)) {
            return true;
        }
        subClass = CT_ColorSchemeList.class;
        if (subClass.isInstance(member)) {
            return true;
        }
        subClass = CT_CustomColorList.class;
        if (subClass.isInstance(member)) {
            return true;
        }
        subClass = CT_OfficeArtExtensionList.class;
        if (subClass.isInstance(member)) {
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String nodeName) {

        try {
            // The method works on the officeElement argument rather than on this. If an object of
            // another class is passed, the cast throws ClassCastException, the catch below reports
            // it, and nothing is written.
            CT_OfficeStyleSheet member1 = (CT_OfficeStyleSheet) officeElement;
            xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
            xmlSerializer.attribute("", "name", member1.name.toString());
            Iterator<OfficeElement> members2 = member1.getMembers();
            while (members2.hasNext()) {
                OfficeElement officeElement2 = members2.next();
                officeElement2.serialize(officeElement2, xmlSerializer, officeElement2.getTagName());
            }
            xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
        } catch (Exception e) {
            System.err.println("CT_OfficeStyleSheet");
            System.err.println(e);
        }

    }

}
