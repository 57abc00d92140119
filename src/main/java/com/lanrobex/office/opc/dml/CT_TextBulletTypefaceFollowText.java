/*
 * Represents a DrawingML element with no attributes. serialize writes its start tag in the main
 * namespace, any appended children in order, and the end tag.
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
public class CT_TextBulletTypefaceFollowText extends OfficeElement{
	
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
		// Always false, but appendMember does not consult it. Children appended anyway are still
		// serialized.
		return false;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			final CT_TextBulletTypefaceFollowText c = (CT_TextBulletTypefaceFollowText)o;
			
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
			// The exception is printed after the class name and not rethrown, so the caller gets
			// no signal and the output may hold an open tag.
			System.err.println(CT_TextBulletTypefaceFollowText.class.getSimpleName());
			System.err.println(e);
		}
	}
	
	
}
