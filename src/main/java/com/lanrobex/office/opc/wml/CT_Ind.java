/*
 * Holds a WordprocessingML indentation element with twelve optional attributes and writes it
 * through an XmlPull serializer. appendMember stores any child it is given, even though
 * isValidateMember rejects every element. serialize writes the start tag, the non-null attributes,
 * any stored children and then the end tag.
 */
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

// ind (Indentation)
@NotThreadSafe
public class CT_Ind extends OfficeElement {
	
	/**
	 * Each attribute is written only when its field is set; null fields are left out.
	 */
	@Nullable
	public String start;
	/**
	 * The Chars fields are BigInteger and are written with toString, which gives plain decimal
	 * digits; for example, 150 becomes "150". The String fields are written as they stand.
	 */
	@Nullable
	public BigInteger startChars;
	@Nullable
	public String end;
	@Nullable
	public BigInteger endChars;
	@Nullable
	public String left;
	@Nullable
	public BigInteger leftChars;
	@Nullable
	public String right;
	@Nullable
	public BigInteger rightChars;
	@Nullable
	public String hanging;
	@Nullable
	public BigInteger hangingChars;
	@Nullable
	public String firstLine;
	@Nullable
	public BigInteger firstLineChars;
	
	/**
	 * Keeps children in insertion order for serialize.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Always returns false, so a caller that checks first never adds a child. appendMember does
	 * not check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement elementParent, XmlSerializer serializer, String tagName) {
		try {
			// A failed cast to CT_Ind is caught below like any other error.
			CT_Ind element = (CT_Ind) elementParent;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);			
				// Attributes are written in this fixed order, start through firstLineChars,
				// whichever are set. With only left="720" and hanging="360", the tag carries
				// exactly those two, left first.
				if (element.start != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "start", element.start.toString());	
				if (element.startChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "startChars", element.startChars.toString());	
				if (element.end != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "end", element.end.toString());	
				if (element.endChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "endChars", element.endChars.toString());	
				if (element.left != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "left", element.left.toString());	
				if (element.leftChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftChars", element.leftChars.toString());	
				if (element.right != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "right", element.right.toString());	
				if (element.rightChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightChars", element.rightChars.toString());	
				if (element.hanging != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hanging", element.hanging.toString());	
				if (element.hangingChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hangingChars", element.hangingChars.toString());	
				if (element.firstLine != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLine", element.firstLine.toString());	
				if (element.firstLineChars != null) serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "firstLineChars", element.firstLineChars.toString());	
			
				// Usually empty because isValidateMember accepts nothing, but anything passed to
				// appendMember directly is still written here.
				Iterator<OfficeElement> iterator = null;
				iterator = element.getMembers();
				while (iterator.hasNext()) {
					OfficeElement item = iterator.next();
					item.serialize(item, serializer, item.getTagName());
				}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e){
			// The error is printed under the class name and not rethrown, so the caller returns
			// normally.
			System.err.println("CT_Ind");
			System.err.println(e);
		}
	}
	
	private static final long serialVersionUID = -1L;

}
