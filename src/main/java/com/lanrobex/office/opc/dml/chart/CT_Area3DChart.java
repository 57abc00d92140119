/*
 * Models a 3-D area chart element in the chart namespace as an ordered list of child elements.
 * Children are appended in the order they should appear. serialize writes the start tag, lets each
 * child write itself under its own tag name, and closes the tag. Any failure is printed and
 * rethrown with the class name as the message.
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
public class CT_Area3DChart extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Grouping, boolean, series, label, line, gap, unsigned-int and extension-list children
		// pass. CT_GapAmount is the one type accepted here that CT_AreaChart does not list.
		// Nothing here counts how many of each type were added.
		if (CT_Grouping.class.isInstance(member)) { return true; }		if (CT_Boolean.class.isInstance(member)) { return true; }		if (CT_AreaSer.class.isInstance(member)) { return true; }		if (CT_DLbls.class.isInstance(member)) { return true; }		if (CT_ChartLines.class.isInstance(member)) { return true; }		if (CT_GapAmount.class.isInstance(member)) { return true; }		if (CT_UnsignedInt.class.isInstance(member)) { return true; }		if (CT_ExtensionList.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_Area3DChart elem = (CT_Area3DChart)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			// Exceptions are logged to standard error and rethrown.
			System.err.println("CT_Area3DChart");
			System.err.println(e);
			throw new RuntimeException("CT_Area3DChart", e);
		}

	}
	
}
