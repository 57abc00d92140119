package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element with a required relationship link, an optional content type and child members written in
 * the order they were appended.
 */
@NotThreadSafe
public class CT_VideoFile extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nonnull
	String link;

	public @Nullable
	String contentType;

  /**
   * Members
   */
  @Nonnull
  private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {	return members.iterator(); }

	public void appendMember(final OfficeElement member) { members.add(member); }

	public boolean isValidateMember(OfficeElement member) {
		// Only extension lists count as valid children here; appendMember does not call this check
		// itself.
		if (CT_OfficeArtExtensionList.class.isInstance(member)) { return true; }		return false;
	}



	@Override
	public void serialize(OfficeElement obj, XmlSerializer out, String elementName) {

		try {
			CT_VideoFile elem = (CT_VideoFile)obj;
			final String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
			out.startTag(ns, elementName);
			{
				// The link attribute goes in the relationships namespace; a null link throws here,
				// and the catch below prints the exception and passes it on.
				out.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link", elem.link.toString());
				if (elem.contentType != null) out.attribute("", "contentType", elem.contentType.toString());

					Iterator<OfficeElement> iter = elem.getMembers();
					while (iter.hasNext()) {
						OfficeElement chvar = iter.next();
						chvar.serialize(chvar, out, chvar.getTagName());
					}
					

			}
			
			out.endTag(ns, elementName);

		} catch (Exception e) {
			// Any failure is printed to standard error and passed on to the caller.
			System.err.println("CT_VideoFile");
			System.err.println(e);
			throw new RuntimeException(e);
		}

	}
	
}
