/*
 * Groups chartsheet views in one SpreadsheetML element. It has no attributes and only holds child
 * elements, which serialize writes in insertion order between its start and end tags.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartsheetViews extends OfficeElement {
    private static final long serialVersionUID = -1L;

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
        // CT_ChartsheetView and CT_ExtensionList are the two accepted child types; the check does
        // not limit how many of each there are or their order.
        if(CT_ChartsheetView.class.isInstance(child)){
            return true;
        }

        if(CT_ExtensionList.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_ChartsheetViews typedElement = (CT_ChartsheetViews)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Each child writes itself under its own tag name, so every view recurses into its
                // own serialize.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The error is printed and swallowed; a failing child can leave this element unclosed.
            System.err.println("CT_ChartsheetViews");
            System.err.println(e);
        }
    }

}
