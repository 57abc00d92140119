/*
 * Models a chart element with one text attribute, val, which defaults to 100%, plus optional
 * children. serialize writes the start tag, then val when it is not null, the children in append
 * order, and the end tag. Any failure is printed and then rethrown wrapped in a RuntimeException.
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
public class CT_BubbleScale extends OfficeElement {

	private static final long serialVersionUID = -1L;
    /**
     * Public and set directly by callers; for example, setting it to 50% writes val="50%" exactly
     * as given.
     */
    @Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("100%");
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
			CT_BubbleScale element = (CT_BubbleScale)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				// The text is written unchanged, without checking its percent form; a null val
				// leaves the attribute out.
				if (element.val != null) {
					s.attribute("", "val", element.val.toString());
				}
			}
			{
				// Children follow the attribute because XmlSerializer accepts attributes only
				// before the start tag receives content.
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			System.err.println("CT_BubbleScale");
			System.err.println(e);
			// The wrapper takes the cause's text as its message. serialize declares no checked
			// exception, so the caller receives this unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
