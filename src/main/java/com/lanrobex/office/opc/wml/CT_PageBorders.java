/*
 * Groups the sides of a page border. Children are appended one at a time, stored in order, and
 * also sorted into the top, left, right and bottom fields by type and tag name. serialize ignores
 * those side fields: it writes the three optional attributes, then every stored child in append
 * order. The fields therefore only give direct access to a side and do not affect output.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PageBorders extends OfficeElement
{
	private static final long serialVersionUID = -1l;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Each side field is set only by appendMember and stays null until a matching child is
	 * appended. A later child for the same side replaces the field, while both children remain in
	 * members and are both serialized.
	 */
	public CT_BottomPageBorder bottom;

	@Nullable public String display;

	public CT_PageBorder left;

	@Nullable public String offsetFrom;

	public CT_PageBorder right;

	public CT_TopPageBorder top;

	@Nullable public String zOrder;


	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}

	
	public void appendMember(final OfficeElement child)
	{
		this.members.add(child);
		
		// Types are tested in this order and the first match wins, so an instance of
		// CT_TopPageBorder never reaches the CT_PageBorder branch.
		if (CT_TopPageBorder.class.isInstance(child)) {
			top = (CT_TopPageBorder) child;
		} else if (CT_PageBorder.class.isInstance(child)) {
			CT_PageBorder m = (CT_PageBorder) child;
			// A CT_PageBorder is routed by its tag name. Only the exact strings left and right set
			// a field, and any other name leaves the child only in members. A null tag name throws
			// NullPointerException, after the child has already been added to members.
			if (m.getTagName().equals("left")) {
				left = m;
			} else if (m.getTagName().equals("right")) {
				right = m;
			}
		} else if (CT_BottomPageBorder.class.isInstance(child)) {
			bottom = (CT_BottomPageBorder) child;
		}
		
	}

	
	/**
	 * Matching uses isInstance, so subclasses of the three accepted side types also pass.
	 */
	public boolean isValidateMember(final OfficeElement element)
	{
		// These checks test the given element against each accepted side type.
		if(CT_TopPageBorder.class.isInstance(element))
			return true;
		if(CT_PageBorder.class.isInstance(element))
			return true;
		if(CT_BottomPageBorder.class.isInstance(element))
			return true;
		if(CT_PageBorder.class.isInstance(element))
			return true;
		return false;
	}
	
	
	@Override
	public void serialize(final OfficeElement arg,final XmlSerializer xs,final String tagName)
	{
		try {		
			final CT_PageBorders src = (CT_PageBorders)arg;
					
			xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

			// The nullable attributes are written only when they are set.
			if (src.zOrder != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "zOrder",src.zOrder.toString());
			if (src.display != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "display",src.display.toString());
			if (src.offsetFrom != null)
				xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "offsetFrom",src.offsetFrom.toString());

			
			Iterator<OfficeElement> iter = src.getMembers();
			
			while(iter.hasNext()) {
				OfficeElement item = iter.next();
				item.serialize(item, xs, item.getTagName());
			}


			xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",tagName);

		}
		catch (Exception e){
			System.err.println("CT_PageBorders");
			System.err.println(e);
		}
	
	}
	
	
}
