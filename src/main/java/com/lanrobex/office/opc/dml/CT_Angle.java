/*
 * Represents a DrawingML element with a required numeric val attribute and an ordered child list,
 * written to an XmlSerializer inside one namespaced tag.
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
public class CT_Angle extends OfficeElement{
	private static final long serialVersionUID = -1L;
	@Nonnull
	public Long val;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	/**
	 * Accepts no child kind; the result is false for every element.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_Angle thisElement = (CT_Angle)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );

			serializer.attribute("", "val",thisElement.val.toString());

			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_Angle");
			System.err.println(e);
		}

	}
}
