package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents the element <cellSmartTagPr> in the document.
 */
@NotThreadSafe
public class CT_CellSmartTagPr extends OfficeElement {

	private static final long serialVersionUID = -1;
	
	/**
	 * The key attribute represents the name of a property. The contents should
	 * be a non-empty string not longer than 255 characters.
	 */
	@Nonnull
	public String key;
	
	/**
	 * The val attribute represents the value of a property. The contents should
	 * be a string not longer than 255 characters.
	 */
	@Nonnull
	public String val;
	/**
	 * No child type is accepted by isValidateMember, so this list normally stays empty.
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
	 * Always returns false; a null argument throws NullPointerException.
	 */
	public boolean isValidateMember(OfficeElement e) {
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer,
			String tagname) {
		try {
			// key and val are both required and are written without null checks or the
			// 255-character limits noted above.
			CT_CellSmartTagPr m = (CT_CellSmartTagPr) obj;
			
			// start tag
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
			
			// attributes
			serializer.attribute("", "key", m.key.toString());
			// A null val throws here after key was already written, leaving a partial element.
			serializer.attribute("", "val", m.val.toString());
			
			// members
			Iterator<OfficeElement> itelement = m.getMembers();
			OfficeElement element =null;
			while (itelement.hasNext()) {
				 element = itelement.next();
				element.serialize(element, serializer, element.getTagName());
			}
			
			// end tag
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
		} catch (Exception e) {
			// Errors are printed and swallowed.
			System.err.println("CT_CellSmartTagPr");
			System.err.println(e);
		}
	}
}
