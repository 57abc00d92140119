/*
 * Wraps CT_ExternalDefinedName children, the only type isValidateMember accepts, in one
 * SpreadsheetML element with no attributes. The children write themselves in insertion order under
 * their own tag names. A child's exception is caught here, printed and dropped.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalDefinedNames extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalDefinedNames(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * Accepts CT_ExternalDefinedName and its subclasses. A null member yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		{
			if (com.lanrobex.office.opc.sml.CT_ExternalDefinedName.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_ExternalDefinedNames el = (CT_ExternalDefinedNames)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
		
			{
				
				final String uri = nsSpreadsheetML;
				// With no members, only the start tag and end tag are written; an XmlPull
				// serializer may emit these as a single empty element.
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			// The exception is not rethrown, so callers cannot tell that the output may be cut
			// short.
			System.err.println("CT_ExternalDefinedNames");
			System.err.println(e);
		}
	}

}
