package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element for the WordprocessingML style pane filter; every attribute field is written out on
 * serialize, so all must be set first.
 */
@NotThreadSafe
public class CT_StylePaneFilter extends com.lanrobex.office.opc.OfficeElement {

	private static final long serialVersionUID = -1L;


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
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public CT_StylePaneFilter() {
		super();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newElement) {
		members.add(newElement);
	}
	
	/**
	 * No child type is accepted here; a null argument throws rather than returning false.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		// fails on null
		newElement.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s,
			String nodeNameString) {
		// Any exception, including a null attribute, is caught here and only printed, so output
		// may stop partway through the element with its start tag still open.
		try {
			CT_StylePaneFilter object = (CT_StylePaneFilter) parent;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
			// Each attribute is dereferenced with toString, so a null field throws before this or
			// any later attribute is written, despite the Nullable marks.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "allStyles", object.allStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyles", object.customStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "latentStyles", object.latentStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "stylesInUse", object.stylesInUse.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "headingStyles", object.headingStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numberingStyles", object.numberingStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tableStyles", object.tableStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnRuns", object.directFormattingOnRuns.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnParagraphs", object.directFormattingOnParagraphs.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnNumbering", object.directFormattingOnNumbering.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnTables", object.directFormattingOnTables.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clearFormatting", object.clearFormatting.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top3HeadingStyles", object.top3HeadingStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "visibleStyles", object.visibleStyles.toString());
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alternateStyleNames", object.alternateStyleNames.toString());
			// Attributes must all be written before the first child, since the serializer cannot
			// add attributes once child content starts.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", object.val.toString());

			// Children are written in the order they were appended, each under its own tag name.
			Iterator<OfficeElement> i = object.getMembers();
			while (i.hasNext()) {
				OfficeElement child = i.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeNameString);
		} catch (Exception e) {
			System.err.println("CT_StylePaneFilter");
			System.err.println(e);
		}
	}

}
