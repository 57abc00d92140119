/*
 * Represents one custom chartsheet view and serializes it as a SpreadsheetML element. serialize
 * writes guid, scale, state and zoomToFit as attributes, then lets each member write itself in
 * insertion order. isValidateMember accepts page margins, page setup and header/footer elements.
 * guid has no default and must be set before serializing.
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
public class CT_CustomChartsheetView extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * While guid is null, serialize throws on it before any other attribute is written, and the
	 * catch swallows the error.
	 */
	@Nonnull
	public String guid;
	
	@Nullable
	public Long scale = ITypeFormatter.LongFormatter.valueOf("100");
	
	@Nullable
	public String state = ITypeFormatter.StringFormatter.valueOf("visible");
	
	@Nullable
	public Boolean zoomToFit = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public  CT_CustomChartsheetView(){
		
	}
	
	public  Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public  void appendMember(OfficeElement ele) {
		members.add(ele);
	}

	/**
	 * The three checks are independent, so their order does not matter, and an element matching
	 * none returns false. Children are written in the order they were appended, not in the order
	 * of these tests.
	 */
	public  boolean isValidateMember(OfficeElement member){
		if (CT_PageMargins.class.isInstance(member)){
			return true;
		}
		if (CT_CsPageSetup.class.isInstance(member)){
			return true;
		}
		if (CT_HeaderFooter.class.isInstance(member)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement ele, XmlSerializer xmlSerializer, String tagName) {		
		try {
			CT_CustomChartsheetView _o = (CT_CustomChartsheetView)ele;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			xmlSerializer.attribute("", "guid", _o.guid.toString());
			xmlSerializer.attribute("", "scale", _o.scale.toString());
			xmlSerializer.attribute("", "state", _o.state.toString());
			xmlSerializer.attribute("", "zoomToFit", _o.zoomToFit.toString());
			for (Iterator<OfficeElement> it = _o.getMembers();
				it.hasNext();) {
				OfficeElement _child = it.next();
				_child.serialize(_child, xmlSerializer, _child.getTagName());
			}
			
			xmlSerializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);

		} catch (Exception e){
			System.err.println("CT_CustomChartsheetView");
			System.err.println(e);
		}
	}	
}
