/*
 * Represents an element with neither attributes nor named child fields, backed by one ordered list
 * of child elements. appendMember fills the list, getMembers exposes it, and serialize walks it.
 * The element is written in the DrawingML main namespace, and each child is then emitted through
 * its own serialize call using its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_InverseTransform extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //FIXME: CT_InverseTransform 没有成员
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    /**
     * The iterator walks the live list, not a snapshot; appending while iterating causes
     * ConcurrentModificationException.
     */
    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Any non-null input yields false. Passing null fails with NullPointerException.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(elementClass.getClass()!=null){
            return false;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        try{
           // Fields come from obj, not the receiver. A mismatched type raises ClassCastException,
           // which is caught and printed, and nothing is written.
           CT_InverseTransform object = (CT_InverseTransform)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_InverseTransform");
            System.err.println(e);
        }

    }

}
