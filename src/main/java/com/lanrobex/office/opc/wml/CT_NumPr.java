/*
 * Holds the numbering properties of a paragraph: an ordered list of child elements plus typed
 * shortcuts to the level, numbering id and change-tracking children. appendMember stores every
 * child in the list and, when its type or tag name matches, also points the matching field at it.
 * serialize writes only the start tag, the list of children in append order, and the end tag, with
 * no attributes, so the typed fields are for reading and play no part in output.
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
public class CT_NumPr extends OfficeElement{
	 private static final long serialVersionUID = -1L;
	 
	 /**
	  * The four typed fields stay null until a matching child is appended; assigning them directly
	  * does not change what serialize writes, since it walks members only.
	  */
	 public CT_DecimalNumber ilvl;
	 public CT_DecimalNumber numId;
	 public CT_TrackChangeNumbering numberingChange;
	 public CT_TrackChange ins;
	 private @Nonnull
	 List<OfficeElement> members;

	  public CT_NumPr(){
	    this.ilvl = null;
	    this.numId = null;
	    this.numberingChange = null;
	    this.ins = null;
	    this.members = new LinkedList<OfficeElement>();
	  }

	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }

	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	    // The child is already in members, so the branches below only update the shortcut fields;
	    // an element matching none of them is kept in the list alone.
	    if (CT_DecimalNumber.class.isInstance(element))
	    {
	      CT_DecimalNumber decimalNumber = (CT_DecimalNumber)element;
	      // Decimal numbers are told apart by tag name: "ilvl" and "numId" fill their fields, any
	      // other name is kept only in members; a second child with the same name replaces the
	      // field reference but both stay in the list.
	      if (decimalNumber.getTagName().equals("ilvl"))
	        this.ilvl = decimalNumber;
	      else if (decimalNumber.getTagName().equals("numId"))
	        this.numId = decimalNumber;	    
	    }
	    else if (CT_TrackChangeNumbering.class.isInstance(element))
	      this.numberingChange = ((CT_TrackChangeNumbering)element);
	    else if (CT_TrackChange.class.isInstance(element))
	      this.ins = ((CT_TrackChange)element);
	  }
	  
	  public boolean isValidateMember(OfficeElement element){
	    // getClass throws on a null argument; otherwise decimal-number, numbering-change and
	    // track-change elements are accepted.
	    Class elementClass = element.getClass();
	    if (CT_DecimalNumber.class.isInstance(element))
	      return true;
	    else if (CT_DecimalNumber.class.isInstance(element))
	      return true;
	    else if (CT_TrackChangeNumbering.class.isInstance(element))
	      return true;
	    else if (CT_TrackChange.class.isInstance(element))
	      return true;
	    else
	      return false;
	  }

	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){  
	    try
	    {
	      CT_NumPr numPr = (CT_NumPr)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      // Output order is append order, not the order of the typed fields, so the caller
	      // controls child sequence by the order of appendMember calls.
	      Iterator memberIterator = numPr.getMembers();
	      while (memberIterator.hasNext())
	      {
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // Errors are printed and not rethrown, leaving any partial output in the serializer.
	      System.err.println("CT_NumPr");
	      System.err.println(exception);
	    }
	  }
}
