/*
 * Models a DrawingML element whose content is a list of child elements, and writes it out as XML.
 * Children are kept in the order appendMember receives them; serialize opens a tag in the
 * DrawingML main namespace, has each child write itself under its own tag name, then closes the
 * tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WholeE2oFormatting extends OfficeElement {

	private static final long serialVersionUID = -1L;


  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	/**
	 * Accepts line, effect-list and effect-container children. appendMember adds members without
	 * consulting this check, so any checking is left to the caller.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_LineProperties.class.isInstance(member)) { return true; }		if (CT_EffectList.class.isInstance(member)) { return true; }		if (CT_EffectContainer.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_WholeE2oFormatting elem = (CT_WholeE2oFormatting)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
			out.startTag(ns, elementName);
			{

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						// Each child serializes itself under its own getTagName, so the output
						// follows the order of the appendMember calls.
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			// Exceptions are logged to standard error and rethrown unchecked, so callers can
			// tell that serialization failed.
			System.err.println("CT_WholeE2oFormatting");
			System.err.println(e);
			throw new IllegalStateException("CT_WholeE2oFormatting", e);
		}

	}
	
}
