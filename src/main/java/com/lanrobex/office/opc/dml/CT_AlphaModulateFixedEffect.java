/*
 * Represents a DrawingML element with an optional amt attribute and a child list. It is written as
 * one start tag, the attribute when set, the children, and an end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AlphaModulateFixedEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	/**
	 * Starts as null, so a new instance serializes with no amt attribute.
	 */
	@Nullable
	public String amt;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	/**
	 * Permits no child kind; false is returned whatever element is given.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AlphaModulateFixedEffect thisElement = (CT_AlphaModulateFixedEffect)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );

			// amt is written only when present. It has no default, so it is omitted when unset.
			if (thisElement.amt != null){
				serializer.attribute("", "amt",thisElement.amt.toString());
			}

			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AlphaModulateFixedEffect");
			System.err.println(e);
		}

	}
}
