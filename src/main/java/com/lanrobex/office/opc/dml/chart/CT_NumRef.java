/*
 * Writes one attributeless chart-namespace XML element whose children are the appended elements,
 * each written under its own getTagName in append order. isValidateMember admits stringType,
 * CT_NumData and extension-list children. A CT_NumData child serializes its own nested values, so
 * one call here writes the whole subtree below this element.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.xsd.stringType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumRef extends OfficeElement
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
	 * Type-only check: it allows several children of one type and any order, and it returns false
	 * for null.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (stringType.class.isInstance(officeElement))
			return true;
		if (CT_NumData.class.isInstance(officeElement))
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
			CT_NumRef t = (CT_NumRef) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			while (it.hasNext())
			 {
				OfficeElement m = it.next();
				// The child receives the same serializer, so its output nests inside this
				// element's open tag.
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			// export the end tag
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch (Exception e)
		 {
			System.err.println("CT_NumRef");
			System.err.println(e);
		}
	}
}
