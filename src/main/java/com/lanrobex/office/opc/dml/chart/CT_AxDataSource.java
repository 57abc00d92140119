/*
 * Models an axis data source in the chart namespace that wraps reference or literal data children
 * and writes them inside one tag. serialize has each child write itself under its own tag name, in
 * the order appendMember received them.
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
public class CT_AxDataSource extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Accepts multi-level string references, number references and data, and string references
		// and data. It places no limit on how many are present.
		if (CT_MultiLvlStrRef.class.isInstance(member)) { return true; }		if (CT_NumRef.class.isInstance(member)) { return true; }		if (CT_NumData.class.isInstance(member)) { return true; }		if (CT_StrRef.class.isInstance(member)) { return true; }		if (CT_StrData.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_AxDataSource elem = (CT_AxDataSource)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/chart";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						// chvar passes itself as the object to write, and each child's serialize
						// casts that object to its own type.
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			System.err.println("CT_AxDataSource");
			System.err.println(e);
		}

	}
	
}
