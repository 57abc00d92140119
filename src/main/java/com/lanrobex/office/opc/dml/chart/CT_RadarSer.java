/*
 * Models one chart-namespace element whose children are kept in append order and written as nested
 * XML. isValidateMember accepts index-like unsigned ints, a series text, shape properties, a
 * marker, data points, labels, category and value data sources, and an extension list. serialize
 * emits the start tag, each child under its own tag name, and the end tag.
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
public class CT_RadarSer extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check is made here, and duplicates such as several CT_DPt children are all kept.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts an instance of any listed type or a subclass of one; null always yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_SerTx.class.isInstance(member))
			return true;
		if (CT_ShapeProperties.class.isInstance(member))
			return true;
		if (CT_Marker.class.isInstance(member))
			return true;
		if (CT_DPt.class.isInstance(member))
			return true;
		if (CT_DLbls.class.isInstance(member))
			return true;
		if (CT_AxDataSource.class.isInstance(member))
			return true;
		if (CT_NumDataSource.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * obj must be a CT_RadarSer, and the name argument becomes the outer tag's local name. A child
	 * whose serialize fails inside the loop ends the method at the catch, which prints the class
	 * name and the exception to standard error without rethrowing.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_RadarSer localObj = (CT_RadarSer)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_RadarSer");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_RadarSer ()  {
		super();
		// Empty at construction, so serializing an untouched instance writes just the enclosing
		// tags.
		this.members = new LinkedList<OfficeElement>();
	}

}
