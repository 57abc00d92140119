/*
 * Holds the ordered children of a tuple cache element and writes them between a start and an end
 * tag in the SpreadsheetML main namespace, with no attributes. isValidateMember tells which child
 * classes belong here, appendMember adds a child without consulting it, and serialize walks the
 * list from getMembers so that each child writes its own subtree.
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
public class CT_TupleCache extends OfficeElement{

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();
	private static final long serialVersionUID = -1;
	
	/**
	 * The test uses isAssignableFrom, so subclasses of the five listed types are accepted too; for
	 * example, a subclass of CT_Sets passes the second test and returns true.
	 */
	public boolean isValidateMember(OfficeElement member){
		Class<? extends OfficeElement> chileClass=member.getClass();
		if(CT_PCDSDTCEntries.class.isAssignableFrom(chileClass)) return true;
		if(CT_Sets.class.isAssignableFrom(chileClass)) return true;
		if(CT_QueryCache.class.isAssignableFrom(chileClass)) return true;
		if(CT_ServerFormats.class.isAssignableFrom(chileClass)) return true;
		if(CT_ExtensionList.class.isAssignableFrom(chileClass)) return true;
		return false;
	}
	
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member){
		members.add(member);
	}
	
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try{
			// The cast applies to the argument rather than to this, so an argument of another
			// class throws ClassCastException, which the catch below prints to standard error.
			CT_TupleCache tuplecache=(CT_TupleCache)officeElement;
			String namespace="http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			serializer.startTag(namespace, tagName);
			Iterator<OfficeElement> members=tuplecache.getMembers();
			while(members.hasNext()){
				OfficeElement childElement=members.next();
				childElement.serialize(childElement, serializer, childElement.getTagName());
			}
			serializer.endTag(namespace, tagName);
		}
		catch(Exception e){
			System.err.println("CT_TupleCache");
			System.err.println(e);
		}
	}
}
