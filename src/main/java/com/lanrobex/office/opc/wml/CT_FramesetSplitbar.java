package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Complex Type CT_FramesetSplitbar.<br>
 * 
 * 
 * <ul>
 * <li><b>w</b><br>
 * 
 * This element specifies the width of the split bar which separates each frame
 * in a frameset.<br>
 * 
 * 
 * <pre>
 * &lt;complexType name="CT_TwipsMeasure"&gt;
 *   &lt;attribute ref="w:w" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>color</b><br>
 * 
 * This attribute specifies the color of the split bar inserted between each
 * frame in the frame set.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_Color"&gt;
 *   &lt;attribute ref="w:val" use="required"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>noBorder</b><br>
 * 
 * This element specifies whether the split bar between each frame in the frame
 * set should have a minimal border displayed. Note that the border color will
 * be set to the color attribute of the parent frame set.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_OnOff"&gt;
 *   &lt;attribute ref="w:val"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>flatBorders</b><br>
 * 
 * This element specifies whether the split bar border should be displayed as a rectangle with beveled edges, or
 * a flat two-dimensional rectangle. A flat border will be simply colored the same color as the split bar; a beveled border will
 * appear like the rectangular raised borders as used on controls.<br>
 * 
 * <pre>
 * &lt;complexType name="CT_OnOff"&gt;
 *   &lt;attribute ref="w:val"/&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * </ul>
 * 
 */
@NotThreadSafe
public class CT_FramesetSplitbar extends OfficeElement {

	/**
	 * Serialization ids are the same constant across these generated classes.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Children are written in append order. Nothing enforces one of each kind or prevents
	 * duplicates.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No validation happens on append. Any element, including null, is accepted.
	 */
	public void appendMember(OfficeElement data) {
		members.add(data);
	}

	/**
	 * The data argument must not be null, because getClass() is called on it.
	 */
	public boolean isValidateMember(OfficeElement data) {

		Class<?> expected = CT_TwipsMeasure.class;
		Class<? extends OfficeElement> actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_Color.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_OnOff.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		expected = CT_OnOff.class;
		actual = data.getClass();
		if (expected.isInstance(data)) {
			return true;
		}
		return false;
	}

	/**
	 * The data argument must be a CT_FramesetSplitbar. Failures are caught and printed, not
	 * rethrown.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FramesetSplitbar casted = (CT_FramesetSplitbar) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			// The element has no attributes, so children are written immediately after the start
			// tag.
			serializer.startTag(namespace, name);
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					// Each child writes itself with its own tag name, so this class never chooses
					// child tag names.
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is skipped when any child throws, so the output may be left with an open
			// tag.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FramesetSplitbar.class.getSimpleName());
			System.err.println(e);
		}
	}

}
