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
 * VML rect element: attribute values are held as public fields, and child elements are kept both
 * in an ordered list and in one typed field per kind. Not thread-safe, because appendMember
 * updates the list and the fields without locking.
 */
@NotThreadSafe
public class CT_Rect extends OfficeElement {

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
	@Nullable
	public String print;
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

	@Nullable
	public String title;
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
	@Nullable
	public BigInteger dgmlayout;
	@Nullable
	public BigInteger dgmnodekind;
	@Nullable
	public BigInteger dgmlayoutmru;
	/**
	 * Starts as "custom" rather than null.
	 */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
	/**
	 * Starts as "straight" rather than null.
	 */
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
	@Nullable
	public Float spt;
	// Black And White Settings
	@Nullable
	public String bwmode;
	@Nullable
	public String bwpure;
	@Nullable
	public String bwnormal;
	// Sharp Lines When Stroked
	@Nullable
	public String forcedash;
	@Nullable
	public String oleicon;
	@Nullable
	public String ole;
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
	@Nullable
	public CT_Border ct_bordertop;
	@Nullable
	public CT_Border ct_borderright;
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
	 * Holds the children in append order; serialize writes them from this list, not from the typed
	 * fields.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Returns an iterator over the children in the order they were appended. Appending while the
	 * iterator is in use makes the LinkedList iterator fail on its next step.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every element is always added to the list, whatever its type. The matching typed field is
	 * then pointed at it. A second child of the same type replaces the field's reference, but both
	 * children stay in the list and are both written by serialize. A type that matches no branch
	 * is kept only in the list.
	 */
	public void appendMember(OfficeElement m) {
		members.add(m);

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
			// All four borders share CT_Border, so the side is chosen by tag name. For example, a
			// child tagged "bordertop" sets ct_bordertop. A border with any other tag name sets no
			// field and stays only in the list.
			CT_Border t = (CT_Border) m;

			// compareTo returning 0 means the strings are equal.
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

	@Override
	public boolean isValidateMember(OfficeElement m) {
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

		return false;
	}

	/**
	 * Writes the element passed as e, not this, so e must be a CT_Rect. Any other type makes the
	 * cast throw, and the handler at the end catches it.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagname) {
		try {
			CT_Rect e2 = (CT_Rect) e;
			// The start tag and the end tag below must use the same namespace and tagname so the
			// XML stays balanced.
			s.startTag("urn:schemas-microsoft-com:vml", tagname);
			// CT_Rect Attributes:
			s.attribute("", "id", e2.id.toString());
			s.attribute("", "style", e2.style.toString());
			s.attribute("", "href", e2.href.toString());
			s.attribute("", "target", e2.target.toString());
			s.attribute("", "class", e2.class2.toString());
			s.attribute("", "title", e2.title.toString());
			s.attribute("", "alt", e2.alt.toString());
			s.attribute("", "coordsize", e2.coordsize.toString());
			s.attribute("", "coordorigin", e2.coordorigin.toString());
			s.attribute("", "wrapcoords", e2.wrapcoords.toString());
			s.attribute("", "print", e2.print.toString());

			// This attribute and those that follow with the same URI are written in the Office
			// namespace.
			s.attribute("urn:schemas-microsoft-com:office:office", "spid", e2.spid.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "oned", e2.oned.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", e2.regroupid.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", e2.doubleclicknotify.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "button", e2.button.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", e2.userhidden.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "bullet", e2.bullet.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "hr", e2.hr.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", e2.hrstd.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", e2.hrnoshade.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", e2.hrpct.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "hralign", e2.hralign.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", e2.allowincell.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", e2.allowoverlap.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", e2.userdrawn.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", e2.bordertopcolor.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", e2.borderleftcolor.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", e2.borderbottomcolor.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", e2.borderrightcolor.toString());			
			s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", e2.dgmlayout.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", e2.dgmnodekind.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", e2.dgmlayoutmru.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", e2.insetmode.toString());

			// The fill and stroke attributes go back to no namespace.
			s.attribute("", "chromakey", e2.chromakey.toString());
			s.attribute("", "filled", e2.filled.toString());
			s.attribute("", "fillcolor", e2.fillcolor.toString());
			s.attribute("", "opacity", e2.opacity.toString());
			s.attribute("", "stroked", e2.stroked.toString());
			s.attribute("", "strokecolor", e2.strokecolor.toString());
			s.attribute("", "strokeweight", e2.strokeweight.toString());
			s.attribute("", "insetpen", e2.insetpen.toString());

			// From here the attributes are in the Office namespace again.
			s.attribute("urn:schemas-microsoft-com:office:office", "spt", e2.spt.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", e2.connectortype.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", e2.bwmode.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", e2.bwpure.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", e2.bwnormal.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", e2.forcedash.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", e2.oleicon.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "ole", e2.ole.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", e2.preferrelative.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", e2.cliptowrap.toString());
			s.attribute("urn:schemas-microsoft-com:office:office", "clip", e2.clip.toString());

			// CT_Rect Contents:
			Iterator<OfficeElement> t = e2.getMembers();
			// Each child is written with its own tag name, in the order appendMember received it.
			// Reordering the appends therefore changes the output order.
			while(t.hasNext()) {
				OfficeElement tmp = t.next();
				tmp.serialize(tmp, s, tmp.getTagName());
			}

			s.endTag("urn:schemas-microsoft-com:vml", tagname);

		} catch(Exception ex) {
			System.err.println("CT_Rect");
			System.err.println(ex);
		}
	}
}
