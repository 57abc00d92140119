/*
 * Holds the optional settings of a style pane filter element as sixteen nullable strings plus an
 * ordered list of child elements, and writes them as XML through an XmlPull serializer. Callers
 * fill the public fields, append children, then call serialize with this object as parent.
 * serialize opens the element in the WordprocessingML namespace and emits each set field as an
 * attribute of the same name. It then gives every child its own serialize call in insertion order
 * before closing the tag. Field text is written exactly as given, with no check of its content.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element for the WordprocessingML style pane filter; attribute fields left null are omitted on
 * serialize.
 */
@NotThreadSafe
public class CT_StylePaneFilter extends com.lanrobex.office.opc.OfficeElement {

	/**
	 * Same fixed value as the other elements shown; changing it makes earlier Java-serialized
	 * instances of this class unreadable.
	 */
	private static final long serialVersionUID = -1L;


	/**
	 * Each string field maps one-to-one onto an attribute of the same name, and val is written
	 * after the fifteen named settings.
	 */
	@Nullable
	public String allStyles;
	@Nullable
	public String customStyles;
	@Nullable
	public String latentStyles;
	@Nullable
	public String stylesInUse;
	@Nullable
	public String headingStyles;
	@Nullable
	public String numberingStyles;
	@Nullable
	public String tableStyles;
	@Nullable
	public String directFormattingOnRuns;
	@Nullable
	public String directFormattingOnParagraphs;
	@Nullable
	public String directFormattingOnNumbering;
	@Nullable
	public String directFormattingOnTables;
	@Nullable
	public String clearFormatting;
	@Nullable
	public String top3HeadingStyles;
	@Nullable
	public String visibleStyles;
	@Nullable
	public String alternateStyleNames;
	@Nullable
	public String val;
	/**
	 * Child elements in insertion order, which is also their output order; appendMember keeps
	 * duplicates and nulls, and a null entry makes serialize throw at that child so output stops
	 * there.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_StylePaneFilter() {
		super();
	}

	/**
	 * Returns a live iterator over the list, so calling remove on it deletes that child from this
	 * element.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without consulting isValidateMember, so any element type is accepted here.
	 */
	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * Gives false for every non-null element, so no child type counts as valid for this element.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		// fails on null
		newElement.getClass();
		return false;
	}

	/**
	 * Expects parent to be a CT_StylePaneFilter, normally this object, and reads the fields from
	 * it rather than from this; any other type raises ClassCastException, which the catch only
	 * prints.
	 */
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		// Any exception is caught here and only printed, so output
		// may stop partway through the element with its start tag still open.
		try {
			// Example: with only allStyles set to "1" and no children, the output is a start tag
			// carrying that single attribute, immediately followed by the end tag.
			CT_StylePaneFilter object = (CT_StylePaneFilter) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// Each attribute is written only when its field is set, as the Nullable marks
			// allow; unset fields are omitted.
			if (object.allStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "allStyles", object.allStyles.toString());
			if (object.customStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyles", object.customStyles.toString());
			if (object.latentStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "latentStyles", object.latentStyles.toString());
			if (object.stylesInUse != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "stylesInUse", object.stylesInUse.toString());
			if (object.headingStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "headingStyles", object.headingStyles.toString());
			if (object.numberingStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numberingStyles", object.numberingStyles.toString());
			if (object.tableStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tableStyles", object.tableStyles.toString());
			if (object.directFormattingOnRuns != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnRuns", object.directFormattingOnRuns.toString());
			if (object.directFormattingOnParagraphs != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnParagraphs", object.directFormattingOnParagraphs.toString());
			if (object.directFormattingOnNumbering != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnNumbering", object.directFormattingOnNumbering.toString());
			if (object.directFormattingOnTables != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnTables", object.directFormattingOnTables.toString());
			if (object.clearFormatting != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clearFormatting", object.clearFormatting.toString());
			if (object.top3HeadingStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top3HeadingStyles", object.top3HeadingStyles.toString());
			if (object.visibleStyles != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "visibleStyles", object.visibleStyles.toString());
			if (object.alternateStyleNames != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alternateStyleNames", object.alternateStyleNames.toString());
			if (object.val != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());

			// Children are written after all attributes because an XmlPull serializer accepts
			// attribute calls only between startTag and the first content; each child is passed
			// itself as parent and supplies its own tag name.
			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			// The end tag repeats the namespace and name of the start tag, which the serializer
			// requires when closing an element.
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			// Only the class name and the exception's toString reach standard error; no stack
			// trace is printed, and the method returns normally to its caller.
			System.err.println("CT_StylePaneFilter");
			System.err.println(e);
		}
	}

}
