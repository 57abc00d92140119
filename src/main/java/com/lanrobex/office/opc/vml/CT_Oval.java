/*
 * Holds one VML oval element in memory and writes it back out as XML. Attributes are public
 * nullable fields. Child elements go into an ordered member list through appendMember, which also
 * points a typed field at each recognized child so callers can reach it directly. isValidateMember
 * reports which child types get such a field. serialize reads the attributes and member list of
 * the element it is given and writes them as one element in the VML namespace. It then asks each
 * child to serialize itself in turn, so children appear in the output in the order appendMember
 * was called.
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
 * Instances have no locking around the member list or the typed fields. Three attributes, hralign,
 * insetmode and connectortype, start with values from StringFormatter.valueOf instead of null, so
 * serialize writes them even when a caller never sets them; assign null to one to leave it out.
 */
@NotThreadSafe
public class CT_Oval extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/* Attributes */

	/** id */
	@Nullable
	public String id;

	/** style */
	@Nullable
	public String style;

	/** href */
	@Nullable
	public String href;

	/** target */
	@Nullable
	public String target;

	/** class2 */
	@Nullable
	public String class2;

	/** title */
	@Nullable
	public String title;

	/** alt */
	@Nullable
	public String alt;

	/** coordsize */
	@Nullable
	public String coordsize;

	/** coordorigin */
	@Nullable
	public String coordorigin;

	/** wrapcoords */
	@Nullable
	public String wrapcoords;

	/** print */
	@Nullable
	public String print;

	/** spid */
	@Nullable
	public String spid;

	/** oned */
	@Nullable
	public String oned;

	/** regroupid */
	@Nullable
	public BigInteger regroupid;

	/** doubleclicknotify */
	@Nullable
	public String doubleclicknotify;

	/** button */
	@Nullable
	public String button;

	/** userhidden */
	@Nullable
	public String userhidden;

	/** bullet */
	@Nullable
	public String bullet;

	/** hr */
	@Nullable
	public String hr;

	/** hrstd */
	@Nullable
	public String hrstd;

	/** hrnoshade */
	@Nullable
	public String hrnoshade;

	/** hrpct */
	@Nullable
	public Float hrpct;

	/** hralign */
	@Nullable
	public String hralign = ITypeFormatter.StringFormatter.valueOf("left");

	/** allowincell */
	@Nullable
	public String allowincell;

	/** allowoverlap */
	@Nullable
	public String allowoverlap;

	/** userdrawn */
	@Nullable
	public String userdrawn;

	/** bordertopcolor */
	@Nullable
	public String bordertopcolor;

	/** borderleftcolor */
	@Nullable
	public String borderleftcolor;

	/** borderbottomcolor */
	@Nullable
	public String borderbottomcolor;

	/** borderrightcolor */
	@Nullable
	public String borderrightcolor;

	/** dgmlayout */
	@Nullable
	public BigInteger dgmlayout;

	/** dgmnodekind */
	@Nullable
	public BigInteger dgmnodekind;

	/** dgmlayoutmru */
	@Nullable
	public BigInteger dgmlayoutmru;

	/** insetmode */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");

	/** chromakey */
	@Nullable
	public String chromakey;

	/** filled */
	@Nullable
	public String filled;

	/** fillcolor */
	@Nullable
	public String fillcolor;

	/** opacity */
	@Nullable
	public String opacity;

	/** stroked */
	@Nullable
	public String stroked;

	/** strokecolor */
	@Nullable
	public String strokecolor;

	/** strokeweight */
	@Nullable
	public String strokeweight;

	/** insetpen */
	@Nullable
	public String insetpen;

	/** spt */
	@Nullable
	public Float spt;

	/** connectortype */
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");

	/** bwmode */
	@Nullable
	public String bwmode;

	/** bwpure */
	@Nullable
	public String bwpure;

	/** bwnormal */
	@Nullable
	public String bwnormal;

	/** forcedash */
	@Nullable
	public String forcedash;

	/** oleicon */
	@Nullable
	public String oleicon;

	/** ole */
	@Nullable
	public String ole;

	/** preferrelative */
	@Nullable
	public String preferrelative;

	/** cliptowrap */
	@Nullable
	public String cliptowrap;

	/** clip */
	@Nullable
	public String clip;

	/* Child Elements */

	/** fill */
	public CT_Fill ct_fill;

	/** stroke */
	public CT_Stroke ct_stroke;

	/** shadow */
	public CT_Shadow ct_shadow;

	/** textbox */
	public CT_Textbox ct_textbox;

	/** path */
	public CT_Path ct_path;

	/** formulas */
	public CT_Formulas ct_formulas;

	/** handles */
	public CT_Handles ct_handles;

	/** imagedata */
	public CT_ImageData ct_imageData;

	/** textpath */
	public CT_TextPath ct_textPath;

	/** skew */
	public CT_Skew ct_skew;

	/** extrusion */
	public CT_Extrusion ct_extrusion;

	/** callout */
	public CT_Callout ct_callout;

	/** lock */
	public CT_Lock ct_lock;

	/** clippath */
	public CT_ClipPath ct_clipPath;

	/** signatureline */
	public CT_SignatureLine ct_signatureLine;

	/** wrap */
	public CT_Wrap ct_wrap;

	/** anchorlock */
	public CT_AnchorLock ct_anchorLock;

	/** borderleft */
	public CT_Border ct_borderleft;
	/** bordertop */
	public CT_Border ct_bordertop;
	/** borderright */
	public CT_Border ct_borderright;
	/** borderbottom */
	public CT_Border ct_borderbottom;

	/** ClientData */
	public CT_ClientData ct_clientData;

	/** Rel */
	public CT_Rel ct_rel;

	/**
	 * default constructor
	 */
	public CT_Oval() {
		// A LinkedList keeps children in insertion order, which is the order serialize writes
		// them; it starts empty, so a fresh oval serializes as an element with attributes only.
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Holds every appended child: those the typed fields also reference, and those of types that
	 * have no field.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		// The iterator walks the live list and is fail-fast, so appending while a loop like the
		// one in serialize is running makes the next step throw ConcurrentModificationException.
		return members.iterator();
	}

	/**
	 * Each element is appended whatever its type, and isValidateMember is not consulted. Only the
	 * first matching type test below sets a field, so a second child of the same type replaces the
	 * field, while both stay in the list and both are serialized.
	 */
	public void appendMember(OfficeElement e) {
		// Appending before the type tests means an element that matches no branch is still kept
		// and still written out.
		members.add(e);
		if (CT_Path.class.isInstance(e)) {
			ct_path = (CT_Path)e;
		}
		else if (CT_Formulas.class.isInstance(e)) {
			ct_formulas = (CT_Formulas)e;
		}
		else if (CT_Handles.class.isInstance(e)) {
			ct_handles = (CT_Handles)e;
		}
		else if (CT_Fill.class.isInstance(e)) {
			ct_fill = (CT_Fill)e;
		}
		else if (CT_Stroke.class.isInstance(e)) {
			ct_stroke = (CT_Stroke)e;
		}
		else if (CT_Shadow.class.isInstance(e)) {
			ct_shadow = (CT_Shadow)e;
		}
		else if (CT_Textbox.class.isInstance(e)) {
			ct_textbox = (CT_Textbox)e;
		}
		else if (CT_TextPath.class.isInstance(e)) {
			ct_textPath = (CT_TextPath)e;
		}
		else if (CT_ImageData.class.isInstance(e)) {
			ct_imageData = (CT_ImageData)e;
		}
		else if (CT_Skew.class.isInstance(e)) {
			ct_skew = (CT_Skew)e;
		}
		else if (CT_Extrusion.class.isInstance(e)) {
			ct_extrusion = (CT_Extrusion)e;
		}
		else if (CT_Callout.class.isInstance(e)) {
			ct_callout = (CT_Callout)e;
		}
		else if (CT_Lock.class.isInstance(e)) {
			ct_lock = (CT_Lock)e;
		}
		else if (CT_ClipPath.class.isInstance(e)) {
			ct_clipPath = (CT_ClipPath)e;
		}
		else if (CT_SignatureLine.class.isInstance(e)) {
			ct_signatureLine = (CT_SignatureLine)e;
		}
		else if (CT_Wrap.class.isInstance(e)) {
			ct_wrap = (CT_Wrap)e;
		}
		else if (CT_AnchorLock.class.isInstance(e)) {
			ct_anchorLock = (CT_AnchorLock)e;
		}
		else if (CT_Border.class.isInstance(e)) {
			// The four border sides share one type, so the tag name picks the field; for example,
			// a CT_Border tagged bordertop sets ct_bordertop. A border whose tag name matches none
			// of the four stays in the list with no field set.
			CT_Border t = (CT_Border)e;
			if ((t.getTagName()).compareTo("borderleft") == 0) ct_borderleft = t;
			else if ((t.getTagName()).compareTo("bordertop") == 0) ct_bordertop = t;
			else if ((t.getTagName()).compareTo("borderright") == 0) ct_borderright = t;
			else if ((t.getTagName()).compareTo("borderbottom") == 0) ct_borderbottom = t;
		}
		else if (CT_ClientData.class.isInstance(e)) {
			ct_clientData = (CT_ClientData)e;
		}
		else if (CT_Rel.class.isInstance(e)) {
			ct_rel = (CT_Rel)e;
		}
	}

	/**
	 * Each branch tests the element e itself, so a null e returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		// Returns true for exactly the types appendMember routes to a typed field. A CT_Border is
		// accepted whatever its tag name, because only its type is tested.
		if (CT_Path.class.isInstance(e)) {
			return true;
		}
		else if (CT_Formulas.class.isInstance(e)) {
			return true;
		}
		else if (CT_Handles.class.isInstance(e)) {
			return true;
		}
		else if (CT_Fill.class.isInstance(e)) {
			return true;
		}
		else if (CT_Stroke.class.isInstance(e)) {
			return true;
		}
		else if (CT_Shadow.class.isInstance(e)) {
			return true;
		}
		else if (CT_Textbox.class.isInstance(e)) {
			return true;
		}
		else if (CT_TextPath.class.isInstance(e)) {
			return true;
		}
		else if (CT_ImageData.class.isInstance(e)) {
			return true;
		}
		else if (CT_Skew.class.isInstance(e)) {
			return true;
		}
		else if (CT_Extrusion.class.isInstance(e)) {
			return true;
		}
		else if (CT_Callout.class.isInstance(e)) {
			return true;
		}
		else if (CT_Lock.class.isInstance(e)) {
			return true;
		}
		else if (CT_ClipPath.class.isInstance(e)) {
			return true;
		}
		else if (CT_SignatureLine.class.isInstance(e)) {
			return true;
		}
		else if (CT_Wrap.class.isInstance(e)) {
			return true;
		}
		else if (CT_AnchorLock.class.isInstance(e)) {
			return true;
		}
		else if (CT_Border.class.isInstance(e)) {
			return true;
		}
		else if (CT_Border.class.isInstance(e)) {
			return true;
		}
		else if (CT_Border.class.isInstance(e)) {
			return true;
		}
		else if (CT_Border.class.isInstance(e)) {
			return true;
		}
		else if (CT_ClientData.class.isInstance(e)) {
			return true;
		}
		else if (CT_Rel.class.isInstance(e)) {
			return true;
		}
		else {
			// Any other type returns false, including another CT_Oval.
			return false;
		}
	}

	/**
	 * Everything is read from c rather than this, so c must be a CT_Oval. pName becomes the local
	 * name of both the start and end tag, in the VML namespace.
	 */
	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String pName) {
		try {
			// A c of another type throws ClassCastException here, which the catch below reports
			// before anything has been written.
			CT_Oval ct = (CT_Oval)c;
			// All attributes must follow startTag and come before the first child, because
			// XmlSerializer only accepts attributes while this start tag is still open.
			s.startTag("urn:schemas-microsoft-com:vml", pName); //$NON-NLS-1$

			/* attributes */
			if (ct.id != null) s.attribute("", "id", ct.id.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// Attributes with an empty namespace are written unqualified. The ones in the office
			// namespace below get that namespace's prefix from the serializer. A null (unset)
			// field is left out.
			if (ct.style != null) s.attribute("", "style", ct.style.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.href != null) s.attribute("", "href", ct.href.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.target != null) s.attribute("", "target", ct.target.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// The Java field class2 is written under the attribute name class.
			if (ct.class2 != null) s.attribute("", "class", ct.class2.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.title != null) s.attribute("", "title", ct.title.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.alt != null) s.attribute("", "alt", ct.alt.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.coordsize != null) s.attribute("", "coordsize", ct.coordsize.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.coordorigin != null) s.attribute("", "coordorigin", ct.coordorigin.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.wrapcoords != null) s.attribute("", "wrapcoords", ct.wrapcoords.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.print != null) s.attribute("", "print", ct.print.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid", ct.spid.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned", ct.oned.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// BigInteger and Float fields are written with toString; for example, a regroupid of 7
			// gives "7" and an hrpct of 50 gives "50.0".
			if (ct.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", ct.regroupid.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", ct.doubleclicknotify.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button", ct.button.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", ct.userhidden.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet", ct.bullet.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr", ct.hr.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", ct.hrstd.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", ct.hrnoshade.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", ct.hrpct.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign", ct.hralign.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", ct.allowincell.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", ct.allowoverlap.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", ct.userdrawn.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", ct.bordertopcolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", ct.borderleftcolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", ct.borderbottomcolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", ct.borderrightcolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", ct.dgmlayout.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", ct.dgmnodekind.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", ct.dgmlayoutmru.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", ct.insetmode.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// From here the attributes switch back to the empty namespace, then return to the
			// office namespace at spt.
			if (ct.chromakey != null) s.attribute("", "chromakey", ct.chromakey.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.filled != null) s.attribute("", "filled", ct.filled.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.fillcolor != null) s.attribute("", "fillcolor", ct.fillcolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.opacity != null) s.attribute("", "opacity", ct.opacity.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.stroked != null) s.attribute("", "stroked", ct.stroked.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.strokecolor != null) s.attribute("", "strokecolor", ct.strokecolor.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.strokeweight != null) s.attribute("", "strokeweight", ct.strokeweight.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.insetpen != null) s.attribute("", "insetpen", ct.insetpen.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.spt != null) s.attribute("urn:schemas-microsoft-com:office:office", "spt", ct.spt.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.connectortype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", ct.connectortype.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", ct.bwmode.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", ct.bwpure.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", ct.bwnormal.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", ct.forcedash.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.oleicon != null) s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", ct.oleicon.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.ole != null) s.attribute("urn:schemas-microsoft-com:office:office", "ole", ct.ole.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.preferrelative != null) s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", ct.preferrelative.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.cliptowrap != null) s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", ct.cliptowrap.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.clip != null) s.attribute("urn:schemas-microsoft-com:office:office", "clip", ct.clip.toString()); //$NON-NLS-1$ //$NON-NLS-2$

			/* child elements */
			for (Iterator it = ct.getMembers(); it.hasNext();){
				// Each child names itself through getTagName and writes into the same serializer,
				// so its output nests inside this element. A CT_Path child flushes first, which
				// closes this start tag.
				OfficeElement x = (OfficeElement)it.next();
				x.serialize(x, s, x.getTagName());
			}
			// Reached only when no attribute or child threw, so a call that gets here leaves the
			// tags balanced.
			s.endTag("urn:schemas-microsoft-com:vml", pName); //$NON-NLS-1$
		}
		catch (Exception e) {
			// The exception is printed and not rethrown, so the caller carries on as if the
			// element was written. A child that failed after startTag leaves this element's tag
			// unclosed in the output. A RuntimeException rethrown by a CT_Path child is caught and
			// printed here as well.
			System.err.println("CT_Oval") ; //$NON-NLS-1$
			System.err.println(e);
		}
	}
}
