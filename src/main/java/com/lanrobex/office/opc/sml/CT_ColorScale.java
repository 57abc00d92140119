/*
 * Groups the value thresholds and colors of a color scale as children of one SpreadsheetML element
 * with no attributes. serialize writes the children in the order they were appended.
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
public class CT_ColorScale extends OfficeElement {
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
        // CT_Cfvo and CT_Color are both accepted. How many of each there are, and their order, is
        // up to the caller, since appendMember keeps insertion order and serialize writes it
        // unchanged.
        if(CT_Cfvo.class.isInstance(child)){
            return true;
        }

        if(CT_Color.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_ColorScale typedElement = (CT_ColorScale)_officeElement;

            serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Each child writes itself under its own tag name, recursing into its own
                // serialize.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", elementName);

        } catch (Exception e) {
            // The failure is printed and swallowed; a failing child leaves this element unclosed.
            System.err.println("CT_ColorScale");
            System.err.println(e);
        }
    }

}
