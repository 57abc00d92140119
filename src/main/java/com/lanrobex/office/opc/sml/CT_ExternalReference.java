/*
 * Writes a SpreadsheetML element whose only attribute, the required id, lies in the relationships
 * namespace. isValidateMember rejects everything, yet any appended member is still written after
 * the attribute. Exceptions are printed and swallowed.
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
public class CT_ExternalReference extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalReference(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		// Rejects all members. getClass makes a null argument throw NullPointerException.
		member.getClass();
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_ExternalReference el = (CT_ExternalReference)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			final String nsRelationships = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				final String uri = nsRelationships;
									 
				{
					// A null id throws NullPointerException once the start tag is out. The catch
					// below only prints it, so no end tag follows.
					serializer.attribute(uri, "id", el.id.toString());
				}

			}
		
			{
				
				final String uri = nsSpreadsheetML;
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			System.err.println("CT_ExternalReference");
			System.err.println(e);
		}
	}

}
