/*
 * Holds the indexed and most-recently-used color lists in one element with no attributes.
 * serialize writes its children in insertion order.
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
public class CT_Colors extends OfficeElement {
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
        // CT_IndexedColors and CT_MRUColors are the two accepted child types; null and any other
        // type give false.
        if(CT_IndexedColors.class.isInstance(child)){
            return true;
        }

        if(CT_MRUColors.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_Colors typedElement = (CT_Colors)_officeElement;

            // The same empty namespace argument goes to startTag and endTag, unlike the
            // SpreadsheetML URI most sibling classes pass.
            serializer.startTag("", elementName);

            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Each child writes itself under its own tag name.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("", elementName);

        } catch (Exception e) {
            // The exception is printed and not rethrown.
            System.err.println("CT_Colors");
            System.err.println(e);
        }
    }

}
