/*
 * Represents a DrawingML element whose one allowed child kind is an effect container. The last
 * such child appended is also kept in the cont field, and all children are written in append order
 * inside the element's tags.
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
public class CT_AlphaModulateEffect extends OfficeElement{
	private static final long serialVersionUID = -1L;
	public CT_EffectContainer cont;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
		// Appending two containers keeps both in the list and leaves cont pointing at the second;
		// serialize writes both.
		if(CT_EffectContainer.class.isInstance(element)){
			cont = (CT_EffectContainer)element;
			return;
		}

	}

	/**
	 * Only CT_EffectContainer instances, subclasses included, pass. Class.isInstance returns false
	 * for null.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(CT_EffectContainer.class.isInstance(element)){
			return true;
		}

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AlphaModulateEffect thisElement = (CT_AlphaModulateEffect)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );


			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AlphaModulateEffect");
			System.err.println(e);
		}

	}
}
