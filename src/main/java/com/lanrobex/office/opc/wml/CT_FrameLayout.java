package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FrameLayout.<br>
 * 
 * 
 * <ul>
 * <li><b>val</b><br>
 * The val attribute specifies the type of layout being applied to frames within
 * this frameset.
 * <br>
 * 
 * <pre>
 * &lt;attribute name="val" type="ST_FramesetGridCol" use="required"/&gt;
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
public class CT_FrameLayout extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Required attribute. It must be set before serialize, because its toString() is called
	 * without a null check.
	 */
	@Nonnull
	public String val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children are kept in append order. They are not validated here, so any element is accepted.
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
	 * The data argument must be a CT_FrameLayout. A cast failure, or a null val, throws inside the
	 * try and is only printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FrameLayout casted = (CT_FrameLayout) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			{
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "val";
				// The attribute is written right after startTag and before any child.
				// XmlSerializer accepts attributes only while the start tag is still open.
				serializer.attribute(namespace1, name1, casted.val.toString());
			}
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Children are written after the attribute and in append order.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FrameLayout.class.getSimpleName());
			System.err.println(e);
		}
	}

}
