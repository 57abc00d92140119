/*
 * Models an error-typed value with a required v attribute, several optional attributes, and
 * children that isValidateMember limits to CT_Tuples or CT_X. serialize writes the start tag, then
 * each non-null attribute in a fixed order, then the children in insertion order, then the end
 * tag. Four boolean fields start with values the formatter builds from the text "false" and are
 * written whenever they are non-null. A caller who wants them left out must set them to null.
 * Failures are printed and rethrown as IllegalStateException.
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
public class CT_Error extends OfficeElement{
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String v;
	@Nullable
	public Boolean u;
	@Nullable
	public Boolean f;
	@Nullable
	public String c;
	@Nullable
	public Long cp;
	@Nullable
	public Long in;
	@Nullable
	public String bc;
	@Nullable
	public String fc;
	@Nullable
	public Boolean i = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean un = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean st = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean b = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nonnull
	private List<OfficeElement> members;
		
	public CT_Error(){
		members = new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	/**
	 * Accepts CT_Tuples and CT_X, subclasses included. A null member yields false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		{
			if (com.lanrobex.office.opc.sml.CT_Tuples.class.isInstance(member))
				return true;
		}
		{
			if (com.lanrobex.office.opc.sml.CT_X.class.isInstance(member))
				return true;
		}
		return false;
	}
	
	public void serialize(OfficeElement elem,XmlSerializer serializer,String name) {
	
		try{
			CT_Error el = (CT_Error)elem;
			final String nsSpreadsheetML = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			
			{
				final String uri = nsSpreadsheetML;
									 
				serializer.startTag(uri, name);
			}
			{
				// The empty URI keeps every attribute below unqualified.
				final String uri = "";
									 
				{
					// v is required; a null value throws after the start tag has been written,
					// and the exception is passed on to the caller.
					serializer.attribute(uri, "v", el.v.toString());
				}

				if (el.u != null) {
					// Boolean values print through Boolean.toString as "true" or "false".
					serializer.attribute(uri, "u", el.u.toString());
				}

				if (el.f != null) {
					serializer.attribute(uri, "f", el.f.toString());
				}

				if (el.c != null) {
					serializer.attribute(uri, "c", el.c.toString());
				}

				if (el.cp != null) {
					// Long values print as plain decimal, so 12 becomes "12". No range is checked.
					serializer.attribute(uri, "cp", el.cp.toString());
				}

				if (el.in != null) {
					serializer.attribute(uri, "in", el.in.toString());
				}

				if (el.bc != null) {
					serializer.attribute(uri, "bc", el.bc.toString());
				}

				if (el.fc != null) {
					serializer.attribute(uri, "fc", el.fc.toString());
				}

				if (el.i != null) {
					serializer.attribute(uri, "i", el.i.toString());
				}

				if (el.un != null) {
					serializer.attribute(uri, "un", el.un.toString());
				}

				if (el.st != null) {
					serializer.attribute(uri, "st", el.st.toString());
				}

				if (el.b != null) {
					serializer.attribute(uri, "b", el.b.toString());
				}

			}
		
			{
				
				final String uri = nsSpreadsheetML;
				Iterator<OfficeElement> itr = el.getMembers();
				while(itr.hasNext()){
					OfficeElement member = itr.next();
					member.serialize(member, serializer, member.getTagName());
				}
				serializer.endTag(uri, name);
			}

		}
		catch(Exception e){
			
			System.err.println("CT_Error");
			System.err.println(e);
			// The message names this class, so the cause can still be tied to this element after
			// callers wrap it again.
			throw new IllegalStateException("CT_Error", e);
		}
	}

}
