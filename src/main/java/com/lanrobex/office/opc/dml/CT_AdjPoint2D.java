/*
 * Represents a DrawingML element with required x and y text attributes and an ordered list of
 * child elements, and writes itself to an XmlSerializer. Children are collected through
 * appendMember and written after the attributes, and each child serializes itself in turn.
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
public class CT_AdjPoint2D extends OfficeElement{
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String x;
	@Nonnull
	public String y;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	/**
	 * Accepts no child type: the result is false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AdjPoint2D thisElement = (CT_AdjPoint2D)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );

			serializer.attribute("", "x",thisElement.x.toString());

			serializer.attribute("", "y",thisElement.y.toString());

			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			// Any exception is caught here, such as a null x or y failing on toString, and the
			// class name and exception are printed to stderr. The end tag is then not written.
			System.err.println("CT_AdjPoint2D");
			System.err.println(e);
		}

	}
}
