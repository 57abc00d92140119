/*
 * Carries two required attributes, n and f, plus child elements, and writes them as a
 * spreadsheetml element with the children nested in list order. isValidateMember accepts
 * CT_MdxTuple, CT_MdxSet, CT_MdxMemeberProp and CT_MdxKPI.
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
public class CT_Mdx extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull Long n;

	public @Nonnull String f;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		if (CT_MdxTuple.class.isInstance(e))
			return true;
		if (CT_MdxSet.class.isInstance(e))
			return true;
		if (CT_MdxMemeberProp.class.isInstance(e))
			return true;
		if (CT_MdxKPI.class.isInstance(e))
			return true;
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_Mdx _CT_Mdx = (CT_Mdx)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// Attributes are written right after startTag and before any child, because
			// XmlSerializer accepts attributes only while the start tag is still open. A null n or
			// f throws here.
			serializer.attribute("","n",_CT_Mdx.n.toString());
			serializer.attribute("","f",_CT_Mdx.f.toString());
			Iterator<OfficeElement> _Iterator_MdxTuple = _CT_Mdx.getMembers();
			while(_Iterator_MdxTuple.hasNext())
			{
				OfficeElement one_MdxTuple = _Iterator_MdxTuple.next();
				one_MdxTuple.serialize(one_MdxTuple,serializer,one_MdxTuple.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			// Failures are printed to standard error and not rethrown. The caller therefore
			// returns normally, even though the output may have stopped partway.
			System.err.println("CT_Mdx");
			System.err.println(e1);
		}
	}
}
