/*
 * Holds the properties of a chartsheet, a code name and a published flag, and writes them as one
 * SpreadsheetML element. Child elements are kept in insertion order in members. serialize writes
 * the attributes first, then asks each child to write itself under its own tag name, then closes
 * the element. isValidateMember reports whether a child type fits, but appendMember stores any
 * child without consulting it.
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
public class CT_ChartsheetPr extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Code Name
     */
    @Nullable
    public String codeName;

    /**
     * Published, defaults to true
     */
    @Nullable
    public Boolean published;

    public CT_ChartsheetPr(){
        super();
        // published starts at its documented default, parsed from text by ITypeFormatter; codeName
        // stays null until a caller sets it, and serialize then leaves it out.
        published = ITypeFormatter.BooleanFormatter.valueOf("true");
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
        // Only CT_Color instances or subclasses pass; any other type gives false, and so does
        // null, because Class.isInstance(null) is false.
        if(CT_Color.class.isInstance(child)){
        	return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            // The element written is the argument, not this. An argument of another type throws
            // ClassCastException, which the catch below prints.
            CT_ChartsheetPr typedElement = (CT_ChartsheetPr)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            if (typedElement.published != null) {
                // Boolean.toString gives the text true or false; a null field leaves the attribute
                // out.
                serializer.attribute("", "published", typedElement.published.toString());
            }
            if (typedElement.codeName != null) {
                serializer.attribute("", "codeName", typedElement.codeName.toString());
            }
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Each child is passed itself as the element to write and its own tag name, so
                // nested elements recurse through the same serialize pattern.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The exception is printed to standard error under the class name and not rethrown, so
            // the caller never learns of it. If it came after startTag, the matching endTag is
            // never written.
            System.err.println("CT_ChartsheetPr");
            System.err.println(e);
        }
    }

}
