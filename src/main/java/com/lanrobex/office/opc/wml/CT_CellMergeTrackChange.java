/*
 * Records one cell-merge tracked change as attributes and writes it out. id and author are always
 * written, in that order. date, vMerge and vMergeOrig follow only when they are non-null. Children
 * are then emitted in insertion order.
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
public class CT_CellMergeTrackChange extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Required like id; serialize calls toString on both without checking for null.
	 */
	@Nonnull
	public String author ;
	@Nullable
	public String date ;
	/**
	 * Held as a String and written as given, with no numeric parsing or range check.
	 */
	@Nonnull
	public String id ;
	@Nullable
	public String vMerge ;
	@Nullable
	public String vMergeOrig ;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elementToBeAdded) {
		members.add(elementToBeAdded);
	}
	
	/**
	 * Always false, and nothing in this class calls it.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}
	
	@Override
	public void serialize (OfficeElement out, XmlSerializer xs, String elementName) {
		try {
			CT_CellMergeTrackChange self = (CT_CellMergeTrackChange) out;
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
			// If id is null the NullPointerException happens here, before author is reached,
			// leaving only the start tag in the output.
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", self.id.toString());
			xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", self.author.toString());
			if (self.date != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", self.date.toString());
			if (self.vMerge != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMerge", self.vMerge.toString());
			if (self.vMergeOrig != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vMergeOrig", self.vMergeOrig.toString());
				
			Iterator<OfficeElement> iterMember = self.getMembers();
			while (iterMember.hasNext()) {
				OfficeElement e = iterMember.next();
				e.serialize(e, xs, e.getTagName());
			}

			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", elementName);
		} catch (Exception e) {
			System.err.println("CT_CellMergeTrackChange");
			System.err.println(e);
		}
	}
}
