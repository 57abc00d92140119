/*
 * Holds the optional attributes of one table conditional-formatting element and serializes them.
 * Every attribute is a nullable String and is written only when set, in a fixed order: val, then
 * the row and column flags, then the banding flags, then the four corner-cell flags. Children
 * appended through appendMember are written after the attributes, in the order they were added. If
 * no field is set and there are no children, the output is an empty element.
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

@NotThreadSafe
public class CT_Cnf extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * None of the thirteen attribute fields is checked for content; whatever string is stored is
	 * written verbatim.
	 */
	@Nullable
	public String evenHBand ;
	@Nullable
	public String evenVBand ;
	@Nullable
	public String firstColumn ;
	@Nullable
	public String firstRow ;
	@Nullable
	public String firstRowFirstColumn ;
	@Nullable
	public String firstRowLastColumn ;
	@Nullable
	public String lastColumn ;
	@Nullable
	public String lastRow ;
	@Nullable
	public String lastRowFirstColumn ;
	@Nullable
	public String lastRowLastColumn ;
	@Nullable
	public String oddHBand ;
	@Nullable
	public String oddVBand ;
	/**
	 * Optional here, unlike the required val of sibling classes, so an element can carry only the
	 * individual flags.
	 */
	@Nullable
	public String val ;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Always false; appendMember stores any element regardless.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_Cnf self = (CT_Cnf) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// Field declaration order is alphabetical but the output order is set by these
			// statements. For example, with val null and only lastRow and firstRow set, firstRow
			// is written before lastRow.
			if (self.val != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", self.val.toString());
			if (self.firstRow != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRow", self.firstRow.toString());
			if (self.lastRow != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRow", self.lastRow.toString());
			if (self.firstColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstColumn", self.firstColumn.toString());
			if (self.lastColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastColumn", self.lastColumn.toString());
			if (self.oddVBand != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddVBand", self.oddVBand.toString());
			if (self.evenVBand != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenVBand", self.evenVBand.toString());
			if (self.oddHBand != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "oddHBand", self.oddHBand.toString());
			if (self.evenHBand != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "evenHBand", self.evenHBand.toString());
			// The four corner flags are emitted last, after the banding flags.
			if (self.firstRowFirstColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowFirstColumn", self.firstRowFirstColumn.toString());
			if (self.firstRowLastColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstRowLastColumn", self.firstRowLastColumn.toString());
			if (self.lastRowFirstColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowFirstColumn", self.lastRowFirstColumn.toString());
			if (self.lastRowLastColumn != null) xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastRowLastColumn", self.lastRowLastColumn.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				// Each child writes itself under its own getTagName result, inside this element.
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			// Exceptions are printed to standard error with the class name and not rethrown.
			System.err.println("CT_Cnf");
			System.err.println(e);
		}
	}
}
