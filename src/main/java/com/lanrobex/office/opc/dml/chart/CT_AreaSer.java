/*
 * Models an area chart series: an ordered list of children such as index, text, shape properties,
 * data points, labels and data sources, with no attributes of its own. serialize opens the tag in
 * the chart namespace, has each child write itself under its own tag name in append order, then
 * closes the tag.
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
public class CT_AreaSer extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Returns true for any of the listed child types, including shape properties from the
		// DrawingML package, and false for anything else. It does not check how many of each type
		// are present.
		if (CT_UnsignedInt.class.isInstance(member)) { return true; }		if (CT_UnsignedInt.class.isInstance(member)) { return true; }		if (CT_SerTx.class.isInstance(member)) { return true; }		if (CT_ShapeProperties.class.isInstance(member)) { return true; }		if (CT_PictureOptions.class.isInstance(member)) { return true; }		if (CT_DPt.class.isInstance(member)) { return true; }		if (CT_DLbls.class.isInstance(member)) { return true; }		if (CT_Trendline.class.isInstance(member)) { return true; }		if (CT_ErrBars.class.isInstance(member)) { return true; }		if (CT_AxDataSource.class.isInstance(member)) { return true; }		if (CT_NumDataSource.class.isInstance(member)) { return true; }		if (CT_ExtensionList.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_AreaSer elem = (CT_AreaSer)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						// Children are not reordered, so they must be appended in the order the
						// output should have.
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			System.err.println("CT_AreaSer");
			System.err.println(e);
		}

	}
	
}
