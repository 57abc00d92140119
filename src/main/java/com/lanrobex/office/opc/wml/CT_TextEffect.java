/*
 * Represents an element holding one required val attribute and writes it as a WordprocessingML
 * element. serialize writes the start tag, val, any appended children in their insertion order,
 * and the end tag.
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
 * <p>
 * Java class for CT_TextEffect complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CT_TextEffect">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="val" use="required" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}ST_TextEffect" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_TextEffect extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Required by serialize, which calls toString() on it; null throws, and the catch leaves the
	 * start tag written without val or end tag.
	 */
	@Nonnull
	public String val;

	/**
	 * Appended children are kept and written in order, even though isValidateMember rejects all of
	 * them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m) {
		this.members.add(m);
	}

	/**
	 * No element is valid here; a null argument throws NullPointerException from getClass() rather
	 * than yielding false.
	 */
	public boolean isValidateMember(OfficeElement m) {
		m.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String rootName) {
		try {
			CT_TextEffect e = (CT_TextEffect) o;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

			// attributes
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", e.val.toString());
			Iterator<OfficeElement> it = e.getMembers();
			while (it.hasNext()) {
				OfficeElement m = it.next();
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

		} catch (Exception exc) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_TextEffect");
			System.err.println(exc);
		}
	}
}
