/*
 * Models text-import settings: file type, code page, first row, source file, delimiter flags,
 * decimal and thousands separators, and text qualifier. Every field that serialize writes without
 * a check starts with a default from the ITypeFormatter helpers, so a new instance serializes
 * without further setup. serialize writes the attributes in the spreadsheet main namespace, then
 * the children in append order, then the end tag. isValidateMember accepts only CT_TextFields, and
 * write errors are printed and swallowed.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextPr extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	@Nullable
	public Boolean					prompt			 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public String					fileType		 = ITypeFormatter.StringFormatter.valueOf("win");
	
	/**
	 * Defaults to the formatter's value for "1252", which Long.toString writes back as decimal
	 * text.
	 */
	@Nullable
	public Long						codePage		 = ITypeFormatter.LongFormatter.valueOf("1252");
	
	/**
	 * No default; serialize omits it while unset.
	 */
	@Nullable
	public String					characterSet;
	
	@Nullable
	public Long						firstRow		 = ITypeFormatter.LongFormatter.valueOf("1");
	
	@Nullable
	public String					sourceFile		 = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable
	public Boolean					delimited		 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * decimal and thousands default to the formatter's values for "." and ",", and both are
	 * written as plain strings.
	 */
	@Nullable
	public String					decimal			 = ITypeFormatter.StringFormatter.valueOf(".");
	
	@Nullable
	public String					thousands		 = ITypeFormatter.StringFormatter.valueOf(",");
	
	/**
	 * tab, space, comma and semicolon are separate flags, so more than one delimiter can be on at
	 * once. Of the four defaults, only tab is built from "true".
	 */
	@Nullable
	public Boolean					tab				 = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean					space			 = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean					comma			 = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean					semicolon		 = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean					consecutive		 = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public String					qualifier		 = ITypeFormatter.StringFormatter.valueOf("doubleQuote");
	
	/**
	 * No default, so it is omitted while unset.
	 */
	@Nullable
	public String					delimiter;
	
	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_TextPr() {
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Class.isInstance also accepts subclasses of CT_TextFields.
	 */
	public boolean isValidateMember(OfficeElement member) {
		boolean is_valid = false;
		if (CT_TextFields.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			// A null in any unguarded field throws NullPointerException inside toString. The catch
			// prints it, and the element is left open in the output.
			CT_TextPr tp = (CT_TextPr) e;
			s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// The sixteen attributes are written in this order. characterSet and delimiter have no
			// default and are written only when set.
			s.attribute("", "prompt", tp.prompt.toString());
			s.attribute("", "fileType", tp.fileType.toString());
			s.attribute("", "codePage", tp.codePage.toString());
			// First field here with no default; it is skipped while null.
			if (tp.characterSet != null)
				s.attribute("", "characterSet", tp.characterSet.toString());
			s.attribute("", "firstRow", tp.firstRow.toString());
			s.attribute("", "sourceFile", tp.sourceFile.toString());
			s.attribute("", "delimited", tp.delimited.toString());
			s.attribute("", "decimal", tp.decimal.toString());
			s.attribute("", "thousands", tp.thousands.toString());
			s.attribute("", "tab", tp.tab.toString());
			s.attribute("", "space", tp.space.toString());
			s.attribute("", "comma", tp.comma.toString());
			s.attribute("", "semicolon", tp.semicolon.toString());
			s.attribute("", "consecutive", tp.consecutive.toString());
			s.attribute("", "qualifier", tp.qualifier.toString());
			// Second field with no default; it is skipped while null.
			if (tp.delimiter != null)
				s.attribute("", "delimiter", tp.delimiter.toString());
			// Children follow the attributes. isValidateMember admits only CT_TextFields, but
			// appendMember adds whatever it receives.
			Iterator<OfficeElement> iter = tp.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_TextPr");
			System.err.println(ex);
		}
	}
}
