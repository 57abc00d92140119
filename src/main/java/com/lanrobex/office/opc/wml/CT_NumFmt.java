/*
 * Writes a number-format element into the WordprocessingML main namespace from two public string
 * fields and a child list. The caller fills val, and optionally format, then calls serialize,
 * which emits the start tag, the attributes, each appended child recursively and the end tag.
 * isValidateMember rejects every element, yet appendMember still stores whatever it is given, and
 * serialize writes those children too.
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

/**
 * Number-format element with val and format attributes. val is always written; format only when set.
 */
@NotThreadSafe
public class CT_NumFmt extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	 
	  public @Nonnull
	  String val;
	  public @Nullable
	  String format;
	  /**
	   * Children in append order; serialize writes them after the attributes and before the end
	   * tag.
	   */
	  private @Nonnull
	  List<OfficeElement> members;
	  
	   /**
	    * Both attributes start null; val must be set before serialize, while format is optional
	    * and is omitted when null.
	    */
	   public CT_NumFmt(){
		  	this.format = null;
		    this.val = null;
		    this.members = new LinkedList<OfficeElement>();
	   }
	   
	   public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	   }
	   
	   public void appendMember(OfficeElement element){
	    this.members.add(element);
	   }
	   
	   /**
	    * getClass is there only for its effect of throwing on a null argument; every non-null
	    * element gets false.
	    */
	   public boolean isValidateMember(OfficeElement element){
	    element.getClass();
	    return false;
	   }
	   
	   @Override
	   public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      CT_NumFmt numFmt = (CT_NumFmt)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "val";
	      // toString on a String returns the same text; a null val throws here, the catch reports
	      // it, and the start tag already written stays open.
	      String attrValue = numFmt.val.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      if (numFmt.format != null)
	      {
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "format";
	      // The optional format attribute is written only when set.
	      attrValue = numFmt.format.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      Iterator memberIterator = numFmt.getMembers();
	      while (memberIterator.hasNext())
	      {
	        // Each child recurses with its own getTagName, so child element names come from the
	        // children, not from this element.
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // The exception is printed, not propagated, so the caller gets no signal that the
	      // element was cut short.
	      System.err.println("CT_NumFmt");
	      System.err.println(exception);
	    }
	  }
}
