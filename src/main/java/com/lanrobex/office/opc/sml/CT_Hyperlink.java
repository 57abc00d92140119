/*
 * Models one hyperlink entry: a cell reference plus optional id, location, tooltip and display
 * text, written as attributes of a single element. serialize starts the tag with a null namespace
 * and adds each attribute only when its field is non-null. It then writes the appended children in
 * insertion order and closes the tag. isValidateMember rejects every member, and appendMember does
 * not consult it.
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
 * 	attribute : ref
 * 	id:id
 * 	location:location
 * 	tooltip:tooltip
 * 	display:display
 * </pre>
 */
@NotThreadSafe
public class CT_Hyperlink extends OfficeElement{
	private static final long serialVersionUID = -1;

	@Nonnull
	public String  ref ;
	@Nullable
	public String  id ;
	@Nullable
	public String  location ;
	@Nullable
	public String  tooltip ;
	@Nullable
	public String  display ;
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
			CT_Hyperlink element=( CT_Hyperlink)e;
			// In XmlPull a null namespace writes the tag name with no namespace prefix.
			String ns = null;
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			// Every attribute, ref included, is written only when its field is non-null, so an
			// unset field leaves no attribute instead of throwing.
			attrName="ref";
			if (element.ref!=null) {
				String str = element.ref.toString();
				serializer.attribute(attrNs, attrName, str);
			}
			attrNs="";
			// The id field is written under the literal name r:id with an empty namespace. The
			// prefix is therefore part of the name string, and this method emits no namespace
			// declaration for it.
			attrName="r:id";
			if (element.id!=null) {
				String str = element.id.toString();
				serializer.attribute(attrNs, attrName, str);
			}
			attrNs="";
			attrName="location";
			if (element.location!=null) {
				String str = element.location.toString();
				serializer.attribute(attrNs, attrName, str);
			}
			attrNs="";
			attrName="tooltip";
			if (element.tooltip!=null) {
				String str = element.tooltip.toString();
				serializer.attribute(attrNs, attrName, str);
			}
			attrNs="";
			attrName="display";
			if (element.display!=null) {
				String str = element.display.toString();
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
		    System.err.println("CT_Hyperlink");
		    System.err.println(e2); 
		}
	}
	
}
