/*
 * Holds the children of one chart-namespace element and writes them as XML through an XmlPull
 * serializer. appendMember builds the ordered child list, and isValidateMember accepts style,
 * boolean, series, label, unsigned-int and extension-list types. serialize wraps every child's own
 * output in this element's tags.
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
public class CT_RadarChart extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Any number of CT_RadarSer children can be appended; they are kept and written in the order
	 * added.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * True on the first matching type, including subclasses; a null member matches none and gives
	 * false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_RadarStyle.class.isInstance(member))
			return true;
		if (CT_Boolean.class.isInstance(member))
			return true;
		if (CT_RadarSer.class.isInstance(member))
			return true;
		if (CT_DLbls.class.isInstance(member))
			return true;
		if (CT_UnsignedInt.class.isInstance(member))
			return true;
		if (CT_ExtensionList.class.isInstance(member))
			return true;
		return false;
	}

	/**
	 * For members [style, ser1, ser2], the output is this start tag, the style markup, both series
	 * in order, then the end tag. obj must be a CT_RadarChart. Exceptions are printed to standard
	 * error and not rethrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_RadarChart localObj = (CT_RadarChart)obj;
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
			System.err.println("CT_RadarChart");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	@Nonnull private List<OfficeElement> members;

	public CT_RadarChart ()  {
		super();
		// Each instance gets its own empty list here.
		this.members = new LinkedList<OfficeElement>();
	}

}
