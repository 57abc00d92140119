/*
 * Writes one attributeless chart-namespace XML element whose content is the appended children,
 * serialized one after another in append order. isValidateMember accepts ST_XstringType,
 * CT_UnsignedInt, CT_NumVal and extension-list children. Each CT_NumVal child carries its own idx
 * and optional formatCode attributes, so per-value detail lives in the children and not here.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_XstringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumData extends OfficeElement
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
	 * Type-only check; null fails because isInstance is false for null, and appendMember never
	 * consults this method.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (ST_XstringType.class.isInstance(officeElement))
			return true;
		if (CT_UnsignedInt.class.isInstance(officeElement))
			return true;
		if (CT_NumVal.class.isInstance(officeElement))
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
			CT_NumData t = (CT_NumData) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			while (it.hasNext())
			 {
				OfficeElement m = it.next();
				// Children are written exactly in append order; CT_NumVal children appended with
				// idx 0 and then idx 1 appear in that sequence.
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			// export the end tag
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch (Exception e)
		 {
			// Exceptions are printed and not rethrown, so serialize returns normally even when
			// only part of the element has been written.
			System.err.println("CT_NumData");
			System.err.println(e);
		}
	}
}
