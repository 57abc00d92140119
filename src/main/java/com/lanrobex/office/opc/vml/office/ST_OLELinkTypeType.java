/*
 * Writes one office-namespace element whose content is the unnamed string as text, followed by any
 * appended children, each under its own tag name.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element holding one required value named unnamed, written as the text of the
 * office-namespace tag.
 */
@NotThreadSafe
public class ST_OLELinkTypeType extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Starts as null because no constructor sets it; if still null when serialize runs, toString
	 * throws, the catch prints it, and the start tag is left open.
	 */
	@Nonnull
	public String unnamed;
	
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m_) {
		members.add(m_);
	}

	public boolean isValidateMember(OfficeElement m_) {
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String name) {
		try {
			ST_OLELinkTypeType value=(ST_OLELinkTypeType)element;
			serializer.startTag("urn:schemas-microsoft-com:office:office",name);
			// Text goes out before the children, so the output is the value followed by child
			// tags; the serializer escapes markup characters such as < and &.
			serializer.text(value.unnamed.toString());
			
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:office",name);
			
		} catch (Exception ex) {
			// Failures are printed with the class name to standard error and not rethrown.
			System.err.println("ST_OLELinkTypeType"); 
			System.err.println(ex); 
		}
	}
}
