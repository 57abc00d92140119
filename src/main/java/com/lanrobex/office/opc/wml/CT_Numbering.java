/*
 * Top-level container for numbering definitions: it has no attributes of its own and writes its
 * appended children, in append order, between its start and end tags in the WordprocessingML main
 * namespace. Each child serializes itself under its own tag name, so the whole numbering tree is
 * written by this one call recursing down. isValidateMember accepts picture bullets, abstract
 * numbering definitions, numbering instances and decimal numbers, but appendMember stores any
 * element.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Numbering extends OfficeElement{
	
	 private static final long serialVersionUID = -1L;
	 
	 private @Nonnull
	 List<OfficeElement> members;
	  
	  public CT_Numbering(){
	    this.members = new LinkedList<OfficeElement>();
	  }
	  
	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }
	  
	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	  }
	  
	  public boolean isValidateMember(OfficeElement element){
	    // The element itself goes to isInstance, so a null argument yields false instead of
	    // throwing.
	    Object elementClass = element;
	    if (CT_NumPicBullet.class.isInstance(elementClass))
	      return true;
	    else if (CT_AbstractNum.class.isInstance(elementClass))
	      return true;
	    else if (CT_Num.class.isInstance(elementClass))
	      return true;
	 	else if (CT_DecimalNumber.class.isInstance(elementClass))
	      return true;
	 	else
	      return false;
 	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){ 
	    try
	    {
	      CT_Numbering numbering = (CT_Numbering)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

	      // Children come out in the order they were appended; the caller must append them in the
	      // order the document needs.
	      Iterator memberIterator = numbering.getMembers();
	      while (memberIterator.hasNext())
	      {
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // The exception is printed, not propagated; a failure inside any child is caught by that
	      // child's own serialize first, so only failures at this level reach here.
	      System.err.println("CT_Numbering");
	      System.err.println(exception);
	    }
	  }
}
