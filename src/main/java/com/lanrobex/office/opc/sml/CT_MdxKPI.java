/*
 * Holds the required attributes n, np and p and writes them, in that order, as a spreadsheetml
 * element. isValidateMember accepts no child type, yet serialize still writes any members that
 * were added through appendMember.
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
public class CT_MdxKPI extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull Long n;

	public @Nonnull Long np;

	public @Nonnull String p;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// getClass is called only for its effect: a null e throws NullPointerException, and any
		// other element is rejected.
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MdxKPI _CT_MdxKPI = (CT_MdxKPI)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// n, np and p have no defaults. Calling toString on an unset one throws; the catch
			// below prints the error and does not pass it on to the caller.
			serializer.attribute("","n",_CT_MdxKPI.n.toString());
			serializer.attribute("","np",_CT_MdxKPI.np.toString());
			serializer.attribute("","p",_CT_MdxKPI.p.toString());
			Iterator<OfficeElement> _Iterator_Empty = _CT_MdxKPI.getMembers();
			while(_Iterator_Empty.hasNext())
			{
				OfficeElement one_Empty = _Iterator_Empty.next();
				one_Empty.serialize(one_Empty,serializer,one_Empty.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MdxKPI");
			System.err.println(e1);
		}
	}
}
