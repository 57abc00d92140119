/*
 * Wraps the children of a paragraph-properties default element and writes them, in append order,
 * between its start and end tag in the WordprocessingML main namespace.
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
public class CT_PPrDefault extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds any child without a type check and keeps no typed field, so isValidateMember must be
	 * called first when only CT_PPrGeneral children are wanted.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	public boolean isValidateMember(OfficeElement member) {
		Class<?> memberClass = member.getClass();

		// Tests the instance directly; a null member gives false.
		if (CT_PPrGeneral.class.isInstance(member)) return true;

		return false;
	}



  @Override
  public void serialize(OfficeElement self, XmlSerializer serializer, String tagName) {
    try {
      CT_PPrDefault elem = (CT_PPrDefault)self;
      String ns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
      serializer.startTag(ns, tagName);

      Iterator<OfficeElement> iter = elem.getMembers();
      while (iter.hasNext()) {
        OfficeElement member = iter.next();
        member.serialize(member, serializer,member.getTagName());
      }

      serializer.endTag(ns, tagName);
    } catch (Exception e) {
      // Failures print to standard error and are swallowed, so the caller sees a normal return.
      System.err.println("CT_PPrDefault");
      System.err.println(e);
    }
  }
}
