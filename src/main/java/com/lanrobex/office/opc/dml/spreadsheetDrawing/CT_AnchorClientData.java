/*
 * Represents anchor client data: two optional flags written as attributes and a list of children
 * written inside an element opened with an empty namespace. isValidateMember admits no child type
 * at all.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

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
public class CT_AnchorClientData extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    /**
     * Null leaves the attribute out entirely; false is written as "0".
     */
    public @Nullable Boolean fLocksWithSheet= ITypeFormatter.BooleanFormatter.valueOf("true");
    public @Nullable Boolean fPrintsWithSheet= ITypeFormatter.BooleanFormatter.valueOf("true");

    
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    }
    /**
     * Returns false for every non-null element; a null one throws NullPointerException from
     * getClass().
     */
    public boolean isValidateMember(OfficeElement element){
    	element.getClass();
		return false;
    }

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_AnchorClientData node = (CT_AnchorClientData)parent;
			// An empty namespace string puts the tag in no namespace, so only the given name
			// identifies it.
			s.startTag("", name);
			// Only a non-null flag is written, as "1" or "0" rather than "true" or "false".
			if (fLocksWithSheet != null) {
				s.attribute("", "fLocksWithSheet", fLocksWithSheet ? "1" : "0");
			}
			if (fPrintsWithSheet != null) {
				s.attribute("", "fPrintsWithSheet", fPrintsWithSheet ? "1" : "0");
			}
			// The flags must be written before this loop, because an XmlPull serializer accepts
			// attribute() only directly after startTag.
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			s.endTag("", name);
		}catch (Exception e) {
			System.err.println("CT_AnchorClientData");
			System.err.println(e);
		}
	}
}
