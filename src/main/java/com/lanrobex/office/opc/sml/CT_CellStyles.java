/*
 * Models a container of CT_CellStyle children with an optional count attribute and writes it as
 * one XML element. serialize opens the tag with a null namespace and writes count only when it is
 * non-null. It then lets each appended child write itself, in append order, before closing the
 * tag.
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
public class CT_CellStyles extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nullable
    public Long count;

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember( OfficeElement officeElement) {
        members.add(officeElement);
    }

    public boolean isValidateMember(OfficeElement officeElement) {
        if (CT_CellStyle.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String name) {
        try {
            
            CT_CellStyles _e = (CT_CellStyles)element;
            serializer.startTag(null, name);
            // count is written as stored and never recomputed, so a null count leaves the
            // attribute out even when three styles have been appended.
            if (_e.count != null) serializer.attribute("", "count", _e.count.toString());
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child,  serializer, child.getTagName());
            }
            
            serializer.endTag(null, name);
        } catch (Exception e) {
            System.err.println("CT_CellStyles");
            System.err.println(e);
        }
                
    }                

}
