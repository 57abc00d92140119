package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_Frameset.<br>
 * 
 * 
 * <ul>
 * <li><b>title</b><br>
 * 
 * <pre>
 * &lt;complexType name="CT_String"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>splitbar</b><br>
 * 
 * This element specifies the split bar properties of this frameset.<br>
 * 
 * <br>
 * </li>
 * <li><b>frameLayout</b><br>
 * 
 * This attribute specifies layout information for a frameset.
 * 
 * <br>
 * </li>
 * <li><b>text</b><br>
 * 
 * <pre>
 * &lt;complexType name="CT_String"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>frameset</b><br>
 * 
 * This attribute specifies that a group of frames can be 
 * nested in order to rectangularly subdivide the window.
 * 
 * <br>
 * </li>
 * <li><b>frames</b><br>
 * 
 * This element defines a frame set which can be a container for subframes (which will be any combination of
 * &lt;frameset&gt;, &lt;frame&gt;, or &lt;frameLayout&gt; elements).
 * The frame set is sized based on the abstract coordinate system. 
 * A parent frameset is responsible for applying the frame positioning to each child frame or frameset.
 * 
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_Frameset extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Children are kept in the order they were appended, and that order is the document order on
	 * output. The class has no attributes, so its content is entirely these members.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No type check happens on append. Nested framesets, frames and any other element are accepted
	 * alike.
	 */
	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * The data argument must not be null, because getClass() is called on it.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<?> expected = CT_String.class;
		Class<? extends OfficeElement> actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_FramesetSplitbar.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_FrameLayout.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_String.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_Frameset.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_Frame.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the CT_Frameset passed as data. A wrong type throws ClassCastException, which is
	 * caught and printed to stderr.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_Frameset casted = (CT_Frameset) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			serializer.startTag(namespace, name);
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// A nested CT_Frameset recurses through this same method. Depth is limited
					// only by the call stack, and a frameset appended to itself would recurse
					// until the stack overflows.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is reached only if every nested child serialized without throwing.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_Frameset.class.getSimpleName());
			System.err.println(e);
		}
	}

}
