/*
 * Models a single custom filter condition, an operator and an optional value, and serializes it as
 * one SpreadsheetML element. operator starts from a default parsed by ITypeFormatter and is always
 * written. isValidateMember rejects every member, though serialize still writes any that were
 * appended.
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
public class CT_CustomFilter extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Written with toString on each call, so setting operator to null makes serialize throw; the
	 * catch prints the error and returns.
	 */
	@Nullable
	public String operator = ITypeFormatter.StringFormatter.valueOf("equal");
	
	@Nullable
	public String val;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_CustomFilter(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		// no child elements are allowed; a null member still throws
		member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			// An ele that is not a CT_CustomFilter fails this cast before any output, and the
			// ClassCastException goes to the same catch.
			CT_CustomFilter _o = (CT_CustomFilter)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			xmlSerializer.attribute("", "operator", _o.operator.toString());
			// An unset val is omitted, since the attribute is optional.
			if (_o.val != null) {
				xmlSerializer.attribute("", "val", _o.val.toString());
			}
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_CustomFilter");
			System.err.println(e);
		}
	}	
}
