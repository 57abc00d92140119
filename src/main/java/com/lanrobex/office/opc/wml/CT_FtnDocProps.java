package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FtnDocProps.<br>
 * 
 * 
 * <ul>
 * <li><b>pos</b><br>
 * 
 * This element specifies where footnotes and endnotes are placed in relation to
 * the text on the page or in the section/document.<br>
 * 
 * 
 * <pre>
 * &lt;complexType name="CT_FtnPos"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>numFmt</b><br>
 * <p>
 * Numbering Format
 * </p>
 * <br>
 * This element specifies the numbering format to be applied to each footnote
 * in this document. This formatting can be overridden by individual footnotes.
 * If this element is omitted, a decimal numbering format will be assumed.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_NumFmt"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>numStart</b><br>
 * <p>
 * Footnote Starting Number
 * </p>
 * <br>
 * This element specifies the starting number to be applied to the first
 * footnote within the scope of this footnoteProperties section. The remaining
 * footnotes increment from the starting value.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_DecimalNumber"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>numRestart</b><br>
 * 
 * This element specifies when footnote numbering should be restarted. Footnote
 * numbering can continue throughout the document, restart each section, or
 * restart each page.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_NumRestart"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>footnote</b><br>
 * 
 * This element specifies a reference, by ID, to a special footnote such as the
 * footnote separator or the footnote continuation separator.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_FtnEdnSepRef"&gt;
 *   &lt;attribute ref="w:id" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_FtnDocProps extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Children are kept in append order, and that order is the output order. This class does not
	 * reorder them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No validation happens on append. Duplicates and null are accepted.
	 */
	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * The data argument must not be null, because getClass() is called on it.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<?> expected = CT_FtnPos.class;
		Class<? extends OfficeElement> actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_NumFmt.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_DecimalNumber.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_NumRestart.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_FtnEdnSepRef.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the CT_FtnDocProps passed as data. A wrong type throws ClassCastException, which is
	 * caught and printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FtnDocProps casted = (CT_FtnDocProps) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			// The element has no attributes, so the children follow the start tag directly.
			serializer.startTag(namespace, name);
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Each child supplies its own tag name via getTagName().
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is reached only if every child serialized without throwing.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FtnDocProps.class.getSimpleName());
			System.err.println(e);
		}
	}

}
