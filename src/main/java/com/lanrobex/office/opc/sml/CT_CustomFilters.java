/*
 * Collects custom filter conditions under one SpreadsheetML element that carries a single and
 * attribute. serialize writes and, then each appended member in insertion order, then the end tag.
 * isValidateMember accepts only CT_CustomFilter instances.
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
public class CT_CustomFilters extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Starts from a default parsed by ITypeFormatter and is always written. A null value makes
	 * serialize throw before any child is written, and the catch prints the error.
	 */
	@Nullable
	public Boolean and = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_CustomFilters(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		if (CT_CustomFilter.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_CustomFilters _o = (CT_CustomFilters)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			xmlSerializer.attribute("", "and", _o.and.toString());
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_CustomFilters");
			System.err.println(e);
		}
	}	
}
