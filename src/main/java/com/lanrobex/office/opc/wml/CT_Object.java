/*
 * Writes an embedded-object element: optional dxaOrig and dyaOrig size attributes, then appended
 * children such as drawings, controls, OLE link or embed references, movie relationships and VML
 * shape types. appendMember keeps every child in an ordered list and also points a typed field at
 * it by type, with shape types collected into their own list. serialize uses only the size fields
 * and the ordered list, writing start tag, attributes, children in append order and end tag in the
 * WordprocessingML main namespace, so the typed fields are for reading, not output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Shapetype;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Object extends OfficeElement{
	  private static final long serialVersionUID = -1L;
	  
	  public @Nullable
	  String dxaOrig;
	  public @Nullable
	  String dyaOrig; 
	  /**
	   * Collects every appended shape type, whereas each single-valued field below keeps only the
	   * last child of its type.
	   */
	  public List<CT_Shapetype> shapeTypes;
	  /**
	   * These five fields start null and are set only by appendMember; assigning them directly
	   * does not change what serialize writes.
	   */
	  public CT_Drawing drawing;
	  public CT_Control control;
	  public CT_ObjectLink objectLink;
	  public CT_ObjectEmbed objectEmbed;
	  public CT_Rel movie;
	  private @Nonnull
	  List<OfficeElement> members;
	  
	  /**
	   * dxaOrig and dyaOrig are left at their default null; a null one is not written when
	   * serializing.
	   */
	  public CT_Object(){
	    this.drawing = null;
	    this.control = null;
	    this.objectLink = null;
	    this.objectEmbed = null;
	    this.movie = null;
	    this.shapeTypes = new ArrayList<CT_Shapetype>();
	    this.members = new LinkedList<OfficeElement>();
	  }

	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }

	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	    
	    // Branches are tried in this order and only the first match is recorded, so an element
	    // that is an instance of two listed types fills just the earlier field; an element of no
	    // listed type is kept in members only.
	    if (CT_Drawing.class.isInstance(element)){
	      this.drawing = ((CT_Drawing)element);
	    }else if (CT_Control.class.isInstance(element)){
	      this.control = ((CT_Control)element);     
	    }else if (CT_ObjectLink.class.isInstance(element)){
	      this.objectLink = ((CT_ObjectLink)element);
	    }else if (CT_ObjectEmbed.class.isInstance(element)){
	      this.objectEmbed = ((CT_ObjectEmbed)element);   
	    }else if (CT_Rel.class.isInstance(element)){
	      // A CT_Rel child is always taken as the movie reference, whatever tag name it carries.
	      this.movie = ((CT_Rel)element);
	    }else if (CT_Shapetype.class.isInstance(element)){
	      // Shape types accumulate rather than replace, so appending two keeps both in the list.
	      this.shapeTypes.add((CT_Shapetype)element);
	    }    
	  }
	  
	  public boolean isValidateMember(OfficeElement element){
	    // Passing the element to isInstance makes a null argument return false instead of
	    // throwing; the accepted types match the ones appendMember records.
	    Object elementClass = element;
	    if (CT_Drawing.class.isInstance(elementClass)){
	      return true;
	    }else if (CT_Control.class.isInstance(elementClass)){
	      return true;
	    }else if (CT_ObjectLink.class.isInstance(elementClass)){
	      return true;
	    }else if (CT_ObjectEmbed.class.isInstance(elementClass)){
	      return true;
	    }else if (CT_Rel.class.isInstance(elementClass)){
	      return true;
	    }else if (CT_Shapetype.class.isInstance(elementClass)){
	      return true;
	    }else{
	      return false;
	    }     
	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      CT_Object object = (CT_Object)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "dxaOrig";
	      // Each size attribute is written only when it is set.
	      String attrValue = object.dxaOrig;
	      if (attrValue != null){
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      attrName = "dyaOrig";
	      attrValue = object.dyaOrig;
	      if (attrValue != null){
	        serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      }
	      
	      // Children are written in append order, each under its own tag name, independent of
	      // which typed field they were recorded in.
	      Iterator memberIterator = object.getMembers();
	      while (memberIterator.hasNext()){
	        Object member = (OfficeElement)memberIterator.next();     
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Errors are printed and swallowed, leaving any partial output in the serializer.
	      System.err.println("CT_Object");
	      System.err.println(exception);
	    }
	  }
}
