/*
 * Describes a measure group by its required name and caption strings and writes them as attributes
 * of a spreadsheetml element, followed by any appended children. isValidateMember accepts no child
 * type. serialize rethrows failures wrapped in RuntimeException, so the caller learns when the
 * element could not be written.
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
public class CT_MeasureGroup extends OfficeElement {

	private static final long serialVersionUID = -1L;


	public @Nonnull String name;

	public @Nonnull String caption;


	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// A null e throws from getClass; all other elements are refused.
		e.getClass();
		return false;
	}
	@Override
	public void serialize(OfficeElement e,XmlSerializer serializer,String tag_name)
	{
		try{
			CT_MeasureGroup _CT_MeasureGroup = (CT_MeasureGroup)e;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
			// name and caption have no defaults; a null one stops output mid-element and the error
			// is passed on to the caller.
			serializer.attribute("","name",_CT_MeasureGroup.name.toString());
			serializer.attribute("","caption",_CT_MeasureGroup.caption.toString());
			// The loop runs only after both attributes are written, because the serializer takes
			// no attributes once child content has started.
			Iterator<OfficeElement> _Iterator_Map = _CT_MeasureGroup.getMembers();
			while(_Iterator_Map.hasNext())
			{
				OfficeElement one_Map = _Iterator_Map.next();
				one_Map.serialize(one_Map,serializer,one_Map.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag_name);
		}catch(Exception e1){
			System.err.println("CT_MeasureGroup");
			System.err.println(e1);
			// The wrapped exception keeps the original as its cause, after it has already been
			// printed to standard error.
			throw new RuntimeException(e1);
		}
	}
}
