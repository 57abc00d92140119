/*
 * Holds three attributes, t, r and i, each with a default, and a list of child elements, and
 * writes them as one SpreadsheetML element. serialize emits t, r and i without null checks, then
 * each appended child in insertion order, then the end tag. isValidateMember accepts only CT_X and
 * its subclasses, and appendMember does not enforce this.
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
 * 	attribute : t
 * 	attribute : r
 * 	attribute : i
 * </pre>
 */
@NotThreadSafe
public class CT_I extends OfficeElement{
	private static final long serialVersionUID = -1;

    /**
     * The defaults are built by ITypeFormatter from "data", "0" and "0". All three attributes are
     * written unconditionally, so clearing one makes serialize stop at that attribute.
     */
    @Nullable
	public String  t=ITypeFormatter.StringFormatter.valueOf("data") ;
    @Nullable
	public Long  r=ITypeFormatter.LongFormatter.valueOf("0") ;
    @Nullable
	public Long  i=ITypeFormatter.LongFormatter.valueOf("0") ;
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
		// For any non-null member, isAssignableFrom on the runtime class gives the same answer as
		// isInstance, so subclasses of CT_X also pass.
		if (CT_X.class.isAssignableFrom(clazz)) {
			return true;
		} 
		else
		{
			return false;
		}
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer, String tagName) {
		// On any exception, the class name and the exception are printed and the method returns
		// without rethrowing.
		try{
			CT_I element=( CT_I)e;
			String ns = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(ns, tagName);
		    String attrName;
		    String attrNs;
			attrNs="";
			attrName="t";
			String str = element.t.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="r";
			str = element.r.toString();
			serializer.attribute(attrNs, attrName, str);
			attrName="i";
			str = element.i.toString();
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
		    System.err.println("CT_I");
		    System.err.println(e2); 
		}
	}
	
}
