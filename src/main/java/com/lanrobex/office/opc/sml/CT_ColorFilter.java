/*
 * Filters by color through a differential formatting id and a cell-fill flag, writing both as
 * attributes of a SpreadsheetML element. dxfId is optional and omitted when null. cellColor is
 * always written, so it relies on the constructor default. isValidateMember accepts no child type.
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
public class CT_ColorFilter extends OfficeElement {
    private static final long serialVersionUID = -1L;

    /**
     * Differential Formatting Identifier
     */
    @Nullable
    public Long dxfId;

    /**
     * Filter on Cell Fill, defaults to true
     */
    @Nullable
    public Boolean cellColor;

    public CT_ColorFilter(){
        super();
        // cellColor gets its documented default of true; dxfId stays null until set.
        cellColor = ITypeFormatter.BooleanFormatter.valueOf("true");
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
        // Accepts no child type: the result is false for any non-null child.
        child.getClass();

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_ColorFilter typedElement = (CT_ColorFilter)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //attributes
            if (typedElement.dxfId != null) {
                serializer.attribute("", "dxfId", typedElement.dxfId.toString());
            }
            // cellColor has no null check. If a caller clears it, toString throws
            // NullPointerException, the catch prints it, and the element is left without its end
            // tag.
            serializer.attribute("", "cellColor", typedElement.cellColor.toString());
            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Children, if any, follow the attributes in insertion order.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The error is printed under the class name and swallowed.
            System.err.println("CT_ColorFilter");
            System.err.println(e);
        }
    }

}
