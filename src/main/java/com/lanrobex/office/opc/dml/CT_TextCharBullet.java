/*
 * Holds a single required bullet text and writes it as a DrawingML element in the main namespace,
 * with any appended children and then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextCharBullet extends OfficeElement{
	
	private static final long serialVersionUID = -1L;

	/**
	 * Holds the bullet text that serialize writes under the attribute name char. It has no default
	 * and must be set before serialize.
	 */
	@Nonnull
	public String  char2;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}
	
	
	public void appendMember(OfficeElement m)
	{
		this.members.add(m);
	}
	
	public boolean isValidateMember(OfficeElement m)
	{
		// Always false; appendMember adds children regardless of it, and serialize writes each
		// one.
		return false;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			final CT_TextCharBullet c = (CT_TextCharBullet)o;
			
			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			s.startTag(TAG_ENCODE , ns);
			
			// The attribute is written as char, which differs from the field name char2. A null value
			// throws after startTag, and the catch only prints it.
			s.attribute("", "char", c.char2.toString());
			
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			// Printed and swallowed: the caller sees a normal return even when the element was
			// left half written.
			System.err.println(CT_TextCharBullet.class.getSimpleName());
			System.err.println(e);
		}
	}
	
	
}
