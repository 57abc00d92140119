/*
 * Holds an ordered list of DrawingML effect children and writes them out as one XML element.
 * appendMember stores every child in insertion order and also points a typed field at the latest
 * child of each effect kind for direct access. isValidateMember says whether a child's class is
 * one of those kinds, but appendMember does not call it. serialize writes the start tag, then each
 * child in list order under the tag name the child reports, then the end tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EffectList extends OfficeElement {
	
	public CT_EffectList(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		// The first matching isInstance test wins, and a later append of the same type replaces
		// the field. For example, after two glow effects are appended, members holds both and glow
		// is the second. A null obj is still added to members but sets no field.
		if(CT_BlurEffect.class.isInstance(obj)) {
			blur = (CT_BlurEffect)obj;
		} else if(CT_FillOverlayEffect.class.isInstance(obj)) {
			fillOverlay = (CT_FillOverlayEffect)obj;
		} else if(CT_GlowEffect.class.isInstance(obj)) {
			glow = (CT_GlowEffect)obj;
		} else if(CT_InnerShadowEffect.class.isInstance(obj)) {
			innerShdw = (CT_InnerShadowEffect)obj;
		} else if(CT_OuterShadowEffect.class.isInstance(obj)) {
			outerShdw = (CT_OuterShadowEffect)obj;
		} else if(CT_PresetShadowEffect.class.isInstance(obj)) {
			prstShdw = (CT_PresetShadowEffect)obj;
		} else if(CT_ReflectionEffect.class.isInstance(obj)) {
			reflection = (CT_ReflectionEffect)obj;
		} else if(CT_SoftEdgesEffect.class.isInstance(obj)) {
			softEdge = (CT_SoftEdgesEffect)obj;
		}
	}
	public CT_BlurEffect blur;
	public CT_FillOverlayEffect fillOverlay;
	public CT_GlowEffect glow;
	public CT_InnerShadowEffect innerShdw;
	public CT_OuterShadowEffect outerShdw;
	public CT_PresetShadowEffect prstShdw;
	public CT_ReflectionEffect reflection;
	public CT_SoftEdgesEffect softEdge;

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// isAssignableFrom also accepts subclasses of each listed type. obj must be non-null
		// because getClass runs before any test.
		if(CT_BlurEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_FillOverlayEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_GlowEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_InnerShadowEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_OuterShadowEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_PresetShadowEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_ReflectionEffect.class.isAssignableFrom(targetClass)) {
		} else
		if(CT_SoftEdgesEffect.class.isAssignableFrom(targetClass)) {
		} else
		return false;
		return true;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		// Any exception, including one thrown by a child, is caught here and printed to standard
		// error with this class name rather than rethrown. A failure part way through can
		// therefore leave the start tag unclosed.
		try {
			CT_EffectList element = (CT_EffectList) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EffectList");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
