/*
 * Models a chart element with a required idx attribute and optional children, and writes it as
 * XML. serialize writes idx on the start tag in the DrawingML chart namespace. It then serializes
 * each child in append order and closes the tag. Only ST_XstringType children pass
 * isValidateMember.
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
public class CT_StrVal extends OfficeElement  {

	private static final long serialVersionUID = -1;
	/**
	 * The constructor leaves this unset, so it must be assigned before serialize. It is written as
	 * its decimal string: for example, 3L becomes idx="3".
	 */
	@Nonnull
	public Long idx ;

	@Nonnull
	private List<OfficeElement> members;

	public CT_StrVal() {
		super();
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// Only ST_XstringType instances, subclasses included, pass. null yields false because
		// isInstance returns false for it.
		if(ST_XstringType.class.isInstance(e))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag) {
		// If idx is null, toString throws inside the try. The exception is printed, and the
		// already-started tag is left without its end tag.
		try {
			CT_StrVal ele = (CT_StrVal)e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
			serializer.attribute("", "idx", ele.idx.toString());
			Iterator<OfficeElement> list;
			list = ele.getMembers();
			while(list.hasNext())
			{
				OfficeElement oeTemp = list.next();
				oeTemp.serialize(oeTemp,serializer,oeTemp.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tag);
		} catch (Exception re) {
			System.err.println("CT_StrVal");
			System.err.println(re);
		}
	}

}
