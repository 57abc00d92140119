/*
 * Writes an embedded OLE object reference element from five public string fields and any appended
 * children. serialize emits the start tag, then drawAspect, id, progId, shapeId and fieldCodes in
 * that fixed order, then each child recursively in append order, then the end tag. The id
 * attribute goes into the officeDocument relationships namespace while the others and the tags use
 * the WordprocessingML main namespace. isValidateMember rejects every element, but appendMember
 * stores whatever it is given.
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
 * Embedded OLE object reference. The id attribute is always written; the others only when set.
 */
@NotThreadSafe
public class CT_ObjectEmbed extends OfficeElement{
	 private static final long serialVersionUID = -1L;
	 
	 public @Nullable
	 String drawAspect;
	 public @Nonnull
	 String id;
	 public @Nullable
	 String progId; 
	 public @Nullable
	 String shapeId;
	 public @Nullable
	 String fieldCodes;
	 /**
	  * Children in append order; serialize writes them after all attributes.
	  */
	 private @Nonnull
	 List<OfficeElement> members;
	  
	  /**
	   * Every attribute starts null. The id must be set before serialize; those marked nullable
	   * may stay null.
	   */
	  public CT_ObjectEmbed(){
	    this.drawAspect = null;
	    this.id = null;
	    this.progId = null;
	    this.shapeId = null;
	    this.fieldCodes = null;
	    this.members = new LinkedList<OfficeElement>();
	  }
	  
	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }
	  
	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	  }
	  
	  public boolean isValidateMember(OfficeElement element){
	    // Present only so a null argument throws; any non-null element is rejected.
	    element.getClass();
	    return false;
	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      CT_ObjectEmbed objectEmbed = (CT_ObjectEmbed)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "drawAspect";
	      // Declared without a value because each optional branch below assigns it before use.
	      String attrValue;
	      if (objectEmbed.drawAspect != null)
	      {
	        attrValue = objectEmbed.drawAspect.toString();
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	      attrName = "id";
	      // Unlike the optional attributes, id is not null-checked: a null id throws here, the
	      // catch reports it, and the start tag and any drawAspect already written stay in the
	      // output.
	      attrValue = objectEmbed.id.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "progId";
	      if (objectEmbed.progId != null)
	      {
	        attrValue = objectEmbed.progId.toString();
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "shapeId";
	      if (objectEmbed.shapeId != null)
	      {
	        attrValue = objectEmbed.shapeId.toString();
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "fieldCodes";
	      if (objectEmbed.fieldCodes != null)
	      {
	        attrValue = objectEmbed.fieldCodes.toString();
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      
	      Iterator memberIterator = objectEmbed.getMembers();
	      while (memberIterator.hasNext())
	      {
	        // Each child is written through its own serialize under its own tag name.
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Printed and swallowed, so serialize returns normally even when the element was cut
	      // short.
	      System.err.println("CT_ObjectEmbed");
	      System.err.println(exception);
	    }
	  }
}
