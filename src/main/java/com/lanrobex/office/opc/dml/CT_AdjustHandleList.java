/*
 * Holds an ordered list of adjust-handle children and, as each is appended, copies the most recent
 * XY handle and the most recent polar handle into typed fields. serialize writes a DrawingML start
 * tag with no attributes, then every child in append order, then the end tag.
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
public class CT_AdjustHandleList extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public CT_XYAdjustHandle ahXY;
	public CT_PolarAdjustHandle ahPolar;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The element always goes into the list, and a matching typed field is then overwritten. After
	 * appending XY, polar, then XY, the list holds three members and ahXY refers to the second XY.
	 * This method does no type check of its own; isValidateMember is a separate call.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
		if(CT_XYAdjustHandle.class.isInstance(element)){
			ahXY = (CT_XYAdjustHandle)element;
			return;
		}
		if(CT_PolarAdjustHandle.class.isInstance(element)){
			ahPolar = (CT_PolarAdjustHandle)element;
			return;
		}

	}

	public boolean isValidateMember(OfficeElement element) {
		if(CT_XYAdjustHandle.class.isInstance(element)){
			return true;
		}
		if(CT_PolarAdjustHandle.class.isInstance(element)){
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AdjustHandleList thisElement = (CT_AdjustHandleList)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );


			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AdjustHandleList");
			System.err.println(e);
		}

	}
}
