/*
 * Writes a SpreadsheetML element for a defined name, with a required name attribute and optional
 * refersTo and sheetId, all unqualified. isValidateMember rejects every child, but serialize still
 * writes whatever appendMember stored. Exceptions are printed and swallowed.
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
public class CT_ExternalDefinedName extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	/**
	 * Within serialize this field is shadowed by the tag-name parameter. The tag therefore uses
	 * the parameter, and the attribute reads el.name; swapping them would write the wrong text.
	 */
	@Nonnull
	public String name;
	@Nullable
	public String refersTo;
	@Nullable
	public Long sheetId;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalDefinedName(){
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
			CT_ExternalDefinedName el = (CT_ExternalDefinedName)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				final String uri = "";
									 
				{
					// A null name throws NullPointerException after the start tag, and the catch
					// only prints it.
					serializer.attribute(uri, "name", el.name.toString());
				}

				if (el.refersTo != null) {
					serializer.attribute(uri, "refersTo", el.refersTo.toString());
				}

				if (el.sheetId != null) {
					// sheetId prints as plain decimal, so 0 becomes "0". No range is checked.
					serializer.attribute(uri, "sheetId", el.sheetId.toString());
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
			
			System.err.println("CT_ExternalDefinedName");
			System.err.println(e);
		}
	}

}
