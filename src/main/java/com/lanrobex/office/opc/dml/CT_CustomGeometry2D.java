/*
 * Holds a custom geometry element as an ordered list of children and writes it back out as a
 * DrawingML XML element. appendMember stores every child in members and also files recognised ones
 * into the typed public fields. serialize walks only members, so the output follows append order,
 * not field order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Custom Geometry
 */
@NotThreadSafe
public class CT_CustomGeometry2D extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Shape Adjust Value List
	 */
	
	public CT_GeomGuideList avLst;
	/**
	 * Guide List
	 */
	
	public CT_GeomGuideList gdLst;
	/**
	 * Adjust Handle Lists
	 * 0..n
	 */
	
	public List<CT_AdjustHandleList> ahLst;
	/**
	 * Connection Site List
	 */
	
	public CT_ConnectionSiteList cxnLst;
	/**
	 * Shape Bounding Box
	 */
	
	public CT_GeomRect rect;
	
	public CT_Path2DList pathLst;
	
	
	/**
	 * Every appended child, in append order; the typed fields are lookups that do not affect
	 * output.
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	
	
	public CT_CustomGeometry2D()
	{
		members = new LinkedList<OfficeElement>();
		// Only ahLst starts non-null; the single-valued fields stay null until a matching child
		// arrives, and a later child of the same type replaces the earlier one.
		ahLst = new ArrayList<CT_AdjustHandleList>();
	}

	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement member)
	{
		members.add(member);
		if (CT_GeomGuideList.class.isInstance(member))
		{
			CT_GeomGuideList guidList = (CT_GeomGuideList) member;
			// Both guide lists share one type, so the tag name picks the field; a guide list with
			// any other tag stays in members but sets neither field.
			if ("avLst".equals(guidList.getTagName()))
				avLst = guidList;
			else if("gdLst".equals(guidList.getTagName()))
				gdLst = guidList;
		}
		else if(CT_AdjustHandleList.class.isInstance(member))
		{
			ahLst.add((CT_AdjustHandleList)member);
		}
		else if(CT_ConnectionSiteList.class.isInstance(member))
		{
			cxnLst = (CT_ConnectionSiteList)member;
		}
		else  if(CT_GeomRect.class.isInstance(member))
		{
			rect = (CT_GeomRect) member;
		}
		else if(CT_Path2DList.class.isInstance(member))
		{
			pathLst = (CT_Path2DList) member;
		}
	}

	public boolean isValidateMember(OfficeElement member)
	{
		if(CT_GeomGuideList.class.isInstance(member))
			return true;
		if(CT_GeomGuideList.class.isInstance(member))
			return true;
		if(CT_AdjustHandleList.class.isInstance(member))
			return true;
		if(CT_ConnectionSiteList.class.isInstance(member))
			return true;
		if(CT_GeomRect.class.isInstance(member))
			return true;
		if(CT_Path2DList.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try {
			// Writes the passed obj, not this; a wrong type fails the cast and, like any other
			// exception, is only printed by the catch block.
			CT_CustomGeometry2D ext = (CT_CustomGeometry2D) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			for (Iterator<OfficeElement> it = ext.getMembers(); it.hasNext();) {
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_CustomGeometry2D");
			System.err.println(e);
		}
	}
}
