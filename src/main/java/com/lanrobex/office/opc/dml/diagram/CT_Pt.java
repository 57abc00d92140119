/*
 * Models a diagram point with a required modelId, a type, a connection id, and ordered children of
 * four accepted kinds. Callers assign modelId, append children, then call serialize. serialize
 * emits the start tag, the three attributes, each child in turn, and the end tag.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_TextBody;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Pt extends OfficeElement{

	private static final long serialVersionUID = -1;

	/**
	 * No default is assigned, so this stays null until set. serialize reads it first, so a null
	 * here throws from toString and the write ends in the catch block below.
	 */
	@Nonnull
	public String modelId;

	@Nullable
	public String type = ITypeFormatter.StringFormatter.valueOf("node");

	@Nullable
	public String cxnId = ITypeFormatter.StringFormatter.valueOf("0");
	
	@Nonnull
	private List<OfficeElement> members =  new LinkedList<OfficeElement>();

	/**
	 * Returns members
	 * 
	 * @return an iterator over members elements
	 */
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	 * Appends child node
	 * 
	 * @param member  - Object to be added to the list
	 * 
	 */
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	/**
	 * Validate child node
	 * 
	 * @param member  - Object to be verified
	 * 
	 * @return true if member is valid, otherwise false
	 */
	public boolean isValidateMember(OfficeElement member){
		// The checks run in order and return on the first match. Because isInstance is used,
		// subclasses of these four types count as valid and null does not.
		if(CT_ElemPropSet.class.isInstance(member))
		{
			return true;
		}
		if(CT_ShapeProperties.class.isInstance(member))
		{
			return true;
		}
		if(CT_TextBody.class.isInstance(member))
		{
			return true;
		}
		if(CT_OfficeArtExtensionList.class.isInstance(member))
		{
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String name)
	{
		try
		{
			CT_Pt element2 = (CT_Pt)element;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);

			serializer.attribute("", "modelId", element2.modelId.toString());

			serializer.attribute("", "type", element2.type.toString());

			serializer.attribute("", "cxnId", element2.cxnId.toString());

			// Each child gets itself as the element argument and its own getTagName as the tag.
			// Nested output therefore follows append order.
			for (Iterator<OfficeElement> iter = element2.getMembers(); iter.hasNext();)
			{
				OfficeElement member = iter.next();
				member.serialize(member, serializer, member.getTagName());

			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", name);
		}
		catch (Exception e)
		{
			// Exceptions are reported on standard error with the class name and are not passed to
			// the caller.
			System.err.println("CT_Pt");
			System.err.println(e);
		}
	}

}
