/*
 * Holds an ordered list of child elements and writes them as XML inside one tag in the DrawingML
 * chart namespace. It accepts the same child types as CT_Surface3DChart. Storing and checking are
 * separate: appendMember adds anything, and isValidateMember answers the type question. serialize
 * writes the children in append order, each under its own tag name.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SurfaceChart extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_SurfaceChart() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	/**
	 * Iterates the internal list directly, with no copy, so changes through the iterator reach the
	 * stored children.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * A null argument yields false; otherwise each listed type is tested in
	 * turn.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// A subclass of a listed type also passes, because isInstance checks assignability.
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_SurfaceSer.class.isInstance(e))
		{
			return true;
		}
		if(CT_BandFmts.class.isInstance(e))
		{
			return true;
		}
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		if(CT_ExtensionList.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// Exceptions from the cast or from a child's serialize are caught and printed to standard
		// error. The caller sees a normal return.
		try {
			CT_SurfaceChart ele = (CT_SurfaceChart)e;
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
			System.err.println("CT_SurfaceChart");
			System.err.println(re);
		}
	}

}
