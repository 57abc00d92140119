/*
 * Models a chart element whose single text attribute val, col by default, is written on its start
 * tag. Any child elements are written after the attribute in insertion order. The member check
 * accepts no type, while appendMember adds any element without checking it.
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
public class CT_BarDir extends OfficeElement {

	private static final long serialVersionUID = -1L;
    /**
     * Public and nullable: callers set the text directly, and serialize leaves the attribute out
     * when it is null.
     */
    @Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("col");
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
			CT_BarDir element = (CT_BarDir)officeElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
			{
				// A null val is omitted, so the start tag is still closed below.
				if (element.val != null) {
					s.attribute("", "val", element.val.toString());
				}
			}
			{
				// Children come after the attribute because XmlSerializer accepts attributes only
				// before the start tag receives content.
				Iterator<OfficeElement> it = element.getMembers();
				while(it.hasNext()) {
					OfficeElement item = it.next();
					item.serialize(item, s, item.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", nodeName);
		} catch (Exception e) {
			// Errors, including a cast failure, are printed to standard error and not rethrown.
			System.err.println("CT_BarDir");
			System.err.println(e);
		}
	}
}
