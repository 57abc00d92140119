/*
 * Records a paragraph-properties change: id, author and optional date attributes plus child
 * elements, of which a CT_PPrBase also becomes the pPr field. serialize writes the attributes
 * first, then the children in append order.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PPrChange extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		// A later CT_PPrBase replaces pPr; the list keeps both and both are written.
		if (CT_PPrBase.class.isInstance(member)) this.pPr = (CT_PPrBase)member;
	}

	public boolean isValidateMember(OfficeElement member) {
		// getClass on a null member throws NullPointerException; isAssignableFrom accepts
		// CT_PPrBase and any subclass.
		Class<?> memberClass = member.getClass();

		if (CT_PPrBase.class.isAssignableFrom(memberClass)) return true;

		return false;
	}


	@Nonnull
	public String id;
	@Nonnull
	public String author;
	@Nullable
	public String date;
	public CT_PPrBase pPr;


  @Override
  public void serialize(OfficeElement self, XmlSerializer serializer, String tagName) {
    try {
      CT_PPrChange elem = (CT_PPrChange)self;
      String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
      serializer.startTag(ns, tagName);

      // Attributes share the tag's namespace; a null id or author throws here, the catch reports
      // it and the end tag is never written.
      serializer.attribute(ns, "id", elem.id.toString());
      serializer.attribute(ns, "author", elem.author.toString());
      // date is optional
      if (elem.date != null) {
        serializer.attribute(ns, "date", elem.date.toString());
      }

      Iterator<OfficeElement> iter = elem.getMembers();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer,member.getTagName());
      }

      serializer.endTag(ns, tagName);
    } catch (Exception e) {
      System.err.println("CT_PPrChange");
      System.err.println(e);
    }
  }
}
