/*
 * Models the document grid settings as three optional attributes, set directly through public
 * fields, plus a child list that serialize writes after them. serialize opens the element under
 * the caller's name, writes each attribute that is non-null, then the children in insertion order,
 * then closes the element. A failure is printed and then rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

//	type (Degree Of Grid Snap To Use)							ST_DocGrid
//	linePitch (Non-East Asian Grid Line Pitch)					W:ST_DecimalNumber
//	charSpace (East Asian Character Pitch)						W:ST_DecimalNumber

/**
 * Document Grid Settings
 * 
 */
@NotThreadSafe
public class CT_DocGrid extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	/**
	 * isValidateMember accepts no type, but appendMember does not consult it, so anything appended
	 * here is still written by serialize.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	//	0-1
	@Nullable
	public String type;
	
	// 0-1
	@Nullable
	public BigInteger linePitch;
	
	// 0-1
	@Nullable
	public BigInteger charSpace;
	
	public CT_DocGrid()
	{
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement object)
	{
		members.add(object);
	}

	public boolean isValidateMember(OfficeElement object)
	{
		boolean result = false;
		return result;		
	}

	@Override
	public void serialize(OfficeElement fragment, XmlSerializer serializer,
			String name)
	{
		try
		{
			CT_DocGrid target = (CT_DocGrid) fragment;
		
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			
			// Each of the three attributes is optional and is written only when it is set.
			if (target.type != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", target.type.toString());
			// BigInteger.toString gives plain decimal, so a linePitch of 360 is written as
			// linePitch="360"; all attributes must precede the child loop because XmlSerializer
			// accepts attribute calls only right after startTag.
			if (target.linePitch != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "linePitch", target.linePitch.toString());
			if (target.charSpace != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "charSpace", target.charSpace.toString());
			
			Iterator<OfficeElement> i = target.getMembers();
			while(i.hasNext())
			{
				OfficeElement e = i.next();
				e.serialize(e, serializer, e.getTagName());				
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
		}
		catch (Exception e)
		{
			System.err.println("CT_DocGrid");
			System.err.println(e);
			// Wrapping in RuntimeException lets the failure reach callers of serialize, whose
			// signature declares no checked exceptions.
			throw new RuntimeException(e);
		}
	}
}
