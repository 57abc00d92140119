/*
 * Holds an ordered list of child elements, among them CT_Chart and DrawingML types such as
 * CT_ColorMapping and CT_TextBody, and writes them as one XML element in the chart namespace.
 * Children are written by their own serialize methods in the order they were appended.
 * isValidateMember is a separate check that appendMember does not apply.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ColorMapping;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ChartSpace extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Starts empty; an element with no appended members serializes as a start and end tag with
	 * nothing between them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement e)
	{
		members.add(e);
	}

	/**
	 * Types from this package and from the dml package both pass; for example, a CT_Chart returns
	 * true at its check, and a null returns false once every check has failed.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_TextLanguageID.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_Style.class.isInstance(e))
		{
			return true;
		}
		if(CT_ColorMapping.class.isInstance(e))
		{
			return true;
		}
		if(CT_PivotSource.class.isInstance(e))
		{
			return true;
		}
		if(CT_Protection.class.isInstance(e))
		{
			return true;
		}
		if(CT_Chart.class.isInstance(e))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(e))
		{
			return true;
		}
		if(CT_TextBody.class.isInstance(e))
		{
			return true;
		}
		if(CT_ExternalData.class.isInstance(e))
		{
			return true;
		}
		if(CT_PrintSettings.class.isInstance(e))
		{
			return true;
		}
		if(CT_RelId.class.isInstance(e))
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
	public void serialize(OfficeElement e, XmlSerializer s, String elementName)
	{
		try{
			CT_ChartSpace element = (CT_ChartSpace)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			// Prints the class name and then the exception; the caller is not told that writing
			// failed.
			System.err.println("CT_ChartSpace");
			System.err.println(ex);
		}
	}

}
