/*
 * Holds a table cell's property children as a generic ordered list and writes them back as one
 * WordprocessingML element. Children enter through appendMember and are kept in insertion order.
 * serialize emits them in that order between a start and end tag named by the caller, each child
 * under its own tag name. isValidateMember reports which child classes are accepted, but
 * appendMember does not call it.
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
 * Java class for CT_TcPrBase complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CT_TcPrBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;group ref="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}EG_TcPrContent"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_TcPrBase extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Insertion-ordered store of child elements, and the only source of the children that
	 * serialize writes.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list, so appending while iterating makes the next step
	 * throw ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Stores any element, including null or a repeat, with no type check; a null entry throws
	 * NullPointerException inside serialize, which its catch block reports.
	 */
	public void appendMember(OfficeElement m) {
		this.members.add(m);
	}

	/**
	 * Accepts by class alone, so a CT_OnOff passes whatever its tag name; a null argument yields
	 * false because isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_Cnf.class.isInstance(m)) {
			return true;
		}

		if (CT_TblWidth.class.isInstance(m)) {
			return true;
		}

		if (CT_DecimalNumber.class.isInstance(m)) {
			return true;
		}

		if (CT_HMerge.class.isInstance(m)) {
			return true;
		}

		if (CT_VMerge.class.isInstance(m)) {
			return true;
		}

		if (CT_TcBorders.class.isInstance(m)) {
			return true;
		}

		if (CT_Shd.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_TcMar.class.isInstance(m)) {
			return true;
		}

		if (CT_TextDirection.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_VerticalJc.class.isInstance(m)) {
			return true;
		}

		if (CT_OnOff.class.isInstance(m)) {
			return true;
		}

		if (CT_Headers.class.isInstance(m)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the element passed as o, not this; o must be a CT_TcPrBase or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String rootName) {
		try {
			CT_TcPrBase e = (CT_TcPrBase) o;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

			Iterator<OfficeElement> it = e.getMembers();
			while (it.hasNext()) {
				OfficeElement m = it.next();
				// Each child supplies its own tag name, so the name it carries decides the element
				// it is written as.
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

		} catch (Exception exc) {
			// Any failure, including the cast or an IOException from the serializer, is printed to
			// standard error and not rethrown, so the caller sees a normal return and the start
			// tag may stay unclosed.
			System.err.println("CT_TcPrBase");
			System.err.println(exc);
		}
	}
}
