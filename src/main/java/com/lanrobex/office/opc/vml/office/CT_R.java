/*
 * Holds one Office-namespace element with a required id, three optional string attributes and an
 * ordered list of child elements, and writes it out through an XmlPull serializer. Children go in
 * through appendMember, which also keeps the latest CT_Proxy child in a public field. serialize
 * writes the start tag and the attributes, then each child in insertion order by calling that
 * child's own serialize, then the end tag.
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
public class CT_R extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Not initialized here, so it stays null until a caller sets it.
	 */
	public @Nonnull String id;
	public @Nullable String type;
	public @Nullable String how;
	public @Nullable String idref;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every element is stored, including types that isValidateMember rejects, because this method
	 * does not consult it.
	 */
	public void	appendMember(OfficeElement member) {
		this.members.add(member);
		if(com.lanrobex.office.opc.vml.office.CT_Proxy.class.isInstance(member)){
			this.ct_proxy = (com.lanrobex.office.opc.vml.office.CT_Proxy)member;
		}
	}

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_Proxy.class.isInstance(element)){
			return true;
		}
		return false;
	}


	/**
	 * Only the most recently appended CT_Proxy is kept here. serialize walks members alone, so
	 * assigning this field directly adds nothing to the output.
	 */
	public com.lanrobex.office.opc.vml.office.CT_Proxy ct_proxy;


	/**
	 * Requires id to be non-null, because it is written unconditionally; type, how and idref are
	 * written only when set. A failure is printed to stderr and rethrown to the caller.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_R obj = (CT_R)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      serializer.attribute("", "id", obj.id.toString());
		      if (obj.type != null) serializer.attribute("", "type", obj.type.toString());
		      if (obj.how != null) serializer.attribute("", "how", obj.how.toString());
		      if (obj.idref != null) serializer.attribute("", "idref", obj.idref.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_R");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
