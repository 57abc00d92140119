package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FrameScrollbar.<br>
 * 
 * 
 * <ul>
 * <li><b>val</b><br>
 * 
 * The scroll bar setting of the frame.<br>
 * 
 * 
 * <pre>
 * &lt;complexType name="CT_FrameScrollbar"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>*</b><br>
 * <p>
 * Any elements which appear within the element. This collection can be empty
 * if no elements exist.
 * </p>
 * <br>
 * <br>
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_FrameScrollbar extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Required attribute. It must be non-null when serialize runs, because toString() is called on
	 * it unchecked.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children are kept in append order, with no check against isValidateMember.
	 */
	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * The data argument must not be null, because getClass() is called on it.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<? extends OfficeElement> actual = data.getClass();
		return false;
	}

	/**
	 * The data argument must be a CT_FrameScrollbar. A cast failure or a null val ends up in the
	 * catch, is printed and is rethrown unchecked.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FrameScrollbar casted = (CT_FrameScrollbar) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			{
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "val";
				// The attribute is written before any child, while the start tag is still open, as
				// XmlSerializer requires.
				serializer.attribute(namespace1, name1, casted.val.toString());
			}
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Children are written after val, in append order, each under its own tag
					// name.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FrameScrollbar.class.getSimpleName());
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
