/*
 * Models a list of line styles. isValidateMember treats only CT_LineProperties as a valid entry,
 * while appendMember stores whatever it is given. serialize writes one attribute-less element in
 * the DrawingML main namespace and then each stored entry, in append order, through the entry's
 * own serialize.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LineStyleList extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * isInstance accepts subclasses of CT_LineProperties, and a null argument yields false rather
     * than throwing.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(CT_LineProperties.class.isInstance(elementClass)){
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        try{
           // Entries come from obj, so it must be a CT_LineStyleList; otherwise the cast fails and
           // the catch prints it.
           CT_LineStyleList object = (CT_LineStyleList)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               // Each entry supplies its own tag name, so the list does not fix what its children
               // are called.
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LineStyleList");
            System.err.println(e);
        }

    }

}
