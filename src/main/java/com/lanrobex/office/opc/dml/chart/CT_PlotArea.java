/*
 * Represents one chart-namespace element that can hold a layout, chart-type elements, axis
 * elements, a data table, shape properties and an extension list, kept as one ordered list.
 * Children are added with appendMember and written by serialize inside this element's tag, each
 * under its own tag name. isValidateMember is a separate type test and is not applied by
 * appendMember.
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
public class CT_PlotArea extends OfficeElement
{

	/**
	 * The iterator reads the live list; appending during iteration makes the iterator fail on its
	 * next step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Keeps insertion order and duplicates, so two CT_BarChart children appended in a row are both
	 * written, one after the other.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * The order of these checks does not affect the result, since any match returns true. They do
	 * not set the order in which children are written, which follows the order they were appended.
	 * Subclasses of the listed types are accepted, and null is not.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_Layout.class.isInstance(member))
			return true;
		if (CT_AreaChart.class.isInstance(member))
			return true;
		if (CT_Area3DChart.class.isInstance(member))
			return true;
		if (CT_LineChart.class.isInstance(member))
			return true;
		if (CT_Line3DChart.class.isInstance(member))
			return true;
		if (CT_StockChart.class.isInstance(member))
			return true;
		if (CT_RadarChart.class.isInstance(member))
			return true;
		if (CT_ScatterChart.class.isInstance(member))
			return true;
		if (CT_PieChart.class.isInstance(member))
			return true;
		if (CT_Pie3DChart.class.isInstance(member))
			return true;
		if (CT_DoughnutChart.class.isInstance(member))
			return true;
		if (CT_BarChart.class.isInstance(member))
			return true;
		if (CT_Bar3DChart.class.isInstance(member))
			return true;
		if (CT_OfPieChart.class.isInstance(member))
			return true;
		if (CT_SurfaceChart.class.isInstance(member))
			return true;
		if (CT_Surface3DChart.class.isInstance(member))
			return true;
		if (CT_BubbleChart.class.isInstance(member))
			return true;
		if (CT_ValAx.class.isInstance(member))
			return true;
		if (CT_CatAx.class.isInstance(member))
			return true;
		if (CT_DateAx.class.isInstance(member))
			return true;
		if (CT_SerAx.class.isInstance(member))
			return true;
		if (CT_DTable.class.isInstance(member))
			return true;
		if (CT_ShapeProperties.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * For members [layout, barChart, valAx], the output is this start tag, then the three
	 * children's markup in that order, then the end tag. obj must be a CT_PlotArea. Exceptions
	 * from the cast or the serializer are printed to standard error with the class name and are
	 * not rethrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PlotArea localObj = (CT_PlotArea)obj;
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
			System.err.println("CT_PlotArea");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PlotArea ()  {
		super();
		// An empty list lets a new instance serialize as a bare start and end tag.
		this.members = new LinkedList<OfficeElement>();
	}

}
