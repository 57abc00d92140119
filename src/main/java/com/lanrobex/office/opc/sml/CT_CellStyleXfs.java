/*
 * Models a list container whose accepted children are CT_Xf elements, with an optional count
 * attribute, and writes it through an XmlPull serializer. Children are kept in a LinkedList in
 * append order and are serialized in that order, each under the tag name it reports. On failure,
 * serialize prints the class name and the error and then rethrows it wrapped, so the error reaches
 * the caller.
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
public class CT_CellStyleXfs extends OfficeElement {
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
        if (CT_Xf.class.isInstance(officeElement)) return true;
        return false;
    }

    @Nonnull
    private List<OfficeElement> members = new LinkedList <OfficeElement>();

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String name) {
        try {
            // The cast assumes element is a CT_CellStyleXfs; any other type raises
            // ClassCastException, which the catch below wraps.
            CT_CellStyleXfs _e = (CT_CellStyleXfs)element;
            serializer.startTag(null, name);
            // count is written only when set and is not derived from the number of members.
            if (_e.count != null) {
                serializer.attribute("", "count", _e.count.toString());
            }
        
            Iterator<OfficeElement> iterator = _e.getMembers();
            while(iterator.hasNext())
            {
                OfficeElement child = iterator.next();
                child.serialize(child,  serializer, child.getTagName());
            }
            
            serializer.endTag(null, name);
        } catch (Exception e) {
            System.err.println("CT_CellStyleXfs");
            System.err.println(e);
            // Wrapping in RuntimeException lets a checked serializer IOException escape a method
            // that declares none, so callers see an unchecked failure.
            throw new RuntimeException(e);
        }
                
    }                

}
