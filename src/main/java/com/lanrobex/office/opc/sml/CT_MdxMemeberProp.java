/*
 * Writes a spreadsheetml element carrying the required Long attributes n and np, then any appended
 * children in list order. isValidateMember rejects every element, so children appear only if a
 * caller appends them without checking.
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
public class CT_MdxMemeberProp extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull Long n;

	public @Nonnull Long np;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// A null argument throws NullPointerException from getClass; any other element gets false.
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MdxMemeberProp _CT_MdxMemeberProp = (CT_MdxMemeberProp)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// The attributes appear in the order of these calls: n, then np. An unset value
			// throws, and the catch below only prints the error.
			serializer.attribute("","n",_CT_MdxMemeberProp.n.toString());
			serializer.attribute("","np",_CT_MdxMemeberProp.np.toString());
			Iterator<OfficeElement> _Iterator_Empty = _CT_MdxMemeberProp.getMembers();
			while(_Iterator_Empty.hasNext())
			{
				OfficeElement one_Empty = _Iterator_Empty.next();
				one_Empty.serialize(one_Empty,serializer,one_Empty.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MdxMemeberProp");
			System.err.println(e1);
		}
	}
}
