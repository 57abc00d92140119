/*
 * Models a DrawingML element with no attributes. It serializes as a start and end tag in the
 * DrawingML main namespace, with any appended children written between them in insertion order.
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
public class CT_TextBulletColorFollowText extends OfficeElement{
	
	private static final long serialVersionUID = -1L;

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
		// Always false, yet appendMember never checks it. A child appended anyway is still written
		// inside the element.
		return false;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			final CT_TextBulletColorFollowText c = (CT_TextBulletColorFollowText)o;
			
			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			s.startTag(TAG_ENCODE , ns);
			
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			// Errors are printed and swallowed, and the end tag is skipped if the failure came
			// before it.
			System.err.println(CT_TextBulletColorFollowText.class.getSimpleName());
			System.err.println(e);
		}
	}
	
	
}
