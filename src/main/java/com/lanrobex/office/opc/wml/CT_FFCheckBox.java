/*
 * Holds the children of a form checkbox element and serializes them. appendMember keeps every
 * child in an ordered list and, by class and tag name, points size, sizeAuto, default2 or checked
 * at the matching child. serialize ignores those fields and writes the list in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_FFCheckBox extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement mem) {
		members.add(mem);
		if (CT_HpsMeasure.class.isInstance(mem)) {
			size = (CT_HpsMeasure) mem;
		} else if (CT_OnOff.class.isInstance(mem)) {
			// CT_OnOff children are told apart by getTagName: tag "checked" sets checked. An OnOff
			// with any other unlisted tag stays only in the list.
			CT_OnOff memb = (CT_OnOff) mem;
			if (memb.getTagName().equals("sizeAuto")) {
				sizeAuto = memb;
			} else if (memb.getTagName().equals("default2")) {
				default2 = memb;
			} else if (memb.getTagName().equals("checked")) {
				checked = memb;
			}
		}
	}

	/**
	 * Accepts any CT_HpsMeasure or CT_OnOff regardless of tag name. An OnOff that appendMember
	 * would not map to a field therefore still passes.
	 */
	public boolean isValidateMember(OfficeElement mem) {
		if (CT_HpsMeasure.class.isInstance(mem)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(mem)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(mem)) {
			return true;
		}
		if (CT_OnOff.class.isInstance(mem)) {
			return true;
		}
		return false;
	}

	/**
	 * Each field holds the last matching child appended, or null if none was. Setting one directly
	 * does not add it to the output.
	 */
	public CT_HpsMeasure size;
	public CT_OnOff sizeAuto;
	public CT_OnOff default2;
	public CT_OnOff checked;

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String encoding)
	{
		// Any exception is printed to standard error and the method returns normally.
		try {
			CT_FFCheckBox ele = (CT_FFCheckBox) e;

			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
			Iterator<OfficeElement> it = ele.getMembers();
			while (it.hasNext()) {
				OfficeElement oe = it.next();
				oe.serialize(oe, serializer, oe.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", encoding);
		} catch (Exception ex) {
			System.err.println("CT_FFCheckBox");
			System.err.println(ex);
		}
	}
}
