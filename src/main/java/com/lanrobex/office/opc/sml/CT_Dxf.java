/*
 * Holds an ordered list of child elements and writes them out as one SpreadsheetML element with no
 * attributes. isValidateMember accepts font, number format, fill, alignment, border, protection
 * and extension-list types. appendMember stores whatever it is given without consulting
 * isValidateMember, so any type check is up to the caller. serialize opens the element, lets each
 * child write itself in insertion order, then closes it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Dxf extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members;
		
	public CT_Dxf(){
		// A LinkedList keeps insertion order, and that order is the order in which serialize
		// writes the children.
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		// The iterator runs over the internal list itself, so calling appendMember while it is
		// being walked makes the next call to next() throw ConcurrentModificationException.
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * Returns true when member is an instance of any of the seven classes checked below,
	 * subclasses included. A null member matches none of them and yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		{
			if (com.lanrobex.office.opc.sml.CT_Font.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_NumFmt.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_Fill.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_CellAlignment.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_Border.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_CellProtection.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_ExtensionList.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	/**
	 * Opens the tag in the SpreadsheetML namespace, writes each member under its own tag name,
	 * then closes. Any exception is printed to stderr and rethrown unchecked, so the caller does
	 * not go on writing after a failure.
	 */
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			// A non-CT_Dxf argument fails here with ClassCastException before anything is written,
			// and the catch below handles it like any other failure.
			CT_Dxf el = (CT_Dxf)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
		
			{
				
				final String uri = nsSpreadsheetML;
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					// Each child is passed itself as elem, so the cast at the top of its own
					// serialize succeeds.
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			System.err.println("CT_Dxf");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}

}
