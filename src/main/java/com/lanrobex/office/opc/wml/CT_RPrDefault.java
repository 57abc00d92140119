/*
 * Wraps the default run properties. appendMember only stores each child in order, with no typed
 * field. serialize writes the start tag, then each child through its own serialize, then the end
 * tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Default Run Properties.
 * 
 * <p>
 * This element specifies the run properties to be used by default for this
 * document.
 * </p>
 * 
 * 
 */
@NotThreadSafe
public class CT_RPrDefault extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/*
	 * 1. Default Run Properties <rPr>
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts CT_RPr instances only, and null gives false. appendMember does not call this, so any
	 * child it is given is stored and written.
	 */
	public boolean isValidateMember(OfficeElement member) {

		if (CT_RPr.class.isInstance(member)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_RPrDefault ctrpd = (CT_RPrDefault) ele;
		
			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

			Iterator<OfficeElement> iter = ctrpd.getMembers();
			while (iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, xmlSerializer, element.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			// Prints the exception after the class name and does not rethrow it.
			System.err.println("CT_RPrDefault");
			System.err.println(e);
		}
	}

}
