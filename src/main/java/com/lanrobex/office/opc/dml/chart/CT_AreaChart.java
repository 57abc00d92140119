/*
 * Models an area chart element in the chart namespace as an ordered list of children. serialize
 * writes them between its start and end tags, each child under its own tag name, and adds no
 * attributes of its own.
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
public class CT_AreaChart extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Accepts the same child set as CT_Area3DChart, minus CT_GapAmount. appendMember adds
		// members without consulting this check.
		if (CT_Grouping.class.isInstance(member)) { return true; }		if (CT_Boolean.class.isInstance(member)) { return true; }		if (CT_AreaSer.class.isInstance(member)) { return true; }		if (CT_DLbls.class.isInstance(member)) { return true; }		if (CT_ChartLines.class.isInstance(member)) { return true; }		if (CT_UnsignedInt.class.isInstance(member)) { return true; }		if (CT_ExtensionList.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_AreaChart elem = (CT_AreaChart)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						// The element's content is made up entirely of its children, in
						// appendMember order. An empty list gives an empty element.
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			System.err.println("CT_AreaChart");
			System.err.println(e);
		}

	}
	
}
