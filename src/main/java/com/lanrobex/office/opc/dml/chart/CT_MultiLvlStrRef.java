/*
 * Writes one attributeless chart-namespace XML element whose children are the appended elements,
 * written in append order. Each child chooses its own tag through getTagName. isValidateMember
 * admits stringType, a CT_MultiLvlStrData child and an extension list. When a CT_MultiLvlStrData
 * child is present, its own serialize writes the nested element and its content.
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
public class CT_MultiLvlStrRef extends OfficeElement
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
	 * Checks type only, not count or order; two CT_MultiLvlStrData children both pass, and
	 * serialize writes both.
	 */
	public boolean isValidateMember(OfficeElement officeElement)
	 {
		if (stringType.class.isInstance(officeElement))
			return true;
		if (CT_MultiLvlStrData.class.isInstance(officeElement))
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
			// Members are read from the cast argument rather than from this, so x.serialize(y, s,
			// n) writes y's children; a non-CT_MultiLvlStrRef argument throws ClassCastException,
			// which is printed and not rethrown.
			CT_MultiLvlStrRef t = (CT_MultiLvlStrRef) officeElement;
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
			System.err.println("CT_MultiLvlStrRef");
			System.err.println(e);
		}
	}
}
