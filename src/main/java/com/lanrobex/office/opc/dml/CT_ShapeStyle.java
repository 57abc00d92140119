/*
 * Holds the children of a shape style, three style-matrix references and one font reference, and
 * writes them back out as XML in the drawing namespace. appendMember adds every child to one
 * ordered list, which alone decides what serialize emits and in what order. It also points a
 * public field at each child it recognises. isValidateMember answers whether a type belongs here
 * but stores nothing.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeStyle extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/**
	 * Insertion order here is output order; the typed fields below refer to the same objects held
	 * in this list.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();


	@Nonnull
	public CT_StyleMatrixReference lnRef;


	public CT_StyleMatrixReference fillRef;


	public CT_StyleMatrixReference effectRef;


	public CT_FontReference fontRef;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if(CT_StyleMatrixReference.class.isInstance(member)){
			// the three style references share a type and differ only by tag name
			final CT_StyleMatrixReference obj = (CT_StyleMatrixReference)member;
			// A reference whose tag name is none of the three stays in the list and is written
			// out, but no field points to it; a second lnRef replaces the first in the field while
			// both remain listed.
			if("lnRef".equals(obj.getTagName())){
				lnRef = obj;
			}else if("fillRef".equals(obj.getTagName())){
				fillRef = obj;
			}else if("effectRef".equals(obj.getTagName())){
				effectRef = obj;
			}
		}else if(CT_FontReference.class.isInstance(member)){
			fontRef = (CT_FontReference)member;
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		if(CT_StyleMatrixReference.class.isInstance(member)){
			return true;
		}
		if(CT_StyleMatrixReference.class.isInstance(member)){
			return true;
		}
		if(CT_StyleMatrixReference.class.isInstance(member)){
			return true;
		}
		if(CT_FontReference.class.isInstance(member)){
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement en, XmlSerializer serializer,String tagName) {
		try {
			final CT_ShapeStyle instance = (CT_ShapeStyle)en;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",tagName);
			Iterator<OfficeElement>	iter= instance.getMembers();
			while (iter.hasNext()) {
				OfficeElement member = iter.next();
				member.serialize(member, serializer,member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);

		}catch (Exception e) {
			System.err.println("CT_ShapeStyle");
			System.err.println(e);
			// Unlike the other classes in this package, the failure is rethrown after logging, so
			// the caller sees it.
			throw new RuntimeException(e);
		} 
	}

}
