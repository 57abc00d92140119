/*
 * Models a DrawingML XY adjust handle: six optional string attributes plus child elements, one of
 * which, a point, is also kept in pos. appendMember stores every child in order and remembers the
 * latest point. serialize writes the tag, then the non-null attributes, then every child.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_XYAdjustHandle extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable
	String gdRefX;

	public @Nullable
	String minX;

	public @Nullable
	String maxX;

	public @Nullable
	String gdRefY;

	public @Nullable
	String minY;

	public @Nullable
	String maxY;

	public CT_AdjPoint2D pos;
	
  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	/**
	 * A point child is both listed in members and referenced by pos, so it is written only once,
	 * through the member loop. Appending a second point replaces pos, but both points stay in
	 * members and both are written.
	 */
	public void appendMember(final OfficeElement member) { members.add(member); 
		if (CT_AdjPoint2D.class.isInstance(member)) this.pos = (CT_AdjPoint2D)member; }

	public boolean isValidateMember(OfficeElement member) {
		if (CT_AdjPoint2D.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_XYAdjustHandle elem = (CT_XYAdjustHandle)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
			out.startTag(ns, elementName);
			{
				// XmlSerializer needs attributes right after startTag and before any child
				// content, so all six come first. Each one is skipped when null and carries no
				// namespace.
				if (elem.gdRefX != null) out.attribute("", "gdRefX", elem.gdRefX.toString());
				if (elem.minX != null) out.attribute("", "minX", elem.minX.toString());
				if (elem.maxX != null) out.attribute("", "maxX", elem.maxX.toString());
				if (elem.gdRefY != null) out.attribute("", "gdRefY", elem.gdRefY.toString());
				if (elem.minY != null) out.attribute("", "minY", elem.minY.toString());
				if (elem.maxY != null) out.attribute("", "maxY", elem.maxY.toString());

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			System.err.println("CT_XYAdjustHandle");
			System.err.println(e);
		}

	}
	
}
