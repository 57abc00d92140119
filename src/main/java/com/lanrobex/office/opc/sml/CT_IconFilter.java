/*
 * Writes a single SpreadsheetML element with a required iconSet string and an optional iconId
 * number, followed by any appended children in insertion order. isValidateMember rejects every
 * member.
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

/**
 * <pre>
 * 	attribute : iconSet
 * 	iconId:iconId
 * </pre>
 */
@NotThreadSafe
public class CT_IconFilter extends OfficeElement{
	private static final long serialVersionUID = -1;

	/**
	 * This field has no default. serialize writes it without a null check, so it must be set
	 * before serialize is called.
	 */
	@Nonnull
	public String  iconSet ;
	/**
	 * This attribute is optional and is left out of the output when null, unlike iconSet.
	 */
	@Nullable
	public Long  iconId ;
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
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		try{
			CT_IconFilter element=( CT_IconFilter)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			attrName="iconSet";
			// A null iconSet throws here. The catch prints the error and returns before iconId,
			// the children or endTag are written.
			String str = element.iconSet.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="iconId";
			if (element.iconId!=null) {
				str = element.iconId.toString();
				serializer.attribute(attrNs, attrName, str);
			}

			Iterator<OfficeElement> members = element.getMembers();
			while (members.hasNext()) {
				OfficeElement e2 = members.next();
				String localName = e2.getTagName();
				e2.serialize(e2,serializer, localName);
			} 			
		    serializer.endTag(ns, tagName);
			return ;
		}catch(Exception e2){
		    System.err.println("CT_IconFilter");
		    System.err.println(e2); 
		}
	}
	
}
