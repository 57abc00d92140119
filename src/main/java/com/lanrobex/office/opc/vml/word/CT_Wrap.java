/*
 * Writes a word-namespace wrap element whose four optional attributes, type, side, anchorx and
 * anchory, are emitted without a namespace when set, followed by the appended children in
 * insertion order. The serializer is flushed before the tag opens, and all attributes are written
 * before any child.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Wrap extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * These four values are free strings written exactly as given; nothing checks their content.
	 */
	@Nullable
	public String type;
	@Nullable
	public String side;
	@Nullable
	public String anchorx;
	@Nullable
	public String anchory;
	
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
			CT_Wrap value=(CT_Wrap)element;
			// flush writes pending output and closes any start tag still open from the parent
			// before this element begins.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:office:word",name);
			
			// Each attribute is written only when non-null, in the order type, side, anchorx,
			// anchory, and always before the children.
			if(value.type!=null){
				serializer.attribute("", "type", value.type.toString());
			}
			if(value.side!=null){
				serializer.attribute("", "side", value.side.toString());
			}
			if(value.anchorx!=null){
				serializer.attribute("", "anchorx", value.anchorx.toString());
			}
			if(value.anchory!=null){
				serializer.attribute("", "anchory", value.anchory.toString());
			}
			
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:word",name);
			
		} catch (Exception ex) {
			// A failure anywhere in the element is printed after the class name and swallowed, so
			// output may stop partway through.
			System.err.println("CT_Wrap"); 
			System.err.println(ex); 
		}
	}
}
