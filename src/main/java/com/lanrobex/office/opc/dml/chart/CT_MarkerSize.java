/*
 * Writes one chart-namespace XML element carrying a single val attribute, followed by any appended
 * child elements in insertion order. val starts as the Short that ITypeFormatter.ShortFormatter
 * produces from the text 5, so a fresh instance writes that default unless a caller assigns the
 * public field. isValidateMember rejects every non-null element, so the check admits no child
 * type.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_MarkerSize extends OfficeElement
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
	 * Public and mutable; if it is set to null, toString throws during serialize and the catch
	 * block only prints the exception.
	 */
	@Nullable
	public Short val = ITypeFormatter.ShortFormatter.valueOf("5");

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_MarkerSize t = (CT_MarkerSize) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// export the attributes:
			// val
			xmlSerializer.attribute("", "val", t.val.toString());
			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			// The val attribute must be written before this loop, because XmlSerializer accepts
			// attributes only right after startTag and before any child content.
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
			System.err.println("CT_MarkerSize");
			System.err.println(e);
		}
	}
}
