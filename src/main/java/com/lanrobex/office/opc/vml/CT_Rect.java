/*
 * Holds one VML rect element: its attributes sit in public nullable fields, and its child elements
 * sit in an ordered list. appendMember adds a child to that list and also stores it in the typed
 * shortcut field that matches its class. isValidateMember accepts the child classes that
 * appendMember recognises. serialize writes a start tag in the VML namespace, then an attribute
 * for each listed field that is non-null, then each child in the order it was appended, then the
 * end tag. The members list and the shortcut fields are shared state, and appendMember keeps them
 * in step.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * The public fields and the LinkedList are not synchronized, so an instance must stay on one
 * thread or be locked by the caller while it is built or serialized.
 */
@NotThreadSafe
public class CT_Rect extends OfficeElement {

	/**
	 * This fixed value keeps Java serialization from deriving an id from the class shape, so
	 * instances written before a field change can still be read back.
	 */
	private static final long serialVersionUID = -1;

	// coordsize
	@Nullable
	public String coordsize;
	// coordorigin
	@Nullable
	public String coordorigin;
	// wrapcoords
	@Nullable
	public String wrapcoords;
	// Shape ID
	@Nullable
	public String id;
	// Shape Style
	@Nullable
	public String style;
	// Screen Reader Text
	@Nullable
	public String alt;
	// CSS Class
	@Nullable
	public String class2;
	// Target Frame Destination
	@Nullable
	public String target;
	/**
	 * serialize writes this as the unprefixed "print" attribute.
	 */
	@Nullable
	public String print;
	/**
	 * serialize writes this as the unprefixed "href" attribute, placed right after "style".
	 */
	@Nullable
	public String href;
	// hrnoshade
	@Nullable
	public String hrnoshade;
	// hrpct
	@Nullable
	public Float hrpct;
	// hrstd
	@Nullable
	public String hrstd;
	// chromakey
	@Nullable
	public String chromakey;
	// Fill Shape
	@Nullable
	public String filled;
	// Fill Color
	@Nullable
	public String fillcolor;
	// opacity
	@Nullable
	public String opacity;
	// stroke
	@Nullable
	public String stroked;
	// strokecolor
	@Nullable
	public String strokecolor;
	// strokeweight
	@Nullable
	public String strokeweight;
	// insetpen
	@Nullable
	public String insetpen;

	/**
	 * serialize writes this as the unprefixed "title" attribute.
	 */
	@Nullable
	public String title;
	/**
	 * serialize writes this in the office namespace, as the first attribute of that group.
	 */
	@Nullable
	public String spid;
	// One-Dimensional Shape
	@Nullable
	public String oned;
	// Shape Regroup ID
	@Nullable
	public BigInteger regroupid;
	// Double Click Event
	@Nullable
	public String doubleclicknotify;
	// Button Control
	@Nullable
	public String button;
	// User Hidden Shape
	@Nullable
	public String userhidden;
	// Bullet
	@Nullable
	public String bullet;
	/**
	 * serialize writes this in the office namespace, right after "bullet".
	 */
	@Nullable
	public String hr;
	// hralign (Horizontal Alignment)
	@Nullable
	public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
	// allowincell
	@Nullable
	public String allowincell;
	// allowoverlap
	@Nullable
	public String allowoverlap;
	// User Drawn Shape
	@Nullable
	public String userdrawn;
	// Top Border Color
	@Nullable
	public String bordertopcolor;
	// Left Border Color
	@Nullable
	public String borderleftcolor;
	// Border Color on Bottom
	@Nullable
	public String borderbottomcolor;
	// Right Border Color
	@Nullable
	public String borderrightcolor;
	/**
	 * serialize writes this with BigInteger.toString, so it appears as a plain decimal, for
	 * example 2 becomes "2".
	 */
	@Nullable
	public BigInteger dgmlayout;
	/**
	 * serialize writes this as a decimal string in the office namespace.
	 */
	@Nullable
	public BigInteger dgmnodekind;
	/**
	 * serialize writes this as a decimal string in the office namespace.
	 */
	@Nullable
	public BigInteger dgmlayoutmru;
	/**
	 * This starts non-null as "custom", so serialize writes insetmode="custom" on every rect
	 * unless a caller sets it to null.
	 */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
	/**
	 * This starts non-null as "straight", so it is written on every serialize unless a caller
	 * clears it.
	 */
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
	/**
	 * serialize writes this with Float.toString, so a value of 75 appears as "75.0".
	 */
	@Nullable
	public Float spt;
	// Black And White Settings
	@Nullable
	public String bwmode;
	/**
	 * serialize writes this in the office namespace, between bwmode and bwnormal.
	 */
	@Nullable
	public String bwpure;
	/**
	 * serialize writes this in the office namespace, after bwpure.
	 */
	@Nullable
	public String bwnormal;
	// Sharp Lines When Stroked
	@Nullable
	public String forcedash;
	/**
	 * serialize writes this in the office namespace, right before "ole".
	 */
	@Nullable
	public String oleicon;
	/**
	 * serialize writes this in the office namespace.
	 */
	@Nullable
	public String ole;
	/**
	 * serialize writes this in the office namespace, before cliptowrap.
	 */
	@Nullable
	public String preferrelative;
	// Allow Shape to be Clipped to the Wrap Polygon
	@Nullable
	public String cliptowrap;
	// clip
	@Nullable
	public String clip;
	@Nullable
	public String gfxdata;

	// CT_AnchorLock
	@Nullable
	public CT_AnchorLock ct_anchorLock;
	// CT_Border
	@Nullable
	public CT_Border ct_borderleft;
	/**
	 * appendMember sets this only for a CT_Border whose tag name is exactly "bordertop".
	 */
	@Nullable
	public CT_Border ct_bordertop;
	/**
	 * appendMember sets this only for a CT_Border whose tag name is exactly "borderright".
	 */
	@Nullable
	public CT_Border ct_borderright;
	/**
	 * appendMember sets this only for a CT_Border whose tag name is exactly "borderbottom".
	 */
	@Nullable
	public CT_Border ct_borderbottom;
	// CT_ClientData
	@Nullable
	public CT_ClientData ct_clientData;
	// CT_Wrap
	@Nullable
	public CT_Wrap ct_wrap;
	// CT_Rel
	@Nullable
	public CT_Rel ct_rel;
	// CT_Path
	@Nullable
	public CT_Path ct_path;
	// CT_Formulas
	@Nullable
	public CT_Formulas ct_formulas;
	// CT_Handles
	@Nullable
	public CT_Handles ct_handles;
	// CT_Fill
	@Nullable
	public CT_Fill ct_fill;
	// CT_Stroke
	@Nullable
	public CT_Stroke ct_stroke;
	// CT_Shadow
	@Nullable
	public CT_Shadow ct_shadow;
	// CT_Textbox
	@Nullable
	public CT_Textbox ct_textbox;
	// CT_TextPath
	@Nullable
	public CT_TextPath ct_textPath;
	// CT_ImageData
	@Nullable
	public CT_ImageData ct_imageData;
	// CT_Skew
	@Nullable
	public CT_Skew ct_skew;
	// CT_Extrusion
	@Nullable
	public CT_Extrusion ct_extrusion;
	// CT_Callout
	@Nullable
	public CT_Callout ct_callout;
	// CT_Lock
	@Nullable
	public CT_Lock ct_lock;
	// CT_ClipPath
	@Nullable
	public CT_ClipPath ct_clipPath;
	// CT_SignatureLine
	@Nullable
	public CT_SignatureLine ct_signatureLine;

	/**
	 * This list keeps every appended child in arrival order, including duplicates and classes with
	 * no shortcut field, and serialize writes children from this list rather than from the
	 * shortcut fields.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the list. Calling remove on it drops the child from the list
	 * but does not clear the matching shortcut field.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The child goes into the list whatever its class. A second child of the same class replaces
	 * the shortcut field, while both stay in the list and both are serialized.
	 */
	public void appendMember(OfficeElement m) {
		members.add(m);

		// The checks run in order and the first class that matches picks the field. A child that
		// matches none is kept only in the list.
		if(CT_Path.class.isInstance(m)) {
			ct_path = (CT_Path) m;
		} else if(CT_Formulas.class.isInstance(m)) {
			ct_formulas = (CT_Formulas) m;
		} else if(CT_Handles.class.isInstance(m)) {
			ct_handles = (CT_Handles) m;
		} else if(CT_Fill.class.isInstance(m)) {
			ct_fill = (CT_Fill) m;
		} else if(CT_Stroke.class.isInstance(m)) {
			ct_stroke = (CT_Stroke) m;
		} else if(CT_Shadow.class.isInstance(m)) {
			ct_shadow = (CT_Shadow) m;
		} else if(CT_Textbox.class.isInstance(m)) {
			ct_textbox = (CT_Textbox) m;
		} else if(CT_TextPath.class.isInstance(m)) {
			ct_textPath = (CT_TextPath) m;
		} else if(CT_ImageData.class.isInstance(m)) {
			ct_imageData = (CT_ImageData) m;
		} else if(CT_Skew.class.isInstance(m)) {
			ct_skew = (CT_Skew) m;
		} else if(CT_Extrusion.class.isInstance(m)) {
			ct_extrusion = (CT_Extrusion) m;
		} else if(CT_Callout.class.isInstance(m)) {
			ct_callout  = (CT_Callout) m;
		} else if(CT_Lock.class.isInstance(m)) {
			ct_lock = (CT_Lock) m;
		} else if(CT_ClipPath.class.isInstance(m)) {
			ct_clipPath = (CT_ClipPath) m;
		} else if(CT_SignatureLine.class.isInstance(m)) {
			ct_signatureLine = (CT_SignatureLine) m;
		} else if(CT_Wrap.class.isInstance(m)) {
			ct_wrap = (CT_Wrap) m;
		} else if(CT_AnchorLock.class.isInstance(m)) {
			ct_anchorLock = (CT_AnchorLock) m;
		} else if(CT_Border.class.isInstance(m)) {
			// All four sides share the CT_Border type, so the side is chosen by tag name. A tag
			// "bordertop" goes to ct_bordertop, and any other name leaves all four fields
			// unchanged.
			CT_Border t = (CT_Border) m;

			// compareTo returning 0 means an exact, case-sensitive match, so "BorderLeft" would
			// not be taken as the left border.
			if(t.getTagName().compareTo("borderleft") == 0) {
				ct_borderleft = t;
			} else if(t.getTagName().compareTo("bordertop") == 0) {
				ct_bordertop = t;
			} else if(t.getTagName().compareTo("borderright") == 0) {
				ct_borderright = t;
			} else if(t.getTagName().compareTo("borderbottom") == 0) {
				ct_borderbottom = t;
			}
		} else if(CT_ClientData.class.isInstance(m)) {
			ct_clientData = (CT_ClientData) m;
		} else if(CT_Rel.class.isInstance(m)) {
			ct_rel = (CT_Rel) m;
		} 
	}

	/**
	 * Gives true for the same child classes that appendMember recognises and false for any other
	 * type.
	 */
	@Override
	public boolean isValidateMember(OfficeElement m) {
		// isInstance returns false for null, so a null child falls through every branch to the
		// false at the end.
		if(CT_Path.class.isInstance(m)) {
			return true;
		} else if(CT_Formulas.class.isInstance(m)) {
			return true;
		} else if(CT_Handles.class.isInstance(m)) {
			return true;
		} else if(CT_Fill.class.isInstance(m)) {
			return true;
		} else if(CT_Stroke.class.isInstance(m)) {
			return true;
		} else if(CT_Shadow.class.isInstance(m)) {
			return true;
		} else if(CT_Textbox.class.isInstance(m)) {
			return true;
		} else if(CT_TextPath.class.isInstance(m)) {
			return true;
		} else if(CT_ImageData.class.isInstance(m)) {
			return true;
		} else if(CT_Skew.class.isInstance(m)) {
			return true;
		} else if(CT_Extrusion.class.isInstance(m)) {
			return true;
		} else if(CT_Callout.class.isInstance(m)) {
			return true;
		} else if(CT_Lock.class.isInstance(m)) {
			return true;
		} else if(CT_ClipPath.class.isInstance(m)) {
			return true;
		} else if(CT_SignatureLine.class.isInstance(m)) {
			return true;
		} else if(CT_Wrap.class.isInstance(m)) {
			return true;
		} else if(CT_AnchorLock.class.isInstance(m)) {
			return true;
		} else if(CT_Border.class.isInstance(m)) {
			return true;
		} else if(CT_Border.class.isInstance(m)) {
			return true;
		} else if(CT_Border.class.isInstance(m)) {
			return true;
		} else if(CT_Border.class.isInstance(m)) {
			return true;
		} else if(CT_ClientData.class.isInstance(m)) {
			return true;
		} else if(CT_Rel.class.isInstance(m)) {
			return true;
		} 

		// Reached for null and for any class outside the accepted set.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagname) {
		try {
			CT_Rect e2 = (CT_Rect) e;
			// The start tag uses the caller's tagname, and endTag must close it with the same
			// namespace and name.
			s.startTag("urn:schemas-microsoft-com:vml", tagname);
			// CT_Rect Attributes (a null, unset field is left out):
			if (e2.id != null) s.attribute("", "id", e2.id.toString());
			// Like id, this attribute has no namespace, so the empty string is passed as the
			// namespace.
			if (e2.style != null) s.attribute("", "style", e2.style.toString());
			if (e2.href != null) s.attribute("", "href", e2.href.toString());
			if (e2.target != null) s.attribute("", "target", e2.target.toString());
			if (e2.class2 != null) s.attribute("", "class", e2.class2.toString());
			if (e2.title != null) s.attribute("", "title", e2.title.toString());
			if (e2.alt != null) s.attribute("", "alt", e2.alt.toString());
			if (e2.coordsize != null) s.attribute("", "coordsize", e2.coordsize.toString());
			if (e2.coordorigin != null) s.attribute("", "coordorigin", e2.coordorigin.toString());
			if (e2.wrapcoords != null) s.attribute("", "wrapcoords", e2.wrapcoords.toString());
			if (e2.print != null) s.attribute("", "print", e2.print.toString());

			// Attributes from here to insetmode go in the office namespace, in a fixed order:
			// spid, oned, regroupid, the horizontal-rule group, the border colours, the dgm group,
			// then insetmode.
			if (e2.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid", e2.spid.toString());
			if (e2.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned", e2.oned.toString());
			if (e2.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", e2.regroupid.toString());
			if (e2.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", e2.doubleclicknotify.toString());
			if (e2.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button", e2.button.toString());
			if (e2.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", e2.userhidden.toString());
			if (e2.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet", e2.bullet.toString());
			if (e2.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr", e2.hr.toString());
			if (e2.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", e2.hrstd.toString());
			if (e2.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", e2.hrnoshade.toString());
			// Float.toString is used here, so a value of 50 appears as "50.0".
			if (e2.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", e2.hrpct.toString());
			if (e2.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign", e2.hralign.toString());
			if (e2.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", e2.allowincell.toString());
			if (e2.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", e2.allowoverlap.toString());
			if (e2.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", e2.userdrawn.toString());
			if (e2.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", e2.bordertopcolor.toString());
			if (e2.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", e2.borderleftcolor.toString());
			if (e2.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", e2.borderbottomcolor.toString());
			if (e2.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", e2.borderrightcolor.toString());			
			if (e2.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", e2.dgmlayout.toString());
			if (e2.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", e2.dgmnodekind.toString());
			if (e2.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", e2.dgmlayoutmru.toString());
			// Because insetmode starts as "custom", this attribute usually appears.
			if (e2.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", e2.insetmode.toString());

			// Fill and stroke attributes are written without a namespace, like the first group.
			if (e2.chromakey != null) s.attribute("", "chromakey", e2.chromakey.toString());
			if (e2.filled != null) s.attribute("", "filled", e2.filled.toString());
			if (e2.fillcolor != null) s.attribute("", "fillcolor", e2.fillcolor.toString());
			if (e2.opacity != null) s.attribute("", "opacity", e2.opacity.toString());
			if (e2.stroked != null) s.attribute("", "stroked", e2.stroked.toString());
			if (e2.strokecolor != null) s.attribute("", "strokecolor", e2.strokecolor.toString());
			if (e2.strokeweight != null) s.attribute("", "strokeweight", e2.strokeweight.toString());
			if (e2.insetpen != null) s.attribute("", "insetpen", e2.insetpen.toString());

			// Attributes from spt to clip go back to the office namespace.
			if (e2.spt != null) s.attribute("urn:schemas-microsoft-com:office:office", "spt", e2.spt.toString());
			// connectortype starts as "straight", so it is written unless a caller sets it to
			// null.
			if (e2.connectortype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", e2.connectortype.toString());
			if (e2.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", e2.bwmode.toString());
			if (e2.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", e2.bwpure.toString());
			if (e2.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", e2.bwnormal.toString());
			if (e2.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", e2.forcedash.toString());
			if (e2.oleicon != null) s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", e2.oleicon.toString());
			if (e2.ole != null) s.attribute("urn:schemas-microsoft-com:office:office", "ole", e2.ole.toString());
			if (e2.preferrelative != null) s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", e2.preferrelative.toString());
			if (e2.cliptowrap != null) s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", e2.cliptowrap.toString());
			if (e2.clip != null) s.attribute("urn:schemas-microsoft-com:office:office", "clip", e2.clip.toString());

			// CT_Rect Contents:
			Iterator<OfficeElement> t = e2.getMembers();
			// Children are written in the order they were appended, after every attribute.
			// XmlSerializer requires all attributes to come before any child content.
			while(t.hasNext()) {
				OfficeElement tmp = t.next();
				// Each child serializes itself under its own tag name, with the child passed both
				// as the receiver and as the element.
				tmp.serialize(tmp, s, tmp.getTagName());
			}

			// Closes the element opened above, after every child has been written.
			s.endTag("urn:schemas-microsoft-com:vml", tagname);

		} catch(Exception ex) {
			// Any exception from the cast, a child, or the serializer ends up here. It prints
			// "CT_Rect" and the exception to standard error and returns without rethrowing, so
			// output stops wherever the failure happened.
			System.err.println("CT_Rect");
			System.err.println(ex);
		}
	}
}
