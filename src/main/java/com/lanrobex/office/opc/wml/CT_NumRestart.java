/*
 * Writes a numbering-restart element: a required val attribute and any appended children in the
 * WordprocessingML main namespace. The caller sets val, then serialize writes the start tag, the
 * attribute, each child through its own serialize in append order, and the end tag.
 * isValidateMember returns false for every non-null element, though appendMember still stores what
 * it is given.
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
public class CT_NumRestart extends OfficeElement{
	private static final long serialVersionUID = -1L;
	 
	 /**
	  * Null after construction; serialize calls toString on it unguarded, so it must be set first.
	  */
	 public @Nonnull
	 String val;
	 private @Nonnull
	 List<OfficeElement> members;
	  
	 public CT_NumRestart(){
	 	this.val = null;
	    this.members = new LinkedList<OfficeElement>();
	 }
	 
	 public Iterator<OfficeElement> getMembers()
	  {
	    return this.members.iterator();
	  }
	 
	 public void appendMember(OfficeElement element)
	  {
	    this.members.add(element);
	  }
	
	 public boolean isValidateMember(OfficeElement element)
	  {
	    // Evaluated only so that a null argument throws; any real element is rejected.
	    element.getClass();
	    return false;
	  }
	
	 @Override
	 public void serialize(OfficeElement element, XmlSerializer serializer, String tagName)
	  {
	    try
	    {
	      CT_NumRestart numRestart = (CT_NumRestart)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "val";
	      // A null val throws here; the catch reports it and the start tag stays open in the
	      // output.
	      String attrValue = numRestart.val.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	     
	      Iterator memberIterator = numRestart.getMembers();
	      while (memberIterator.hasNext())
	      {
	        // Each child is written under its own tag name, recursively.
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Printed and swallowed, so the caller cannot tell a cut-short element from a complete
	      // one.
	      System.err.println("CT_NumRestart");
	      System.err.println(exception);
	    }
	  }
}
