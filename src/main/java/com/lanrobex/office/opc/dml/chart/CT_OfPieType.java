/*
 * Writes one chart-namespace XML element whose only attribute is val, followed by any appended
 * children. val is initialised with the string that ITypeFormatter.StringFormatter returns for
 * pie, so an untouched instance writes that value. Callers change it by assigning the public field
 * before calling serialize. isValidateMember rejects every non-null element, so the check admits
 * no child type.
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
public class CT_OfPieType extends OfficeElement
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
	 * Despite the Nullable mark, it must be non-null when serialize runs, since the attribute is
	 * written unconditionally; a null value makes toString throw, and the catch only prints it.
	 */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("pie");

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_OfPieType t = (CT_OfPieType) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// export the attributes:
			// val
			xmlSerializer.attribute("", "val", t.val.toString());
			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			// The val attribute above has to precede this loop, because XmlSerializer accepts
			// attributes only before any child content.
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
			// The exception is printed and swallowed, so the caller gets no signal that writing
			// failed.
			System.err.println("CT_OfPieType");
			System.err.println(e);
		}
	}
}
