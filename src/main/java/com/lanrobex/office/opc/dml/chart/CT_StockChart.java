/*
 * Holds an ordered list of child elements, with no attributes of its own, and writes them as XML.
 * isValidateMember reports which child types this element accepts. serialize wraps the children,
 * in the order they were appended, between a start and an end tag in the DrawingML chart
 * namespace. Each child chooses its own tag name through getTagName.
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
public class CT_StockChart extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_StockChart() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Compares the argument's runtime class against each listed type in turn and returns true on
	 * the first match, so subclasses of a listed type also pass. A null argument throws
	 * NullPointerException from getClass instead of returning false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if(CT_LineSer.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_DLbls.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ChartLines.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ChartLines.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_UpDownBars.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_UnsignedInt.class.isAssignableFrom(e.getClass()))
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
		// Writes the argument e, not this object. e must be a CT_StockChart or the cast fails.
		// That failure, or any exception from a child, is printed to standard error rather than
		// passed to the caller.
		try {
			CT_StockChart ele = (CT_StockChart)e;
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
			System.err.println("CT_StockChart");
			System.err.println(re);
		}
	}

}
