/*
 * Writes one chart-namespace XML element with a required idx attribute, an optional formatCode
 * attribute, and then any appended children in append order. isValidateMember accepts only
 * ST_XstringType children. With idx 3 and formatCode null, for example, the start tag carries idx
 * with value 3 and no formatCode attribute, and then any ST_XstringType child is written inside
 * it.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumVal extends OfficeElement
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
	 * Returns true only for ST_XstringType instances or subclasses; null and every other type
	 * return false.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		// structure part
		if (ST_XstringType.class.isInstance(officeElement))
			return true;

		return false;
	}

	/**
	 * Long.toString gives the decimal form, so idx 3 is written as 3; a null idx makes serialize
	 * fail at that call, and the catch only prints the error.
	 */
	@Nonnull
	public Long idx;

	@Nullable
	public String formatCode;

	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer xmlSerializer, String name)
	 {
		try
		 {
			CT_NumVal t = (CT_NumVal) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// export the attributes:
			// idx, formatCode (optional)
			xmlSerializer.attribute("", "idx", t.idx.toString());
			// Skipping null here is what makes formatCode optional; any non-null value is written
			// as given.
			if (t.formatCode != null)
				xmlSerializer.attribute("", "formatCode", t.formatCode.toString());

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			// Runs after both attributes, because XmlSerializer rejects attributes once child
			// content has started.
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
			System.err.println("CT_NumVal");
			System.err.println(e);
		}
	}
}
