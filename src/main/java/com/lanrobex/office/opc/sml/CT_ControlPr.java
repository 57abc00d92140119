/*
 * Holds the properties of a SpreadsheetML control and serializes them as one element in the main
 * namespace. The nine Boolean flags and cf start from defaults parsed by ITypeFormatter and are
 * written on every call. The relationship id, macro, altText, linkedCell and listFillRange appear
 * only when set. Members, which isValidateMember accepts only as CT_ObjectAnchor, are written as
 * child elements after the attributes.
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
public class CT_ControlPr extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	@Nullable
	public String id;
	
	/**
	 * The Boolean flags are dereferenced unconditionally in serialize, so setting one to null
	 * makes serialize throw, and its catch prints the error and returns.
	 */
	@Nullable
	public Boolean locked = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean defaultSize = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean print = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean disabled = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean recalcAlways = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean uiObject = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nullable
	public Boolean autoFill = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean autoLine = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public Boolean autoPict = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	@Nullable
	public String macro;
	
	@Nullable
	public String altText;
	
	@Nullable
	public String linkedCell;
	
	@Nullable
	public String listFillRange;
	
	/**
	 * cf is the one String with a default, so unlike the other Strings it is always written.
	 */
	@Nullable
	public String cf = ITypeFormatter.StringFormatter.valueOf("pict");
	
	/**
	 * Keeps the child elements in the order appended; appendMember adds without checking
	 * isValidateMember.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_ControlPr(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	public  boolean isValidateMember(OfficeElement member){
		if (CT_ObjectAnchor.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_ControlPr _o = (CT_ControlPr)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// The attributes appear in the order of these calls: the flags, the optional Strings,
			// cf, then id. XmlPull requires all of them before the first child element.
			xmlSerializer.attribute("", "locked", _o.locked.toString());
			xmlSerializer.attribute("", "defaultSize", _o.defaultSize.toString());
			xmlSerializer.attribute("", "print", _o.print.toString());
			xmlSerializer.attribute("", "disabled", _o.disabled.toString());
			xmlSerializer.attribute("", "recalcAlways", _o.recalcAlways.toString());
			xmlSerializer.attribute("", "uiObject", _o.uiObject.toString());
			xmlSerializer.attribute("", "autoFill", _o.autoFill.toString());
			xmlSerializer.attribute("", "autoLine", _o.autoLine.toString());
			xmlSerializer.attribute("", "autoPict", _o.autoPict.toString());
			// The String attributes from macro to listFillRange and id have no default, so each
			// is written only when it is set.
			if (_o.macro != null)
				xmlSerializer.attribute("", "macro", _o.macro.toString());
			if (_o.altText != null)
				xmlSerializer.attribute("", "altText", _o.altText.toString());
			if (_o.linkedCell != null)
				xmlSerializer.attribute("", "linkedCell", _o.linkedCell.toString());
			if (_o.listFillRange != null)
				xmlSerializer.attribute("", "listFillRange", _o.listFillRange.toString());
			xmlSerializer.attribute("", "cf", _o.cf.toString());
			if (_o.id != null)
				xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", _o.id.toString());
			// Each child writes itself under the tag name it reports, so the parent never names
			// its children.
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_ControlPr");
			System.err.println(e);
		}
	}	
}
