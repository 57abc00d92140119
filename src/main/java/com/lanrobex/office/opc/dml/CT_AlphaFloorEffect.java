/*
 * Represents a DrawingML element with no attributes that stores child elements in a list and
 * writes them between its own start and end tags.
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
public class CT_AlphaFloorEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without calling isValidateMember and without rejecting duplicates or null. A null
	 * member fails in serialize when its tag name is requested, and the catch below reports the
	 * error.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AlphaFloorEffect thisElement = (CT_AlphaFloorEffect)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );


			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AlphaFloorEffect");
			System.err.println(e);
		}

	}
}
