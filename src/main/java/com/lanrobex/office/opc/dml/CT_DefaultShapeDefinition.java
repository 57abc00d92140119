/*
 * A default shape definition element that keeps its children only in an ordered list and writes
 * them, in append order, between a DrawingML start tag and end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Default Shape Definition
 */
@NotThreadSafe
public class CT_DefaultShapeDefinition extends OfficeElement
{

	private static final long serialVersionUID = -1L;
	
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_DefaultShapeDefinition()
	{
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	/**
	 * No typed fields are filled here; children are reachable only through getMembers, and no type
	 * check is made before adding.
	 */
	public void appendMember(OfficeElement member)
	{
		members.add(member);
	}

	/**
	 * Accepts shape properties, text body properties, text list style, shape style and extension
	 * list children; appendMember itself does not call this, so any checking is up to the caller.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		if(CT_ShapeProperties.class.isInstance(member))
			return true;
		if(CT_TextBodyProperties.class.isInstance(member))
			return true;
		if(CT_TextListStyle.class.isInstance(member))
			return true;
		if(CT_ShapeStyle.class.isInstance(member))
			return true;
		if(CT_OfficeArtExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try {
			CT_DefaultShapeDefinition ext = (CT_DefaultShapeDefinition) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			for (Iterator<OfficeElement> it = ext.getMembers(); it.hasNext();) {
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_DefaultShapeDefinition");
			System.err.println(e);
		}
	}
}
