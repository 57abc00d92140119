/*
 * Models a chart element with one val attribute and an ordered list of child elements, and writes
 * it as XML. Children are kept in insertion order. serialize opens a tag in the DrawingML chart
 * namespace and writes val. It then lets each child write itself under its own tag name before
 * closing the tag.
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
public class CT_SplitType extends OfficeElement  {

	private static final long serialVersionUID = -1;
	/**
	 * The constructor sets this from StringFormatter.valueOf applied to "auto". serialize calls
	 * toString on it, so it must be non-null at that point.
	 */
	@Nullable
	public String val ;

	@Nonnull
	private List<OfficeElement> members;

	public CT_SplitType() {
		super();
		this.val = ITypeFormatter.StringFormatter.valueOf("auto");
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * No child type is accepted: every non-null element yields false. appendMember never consults
	 * this check, so it does not limit what gets stored.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// fails fast on a null element
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// Any exception is printed to standard error instead of being rethrown, including a failed
		// cast when e is not a CT_SplitType or a null val. Tags already written stay in the
		// serializer's output.
		try {
			CT_SplitType ele = (CT_SplitType)e;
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
			System.err.println("CT_SplitType");
			System.err.println(re);
		}
	}

}
