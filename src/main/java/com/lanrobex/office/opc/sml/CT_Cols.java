/*
 * Collects column descriptions as CT_Col children under one element with no attributes. The
 * element is started and ended with a null namespace, like CT_Col itself.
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
public class CT_Cols extends OfficeElement {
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
        // Only CT_Col instances pass; null and other types give false.
        if(CT_Col.class.isInstance(child)){
            return true;
        }

        return false;
    }

    @Override
    public void serialize(OfficeElement _officeElement, XmlSerializer serializer, String elementName) {
        try {
            CT_Cols typedElement = (CT_Cols)_officeElement;

            serializer.startTag(null, elementName);

            //children
            Iterator<OfficeElement> members = typedElement.getMembers();
            while(members.hasNext()) {
                OfficeElement _officeElementTemp = members.next();
                // Each column writes itself under its own tag name, in the order appended.
                _officeElementTemp.serialize(_officeElementTemp, serializer, _officeElementTemp.getTagName());
            }

            serializer.endTag(null, elementName);

        } catch (Exception e) {
            // The error is printed and swallowed; an exception from a child leaves this element
            // without its end tag.
            System.err.println("CT_Cols");
            System.err.println(e);
        }
    }

}
