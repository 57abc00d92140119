/*
 * Groups child elements under one tag, with no attributes, and serializes them as XML.
 * appendMember stores children in a linked list. serialize walks that list front to back, so
 * output order equals append order. Each child is written by its own serialize call, inside this
 * element's start and end tags in the DrawingML chart namespace.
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
public class CT_StrData extends OfficeElement  {

	private static final long serialVersionUID = -1;

	@Nonnull
	private List<OfficeElement> members;

	public CT_StrData() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	/**
	 * Returns a live iterator over the internal list, so calling remove on it deletes a child that
	 * serialize would otherwise write.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * A null argument is not a valid member and returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// isInstance also matches subclasses: a subclass of CT_StrVal returns true at the second
		// test.
		if(CT_UnsignedInt.class.isInstance(e))
		{
			return true;
		}
		if(CT_StrVal.class.isInstance(e))
		{
			return true;
		}
		if(CT_ExtensionList.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// The cast applies to the argument e; passing an element of another class makes the cast
		// throw. That exception is caught here and printed, so nothing is written.
		try {
			CT_StrData ele = (CT_StrData)e;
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
			System.err.println("CT_StrData");
			System.err.println(re);
		}
	}

}
