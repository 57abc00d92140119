package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import olivejavax.oliveannotation.Nonnull;
import olivejavax.oliveannotation.Nullable;
import olivejavax.oliveannotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Element for text body properties. Attributes are public fields, and child elements go in members
 * in append order, some also kept in typed fields.
 */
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
	@Nullable
	public Boolean  upright = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean  anchorCtr;
	public CT_OfficeArtExtensionList  extLst;
	public CT_TextNoAutofit  noAutofit;
	public CT_Shape3D  sp3d;
	@Nonnull
	public CT_PresetTextShape  prstTxWarp;
	public CT_TextShapeAutofit  spAutoFit;
	public CT_FlatText  flatTx;
	public CT_Scene3D  scene3d;
	public CT_TextNormalAutofit  normAutofit;

	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers()
	{
		return this.members.iterator();
	}


	/**
	 * The element is always added to members. A typed field takes it only when it matches one of
	 * the listed types, and a later element of the same type overwrites the field while both stay
	 * in members.
	 */
	public void appendMember(OfficeElement m)
	{
		this.members.add(m);

		if(CT_PresetTextShape.class.isInstance(m)) this.prstTxWarp = (CT_PresetTextShape) m;
		else if(CT_TextNoAutofit.class.isInstance(m)) this.noAutofit = (CT_TextNoAutofit) m;
		else if(CT_TextNormalAutofit.class.isInstance(m)) this.normAutofit = (CT_TextNormalAutofit) m;
		else if(CT_TextShapeAutofit.class.isInstance(m)) this.spAutoFit = (CT_TextShapeAutofit) m;
		else if(CT_Scene3D.class.isInstance(m)) this.scene3d = (CT_Scene3D) m;
		else if(CT_Shape3D.class.isInstance(m)) this.sp3d = (CT_Shape3D) m;
		else if(CT_FlatText.class.isInstance(m)) this.flatTx = (CT_FlatText) m;
		else if(CT_OfficeArtExtensionList.class.isInstance(m)) this.extLst = (CT_OfficeArtExtensionList) m;
	}

	/**
	 * Returns true only for the eight child types that appendMember also places in typed fields.
	 * appendMember itself never calls this check.
	 */
	public boolean isValidateMember(OfficeElement m)
	{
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
			// Throws ClassCastException when o is not this type. The catch below only prints it,
			// so nothing is written.
			final CT_TextBodyProperties c = (CT_TextBodyProperties)o;

			// Both startTag and endTag take this namespace with ns as the tag name. They must
			// match or the serializer fails.
			final String TAG_ENCODE = "http://schemas.openxmlformats.org/drawingml/2006/main";
			s.startTag(TAG_ENCODE , ns);

			// Every attribute is written on each call, so any null field throws
			// NullPointerException here. The element is left open and only the class name and
			// exception are printed.
			s.attribute("", "rot", c.rot.toString());
			s.attribute("", "spcFirstLastPara", c.spcFirstLastPara.toString());
			s.attribute("", "vertOverflow", c.vertOverflow.toString());
			s.attribute("", "horzOverflow", c.horzOverflow.toString());
			s.attribute("", "vert", c.vert.toString());
			s.attribute("", "wrap", c.wrap.toString());
			s.attribute("", "lIns", c.lIns.toString());
			s.attribute("", "tIns", c.tIns.toString());
			s.attribute("", "rIns", c.rIns.toString());
			s.attribute("", "bIns", c.bIns.toString());
			s.attribute("", "numCol", c.numCol.toString());
			s.attribute("", "spcCol", c.spcCol.toString());
			s.attribute("", "rtlCol", c.rtlCol.toString());
			s.attribute("", "fromWordArt", c.fromWordArt.toString());
			s.attribute("", "anchor", c.anchor.toString());
			s.attribute("", "anchorCtr", c.anchorCtr.toString());
			s.attribute("", "forceAA", c.forceAA.toString());
			s.attribute("", "upright", c.upright.toString());
			s.attribute("", "compatLnSpc", c.compatLnSpc.toString());

			// Children are written in the order they were appended. Each child uses its own
			// getTagName as its tag.
			for(Iterator<OfficeElement> i = c.getMembers(); i.hasNext();)
			{
				OfficeElement m = i.next();
				m.serialize(m, s, m.getTagName());
			}

			s.endTag(TAG_ENCODE, ns);
		}
		catch (Exception e)
		{
			System.err.println(CT_TextBodyProperties.class.getSimpleName());
			System.err.println(e);
		}
	}


}
