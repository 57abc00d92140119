/*
 * Lists the fields placed on a column axis, with a count attribute, as a SpreadsheetML element
 * whose children are CT_Field instances. count is held apart from members and never derived from
 * the list, so callers who add fields must keep it in step themselves.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ColFields extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Count of Fields, defaults to 0
     */
    @Nullable
    public Long count;

    public CT_ColFields(){
        super();
        // count starts at the parsed default of 0. serialize writes it without a null check, so
        // setting it to null makes that write throw, and the catch prints the error.
        count = ITypeFormatter.LongFormatter.valueOf("0");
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
        // Only CT_Field instances pass; null and other types give false.
        if(CT_Field.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_ColFields typedElement = (CT_ColFields)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            serializer.attribute("", "count", typedElement.count.toString());
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            // The count written is whatever the field holds: three appended fields with count left
            // at 0 still produce count="0" followed by three children.
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The error is printed under the class name and swallowed.
            System.err.println("CT_ColFields");
            System.err.println(e);
        }
    }

}
