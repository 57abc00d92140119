/*
 * Represents a chart element made only of child elements and serializes it as XML.
 * isValidateMember accepts CT_UnsignedInt, CT_SerTx, CT_ShapeProperties from the dml package,
 * CT_AxDataSource, CT_NumDataSource and CT_ExtensionList. serialize writes the stored children in
 * append order between start and end tags in the DrawingML chart namespace. The output keeps
 * whatever order the caller appended.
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
public class CT_SurfaceSer extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_SurfaceSer() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	/**
	 * Returns an iterator over the live list. Removing through it drops a child from later
	 * serialization.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Stores the element as is, without a type check and without reordering.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Each test uses the argument's runtime class, so subclasses match. A null argument throws
	 * NullPointerException from getClass.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if(CT_UnsignedInt.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_UnsignedInt.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_SerTx.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_AxDataSource.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_NumDataSource.class.isAssignableFrom(e.getClass()))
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
		// Writes the argument e after casting it to CT_SurfaceSer. Any exception stops the output
		// at that point and is only printed to standard error.
		try {
			CT_SurfaceSer ele = (CT_SurfaceSer)e;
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
			System.err.println("CT_SurfaceSer");
			System.err.println(re);
		}
	}

}
