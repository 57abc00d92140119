/*
 * Holds the optional attributes of a diagram element property set and writes them, followed by its
 * child elements, as one element in the diagram namespace. Every attribute field starts null, and
 * serialize emits only the non-null ones, in declaration order, so a fresh instance produces an
 * element with no attributes. Children are kept in insertion order, and each is written through
 * its own serialize under the name returned by its getTagName. isValidateMember lists the accepted
 * child types, but appendMember adds anything it is given.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_ShapeStyle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ElemPropSet extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * None of the fields below has an initializer, so each starts null; assigning a value is what
	 * makes the matching attribute appear.
	 */
	@Nullable public String presAssocID;
	
	@Nullable public String presName;
	
	@Nullable public String presStyleLbl;
	
	/**
	 * The Integer and Boolean fields are boxed so that null can mean absent; when set they are
	 * written with toString, e.g. presStyleIdx = 2 becomes presStyleIdx="2" and phldr = true
	 * becomes phldr="true".
	 */
	@Nullable public Integer presStyleIdx;
	
	@Nullable public Integer presStyleCnt;
	
	@Nullable public String loTypeId;
	
	@Nullable public String loCatId;
	
	@Nullable public String qsTypeId;
	
	@Nullable public String qsCatId;
	
	@Nullable public String csTypeId;
	
	@Nullable public String csCatId;
	
	@Nullable public Boolean coherent3DOff;
	
	@Nullable public String phldrT;
	
	@Nullable public Boolean phldr;
	
	@Nullable public Integer custAng;
	
	@Nullable public Boolean custFlipVert;
	
	@Nullable public Boolean custFlipHor;
	
	@Nullable public Integer custSzX;
	
	@Nullable public Integer custSzY;
	
	/**
	 * The scale and linear-factor fields are strings and are written verbatim, with no numeric
	 * formatting or range check.
	 */
	@Nullable public String custScaleX;
	
	@Nullable public String custScaleY;
	
	@Nullable public Boolean custT;
	
	@Nullable public String custLinFactX;
	
	@Nullable public String custLinFactY;
	
	@Nullable public String custLinFactNeighborX;
	
	@Nullable public String custLinFactNeighborY;
	
	@Nullable public String custRadScaleRad;
	
	@Nullable public String custRadScaleInc;	

	/**
	 * Backs getMembers and appendMember; the LinkedList keeps append order, which is the order in
	 * which children are serialized.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}	
	
	/**
	 * isInstance also accepts subclasses of the two listed types, and a null e returns false
	 * because isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_LayoutVariablePropertySet.class.isInstance(e)) {
			return true;
		} else if (CT_ShapeStyle.class.isInstance(e)) {
			return true;
        } else {
        	return false;
        }
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_ElemPropSet self = (CT_ElemPropSet) e;
			// The XmlPull serializer accepts attributes only right after startTag, so every
			// attribute write must come before the member loop.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			// Each attribute is written only when its field is set; fields still null are
			// omitted.
			if (self.presAssocID != null) serializer.attribute("", "presAssocID", self.presAssocID.toString());
			
			if (self.presName != null) serializer.attribute("", "presName", self.presName.toString());
			
			if (self.presStyleLbl != null) serializer.attribute("", "presStyleLbl", self.presStyleLbl.toString());
			
			if (self.presStyleIdx != null) serializer.attribute("", "presStyleIdx", self.presStyleIdx.toString());
			
			if (self.presStyleCnt != null) serializer.attribute("", "presStyleCnt", self.presStyleCnt.toString());
			
			if (self.loTypeId != null) serializer.attribute("", "loTypeId", self.loTypeId.toString());
			
			if (self.loCatId != null) serializer.attribute("", "loCatId", self.loCatId.toString());
			
			if (self.qsTypeId != null) serializer.attribute("", "qsTypeId", self.qsTypeId.toString());
			
			if (self.qsCatId != null) serializer.attribute("", "qsCatId", self.qsCatId.toString());
			
			if (self.csTypeId != null) serializer.attribute("", "csTypeId", self.csTypeId.toString());
			
			if (self.csCatId != null) serializer.attribute("", "csCatId", self.csCatId.toString());
			
			if (self.coherent3DOff != null) serializer.attribute("", "coherent3DOff", self.coherent3DOff.toString());
			
			if (self.phldrT != null) serializer.attribute("", "phldrT", self.phldrT.toString());
			
			if (self.phldr != null) serializer.attribute("", "phldr", self.phldr.toString());
			
			if (self.custAng != null) serializer.attribute("", "custAng", self.custAng.toString());
			
			if (self.custFlipVert != null) serializer.attribute("", "custFlipVert", self.custFlipVert.toString());
			
			if (self.custFlipHor != null) serializer.attribute("", "custFlipHor", self.custFlipHor.toString());
			
			if (self.custSzX != null) serializer.attribute("", "custSzX", self.custSzX.toString());
			
			if (self.custSzY != null) serializer.attribute("", "custSzY", self.custSzY.toString());
			
			if (self.custScaleX != null) serializer.attribute("", "custScaleX", self.custScaleX.toString());
			
			if (self.custScaleY != null) serializer.attribute("", "custScaleY", self.custScaleY.toString());
			
			if (self.custT != null) serializer.attribute("", "custT", self.custT.toString());
			
			if (self.custLinFactX != null) serializer.attribute("", "custLinFactX", self.custLinFactX.toString());
			
			if (self.custLinFactY != null) serializer.attribute("", "custLinFactY", self.custLinFactY.toString());
			
			if (self.custLinFactNeighborX != null) serializer.attribute("", "custLinFactNeighborX", self.custLinFactNeighborX.toString());
			
			if (self.custLinFactNeighborY != null) serializer.attribute("", "custLinFactNeighborY", self.custLinFactNeighborY.toString());
			
			if (self.custRadScaleRad != null) serializer.attribute("", "custRadScaleRad", self.custRadScaleRad.toString());
			
			if (self.custRadScaleInc != null) serializer.attribute("", "custRadScaleInc", self.custRadScaleInc.toString());
			
			// Example: with presName "A" and presStyleIdx 0 set and one member appended, the
			// output is the start tag carrying presName then presStyleIdx, then the member's
			// element, then the end tag.
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			// Exceptions are printed and swallowed here, including those thrown by a member's
			// serialize, so the method returns normally even when output stopped partway.
			System.err.println("CT_ElemPropSet");
			System.err.println(ex);
		}
	}
}
