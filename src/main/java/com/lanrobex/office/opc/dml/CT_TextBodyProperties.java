/*
 * Holds the attributes and child elements of a DrawingML text body properties element and writes
 * them out as XML. Callers set the public attribute fields directly and add children through
 * appendMember. appendMember keeps every child in an ordered list and also stores it in the typed
 * field that matches its class. serialize opens the element in the DrawingML main namespace,
 * writes each non-null attribute in a fixed order, lets each child write itself in insertion
 * order, and closes the element. Instances are mutable and unsynchronised, so they must not be
 * shared across threads while they are being changed or written.
 */
package com.lanrobex.office.opc.dml;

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
public class CT_TextBodyProperties extends OfficeElement{

	private static final long serialVersionUID = -1L;

	@Nullable
	public String  bIns;
	@Nullable
	public Integer  numCol;
	@Nullable
	public Boolean  forceAA;
	@Nullable
	public String  anchor;
	@Nullable
	public Boolean  compatLnSpc;
	@Nullable
	public String  tIns;
	@Nullable
	public String  lIns;
	@Nullable
	public Integer  rot;
	@Nullable
	public String  wrap;
	@Nullable
	public String  vert;
	@Nullable
	public String  vertOverflow;
	@Nullable
	public Integer  spcCol;
	@Nullable
	public String  rIns;
	@Nullable
	public String  horzOverflow;
	@Nullable
	public Boolean  rtlCol;
	@Nullable
	public Boolean  fromWordArt;
	@Nullable
	public Boolean  spcFirstLastPara;
	/**
	 * Starts from the formatter's value for "false" rather than null. If that value is non-null,
	 * serialize writes upright even when no caller ever assigns it; set the field to null to leave
	 * the attribute out.
	 */
	@Nullable
	public Boolean  upright = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean  anchorCtr;
	/**
	 * Only appendMember fills the eight typed child fields below. serialize never reads them and
	 * writes children from the members list instead.
	 */
	public CT_OfficeArtExtensionList  extLst;
	public CT_TextNoAutofit  noAutofit;
	public CT_Shape3D  sp3d;
	@Nonnull
	public CT_PresetTextShape  prstTxWarp;
	public CT_TextShapeAutofit  spAutoFit;
	public CT_FlatText  flatTx;
	public CT_Scene3D  scene3d;
	public CT_TextNormalAutofit  normAutofit;

	/**
	 * Children in insertion order. This list, not the typed fields, decides what serialize writes
	 * and in what order.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}


	public void appendMember(OfficeElement m)
	{
		this.members.add(m);

		// The first matching class in this chain wins, so a child that is an instance of two
		// listed classes fills only the earlier field. A second child of the same class replaces
		// the field's reference, but both stay in the list and both are serialized. Any other
		// class is kept in the list with no field set, because appendMember never calls
		// isValidateMember.
		if(CT_PresetTextShape.class.isInstance(m)) this.prstTxWarp = (CT_PresetTextShape) m;
		else if(CT_TextNoAutofit.class.isInstance(m)) this.noAutofit = (CT_TextNoAutofit) m;
		else if(CT_TextNormalAutofit.class.isInstance(m)) this.normAutofit = (CT_TextNormalAutofit) m;
		else if(CT_TextShapeAutofit.class.isInstance(m)) this.spAutoFit = (CT_TextShapeAutofit) m;
		else if(CT_Scene3D.class.isInstance(m)) this.scene3d = (CT_Scene3D) m;
		else if(CT_Shape3D.class.isInstance(m)) this.sp3d = (CT_Shape3D) m;
		else if(CT_FlatText.class.isInstance(m)) this.flatTx = (CT_FlatText) m;
		else if(CT_OfficeArtExtensionList.class.isInstance(m)) this.extLst = (CT_OfficeArtExtensionList) m;
	}

	public boolean isValidateMember(OfficeElement m)
	{
		// Accepts exactly the eight classes that appendMember maps to fields. Callers must run
		// this check themselves before appending.
		if(CT_PresetTextShape.class.isInstance(m)) return true;
		else if(CT_TextNoAutofit.class.isInstance(m)) return true;
		else if(CT_TextNormalAutofit.class.isInstance(m)) return true;
		else if(CT_TextShapeAutofit.class.isInstance(m)) return true;
		else if(CT_Scene3D.class.isInstance(m)) return true;
		else if(CT_Shape3D.class.isInstance(m)) return true;
		else if(CT_FlatText.class.isInstance(m)) return true;
		else if(CT_OfficeArtExtensionList.class.isInstance(m)) return true;
		else return false;
	}


	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement o, XmlSerializer s, String ns)
	{
		try
		{
			final CT_TextBodyProperties c = (CT_TextBodyProperties)o;

			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			// ns is passed as the element name and the DrawingML namespace as the namespace.
			// Children get their own getTagName() in the same slot.
			s.startTag(TAG_ENCODE , ns);

			// Only attributes whose field is non-null are written.
			if(c.rot != null) s.attribute("", "rot", c.rot.toString());
			if(c.spcFirstLastPara != null) s.attribute("", "spcFirstLastPara", c.spcFirstLastPara.toString());
			if(c.vertOverflow != null) s.attribute("", "vertOverflow", c.vertOverflow.toString());
			if(c.horzOverflow != null) s.attribute("", "horzOverflow", c.horzOverflow.toString());
			if(c.vert != null) s.attribute("", "vert", c.vert.toString());
			if(c.wrap != null) s.attribute("", "wrap", c.wrap.toString());
			if(c.lIns != null) s.attribute("", "lIns", c.lIns.toString());
			if(c.tIns != null) s.attribute("", "tIns", c.tIns.toString());
			if(c.rIns != null) s.attribute("", "rIns", c.rIns.toString());
			if(c.bIns != null) s.attribute("", "bIns", c.bIns.toString());
			if(c.numCol != null) s.attribute("", "numCol", c.numCol.toString());
			if(c.spcCol != null) s.attribute("", "spcCol", c.spcCol.toString());
			if(c.rtlCol != null) s.attribute("", "rtlCol", c.rtlCol.toString());
			if(c.fromWordArt != null) s.attribute("", "fromWordArt", c.fromWordArt.toString());
			if(c.anchor != null) s.attribute("", "anchor", c.anchor.toString());
			if(c.anchorCtr != null) s.attribute("", "anchorCtr", c.anchorCtr.toString());
			if(c.forceAA != null) s.attribute("", "forceAA", c.forceAA.toString());
			if(c.upright != null) s.attribute("", "upright", c.upright.toString());
			if(c.compatLnSpc != null) s.attribute("", "compatLnSpc", c.compatLnSpc.toString());

			// Children are written only after every attribute, because XmlSerializer accepts
			// attributes only directly after startTag and before any content.
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}

			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			// Failures, including a wrong type for o, are printed here and not rethrown, so the
			// caller cannot tell. Any start tag or attributes already written stay in the
			// serializer output.
			System.err.println(CT_TextBodyProperties.class.getSimpleName());
			System.err.println(e);
		}
	}


}
