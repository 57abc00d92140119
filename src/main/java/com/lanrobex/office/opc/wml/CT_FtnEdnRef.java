package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FtnEdnRef.<br>
 * 
 * 
 * <ul>
 * <li><b>*</b><br>
 * <p>
 * Any elements which appear within the element. This collection can be empty
 * if no elements exist.
 * </p>
 * <br>
 * <br>
 * <br>
 * </li>
 * <li><b>customMarkFollows</b><br>
 * <p>
 * Custom Footnote/Endnote Mark
 * </p>
 * <br>
 * Specifies whether a custom mark follows this reference in place of the
 * automatically numbered footnote/endnote mark.
 * <br>
 * <br>
 * <pre>
 * &lt;attribute name="customMarkFollows" type="xsd:boolean" use="optional" default="false"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>id</b><br>
 * 
 * This attribute specifies the ID number for this footnote. Footnote IDs are 
 * used to track the exact footnote (the region of text that the footnote applies 
 * to). This attribute is an ID reference to footnotes.xml document part, which is where 
 * the actual footnote text is stored.
 * <br>
 * <br>
 * 
 * <pre> 
 * &lt;attribute name="id" type="s:ST_DecimalNumber" use="required"/&gt;
 * 
 * </pre>
 * 
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_FtnEdnRef extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Optional. When null, the attribute is left out. When set, the raw string is written without
	 * conversion to a boolean form.
	 */
	@Nullable
	public String customMarkFollows;

	/**
	 * Required. It must be non-null at serialize time, because toString() is called on it
	 * unchecked.
	 */
	@Nonnull
	public BigInteger id;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children are kept in append order, with no validation.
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
	 * The data argument must be a CT_FtnEdnRef. Failures are caught, printed and rethrown unchecked.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FtnEdnRef casted = (CT_FtnEdnRef) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			// customMarkFollows is optional and written only when set
			if (null != casted.customMarkFollows) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "customMarkFollows";
				// Optional attributes are written before the required id, and both come before any
				// child while the start tag is open.
				serializer.attribute(namespace1, name1, casted.customMarkFollows.toString());
			}
			{
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "id";
				// The id is written in decimal. For example, a BigInteger of 5 is written as "5".
				serializer.attribute(namespace1, name1, casted.id.toString());
			}
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Children come after both attributes, in append order.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FtnEdnRef.class.getSimpleName());
			System.err.println(e);
			throw new IllegalStateException(e);
		}
	}

}
