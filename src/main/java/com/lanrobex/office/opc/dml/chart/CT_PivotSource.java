/*
 * Collects the children of one chart-namespace element and serializes them in order as nested XML.
 * isValidateMember accepts ST_XstringType, CT_UnsignedInt and CT_ExtensionList instances.
 * serialize delegates to each child's serialize with the child's tag name, between this element's
 * start and end tags.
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
public class CT_PivotSource extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends in call order with no type check, so the written child order is exactly the order of
	 * these calls.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Subclasses of the listed types also pass, because isInstance is used; null never passes.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (ST_XstringType.class.isInstance(member))
			return true;
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * obj must be a CT_PivotSource or the cast fails. name sets only the outer tag, and child tags
	 * come from getTagName. Any exception is written to standard error with the class name and not
	 * propagated.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PivotSource localObj = (CT_PivotSource)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_PivotSource");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PivotSource ()  {
		super();
		// Each instance owns its own empty LinkedList, created here before any member can be
		// added.
		this.members = new LinkedList<OfficeElement>();
	}

}
