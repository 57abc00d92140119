/*
 * Represents one chart-namespace element carrying a single val attribute, which is set to the
 * formatter's value for "standard" when the instance is built. serialize writes the start tag, the
 * val attribute and any appended members, then the end tag. isValidateMember rejects every
 * candidate, but appendMember still adds whatever it is given.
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
public class CT_RadarStyle extends OfficeElement
{

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Returns false for every input, null included.
	 */
	public boolean isValidateMember(OfficeElement member) {
		return false;
	}

	/**
	 * The attribute is written right after startTag, because XmlPull accepts attributes only
	 * before any child content. It is unprefixed, with an empty namespace, and is named val.
	 * Exceptions are printed to standard error with the class name and not rethrown.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer, String name)  {
		try {
			CT_RadarStyle localObj = (CT_RadarStyle)obj;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
			xmlSerializer.attribute("", "val", localObj.val.toString());
			Iterator<OfficeElement> itMember = localObj.getMembers();
			while (itMember.hasNext())
			{
				OfficeElement value = itMember.next();
				value.serialize(value, xmlSerializer, value.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", name);
		}
		catch(Exception e) {
			System.err.println("CT_RadarStyle");
			System.err.println(e);
			return;
		}

	}

	private static final long serialVersionUID = -1;
	/**
	 * Public and assignable directly; serialize writes its toString as the val attribute.
	 */
	@Nullable   public String val;
	@Nonnull private List<OfficeElement> members;

	public CT_RadarStyle ()  {
		super();
		this.members = new LinkedList<OfficeElement>();
		// Sets the default so that a newly built instance already has a val to write.
		this.val = ITypeFormatter.StringFormatter.valueOf("standard");
	}

}
