/*
 * Builds one numbering-instance element for WordprocessingML output: a required numId attribute
 * followed by an ordered list of child elements. Callers set numId, add children with
 * appendMember, then call serialize. serialize writes the start tag, the attribute, each child in
 * append order through the child's own serialize, and the end tag. isValidateMember tests whether
 * a child is a decimal-number or level element, but appendMember stores any element without asking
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
public class CT_Num extends OfficeElement{
	 private static final long serialVersionUID = -1L;
	 
	 /**
	  * Starts null in the constructor and must be assigned before serialize, which calls toString
	  * on it without a null check.
	  */
	 public @Nonnull
	 BigInteger numId;
	 private @Nonnull
	 List<OfficeElement> members;
	 
	  public CT_Num(){
		  this.numId = null;
		  this.members = new LinkedList<OfficeElement>();
	  }
	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }
	  
	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	  }
	  
	  /**
	   * Only a type test, and appendMember never calls it, so a caller that wants the check must
	   * run it before appending; a null argument throws at getClass.
	   */
	  public boolean isValidateMember(OfficeElement element){
	    Object elementClass = element.getClass();
	    if (CT_DecimalNumber.class.isInstance(element))
	      return true;
	    else if (CT_NumLvl.class.isInstance(element))
	      return true;
	    else
	      return false;
	    
	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      // The element argument, not this, is what gets written; a non-CT_Num argument throws
	      // ClassCastException, which the catch reports.
	      CT_Num num = (CT_Num)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "numId";
	      String attrValue = num.numId.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      
	      Iterator memberIterator = num.getMembers();
	      while (memberIterator.hasNext())
	      {
	        // Each child is written under the tag name it reports itself, so the tagName passed to
	        // this method names only the outer element.
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Errors are printed with the class name and not rethrown, so whatever was already sent
	      // to the serializer, such as an unclosed start tag, stays in the output.
	      System.err.println("CT_Num");
	      System.err.println(exception);
	    }
	  }
}
