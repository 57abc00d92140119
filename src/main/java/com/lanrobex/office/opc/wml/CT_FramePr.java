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
 * Complex Type CT_FramePr. <br>
 * 
 * 
 * <ul>
 * <li><b>dropCap</b><br>
 * <p>
 * Drop Cap
 * </p>
 * <br>
 * This attribute specifies the drop cap type (or alignment) of the frame to
 * which these frame properties are being applied. Drop cap attributes allow a
 * particular frame to specify whether it will act as a drop cap frame, where
 * the first letter in the frame's first paragraph will be resized to provide a
 * decorative effect.
 * 
 * <br>
 * </li>
 * <li><b>lines</b><br>
 * <p>
 * Drop Cap Line Span
 * </p>
 * <br>
 * This specifies the number of lines in a paragraph that this drop cap frame
 * will cover, in number of lines. This property is applied when a paragraph
 * under the parent frame has a drop cap, and specifies how large the drop cap
 * should be made in relation to the surrounding text.<br>
 * 
 * <br>
 * </li>
 * <li><b>w</b><br>
 * <p>
 * Frame Width
 * </p>
 * <br>
 * This attribute specifies the width of the frame which is to be applied. Frame
 * widths can be made to expand in order to display runs of text, however this
 * property controls the minimum frame width of a frame (where the actual frame
 * width may be some value larger than this).<br>
 * 
 * <br>
 * </li>
 * <li><b>h</b><br>
 * <p>
 * Frame Height
 * </p>
 * <br>
 * This attribute specifies the height of the frame which is to be applied.
 * Frame heights can be made to expand in order to display runs of text,
 * however this property controls the minimum frame height of a frame (where the
 * actual frame height may be some value larger than this).
 * 
 * <br>
 * </li>
 * <li><b>vSpace</b><br>
 * <p>
 * Vertical Frame Spacing
 * </p>
 * <br>
 * This attribute specifies the vertical spacing between a frame and document
 * text wrapped around the frame to which these properties are being applied.
 * <br>
 * When doing top wrapping, this will add additional spacing between the paragraph
 * with the frame and the first line of text just before the frame.
 * 
 * <br>
 * </li>
 * <li><b>hSpace</b><br>
 * <p>
 * Horizontal Frame Spacing
 * </p>
 * <br>
 * This property specifies the horizontal spacing between a frame and document
 * text wrapped around the frame to which these properties are being applied.
 * <br>
 * This spacing attribute will be applied only in the following types of wrapping:
 * Around, Tight, and Through.
 * The dimensions of the frame which are taken into account for wrapping text will also be expanded 
 * in both the horizontal and vertical direction by the specified hSpace and vSpace, if applicable.
 * 
 * 
 * <br>
 * </li>
 * <li><b>wrap</b><br>
 * <p>
 * Frame Text Wrapping
 * </p>
 * <br>
 * This attribute specifies the type of text wrapping which occurs around the
 * frame to which this wrapping is being applied. Text wrapping controls whether
 * the text in the document will wrap around the edges of the frame, on the
 * top/bottom, or on both sides. Text wrapping is applied to a frame as follows:
 * 
 * <ul>
 * <li>Around: the object has a rectangular wrapping boundary.</li>
 * <li>Tight: the object is wrapped as tightly as possible with text.</li>
 * <li>Through: the object has a see-through wrapping boundary, which allows the text to appear through any
 *  odd or irregularly shaped cutouts in that object.</li>
 * </ul>
 * 
 * 
 * <br>
 * 
 * <pre>
 * &lt;attribute name="wrap" type="ST_Wrap" use="optional" default="auto"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>hAnchor</b><br>
 * <p>
 * Horizontal Frame Placement
 * </p>
 * <br>
 * This attribute specifies the rectangle of the frame to which these properties
 * is being applied and defines the object from which the frame is to be
 * measured. The following are the values which may be specified: 
 * <ul>
 * <li>Margin: Position the left edge of the frame at a horizontal 
 * position relative to the left page margin.</li>
 * <li>Page: Position the left edge of the frame at a horizontal 
 * position relative to the left edge of the current page.</li>
 * <li>Text: Position the left edge of the frame at a horizontal position 
 * relative to the current column.</li>
 * </ul>
 * <br>
 * 
 * <br>
 * </li>
 * <li><b>vAnchor</b><br>
 * <p>
 * Vertical Frame Placement
 * </p>
 * <br>
 * This attribute specifies the rectangle of the frame to which these properties
 * are being applied and defines the object from which the frame is to be
 * measured. The following are the values which may be specified: 
 * <ul>
 * <li>Margin: Position the top edge of the frame at a vertical 
 * position relative to the top page margin.</li>
 * <li>Page: Position the top edge of the frame at a vertical 
 * position relative to the top edge of the current page.</li>
 * <li>Text: Position the top edge of the frame at a vertical position 
 * relative to the text.</li>
 * </ul>
 * <br>
 * 
 * <br>
 * </li>
 * <li><b>x</b><br>
 * <p>
 * Exact Horizontal Position
 * </p>
 * <br>
 * This attribute specifies the exact horizontal position where the frame is
 * placed on the page. This will be the exact horizontal position of the frame
 * in twips. If a x value is specified, any value specified for xAlign will be
 * ignored.
 * 
 * <pre>
 * &lt;attribute name="x" type="ST_SignedTwipsMeasure" use="optional" default="0"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>xAlign</b><br>
 * <p>
 * Relative Horizontal Position
 * </p>
 * <br>
 * This attribute specifies the horizontal position where the frame is placed on
 * the page. This will be the horizontal position of the frame relative to the
 * hAnchor objects.<br>
 * 
 * <pre>
 * &lt;attribute name="xAlign" type="ST_XAlign" use="optional"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>y</b><br>
 * <p>
 * Exact Vertical Position
 * </p>
 * <br>
 * This attribute specifies the exact vertical position where the frame is
 * placed on the page. This will be the exact vertical position of the frame in
 * twips. If a y value is specified, any value specified for yAlign will be
 * ignored.<br>
 * 
 * <pre>
 * &lt;attribute name="y" type="ST_SignedTwipsMeasure" use="optional" default="0"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>yAlign</b><br>
 * <p>
 * Relative Vertical Position
 * </p>
 * <br>
 * This attribute specifies the vertical position where the frame is placed on
 * the page. This will be the vertical position of the frame relative to the
 * vAnchor objects.<br>
 * 
 * <pre>
 * &lt;attribute name="yAlign" type="ST_YAlign" use="optional"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>hRule</b><br>
 * <p>
 * Height of Frame
 * </p>
 * <br>
 * This attribute specifies the height calculation method used for the frame to
 * which these properties are being applied. The options are:
 * <ul>
 * <li>Auto: Set the frame to automatically expand if more text is added.</li>
 * <li>Exact: Set the frame to have an exact height.</li>
 * <li>At Least: Set the frame to have a minimum height and allow it to increase.</li>
 * </ul>
 * <pre>
 * &lt;attribute name="hRule" type="ST_HeightRule" use="optional" default="auto"/&gt;
 * </pre>
 * 
 * <br>
 * </li>
 * <li><b>anchorLock</b><br>
 * <p>
 * Lock Frame Anchor
 * </p>
 * <br>
 * This setting allows the ability to lock an element in one location on the
 * page. The value setting specifies if the frame should be locked to a
 * specific location on the page. Locking a frame's anchor makes it difficult to
 * change a frame's location on the page (through the UI which displays the
 * document).<br>
 * 
 * <pre>
 * &lt;attribute name="anchorLock" type="xsd:boolean" use="optional"/&gt;
 * 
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
public class CT_FramePr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Every attribute below is optional. A null value means the attribute is left out of the
	 * output, not written empty.
	 */
	@Nullable
	public String dropCap;

	/**
	 * The only numeric attribute. It is written with BigInteger.toString(), so a value of 3 is
	 * written as "3".
	 */
	@Nullable
	public BigInteger lines;

	/**
	 * Stored as text and written unchanged. Nothing here parses or range-checks the value.
	 */
	@Nullable
	public String w;

	@Nullable
	public String h;

	@Nullable
	public String vSpace;

	@Nullable
	public String hSpace;

	@Nullable
	public String wrap;

	@Nullable
	public String hAnchor;

	@Nullable
	public String vAnchor;

	/**
	 * Held as a string and written as-is. This code applies no unit conversion or default when it
	 * is null.
	 */
	@Nullable
	public String x;

	@Nullable
	public String xAlign;

	@Nullable
	public String y;

	@Nullable
	public String yAlign;

	@Nullable
	public String hRule;

	/**
	 * Written as the raw string when set. Nothing here normalizes it to a boolean form.
	 */
	@Nullable
	public String anchorLock;

	/**
	 * Children are written after all attributes, in the order they were appended.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * No validation happens on append. Duplicates and null are both accepted here.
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
	 * Writes the CT_FramePr passed as data. Any other type throws ClassCastException, which is
	 * printed to stderr and rethrown wrapped in an IllegalStateException.
	 */
	@Override
	public void serialize(OfficeElement data, XmlSerializer serializer,
			String tagName) {
		try {
			CT_FramePr casted = (CT_FramePr) data;
			String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			String name = tagName;
			// All attribute writes below must stay between startTag and the first child. Once a
			// child is written, the serializer rejects further attributes.
			serializer.startTag(namespace, name);
			// optional attributes are written only when set
			if (null != casted.dropCap) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "dropCap";
				serializer.attribute(namespace1, name1, casted.dropCap.toString());
			}
			// BigInteger is written in decimal. A null value skips the attribute entirely.
			if (null != casted.lines) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "lines";
				serializer.attribute(namespace1, name1, casted.lines.toString());
			}
			if (null != casted.w) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "w";
				serializer.attribute(namespace1, name1, casted.w.toString());
			}
			if (null != casted.h) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "h";
				serializer.attribute(namespace1, name1, casted.h.toString());
			}
			if (null != casted.vSpace) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "vSpace";
				serializer.attribute(namespace1, name1, casted.vSpace.toString());
			}
			if (null != casted.hSpace) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "hSpace";
				serializer.attribute(namespace1, name1, casted.hSpace.toString());
			}
			if (null != casted.wrap) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "wrap";
				serializer.attribute(namespace1, name1, casted.wrap.toString());
			}
			if (null != casted.hAnchor) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "hAnchor";
				serializer.attribute(namespace1, name1, casted.hAnchor.toString());
			}
			if (null != casted.vAnchor) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "vAnchor";
				serializer.attribute(namespace1, name1, casted.vAnchor.toString());
			}
			if (null != casted.x) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "x";
				serializer.attribute(namespace1, name1, casted.x.toString());
			}
			if (null != casted.xAlign) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "xAlign";
				serializer.attribute(namespace1, name1, casted.xAlign.toString());
			}
			if (null != casted.y) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "y";
				serializer.attribute(namespace1, name1, casted.y.toString());
			}
			if (null != casted.yAlign) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "yAlign";
				serializer.attribute(namespace1, name1, casted.yAlign.toString());
			}
			if (null != casted.hRule) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "hRule";
				serializer.attribute(namespace1, name1, casted.hRule.toString());
			}
			if (null != casted.anchorLock) {
				String namespace1 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
				String name1 = "anchorLock";
				serializer.attribute(namespace1, name1, casted.anchorLock.toString());
			}
			{
				Iterator<OfficeElement> iterator = casted.getMembers();
				while (iterator.hasNext()) {
					OfficeElement m = iterator.next();
					m.serialize(m, serializer, m.getTagName());

				}
			}
			// This line is skipped if any attribute or child throws.
			serializer.endTag(namespace, name);
		} catch (Exception e) {
			System.err.println(CT_FramePr.class.getSimpleName());
			System.err.println(e);
			throw new IllegalStateException(e);
		}
	}

}
