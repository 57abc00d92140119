/*
 * Wraps a sequence of CT_Mdx children under a count attribute and writes them as one spreadsheetml
 * element. count comes first, then each child under its own tag in the order it was appended.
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
public class CT_MdxMetadata extends OfficeElement {

	private static final long serialVersionUID = -1L;


	/**
	 * Initialised through the formatter from the text "0". appendMember leaves it unchanged, so it
	 * matches the number of children only if it is set by hand.
	 */
	public @Nullable Long count = ITypeFormatter.LongFormatter.valueOf("0");


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_Mdx.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MdxMetadata _CT_MdxMetadata = (CT_MdxMetadata)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// count is written with no null check. If it was set to null, toString throws and the
			// catch only prints the error.
			serializer.attribute("","count",_CT_MdxMetadata.count.toString());
			Iterator<OfficeElement> _Iterator_Mdx = _CT_MdxMetadata.getMembers();
			while(_Iterator_Mdx.hasNext())
			{
				OfficeElement one_Mdx = _Iterator_Mdx.next();
				one_Mdx.serialize(one_Mdx,serializer,one_Mdx.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MdxMetadata");
			System.err.println(e1);
		}
	}
}
