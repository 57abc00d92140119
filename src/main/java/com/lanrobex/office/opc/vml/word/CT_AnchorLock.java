/*
 * Writes a word-namespace element with no attributes: it flushes the serializer, opens the tag,
 * has each appended child write itself in insertion order, and closes the tag.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AnchorLock extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Set at construction, so getMembers never sees null; order of appends is the order of output.
	 */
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
			CT_AnchorLock value=(CT_AnchorLock)element;
			// flush sends buffered output to the stream and closes any parent start tag still open
			// before this one begins.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:office:word",name);

			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:word",name);
			
		} catch (Exception ex) {
			// Any exception is printed with the class name and swallowed, so the caller returns
			// normally.
			System.err.println("CT_AnchorLock"); 
			System.err.println(ex); 
		}
	}
}
