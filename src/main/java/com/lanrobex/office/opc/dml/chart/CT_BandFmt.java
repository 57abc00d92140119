/*
 * Models a band format element in the chart namespace whose children are an index and shape
 * properties. serialize writes the start tag, then each child under its own tag name in append
 * order, then the end tag.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BandFmt extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Accepts CT_UnsignedInt and CT_ShapeProperties, the latter taken from the DrawingML
		// package. appendMember does not call this check.
		if (CT_UnsignedInt.class.isInstance(member)) { return true; }		if (CT_ShapeProperties.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_BandFmt elem = (CT_BandFmt)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						// The element writes nothing of its own besides its tag, so one with no
						// children serializes as an empty element.
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			System.err.println("CT_BandFmt");
			System.err.println(e);
		}

	}
	
}
