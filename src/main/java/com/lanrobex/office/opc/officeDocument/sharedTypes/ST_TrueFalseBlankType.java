/*
 * Writes a shared-types element whose content is one text value followed by any appended child
 * OfficeElements, using an XmlPull serializer. The caller sets unnamed and adds members, then
 * calls serialize, which opens the tag, writes the value, lets every child write itself in
 * insertion order, and closes the tag. Exceptions are caught and printed.
 */
package com.lanrobex.office.opc.officeDocument.sharedTypes;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Builds the element's XML for the shared-types namespace. The "unnamed" value is written as the
 * element text, and every appended member follows it as a child element.
 */
@NotThreadSafe
public class ST_TrueFalseBlankType extends OfficeElement {

	private static final long serialVersionUID = -1l;
	
	
	/**
	 * Null until a caller assigns it; serialize dereferences it, so it must be set first.
	 */
	@Nonnull
	public String unnamed;
	
			
	@Nonnull    
	private java.util.List<OfficeElement> members;
	
	public java.util.Iterator<OfficeElement> getMembers () {
		return this.members.iterator();
	}
	
	public void appendMember (OfficeElement member) {
		this.members.add(member);
	}
	
	public boolean isValidateMember (OfficeElement member)  {
		Class<? extends OfficeElement> memberClass = member.getClass();
				
		return false;
	}
		
	
	/**
	 * Initialise a new ST_TrueFalseBlankType instance
	 */
    public ST_TrueFalseBlankType() {
        super();
        members = new java.util.LinkedList<OfficeElement>();
        		
				
	}  
	
	
		
	public void serialize (OfficeElement element, XmlSerializer serializer, String qNameAsString) {
		try {

			ST_TrueFalseBlankType e = (ST_TrueFalseBlankType)element;
	        serializer.startTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes", qNameAsString);
	        // The serializer escapes this text; it is written before any child, so the children
	        // follow the value inside the element.
	        serializer.text(e.unnamed.toString());            
									        						
			java.util.Iterator<com.lanrobex.office.opc.OfficeElement> iterator = e.getMembers();			
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement tempElement = iterator.next();
								
				tempElement.serialize(tempElement, serializer, tempElement.getTagName());					
			}
							        			        								
		
	        // Reached only when every earlier write succeeded; the namespace and name must match
	        // those passed to startTag.
	        serializer.endTag("http://schemas.openxmlformats.org/officeDocument/2006/sharedTypes",  qNameAsString);
	        			
		}		
		catch (Exception e){
			System.err.println("ST_TrueFalseBlankType");						
			System.err.println(e);
			
		}
	}
		
		
}
