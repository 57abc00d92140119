/*
 * Collects child elements in the order they are appended and writes them out as one XML element in
 * the DrawingML chart namespace. appendMember stores any element without checking it, so a caller
 * that wants only permitted children must ask isValidateMember first. serialize opens the element
 * under the name the caller passes, lets each child write itself under its own tag name, and then
 * closes it. Any exception along the way is printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CatAx extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	/**
	 * Child elements are kept in a LinkedList, which preserves append order; serialize writes them
	 * in that order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Returns a live iterator, so a remove() through it changes this element, and appending while
	 * it is in use makes the next call to next() throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	public void appendMember(OfficeElement e)
	{
		members.add(e);
	}

	/**
	 * Returns true when e is an instance of any listed type or of a subclass of one. A null e
	 * fails every isInstance test and gives false. Count and position are not checked, so two
	 * CT_Title children both pass.
	 */
	public boolean isValidateMember(OfficeElement e)
	{
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		if(CT_Scaling.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_AxPos.class.isInstance(e))
		{
			return true;
		}
		if(CT_ChartLines.class.isInstance(e))
		{
			return true;
		}
		if(CT_ChartLines.class.isInstance(e))
		{
			return true;
		}
		if(CT_Title.class.isInstance(e))
		{
			return true;
		}
		if(CT_NumFmt.class.isInstance(e))
		{
			return true;
		}
		if(CT_TickMark.class.isInstance(e))
		{
			return true;
		}
		if(CT_TickMark.class.isInstance(e))
		{
			return true;
		}
		if(CT_TickLblPos.class.isInstance(e))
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
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		if(CT_Crosses.class.isInstance(e))
		{
			return true;
		}
		if(CT_Double.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
		{
			return true;
		}
		if(CT_LblAlgn.class.isInstance(e))
		{
			return true;
		}
		if(CT_LblOffset.class.isInstance(e))
		{
			return true;
		}
		if(CT_Skip.class.isInstance(e))
		{
			return true;
		}
		if(CT_Skip.class.isInstance(e))
		{
			return true;
		}
		if(CT_Boolean.class.isInstance(e))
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
			// Casts the argument rather than using this; any other element type throws
			// ClassCastException, which the catch below only prints.
			CT_CatAx element = (CT_CatAx)e;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
			Iterator<OfficeElement> itMembers = element.getMembers();
			while(itMembers.hasNext())
			{
				OfficeElement member = (OfficeElement)itMembers.next();
				member.serialize(member, s, member.getTagName());
			}
	
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", elementName);
		}catch(Exception ex){
			System.err.println("CT_CatAx");
			System.err.println(ex);
		}
	}

}
