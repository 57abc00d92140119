/*
 * Models a frame as an ordered list of child elements and writes it out as XML. Callers add
 * children with appendMember and may check them first with isValidateMember; appendMember itself
 * does no checking. serialize writes a start tag in the WordprocessingML namespace, then each
 * child in insertion order under its own tag name, then the end tag.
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
 * Complex Type CT_Frame.<br>
 * 
 * Holds the properties of a single frame within a frameset as child elements.
 * 
 */
@NotThreadSafe
public class CT_Frame extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Holds the children in the order they were appended; the same list is read back through
	 * getMembers during serialize.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * Returns true when the runtime class of data is CT_String, CT_Rel, CT_PixelsMeasure,
	 * CT_FrameScrollbar or CT_OnOff, or a subclass of one of them, and false otherwise; a null
	 * data throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<?> expected = CT_String.class;
		Class<? extends OfficeElement> actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_String.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_String.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Rel.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_Rel.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_PixelsMeasure.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_PixelsMeasure.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_FrameScrollbar.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_OnOff.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		expected = CT_OnOff.class;
		actual = data.getClass();
		if (expected.isAssignableFrom(actual)) {
			return true;
		}
		return false;
	}

	/**
	 * The caller supplies the element name as tagName, and data must be a CT_Frame.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Frame casted = (CT_Frame) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Each child passes itself and its own getTagName, so its markup nests between
					// this element's start and end tags.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			// Any exception, including a failed cast or a serializer error, is printed here with
			// the class name and is not rethrown, so the method returns normally and the output
			// may stop partway through the element.
			System.err.println(CT_Frame.class.getSimpleName());
			System.err.println(e);
		}
	}

}
