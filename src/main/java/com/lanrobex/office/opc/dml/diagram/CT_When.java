/*
 * Holds eleven string attributes and an ordered list of children for one element, and writes them
 * in the DrawingML diagram namespace through an XmlPull serializer. Eight attributes start from
 * formatter-parsed defaults. func, op and val have none and must be set before serialize, which
 * writes all eleven in a fixed order and then each appended child. isValidateMember accepts nine
 * child types, among them CT_LayoutNode and CT_Choose.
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
 * <p>Java class for CT_When complex type.
 *
	complex type CT_When
 */
@NotThreadSafe
public class CT_When extends OfficeElement {

	public CT_When() {
		
	}
	
	/**
	 * attribute CT_When/name
	 */
	@Nullable
	public String name = ITypeFormatter.StringFormatter.valueOf("");
	
	/**
	 * attribute CT_When/axis
	 */
	@Nullable
	public String axis = ITypeFormatter.StringFormatter.valueOf("none");
	
	/**
	 * attribute CT_When/ptType
	 */
	@Nullable
	public String ptType = ITypeFormatter.StringFormatter.valueOf("all");
	
	/**
	 * attribute CT_When/hideLastTrans
	 */
	@Nullable
	public String hideLastTrans = ITypeFormatter.StringFormatter.valueOf("true");
	
	/**
	 * attribute CT_When/st
	 */
	@Nullable
	public String st = ITypeFormatter.StringFormatter.valueOf("1");
	
	/**
	 * attribute CT_When/cnt
	 */
	@Nullable
	public String cnt = ITypeFormatter.StringFormatter.valueOf("0");
	
	/**
	 * attribute CT_When/step
	 */
	@Nullable
	public String step = ITypeFormatter.StringFormatter.valueOf("1");
	
	/**
	 * attribute CT_When/func
	 */
	@Nonnull
	public String func;
	
	/**
	 * attribute CT_When/arg
	 */
	@Nullable
	public String arg = ITypeFormatter.StringFormatter.valueOf("none");
	
	/**
	 * attribute CT_When/op
	 */
	@Nonnull
	public String op;
	
	/**
	 * attribute CT_When/val
	 */
	@Nonnull
	public String val;
	
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() {return members.iterator();}
	public void appendMember(OfficeElement e) {members.add(e);}
	public boolean isValidateMember(OfficeElement e) {
		// The checks accept subclasses and return false for null; appendMember does not consult
		// this method.
		if( CT_Algorithm.class.isInstance(e) ) return true;
		if( CT_Shape.class.isInstance(e) ) return true;
		if( CT_PresentationOf.class.isInstance(e) ) return true;
		if( CT_Constraints.class.isInstance(e) ) return true;
		if( CT_Rules.class.isInstance(e) ) return true;
		if( CT_ForEach.class.isInstance(e) ) return true;
		if( CT_LayoutNode.class.isInstance(e) ) return true;
		if( CT_Choose.class.isInstance(e) ) return true;
		if( CT_OfficeArtExtensionList.class.isInstance(e) ) return true;
		return false;		
	}
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String qName) {
		try {
			CT_When owner = (CT_When)e;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
			ser.attribute("", "name", owner.name.toString());
			ser.attribute("", "axis", owner.axis.toString());
			ser.attribute("", "ptType", owner.ptType.toString());
			ser.attribute("", "hideLastTrans", owner.hideLastTrans.toString());
			// st, cnt and step are kept as strings, so whatever text is stored is written as is,
			// without any numeric check.
			ser.attribute("", "st", owner.st.toString());
			ser.attribute("", "cnt", owner.cnt.toString());
			ser.attribute("", "step", owner.step.toString());
			// On a fresh instance func is still null, so this call throws. The start tag and the
			// seven attributes before it are already written; op, val, the children and the end
			// tag are not, and the catch only prints the error.
			ser.attribute("", "func", owner.func.toString());
			ser.attribute("", "arg", owner.arg.toString());
			ser.attribute("", "op", owner.op.toString());
			ser.attribute("", "val", owner.val.toString());
			Iterator<OfficeElement> iter = owner.getMembers();
			// Children come only after every attribute, because XmlPull accepts attribute calls
			// only before a tag's content starts.
			while(iter.hasNext()) {
				OfficeElement element = iter.next();
				element.serialize(element, ser, element.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram",qName);
		} catch (Exception ee) {
			System.err.println("CT_When");
			System.err.println(ee);
		}
	}
}
