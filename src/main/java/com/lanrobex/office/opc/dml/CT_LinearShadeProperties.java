/*
 * Models linear shading with two optional attributes: ang, held as a Long, and scaled, held as a
 * string. It also keeps an ordered list of generic children. appendMember and getMembers manage
 * that list. serialize writes whichever attributes are set, then each child through its own
 * serialize, inside one element in the DrawingML main namespace.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LinearShadeProperties extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attribute
    @Nullable
    public Long ang;
    @Nullable
    public String scaled;
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Stores the element as given, without checking isValidateMember.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Returns false for any non-null element, so callers that validate first add no children. A
     * null argument throws NullPointerException.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(elementClass.getClass()!=null){
            return false;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        // Both attributes are optional, so a null ang or scaled is omitted from the start
        // tag.
        try{
           // Field values come from obj, not the receiver. A wrong type makes the cast fail, and
           // the exception is printed.
           CT_LinearShadeProperties object = (CT_LinearShadeProperties)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           if(object.ang!=null){
               // Long.toString yields plain decimal text, so an ang of 5400000 is written as
               // "5400000".
               serializer.attribute("", "ang", object.ang.toString());
           }
           if(object.scaled!=null){
               serializer.attribute("", "scaled", object.scaled.toString());
           }
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LinearShadeProperties");
            System.err.println(e);
        }

    }

}
