/*
 * Represents a line-end element with three optional string attributes (type, w and len) and a list
 * of children written back in append order. The list is the only link between appendMember,
 * getMembers and serialize. serialize takes the attribute values straight from the public fields
 * of the object it is given and hands each child to that child's own serialize.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LineEndProperties extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attribute
    @Nullable
    public String type;
    @Nullable
    public String w;
    @Nullable
    public String len;
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Adds without consulting isValidateMember, so no type restriction applies here.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);

    }

    /**
     * Returns false for any non-null element, so a caller that checks this first never adds a
     * child. A null argument throws NullPointerException.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(elementClass.getClass()!=null){
            return false;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        // Attributes that are null are omitted; any other exception is printed and
        // the element stays unclosed.
        try{
           // The attribute checks below read this cast object's fields, not the receiver's. An
           // argument of another class fails here with ClassCastException, caught below.
           CT_LineEndProperties object = (CT_LineEndProperties)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           if(object.type!=null) serializer.attribute("", "type", object.type.toString());
           if(object.w!=null) serializer.attribute("", "w", object.w.toString());
           if(object.len!=null) serializer.attribute("", "len", object.len.toString());
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               // Each child is written under its own tag name, in the order it was appended.
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LineEndProperties");
            System.err.println(e);
        }

    }

}
