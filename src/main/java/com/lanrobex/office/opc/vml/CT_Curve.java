/*
 * Holds a VML curve shape as a mutable tree node. Its string and number fields map one to one onto
 * XML attributes. Child elements arrive through appendMember, which keeps them in an ordered list
 * and also records the latest one of each known kind in a typed field. isValidateMember answers
 * whether a child is of a kind this element knows, without storing it. serialize writes the given
 * instance to an XmlPull serializer in this order: start tag, every non-null attribute, each
 * stored child in append order through that child's own serialize, then the end tag.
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
 * All state is public mutable fields and an unsynchronized LinkedList, so one instance must not be
 * filled or serialized from two threads at once.
 */
@NotThreadSafe
public class CT_Curve extends OfficeElement {

	private static final long serialVersionUID = -1L;

	// curve end points and control points
	@Nullable
	public String from, control1, control2, to;

	/**
	 * Leaves every field at its declared initial value; only insetmode, connectortype, hralign and
	 * members have initializers.
	 */
	public CT_Curve() {

	}

	/**
	 * Shortcut to the last CT_Path passed to appendMember, null until one arrives. The child also
	 * stays in members, and serialize writes only from members, so assigning this field directly
	 * adds nothing to the output.
	 */
	public CT_Path ct_path;

	/**
	 * Each typed field below is filled the same way by appendMember: a later child of the same
	 * type replaces the reference, while the earlier one stays in members and is still written.
	 */
	public CT_Fill ct_fill;
	public CT_Formulas ct_formulas;
	public CT_Handles ct_handles;
	public CT_Stroke ct_stroke;
	public CT_Shadow ct_shadow;
	public CT_Textbox ct_textbox;
	public CT_TextPath ct_textPath;
	public CT_ImageData ct_imageData;

	/**
	 * Office-namespace children, recorded by appendMember in the same way as the core VML ones
	 * above.
	 */
	public CT_Skew ct_skew;
	public CT_Extrusion ct_extrusion;
	public CT_Callout ct_callout;
	public CT_Lock ct_lock;
	public CT_ClipPath ct_clipPath;
	public CT_SignatureLine ct_signatureLine;

	// word
	public CT_Wrap ct_wrap;
	public CT_AnchorLock ct_anchorLock;
	/**
	 * The four border fields share one type, so appendMember picks the field from the child's tag
	 * name; a CT_Border with any other tag name lands in members only.
	 */
	public CT_Border ct_borderbottom;
	public CT_Border ct_borderleft;
	public CT_Border ct_borderright;
	public CT_Border ct_bordertop;

	// excel
	public CT_ClientData ct_clientData;

	// power point
	public CT_Rel ct_rel;

	/**
	 * Attribute values are kept as already formatted text and copied verbatim into the tag; no
	 * field here is parsed or range-checked.
	 */
	@Nullable
	public String id, style, title, alt, coordsize, coordorigin;
	@Nullable
	public String href, target, class2, wrapcoords, print;
	/**
	 * Written with BigInteger.toString, which gives plain decimal: a value of 3 is written as "3".
	 */
	@Nullable
	public BigInteger dgmlayout, dgmnodekind, dgmlayoutmru;
	/**
	 * insetmode and connectortype, like hralign below, start from StringFormatter.valueOf of a
	 * literal instead of null. serialize writes whatever non-null value they hold, so the only way
	 * to leave one out of the tag is to set the field to null.
	 */
	@Nullable
	public String insetmode = ITypeFormatter.StringFormatter
			.valueOf("custom");
	@Nullable
	public String connectortype = ITypeFormatter.StringFormatter
			.valueOf("straight");
	@Nullable
	public String filled, fillcolor, opacity, stroked, strokecolor, strokeweight;
	@Nullable
	public String insetpen;
	/**
	 * spt is written through Float.toString, so a whole number keeps a decimal point: 202f becomes
	 * "202.0".
	 */
	@Nullable
	public Float spt;
	@Nullable
	public String bwmode, bwpure, bwnormal, forcedash;
	@Nullable
	public String ole, oleicon, preferrelative;
	@Nullable
	public String cliptowrap, clip;
	@Nullable
	public String gfxdata;
	@Nullable
	public String hr, hrstd, hrnoshade;
	@Nullable
	public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
	@Nullable
	public String allowincell, allowoverlap;
	/**
	 * Also a Float, written the same way: 50f goes out as "50.0".
	 */
	@Nullable
	public Float hrpct;
	@Nullable
	public String userdrawn, bordertopcolor, borderleftcolor,
			borderbottomcolor, borderrightcolor;
	@Nullable
	public String chromakey;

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

	/**
	 * Holds every appended child in append order, including children of types appendMember does
	 * not recognize. serialize walks this list, so it alone decides which children appear and in
	 * what order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	/**
	 * Returns an iterator over the live list. Calling remove on it changes members but leaves any
	 * matching typed field still pointing at the removed child.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores the child first, then records it in at most one typed field. A child of a type not
	 * tested below is kept only in members and is still serialized.
	 */
	public void appendMember(final OfficeElement child) {
		members.add(child);

		// The type tests run in this fixed order and stop at the first match, so a child that is
		// an instance of several listed types is recorded only under the earliest one.
		if (CT_Path.class.isInstance(child)) {
			ct_path = ((CT_Path) child);
			return;
		}

		if (CT_Formulas.class.isInstance(child)) {
			ct_formulas = ((CT_Formulas) child);
			return;
		}

		if (CT_Handles.class.isInstance(child)) {
			ct_handles = ((CT_Handles) child);
			return;
		}

		if (CT_Fill.class.isInstance(child)) {
			ct_fill = ((CT_Fill) child);
			return;
		}

		if (CT_Stroke.class.isInstance(child)) {
			ct_stroke = ((CT_Stroke) child);
			return;
		}

		if (CT_Shadow.class.isInstance(child)) {
			ct_shadow = ((CT_Shadow) child);
			return;
		}

		if (CT_Textbox.class.isInstance(child)) {
			ct_textbox = ((CT_Textbox) child);
			return;
		}

		if (CT_TextPath.class.isInstance(child)) {
			ct_textPath = ((CT_TextPath) child);
			return;
		}

		if (CT_ImageData.class.isInstance(child)) {
			ct_imageData = (CT_ImageData) child;
			return;
		}

		if (CT_Skew.class.isInstance(child)) {
			ct_skew = (CT_Skew) child;
			return;
		}
		if (CT_Extrusion.class.isInstance(child)) {
			ct_extrusion = (CT_Extrusion) child;
			return;
		}
		if (CT_Callout.class.isInstance(child)) {
			ct_callout = (CT_Callout) child;
			return;
		}
		if (CT_Lock.class.isInstance(child)) {
			ct_lock = (CT_Lock) child;
			return;
		}
		if (CT_ClipPath.class.isInstance(child)) {
			ct_clipPath = (CT_ClipPath) child;
			return;
		}

		if (CT_SignatureLine.class.isInstance(child)) {
			ct_signatureLine = (CT_SignatureLine) child;
			return;
		}

		// word
		if (CT_Wrap.class.isInstance(child)) {
			ct_wrap = (CT_Wrap) child;
			return;
		}
		if (CT_AnchorLock.class.isInstance(child)) {
			ct_anchorLock = (CT_AnchorLock) child;
			return;
		}
		if (CT_Border.class.isInstance(child)) {

			// borderleft
			// bordertop
			// borderright
			// borderbottom
			CT_Border border = (CT_Border) child;
			// compareTo returns 0 only for an exact, case-sensitive match, so each negated test
			// reads as "tag name equals this string".
			if (!(border.getTagName().compareTo("borderleft") != 0)) {
				ct_borderleft = border;
			} else if (!(border.getTagName().compareTo("bordertop") != 0)) {
				ct_bordertop = border;
			} else if (!(border.getTagName().compareTo("borderright") != 0)) {
				ct_borderright = border;
			} else if (!(border.getTagName().compareTo("borderbottom") != 0)) {
				ct_borderbottom = border;
			}

			// Reached by every CT_Border, including one whose tag matched none of the four names;
			// such a border fills no typed field but was already added to members.
			return;
		}

		// excel
		if (CT_ClientData.class.isInstance(child)) {
			ct_clientData = (CT_ClientData) child;
			return;
		}

		// power point
		if (CT_Rel.class.isInstance(child)) {
			ct_rel = (CT_Rel) child;
			return;
		}
	}

	/**
	 * Returns true exactly for instances of the types appendMember can record, with CT_Border
	 * accepted whatever its tag name. A null child fails every isInstance test and gets false. It
	 * reads no state, and appendMember does not call it, so any check is up to the caller.
	 */
	public boolean isValidateMember(final OfficeElement child) {
		final OfficeElement memberClass = child;

		if (CT_Path.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Formulas.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Handles.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Fill.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Stroke.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Shadow.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Textbox.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_TextPath.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_ImageData.class.isInstance(memberClass)) {
			return true;
		}

		if (CT_Skew.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Extrusion.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Callout.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Lock.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_ClipPath.class.isInstance(memberClass)) {
			return true;
		}

		if (CT_SignatureLine.class.isInstance(memberClass)) {
			return true;
		}

		// word
		if (CT_Wrap.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_AnchorLock.class.isInstance(memberClass)) {
			return true;
		}
		if (CT_Border.class.isInstance(memberClass)) { // bottom
			return true;
		}
		if (CT_Border.class.isInstance(memberClass)) { // left
			return true;
		}
		if (CT_Border.class.isInstance(memberClass)) { // right
			return true;
		}
		if (CT_Border.class.isInstance(memberClass)) { // top
			return true;
		}

		// excel
		if (CT_ClientData.class.isInstance(memberClass)) {
			return true;
		}

		// power point
		if (CT_Rel.class.isInstance(memberClass)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the fields of element, not of this, and element must be a CT_Curve for the cast to
	 * succeed. The parameter named namespace serves as the tag's local name while the VML URI is
	 * fixed; each child receives its own getTagName in that slot.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String namespace) {
		// Any exception, such as an IOException from the serializer or a failed cast, is caught
		// below, printed to standard error and not passed to the caller; output written before the
		// failure stays in the serializer.
		try {
			CT_Curve self = (CT_Curve) element;

			// XmlSerializer accepts attribute calls only between startTag and the first child or
			// text, so every attribute is written before the member loop.
			serializer.startTag("urn:schemas-microsoft-com:vml",
					namespace);

			{
				// Each attribute is written through toString only when its field is set, so a
				// null (unset) field is left out of the tag.
				if (self.id != null) serializer.attribute("", "id", self.id.toString());
				if (self.style != null) serializer.attribute("", "style", self.style.toString());
				if (self.href != null) serializer.attribute("", "href", self.href.toString());
				if (self.target != null) serializer.attribute("", "target", self.target.toString());
				// A Java field cannot be named class, so class2 supplies the value of the class
				// attribute.
				if (self.class2 != null) serializer.attribute("", "class", self.class2.toString());
				if (self.title != null) serializer.attribute("", "title", self.title.toString());
				if (self.alt != null) serializer.attribute("", "alt", self.alt.toString());
				if (self.coordsize != null) serializer.attribute("", "coordsize", self.coordsize.toString());
				if (self.coordorigin != null) serializer.attribute("", "coordorigin", self.coordorigin.toString());
				if (self.wrapcoords != null) serializer.attribute("", "wrapcoords", self.wrapcoords.toString());
				if (self.print != null) serializer.attribute("", "print", self.print.toString());

				// This and each following attribute given the office URI is written
				// namespace-qualified, while those given "" stay unqualified.
				if (self.spid != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"spid", self.spid.toString());

				if (self.oned != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"oned", self.oned.toString());

				if (self.regroupid != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"regroupid", self.regroupid.toString());

				if (self.doubleclicknotify != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"doubleclicknotify", self.doubleclicknotify.toString());

				if (self.button != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"button", self.button.toString());

				if (self.userhidden != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"userhidden", self.userhidden.toString());

				if (self.bullet != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bullet", self.bullet.toString());

				if (self.hr != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"hr", self.hr.toString());

				if (self.hrstd != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"hrstd", self.hrstd.toString());

				if (self.hrnoshade != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"hrnoshade", self.hrnoshade.toString());

				if (self.hrpct != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"hrpct", self.hrpct.toString());

				// hralign follows the rule described for insetmode: on a fresh curve its
				// initializer supplies the value written here unless the field has been set to
				// null.
				if (self.hralign != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"hralign", self.hralign.toString());

				if (self.allowincell != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"allowincell", self.allowincell.toString());

				if (self.allowoverlap != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"allowoverlap", self.allowoverlap.toString());

				if (self.userdrawn != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"userdrawn", self.userdrawn.toString());

				if (self.bordertopcolor != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bordertopcolor", self.bordertopcolor.toString());

				if (self.borderleftcolor != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderleftcolor", self.borderleftcolor.toString());

				if (self.borderbottomcolor != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderbottomcolor", self.borderbottomcolor.toString());

				if (self.borderrightcolor != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"borderrightcolor", self.borderrightcolor.toString());

				if (self.dgmlayout != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"dgmlayout", self.dgmlayout.toString());

				if (self.dgmnodekind != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"dgmnodekind", self.dgmnodekind.toString());

				if (self.dgmlayoutmru != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"dgmlayoutmru", self.dgmlayoutmru.toString());

				if (self.insetmode != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"insetmode", self.insetmode.toString());

				// chromakey and the fill and stroke attributes after it go back to no namespace.
				if (self.chromakey != null) serializer.attribute("", "chromakey", self.chromakey.toString());
				
				if (self.filled != null) serializer.attribute("", "filled", self.filled.toString());
				if (self.fillcolor != null) serializer.attribute("", "fillcolor", self.fillcolor.toString());
				if (self.opacity != null) serializer.attribute("", "opacity", self.opacity.toString());
				if (self.stroked != null) serializer.attribute("", "stroked", self.stroked.toString());
				if (self.strokecolor != null) serializer.attribute("", "strokecolor", self.strokecolor.toString());
				if (self.strokeweight != null) serializer.attribute("", "strokeweight", self.strokeweight.toString());
				if (self.insetpen != null) serializer.attribute("", "insetpen", self.insetpen.toString());
				
				// spt takes the office URI although the attributes just before it are unqualified.
				if (self.spt != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"spt", self.spt.toString());
				
				if (self.connectortype != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"connectortype", self.connectortype.toString());
				
				if (self.bwmode != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bwmode", self.bwmode.toString());
				
				if (self.bwpure != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bwpure", self.bwpure.toString());
				
				if (self.bwnormal != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"bwnormal", self.bwnormal.toString());
				
				if (self.forcedash != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"forcedash", self.forcedash.toString());
				
				if (self.oleicon != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"oleicon", self.oleicon.toString());
				
				if (self.ole != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"ole", self.ole.toString());
				
				if (self.preferrelative != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"preferrelative", self.preferrelative.toString());
				
				if (self.cliptowrap != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"cliptowrap", self.cliptowrap.toString());
				
				if (self.clip != null) serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"clip", self.clip.toString());
				
				// The four curve points close the attribute list. They are copied as stored, so
				// whoever sets them must supply any coordinate format.
				if (self.from != null) serializer.attribute("", "from", self.from.toString());
				if (self.control1 != null) serializer.attribute("", "control1", self.control1.toString());
				if (self.control2 != null) serializer.attribute("", "control2", self.control2.toString());
				if (self.to != null) serializer.attribute("", "to", self.to.toString());
			}

			// Children are written recursively in append order, each opening and closing its own
			// tag inside this one.
			for (Iterator<OfficeElement> iter = self.getMembers(); iter
					.hasNext();) {
				OfficeElement child = (OfficeElement) iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			// endTag receives the same URI and name that were passed to startTag, as XmlSerializer
			// requires to close the element.
			serializer.endTag("urn:schemas-microsoft-com:vml",
					namespace);
		} catch (Exception e) {
			System.err.println("CT_Curve");
			System.err.println(e);
		}
	}
}
