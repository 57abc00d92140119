/*
 * Models a schema-library element with four optional string attributes and an ordered list of
 * child OfficeElements, and writes it through an XmlPull serializer. Callers set the attribute
 * fields and append members, then call serialize, which opens the tag, adds each attribute that is
 * set, writes each child in insertion order, and closes the tag. Children write themselves, so
 * nested elements recurse.
 */
package com.lanrobex.office.opc.schemaLibrary;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Schema extends OfficeElement {

	private static final long serialVersionUID = -1l;
	
	
	@Nullable
	public String uri = ITypeFormatter.StringFormatter.valueOf("");
    
			
	@Nullable
	public String manifestLocation;
    
			
	@Nullable
	public String schemaLocation;
    
			
	@Nullable
	public String schemaLanguage;
    

			
	@Nonnull    
	private java.util.List<OfficeElement> members;
	
	public java.util.Iterator<OfficeElement> getMembers () {
		return this.members.iterator();
	}
	
	public void appendMember (OfficeElement member) {
		this.members.add(member);
	}
	
	public boolean isValidateMember (OfficeElement member)  {
		// Returns false for every member; appendMember adds without calling it.
		Class<? extends OfficeElement> memberClass = member.getClass();
		
				
		return false;
	}
	
	/**
	 * Initialise a new CT_Schema instance
	 */
    public CT_Schema() {
        super();
        members = new java.util.LinkedList<OfficeElement>();
        		
				
	} 
		
	
	
		
	/**
	 * Each of the four attributes is written only when it is non-null. If writing fails, the
	 * exception stops serialization partway with the start tag left open, and the error is
	 * only printed.
	 */
	public void serialize (OfficeElement element, XmlSerializer serializer, String qNameAsString) {
		try {

			CT_Schema e = (CT_Schema)element;
	        serializer.startTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main", qNameAsString);
			// XmlPull accepts attributes only between startTag and the first content, so all four
			// checks must stay before the child loop. Each attribute is written in the
			// schema-library namespace rather than unqualified.
			if (e.uri != null)
			serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "uri", e.uri.toString());
			
			if (e.manifestLocation != null)
			serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "manifestLocation", e.manifestLocation.toString());
			
			if (e.schemaLocation != null)
			serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLocation", e.schemaLocation.toString());
			
			if (e.schemaLanguage != null)
			serializer.attribute("http://schemas.openxmlformats.org/schemaLibrary/2006/main", "schemaLanguage", e.schemaLanguage.toString());
			        			
        									        						
			java.util.Iterator<com.lanrobex.office.opc.OfficeElement> iterator = e.getMembers();			
			while (iterator.hasNext()) {
				com.lanrobex.office.opc.OfficeElement tempElement = iterator.next();
				// Each child is written under its own getTagName in insertion order; a child that
				// throws ends the whole method through the catch below.
				tempElement.serialize(tempElement, serializer, tempElement.getTagName());					
			}
							        					
		
	        serializer.endTag("http://schemas.openxmlformats.org/schemaLibrary/2006/main",  qNameAsString);
	        			
		}		
		catch (Exception e){
			System.err.println("CT_Schema");						
			System.err.println(e);
			
		}
	}
		


	
		
}
