/*
 * Models the root of a chart drawing as an ordered list of anchors written as XML in the
 * chartDrawing namespace. Anchors are added with appendMember and can be type-checked with
 * isValidateMember. serialize writes each one, in order, inside the root tag.
 */
package com.lanrobex.office.opc.dml.chartDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Drawing
		extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members;

	public CT_Drawing() {
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns true only for a relative-size or an absolute-size anchor. It returns false for null.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_RelSizeAnchor.class.isInstance(member)) {
			return true;
		}
		if (CT_AbsSizeAnchor.class.isInstance(member)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String nodeName) {
		try {
			// serialize writes obj rather than this, and a type mismatch is caught below.
			CT_Drawing context = (CT_Drawing) obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);

			// -- subtag
			{
				for (Iterator<OfficeElement> it = context.getMembers(); it.hasNext();) {
					OfficeElement subContext = it.next();
					// Each anchor serializes its own subtree under its own getTagName.
					subContext.serialize(subContext, s, subContext.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/chartDrawing", //$NON-NLS-1$
					nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Drawing"); //$NON-NLS-1$
			System.err.println(e);
		}
	}

}
