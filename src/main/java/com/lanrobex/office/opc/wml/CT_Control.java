/*
 * Models an element with optional name, shapeid and id attributes and an ordered list of child
 * elements, and writes it through an XmlPull XmlSerializer. appendMember stores any element
 * without consulting isValidateMember, which answers false for every non-null argument. serialize
 * writes the start tag and the attributes that are set, lets each child write itself under its own
 * tag name, then closes the tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Control extends OfficeElement{
   @Nullable
   public String name;
   @Nullable
   public String shapeid;
   @Nullable
   public String id;
   @Nonnull
   private List<OfficeElement> members = new LinkedList<OfficeElement>();
   public CT_Control(){
   }
   /**
    * Returns a live iterator over the internal list, not a copy; appending while iterating makes
    * it throw ConcurrentModificationException on its next step.
    */
   public Iterator<OfficeElement> getMembers(){
       return members.iterator();
   }
   public boolean isValidateMember(OfficeElement officeElement){
       // rejects null with a NullPointerException
       officeElement.getClass();
       return false;
   }
   public void appendMember(OfficeElement officeElement){
       // No type or null check; a null child later makes serialize throw NullPointerException,
       // which its catch wraps.
       members.add(officeElement);
   }
   private static final long serialVersionUID = -1L;
   @Override
   public void serialize(OfficeElement officeElement, XmlSerializer serializer,String tagName){
   try{
       // The argument, not this, is written, so callers pass the element itself; a non-CT_Control
       // argument throws ClassCastException, which the catch below passes on.
       CT_Control ct_Control = (CT_Control) officeElement;  
       serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
       // Attributes have to follow startTag before any child starts, as XmlSerializer only accepts
       // them on the open start tag; null fields are skipped.
       if (ct_Control.name != null)
           serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name", ct_Control.name.toString());
       if (ct_Control.shapeid != null)
           serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeid", ct_Control.shapeid.toString());
       if (ct_Control.id != null)
           serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", ct_Control.id.toString());
       Iterator memberIterator = ct_Control.getMembers();
       while(memberIterator.hasNext()) {
           OfficeElement member = (OfficeElement)memberIterator.next();
           member.serialize(member, serializer, member.getTagName());
       }
       serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception e) { 
           // Any failure is printed and passed on to the caller.
           System.err.println("CT_Control"); 
           System.err.println(e);
           // A RuntimeException from a child's serialize is caught here too, printed under this
           // class name and wrapped once more.
           throw new RuntimeException(e);
   } 
   }
}
