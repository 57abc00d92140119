/*
 * Describes an icon-set setting: which icon set to use and three flags, each with a default, plus
 * child elements. serialize writes all four attributes unconditionally, then each appended child
 * in insertion order. isValidateMember accepts only CT_Cfvo instances, and appendMember does not
 * check, so callers enforce the rule themselves.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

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
 * 	attribute : showValue
 * 	attribute : percent
 * 	attribute : reverse
 * </pre>
 */
@NotThreadSafe
public class CT_IconSet extends OfficeElement{
	private static final long serialVersionUID = -1;

    /**
     * The default is built by ITypeFormatter from "3TrafficLights1". The flags below are built the
     * same way, defaulting to true, true and false.
     */
    @Nullable
	public String  iconSet=ITypeFormatter.StringFormatter.valueOf("3TrafficLights1") ;
    @Nullable
	public Boolean  showValue=ITypeFormatter.BooleanFormatter.valueOf("true") ;
    @Nullable
	public Boolean  percent=ITypeFormatter.BooleanFormatter.valueOf("true") ;
    @Nullable
	public Boolean  reverse=ITypeFormatter.BooleanFormatter.valueOf("false") ;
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
		// A null member throws NullPointerException at getClass() on the line above, before this
		// check runs.
		if (CT_Cfvo.class.isInstance(member)) {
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
			CT_IconSet element=( CT_IconSet)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			attrName="iconSet";
			// Attributes are written even when they equal their defaults, so a successful call
			// always outputs all four. A null field throws, and the catch prints the error and
			// returns without endTag.
			String str = element.iconSet.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="showValue";
			str = element.showValue.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="percent";
			str = element.percent.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="reverse";
			str = element.reverse.toString();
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
		    System.err.println("CT_IconSet");
		    System.err.println(e2); 
		}
	}
	
}
