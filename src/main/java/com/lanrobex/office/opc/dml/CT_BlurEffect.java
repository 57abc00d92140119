/*
 * Writes a blur effect as one drawingml element with rad and grow attributes taken from public
 * fields, followed by any appended children. Both fields start with defaults, and callers can
 * change them before calling serialize.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Blur Effect<br>
 * <b>complexType:</b> Blur Effect. This element specifies that a blur effect is
 * to be applied to the object.
 */
@NotThreadSafe
public class CT_BlurEffect extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * The default comes from the long formatter applied to "0". serialize writes the value with
	 * Long.toString.
	 */
	@Nullable
	public Long rad = (Long) ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * The default comes from the boolean formatter applied to "true". serialize writes the value
	 * with Boolean.toString.
	 */
	@Nullable
	public Boolean grow = (Boolean) ITypeFormatter.BooleanFormatter
			.valueOf("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_BlurEffect() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	public boolean isValidateMember(OfficeElement m) {
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BlurEffect cur = (CT_BlurEffect) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			// The attribute calls come before any child output, as XmlSerializer requires. A null
			// rad or grow throws here, and the catch below only prints the exception.
			s.attribute("", "rad", cur.rad.toString());
			s.attribute("", "grow", cur.grow.toString());

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			System.err.println("CT_BlurEffect");
			System.err.println(exc);
		}
	}

}
