/*
 * Models a chart element with one text attribute, val, which defaults to thousands, plus optional
 * children. It writes them as start tag, attribute, children in append order and end tag. The
 * member check accepts no type, and appendMember adds any element without using it.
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
public class CT_BuiltInUnit extends OfficeElement {

	private static final long serialVersionUID = -1L;
    /**
     * Public and set directly. The text is written as given, so for example millions becomes
     * val="millions" with no check against a list of units.
     */
    @Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("thousands");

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
			CT_BuiltInUnit element = (CT_BuiltInUnit)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				// A null val throws here, and the catch passes the failure on to the caller.
				s.attribute("", "val", element.val.toString());
			}
			{
				// Children come after the attribute, as XmlSerializer allows attributes only
				// before the start tag receives content.
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			System.err.println("CT_BuiltInUnit");
			System.err.println(e);
			// The wrapper keeps the original exception as its cause and takes the cause's text as
			// its message.
			throw new RuntimeException(e);
		}
	}

}
