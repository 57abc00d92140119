package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>Java class for CT_StyleDefinitionHeader complex type.
 *
	complex type CT_StyleDefinitionHeader
 */
@NotThreadSafe
public class CT_StyleDefinitionHeader extends OfficeElement {

	public CT_StyleDefinitionHeader() {
		
	}
	
	/**
	 * attribute CT_StyleDefinitionHeader/uniqueId
	 */
	@Nonnull
	public String uniqueId;
	
	/**
	 * attribute CT_StyleDefinitionHeader/minVer
	 */
	@Nullable
	public String minVer;
	
	/**
	 * attribute CT_StyleDefinitionHeader/resId
	 */
	@Nullable
	public Integer resId = ITypeFormatter.IntegerFormatter.valueOf("0");
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// Accepts only name, description, categories and extension list children; appendMember
		// itself checks nothing.
		if( CT_SDName.class.isInstance(e) ) return true;
		if( CT_SDDescription.class.isInstance(e) ) return true;
		if( CT_SDCategories.class.isInstance(e) ) return true;
		if( CT_OfficeArtExtensionList.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			// The argument e must be a CT_StyleDefinitionHeader; any other type fails the cast and
			// lands in the catch.
			CT_StyleDefinitionHeader owner = (CT_StyleDefinitionHeader)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			// uniqueId starts null, so it must be set before serializing or toString
			// throws; the exception is printed and passed on. minVer is written only when set.
			ser.attribute("", "uniqueId", owner.uniqueId.toString());
			if (owner.minVer != null) ser.attribute("", "minVer", owner.minVer.toString());
			// resId defaults to 0 and is written as "0" when unset.
			ser.attribute("", "resId", owner.resId.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			// Failure is printed and passed on to the caller.
			System.err.println("CT_StyleDefinitionHeader");
			System.err.println(ee);
			throw new RuntimeException(ee);
		}
	}
}
