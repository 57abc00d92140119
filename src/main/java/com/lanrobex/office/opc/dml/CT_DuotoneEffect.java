/*
 * A duotone effect element holding color children. appendMember keeps every child in an ordered
 * list and also assigns each recognised color child to the field for its color type. serialize
 * writes the children in append order inside a DrawingML tag, with no attributes.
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
public class CT_DuotoneEffect extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	public CT_ScRgbColor scrgbClr;
	public CT_SRgbColor srgbClr;
	public CT_HslColor hslClr;
	public CT_SystemColor sysClr;
	public CT_SchemeColor schemeClr;
	public CT_PresetColor prstClr;
		
	/**
	 * The source for output; the six color fields only refer to children also held here.
	 */
	@Nonnull
	private List<OfficeElement> members;
		
	public CT_DuotoneEffect()
	{
		members =new LinkedList<OfficeElement>();
	}
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	public void appendMember(OfficeElement member)
	{
		members.add(member);
		// The first matching type wins, and a second child of the same color type replaces the
		// earlier field value, while both stay in members and both are serialized.
		if(CT_ScRgbColor.class.isInstance(member))
			scrgbClr = (CT_ScRgbColor)member;
		else if(CT_SRgbColor.class.isInstance(member))
			srgbClr = (CT_SRgbColor)member;
		else if(CT_HslColor.class.isInstance(member))
			hslClr = (CT_HslColor)member;
		else if(CT_SystemColor.class.isInstance(member))
			sysClr = (CT_SystemColor)member;
		else if(CT_SchemeColor.class.isInstance(member))
			schemeClr = (CT_SchemeColor)member;
		else if(CT_PresetColor.class.isInstance(member))
			prstClr = (CT_PresetColor)member;
	}
	/**
	 * Accepts exactly the six color types that appendMember files into fields.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		if(CT_ScRgbColor.class.isInstance(member))
			return true;
		if(CT_SRgbColor.class.isInstance(member))
			return true;
		if(CT_HslColor.class.isInstance(member))
			return true;
		if(CT_SystemColor.class.isInstance(member))
			return true;
		if(CT_SchemeColor.class.isInstance(member))
			return true;
		if(CT_PresetColor.class.isInstance(member))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try
		{
			// If obj is not a duotone effect, the cast fails; the catch block below prints the
			// error rather than throwing it.
			CT_DuotoneEffect ext = (CT_DuotoneEffect)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			for (Iterator<OfficeElement> it = ext.getMembers();it.hasNext();) 
			{
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e)
		{
			System.err.println("CT_DuotoneEffect");
			System.err.println(e);
			
		}
	}
}
