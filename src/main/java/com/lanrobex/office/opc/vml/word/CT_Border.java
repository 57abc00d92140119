/*
 * Writes a word-namespace border element with up to three no-namespace attributes, type, width and
 * shadow, each only when set, followed by any appended children. The serializer is flushed first,
 * then attributes are written before children, as the serializer requires.
 */
package com.lanrobex.office.opc.vml.word;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Border extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nullable
	public String type;
	/**
	 * Written in plain decimal by BigInteger's toString, so 12 gives "12"; the value is not
	 * range-checked.
	 */
	@Nullable
	public BigInteger width;
	@Nullable
	public String shadow;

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
			CT_Border value=(CT_Border)element;
			// flush pushes pending output and closes any open parent start tag before this element
			// starts.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:office:word",name);

			// Attributes appear in the order type, width, shadow, and a null field is simply left
			// out.
			if(value.type!=null){
				serializer.attribute("", "type", value.type.toString());
			}
			if(value.width!=null){
				serializer.attribute("", "width", value.width.toString());
			}
			if(value.shadow!=null){
				serializer.attribute("", "shadow", value.shadow.toString());
			}
			
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:word",name);
			
		} catch (Exception ex) {
			// Exceptions from the cast or the serializer are printed to standard error and not
			// rethrown.
			System.err.println("CT_Border"); 
			System.err.println(ex); 
		}
	}
}
