/*
 * Writes a powerpoint-namespace element with no attributes, only the children appended to it, each
 * serialized in insertion order under its own tag name; with no children the result is an empty
 * tag.
 */
package com.lanrobex.office.opc.vml.powerpoint;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Empty extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m_) {
		members.add(m_);
	}

	/**
	 * Answers false for any member; appendMember does not call it.
	 */
	public boolean isValidateMember(OfficeElement m_) {
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String name) {
		try {
			// Serializes the element argument, which must be a CT_Empty, rather than this; a wrong
			// type throws ClassCastException, which the catch below prints and swallows.
			CT_Empty value=(CT_Empty)element;
			serializer.startTag("urn:schemas-microsoft-com:office:powerpoint",name);
			
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:powerpoint",name);
			
		} catch (Exception ex) {
			// Exceptions are reported to standard error only and the call returns normally.
			System.err.println("CT_Empty"); 
			System.err.println(ex); 
		}
	}
}
