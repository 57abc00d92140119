package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Text field element with a required id and an optional type. Children are kept only in members.
 */
@NotThreadSafe
public class CT_TextField extends OfficeElement{
	
	private static final long serialVersionUID = -1L;

	@Nullable
	public String  type;
	@Nonnull
	public String  id;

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
	
	/**
	 * Accepts character properties, paragraph properties and stringType children. appendMember
	 * does not call this check.
	 */
	public boolean isValidateMember(OfficeElement m)
	{
		if(CT_TextCharacterProperties.class.isInstance(m)) return true;
		else if(CT_TextParagraphProperties.class.isInstance(m)) return true;
		else if(stringType.class.isInstance(m)) return true;
		else return false;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			// A wrong type for o throws here, and the catch reports it on System.err and passes
			// it on.
			final CT_TextField c = (CT_TextField)o;
			
			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			s.startTag(TAG_ENCODE , ns);
			
			// id is written before type. type is optional and is written only when set. id is
			// required, so a null id throws here; the exception is printed and passed on.
			s.attribute("", "id", c.id.toString());
			if(c.type != null) s.attribute("", "type", c.type.toString());
			
			// Children are written in insertion order, each under its own getTagName.
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}
			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			System.err.println(CT_TextField.class.getSimpleName());
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
	
	
}
