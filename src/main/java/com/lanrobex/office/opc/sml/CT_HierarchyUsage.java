/*
 * Writes one SpreadsheetML element that carries a single required integer attribute,
 * hierarchyUsage, followed by any appended children in insertion order. isValidateMember rejects
 * every member, and appendMember stores whatever it is given.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <pre>
 * 	attribute : hierarchyUsage
 * </pre>
 */
@NotThreadSafe
public class CT_HierarchyUsage extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	public Integer  hierarchyUsage ;
    @Nonnull
	private List<OfficeElement>  members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * Returns false for every member. A null member throws NullPointerException from getClass()
	 * before the return.
	 */
	public boolean isValidateMember(OfficeElement member){
		Class clazz = member.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		// Errors are printed to standard error and swallowed, and endTag is skipped when the
		// failure comes before it.
		try{
			CT_HierarchyUsage element=( CT_HierarchyUsage)e;
		    String attrName;
		    String attrNs;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);
			attrNs="";
			attrName="hierarchyUsage";
			String str = element.hierarchyUsage.toString();
			serializer.attribute(attrNs, attrName, str);

			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    System.err.println("CT_HierarchyUsage");
		    System.err.println(e2); 
		}
	}
	
}
