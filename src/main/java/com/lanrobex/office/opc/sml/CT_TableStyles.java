/*
 * Models the collection of table styles, with optional default table and pivot style names.
 * serialize writes a start tag with no namespace, then the default names, then each child in
 * append order, then the end tag. isValidateMember accepts only CT_TableStyle instances, while
 * appendMember stores any element. Failures while writing are printed and not rethrown.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableStyles extends OfficeElement {
	private static final long		serialVersionUID = -1;
	
	@Nullable
	public String					defaultTableStyle;

	@Nullable
	public String					defaultPivotStyle;

	@Nullable
	public Long						count;

	@Nonnull
	private List<OfficeElement>		members;
	
	public CT_TableStyles() {
		this.members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	/**
	 * Class.isInstance also accepts subclasses of CT_TableStyle.
	 */
	public boolean isValidateMember(OfficeElement member) {
		boolean is_valid = false;
		if (CT_TableStyle.class.isInstance(member))
			is_valid = true;
		return is_valid;
	}
	
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_TableStyles tbss = (CT_TableStyles) e;
			s.startTag(null, tagName);
			// Each default name is written only when it is set.
			if (tbss.defaultTableStyle != null)
				s.attribute("", "defaultTableStyle", tbss.defaultTableStyle.toString());
			if (tbss.defaultPivotStyle != null)
				s.attribute("", "defaultPivotStyle", tbss.defaultPivotStyle.toString());
			// Children go after the attributes, because the serializer does not accept attributes
			// once element content has started.
			Iterator<OfficeElement> iter = tbss.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, s, member.getTagName());
			}
			s.endTag(null, tagName);
		}
		catch (Exception ex) {
			System.err.println("CT_TableStyles");
			System.err.println(ex);
		}
	}
}
