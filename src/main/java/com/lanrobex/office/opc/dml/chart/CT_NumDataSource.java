/*
 * Writes one attributeless chart-namespace XML element. Its children, if screened with
 * isValidateMember, can only be CT_NumRef or CT_NumData instances. serialize emits the start tag,
 * lets each appended child write itself under its getTagName in append order, and then closes the
 * tag. A CT_NumRef child may itself hold a CT_NumData, so that type can appear at two depths.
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
public class CT_NumDataSource extends OfficeElement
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
	 * The check does not require that only one of the two types is present; appending both passes
	 * it, and both are written.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (CT_NumRef.class.isInstance(officeElement))
			return true;
		if (CT_NumData.class.isInstance(officeElement))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_NumDataSource t = (CT_NumDataSource) officeElement;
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
			// The error is printed and swallowed, so the caller continues as if serialization had
			// succeeded.
			System.err.println("CT_NumDataSource");
			System.err.println(e);
		}
	}
}
