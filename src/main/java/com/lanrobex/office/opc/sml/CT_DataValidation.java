/*
 * Models a data validation rule element with attributes named type, errorStyle, imeMode, operator,
 * four Boolean flags, four message texts and sqref. The constructor seeds the first eight from
 * strings through ITypeFormatter and leaves the four message texts and sqref null. serialize
 * writes the attributes, then any appended children in order, between a start and an end tag in
 * the spreadsheet main namespace.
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
public class CT_DataValidation extends OfficeElement {
	public CT_DataValidation(){
		//Attributes 
		type = ITypeFormatter.StringFormatter.valueOf("none");
		errorStyle = ITypeFormatter.StringFormatter.valueOf("stop");
		imeMode = ITypeFormatter.StringFormatter.valueOf("noControl");
		operator = ITypeFormatter.StringFormatter.valueOf("between");
		// The four Boolean flags are parsed from the string "false" and are written with
		// Boolean.toString, so they appear as "true" or "false".
		allowBlank = ITypeFormatter.BooleanFormatter.valueOf("false");
		showDropDown = ITypeFormatter.BooleanFormatter.valueOf("false");
		showInputMessage = ITypeFormatter.BooleanFormatter.valueOf("false");
		showErrorMessage = ITypeFormatter.BooleanFormatter.valueOf("false");
		errorTitle = null;
		error = null;
		promptTitle = null;
		prompt = null;
		// sqref stays null after construction although it is marked non-null; it is written
		// unconditionally, so it must be assigned before serialize.
		sqref = null;
		
		//Member Elements
		members = new LinkedList<>();
	}

	private static final long serialVersionUID = -1L;
	//Attributes 
	@Nullable
	public String type;
	
	@Nullable
	public String errorStyle;
	
	@Nullable
	public String imeMode;
	
	@Nullable
	public String operator;
	
	@Nullable
	public java.lang.Boolean allowBlank;
	
	@Nullable
	public java.lang.Boolean showDropDown;
	
	@Nullable
	public java.lang.Boolean showInputMessage;
	
	@Nullable
	public java.lang.Boolean showErrorMessage;
	
	@Nullable
	public String errorTitle;
	
	@Nullable
	public String error;
	
	@Nullable
	public String promptTitle;
	
	@Nullable
	public String prompt;
	
	@Nonnull
	public String sqref;
	
	//Member Elements
	@Nonnull
	private List<OfficeElement> members;
	
	public Iterator<OfficeElement> getMembers() {
    	return members.iterator();
    }
	
	public void appendMember(OfficeElement element) {
		members.add(element);
	}
	
	/**
	 * Only ST_FormulaType instances are reported as valid children; appendMember does not call
	 * this check.
	 */
	public boolean isValidateMember(OfficeElement element) {
		if(ST_FormulaType.class.isInstance(element)){
			return true;
		}
		if(ST_FormulaType.class.isInstance(element)){
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement part, XmlSerializer serializer,
			String tagName) {
		try {
			CT_DataValidation ct_ = (CT_DataValidation)part;
					serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main",tagName);
					
					{	//Attributes
						// Attributes are written with toString; the four message fields are skipped
						// when null, while sqref must be non-null or serializing stops at it.
						serializer.attribute("", "type", ct_.type.toString());
						serializer.attribute("", "errorStyle", ct_.errorStyle.toString());
						serializer.attribute("", "imeMode", ct_.imeMode.toString());
						serializer.attribute("", "operator", ct_.operator.toString());
						serializer.attribute("", "allowBlank", ct_.allowBlank.toString());
						serializer.attribute("", "showDropDown", ct_.showDropDown.toString());
						serializer.attribute("", "showInputMessage", ct_.showInputMessage.toString());
						serializer.attribute("", "showErrorMessage", ct_.showErrorMessage.toString());
						if (ct_.errorTitle != null) serializer.attribute("", "errorTitle", ct_.errorTitle.toString());
						if (ct_.error != null) serializer.attribute("", "error", ct_.error.toString());
						if (ct_.promptTitle != null) serializer.attribute("", "promptTitle", ct_.promptTitle.toString());
						if (ct_.prompt != null) serializer.attribute("", "prompt", ct_.prompt.toString());
						serializer.attribute("", "sqref", ct_.sqref.toString());
					}	
					
					Iterator<OfficeElement> iterator = ct_.getMembers();
					 while(iterator.hasNext()) {
						 OfficeElement ch = iterator.next();
						 ch.serialize(ch, serializer, ch.getTagName());
					 }
					
					serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			
		} catch (Exception e) {
			// The exception is printed with the class name and not rethrown; any attributes
			// already written stay in the serializer's output.
			System.err.println("CT_DataValidation");		
			System.err.println(e);
		}
	}

}
