/*
 * Writes a SpreadsheetML element with a required id attribute in the relationships namespace. Its
 * children are of the three types isValidateMember accepts: sheet names, defined names and sheet
 * data sets. serialize keeps the order start tag, attribute, children, end tag. Exceptions are
 * printed and not rethrown.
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
public class CT_ExternalBook extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String id;

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_ExternalBook(){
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
			// Accepts instances of the three classes checked below, subclasses included. A null
			// member yields false.
			if (com.lanrobex.office.opc.sml.CT_ExternalSheetNames.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_ExternalDefinedNames.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_ExternalSheetDataSet.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_ExternalBook el = (CT_ExternalBook)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			// id is qualified by this namespace, unlike the unqualified attributes of most classes
			// here. The serializer supplies the prefix bound to this namespace.
			final String nsRelationships = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				final String uri = nsRelationships;
									 
				{
					// A null id throws NullPointerException after startTag, and the catch below
					// only prints it, leaving the tag open.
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
			
			System.err.println("CT_ExternalBook");
			System.err.println(e);
		}
	}

}
