/*
 * Describes a shape-layout element in the Office namespace with an optional ext attribute and an
 * ordered list of children. appendMember also mirrors three child types (CT_IdMap, CT_RegroupTable
 * and CT_Rules) into public fields. Serialization writes the start tag and ext, then each child
 * through its own serialize, then closes the tag. A CT_RegroupTable or CT_Rules child in turn
 * writes its own children.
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
public class CT_ShapeLayout extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The latest child of each recognized type overwrites its field. Earlier ones of the same type
	 * stay in members and are still written.
	 */
	public void	appendMember(OfficeElement member) {
		this.members.add(member);
		if(com.lanrobex.office.opc.vml.office.CT_IdMap.class.isInstance(member)){
			this.ct_idMap = (com.lanrobex.office.opc.vml.office.CT_IdMap)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_RegroupTable.class.isInstance(member)){
			this.ct_regroupTable = (com.lanrobex.office.opc.vml.office.CT_RegroupTable)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Rules.class.isInstance(member)){
			this.ct_rules = (com.lanrobex.office.opc.vml.office.CT_Rules)member;
		}
	}

	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_IdMap.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_RegroupTable.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Rules.class.isInstance(element)){
			return true;
		}
		return false;
	}


	public com.lanrobex.office.opc.vml.office.CT_IdMap ct_idMap;
	public com.lanrobex.office.opc.vml.office.CT_RegroupTable ct_regroupTable;
	public com.lanrobex.office.opc.vml.office.CT_Rules ct_rules;


	/**
	 * ext is written only when set. Errors are printed and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_ShapeLayout obj = (CT_ShapeLayout)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        // A CT_RegroupTable or CT_Rules child catches its own errors, so a failure
			        // inside it does not stop the remaining siblings here from being written.
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_ShapeLayout");
			System.err.println(e);
		}
	}

}
