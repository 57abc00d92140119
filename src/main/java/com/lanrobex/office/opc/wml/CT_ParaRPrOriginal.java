/*
 * Mirrors CT_ParaRPr for the property set held inside a change record. appendMember keeps every
 * child in an ordered list and copies the recognised ones into public fields, isValidateMember
 * tests a child's type, and serialize writes the list in order under a tag named by the caller.
 * There is no CT_ParaRPrChange field or branch, so such a member is kept only in the list and
 * isValidateMember rejects it. The fields are for reading; only the list decides what is written.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * No lock guards members, so each instance must be built and serialized on a single thread.
 */
@NotThreadSafe
public class CT_ParaRPrOriginal extends OfficeElement 
{
	private static final long serialVersionUID = -1L;
	/**
	 * Each field starts null and is replaced by the most recent mapped member. Writing one
	 * directly changes lookups but not the serialized output.
	 */
	public CT_TrackChange ins;
	public CT_TrackChange del;
	public CT_TrackChange moveFrom;
	public CT_TrackChange moveTo;
	public CT_String rStyle;
	public CT_Fonts rFonts;
	/**
	 * These CT_OnOff fields share a type, as do kern, sz and szCs, and are told apart only by
	 * exact tag name.
	 */
	public CT_OnOff b;
	public CT_OnOff bCs;
	public CT_OnOff i;
	public CT_OnOff iCs;
	public CT_OnOff caps;
	public CT_OnOff smallCaps;
	public CT_OnOff strike;
	public CT_OnOff dstrike;
	public CT_OnOff outline;
	public CT_OnOff shadow;
	public CT_OnOff emboss;
	public CT_OnOff imprint;
	public CT_OnOff noProof;
	public CT_OnOff snapToGrid;
	public CT_OnOff vanish;
	public CT_OnOff webHidden;
	public CT_Color color;
	public CT_SignedTwipsMeasure spacing;
	public CT_TextScale w;
	public CT_HpsMeasure kern;
	public CT_SignedHpsMeasure position;
	public CT_HpsMeasure sz;
	public CT_HpsMeasure szCs;
	public CT_Highlight highlight;
	public CT_Underline u;
	public CT_TextEffect effect;
	public CT_Border bdr;
	public CT_Shd shd;
	public CT_FitText fitText;
	public CT_VerticalAlignRun vertAlign;
	public CT_OnOff rtl;
	public CT_OnOff cs;
	public CT_OnOff specVanish;
	public CT_OnOff oMath;
	public CT_Em em;
	public CT_Language lang;
	public CT_EastAsianLayout eastAsianLayout;

	/**
	 * Every appended child, matched or not, in append order; this is the only source serialize
	 * reads.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();	

	/**
	 * The iterator is live. Removing through it hides a child from the output while a field may
	 * still point at it, and an append during iteration makes the next step throw
	 * ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}
	
	/**
	 * No validity check is made here, so a caller that wants only the listed member types must
	 * call isValidateMember first. A member of an unlisted type, such as CT_ParaRPrChange, is
	 * still stored and written.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
		// Only the first isInstance branch that matches runs, and within a shared type the
		// tag-name chain picks at most one field. A CT_TrackChange tagged anything but ins, del,
		// moveFrom or moveTo lands only in members.
		if(CT_TrackChange.class.isInstance(member))
		{
			CT_TrackChange element = (CT_TrackChange)member;
			if(element.getTagName().equals("ins"))
			{
				this.ins = element;
			}	
			else if(element.getTagName().equals("del"))
			{
				this.del = element;
			}		
			else if(element.getTagName().equals("moveFrom"))
			{
				this.moveFrom = element;
			}		
			else if(element.getTagName().equals("moveTo"))
			{
				this.moveTo = element;
			}		
		}
		else if(CT_String.class.isInstance(member))
		{
			CT_String element = (CT_String)member;			
			this.rStyle = element;
		}
		else if(CT_Fonts.class.isInstance(member))
		{
			CT_Fonts element = (CT_Fonts)member;			
			this.rFonts = element;
		}
		else if(CT_OnOff.class.isInstance(member))
		{
			// For example, appending a CT_OnOff tagged "i" sets i. Appending a second one tagged
			// "i" moves i to the new member, while both stay in members and both are written.
			CT_OnOff element = (CT_OnOff)member;	
			if(element.getTagName().equals("b"))
			{
				this.b = element;			
			}
			else if(element.getTagName().equals("bCs"))
			{
				this.bCs = element;			
			}
			else if(element.getTagName().equals("i"))
			{
				this.i = element;			
			}
			else if(element.getTagName().equals("iCs"))
			{
				this.iCs = element;			
			}
			else if(element.getTagName().equals("caps"))
			{
				this.caps = element;			
			}
			else if(element.getTagName().equals("smallCaps"))
			{
				this.smallCaps = element;			
			}
			else if(element.getTagName().equals("strike"))
			{
				this.strike = element;			
			}
			else if(element.getTagName().equals("dstrike"))
			{
				this.dstrike = element;			
			}
			else if(element.getTagName().equals("outline"))
			{
				this.outline = element;			
			}
			else if(element.getTagName().equals("shadow"))
			{
				this.shadow = element;			
			}
			else if(element.getTagName().equals("emboss"))
			{
				this.emboss = element;			
			}
			else if(element.getTagName().equals("imprint"))
			{
				this.imprint = element;			
			}
			else if(element.getTagName().equals("noProof"))
			{
				this.noProof = element;			
			}
			else if(element.getTagName().equals("snapToGrid"))
			{
				this.snapToGrid = element;			
			}
			else if(element.getTagName().equals("vanish"))
			{
				this.vanish = element;			
			}
			else if(element.getTagName().equals("webHidden"))
			{
				this.webHidden = element;			
			}
			else if(element.getTagName().equals("rtl"))
			{
				this.rtl = element;			
			}
			else if(element.getTagName().equals("cs"))
			{
				this.cs = element;			
			}
			else if(element.getTagName().equals("specVanish"))
			{
				this.specVanish = element;			
			}
			else if(element.getTagName().equals("oMath"))
			{
				this.oMath = element;			
			}
		}
		else if(CT_Color.class.isInstance(member))
		{
			CT_Color element = (CT_Color)member;			
			this.color = element;
		}
		else if(CT_SignedTwipsMeasure.class.isInstance(member))
		{
			CT_SignedTwipsMeasure element = (CT_SignedTwipsMeasure)member;			
			this.spacing = element;
		}
		else if(CT_TextScale.class.isInstance(member))
		{
			CT_TextScale element = (CT_TextScale)member;			
			this.w = element;
		}
		else if(CT_HpsMeasure.class.isInstance(member))
		{
			// Tag comparison uses String.equals and is case-sensitive, so a member tagged "SZ"
			// fills no field.
			CT_HpsMeasure element = (CT_HpsMeasure)member;	
			if(element.getTagName().equals("kern"))
			{
				this.kern = element;			
			}
			else if(element.getTagName().equals("sz"))
			{
				this.sz = element;			
			}
			else if(element.getTagName().equals("szCs"))
			{
				this.szCs = element;			
			}
		}
		else if(CT_SignedHpsMeasure.class.isInstance(member))
		{
			CT_SignedHpsMeasure element = (CT_SignedHpsMeasure)member;			
			this.position = element;
		}
		else if(CT_Highlight.class.isInstance(member))
		{
			CT_Highlight element = (CT_Highlight)member;			
			this.highlight = element;
		}
		else if(CT_Underline.class.isInstance(member))
		{
			CT_Underline element = (CT_Underline)member;			
			this.u = element;
		}
		else if(CT_TextEffect.class.isInstance(member))
		{
			CT_TextEffect element = (CT_TextEffect)member;			
			this.effect = element;
		}
		else if(CT_Border.class.isInstance(member))
		{
			CT_Border element = (CT_Border)member;			
			this.bdr = element;
		}
		else if(CT_Shd.class.isInstance(member))
		{
			CT_Shd element = (CT_Shd)member;			
			this.shd = element;
		}
		else if(CT_FitText.class.isInstance(member))
		{
			CT_FitText element = (CT_FitText)member;			
			this.fitText = element;
		}
		else if(CT_VerticalAlignRun.class.isInstance(member))
		{
			CT_VerticalAlignRun element = (CT_VerticalAlignRun)member;			
			this.vertAlign = element;
		}
		else if(CT_Em.class.isInstance(member))
		{
			CT_Em element = (CT_Em)member;			
			this.em = element;
		}
		else if(CT_Language.class.isInstance(member))
		{
			CT_Language element = (CT_Language)member;			
			this.lang = element;
		}
		else if(CT_EastAsianLayout.class.isInstance(member))
		{
			CT_EastAsianLayout element = (CT_EastAsianLayout)member;			
			// No branch follows for CT_ParaRPrChange, so this class never holds a nested change in
			// a field.
			this.eastAsianLayout = element;
		}
	}
	
	/**
	 * Accepts by type alone, with one branch per field in declaration order, so any CT_OnOff or
	 * CT_HpsMeasure passes whatever its tag. null gives false, because isInstance(null) is false
	 * for every class.
	 */
	public boolean isValidateMember(OfficeElement element) {
		OfficeElement clazz = element;
		if(CT_TrackChange.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_TrackChange.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_TrackChange.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_TrackChange.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_String.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Fonts.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Color.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_SignedTwipsMeasure.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_TextScale.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_HpsMeasure.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_SignedHpsMeasure.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_HpsMeasure.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_HpsMeasure.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Highlight.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Underline.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_TextEffect.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Border.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Shd.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_FitText.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_VerticalAlignRun.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Em.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_Language.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_EastAsianLayout.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else if(CT_OnOff.class.isInstance(clazz))
		{
			return true;
		}
		else
		{
			// A CT_ParaRPrChange reaches this branch, unlike in CT_ParaRPr.
			return false;
		}
	}
		
	/**
	 * Writes a start tag named contextName in the WordprocessingML main namespace with no
	 * attributes, then each member through its own serialize under its own tag name, then the end
	 * tag.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String contextName) 
	{
		try
		{
			// The argument, not this, is written. Passing another class throws ClassCastException
			// inside the try, so nothing is output and a message is printed.
			CT_ParaRPrOriginal type = (CT_ParaRPrOriginal)element;
			
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", contextName);
			
			//Elements
			Iterator<OfficeElement> ie = type.getMembers();
			// Children come out in append order, not in the field order above.
			while(ie.hasNext())
			{
				OfficeElement next = ie.next();
				next.serialize(next, serializer, next.getTagName());
			}
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", contextName);
		}
		catch(Exception ex)
		{
			// Failures go to System.err and are not rethrown; the caller continues with whatever
			// the serializer already holds.
			System.err.println("CT_ParaRPrOriginal");
			System.err.println(ex);
		}
	}

}
