/*
 * Models an element with hue, sat and lum attributes plus a child list. serialize writes the three
 * attributes, in that order, on the caller-named start tag, and only then the children in
 * insertion order.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_HSLEffect extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * Defaults are produced by the formatters from the texts "0", "0%" and "0%", so a fresh
	 * instance carries values for all three attributes without any assignment.
	 */
	@Nullable
	public Integer hue = ITypeFormatter.IntegerFormatter.valueOf("0");

	@Nullable
	public String sat = ITypeFormatter.StringFormatter.valueOf("0%");

	@Nullable
	public String lum = ITypeFormatter.StringFormatter.valueOf("0%");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Returns false for every non-null object; a null obj throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		Class<?> objectCls = obj.getClass();

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		// If hue, sat or lum has been set to null, its toString throws; the catch prints the
		// error, and the children and end tag are not written.
		try {
			CT_HSLEffect fObj = (CT_HSLEffect) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			ser.attribute("", "hue", fObj.hue.toString());
			ser.attribute("", "sat", fObj.sat.toString());
			ser.attribute("", "lum", fObj.lum.toString());
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_HSLEffect");
			System.err.println(e);
		}
	}

}
