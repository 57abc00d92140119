/*
 * Writes a powerpoint-namespace element carrying an optional no-namespace id attribute, followed
 * by its appended children in order. The serializer is flushed before the tag starts.
 */
package com.lanrobex.office.opc.vml.powerpoint;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Rel extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String id;
	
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
			CT_Rel value=(CT_Rel)element;
			// flush writes pending output to the underlying stream and closes any start tag still
			// open from the parent before this tag begins.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:office:powerpoint",name);

			// id is written only when set, and it must precede the children because attributes are
			// allowed only while the start tag is open.
			if(value.id!=null){
				serializer.attribute("", "id",value.id.toString());
			}
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:powerpoint",name);
			
		} catch (Exception ex) {
			// Errors are printed and not rethrown, so a failure here leaves the output incomplete
			// without telling the caller.
			System.err.println("CT_Rel"); 
			System.err.println(ex); 
		}
	}
}
