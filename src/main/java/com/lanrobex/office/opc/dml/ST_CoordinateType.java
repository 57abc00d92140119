package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds a single value, unnamed, written as the element text.
 */
@NotThreadSafe
public class ST_CoordinateType extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nonnull
	String unnamed;

  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	/**
	 * Always returns false, so no child type is ever valid; the class lookup has no effect on the
	 * result.
	 */
	public boolean isValidateMember(OfficeElement member) {
        Class<? extends OfficeElement> sub = null;
		sub = member.getClass();
		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			ST_CoordinateType elem = (ST_CoordinateType)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
			out.startTag(ns, elementName);
			{
				// A null unnamed value throws here; the exception is printed and passed on.
				out.text(elem.unnamed.toString());

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			// The failure is logged and passed on to the caller.
			System.err.println("ST_CoordinateType");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}
	
}
