/*
 * Writes a linked OLE object reference element from seven public string fields and any appended
 * children. serialize writes the start tag, then drawAspect, id, progId, shapeId, fieldCodes,
 * updateMode and lockedField in that fixed order, then each child recursively in append order,
 * then the end tag. id is written in the officeDocument relationships namespace; every other
 * attribute and both tags use the WordprocessingML main namespace. isValidateMember rejects every
 * element, though appendMember stores whatever it is given.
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
 * Linked OLE object reference, carrying seven attributes; optional ones left null are not written.
 */
@NotThreadSafe
public class CT_ObjectLink extends OfficeElement{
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
	public @Nonnull
	String updateMode;
	public @Nullable 
	String lockedField;
	/**
	 * Ordered children; serialize writes them after the seven attributes, in append order.
	 */
	private @Nonnull
	List<OfficeElement> members;
	  
	 /**
	  * Every field starts null; id and updateMode must be assigned before serialize, while the
	  * optional ones may stay null.
	  */
	 public CT_ObjectLink(){
		this.drawAspect = null;
		this.id = null;
		this.progId = null;
		this.shapeId = null;
		this.fieldCodes = null;
		this.updateMode = null;
		this.lockedField = null;
		this.members = new LinkedList<OfficeElement>();
 	}
	 
	public Iterator<OfficeElement> getMembers(){
		return this.members.iterator();
	}
	  
	public void appendMember(OfficeElement element){
	    this.members.add(element);
	}
	  
	public boolean isValidateMember(OfficeElement element){
	    // Evaluated only so a null argument throws; any non-null element gets false.
	    element.getClass();
	    return false;
 	}
	  
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	   try{
	      CT_ObjectLink objectLink = (CT_ObjectLink)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
 	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "drawAspect";
	      // Each optional attribute is first mapped to null when its field is null, and the
	      // following line writes it only when the result is non-null.
	      String attrValue = objectLink.drawAspect == null ? null : objectLink.drawAspect.toString();
	      if (attrValue != null) serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	      attrName = "id";
	      // id is required: a null here throws, the catch reports it, and the output keeps the
	      // start tag and any drawAspect already written.
	      attrValue = objectLink.id.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "progId";
	      attrValue = objectLink.progId == null ? null : objectLink.progId.toString();
	      if (attrValue != null) serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "shapeId";
	      attrValue = objectLink.shapeId == null ? null : objectLink.shapeId.toString();
	      if (attrValue != null) serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "fieldCodes";
	      attrValue = objectLink.fieldCodes == null ? null : objectLink.fieldCodes.toString();
	      if (attrValue != null) serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "updateMode";
	      // updateMode is also required and unchecked; if null, id and the earlier optional
	      // attributes are already written when the exception is thrown and reported.
	      attrValue = objectLink.updateMode.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "lockedField";
	      // lockedField is the last optional attribute; like the others it is skipped entirely
	      // when null rather than written empty.
	      attrValue = objectLink.lockedField == null ? null : objectLink.lockedField.toString();
	      if (attrValue != null) serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	     
	      Iterator memberIterator = objectLink.getMembers();
	      while (memberIterator.hasNext()){
	        // Each child is written under its own tag name through its own serialize.
	        OfficeElement member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception){
		      // The exception is printed, not propagated, so callers get no signal that the
		      // element was cut short.
		      System.err.println("CT_ObjectLink");
		      System.err.println(exception);
    	}
  }
}
