/*
 * Represents a DrawingML element with two attributes, bld and animBg, each set at first by parsing
 * a text default through a formatter, plus an ordered child list. serialize writes bld, then
 * animBg, then the children inside one namespaced tag.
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
public class CT_AnimationChartBuildProperties extends OfficeElement{
	private static final long serialVersionUID = -1L;
	@Nullable
	public String bld = ITypeFormatter.StringFormatter.valueOf("allAtOnce");
	@Nullable
	public Boolean animBg = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);

	}

	/**
	 * Allows no child kind; false comes back for every element.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Class<?> cls = element.getClass();

		return false;
	}

	public void serialize(OfficeElement element, XmlSerializer serializer,String tagName){

		try{
			CT_AnimationChartBuildProperties thisElement = (CT_AnimationChartBuildProperties)element;

			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName );

			// Both attributes are written whatever their values. Setting either field to null
			// makes toString throw, and the element is then left without its end tag.
			serializer.attribute("", "bld",thisElement.bld.toString());

			serializer.attribute("", "animBg",thisElement.animBg.toString());

			Iterator<OfficeElement> it = thisElement.getMembers();
			while (it.hasNext()){
				OfficeElement child = it.next();
				child.serialize(child,serializer, child.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e){
			System.err.println("CT_AnimationChartBuildProperties");
			System.err.println(e);
		}

	}
}
