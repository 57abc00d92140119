/*
 * Models a chart element carrying one boolean val attribute, true by default. It writes the
 * element as a start tag with val, then any children in insertion order, then the end tag.
 * isValidateMember accepts no type.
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
public class CT_Boolean extends OfficeElement {

	private static final long serialVersionUID = -1L;
    /**
     * Holds a Boolean object rather than a primitive, so it can be null. serialize writes it
     * through toString, which gives the text true or false.
     */
    @Nullable
	public Boolean val = ITypeFormatter.BooleanFormatter.valueOf("true");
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
			CT_Boolean element = (CT_Boolean)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				// For example, with val left at its default and no members, the output is one
				// element carrying val="true" and no content.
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
			// Exceptions are printed to standard error and not rethrown.
			System.err.println("CT_Boolean");
			System.err.println(e);
		}
	}
}
