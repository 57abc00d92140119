/*
 * Models one VML arc element as a plain data holder: nullable public fields carry its attributes
 * and a private ordered list carries its child elements. Callers add children through
 * appendMember, which keeps every child in the list and also points the matching typed field at
 * it. isValidateMember reports whether a child's type is one this element accepts. serialize
 * writes the start tag in the VML namespace, then the set attributes, then each child in append
 * order, then the end tag; the typed child fields are read shortcuts and play no part in the
 * output.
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

@NotThreadSafe
public class CT_Arc extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Each typed child field holds the last appended child of its type, or null if none was
	 * appended; assigning one directly does not add that child to the list that serialize writes.
	 */
	public CT_Path ct_path;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_Fill ct_fill;
	public CT_Stroke ct_stroke;
	public CT_Shadow ct_shadow;
	public CT_Textbox ct_textbox;
	public CT_TextPath ct_textPath;
	public CT_ImageData ct_imageData;
	public CT_Skew ct_skew;
	public CT_Extrusion ct_extrusion;
	public CT_Callout ct_callout;
	public CT_Lock ct_lock;
	public CT_ClipPath ct_clipPath;
	public CT_SignatureLine ct_signatureLine;
	public CT_Wrap ct_wrap;
	public CT_AnchorLock ct_anchorLock;
	public CT_Border ct_borderleft;
	public CT_Border ct_bordertop;
	public CT_Border ct_borderright;
	public CT_Border ct_borderbottom;
	public CT_ClientData ct_clientData;
	public CT_Rel ct_rel;
	/**
	 * An attribute field left null is skipped by serialize; whether it is written in no namespace
	 * or in the office namespace is decided in serialize, not here.
	 */
	@Nullable
	public String id;
	@Nullable
	public String style;
	@Nullable
	public String href;
	@Nullable
	public String target;
	@Nullable
	public String class2;
	@Nullable
	public String title;
	@Nullable
	public String alt;
	@Nullable
	public String coordsize;
	@Nullable
	public String coordorigin;
	@Nullable
	public String wrapcoords;
	@Nullable
	public String print;
	@Nullable
	public String spid;
	@Nullable
	public String oned;
	@Nullable
	public BigInteger regroupid;
	@Nullable
	public String doubleclicknotify;
	@Nullable
	public String button;
	@Nullable
	public String userhidden;
	@Nullable
	public String bullet;
	@Nullable
	public String hr;
	@Nullable
	public String hrstd;
	@Nullable
	public String hrnoshade;
	@Nullable
	public Float hrpct;
	/**
	 * Starts from the formatted value of "left" rather than null, so serialize writes hralign even
	 * when a caller never sets it; set it to null to leave the attribute out.
	 */
	@Nullable
	public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
	@Nullable
	public String allowincell;
	@Nullable
	public String allowoverlap;
	@Nullable
	public String userdrawn;
	@Nullable
	public String bordertopcolor;
	@Nullable
	public String borderleftcolor;
	@Nullable
	public String borderbottomcolor;
	@Nullable
	public String borderrightcolor;
	@Nullable
	public BigInteger dgmlayout;
	@Nullable
	public BigInteger dgmnodekind;
	@Nullable
	public BigInteger dgmlayoutmru;
	/**
	 * Like hralign, starts from a formatted default ("custom"), so insetmode is written unless a
	 * caller sets it to null.
	 */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
	@Nullable
	public String chromakey;
	@Nullable
	public String filled;
	@Nullable
	public String fillcolor;
	@Nullable
	public String opacity;
	@Nullable
	public String stroked;
	@Nullable
	public String strokecolor;
	@Nullable
	public String strokeweight;
	@Nullable
	public String insetpen;
	@Nullable
	public Float spt;
	/**
	 * Starts from the formatted value of "straight", so connectortype is written unless set to
	 * null.
	 */
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
	@Nullable
	public String bwmode;
	@Nullable
	public String bwpure;
	@Nullable
	public String bwnormal;
	@Nullable
	public String forcedash;
	@Nullable
	public String oleicon;
	@Nullable
	public String ole;
	@Nullable
	public String preferrelative;
	@Nullable
	public String cliptowrap;
	@Nullable
	public String clip;
	@Nullable
	public String startAngle;
	@Nullable
	public String endAngle;
	@Nullable
	public String gfxdata;
	/**
	 * Holds every appended child, including duplicates and types with no matching field, in append
	 * order; this is the order serialize writes them in.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the live list, not a copy; appending while iterating makes the next
	 * step throw ConcurrentModificationException, since LinkedList iterators are fail-fast.
	 */
	public Iterator<OfficeElement> getMembers() {
		return  members.iterator();
	}

	/**
	 * Adds elem to the list unconditionally, then stores it in the first field whose type matches
	 * in the chain below. A second child of the same type replaces the field's earlier value, but
	 * both stay in the list and both are written. A child of no listed type, or null, is kept in
	 * the list only. isValidateMember is not consulted here, so a caller that wants to reject
	 * children must call it first.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if(CT_Path.class.isInstance(elem))
			ct_path = (CT_Path)elem;
		else if(CT_Formulas.class.isInstance(elem))
			ct_formulas = (CT_Formulas)elem;
		else if(CT_Handles.class.isInstance(elem))
			ct_handles = (CT_Handles)elem;
		else if(CT_Fill.class.isInstance(elem))
			ct_fill = (CT_Fill)elem;
		else if(CT_Stroke.class.isInstance(elem))
			ct_stroke = (CT_Stroke)elem;
		else if(CT_Shadow.class.isInstance(elem))
			ct_shadow = (CT_Shadow)elem;
		else if(CT_Textbox.class.isInstance(elem))
			ct_textbox = (CT_Textbox)elem;
		else if(CT_TextPath.class.isInstance(elem))
			ct_textPath = (CT_TextPath)elem;
		else if(CT_ImageData.class.isInstance(elem))
			ct_imageData = (CT_ImageData)elem;
		else if(CT_Skew.class.isInstance(elem))
			ct_skew = (CT_Skew)elem;
		else if(CT_Extrusion.class.isInstance(elem))
			ct_extrusion = (CT_Extrusion)elem;
		else if(CT_Callout.class.isInstance(elem))
			ct_callout = (CT_Callout)elem;
		else if(CT_Lock.class.isInstance(elem))
			ct_lock = (CT_Lock)elem;
		else if(CT_ClipPath.class.isInstance(elem))
			ct_clipPath = (CT_ClipPath)elem;
		else if(CT_SignatureLine.class.isInstance(elem))
			ct_signatureLine = (CT_SignatureLine)elem;
		else if(CT_Wrap.class.isInstance(elem))
			ct_wrap = (CT_Wrap)elem;
		else if(CT_AnchorLock.class.isInstance(elem))
			ct_anchorLock = (CT_AnchorLock)elem;
		else if(CT_Border.class.isInstance(elem)) {
			// Border children share one type, so the tag name picks the field: a CT_Border tagged
			// "bordertop" lands in ct_bordertop. compareTo returning 0 means an exact,
			// case-sensitive match, so a tag such as "borderTop" sets no field and the child stays
			// only in the list.
			CT_Border ct_b = (CT_Border)elem;
			if(ct_b.getTagName().compareTo("borderleft")==0)
				ct_borderleft = ct_b;
			else if(ct_b.getTagName().compareTo("bordertop")==0)
				ct_bordertop = ct_b;
			else if(ct_b.getTagName().compareTo("borderright")==0)
				ct_borderright = ct_b;
			else if(ct_b.getTagName().compareTo("borderbottom")==0)
				ct_borderbottom = ct_b;
		}
		else if(CT_ClientData.class.isInstance(elem))
			ct_clientData = (CT_ClientData)elem;
		else if(CT_Rel.class.isInstance(elem))
			ct_rel = (CT_Rel)elem;
	}

	/**
	 * Returns true when obj is an instance of any child type that appendMember routes to a field,
	 * false otherwise, including for null because isInstance(null) is false. It checks type only:
	 * a CT_Border passes whatever its tag name, and a second child of a type already present is
	 * still accepted.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		OfficeElement c = obj;
		if(CT_Path.class.isInstance(c))
			return true;
		else if(CT_Formulas.class.isInstance(c))
			return true;
		else if(CT_Handles.class.isInstance(c))
			return true;
		else if(CT_Fill.class.isInstance(c))
			return true;
		else if(CT_Stroke.class.isInstance(c))
			return true;
		else if(CT_Shadow.class.isInstance(c))
			return true;
		else if(CT_Textbox.class.isInstance(c))
			return true;
		else if(CT_TextPath.class.isInstance(c))
			return true;
		else if(CT_ImageData.class.isInstance(c))
			return true;
		else if(CT_Skew.class.isInstance(c))
			return true;
		else if(CT_Extrusion.class.isInstance(c))
			return true;
		else if(CT_Callout.class.isInstance(c))
			return true;
		else if(CT_Lock.class.isInstance(c))
			return true;
		else if(CT_ClipPath.class.isInstance(c))
			return true;
		else if(CT_SignatureLine.class.isInstance(c))
			return true;
		else if(CT_Wrap.class.isInstance(c))
			return true;
		else if(CT_AnchorLock.class.isInstance(c))
			return true;
		else if(CT_Border.class.isInstance(c))
			return true;
		else if(CT_Border.class.isInstance(c))
			return true;
		else if(CT_Border.class.isInstance(c))
			return true;
		else if(CT_Border.class.isInstance(c))
			return true;
		else if(CT_ClientData.class.isInstance(c))
			return true;
		else if(CT_Rel.class.isInstance(c))
			return true;
    	return false;
	}

	/**
	 * Writes the element held in parent, not this, so parent must be a CT_Arc or the cast fails;
	 * hierarchy is the local tag name, used for both the start and end tag so they match.
	 */
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String hierarchy) {
		// Any exception, such as a failed cast or a serializer error, stops writing where it
		// occurs; the class name and the exception go to standard error and the method returns
		// normally, so the caller is not told.
		try {
		CT_Arc obj = (CT_Arc) parent;
		s.startTag("urn:schemas-microsoft-com:vml", hierarchy);
		// Each attribute calls toString on its field, so a field's type fixes its text form. For
		// example, a BigInteger regroupid of 5 is written as "5", and a Float hrpct of 0.5 as
		// "0.5". A field left null (unset) is left out.
		if (obj.id != null) s.attribute("", "id", obj.id.toString());
		if (obj.style != null) s.attribute("", "style", obj.style.toString());
		if (obj.href != null) s.attribute("", "href", obj.href.toString());
		if (obj.target != null) s.attribute("", "target", obj.target.toString());
		// The class2 field is written under the attribute name class.
		if (obj.class2 != null) s.attribute("", "class", obj.class2.toString());
		if (obj.title != null) s.attribute("", "title", obj.title.toString());
		if (obj.alt != null) s.attribute("", "alt", obj.alt.toString());
		if (obj.coordsize != null) s.attribute("", "coordsize", obj.coordsize.toString());
		if (obj.coordorigin != null) s.attribute("", "coordorigin", obj.coordorigin.toString());
		if (obj.wrapcoords != null) s.attribute("", "wrapcoords", obj.wrapcoords.toString());
		if (obj.print != null) s.attribute("", "print", obj.print.toString());
		// From spid through insetmode, attributes go in the office namespace, while core
		// attributes such as id, style and alt above use the empty namespace.
		if (obj.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid", obj.spid.toString());
		if (obj.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned", obj.oned.toString());
		if (obj.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", obj.regroupid.toString());
		if (obj.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", obj.doubleclicknotify.toString());
		if (obj.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button", obj.button.toString());
		if (obj.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", obj.userhidden.toString());
		if (obj.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet", obj.bullet.toString());
		if (obj.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr", obj.hr.toString());
		if (obj.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", obj.hrstd.toString());
		if (obj.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", obj.hrnoshade.toString());
		if (obj.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", obj.hrpct.toString());
		if (obj.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign", obj.hralign.toString());
		if (obj.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", obj.allowincell.toString());
		if (obj.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", obj.allowoverlap.toString());
		if (obj.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", obj.userdrawn.toString());
		if (obj.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", obj.bordertopcolor.toString());
		if (obj.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", obj.borderleftcolor.toString());
		if (obj.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", obj.borderbottomcolor.toString());
		if (obj.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", obj.borderrightcolor.toString());
		if (obj.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", obj.dgmlayout.toString());
		if (obj.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", obj.dgmnodekind.toString());
		if (obj.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", obj.dgmlayoutmru.toString());
		if (obj.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", obj.insetmode.toString());
		// Fill and stroke attributes return to the empty namespace; spt through clip below are in
		// the office namespace again.
		if (obj.chromakey != null) s.attribute("", "chromakey", obj.chromakey.toString());
		if (obj.filled != null) s.attribute("", "filled", obj.filled.toString());
		if (obj.fillcolor != null) s.attribute("", "fillcolor", obj.fillcolor.toString());
		if (obj.opacity != null) s.attribute("", "opacity", obj.opacity.toString());
		if (obj.stroked != null) s.attribute("", "stroked", obj.stroked.toString());
		if (obj.strokecolor != null) s.attribute("", "strokecolor", obj.strokecolor.toString());
		if (obj.strokeweight != null) s.attribute("", "strokeweight", obj.strokeweight.toString());
		if (obj.insetpen != null) s.attribute("", "insetpen", obj.insetpen.toString());
		if (obj.spt != null) s.attribute("urn:schemas-microsoft-com:office:office", "spt", obj.spt.toString());
		if (obj.connectortype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", obj.connectortype.toString());
		if (obj.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", obj.bwmode.toString());
		if (obj.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", obj.bwpure.toString());
		if (obj.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", obj.bwnormal.toString());
		if (obj.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", obj.forcedash.toString());
		if (obj.oleicon != null) s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", obj.oleicon.toString());
		if (obj.ole != null) s.attribute("urn:schemas-microsoft-com:office:office", "ole", obj.ole.toString());
		if (obj.preferrelative != null) s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", obj.preferrelative.toString());
		if (obj.cliptowrap != null) s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", obj.cliptowrap.toString());
		if (obj.clip != null) s.attribute("urn:schemas-microsoft-com:office:office", "clip", obj.clip.toString());
		// The arc's angles are written as the stored strings, with no numeric parsing or range
		// check.
		if (obj.startAngle != null) s.attribute("", "startAngle", obj.startAngle.toString());
		if (obj.endAngle != null) s.attribute("", "endAngle", obj.endAngle.toString());
		// Children come after every attribute, as XmlSerializer needs attributes written before
		// any content; each child passes itself as parent and its own tag name, so deeper nesting
		// is handled by the children's own serialize methods.
		Iterator<OfficeElement> iterMembers = obj.getMembers();
			while(iterMembers.hasNext()) {
				OfficeElement member = iterMembers.next();
				 member.serialize(member, s, member.getTagName()); 
			}
		s.endTag("urn:schemas-microsoft-com:vml", hierarchy);
		}catch(Exception e) {
			System.err.println("CT_Arc");
			System.err.println(e);
		}
	}
}
