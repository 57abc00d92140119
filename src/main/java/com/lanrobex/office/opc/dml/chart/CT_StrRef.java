/*
 * Stores child elements for one chart tag and writes them out as XML. The accepted child types are
 * stringType, CT_StrData and CT_ExtensionList. Acceptance is checked only by isValidateMember,
 * separately from appendMember. serialize emits the children in append order between start and end
 * tags in the DrawingML chart namespace.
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
public class CT_StrRef extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_StrRef() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Appends without calling isValidateMember, so any element is stored, even null. A null child
	 * would make serialize throw when the loop reaches it.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// Relies on getClass, so a null argument throws NullPointerException. Otherwise a match on
		// any of the three listed types, subclasses included, returns true.
		if(stringType.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_StrData.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		if(CT_ExtensionList.class.isAssignableFrom(e.getClass()))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// Exceptions, including a ClassCastException when e is not a CT_StrRef, are printed to
		// standard error and swallowed.
		try {
			CT_StrRef ele = (CT_StrRef)e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			Iterator<OfficeElement> list;
			list = ele.getMembers();
			while(list.hasNext())
			{
				OfficeElement oeTemp = list.next();
				oeTemp.serialize(oeTemp,serializer,oeTemp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
		} catch (Exception re) {
			System.err.println("CT_StrRef");
			System.err.println(re);
		}
	}

}
