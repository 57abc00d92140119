/*
 * Models an image reference with its relationship id, link, compression state and an ordered list
 * of image effect children, and writes them as one drawingml element. appendMember stores each
 * child in members and, by testing its class in a fixed order, also sets the typed field for that
 * effect kind. serialize writes cstate, the relationship id and the relationships prefix
 * declaration, then every child in the order added, and wraps any failure in an
 * IllegalStateException.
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

/**
 * Blip<br>
 * <b>complexType:</b> Binary Large Image or Picture. This element specifies the
 * existence of an image and refers to the image data through a relationship.
 */
@NotThreadSafe
public class CT_Blip extends OfficeElement {

	private static final long serialVersionUID = -1L;
	/**
	 * Written as the r:embed attribute during serialize.
	 */
	@Nullable
	public String embed = (String) ITypeFormatter.StringFormatter.valueOf("");
	/**
	 * Held here, but serialize does not write it.
	 */
	@Nullable
	public String link = (String) ITypeFormatter.StringFormatter.valueOf("");
	/**
	 * The default compression state is the string "none", written as the cstate attribute.
	 */
	@Nullable
	public String cstate = (String) ITypeFormatter.StringFormatter
			.valueOf("none");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Each typed field below points at the last appended child of its class. A duplicate
	 * overwrites the field, but the earlier child remains in members and is still written.
	 */
	public CT_AlphaBiLevelEffect alphaBiLevel;
	public CT_AlphaCeilingEffect alphaCeiling;
	public CT_AlphaFloorEffect alphaFloor;
	public CT_AlphaInverseEffect alphaInv;
	public CT_AlphaModulateEffect alphaMod;
	public CT_AlphaModulateFixedEffect alphaModFix;
	public CT_AlphaReplaceEffect alphaRepl;
	public CT_BiLevelEffect biLevel;
	public CT_BlurEffect blur;
	public CT_ColorChangeEffect clrChange;
	public CT_ColorReplaceEffect clrRepl;
	public CT_DuotoneEffect duotone;
	public CT_OfficeArtExtensionList extLst;
	public CT_FillOverlayEffect fillOverlay;
	public CT_GrayscaleEffect grayscl;
	public CT_HSLEffect hsl;
	public CT_LuminanceEffect lum;
	public CT_TintEffect tint;

	public CT_Blip() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The child is always added to members first. The if-else chain then sets at most one field,
	 * the first whose class test matches, and a child of an unlisted type stays in the list with
	 * no field set. For example, adding a CT_BlurEffect and then a CT_TintEffect leaves both in
	 * members, with blur and tint both set.
	 */
	public void appendMember(OfficeElement m) {
		members.add(m);
		if (CT_AlphaBiLevelEffect.class.isInstance(m)) {
			alphaBiLevel = (CT_AlphaBiLevelEffect) m;
		} else if (CT_AlphaCeilingEffect.class.isInstance(m)) {
			alphaCeiling = (CT_AlphaCeilingEffect) m;
		} else if (CT_AlphaFloorEffect.class.isInstance(m)) {
			alphaFloor = (CT_AlphaFloorEffect) m;
		} else if (CT_AlphaInverseEffect.class.isInstance(m)) {
			alphaInv = (CT_AlphaInverseEffect) m;
		} else if (CT_AlphaModulateEffect.class.isInstance(m)) {
			alphaMod = (CT_AlphaModulateEffect) m;
		} else if (CT_AlphaModulateFixedEffect.class.isInstance(m)) {
			alphaModFix = (CT_AlphaModulateFixedEffect) m;
		} else if (CT_AlphaReplaceEffect.class.isInstance(m)) {
			alphaRepl = (CT_AlphaReplaceEffect) m;
		} else if (CT_BiLevelEffect.class.isInstance(m)) {
			biLevel = (CT_BiLevelEffect) m;
		} else if (CT_BlurEffect.class.isInstance(m)) {
			blur = (CT_BlurEffect) m;
		} else if (CT_ColorChangeEffect.class.isInstance(m)) {
			clrChange = (CT_ColorChangeEffect) m;
		} else if (CT_ColorReplaceEffect.class.isInstance(m)) {
			clrRepl = (CT_ColorReplaceEffect) m;
		} else if (CT_DuotoneEffect.class.isInstance(m)) {
			duotone = (CT_DuotoneEffect) m;
		} else if (CT_FillOverlayEffect.class.isInstance(m)) {
			fillOverlay = (CT_FillOverlayEffect) m;
		} else if (CT_GrayscaleEffect.class.isInstance(m)) {
			grayscl = (CT_GrayscaleEffect) m;
		} else if (CT_HSLEffect.class.isInstance(m)) {
			hsl = (CT_HSLEffect) m;
		} else if (CT_LuminanceEffect.class.isInstance(m)) {
			lum = (CT_LuminanceEffect) m;
		} else if (CT_TintEffect.class.isInstance(m)) {
			tint = (CT_TintEffect) m;
		} else if (CT_OfficeArtExtensionList.class.isInstance(m)) {
			extLst = (CT_OfficeArtExtensionList) m;
		}
	}

	/**
	 * Returns true for the same eighteen classes that appendMember maps to fields. appendMember
	 * itself does not call this method.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_AlphaBiLevelEffect.class.isInstance(m)
				|| CT_AlphaCeilingEffect.class.isInstance(m)
				|| CT_AlphaFloorEffect.class.isInstance(m)
				|| CT_AlphaInverseEffect.class.isInstance(m)
				|| CT_AlphaModulateEffect.class.isInstance(m)
				|| CT_AlphaModulateFixedEffect.class.isInstance(m)
				|| CT_AlphaReplaceEffect.class.isInstance(m)
				|| CT_BiLevelEffect.class.isInstance(m)
				|| CT_BlurEffect.class.isInstance(m)
				|| CT_ColorChangeEffect.class.isInstance(m)
				|| CT_ColorReplaceEffect.class.isInstance(m)
				|| CT_DuotoneEffect.class.isInstance(m)
				|| CT_FillOverlayEffect.class.isInstance(m)
				|| CT_GrayscaleEffect.class.isInstance(m)
				|| CT_HSLEffect.class.isInstance(m)
				|| CT_LuminanceEffect.class.isInstance(m)
				|| CT_TintEffect.class.isInstance(m)
				|| CT_OfficeArtExtensionList.class.isInstance(m)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_Blip cur = (CT_Blip) e;
			// The blip is written in the drawingml namespace used by most elements in this
			// package.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			s.attribute("", "cstate", cur.cstate.toString());
			// The r prefix is written literally in the attribute name with an empty namespace, and
			// the next attribute declares it through xmlns:r so readers can resolve it. All three
			// attributes must come before the children.
			s.attribute("", "r:embed", cur.embed.toString());
			s.attribute("", "xmlns:r",
					"http://schemas.openxmlformats.org/officeDocument/2006/relationships");

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exc) {
			System.err.println("CT_Blip");
			System.err.println(exc);
			// The failure is wrapped with the class name as its message and thrown, so a failing
			// blip halts the enclosing serialization.
			throw new IllegalStateException("CT_Blip", exc);
		}
	}

}
