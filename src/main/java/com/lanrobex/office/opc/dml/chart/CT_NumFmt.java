/*
 * Writes one chart-namespace XML element with a required formatCode attribute, an optional
 * sourceLinked attribute, and then any appended children in order. formatCode has no default and
 * must be set before serialize. sourceLinked is written only when non-null, so leaving it null
 * omits the attribute entirely rather than writing false. isValidateMember admits no child type.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumFmt extends OfficeElement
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
	 * Returns false for any non-null argument; a null argument throws NullPointerException from
	 * getClass.
	 */
	@SuppressWarnings("unchecked")
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		Class cl = officeElement.getClass();
		return false;
	}

	/**
	 * Must be non-null when serialize runs; a null value makes toString throw, and the catch only
	 * prints the error.
	 */
	@Nonnull
	public String formatCode;

	/**
	 * Boolean.toString yields true or false, so a set value is written as one of those two words.
	 */
	@Nullable
	public Boolean sourceLinked;

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_NumFmt t = (CT_NumFmt) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// export the attributes:
			// formatCode
			xmlSerializer.attribute("", "formatCode", t.formatCode.toString());
			// sourceLinked is optional
			if (t.sourceLinked != null)
				xmlSerializer.attribute("", "sourceLinked", t.sourceLinked.toString());
			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			// Both attributes are emitted before this loop because XmlSerializer accepts
			// attributes only directly after startTag.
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
			System.err.println("CT_NumFmt");
			System.err.println(e);
		}
	}
}
