/*
 * Models the schema-library root element, which has no attributes or text and only an ordered list
 * of child OfficeElements, and writes it through an XmlPull serializer. Members are appended, then
 * serialize opens the tag, lets each child write itself in insertion order, and closes the tag;
 * errors are printed, not thrown.
 */
package com.lanrobex.office.opc.schemaLibrary;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SchemaLibrary extends OfficeElement {

	private static final long serialVersionUID = -1l;
	
	
			
	@Nonnull    
	private java.util.List<OfficeElement> members;
	
	public java.util.Iterator<OfficeElement> getMembers () {
		return this.members.iterator();
	}
	
	public void appendMember (OfficeElement member) {
		this.members.add(member);
	}
	
	public boolean isValidateMember (OfficeElement member)  {
		// Accepts CT_Schema and any subclass; a null member gives false, since isInstance returns
		// false for null.
		if(CT_Schema.class.isInstance(member)){
			return true;
		}
				
		return false;
	}
	
	/**
	 * Initialise a new CT_SchemaLibrary instance
	 */
    public CT_SchemaLibrary() {
        super();
        members = new java.util.LinkedList<OfficeElement>();
        		
				
	} 
		
	
	
		
	public void serialize (OfficeElement element, XmlSerializer serializer, String qNameAsString) {
		try {

			CT_SchemaLibrary e = (CT_SchemaLibrary)element;
	        serializer.startTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", qNameAsString);
			        			
        									        						
			java.util.Iterator<com.lanrobex.office.opc.OfficeElement> iterator = e.getMembers();			
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement tempElement = iterator.next();
				// Each child writes its own subtree, so a CT_Schema here adds its attributes and
				// children inside this element.
				tempElement.serialize(tempElement, serializer, tempElement.getTagName());					
			}
							        					
		
	        serializer.endTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main",  qNameAsString);
	        			
		}		
		catch (Exception e){
			System.err.println("CT_SchemaLibrary");						
			System.err.println(e);
			
		}
	}
		


	
		
}
