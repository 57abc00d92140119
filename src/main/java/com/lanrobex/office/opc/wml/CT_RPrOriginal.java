/*
 * Holds the children of a run-properties element in two views: an ordered list that serialization
 * walks, and one typed field per property that appendMember fills as each child arrives.
 * appendMember stores every element in the list, then picks a field by the element's class. For
 * CT_OnOff and CT_HpsMeasure, which serve several properties, it also uses the tag name.
 * isValidateMember says whether a class is accepted as a child, and appendMember never consults
 * it. serialize writes a wrapper tag around the stored children in insertion order. The list and
 * the fields are shared mutable state with no locking.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_RPrOriginal extends OfficeElement
{
	private static final long	serialVersionUID	= -1;
	//member
	@Nonnull
	private List<OfficeElement> members;
	/**
	 * Typed shortcuts into members. Each is null until appendMember receives a matching child. A
	 * later match for the same property replaces the reference, while the earlier element stays in
	 * the list and is still serialized.
	 */
	public CT_String rStyle;
	public CT_Fonts rFonts;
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
	public CT_Language lang;
	public CT_Em em;
	public CT_EastAsianLayout eastAsianLayout;
	
	/**
	 * Starts with an empty list and every typed field null, so serializing a fresh instance writes
	 * only the empty wrapper tag.
	 */
	public CT_RPrOriginal(){
		members = new LinkedList<OfficeElement>();

		
	}
	
	/**
	 * Returns an iterator over the live list, so its remove drops a child from serialization but
	 * leaves any typed field still pointing at it.
	 */
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();

		
	}
	
	public void appendMember(OfficeElement e){
		// The element is listed before dispatch. A child that matches none of the branches is
		// still written by serialize without filling any field, and so is a CT_OnOff or
		// CT_HpsMeasure with an unlisted tag name.
		this.members.add(e);
		// Branches test with isInstance, so a subclass of a listed type lands in that type's
		// field, and the first test that matches wins.
		if(CT_String.class.isInstance(e)){
			this.rStyle = (CT_String)e;
		}		
		else if(CT_Fonts.class.isInstance(e)){
			this.rFonts = (CT_Fonts)e;
		}		
		else if(CT_OnOff.class.isInstance(e)){
			CT_OnOff m = (CT_OnOff)e;
			// CT_OnOff carries twenty properties, so a case-sensitive tag-name comparison picks
			// the field. For example, a CT_OnOff tagged "strike" sets strike, while one tagged
			// "Strike" or "foo" sets nothing.
			if(m.getTagName().equals("b"))
				this.b = (CT_OnOff)e;
			else if(m.getTagName().equals("bCs"))
				this.bCs = (CT_OnOff)e;
			else if(m.getTagName().equals("i"))
				this.i = (CT_OnOff)e;
			else if(m.getTagName().equals("iCs"))
				this.iCs = (CT_OnOff)e;
			else if(m.getTagName().equals("caps"))
				this.caps = (CT_OnOff)e;
			else if(m.getTagName().equals("smallCaps"))
				this.smallCaps = (CT_OnOff)e;
			else if(m.getTagName().equals("strike"))
				this.strike = (CT_OnOff)e;
			else if(m.getTagName().equals("dstrike"))
				this.dstrike = (CT_OnOff)e;
			else if(m.getTagName().equals("outline"))
				this.outline = (CT_OnOff)e;
			else if(m.getTagName().equals("shadow"))
				this.shadow = (CT_OnOff)e;
			else if(m.getTagName().equals("emboss"))
				this.emboss = (CT_OnOff)e;
			else if(m.getTagName().equals("imprint"))
				this.imprint = (CT_OnOff)e;
			else if(m.getTagName().equals("noProof"))
				this.noProof = (CT_OnOff)e;
			else if(m.getTagName().equals("snapToGrid"))
				this.snapToGrid = (CT_OnOff)e;
			else if(m.getTagName().equals("vanish"))
				this.vanish = (CT_OnOff)e;
			else if(m.getTagName().equals("webHidden"))
				this.webHidden = (CT_OnOff)e;
			else if(m.getTagName().equals("rtl"))
				this.rtl = (CT_OnOff)e;
			else if(m.getTagName().equals("cs"))
				this.cs = (CT_OnOff)e;
			else if(m.getTagName().equals("specVanish"))
				this.specVanish = (CT_OnOff)e;
			else if(m.getTagName().equals("oMath"))
				this.oMath = (CT_OnOff)e;
		}
		else if(CT_Color.class.isInstance(e)){
			this.color = (CT_Color)e;
		}		
		else if(CT_SignedTwipsMeasure.class.isInstance(e)){
			this.spacing = (CT_SignedTwipsMeasure)e;
		}		
		else if(CT_TextScale.class.isInstance(e)){
			this.w = (CT_TextScale)e;
		}		
		else if(CT_HpsMeasure.class.isInstance(e)){
			CT_HpsMeasure m = (CT_HpsMeasure)e;
			// The same tag-name dispatch picks among the three CT_HpsMeasure fields kern, sz and
			// szCs.
			if(m.getTagName().equals("kern"))
				this.kern = (CT_HpsMeasure)e;
			else if(m.getTagName().equals("sz"))
				this.sz = (CT_HpsMeasure)e;
			else if(m.getTagName().equals("szCs"))
				this.szCs = (CT_HpsMeasure)e;
		}
		else if(CT_SignedHpsMeasure.class.isInstance(e)){
			this.position = (CT_SignedHpsMeasure)e;
		}		
		else if(CT_Highlight.class.isInstance(e)){
			this.highlight = (CT_Highlight)e;
		}		
		else if(CT_Underline.class.isInstance(e)){
			this.u = (CT_Underline)e;
		}		
		else if(CT_TextEffect.class.isInstance(e)){
			this.effect = (CT_TextEffect)e;
		}		
		else if(CT_Border.class.isInstance(e)){
			this.bdr = (CT_Border)e;
		}		
		else if(CT_Shd.class.isInstance(e)){
			this.shd = (CT_Shd)e;
		}		
		else if(CT_FitText.class.isInstance(e)){
			this.fitText = (CT_FitText)e;
		}		
		else if(CT_VerticalAlignRun.class.isInstance(e)){
			this.vertAlign = (CT_VerticalAlignRun)e;
		}		
		else if(CT_Em.class.isInstance(e)){
			this.em = (CT_Em)e;
		}		
		else if(CT_Language.class.isInstance(e)){
			this.lang = (CT_Language)e;
		}		
		else if(CT_EastAsianLayout.class.isInstance(e)){
			this.eastAsianLayout = (CT_EastAsianLayout)e;
		}
		
	}
	
	/**
	 * Reports whether e's runtime class is, or extends, one of the accepted property types, using
	 * isAssignableFrom. A null e throws NullPointerException at getClass.
	 */
	public boolean isValidateMember(OfficeElement e){
		Class<?> cl = e.getClass();
		
		if(CT_String.class.isAssignableFrom(cl))
			return true;
		if(CT_Fonts.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Color.class.isAssignableFrom(cl))
			return true;
		
		if(CT_SignedTwipsMeasure.class.isAssignableFrom(cl))
			return true;
		
		if(CT_TextScale.class.isAssignableFrom(cl))
			return true;
		
		if(CT_HpsMeasure.class.isAssignableFrom(cl))
			return true;
		
		if(CT_SignedHpsMeasure.class.isAssignableFrom(cl))
			return true;
		
		if(CT_HpsMeasure.class.isAssignableFrom(cl))
			return true;
		
		if(CT_HpsMeasure.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Highlight.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Underline.class.isAssignableFrom(cl))
			return true;
		
		if(CT_TextEffect.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Border.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Shd.class.isAssignableFrom(cl))
			return true;
		
		if(CT_FitText.class.isAssignableFrom(cl))
			return true;
		
		if(CT_VerticalAlignRun.class.isAssignableFrom(cl))
			return true;
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Em.class.isAssignableFrom(cl))
			return true;
		
		if(CT_Language.class.isAssignableFrom(cl))
			return true;
		
		if(CT_EastAsianLayout.class.isAssignableFrom(cl))
			return true;
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		if(CT_OnOff.class.isAssignableFrom(cl))
			return true;
		
		return false;
	}
	/**
	 * Casts ele to CT_RPrOriginal and writes it under tagname in the WordprocessingML main
	 * namespace. Then it writes each child under that child's own tag name.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagname) {
		// Any failure is printed to standard error and swallowed, so the caller gets no signal.
		// This includes a ClassCastException from a wrong ele and an IOException from the
		// serializer. The output may then hold a start tag with no matching end tag.
		try{
		
			CT_RPrOriginal e = (CT_RPrOriginal)ele;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			Iterator<OfficeElement> it = e.getMembers();
			while(it.hasNext()){
				OfficeElement oe = it.next();
				// Each child serializes itself, passing itself as the element along with its own
				// tag name, so writing recurses down the element tree.
				oe.serialize(oe, s, oe.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}
		catch(Exception e){
			System.err.println("CT_RPrOriginal");
			System.err.println(e);
		}
	
	}

	

}
