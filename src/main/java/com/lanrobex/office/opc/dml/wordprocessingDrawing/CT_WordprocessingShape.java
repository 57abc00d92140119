/*
 * Represents a drawing shape with one boolean attribute and up to nine kinds of child: non-visual,
 * shape, style, text box, linked text box, body and extension properties. appendMember records
 * every child in members, which alone drives serialization order, and also caches it in the public
 * field for its class, so callers can read spPr or txbx directly. isValidateMember accepts exactly
 * the classes that appendMember dispatches on. Removing a child through the iterator from
 * getMembers does not clear its cached field.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_NonVisualConnectorProperties;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingShapeProps;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;
import com.lanrobex.office.opc.dml.CT_TextBodyProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_WordprocessingShape extends OfficeElement { 


	
	private static final long serialVersionUID = -1L;
    
    public CT_NonVisualDrawingProps cNvPr;
    
    
    
    
    public CT_NonVisualDrawingShapeProps cNvSpPr;
    
    
    
    
    public CT_NonVisualConnectorProperties cNvCnPr;
    
    
    
    
    
    public CT_ShapeProperties spPr;
    
    
    
    
    
    public CT_ShapeStyle style;
    
    
    
    
    
    public CT_OfficeArtExtensionList extLst;
    
    
    
    
    
    public CT_TextboxInfo txbx;
    
    
    
    
    
    public CT_LinkedTextboxInformation linkedTxbx;
    
    
    public CT_TextBodyProperties bodyPr;
    
    /**
     * Marked nullable, but serialize writes it unconditionally, so it must hold a value; the
     * constructor sets it from the string "false" through ITypeFormatter.
     */
    @Nullable
	public Boolean normalEastAsianFlow;
	
    
    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_WordprocessingShape(){ 
		members = new LinkedList<OfficeElement>(); 
	normalEastAsianFlow = ITypeFormatter.BooleanFormatter.valueOf("false");
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	/**
	 * The checks run in order and the first match wins, so a child fills at most one field. A
	 * repeated class overwrites its field while members keeps both copies: appending cNvPr, spPr,
	 * then a second spPr gives members three entries and spPr the last one.
	 */
	public void appendMember(OfficeElement c) { 
		members.add(c); 
		if (CT_NonVisualDrawingProps.class.isInstance(c)) {
			cNvPr = (CT_NonVisualDrawingProps)c;
		} else if (CT_NonVisualDrawingShapeProps.class.isInstance(c)) {
			cNvSpPr = (CT_NonVisualDrawingShapeProps)c;
		} else if (CT_NonVisualConnectorProperties.class.isInstance(c)) {
			cNvCnPr = (CT_NonVisualConnectorProperties)c;
		} else if (CT_ShapeProperties.class.isInstance(c)) {
			spPr = (CT_ShapeProperties)c;
		} else if (CT_ShapeStyle.class.isInstance(c)) {
			style = (CT_ShapeStyle)c;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			extLst = (CT_OfficeArtExtensionList)c;
		} else if (CT_TextboxInfo.class.isInstance(c)) {
			txbx = (CT_TextboxInfo)c;
		} else if (CT_LinkedTextboxInformation.class.isInstance(c)) {
			linkedTxbx = (CT_LinkedTextboxInformation)c;
		} else if (CT_TextBodyProperties.class.isInstance(c)) {
			bodyPr = (CT_TextBodyProperties)c;
		} 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_NonVisualDrawingProps.class.isInstance(c)) {
			return true;
		} else if (CT_NonVisualDrawingShapeProps.class.isInstance(c)) {
			return true;
		} else if (CT_NonVisualConnectorProperties.class.isInstance(c)) {
			return true;
		} else if (CT_ShapeProperties.class.isInstance(c)) {
			return true;
		} else if (CT_ShapeStyle.class.isInstance(c)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			return true;
		} else if (CT_TextboxInfo.class.isInstance(c)) {
			return true;
		} else if (CT_LinkedTextboxInformation.class.isInstance(c)) {
			return true;
		} else if (CT_TextBodyProperties.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_WordprocessingShape object = (CT_WordprocessingShape) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			// Written before any child, since XmlSerializer allows attributes only right after
			// startTag.
			s.attribute("", "normalEastAsianFlow", object.normalEastAsianFlow.toString());
			// Children come out in append order, not field order, so they must be appended in the
			// order the output should have.
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			System.err.println("CT_WordprocessingShape");
			System.err.println(e);
		}
	}
}
