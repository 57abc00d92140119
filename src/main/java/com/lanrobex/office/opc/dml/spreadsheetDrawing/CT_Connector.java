/*
 * Models a connector: optional macro and fPublished attributes plus children written in append
 * order, all in the spreadsheet drawing namespace. isValidateMember accepts the connector's
 * non-visual part, shape properties and a shape style. appendMember adds any element, and
 * serialize writes whatever the list holds.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Connector extends OfficeElement {
	
	private static final long serialVersionUID = -1L;
	@Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
    public Iterator<OfficeElement> getMembers(){
    	return members.iterator();
    }
    public @Nullable String macro;
    /**
     * Written with Boolean.toString, so a false value appears as "false" rather than "0"; null
     * leaves the attribute out.
     */
    public @Nullable Boolean fPublished= ITypeFormatter.BooleanFormatter.valueOf("false");

    
    public void appendMember(OfficeElement e) {
    	this.members.add(e);
    }
    public boolean isValidateMember(OfficeElement element){
    	Class<CT_ConnectorNonVisual> found0 = CT_ConnectorNonVisual.class;
		Object input = element;
		if (found0.isInstance(input))
			return true;
		if (CT_ShapeProperties.class.isInstance(input)) {
			return true;
		}
		if (CT_ShapeStyle.class.isInstance(input)) {
			return true;
		}
		return false;
    }
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String name) {
		try{
			CT_Connector node = (CT_Connector)parent;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
			if (node.macro != null) {
				// The macro string is written as given, even when empty; only null omits it.
				s.attribute("","macro", node.macro.toString());
			}
			if (node.fPublished != null) {
				s.attribute("", "fPublished", node.fPublished.toString());
			}
			// Children follow the attributes because the serializer allows attributes only before
			// any nested content.
			Iterator<OfficeElement> iter = node.getMembers();
			while(iter.hasNext()){
				OfficeElement ele = iter.next();
				ele.serialize(ele, s, ele.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing", name);
		}catch (Exception e) {
			System.err.println("CT_Connector");
			System.err.println(e);
		}
	}
}
