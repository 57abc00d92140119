/*
 * Models an Office-namespace element with one optional ext attribute and an ordered list of
 * children, and writes it through an XmlPull serializer. appendMember stores every child and
 * mirrors the latest CT_Entry into a public field. serialize emits the start tag and ext, then
 * each stored child by calling its own serialize with its own tag name, then the end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RegroupTable extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void	appendMember(OfficeElement member) {
		this.members.add(member);
		if(com.lanrobex.office.opc.vml.office.CT_Entry.class.isInstance(member)){
			this.ct_entry = (com.lanrobex.office.opc.vml.office.CT_Entry)member;
		}
	}

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_Entry.class.isInstance(element)){
			return true;
		}
		return false;
	}


	/**
	 * Holds the last CT_Entry appended, if any. Earlier entries stay only in members, which is
	 * what serialize writes.
	 */
	public com.lanrobex.office.opc.vml.office.CT_Entry ct_entry;


	/**
	 * ext is written only when set. Any exception is printed and swallowed, so the caller sees
	 * no failure.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_RegroupTable obj = (CT_RegroupTable)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      // ext goes under the VML namespace URI, not the Office one. It must come before the
		      // child loop because XmlPull accepts attributes only before content.
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_RegroupTable");
			System.err.println(e);
		}
	}

}
