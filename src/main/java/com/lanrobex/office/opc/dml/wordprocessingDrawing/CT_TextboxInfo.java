/*
 * Holds a text box element: an id attribute, any number of text box content children and an
 * optional extension list, written back in the order the children were appended. appendMember
 * records each child in members, which drives serialization, and also sorts it into the typed
 * fields. txbxContent grows with each content child, while extLst holds only the latest extension
 * list.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.wml.CT_TxbxContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextboxInfo extends OfficeElement { 

	
	private static final long serialVersionUID = -1L;
    @Nullable
	public Integer id;
	
    public CT_OfficeArtExtensionList extLst;
    
    
    public List<CT_TxbxContent> txbxContent;
    
    @Nonnull
	private List<OfficeElement> members; 
	
	public CT_TextboxInfo(){ 
		members = new LinkedList<OfficeElement>(); 
	txbxContent = new ArrayList<CT_TxbxContent>() ; 
	// Defaults id through ITypeFormatter from the string "0", so serialize has a value to write
	// even when no id is parsed, unless a caller later sets it to null.
	id = ITypeFormatter.IntegerFormatter.valueOf("0");
	}	
	
	public Iterator<OfficeElement> getMembers() { 
			return members.iterator(); 
	} 
	
	public void appendMember(OfficeElement c) { 
		// For example, appending two content children and one extension list leaves txbxContent
		// with two entries and members with three.
		members.add(c); 
		if (CT_TxbxContent.class.isInstance(c)) {
			txbxContent.add((CT_TxbxContent)c);
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			extLst = (CT_OfficeArtExtensionList)c;
		} 
	} 
	
	public boolean isValidateMember(OfficeElement c) {
		if (CT_TxbxContent.class.isInstance(c)) {
			return true;
		} else if (CT_OfficeArtExtensionList.class.isInstance(c)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj, XmlSerializer s, String tag) {
		try {
	        CT_TextboxInfo object = (CT_TextboxInfo) obj;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
			
			s.attribute("", "id", object.id.toString());
			Iterator<OfficeElement> iterator = object.getMembers();
			while (iterator.hasNext()) {
				OfficeElement child = iterator.next();
				child.serialize(child, s, child.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", tag);
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_TextboxInfo");
			System.err.println(e);
		}
	}
}
