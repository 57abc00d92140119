/*
 * Writes one element carrying a required val attribute, followed by any appended children in
 * order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * XML Type Name: CT_RubyAlign
 *
 */
@NotThreadSafe
public class CT_RubyAlign extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * XML field: val
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    public void appendMember(OfficeElement member){
    	// Accepts any member without consulting isValidateMember, which returns false for every
    	// non-null member.
    	members.add(member);
    }
    public boolean isValidateMember(OfficeElement member){
    	// A null member throws NullPointerException here, and any other member gives false.
    	Class clazz = member.getClass();
    	return false;
    }
    
    /**
	 * Serialize To XML Stream
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String beforeTag) {
		try{
			CT_RubyAlign object = (CT_RubyAlign)element;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
{
	String attrValue = null;
				// val is written unconditionally. If it is null, toString throws after startTag
				// has already gone out, and the catch below prints the error with the tag left
				// open.
				attrValue = object.val.toString();
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", attrValue);
				}
			Iterator<OfficeElement> iterator = object.getMembers();
			while(iterator.hasNext()){
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}
				serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
		}catch(Exception e){
			// The exception is printed after the class name and is not rethrown.
			System.err.println("CT_RubyAlign");System.err.println(e);
		}
	}
}
