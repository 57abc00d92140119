/*
 * Represents a DrawingML element whose only data is the required thresh attribute, written as an
 * unqualified attribute before any appended children.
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
public class CT_AlphaBiLevelEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String thresh;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	/**
	 * Accepts no child type; the result is false for every element passed in.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AlphaBiLevelEffect thisElement = (CT_AlphaBiLevelEffect)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );

			// Written whatever its value. If thresh is null, toString throws, the catch below
			// prints the class name and exception, and the end tag is skipped.
			serializer.attribute("", "thresh",thisElement.thresh.toString());

			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				// Each child is passed itself as the element argument and writes under the tag
				// name it reports.
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AlphaBiLevelEffect");
			System.err.println(e);
		}

	}
}
