package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the element <alignment> in the document.
 */
@NotThreadSafe
public class CT_CellAlignment extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * The horizontal alignment of the content. This attribute is part of
	 * the CT_CellAlignment complex type.
	 */
	@Nullable
	public String horizontal;

	/**
	 * The vertical alignment of the content. This attribute is part of the
	 * CT_CellAlignment complex type.
	 */
	@Nullable
	public String vertical;

	/**
	 * Distance to indent the formatted cell text from the edge of the cell.
	 * This attribute is part of the CT_CellAlignment complex type. [Note: For
	 * cell formatting, a single indentation is a three-space character width.
	 * end note]
	 */
	@Nullable
	public Long indent;

	/**
	 * Number of additional spaces to indent text in a cell. This attribute is
	 * part of the CT_CellAlignment complex type. [Note: For cell formatting, a
	 * single indentation is a three-space character width. end note]
	 */
	@Nullable
	public Integer relativeIndent;

	/**
	 * Flag indicating if, in justified or distributed cell alignment, the last
	 * line is to be justified.. This attribute is part of the CT_CellAlignment
	 * complex type.
	 */
	@Nullable
	public Boolean justifyLastLine;

	/**
	 * Indicates whether text is to wrap within a cell. This attribute is part
	 * of the CT_CellAlignment complex type.
	 */
	@Nullable
	public Boolean wrapText;

	/**
	 * Amount to rotate text in a cell. This attribute is part of the
	 * CT_CellAlignment complex type.
	 */
	@Nullable
	public Long textRotation;

	/**
	 * indicates whether, in order to fit the text in the cell, the displayed
	 * characters may be made smaller, or if the entire cell entry should be
	 * displayed as in the stored data.. This attribute is part of the
	 * CT_CellAlignment complex type.
	 */
	@Nullable
	public Boolean shrinkToFit;

	/**
	 * Reading order of the cell indicates whether this cell's text should be
	 * displayed from left to right or right to left. If the Context (default)
	 * value is selected, text will be displayed from left to right if it starts
	 * with a strong left-to-right character or right to left if it starts with
	 * a strong right-to-left character. This attribute is part of the
	 * CT_CellAlignment complex type.
	 */
	@Nullable
	public Long readingOrder;

	/**
	 * No child type is accepted by isValidateMember, so anything appended here is still serialized
	 * even though it would be rejected.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * 获取所有成员
	 * 
	 * @return the members
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * 添加一条成员路径
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	/**
	 * Always returns false; e.getClass() throws NullPointerException for a null argument.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
		try {
			// The guards below read this instance's fields while values come from m.
			CT_CellAlignment m = (CT_CellAlignment) obj;

			// start tag
			serializer.startTag("", tagname);

			// attributes
			if (horizontal != null)
				serializer.attribute("", "horizontal", m.horizontal.toString());
			// horizontal and vertical are written as their own strings when non-null.
			if (vertical != null)
				serializer.attribute("", "vertical", m.vertical.toString());
			// wrapText is written only when true, as "1". indent, relativeIndent, justifyLastLine,
			// textRotation, shrinkToFit and readingOrder are written when non-null.
			if (wrapText != null && m.wrapText)
				serializer.attribute("", "wrapText", "1");
			if (m.textRotation != null)
				serializer.attribute("", "textRotation", m.textRotation.toString());
			if (m.indent != null)
				serializer.attribute("", "indent", m.indent.toString());
			if (m.relativeIndent != null)
				serializer.attribute("", "relativeIndent", m.relativeIndent.toString());
			if (m.justifyLastLine != null)
				serializer.attribute("", "justifyLastLine", m.justifyLastLine ? "1" : "0");
			if (m.shrinkToFit != null)
				serializer.attribute("", "shrinkToFit", m.shrinkToFit ? "1" : "0");
			if (m.readingOrder != null)
				serializer.attribute("", "readingOrder", m.readingOrder.toString());

			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element = null;
			while (itelement.hasNext()) {
				element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}

			// end tag
			serializer.endTag("", tagname);
		} catch (Exception e) {
			// Failures are printed and swallowed.
			System.err.println("CT_CellAlignment");
			System.err.println(e);
		}
	}
}
