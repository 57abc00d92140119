/*
 * Models one VML shape element so it can be written out as XML. Attributes are held in public
 * nullable fields, and child elements are kept in an ordered list. Typed shortcut fields point at
 * the most recently appended child of each kind. appendMember fills both the list and the
 * shortcuts, and isValidateMember reports whether a child type is one this shape accepts.
 * serialize writes the start tag, then every non-null attribute in either the VML default or the
 * office namespace, then each child in insertion order, then the end tag.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_EquationXml;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;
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
 * Each attribute field maps to one XML attribute of the written element. A null field means the
 * attribute is omitted. The class has no locking, so appending while another thread serializes or
 * iterates the member list is not supported.
 */
@NotThreadSafe
public class CT_Shape extends OfficeElement {

	/**
	 * Fixed explicitly, so Java serialization checks compatibility against this value instead of
	 * one computed from the class shape. Changing it makes shapes serialized earlier fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1L;
	
	@Nullable public String id;
    @Nullable public String style;
    @Nullable public String href;
    @Nullable public String target;
    /**
     * Holds the value of the "class" attribute, which cannot be a Java field name because it is a
     * keyword; serialize writes it back under the name "class".
     */
    @Nullable public String class2;
    @Nullable public String title;
    @Nullable public String alt;
    @Nullable public String coordsize;
    @Nullable public String coordorigin;
    @Nullable public String wrapcoords;
    @Nullable public String print;
    @Nullable public String spid;
    @Nullable public String oned;
    /**
     * Written with BigInteger.toString, so it comes out as a plain decimal integer of any size;
     * for example, 12 becomes regroupid="12".
     */
    @Nullable public BigInteger regroupid;
    @Nullable public String doubleclicknotify;
    @Nullable public String button;
    @Nullable public String userhidden;
    @Nullable public String bullet;
    @Nullable public String hr;
    @Nullable public String hrstd;
    @Nullable public String hrnoshade;
    /**
     * Written with Float.toString, so 50f is emitted as "50.0", not "50".
     */
    @Nullable public Float hrpct;
    /**
     * Starts with the formatter's value for "left" rather than null, so a new shape writes hralign
     * unless a caller sets this field to null. insetmode and connectortype below follow the same
     * rule.
     */
    @Nullable public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
    @Nullable public String allowincell;
    @Nullable public String allowoverlap;
    @Nullable public String userdrawn;
    @Nullable public String bordertopcolor;
    @Nullable public String borderleftcolor;
    @Nullable public String borderbottomcolor;
    @Nullable public String borderrightcolor;
    @Nullable public BigInteger dgmlayout;
    @Nullable public BigInteger dgmnodekind;
    @Nullable public BigInteger dgmlayoutmru;
    @Nullable public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
    @Nullable public String filled;
    @Nullable public String fillcolor;
    @Nullable public String opacity;
    @Nullable public String stroked;
    @Nullable public String strokecolor;
    @Nullable public String strokeweight;
    @Nullable public String insetpen;
    @Nullable public String chromakey;
    /**
     * Written in the office namespace through Float.toString; for example, 1f becomes "1.0".
     */
    @Nullable public Float spt;
    @Nullable public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
    @Nullable public String bwmode;
    @Nullable public String bwpure;
    @Nullable public String bwnormal;
    @Nullable public String forcedash;
    @Nullable public String oleicon;
    @Nullable public String ole;
    @Nullable public String preferrelative;
    @Nullable public String cliptowrap;
    @Nullable public String clip;
    @Nullable public String type;
    @Nullable public String adj;
    @Nullable public String path;
    @Nullable public String gfxdata;
    @Nullable public String equationxml;

    /**
     * Never null, and keeps children in the order they were appended; serialize writes them in
     * exactly this order. Duplicates are all kept.
     */
    @Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();
    
    /**
     * These shortcuts refer to the same objects stored in members and are set only by
     * appendMember. Assigning one directly does not add it to members, so it would not be
     * serialized. Appending a second child of the same type repoints the shortcut but leaves the
     * earlier child in the list.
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
    /**
     * The four border shortcuts share one type and are told apart by the child's tag name in
     * appendMember.
     */
    public CT_Border ct_borderleft;
    public CT_Border ct_bordertop;
    public CT_Border ct_borderright;
    public CT_Border ct_borderbottom;
    public CT_ClientData ct_clientData;
    public CT_Rel ct_rel;
    public CT_Ink ct_ink;
    public CT_Empty ct_empty;
    public CT_EquationXml ct_equationXml;
    
    
    /**
     * Returns an iterator over the live list, not a copy. Removing through it drops the child from
     * output, but any shortcut field still referring to that child is not cleared.
     */
    public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Always adds the child to members, whether or not isValidateMember would accept it, so
	 * callers that need validation must check first. Afterwards, at most one shortcut field is
	 * updated.
	 */
	public void appendMember(OfficeElement member) {

		members.add(member);
		// The checks run in a fixed order and only the first match is applied. If a child were an
		// instance of more than one listed type, the earlier branch would decide which shortcut it
		// fills.
		if(CT_Path.class.isInstance(member)){
			ct_path=(CT_Path) member;
		}else if(CT_Formulas.class.isInstance(member)){
			ct_formulas = (CT_Formulas) member;
		}else if(CT_Handles.class.isInstance(member)){
			ct_handles =(CT_Handles)member;
		}else if(CT_Fill.class.isInstance(member)){
			ct_fill =(CT_Fill)member;
		}else if(CT_Stroke.class.isInstance(member)){
			ct_stroke = (CT_Stroke) member;
		}else if(CT_Shadow.class.isInstance(member)){
			ct_shadow = (CT_Shadow) member;
		}else if(CT_Textbox.class.isInstance(member)){
			ct_textbox = (CT_Textbox) member;
		}else if(CT_TextPath.class.isInstance(member)){
			ct_textPath = (CT_TextPath) member;
		}else if(CT_ImageData.class.isInstance(member)){
			ct_imageData = (CT_ImageData) member;
		}else if(CT_Skew.class.isInstance(member)){
			ct_skew = (CT_Skew) member;
		}else if(CT_Extrusion.class.isInstance(member)){
			ct_extrusion = (CT_Extrusion) member;
		}else if(CT_Callout.class.isInstance(member)){
			ct_callout = (CT_Callout) member;
		}else if(CT_Lock.class.isInstance(member)){
			ct_lock = (CT_Lock) member;
		}else if(CT_ClipPath.class.isInstance(member)){
			ct_clipPath = (CT_ClipPath) member;
		}else if(CT_SignatureLine.class.isInstance(member)){
			ct_signatureLine = (CT_SignatureLine) member;
		}else if(CT_Wrap.class.isInstance(member)){
			ct_wrap = (CT_Wrap) member;
		}else if(CT_AnchorLock.class.isInstance(member)){
			ct_anchorLock = (CT_AnchorLock) member;
		}else if(CT_Border.class.isInstance(member)){
			CT_Border tmpEle = (CT_Border) member;
			// Tag names are matched exactly and case-sensitively, since compareTo returns 0 only
			// for equal strings. A border child whose tag is none of the four names stays in
			// members, so it is still written, but no shortcut points to it.
			if(tmpEle.getTagName().compareTo("borderleft")==0)
				ct_borderleft = tmpEle;
			else if(tmpEle.getTagName().compareTo("bordertop")==0)
				ct_bordertop = tmpEle;
			else if(tmpEle.getTagName().compareTo("borderright")==0)
				ct_borderright = tmpEle;
			else if(tmpEle.getTagName().compareTo("borderbottom")==0)
				ct_borderbottom = tmpEle;
			
		}else if(CT_ClientData.class.isInstance(member)){
			ct_clientData = (CT_ClientData) member;
		}else if(CT_Rel.class.isInstance(member)){
			ct_rel =  (CT_Rel) member;
		}else if(CT_Ink.class.isInstance(member)){
			ct_ink = (CT_Ink) member;
		}else if(CT_Empty.class.isInstance(member)){
			ct_empty = (CT_Empty) member;
		}else if(CT_EquationXml.class.isInstance(member)){
			ct_equationXml = (CT_EquationXml) member;
		}
	}
	
	/**
	 * Returns true when the element is an instance of any child type that appendMember recognises,
	 * and false otherwise, including for null, because isInstance(null) is false. It reads no
	 * fields and changes no state.
	 */
	public boolean isValidateMember(OfficeElement member) {
		
		if(CT_Path.class.isInstance(member)){
			return true;
		}else if(CT_Formulas.class.isInstance(member)){
			return true;
		}else if(CT_Handles.class.isInstance(member)){
			return true;
		}else if(CT_Fill.class.isInstance(member)){
			return true;
		}else if(CT_Stroke.class.isInstance(member)){
			return true;
		}else if(CT_Shadow.class.isInstance(member)){
			return true;
		}else if(CT_Textbox.class.isInstance(member)){
			return true;
		}else if(CT_TextPath.class.isInstance(member)){
			return true;
		}else if(CT_ImageData.class.isInstance(member)){
			return true;
		}else if(CT_Skew.class.isInstance(member)){
			return true;
		}else if(CT_Extrusion.class.isInstance(member)){
			return true;
		}else if(CT_Callout.class.isInstance(member)){
			return true;
		}else if(CT_Lock.class.isInstance(member)){
			return true;
		}else if(CT_ClipPath.class.isInstance(member)){
			return true;
		}else if(CT_SignatureLine.class.isInstance(member)){
			return true;
		}else if(CT_Wrap.class.isInstance(member)){
			return true;
		}else if(CT_AnchorLock.class.isInstance(member)){
			return true;
		}else if(CT_Border.class.isInstance(member)){
			return true;
		}else if(CT_Border.class.isInstance(member)){
			return true;
		}else if(CT_Border.class.isInstance(member)){
			return true;
		}else if(CT_Border.class.isInstance(member)){
			return true;
		}else if(CT_ClientData.class.isInstance(member)){
			return true;
		}else if(CT_Rel.class.isInstance(member)){
			return true;
		}else if(CT_Ink.class.isInstance(member)){
			return true;
		}else if(CT_Empty.class.isInstance(member)){
			return true;
		}else if(CT_EquationXml.class.isInstance(member)){
			return true;
		}
		// Reached for any type outside the listed set.
		return false;
	}
	
	/**
	 * Writes the element passed as parent, cast to CT_Shape, rather than this object. Children are
	 * called with themselves as parent, so each element writes its own data. Any exception, such
	 * as a ClassCastException for a non-shape parent or an I/O error from the serializer, is
	 * caught and printed to standard error and not rethrown. In that case the end tag may never be
	 * written.
	 */
	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String nodeNameForCT) {
		
		CT_Shape ele=null;
		try{ 
			ele = (CT_Shape)parent;
			// The element name comes from the caller, so one shape object can be written under
			// whichever VML tag name the caller supplies. The matching endTag must use the same
			// namespace and name.
			s.startTag("urn:schemas-microsoft-com:vml", nodeNameForCT);
			//attribute (a field left null, as on a new shape, is left out)
			if (ele.id != null) s.attribute("", "id", ele.id.toString());
			if (ele.style != null) s.attribute("", "style", ele.style.toString());
			if (ele.href != null) s.attribute("", "href", ele.href.toString());
			if (ele.target != null) s.attribute("", "target", ele.target.toString());
			// Maps the Java-safe field name back to the real attribute name "class".
			if (ele.class2 != null) s.attribute("", "class", ele.class2.toString());
			if (ele.title != null) s.attribute("", "title", ele.title.toString());
			if (ele.alt != null) s.attribute("", "alt", ele.alt.toString());
			if (ele.coordsize != null) s.attribute("", "coordsize", ele.coordsize.toString());
			if (ele.coordorigin != null) s.attribute("", "coordorigin", ele.coordorigin.toString());
			if (ele.wrapcoords != null) s.attribute("", "wrapcoords", ele.wrapcoords.toString());
			if (ele.print != null) s.attribute("", "print", ele.print.toString());
			//urn:schemas-microsoft-com:office:office
			if (ele.spid != null) s.attribute("urn:schemas-microsoft-com:office:office", "spid", ele.spid.toString());
			// Attributes in this group use the office namespace URI. The serializer supplies or
			// reuses a prefix for it; the empty namespace string used elsewhere leaves an
			// attribute unqualified.
			if (ele.oned != null) s.attribute("urn:schemas-microsoft-com:office:office", "oned", ele.oned.toString());
			if (ele.regroupid != null) s.attribute("urn:schemas-microsoft-com:office:office", "regroupid", ele.regroupid.toString());
			if (ele.doubleclicknotify != null) s.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", ele.doubleclicknotify.toString());
			if (ele.button != null) s.attribute("urn:schemas-microsoft-com:office:office", "button", ele.button.toString());
			if (ele.userhidden != null) s.attribute("urn:schemas-microsoft-com:office:office", "userhidden", ele.userhidden.toString());
			if (ele.bullet != null) s.attribute("urn:schemas-microsoft-com:office:office", "bullet", ele.bullet.toString());
			if (ele.hr != null) s.attribute("urn:schemas-microsoft-com:office:office", "hr", ele.hr.toString());
			if (ele.hrstd != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrstd", ele.hrstd.toString());
			if (ele.hrnoshade != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", ele.hrnoshade.toString());
			if (ele.hrpct != null) s.attribute("urn:schemas-microsoft-com:office:office", "hrpct", ele.hrpct.toString());
			// Emitted by default, because hralign starts non-null.
			if (ele.hralign != null) s.attribute("urn:schemas-microsoft-com:office:office", "hralign", ele.hralign.toString());
			if (ele.allowincell != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowincell", ele.allowincell.toString());
			if (ele.allowoverlap != null) s.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", ele.allowoverlap.toString());
			if (ele.userdrawn != null) s.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", ele.userdrawn.toString());
			if (ele.bordertopcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", ele.bordertopcolor.toString());
			if (ele.borderleftcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", ele.borderleftcolor.toString());
			if (ele.borderbottomcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", ele.borderbottomcolor.toString());
			if (ele.borderrightcolor != null) s.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", ele.borderrightcolor.toString());
			if (ele.dgmlayout != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", ele.dgmlayout.toString());
			if (ele.dgmnodekind != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", ele.dgmnodekind.toString());
			if (ele.dgmlayoutmru != null) s.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", ele.dgmlayoutmru.toString());
			if (ele.insetmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "insetmode", ele.insetmode.toString());
			// These drawing attributes are unqualified even though they sit between
			// office-namespace groups. Attributes are written in the order of these lines, not in
			// field declaration order.
			if (ele.chromakey != null) s.attribute("", "chromakey", ele.chromakey.toString());
			if (ele.filled != null) s.attribute("", "filled", ele.filled.toString());
			if (ele.fillcolor != null) s.attribute("", "fillcolor", ele.fillcolor.toString());
			if (ele.opacity != null) s.attribute("", "opacity", ele.opacity.toString());
			if (ele.stroked != null) s.attribute("", "stroked", ele.stroked.toString());
			if (ele.strokecolor != null) s.attribute("", "strokecolor", ele.strokecolor.toString());
			if (ele.strokeweight != null) s.attribute("", "strokeweight", ele.strokeweight.toString());
			if (ele.insetpen != null) s.attribute("", "insetpen", ele.insetpen.toString());
			// The last group mixes namespaces; type, adj, path and equationxml are unqualified,
			// while the rest use the office namespace.
			if (ele.spt != null) s.attribute("urn:schemas-microsoft-com:office:office", "spt", ele.spt.toString());
			if (ele.connectortype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectortype", ele.connectortype.toString());
			if (ele.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", ele.bwmode.toString());
			if (ele.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", ele.bwpure.toString());
			if (ele.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", ele.bwnormal.toString());
			if (ele.forcedash != null) s.attribute("urn:schemas-microsoft-com:office:office", "forcedash", ele.forcedash.toString());
			if (ele.oleicon != null) s.attribute("urn:schemas-microsoft-com:office:office", "oleicon", ele.oleicon.toString());
			if (ele.ole != null) s.attribute("urn:schemas-microsoft-com:office:office", "ole", ele.ole.toString());
			if (ele.preferrelative != null) s.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", ele.preferrelative.toString());
			if (ele.cliptowrap != null) s.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", ele.cliptowrap.toString());
			if (ele.clip != null) s.attribute("urn:schemas-microsoft-com:office:office", "clip", ele.clip.toString());
			if (ele.type != null) s.attribute("", "type", ele.type.toString());
			if (ele.adj != null) s.attribute("", "adj", ele.adj.toString());
			if (ele.path != null) s.attribute("", "path", ele.path.toString());
			// The stored string is written as it is; no encoding or decoding happens here.
			if (ele.gfxdata != null) s.attribute("urn:schemas-microsoft-com:office:office", "gfxdata", ele.gfxdata.toString());
			if (ele.equationxml != null) s.attribute("", "equationxml", ele.equationxml.toString());
			//圖示繪製物件
			Iterator<OfficeElement> iter = ele.getMembers();
			// Children are written after all attributes, because an XML serializer accepts
			// attributes only before any child content of the open tag.
			while(iter.hasNext()) {
				OfficeElement iterEle=iter.next();
				// Each child writes itself under its own tag name. Its serialize runs inside this
				// shape's open tag, so it becomes a nested element.
				iterEle.serialize(iterEle, s, iterEle.getTagName());
			}
			
			s.endTag("urn:schemas-microsoft-com:vml", nodeNameForCT);
		}catch(Exception e){
			// The label identifies which element type failed, since the exception alone does not
			// show where it happened.
			System.err.println("CT_Shape");
			System.err.println(e);
		}            
    }
}
