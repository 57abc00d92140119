/*
 * Describes an Office-namespace element with four optional string attributes and an ordered list
 * of children, serialized through XmlPull. No child type is recognized: appendMember stores
 * anything without mirroring it into a field. serialize writes the start tag and the attributes
 * that are set, then each stored child through its own serialize, then the end tag.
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
public class CT_Relation extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;
	public @Nullable String idsrc;
	public @Nullable String iddest;
	public @Nullable String idcntr;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void	appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Calling getClass makes a null element throw NullPointerException. Any other element is
	 * reported as invalid, yet appendMember still accepts it.
	 */
	public boolean isValidateMember(OfficeElement element){
		element.getClass();
		return false;
	}



	/**
	 * ext, idsrc, iddest and idcntr are each written only when set. A failure is printed and
	 * swallowed, so the caller sees no exception.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  // An argument that is not a CT_Relation throws ClassCastException before any output,
			  // and the catch below prints and discards it.
			  final CT_Relation obj = (CT_Relation)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
		      if (obj.idsrc != null) serializer.attribute("", "idsrc", obj.idsrc.toString());
		      if (obj.iddest != null) serializer.attribute("", "iddest", obj.iddest.toString());
		      if (obj.idcntr != null) serializer.attribute("", "idcntr", obj.idcntr.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      // Skipped when an attribute or child throws, so the start tag stays open in the
		      // output.
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_Relation");
			System.err.println(e);
		}
	}

}
