/*
 * Holds seven attributes and an ordered list of children for one element, and writes them as a
 * single element through an XmlPull serializer. Each attribute field starts from a
 * formatter-parsed default and is written unconditionally in a fixed order, with blip placed in
 * the relationships namespace and the rest in no namespace. CT_AdjLst and
 * CT_OfficeArtExtensionList instances pass isValidateMember, and serialize emits every appended
 * child after the attributes.
 */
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
 * <p>Java class for CT_Shape complex type.
 *
	complex type CT_Shape
 */
@NotThreadSafe
public class CT_Shape extends OfficeElement {

	public CT_Shape() {
		
	}
	
	/**
	 * attribute CT_Shape/rot
	 */
	@Nullable
	public Double rot = ITypeFormatter.DoubleFormatter.valueOf("0");
	
	/**
	 * attribute CT_Shape/type
	 */
	@Nullable
	public String type = ITypeFormatter.StringFormatter.valueOf("none");
	
	/**
	 * attribute CT_Shape/blip (relationships namespace)
	 */
	@Nullable
	public String blip = ITypeFormatter.StringFormatter.valueOf("");
	
	/**
	 * attribute CT_Shape/zOrderOff
	 */
	@Nullable
	public Integer zOrderOff = ITypeFormatter.IntegerFormatter.valueOf("0");
	
	/**
	 * attribute CT_Shape/hideGeom
	 */
	@Nullable
	public Boolean hideGeom = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute CT_Shape/lkTxEntry
	 */
	@Nullable
	public Boolean lkTxEntry = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute CT_Shape/blipPhldr
	 */
	@Nullable
	public Boolean blipPhldr = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// Class.isInstance matches subclasses too, and null fails every check, so it returns
		// false.
		if( CT_AdjLst.class.isInstance(e) ) return true;
		if( CT_OfficeArtExtensionList.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_Shape owner = (CT_Shape)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			// rot is a Double, so Double.toString decides the text: a value of 0 is written as 0.0
			// and 90 as 90.0, while the Integer zOrderOff writes 0 plainly.
			ser.attribute("", "rot", owner.rot.toString());
			ser.attribute("", "type", owner.type.toString());
			// Only blip is given a namespace URI, the relationships one; every other attribute
			// passes an empty namespace.
			ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "blip", owner.blip.toString());
			ser.attribute("", "zOrderOff", owner.zOrderOff.toString());
			ser.attribute("", "hideGeom", owner.hideGeom.toString());
			ser.attribute("", "lkTxEntry", owner.lkTxEntry.toString());
			ser.attribute("", "blipPhldr", owner.blipPhldr.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			// Any exception, such as one from a null attribute field, is printed here and not
			// rethrown.
			System.err.println("CT_Shape");
			System.err.println(ee);
		}
	}
}
