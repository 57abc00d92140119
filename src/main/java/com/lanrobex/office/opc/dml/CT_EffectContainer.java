/*
 * An effect container element: a DrawingML node holding an ordered list of effect children, nested
 * containers and effect references, plus optional name and type attributes. appendMember keeps
 * every child in members and also sets the public field matching the child's class, so callers can
 * reach a particular effect directly. serialize writes the start tag, then the type and name
 * attributes when non-null, then each child from members in append order under the child's own tag
 * name, then the end tag. Because output comes only from members, the typed fields never change
 * what is written.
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
public class CT_EffectContainer extends OfficeElement
{
	private static final long serialVersionUID = -1L;
	
	/**
	 * Each effect field holds the most recent child of its type passed to appendMember, or null if
	 * there is none.
	 */
	public CT_AlphaBiLevelEffect alphaBiLevel;
	public CT_AlphaCeilingEffect alphaCeiling;
	public CT_AlphaFloorEffect alphaFloor;
	public CT_AlphaInverseEffect alphaInv;
	public CT_AlphaModulateEffect alphaMod;
	public CT_AlphaModulateFixedEffect alphaModFix;
	public CT_AlphaOutsetEffect alphaOutset;
	public CT_AlphaReplaceEffect alphaRepl;
	public CT_BiLevelEffect biLevel;
	public CT_BlendEffect blend;
	public CT_BlurEffect blur;
	public CT_ColorChangeEffect clrChange;
	public CT_ColorReplaceEffect clrRepl;
	/**
	 * A container may hold another container; this field keeps the last one appended, and
	 * serialize recurses into it through members.
	 */
	public CT_EffectContainer cont;
	public CT_DuotoneEffect duotone;
	public CT_FillEffect fill;
	public CT_FillOverlayEffect fillOverlay;
	public CT_GlowEffect glow;
	public CT_GrayscaleEffect grayscl;
	public CT_HSLEffect hsl;
	public CT_InnerShadowEffect innerShdw;
	public CT_LuminanceEffect lum;
	public CT_OuterShadowEffect outerShdw;
	public CT_PresetShadowEffect prstShdw;
	public CT_ReflectionEffect reflection;
	public CT_RelativeOffsetEffect relOff;
	public CT_SoftEdgesEffect softEdge;
	public CT_TintEffect tint;
	public CT_TransformEffect xfrm;
	/**
	 * Effect Reference
	 */
	public CT_EffectReference effect;
	
	/**
	 * Name of Effect Container
	 * --Attribute.
	 * Type: string
	 */
	@Nullable
	public String name;
	/**
	 * Effect Container Type
	 * --Attribute.
	 * default: sib
	 */
	@Nullable
	public String type = ITypeFormatter.StringFormatter.valueOf("sib");
	/**
	 * All children in append order, including any that match none of the typed fields; this list
	 * alone drives serialize.
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	public CT_EffectContainer()
	{
		// Only members is created here; every typed field and name start null, while type keeps
		// its declared initial value.
		members = new LinkedList<OfficeElement>();
	}
	
	public Iterator<OfficeElement> getMembers()
	{
		return members.iterator();
	}
	
	/**
	 * Adds member to members, then tests its class against each known type in turn and stores it
	 * in the first matching field. A later child of the same type overwrites the field, though
	 * both remain in members and both are written. A child of an unrecognised type is kept and
	 * serialized but sets no field. The member is not checked against isValidateMember first.
	 */
	public void appendMember(OfficeElement member)
	{
		members.add(member);
		// Nested containers are tested first, so a container child always lands in cont rather
		// than in any effect field.
		if(CT_EffectContainer.class.isInstance(member))
			this.cont = (CT_EffectContainer)member;
		else if(CT_EffectReference.class.isInstance(member))
			this.effect = (CT_EffectReference)member;
		else if(CT_AlphaBiLevelEffect.class.isInstance(member))
			this.alphaBiLevel = (CT_AlphaBiLevelEffect)member;
		else if(CT_AlphaCeilingEffect.class.isInstance(member))
			this.alphaCeiling = (CT_AlphaCeilingEffect)member;
		else if(CT_AlphaFloorEffect.class.isInstance(member))
			this.alphaFloor = (CT_AlphaFloorEffect)member;
		else if(CT_AlphaInverseEffect.class.isInstance(member))
			this.alphaInv = (CT_AlphaInverseEffect)member;
		else if(CT_AlphaModulateEffect.class.isInstance(member))
			this.alphaMod = (CT_AlphaModulateEffect)member;
		else if(CT_AlphaModulateFixedEffect.class.isInstance(member))
			this.alphaModFix = (CT_AlphaModulateFixedEffect)member;
		else if(CT_AlphaOutsetEffect.class.isInstance(member))
			this.alphaOutset = (CT_AlphaOutsetEffect)member;
		else if(CT_AlphaReplaceEffect.class.isInstance(member))
			this.alphaRepl = (CT_AlphaReplaceEffect)member;
		else if(CT_BiLevelEffect.class.isInstance(member))
			this.biLevel = (CT_BiLevelEffect)member;
		else if(CT_BlendEffect.class.isInstance(member))
			this.blend = (CT_BlendEffect)member;
		else if(CT_BlurEffect.class.isInstance(member))
			this.blur = (CT_BlurEffect)member;
		else if(CT_ColorChangeEffect.class.isInstance(member))
			this.clrChange = (CT_ColorChangeEffect)member;
		else if(CT_ColorReplaceEffect.class.isInstance(member))
			this.clrRepl = (CT_ColorReplaceEffect)member;
		else if(CT_DuotoneEffect.class.isInstance(member))
			this.duotone = (CT_DuotoneEffect)member;
		else if(CT_FillEffect.class.isInstance(member))
			this.fill = (CT_FillEffect)member;
		else if(CT_FillOverlayEffect.class.isInstance(member))
			this.fillOverlay = (CT_FillOverlayEffect)member;
		else if(CT_GlowEffect.class.isInstance(member))
			this.glow = (CT_GlowEffect)member;
		else if(CT_GrayscaleEffect.class.isInstance(member))
			this.grayscl = (CT_GrayscaleEffect)member;
		else if(CT_HSLEffect.class.isInstance(member))
			this.hsl = (CT_HSLEffect)member;
		else if(CT_InnerShadowEffect.class.isInstance(member))
			this.innerShdw = (CT_InnerShadowEffect)member;
		else if(CT_LuminanceEffect.class.isInstance(member))
			this.lum = (CT_LuminanceEffect)member;
		else if(CT_OuterShadowEffect.class.isInstance(member))
			this.outerShdw = (CT_OuterShadowEffect)member;
		else if(CT_PresetShadowEffect.class.isInstance(member))
			this.prstShdw = (CT_PresetShadowEffect)member;
		else if(CT_ReflectionEffect.class.isInstance(member))
			this.reflection = (CT_ReflectionEffect)member;
		else if(CT_RelativeOffsetEffect.class.isInstance(member))
			this.relOff = (CT_RelativeOffsetEffect)member;
		else if(CT_SoftEdgesEffect.class.isInstance(member))
			this.softEdge = (CT_SoftEdgesEffect)member;
		else if(CT_TintEffect.class.isInstance(member))
			this.tint = (CT_TintEffect)member;
		else if(CT_TransformEffect.class.isInstance(member))
			this.xfrm = (CT_TransformEffect)member;
	}
	
	/**
	 * Accepts the same types, in the same order, that appendMember assigns to fields, and rejects
	 * everything else, including null, since isInstance returns false for null.
	 */
	public boolean isValidateMember(OfficeElement member)
	{
		if(CT_EffectContainer.class.isInstance(member))
			return true;
		if(CT_EffectReference.class.isInstance(member))
			return true;
		if(CT_AlphaBiLevelEffect.class.isInstance(member))
			return true;
		if(CT_AlphaCeilingEffect.class.isInstance(member))
			return true;
		if(CT_AlphaFloorEffect.class.isInstance(member))
			return true;
		if(CT_AlphaInverseEffect.class.isInstance(member))
			return true;
		if(CT_AlphaModulateEffect.class.isInstance(member))
			return true;
		if(CT_AlphaModulateFixedEffect.class.isInstance(member))
			return true;
		if(CT_AlphaOutsetEffect.class.isInstance(member))
			return true;
		if(CT_AlphaReplaceEffect.class.isInstance(member))
			return true;
		if(CT_BiLevelEffect.class.isInstance(member))
			return true;
		if(CT_BlendEffect.class.isInstance(member))
			return true;
		if(CT_BlurEffect.class.isInstance(member))
			return true;
		if(CT_ColorChangeEffect.class.isInstance(member))
			return true;
		if(CT_ColorReplaceEffect.class.isInstance(member))
			return true;
		if(CT_DuotoneEffect.class.isInstance(member))
			return true;
		if(CT_FillEffect.class.isInstance(member))
			return true;
		if(CT_FillOverlayEffect.class.isInstance(member))
			return true;
		if(CT_GlowEffect.class.isInstance(member))
			return true;
		if(CT_GrayscaleEffect.class.isInstance(member))
			return true;
		if(CT_HSLEffect.class.isInstance(member))
			return true;
		if(CT_InnerShadowEffect.class.isInstance(member))
			return true;
		if(CT_LuminanceEffect.class.isInstance(member))
			return true;
		if(CT_OuterShadowEffect.class.isInstance(member))
			return true;
		if(CT_PresetShadowEffect.class.isInstance(member))
			return true;
		if(CT_ReflectionEffect.class.isInstance(member))
			return true;
		if(CT_RelativeOffsetEffect.class.isInstance(member))
			return true;
		if(CT_SoftEdgesEffect.class.isInstance(member))
			return true;
		if(CT_TintEffect.class.isInstance(member))
			return true;
		if(CT_TransformEffect.class.isInstance(member))
			return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj,  XmlSerializer s,String tagName)
	{
		try {
			// Writes the passed obj rather than this; if obj is not an effect container, the cast
			// throws and the catch block reports it.
			CT_EffectContainer ext = (CT_EffectContainer)obj;
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// both attributes are optional
			if (ext.type != null)
				s.attribute("", "type", ext.type.toString());
			if (ext.name != null)
				s.attribute("", "name", ext.name.toString());
			// Children are written in append order; a nested container child re-enters this method
			// for its own subtree.
			for (Iterator<OfficeElement> it = ext.getMembers();it.hasNext();) 
			{
				OfficeElement elem = it.next();
				elem.serialize(elem, s, elem.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		}catch(Exception e)
		{
			// Any exception ends this element's output where it occurred and is printed to
			// standard error with the class name; it is not rethrown.
			System.err.println("CT_EffectContainer");
			System.err.println(e);
		}
	}

}
