/*
 * Holds one ruby element as an ordered list of children plus three shortcut fields. rubyPr is
 * filled by Java type, while rt and rubyBase are chosen by tag name among CT_RubyContent children.
 * serialize writes a plain start tag, replays the children in append order and closes the tag.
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
 * XML Type Name: CT_Ruby
 *
 */
@NotThreadSafe
public class CT_Ruby extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * XML field: rubyPr
	 */
	public CT_RubyPr rubyPr;

	/**
	 * XML field: rt
	 */
	public CT_RubyContent rt;

	/**
	 * XML field: rubyBase
	 */
	public CT_RubyContent rubyBase;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    /**
     * Appending a second CT_RubyPr, or a second CT_RubyContent named rt, overwrites the field
     * while both copies stay in members and are both written. A CT_RubyContent with any other tag
     * name sets neither field.
     */
    public void appendMember(OfficeElement member){
    	members.add(member);
    	if(CT_RubyPr.class.isInstance(member)){this.rubyPr = (CT_RubyPr) member;
    	}else if(CT_RubyContent.class.isInstance(member)){CT_RubyContent tag = (CT_RubyContent) member;
if(tag.getTagName().equals("rt")){
this.rt = tag;
}else if(tag.getTagName().equals("rubyBase")){
this.rubyBase = tag;
}
    	}
    	
    }
    /**
     * Returns true when the member is a ruby property or ruby content element.
     */
    public boolean isValidateMember(OfficeElement member){
    	// A null member throws NullPointerException at getClass before any check runs.
    	Class clazz = member.getClass();
    	if(CT_RubyPr.class.isInstance(member)){
return true;
}
if(CT_RubyContent.class.isInstance(member)){
return true;
}
if(CT_RubyContent.class.isInstance(member)){
return true;
}
    	return false;
    }
    
    /**
	 * Serialize To XML Stream
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String beforeTag) {
		try{
			CT_Ruby object = (CT_Ruby)element;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
			// Output order is append order, and the rubyPr, rt and rubyBase fields are not
			// consulted.
			Iterator<OfficeElement> iterator = object.getMembers();
			while(iterator.hasNext()){
				OfficeElement child = iterator.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", beforeTag);
		}catch(Exception e){
			System.err.println("CT_Ruby");System.err.println(e);
		}
	}
}
