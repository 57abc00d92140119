/*
 * Holds the attributes and child elements of a VML image shape and writes them back out as XML.
 * Attribute values live in public nullable fields. Child elements go through appendMember, which
 * keeps them in an insertion-ordered list and also points a typed field at the latest child of
 * each known kind. serialize opens an element in the VML namespace and writes every non-null
 * attribute field in a fixed order. It then has each listed child serialize itself under its own
 * tag name and closes the element. Only the member list drives child output; the typed fields are
 * lookups for code that reads the shape.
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
 * The fields and the LinkedList of members are plain unsynchronized state, so one instance is not
 * meant to be appended to or serialized from several threads at once.
 */
@NotThreadSafe
public class CT_Image extends OfficeElement {

	/**
	 * Attribute fields from id through print are written in the empty namespace, and a null field
	 * means its attribute is left out.
	 */
	@Nullable
	public String id;
	@Nullable
	public String style;
	@Nullable
	public String href;
	@Nullable
	public String target;
	/**
	 * Written as the attribute named class, since class cannot be a Java field name.
	 */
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
	/**
	 * From spid through insetmode, attributes go out in the office namespace.
	 */
	@Nullable
	public String spid;
	@Nullable
	public String oned;
	/**
	 * Emitted with BigInteger.toString, so a value of 12 writes "12".
	 */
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
	/**
	 * The Float.toString form is written, so 50f comes out as "50.0", not "50".
	 */
	@Nullable
	public Float hrpct;
	/**
	 * Starts as whatever StringFormatter.valueOf returns for "left", and serialize writes it
	 * whenever it is non-null, so it is emitted without being set unless it is assigned null.
	 */
	@Nullable
	public String hralign = ITypeFormatter.StringFormatter
			.valueOf("left");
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
	 * Same initial-value rule as hralign, using "custom"; assign null to keep the attribute out of
	 * the output.
	 */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter
			.valueOf("custom");

	/**
	 * chromakey through insetpen return to the empty namespace.
	 */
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

	/**
	 * Office-namespace attribute written via Float.toString, so 75f becomes "75.0"; the office
	 * group runs from here through clip.
	 */
	@Nullable
	public Float spt;

	/**
	 * Same initial-value rule as hralign, using "straight".
	 */
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter
			.valueOf("straight");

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

	/**
	 * src through bilevel are written in the empty namespace.
	 */
	@Nullable
	public String src;

	@Nullable
	public String cropleft;

	@Nullable
	public String croptop;

	@Nullable
	public String cropright;

	@Nullable
	public String cropbottom;

	@Nullable
	public String gain;

	@Nullable
	public String blacklevel;

	@Nullable
	public String gamma;

	@Nullable
	public String grayscale;

	@Nullable
	public String bilevel;

	/**
	 * Typed child fields are set only by appendMember, and serialize never reads them, so
	 * assigning one directly adds nothing to the output; each holds the most recent appended child
	 * of its kind.
	 */
	public CT_AnchorLock ct_anchorLock;
	/**
	 * The four border fields share the CT_Border class and are told apart by the child's tag name
	 * in appendMember.
	 */
	public CT_Border ct_borderbottom;
	public CT_Border ct_borderleft;
	public CT_Border ct_borderright;
	public CT_Border ct_bordertop;
	public CT_Callout ct_callout;
	public CT_ClientData ct_clientData;
	public CT_ClipPath ct_clipPath;
	public CT_Extrusion ct_extrusion;
	public CT_Fill ct_fill;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_ImageData ct_imageData;
	public CT_Lock ct_lock;
	public CT_Path ct_path;
	public CT_Rel ct_rel;
	public CT_Shadow ct_shadow;
	public CT_SignatureLine ct_signatureLine;
	public CT_Skew ct_skew;
	public CT_Stroke ct_stroke;
	public CT_TextPath ct_textPath;
	public CT_Textbox ct_textbox;
	public CT_Wrap ct_wrap;
	private static final long serialVersionUID = -1L;

	/**
	 * Returns a live iterator over the children in append order; removing through it drops a child
	 * from the output but leaves any typed field that still points at it.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Holds every appended child, including ones no typed field matches, and is the only source
	 * serialize walks for child content.
	 */
	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Starts with an empty list, so a fresh instance serializes as an element with attributes
	 * only.
	 */
	public CT_Image() {
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Adds obj to the list first and unconditionally, so an unmatched type, or null (isInstance is
	 * false for null), is still kept; the if-chain then stores obj in the first typed field whose
	 * class it is an instance of, replacing any earlier child of that kind.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		if (CT_Path.class.isInstance(obj)) {
			ct_path = (CT_Path) obj;
		} else if (CT_Formulas.class.isInstance(obj)) {
			ct_formulas = (CT_Formulas) obj;
		} else if (CT_Handles.class.isInstance(obj)) {
			ct_handles = (CT_Handles) obj;
		} else if (CT_Fill.class.isInstance(obj)) {
			ct_fill = (CT_Fill) obj;
		} else if (CT_Stroke.class.isInstance(obj)) {
			ct_stroke = (CT_Stroke) obj;
		} else if (CT_Shadow.class.isInstance(obj)) {
			ct_shadow = (CT_Shadow) obj;
		} else if (CT_Textbox.class.isInstance(obj)) {
			ct_textbox = (CT_Textbox) obj;
		} else if (CT_TextPath.class.isInstance(obj)) {
			ct_textPath = (CT_TextPath) obj;
		} else if (CT_ImageData.class.isInstance(obj)) {
			ct_imageData = (CT_ImageData) obj;
		} else if (CT_Skew.class.isInstance(obj)) {
			ct_skew = (CT_Skew) obj;
		} else if (CT_Extrusion.class.isInstance(obj)) {
			ct_extrusion = (CT_Extrusion) obj;
		} else if (CT_Callout.class.isInstance(obj)) {
			ct_callout = (CT_Callout) obj;
		} else if (CT_Lock.class.isInstance(obj)) {
			ct_lock = (CT_Lock) obj;
		} else if (CT_ClipPath.class.isInstance(obj)) {
			ct_clipPath = (CT_ClipPath) obj;
		} else if (CT_SignatureLine.class.isInstance(obj)) {
			ct_signatureLine = (CT_SignatureLine) obj;
		} else if (CT_Wrap.class.isInstance(obj)) {
			ct_wrap = (CT_Wrap) obj;
		} else if (CT_AnchorLock.class.isInstance(obj)) {
			ct_anchorLock = (CT_AnchorLock) obj;
		} else if (CT_Border.class.isInstance(obj)) {
			// A CT_Border tagged borderleft sets ct_borderleft, while one with any tag name other
			// than the four sides stays only in the list.
			CT_Border border = (CT_Border) obj;
			// compareTo returns 0 only for identical strings, so the match is case-sensitive and
			// "BorderLeft" would not select a side.
			if (0 == border.getTagName().compareTo("borderleft")) {
				ct_borderleft = border;
			} else if (0 == border.getTagName().compareTo("bordertop")) {
				ct_bordertop = border;
			} else if (0 == border.getTagName().compareTo("borderright")) {
				ct_borderright = border;
			} else if (0 == border.getTagName().compareTo("borderbottom")) {
				ct_borderbottom = border;
			}
		} else if (CT_ClientData.class.isInstance(obj)) {
			ct_clientData = (CT_ClientData) obj;
		} else if (CT_Rel.class.isInstance(obj)) {
			ct_rel = (CT_Rel) obj;
		}
	}

	/**
	 * Each test is given obj itself, so a null obj fails every test and yields false.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		// Tests the same classes appendMember routes to typed fields and returns true at the first
		// match; appendMember does not consult it, so filtering happens only where a caller tests
		// first.
		Class<CT_Path> clz = CT_Path.class;
		if (clz.isInstance(obj)) {
			return true;
		}
		if (CT_Formulas.class.isInstance(obj)) {
			return true;
		}
		if (CT_Handles.class.isInstance(obj)) {
			return true;
		}
		if (CT_Fill.class.isInstance(obj)) {
			return true;
		}
		if (CT_Stroke.class.isInstance(obj)) {
			return true;
		}
		if (CT_Shadow.class.isInstance(obj)) {
			return true;
		}
		if (CT_Textbox.class.isInstance(obj)) {
			return true;
		}
		if (CT_TextPath.class.isInstance(obj)) {
			return true;
		}
		if (CT_ImageData.class.isInstance(obj)) {
			return true;
		}
		if (CT_Skew.class.isInstance(obj)) {
			return true;
		}
		if (CT_Extrusion.class.isInstance(obj)) {
			return true;
		}
		if (CT_Callout.class.isInstance(obj)) {
			return true;
		}
		if (CT_Lock.class.isInstance(obj)) {
			return true;
		}
		if (CT_ClipPath.class.isInstance(obj)) {
			return true;
		}
		if (CT_SignatureLine.class.isInstance(obj)) {
			return true;
		}
		if (CT_Wrap.class.isInstance(obj)) {
			return true;
		}
		if (CT_AnchorLock.class.isInstance(obj)) {
			return true;
		}
		if (CT_Border.class.isInstance(obj)) {
			return true;
		}
		if (CT_Border.class.isInstance(obj)) {
			return true;
		}
		if (CT_Border.class.isInstance(obj)) {
			return true;
		}
		if (CT_Border.class.isInstance(obj)) {
			return true;
		}
		if (CT_ClientData.class.isInstance(obj)) {
			return true;
		}
		if (CT_Rel.class.isInstance(obj)) {
			return true;
		}

		// Reached for any element type not listed above.
		return false;
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer,
			String name) {
		try {
			// The element written is the object argument, not this; a non-CT_Image argument throws
			// ClassCastException into the catch below before anything is written.
			CT_Image object_t = (CT_Image) object;
			// Opens the element with the caller-chosen name in the VML namespace; the same
			// namespace and name close it at the end.
			serializer.startTag("urn:schemas-microsoft-com:vml", name);
			// Each attribute is written only when its field is non-null, using toString; the
			// serializer accepts attributes only before any child content, which is why all of
			// them come before the member loop.
			if (null != object_t.id) {
				serializer.attribute("", "id", object_t.id.toString());
			}
			if (null != object_t.style) {
				serializer.attribute("", "style", object_t.style.toString());
			}
			if (null != object_t.href) {
				serializer.attribute("", "href", object_t.href.toString());
			}
			if (null != object_t.target) {
				serializer.attribute("", "target", object_t.target.toString());
			}
			if (null != object_t.class2) {
				serializer.attribute("", "class", object_t.class2.toString());
			}
			if (null != object_t.title) {
				serializer.attribute("", "title", object_t.title.toString());
			}
			if (null != object_t.alt) {
				serializer.attribute("", "alt", object_t.alt.toString());
			}
			if (null != object_t.coordsize) {
				serializer.attribute("", "coordsize",
						object_t.coordsize.toString());
			}
			if (null != object_t.coordorigin) {
				serializer.attribute("", "coordorigin",
						object_t.coordorigin.toString());
			}
			if (null != object_t.wrapcoords) {
				serializer.attribute("", "wrapcoords",
						object_t.wrapcoords.toString());
			}
			if (null != object_t.print) {
				serializer.attribute("", "print", object_t.print.toString());
			}
			// Office-namespace attributes start here.
			if (null != object_t.spid) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"spid", object_t.spid.toString());
			}
			if (null != object_t.oned) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"oned", object_t.oned.toString());
			}
			if (null != object_t.regroupid) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"regroupid", object_t.regroupid.toString());
			}
			if (null != object_t.doubleclicknotify) {
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"doubleclicknotify",
						object_t.doubleclicknotify.toString());
			}
			if (null != object_t.button) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"button", object_t.button.toString());
			}
			if (null != object_t.userhidden) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"userhidden", object_t.userhidden.toString());
			}
			if (null != object_t.bullet) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bullet", object_t.bullet.toString());
			}
			if (null != object_t.hr) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"hr", object_t.hr.toString());
			}
			if (null != object_t.hrstd) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"hrstd", object_t.hrstd.toString());
			}
			if (null != object_t.hrnoshade) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"hrnoshade", object_t.hrnoshade.toString());
			}
			if (null != object_t.hrpct) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"hrpct", object_t.hrpct.toString());
			}
			// Written on every call while hralign keeps a non-null initial value.
			if (null != object_t.hralign) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"hralign", object_t.hralign.toString());
			}
			if (null != object_t.allowincell) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"allowincell", object_t.allowincell.toString());
			}
			if (null != object_t.allowoverlap) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"allowoverlap", object_t.allowoverlap.toString());
			}
			if (null != object_t.userdrawn) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"userdrawn", object_t.userdrawn.toString());
			}
			if (null != object_t.bordertopcolor) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bordertopcolor", object_t.bordertopcolor.toString());
			}
			if (null != object_t.borderleftcolor) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderleftcolor", object_t.borderleftcolor.toString());
			}
			if (null != object_t.borderbottomcolor) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderbottomcolor",
						object_t.borderbottomcolor.toString());
			}
			if (null != object_t.borderrightcolor) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"borderrightcolor",
						object_t.borderrightcolor.toString());
			}
			if (null != object_t.dgmlayout) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"dgmlayout", object_t.dgmlayout.toString());
			}
			if (null != object_t.dgmnodekind) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"dgmnodekind", object_t.dgmnodekind.toString());
			}
			if (null != object_t.dgmlayoutmru) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"dgmlayoutmru", object_t.dgmlayoutmru.toString());
			}
			if (null != object_t.insetmode) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"insetmode", object_t.insetmode.toString());
			}
			// Back to the empty namespace.
			if (null != object_t.chromakey) {
				serializer.attribute("", "chromakey",
						object_t.chromakey.toString());
			}
			if (null != object_t.filled) {
				serializer.attribute("", "filled", object_t.filled.toString());
			}
			if (null != object_t.fillcolor) {
				serializer.attribute("", "fillcolor",
						object_t.fillcolor.toString());
			}
			if (null != object_t.opacity) {
				serializer.attribute("", "opacity", object_t.opacity.toString());
			}
			if (null != object_t.stroked) {
				serializer
						.attribute("", "stroked", object_t.stroked.toString());
			}
			if (null != object_t.strokecolor) {
				serializer.attribute("", "strokecolor",
						object_t.strokecolor.toString());
			}
			if (null != object_t.strokeweight) {
				serializer.attribute("", "strokeweight",
						object_t.strokeweight.toString());
			}
			if (null != object_t.insetpen) {
				serializer.attribute("", "insetpen",
						object_t.insetpen.toString());
			}
			// Office namespace again, through clip.
			if (null != object_t.spt) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"spt", object_t.spt.toString());
			}
			if (null != object_t.connectortype) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"connectortype", object_t.connectortype.toString());
			}
			if (null != object_t.bwmode) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwmode", object_t.bwmode.toString());
			}
			if (null != object_t.bwpure) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwpure", object_t.bwpure.toString());
			}
			if (null != object_t.bwnormal) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"bwnormal", object_t.bwnormal.toString());
			}
			if (null != object_t.forcedash) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"forcedash", object_t.forcedash.toString());
			}
			if (null != object_t.oleicon) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"oleicon", object_t.oleicon.toString());
			}
			if (null != object_t.ole) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"ole", object_t.ole.toString());
			}
			if (null != object_t.preferrelative) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"preferrelative", object_t.preferrelative.toString());
			}
			if (null != object_t.cliptowrap) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"cliptowrap", object_t.cliptowrap.toString());
			}
			if (null != object_t.clip) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"clip", object_t.clip.toString());
			}
			// The empty namespace is used from src to the end of the attributes.
			if (null != object_t.src) {
				serializer.attribute("", "src", object_t.src.toString());
			}
			if (null != object_t.cropleft) {
				serializer.attribute("", "cropleft",
						object_t.cropleft.toString());
			}
			if (null != object_t.croptop) {
				serializer.attribute("", "croptop", object_t.croptop.toString());
			}
			if (null != object_t.cropright) {
				serializer.attribute("", "cropright",
						object_t.cropright.toString());
			}
			if (null != object_t.cropbottom) {
				serializer.attribute("", "cropbottom",
						object_t.cropbottom.toString());
			}
			if (null != object_t.gain) {
				serializer.attribute("", "gain", object_t.gain.toString());
			}
			if (null != object_t.blacklevel) {
				serializer.attribute("", "blacklevel",
						object_t.blacklevel.toString());
			}
			if (null != object_t.gamma) {
				serializer.attribute("", "gamma", object_t.gamma.toString());
			}
			if (null != object_t.grayscale) {
				serializer.attribute("", "grayscale",
						object_t.grayscale.toString());
			}
			if (null != object_t.bilevel) {
				serializer.attribute("", "bilevel", object_t.bilevel.toString());
			}
			// Children are written in append order, each naming its own tag via getTagName, so
			// their element names come from the children rather than from this class.
			Iterator<OfficeElement> it = object_t.getMembers();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", name);
		} catch (Exception e) {
			System.err.println("CT_Image");
			System.err.println(e);
		}
	}
}
