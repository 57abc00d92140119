/*
 * Groups CT_R children under an Office-namespace element with one optional ext attribute, written
 * through an XmlPull serializer. appendMember keeps every child in order and mirrors the latest
 * CT_R into a public field. serialize writes the start tag and ext, then each child through its
 * own serialize, then the end tag.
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
public class CT_Rules extends OfficeElement {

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
		if(com.lanrobex.office.opc.vml.office.CT_R.class.isInstance(member)){
			this.ct_r = (com.lanrobex.office.opc.vml.office.CT_R)member;
		}
	}

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_R.class.isInstance(element)){
			return true;
		}
		return false;
	}


	/**
	 * Only the most recently appended CT_R. Earlier ones are reachable only through getMembers.
	 */
	public com.lanrobex.office.opc.vml.office.CT_R ct_r;


	/**
	 * ext is written only when set. Any exception is printed with the class name and swallowed.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_Rules obj = (CT_Rules)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        // A failing CT_R child prints its own name and rethrows as RuntimeException,
			        // which ends this loop. The catch below then prints CT_Rules and swallows the
			        // error, so later children are not written.
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_Rules");
			System.err.println(e);
		}
	}

}
