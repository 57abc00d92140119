/*
 * Holds a blend mode string and the effect container children of a blend effect, and writes them
 * as one drawingml element. appendMember keeps every child in order and also points cont at a
 * container child, so callers can reach it directly. serialize writes blend as an attribute and
 * then each child in list order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Blend Effect<br>
 * <b>complexType:</b> A blend effect allows for a secondary input to this
 * effect to be blended with the current input using a particular blend mode.
 */
@NotThreadSafe
public class CT_BlendEffect extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String blend;

	/**
	 * Set by appendMember. If several containers are added, this refers to the last one, while all
	 * of them stay in members and are all written.
	 */
	public CT_EffectContainer cont;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_BlendEffect() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
		if (CT_EffectContainer.class.isInstance(m)) {
			cont = (CT_EffectContainer) m;
		}
	}

	public boolean isValidateMember(OfficeElement m) {
		if (CT_EffectContainer.class.isInstance(m)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BlendEffect cur = (CT_BlendEffect) e;
			s.startTag(
					"http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
			s.attribute("", "blend", cur.blend.toString());

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					tagName);
		} catch (Exception exc) {
			System.err.println("CT_BlendEffect");
			System.err.println(exc);
			// After printing, the failure is rethrown wrapped, so the caller's serialization
			// stops.
			throw new RuntimeException(exc);
		}
	}

}
