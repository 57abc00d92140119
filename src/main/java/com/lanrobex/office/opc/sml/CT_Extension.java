/*
 * Writes a SpreadsheetML element with an optional unqualified uri attribute, followed by any
 * stored children. isValidateMember rejects every candidate, but appendMember does not consult it.
 * Errors are printed and rethrown as RuntimeException.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Extension extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	/**
	 * Inside serialize, the local variable uri (the namespace string) shadows this field, so the
	 * attribute value has to be read explicitly as el.uri.
	 */
	@Nullable
	public String uri;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_Extension(){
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
			CT_Extension el = (CT_Extension)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				// The empty namespace writes the uri attribute unqualified, and it must be written
				// before any child content.
				final String uri = "";
									 
				if (el.uri != null) {
					serializer.attribute(uri, "uri", el.uri.toString());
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
			
			System.err.println("CT_Extension");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
