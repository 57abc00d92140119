/*
 * Stores child elements under a single chart tag and writes them as XML. appendMember collects
 * children in order. isValidateMember is a separate check of whether a child's type is accepted
 * here. serialize emits the children front to back between start and end tags in the DrawingML
 * chart namespace.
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
public class CT_Surface3DChart extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Surface3DChart() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Adds the element unchecked. Callers that want only accepted types must call isValidateMember
	 * themselves.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * A null argument matches no listed type; otherwise each listed type is tested in
	 * turn.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// Every branch returns true, so the order of the tests does not affect the result, only
		// how many checks run before a match.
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
		// The cast targets the argument, not this object. If it fails, or a child throws, the
		// error is printed and the rest of the output is skipped.
		try {
			CT_Surface3DChart ele = (CT_Surface3DChart)e;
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
			System.err.println("CT_Surface3DChart");
			System.err.println(re);
		}
	}

}
