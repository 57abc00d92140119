/*
 * Keeps an ordered list of child elements for one chart tag and serializes them as XML.
 * isValidateMember names the accepted child types: CT_Thickness, CT_ShapeProperties from the dml
 * package, CT_PictureOptions and CT_ExtensionList. serialize writes the children in append order
 * between start and end tags in the DrawingML chart namespace. It does not reorder or filter them.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Surface extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Surface() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	/**
	 * Returns a live iterator, so removing through it changes what serialize later writes.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Tests the argument's runtime class against each type in turn, matching subclasses too.
	 * Because getClass is called first, a null argument throws instead of returning false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if(CT_Thickness.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_PictureOptions.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ExtensionList.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// Writes the argument e, cast to CT_Surface. A wrong type or a failing child is printed to
		// standard error and swallowed.
		try {
			CT_Surface ele = (CT_Surface)e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			Iterator<OfficeElement> list;
			list = ele.getMembers();
			while(list.hasNext())
			{
				OfficeElement oeTemp = list.next();
				oeTemp.serialize(oeTemp,serializer,oeTemp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
		} catch (Exception re) {
			System.err.println("CT_Surface");
			System.err.println(re);
		}
	}

}
