/*
 * Models the container of data validation rules: disablePrompts, xWindow, yWindow and count
 * attributes plus child elements, of which isValidateMember accepts CT_DataValidation. serialize
 * writes the start tag, the attributes, each appended child through its own serialize in insertion
 * order, and the end tag, all in the spreadsheet main namespace.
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
public class CT_DataValidations extends OfficeElement {
	public CT_DataValidations(){
		//Attributes 
		disablePrompts = ITypeFormatter.BooleanFormatter.valueOf("false");
		xWindow = null;
		yWindow = null;
		// count is independent of the member list; appending children does not change it.
		count = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public java.lang.Boolean disablePrompts;
	
	@Nullable
	public java.lang.Long xWindow;
	
	@Nullable
	public java.lang.Long yWindow;
	
	@Nullable
	public java.lang.Long count;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	/**
	 * The iterator reads the live list, so appending while iterating raises
	 * ConcurrentModificationException on the next step.
	 */
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	public boolean isValidateMember(OfficeElement element) {
		if(CT_DataValidation.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DataValidations ct_ = (CT_DataValidations)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// disablePrompts has no null check, so it must stay non-null for
						// serialization to get past this line.
						serializer.attribute("", "disablePrompts", ct_.disablePrompts.toString());
						// xWindow, yWindow and count are optional; a null value is omitted.
						if (ct_.xWindow != null) serializer.attribute("", "xWindow", ct_.xWindow.toString());
						if (ct_.yWindow != null) serializer.attribute("", "yWindow", ct_.yWindow.toString());
						if (ct_.count != null) serializer.attribute("", "count", ct_.count.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// Errors are printed, not rethrown.
			System.err.println("CT_DataValidations");		
			System.err.println(e);
		}
	}

}
