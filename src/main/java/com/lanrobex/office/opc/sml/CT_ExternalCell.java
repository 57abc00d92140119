/*
 * Writes a SpreadsheetML cell element with optional r, t and vm attributes and child elements,
 * which isValidateMember limits to ST_XstringType. t and vm start with values the formatters build
 * from the texts "n" and "0". While those stay non-null, the attributes are written every time,
 * even when unchanged. Exceptions are printed and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ExternalCell extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nullable
	public String r;
	@Nullable
	public String t = ITypeFormatter.StringFormatter.valueOf("n");
	@Nullable
	public Long vm = ITypeFormatter.LongFormatter.valueOf("0");

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalCell(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	public boolean isValidateMember(OfficeElement member) {
		{
			// ST_XstringType comes from the shared-types package rather than this one. A null
			// member yields false.
			if (ST_XstringType.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_ExternalCell el = (CT_ExternalCell)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				// All three attributes are unqualified and are written only when non-null, in the
				// fixed order r, t, vm.
				final String uri = "";
									 
				if (el.r != null) {
					serializer.attribute(uri, "r", el.r.toString());
				}

				if (el.t != null) {
					serializer.attribute(uri, "t", el.t.toString());
				}

				if (el.vm != null) {
					// Long.toString writes the value in decimal, so 3 becomes "3".
					serializer.attribute(uri, "vm", el.vm.toString());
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
			
			// The failure is printed only, and the caller continues with whatever has already been
			// written.
			System.err.println("CT_ExternalCell");
			System.err.println(e);
		}
	}

}
