/*
 * Container element with no attributes that writes its appended children in insertion order
 * between its start and end tags. isValidateMember accepts only CT_RgbColor instances, and
 * appendMember does not enforce this.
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
public class CT_IndexedColors extends OfficeElement{
	private static final long serialVersionUID = -1;

   @Nonnull
	private List<OfficeElement>  members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member){
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member){
		Class clazz = member.getClass();
		if (CT_RgbColor.class.isInstance(member)) {
			return true;
		} 
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		try{
			CT_IndexedColors element=( CT_IndexedColors)e;
			// The namespace is an empty string here, unlike the null used by CT_Hyperlinks and the
			// SpreadsheetML URI used by most classes here.
			String ns = "";
			serializer.startTag(ns, tagName);

			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    // Errors from the serializer or from a child are printed with this class name and
		    // swallowed.
		    System.err.println("CT_IndexedColors");
		    System.err.println(e2); 
		}
	}
	
}
