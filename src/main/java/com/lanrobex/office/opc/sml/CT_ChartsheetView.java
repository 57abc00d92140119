/*
 * Describes one view of a chartsheet and serializes it as a SpreadsheetML element. The view has a
 * tab-selected flag, a zoom scale, a zoom-to-fit flag and the workbook view it belongs to.
 * isValidateMember allows only extension lists as children. serialize writes all four attributes
 * with no null checks, so every field must be non-null before it is called.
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
public class CT_ChartsheetView extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Selected Tab Indicator, defaults to false
     */
    @Nullable
    public Boolean tabSelected;

    /**
     * Zoom Scale, defaults to 100
     */
    @Nullable
    public Long zoomScale;

    /**
     * Workbook View Id
     */
    @Nonnull
    public Long workbookViewId;

    /**
     * Zoom To Fit, defaults to false
     */
    @Nullable
    public Boolean zoomToFit;

    public CT_ChartsheetView(){
        super();
        // The three optional fields get their documented defaults here; workbookViewId gets none
        // and must be assigned by the caller before serialize.
        tabSelected = ITypeFormatter.BooleanFormatter.valueOf("false");
        zoomScale = ITypeFormatter.LongFormatter.valueOf("100");
        zoomToFit = ITypeFormatter.BooleanFormatter.valueOf("false");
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
        // Only CT_ExtensionList instances pass; every other type and null give false.
        if(CT_ExtensionList.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_ChartsheetView typedElement = (CT_ChartsheetView)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            serializer.attribute("", "tabSelected", typedElement.tabSelected.toString());
            serializer.attribute("", "zoomScale", typedElement.zoomScale.toString());
            // workbookViewId has no default. If it was never set, toString throws
            // NullPointerException here, the catch prints it, and the element stays open without
            // its end tag.
            serializer.attribute("", "workbookViewId", typedElement.workbookViewId.toString());
            serializer.attribute("", "zoomToFit", typedElement.zoomToFit.toString());
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Children follow the attributes in insertion order, each written under its own
                // tag name.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The exception is printed under the class name and swallowed, so the caller sees no
            // failure.
            System.err.println("CT_ChartsheetView");
            System.err.println(e);
        }
    }

}
