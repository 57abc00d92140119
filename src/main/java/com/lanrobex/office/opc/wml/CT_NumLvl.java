/*
 * Writes a level element carrying a required ilvl attribute and any appended children, all in the
 * WordprocessingML main namespace. The caller sets ilvl, appends children, then calls serialize,
 * which writes start tag, attribute, each child recursively in append order, and end tag.
 * isValidateMember accepts decimal-number and level children, but appendMember does not consult
 * it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumLvl extends OfficeElement{
	private static final long serialVersionUID = -1L;
	  
	  /**
	   * Null after construction; must be set before serialize, where its toString is called
	   * unguarded.
	   */
	  public @Nonnull
	  BigInteger ilvl;
	  private @Nonnull
	  List<OfficeElement> members;
	  public CT_NumLvl(){
	    this.ilvl = null;
	    this.members = new LinkedList<OfficeElement>();
	  }  
	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }
	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	  }
	  
	  public boolean isValidateMember(OfficeElement element)
	  {
	    // The element itself is passed to isInstance, so a null argument yields false rather than
	    // throwing, unlike the getClass-based checks in the sibling classes.
	    Object elementClass = element;
	    if (CT_DecimalNumber.class.isInstance(elementClass))
	      return true;
	    else if (CT_Lvl.class.isInstance(elementClass))
	      return true;
	    else
	      return false;
	    
	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      CT_NumLvl numLvl = (CT_NumLvl)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "ilvl";
	      // A null ilvl throws here; the catch reports it and the already written start tag is
	      // left open.
	      String attrValue = numLvl.ilvl.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      Iterator memberIterator = numLvl.getMembers();
	      while (memberIterator.hasNext())
	      {
	        // Children are written in the order appendMember received them, each under its own tag
	        // name.
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Reported to standard error only; serialize returns normally either way.
	      System.err.println("CT_NumLvl");
	      System.err.println(exception);
	    }
	  }
}
