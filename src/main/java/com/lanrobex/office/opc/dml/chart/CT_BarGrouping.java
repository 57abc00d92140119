/*
 * Models a chart element with one text attribute, val, which defaults to clustered, plus optional
 * children. serialize writes the start tag, the attribute, each child in insertion order, then the
 * end tag. isValidateMember accepts no type, and appendMember adds elements without checking them.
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
public class CT_BarGrouping extends OfficeElement {

	private static final long serialVersionUID = -1L;
    /**
     * serialize calls toString on this value unconditionally, so a null value throws and is
     * handled by the catch below.
     */
    @Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("clustered");
	// members
    @Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement element) {
		this.members.add(element);
	}
	public boolean isValidateMember(OfficeElement element) {
		Class<? extends OfficeElement> cls = element.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer s, String nodeName) {
		try {
			CT_BarGrouping element = (CT_BarGrouping)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				// This must precede the member loop, since XmlSerializer allows attributes only
				// before the start tag receives content.
				s.attribute("", "val", element.val.toString());
			}
			{
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			// Failures are printed to standard error and swallowed, so serialize returns normally
			// even when the attribute or a child failed.
			System.err.println("CT_BarGrouping");
			System.err.println(e);
		}
	}
}
