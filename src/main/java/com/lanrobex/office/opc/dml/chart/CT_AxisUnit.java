/*
 * Models an axis unit element that carries one required numeric attribute, val, in the chart
 * namespace. serialize turns val into text, writes the tag with that attribute and any children,
 * and on failure prints the error and rethrows it wrapped in a RuntimeException.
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
public class CT_AxisUnit extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nonnull
	Double val;
	
  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	/**
	 * No child type passes: the method returns false for any member.
	 */
	public boolean isValidateMember(OfficeElement member) {
        Class<? extends OfficeElement> sub = null;
		sub = member.getClass();
		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_AxisUnit elem = (CT_AxisUnit)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			// Converting val before startTag makes a null val fail before anything is written.
			// Double.toString gives forms such as 2.5, or 1.0E7 for 10000000.
			final String valText = elem.val.toString();
			out.startTag(ns, elementName);
			{
				out.attribute("", "val", valText);

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			// A null val lands here; it is logged and passed on to the caller.
			System.err.println("CT_AxisUnit");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}
	
}
