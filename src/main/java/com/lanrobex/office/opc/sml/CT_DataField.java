/*
 * Models a data field element of the spreadsheet main namespace: public fields hold its attribute
 * values, a private list holds child elements, and serialize writes both through an XmlPull
 * XmlSerializer. The constructor seeds subtotal, showDataAs, baseField and baseItem from strings
 * through ITypeFormatter and leaves name, fld and numFmtId null. Children are added with
 * appendMember and written in insertion order, each by its own serialize call under the tag name
 * it reports, so nested elements are produced recursively.
 */
package com.lanrobex.office.opc.sml;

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
public class CT_DataField extends OfficeElement {
	public CT_DataField(){
		//Attributes 
		name = null;
		// fld starts null although it is marked non-null; it is written unconditionally, so a
		// caller must assign it before serialize.
		fld = null;
		subtotal = ITypeFormatter.StringFormatter.valueOf("sum");
		showDataAs = ITypeFormatter.StringFormatter.valueOf("normal");
		baseField = ITypeFormatter.IntegerFormatter.valueOf("-1");
		baseItem = ITypeFormatter.LongFormatter.valueOf("1048832");
		numFmtId = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public String name;
	
	@Nonnull
	public java.lang.Long fld;
	
	@Nullable
	public String subtotal;
	 
	@Nullable
	public String showDataAs;
	
	@Nullable
	public java.lang.Integer baseField;
	
	@Nullable
	public java.lang.Long baseItem;
	
	@Nullable
	public java.lang.Long numFmtId;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	/**
	 * appendMember accepts any element and does not consult isValidateMember; callers that want
	 * the type check must call it first.
	 */
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * Only CT_ExtensionList instances are reported as valid children.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(CT_ExtensionList.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			// The cast throws if part is not a CT_DataField; the catch below then prints the error
			// and returns normally.
			CT_DataField ct_ = (CT_DataField)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// Optional attributes are written only when set; fld is required and is
						// always written.
						if (ct_.name != null) serializer.attribute("", "name", ct_.name.toString());
						serializer.attribute("", "fld", ct_.fld.toString());
						if (ct_.subtotal != null) serializer.attribute("", "subtotal", ct_.subtotal.toString());
						if (ct_.showDataAs != null) serializer.attribute("", "showDataAs", ct_.showDataAs.toString());
						if (ct_.baseField != null) serializer.attribute("", "baseField", ct_.baseField.toString());
						if (ct_.baseItem != null) serializer.attribute("", "baseItem", ct_.baseItem.toString());
						if (ct_.numFmtId != null) serializer.attribute("", "numFmtId", ct_.numFmtId.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			System.err.println("CT_DataField");		
			System.err.println(e);
		}
	}

}
