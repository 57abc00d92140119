package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FtnEdnSepRef.<br>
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
 * <li><b>id</b><br>
 * 
 * This required attribute specifies the ID number for this footnote.
 * Footnote IDs are used to track the exact footnote (the region of text that
 * the footnote applies to). This attribute is an ID reference to
 * footnotes.xml document part, which is where the actual footnote text is stored.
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
public class CT_FtnEdnSepRef extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Required. It must be set before serialize, because toString() is called on it without a null
	 * check.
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
	 * The data argument must be a CT_FtnEdnSepRef. A cast failure or a null id is caught and only
	 * printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FtnEdnSepRef casted = (CT_FtnEdnSepRef) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			{
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "id";
				// The id must be written before any child, while the start tag is still open. It
				// is output in decimal.
				serializer.attribute(namespace1, name1, casted.id.toString());
			}
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Children follow the id in append order.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is skipped when an earlier step throws.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FtnEdnSepRef.class.getSimpleName());
			System.err.println(e);
		}
	}

}
