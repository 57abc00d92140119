package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Plain data holder for a DrawingML text font element: public attribute fields plus an ordered
 * list of child elements, written out by serialize.
 */
@NotThreadSafe
public class CT_TextFont extends OfficeElement {
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String typeface;

	@Nullable
	public String panose;

	/**
	 * Starts as the byte parsed from "0" and charset from "1"; either can be set to null
	 * afterwards.
	 */
	@Nullable
	public Byte pitchFamily = ITypeFormatter.ByteFormatter.valueOf("0");

	@Nullable
	public Byte charset = ITypeFormatter.ByteFormatter.valueOf("1");


	@Nonnull
	private List<OfficeElement> members;
	public CT_TextFont()
	{
		super();
		// Starts empty, so serialize with no appended members writes only the start and end tags.
		members=new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	/**
	 * Appends without consulting isValidateMember, so any element is kept and later serialized in
	 * insertion order.
	 */
	public void appendMember(OfficeElement elem){
		members.add(elem);
	}

	/**
	 * Accepts no child type: the result is false for every element.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		return false;
	}



	/**
	 * Writes typeface, panose, pitchFamily and charset as attributes, in that order, then each
	 * member under its own tag name. Panose, pitchFamily and charset are written only when set;
	 * typeface is required and must be non-null. An exception is printed to standard error and
	 * passed on to the caller.
	 */
	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			// The self argument, not this, supplies the data, so it must be a CT_TextFont or the
			// cast fails into the catch below.
			CT_TextFont typedSelf = (CT_TextFont)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

			s.attribute("", "typeface", typedSelf.typeface.toString());
			if (typedSelf.panose != null) {
				s.attribute("", "panose", typedSelf.panose.toString());
			}
			if (typedSelf.pitchFamily != null) {
				s.attribute("", "pitchFamily", typedSelf.pitchFamily.toString());
			}
			if (typedSelf.charset != null) {
				s.attribute("", "charset", typedSelf.charset.toString());
			}

			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextFont");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
