/*
 * Writes a SpreadsheetML element with an optional count attribute, followed by its child elements
 * in insertion order. isValidateMember accepts only CT_Dxf instances, but appendMember adds
 * anything. serialize prints any failure to standard error and does not rethrow it, so output may
 * stop part-way with the element still open.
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
public class CT_Dxfs extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nullable
	public Long count;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_Dxfs(){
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
			if (com.lanrobex.office.opc.sml.CT_Dxf.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_Dxfs el = (CT_Dxfs)elem;
			
			{
				// The tag is opened and closed in the SpreadsheetML namespace, like the sibling classes.
				final String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
									 
				serializer.startTag(uri, name);
			}
			{
				// The empty namespace URI writes count unqualified. It has to come straight after
				// startTag, because XmlPull serializers reject attributes once content has been
				// written.
				final String uri = "";
									 
				if (el.count != null) {
					serializer.attribute(uri, "count", el.count.toString());
				}
			}
		
			{
				
				final String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			// The exception ends here, so the caller gets no signal that the element may be
			// incomplete.
			System.err.println("CT_Dxfs");
			System.err.println(e);
		}
	}

}
