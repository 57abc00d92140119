/*
 * Records how hierarchies are used on a column axis: an optional count attribute plus
 * CT_HierarchyUsage children, written as one SpreadsheetML element. Unlike CT_ColFields, count has
 * no default and is written only when set. It is not tied to the number of members.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColHierarchiesUsage extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * No constructor default. count stays null until it is set, and serialize omits the
     * attribute then.
     */
    @Nullable
    public Long count;

    public CT_ColHierarchiesUsage(){
        super();
    }

    /**
     * Child elements, see {@link #appendMember(OfficeElement)}
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers(){
        return members.iterator();
    }

    public void appendMember(OfficeElement child){
        members.add(child);
    }

    public boolean isValidateMember(OfficeElement child){
        // Only CT_HierarchyUsage instances pass; null and other types give false.
        if(CT_HierarchyUsage.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            // The element written is the argument; one of another type throws ClassCastException,
            // which the catch prints.
            CT_ColHierarchiesUsage typedElement = (CT_ColHierarchiesUsage)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            if (typedElement.count != null) {
                serializer.attribute("", "count", typedElement.count.toString());
            }
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Children follow the optional count in insertion order, each under its own tag
                // name.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The failure is printed and swallowed; an exception after startTag leaves the element
            // unclosed.
            System.err.println("CT_ColHierarchiesUsage");
            System.err.println(e);
        }
    }

}
