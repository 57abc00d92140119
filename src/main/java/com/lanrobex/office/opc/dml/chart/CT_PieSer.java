/*
 * Models one element in the chart namespace as an ordered list of child OfficeElement objects and
 * writes it out through an XmlPull serializer. A caller fills it with appendMember, can test a
 * candidate child with isValidateMember, then calls serialize. That call opens this element's tag,
 * has each child write itself under its own tag name, and closes the tag. The member list is
 * mutable, so an instance is not thread safe.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PieSer extends OfficeElement
{

	/**
	 * Returns a live iterator over the LinkedList, so appending while iterating makes the iterator
	 * fail on its next step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Any match returns true at once, and isInstance also accepts subclasses; a null member
	 * matches no type and is rejected.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_SerTx.class.isInstance(member))
			return true;
		if (CT_ShapeProperties.class.isInstance(member))
			return true;
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_DPt.class.isInstance(member))
			return true;
		if (CT_DLbls.class.isInstance(member))
			return true;
		if (CT_AxDataSource.class.isInstance(member))
			return true;
		if (CT_NumDataSource.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * obj must be a CT_PieSer and name is the local name of the outer tag, while each child
	 * supplies its own name via getTagName. For members [a, b] the output is the start tag, a's
	 * markup, b's markup, then the end tag. Any exception is printed to standard error with the
	 * class name and is not rethrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_PieSer localObj = (CT_PieSer)obj;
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
			System.err.println("CT_PieSer");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_PieSer ()  {
		super();
		// Starting with an empty list lets serialize run before any append and write a tag with no
		// children.
		this.members = new LinkedList<OfficeElement>();
	}

}
