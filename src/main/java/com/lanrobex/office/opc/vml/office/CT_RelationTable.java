/*
 * Groups CT_Relation children under an Office-namespace element with one optional ext attribute,
 * and writes it through an XmlPull serializer. appendMember stores every child in order and
 * mirrors the latest CT_Relation into a public field. serialize writes the start tag and ext, then
 * each stored child through its own serialize, then the end tag.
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
public class CT_RelationTable extends OfficeElement {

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
		if(com.lanrobex.office.opc.vml.office.CT_Relation.class.isInstance(member)){
			this.ct_relation = (com.lanrobex.office.opc.vml.office.CT_Relation)member;
		}
	}

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_Relation.class.isInstance(element)){
			return true;
		}
		return false;
	}


	/**
	 * Holds only the last CT_Relation appended. serialize never reads it and writes from members
	 * instead.
	 */
	public com.lanrobex.office.opc.vml.office.CT_Relation ct_relation;


	/**
	 * ext is written only when set. Errors are printed to stderr and not propagated.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_RelationTable obj = (CT_RelationTable)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        // Each child supplies its own tag name. A CT_Relation child swallows its own
			        // errors, so one failing relation does not stop later ones from being written.
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_RelationTable");
			System.err.println(e);
		}
	}

}
