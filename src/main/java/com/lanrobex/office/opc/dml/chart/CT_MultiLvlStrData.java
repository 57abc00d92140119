/*
 * Writes one chart-namespace XML element that has no attributes. Its content is the list of
 * appended child elements, each serialized under its own tag name in insertion order.
 * isValidateMember accepts unsigned-int, level and extension-list children. appendMember does not
 * call it, so a caller that wants the check must call it before appending.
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
public class CT_MultiLvlStrData extends OfficeElement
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
	 * Matches with isInstance, so subclasses of the three types also pass, and null fails.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (CT_UnsignedInt.class.isInstance(officeElement))
			return true;
		if (CT_Lvl.class.isInstance(officeElement))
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
			CT_MultiLvlStrData t = (CT_MultiLvlStrData) officeElement;
			// export the start tag
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);

			// delegate the manipulation to the container
			Iterator<OfficeElement> it = t.getMembers();
			// An empty member list still produces the start and end tags, so the element is
			// written even with no children.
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
			System.err.println("CT_MultiLvlStrData");
			System.err.println(e);
		}
	}
}
