/*
 * Represents a run-fonts element whose nine attributes are all optional strings and which may also
 * carry appended children. serialize writes the start tag under the caller's tag name, then only
 * the attributes that are set, then each child in append order, then the end tag, all in the
 * WordprocessingML main namespace.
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
public class CT_Fonts extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	/**
	 * Each attribute field starts null, which serialize reads as not set.
	 */
	@Nullable
	public String hint;
	@Nullable
	public String ascii;
	@Nullable
	public String hAnsi;
	@Nullable
	public String eastAsia;
	@Nullable
	public String cs;
	@Nullable
	public String asciiTheme;
	@Nullable
	public String hAnsiTheme;
	@Nullable
	public String eastAsiaTheme;
	@Nullable
	public String cstheme;

	/**
	 * The iterator walks the internal list itself, so removing through it removes the child.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Returns false for any member, while appendMember adds members without calling it.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_Fonts f_obj=(CT_Fonts)obj;
			String tagname=m;
			// Attributes have to follow startTag directly, before any child output, so the member
			// loop comes after all nine checks.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// All attributes are optional; only the ones that are set are written
			if (f_obj.hint != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint", f_obj.hint.toString());
			}
			if (f_obj.ascii != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii", f_obj.ascii.toString());
			}
			if (f_obj.hAnsi != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi", f_obj.hAnsi.toString());
			}
			if (f_obj.eastAsia != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsia", f_obj.eastAsia.toString());
			}
			if (f_obj.cs != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs", f_obj.cs.toString());
			}
			if (f_obj.asciiTheme != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "asciiTheme", f_obj.asciiTheme.toString());
			}
			if (f_obj.hAnsiTheme != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsiTheme", f_obj.hAnsiTheme.toString());
			}
			if (f_obj.eastAsiaTheme != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "eastAsiaTheme", f_obj.eastAsiaTheme.toString());
			}
			if (f_obj.cstheme != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cstheme", f_obj.cstheme.toString());
			}
			//loop
			Iterator<OfficeElement> iter=f_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_Fonts");
			System.err.println(e);
			return;
		}
	}
}
