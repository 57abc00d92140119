/*
 * Models a DrawingML group transform element that carries three attributes, rot, flipH and flipV,
 * plus an ordered list of child elements. Callers add children with appendMember, may test them
 * with isValidateMember, and then call serialize. serialize writes the start tag, the three
 * attributes, each child in append order and the end tag. Any exception raised while writing is
 * printed to standard error rather than thrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupTransform2D extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Starts at 0 by parsing the string through IntegerFormatter and is written with toString, so
	 * a null here makes serialize throw before any child is written.
	 */
	@Nullable
	public Integer rot=ITypeFormatter.IntegerFormatter.valueOf("0");
	@Nullable
	public Boolean flipH=ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean flipV=ITypeFormatter.BooleanFormatter.valueOf("false");

	/**
	* Return all the members of the group CT_GroupTransform2D.
	*/
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}

	/**
	* Append a new member of the group CT_GroupTransform2D.
	*/
	public void appendMember(OfficeElement member){
		members.add(member);
	}

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Only point and positive-size instances pass; isInstance is false for null, so a null element
	 * returns false.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.dml.CT_Point2D.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_PositiveSize2D.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_Point2D.class.isInstance(element)) return true;
		if(com.lanrobex.office.opc.dml.CT_PositiveSize2D.class.isInstance(element)) return true;
		return false;
	}


	@Override
	public void serialize(OfficeElement item, XmlSerializer xmlSerializer,
			String ns) {
		try{
			CT_GroupTransform2D object = (CT_GroupTransform2D)item;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
			xmlSerializer.attribute("", "rot", object.rot.toString());
			xmlSerializer.attribute("", "flipH", object.flipH.toString());
			xmlSerializer.attribute("", "flipV", object.flipV.toString());

			Iterator<OfficeElement> it0= object.getMembers();
			while(it0.hasNext()){
				OfficeElement eml= it0.next();
				eml.serialize(eml, xmlSerializer, eml.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", ns);
		}catch(Exception e){
			System.err.println("CT_GroupTransform2D");
			System.err.println(e);
		}
	}

}
