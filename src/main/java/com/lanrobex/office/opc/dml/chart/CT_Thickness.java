/*
 * Models a chart element with a string val attribute and optional children, and writes it as XML.
 * serialize writes val on a start tag in the DrawingML chart namespace. Each child then serializes
 * itself in append order before the tag is closed.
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
public class CT_Thickness extends OfficeElement  {

	private static final long serialVersionUID = -1;
	/**
	 * No default is set, so callers must fill this in before serialize, which writes the string
	 * unchanged.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Thickness() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Rejects every non-null element, so no child type is accepted here.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// fails fast on a null element
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// Errors are printed to standard error. A missing val therefore produces a start tag with
		// no attribute and no end tag, rather than an exception.
		try {
			CT_Thickness ele = (CT_Thickness)e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			serializer.attribute("", "val", ele.val.toString());
			Iterator<OfficeElement> list;
			list = ele.getMembers();
			while(list.hasNext())
			{
				OfficeElement oeTemp = list.next();
				oeTemp.serialize(oeTemp,serializer,oeTemp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
		} catch (Exception re) {
			System.err.println("CT_Thickness");
			System.err.println(re);
		}
	}

}
