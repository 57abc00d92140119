/*
 * Holds eleven optional paragraph attributes as public fields, plus an ordered list of child
 * elements such as spacing, bullet settings, tab stops and character properties, and writes them
 * as one element in the drawingml main namespace. Callers set fields directly and append children.
 * serialize then reads both, emitting only non-null attributes and handing each child to its own
 * serialize with its getTagName. Nothing is checked at append time, and writing failures are
 * printed to standard error rather than thrown.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TextParagraphProperties extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Like the other attributes here, this field starts null; serialize writes each one with
	 * toString only when it is set.
	 */
	@Nullable
	public Integer marL;

	@Nullable
	public Integer marR;

	@Nullable
	public Integer lvl;

	@Nullable
	public Integer indent;

	/**
	 * Held as text and written as given; no value check is made, so any string set here appears
	 * verbatim in the attribute.
	 */
	@Nullable
	public String algn;

	@Nullable
	public String defTabSz;

	/**
	 * Boolean attributes are written through Boolean.toString, so TRUE becomes "true" and FALSE
	 * becomes "false"; null omits the attribute.
	 */
	@Nullable
	public Boolean rtl;

	@Nullable
	public Boolean eaLnBrk;

	@Nullable
	public String fontAlgn;

	@Nullable
	public Boolean latinLnBrk;

	@Nullable
	public Boolean hangingPunct;


	@Nonnull
	private List<OfficeElement> members;
	public CT_TextParagraphProperties()
	{
		super();
		members=new LinkedList<OfficeElement>();
	}

	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	public void appendMember(OfficeElement elem){
		members.add(elem);
	}

	/**
	 * Checks class membership with isAssignableFrom, so subclasses pass. The CT_TextSpacing test
	 * covers every spacing child whatever tag name it is later written under. Unlisted classes
	 * return false, and a null elem throws.
	 */
	public boolean isValidateMember(OfficeElement elem){
		Class<?> cls=elem.getClass();
		if(CT_TextSpacing.class.isAssignableFrom(cls))
			return true;
		if(CT_TextSpacing.class.isAssignableFrom(cls))
			return true;
		if(CT_TextSpacing.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBulletColorFollowText.class.isAssignableFrom(cls))
			return true;
		if(CT_Color.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBulletSizeFollowText.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBulletSizePercent.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBulletSizePoint.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBulletTypefaceFollowText.class.isAssignableFrom(cls))
			return true;
		if(CT_TextFont.class.isAssignableFrom(cls))
			return true;
		if(CT_TextNoBullet.class.isAssignableFrom(cls))
			return true;
		if(CT_TextAutonumberBullet.class.isAssignableFrom(cls))
			return true;
		if(CT_TextCharBullet.class.isAssignableFrom(cls))
			return true;
		if(CT_TextBlipBullet.class.isAssignableFrom(cls))
			return true;
		if(CT_TextTabStopList.class.isAssignableFrom(cls))
			return true;
		if(CT_TextCharacterProperties.class.isAssignableFrom(cls))
			return true;
		if(CT_OfficeArtExtensionList.class.isAssignableFrom(cls))
			return true;
		return false;
	}



	/**
	 * Attributes are written in field declaration order, marL through hangingPunct, then each
	 * member under its own tag name. Attribute fields left null are omitted.
	 */
	public void serialize(OfficeElement self, XmlSerializer s, String elemName){
		try
		{
			CT_TextParagraphProperties typedSelf = (CT_TextParagraphProperties)self;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

			// Each attribute has its own null check. An instance with only lvl set, say lvl = 2,
			// writes just lvl="2" before the children.
			if(typedSelf.marL!=null) s.attribute("", "marL", typedSelf.marL.toString());
			if(typedSelf.marR!=null) s.attribute("", "marR", typedSelf.marR.toString());
			if(typedSelf.lvl!=null) s.attribute("", "lvl", typedSelf.lvl.toString());
			if(typedSelf.indent!=null) s.attribute("", "indent", typedSelf.indent.toString());
			if(typedSelf.algn!=null) s.attribute("", "algn", typedSelf.algn.toString());
			if(typedSelf.defTabSz!=null) s.attribute("", "defTabSz", typedSelf.defTabSz.toString());
			if(typedSelf.rtl!=null) s.attribute("", "rtl", typedSelf.rtl.toString());
			if(typedSelf.eaLnBrk!=null) s.attribute("", "eaLnBrk", typedSelf.eaLnBrk.toString());
			if(typedSelf.fontAlgn!=null) s.attribute("", "fontAlgn", typedSelf.fontAlgn.toString());
			if(typedSelf.latinLnBrk!=null) s.attribute("", "latinLnBrk", typedSelf.latinLnBrk.toString());
			if(typedSelf.hangingPunct!=null) s.attribute("", "hangingPunct", typedSelf.hangingPunct.toString());

			// Children come after all attributes because XmlSerializer accepts attributes only
			// before any child content is started.
			Iterator<OfficeElement> iter=typedSelf.getMembers();
			while(iter.hasNext()){
				OfficeElement oe=iter.next();
				oe.serialize(oe,s,oe.getTagName());
			}

			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",elemName);

		} catch(Exception e)
		{
			System.err.println("CT_TextParagraphProperties");
			System.err.println(e);
		}
	}
}
