/*
 * Models an element that carries no attributes and no named children, keeping only a generic list
 * of child elements. Children added with appendMember come back in insertion order from
 * getMembers. serialize writes one element in the DrawingML main namespace and then asks each
 * child, in that order, to write itself under its own tag name.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_InverseGammaTransform extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //FIXME: CT_InverseGammaTransform 没有成员
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    /**
     * Returns a fail-fast LinkedList iterator, so calling appendMember during iteration makes the
     * following next() throw ConcurrentModificationException.
     */
    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Appends without checking isValidateMember, so any element type is accepted here.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Returns false for every non-null element; a null argument throws NullPointerException at
     * getClass().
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
           // State is read from obj, not from this; an obj of another class throws
           // ClassCastException, which the catch prints before the start tag is written.
           CT_InverseGammaTransform object = (CT_InverseGammaTransform)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_InverseGammaTransform");
            System.err.println(e);
        }

    }

}
