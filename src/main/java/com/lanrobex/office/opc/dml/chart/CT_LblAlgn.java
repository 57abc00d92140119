package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element in the chart namespace with a required "val" attribute and an ordered list of children.
 */
@NotThreadSafe
public class CT_LblAlgn extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/** Attribute val */
	@Nonnull
	public String val;

	/** Children elements */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement aMember) {
		members.add(aMember);
	}

	/**
	 * Rejects every element; a null argument throws from getClass.
	 */
	public boolean isValidateMember(OfficeElement element) {
		element.getClass();

		return false;
	}

	/**
	 * Writes the given CT_LblAlgn and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LblAlgn res = (CT_LblAlgn) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// val has no default, so serializing before it is assigned throws
			// NullPointerException, which the catch below passes on to the caller.
			serializer.attribute("", "val", res.val.toString());			

			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			// The exception is printed and rethrown so callers can detect the partial output.
			System.err.println("CT_LblAlgn");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	
	}

}
