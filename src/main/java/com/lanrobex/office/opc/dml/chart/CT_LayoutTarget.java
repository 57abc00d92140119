/*
 * Holds one chart element with a string val attribute, initialised from the formatter with
 * "outer", and an ordered list of child elements. Children added through appendMember keep their
 * insertion order. serialize writes the start tag in the DrawingML chart namespace, then the val
 * attribute, then every child through that child's own serialize, then the end tag. Exceptions
 * raised while writing are printed to standard error and do not reach the caller.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LayoutTarget extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/** Attribute val */
	@Nullable
	public String val = ITypeFormatter.StringFormatter.valueOf("outer");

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
	 * Returns false for every element, so this type lists no allowed children; the getClass call
	 * makes a null argument throw NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement element) {
		element.getClass();

		return false;
	}

	/**
	 * Writes the given CT_LayoutTarget and its members to the serializer.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_LayoutTarget res = (CT_LayoutTarget) element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
			// If val is null this throws inside the try, after the start tag is written but before
			// the attribute, children and end tag.
			serializer.attribute("", "val", res.val.toString());			

			for (Iterator<OfficeElement> i = res.getMembers(); i.hasNext();) {
				OfficeElement child = i.next();
				child.serialize(child, serializer, child.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
		} catch(Exception e) {
			System.err.println("CT_LayoutTarget");
			System.err.println(e);
		}
	
	}

}
