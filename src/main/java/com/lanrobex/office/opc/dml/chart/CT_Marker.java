/*
 * Writes one XML element in the DrawingML chart namespace whose content is an ordered list of
 * child elements, placed between a single start tag and its end tag. Callers fill the list through
 * appendMember. They may first screen each child with isValidateMember, which accepts marker
 * style, marker size, shape properties and extension list children. serialize then hands the
 * XmlSerializer to each child in insertion order, so child order in the output matches the order
 * of appendMember calls.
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
public class CT_Marker extends OfficeElement
 {
	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers()
	 {
		return members.iterator();
	}

	public void appendMember(OfficeElement officeElement)
	 {
		members.add(officeElement);
	}

	/**
	 * Returns true only for instances of the four listed types or their subclasses;
	 * Class.isInstance is false for null, so a null argument returns false.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (CT_MarkerStyle.class.isInstance(officeElement))
			return true;
		if (CT_MarkerSize.class.isInstance(officeElement))
			return true;
		if (CT_ShapeProperties.class.isInstance(officeElement))
			return true;
		if (CT_ExtensionList.class.isInstance(officeElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			// Members come from the cast argument, not from this object, so passing another
			// element type throws ClassCastException, which the catch reports on standard error.
			CT_Marker t = (CT_Marker) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			while (it.hasNext())
			 {
				OfficeElement m = it.next();
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			// export the end tag
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch (Exception e)
		 {
			System.err.println("CT_Marker");
			System.err.println(e);
		}
	}
}
