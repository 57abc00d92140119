/*
 * Holds the three required attributes of a revision query-table field (sheetId, ref and fieldId)
 * plus an ordered list of child elements. It writes them out as one element in the SpreadsheetML
 * main namespace. Children are added with appendMember and emitted by serialize in insertion
 * order, each under its own tag name.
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
public class CT_RevisionQueryTableField extends OfficeElement {

	@Nonnull
	public Long sheetId;

	@Nonnull
	public String ref;

	@Nonnull
	public Long fieldId;

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement m) {
		members.add(m);
	}

	/**
	 * Returns false for every element, because no child type is listed. A null argument throws
	 * NullPointerException from getClass before that.
	 */
	public boolean isValidateMember(OfficeElement m) {

		Class<?> cls = m.getClass();
		/* not supported */return false;
	}

	public CT_RevisionQueryTableField() {
		members = new LinkedList<OfficeElement>();
	}

	
	  private static final long serialVersionUID = -1L;

	

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagname) {
        try
        {
            CT_RevisionQueryTableField rep = (CT_RevisionQueryTableField)obj;

            serializer.startTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);

            // All three attributes are required. If any of them is null, toString throws inside
            // the try, and the catch prints the class name and the exception. The end tag for this
            // element is then never written.
            serializer.attribute("", "sheetId", rep.sheetId.toString()); 
            serializer.attribute("", "ref", rep.ref.toString()); 
            serializer.attribute("", "fieldId", rep.fieldId.toString()); 
            
            Iterator<OfficeElement> it = rep.getMembers();
            while (it.hasNext())
            {
                OfficeElement reb = it.next();
                reb.serialize( reb, serializer, reb.getTagName());
            }

            serializer.endTag( "http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagname);
        }
        catch (Exception ex)
        {
        	System.err.println( "CT_RevisionQueryTableField" ); 
        	System.err.println( ex );
        }
	}
}
