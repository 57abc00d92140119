/*
 * Models an axis position element that carries one required string attribute, val, in the chart
 * namespace. serialize checks val first, then writes the tag, the attribute and any appended
 * children.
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
public class CT_AxPos extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nonnull
	String val;
	
  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	/**
	 * Returns false for every member, so no child type counts as valid. appendMember still adds
	 * whatever it is given.
	 */
	public boolean isValidateMember(OfficeElement member) {
        Class<? extends OfficeElement> sub = null;
		sub = member.getClass();
		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_AxPos elem = (CT_AxPos)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			// The check runs before startTag, so a null val produces no partial output for this
			// element.
			if (elem.val == null) {
				throw new IllegalArgumentException("CT_AxPos: val is required");
			}
			out.startTag(ns, elementName);
			{
				// val is written as given, with no check of allowed values; a missing val is
				// reported to the caller before the start tag is written.
				out.attribute("", "val", elem.val.toString());

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			System.err.println("CT_AxPos");
			System.err.println(e);
		}

	}
	
}
