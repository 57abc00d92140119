/*
 * Writes one chart-namespace XML element with a required val string attribute, then any appended
 * child elements in insertion order. Unlike the sibling elements here, its serialize rethrows a
 * failure wrapped in RuntimeException after printing it, so callers see errors such as an
 * unassigned val. isValidateMember admits no child type.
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
public class CT_MarkerStyle extends OfficeElement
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
	 * Has no default, so it must be assigned before serialize; left null, toString throws and the
	 * error reaches the caller as a RuntimeException.
	 */
	@Nonnull
	public String val;

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_MarkerStyle t = (CT_MarkerStyle) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// export the attributes:
			// val
			xmlSerializer.attribute("", "val", t.val.toString());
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
			System.err.println("CT_MarkerStyle");
			System.err.println(e);
			// The original exception is kept as the cause, so callers can inspect what failed even
			// though the message has already gone to standard error.
			throw new RuntimeException(e);
		}
	}
}
