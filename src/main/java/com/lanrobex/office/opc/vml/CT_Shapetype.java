/*
 * Holds a VML shapetype element as nullable attribute values plus an ordered list of child
 * elements, and writes it back out as XML. appendMember adds each child to that list and also
 * points a typed shortcut field at the latest child of each recognised kind; the four border
 * children are told apart by tag name. isValidateMember only reports whether an element is one of
 * the accepted child kinds and changes no state. serialize binds namespace prefixes, opens the
 * tag, writes every non-null attribute in a fixed order, then writes the children in the order
 * they were appended and closes the tag. The list and the fields are updated without
 * synchronization, so all appendMember calls should finish before serialize runs.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Complex;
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
public class CT_Shapetype extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Each attribute field below stays null until set, and serialize writes an attribute only when
	 * its field is non-null. An unset field therefore produces no attribute at all, rather than an
	 * empty one.
	 */
	@Nullable
	public String adj;
	@Nullable
	public String alt;
	@Nullable
	public String allowincell;
	@Nullable
	public String allowoverlap;
	@Nullable
	public String bwmode;
	@Nullable
	public String bordertopcolor;
	@Nullable
	public String borderleftcolor;
	@Nullable
	public String borderbottomcolor;
	@Nullable
	public String borderrightcolor;
	@Nullable
	public String bullet;
	@Nullable
	public String button;
	@Nullable
	public String bwnormal;
	@Nullable
	public String bwpure;
	@Nullable
	public String chromakey;
	/**
	 * Written out under the attribute name "class", which cannot be used as a Java field name.
	 */
	@Nullable
	public String class2;
	@Nullable
	public String clip;
	@Nullable
	public String cliptowrap;
	@Nullable
	public String connectortype; 
	@Nullable
	public String coordsize;
	@Nullable
	public String coordorigin;
	@Nullable
	public String doubleclicknotify;
	@Nullable
	public String fillcolor;
	@Nullable
	public String filled;
	@Nullable
	public String forcedash;
	@Nullable
	public String hr;
	@Nullable
	public String hralign;
	@Nullable
	public String href;
	@Nullable
	public String hrnoshade;
	@Nullable
	public String hrstd;
	@Nullable
	public String id;
	@Nullable
	public String insetmode;
	@Nullable
	public String insetpen;
	@Nullable
	public String master;
	@Nullable
	public String ole;
	@Nullable
	public String oleicon;
	@Nullable
	public String oned;
	@Nullable
	public String opacity;
	@Nullable
	public String path;
	@Nullable
	public String preferrelative;
	@Nullable
	public String print;
	@Nullable
	public String target;
	@Nullable
	public String style;
	@Nullable
	public String strokecolor;
	@Nullable
	public String stroked;
	@Nullable
	public String strokeweight;
	@Nullable
	public String title;
	@Nullable
	public String userdrawn;
	@Nullable
	public String userhidden;
	@Nullable
	public String wrapcoords;
	/**
	 * Written as an integer by truncating toward zero, so a value of 75.9f produces spt="75".
	 */
	@Nullable
	public Float spt;
	@Nullable
	public String spid;
	/**
	 * Written in decimal through BigInteger.toString, so any size fits without overflow; the same
	 * holds for the three dgm fields below.
	 */
	@Nullable
	public BigInteger regroupid;
	@Nullable
	public BigInteger dgmlayout;
	@Nullable
	public BigInteger dgmnodekind;
	@Nullable
	public BigInteger dgmlayoutmru;
	/**
	 * Unlike spt, this is written through Float.toString, so 50f comes out as "50.0".
	 */
	@Nullable
	public Float hrpct;

	/**
	 * Keeps children in the order they were appended. Only this list drives child output in
	 * serialize, so it decides which children are written and in what order.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Each shortcut field is null until a child of its kind is appended, and a later child of the
	 * same kind replaces the earlier one. serialize ignores these fields, so assigning one
	 * directly, without appendMember, never puts that child in the output.
	 */
	public  CT_Path ct_path;
	public  CT_Formulas ct_formulas;
	public  CT_Handles ct_handles;
	public  CT_Fill ct_fill;
	public  CT_Stroke ct_stroke;
	public  CT_Shadow ct_shadow;
	public  CT_Textbox ct_textbox;
	public  CT_TextPath ct_textPath;
	public  CT_ImageData ct_imageData;
	public  CT_Skew ct_skew;
	public  CT_Extrusion ct_extrusion;
	public  CT_Callout ct_callout;
	public  CT_Lock ct_lock;
	public  CT_ClipPath ct_clipPath;
	public  CT_SignatureLine ct_signatureLine;
	public  CT_Wrap ct_wrap;
	public  CT_AnchorLock ct_anchorLock;
	/**
	 * These four share one type, so appendMember picks among them by the child's tag name instead
	 * of its class.
	 */
	public  CT_Border ct_borderleft; //by tagname
	public  CT_Border ct_bordertop; //by tagname
	public  CT_Border ct_borderright; //by tagname
	public  CT_Border ct_borderbottom; //by tagname
	public  CT_ClientData ct_clientData;
	public  CT_Rel ct_rel;
	public  CT_Complex ct_complex;

	/**
	 * Returns an iterator over the live list, not a copy. A removal through it drops the child
	 * from the output but leaves any shortcut field still pointing at it.
	 */
	public Iterator<OfficeElement> getMembers(){
		return members.iterator();
	}
	
	/**
	 * Accepts any element, including one that isValidateMember would reject: the element always
	 * joins the list, and a shortcut field is set only when its class matches. A null member is
	 * stored in the list but sets no field, because isInstance(null) is false.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);

		// Checks run top to bottom and the first match wins, so only one field is set per call,
		// even if a class would pass more than one test.
		if(CT_Path.class.isInstance(member)){
			ct_path = (CT_Path) member;
		}else if(CT_Formulas.class.isInstance(member)){
			ct_formulas = (CT_Formulas) member;
		}else if(CT_Handles.class.isInstance(member)){
			ct_handles = (CT_Handles) member;
		}else if(CT_Fill.class.isInstance(member)){
			ct_fill =(CT_Fill) member;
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
			ct_signatureLine =(CT_SignatureLine) member;
		}else if(CT_Wrap.class.isInstance(member)){
			ct_wrap = (CT_Wrap) member;
		}
		else if(CT_AnchorLock.class.isInstance(member)){
			ct_anchorLock = (CT_AnchorLock) member;
		}
		else if(CT_Border.class.isInstance(member)){
			// A border whose tag name is none of the four below stays in the list but sets no
			// border field. compareTo(...) == 0 here means an exact, case-sensitive string match.
			CT_Border obj =(CT_Border)  member;
			if(obj.getTagName().compareTo("borderleft") == 0)
			ct_borderleft =  obj;
			else if(obj.getTagName().compareTo("bordertop")==0)
				ct_bordertop =   obj;
			else if(obj.getTagName().compareTo("borderright")==0)
				ct_borderright =   obj;
			else if(obj.getTagName().compareTo("borderbottom")==0)
				ct_borderbottom =obj;
		}
		else if(CT_ClientData.class.isInstance(member)){
			ct_clientData = (CT_ClientData) member;
		}
		else if(CT_Rel.class.isInstance(member)){
			ct_rel = (CT_Rel) member;
		}
		else if(CT_Complex.class.isInstance(member)){
			ct_complex = (CT_Complex) member;
		}

	}

	/**
	 * Returns true for the same kinds that appendMember recognises, and false for null or any
	 * other type. Any CT_Border passes whatever its tag name. appendMember does not call this
	 * method, so callers who want filtering must call it first.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_Path> child1Class = CT_Path.class;
		OfficeElement memberClass = member;
		
		if (child1Class.isInstance(memberClass)) {
			return true;
		}else if(CT_Formulas.class.isInstance(memberClass)){
			return true;
		}else if(CT_Handles.class.isInstance(memberClass)){
			return true;
		}else if(CT_Fill.class.isInstance(memberClass)){
			return true;
		}else if(CT_Stroke.class.isInstance(memberClass)){
			return true;
		}else if(CT_Shadow.class.isInstance(memberClass)){
			return true;
		}else if(CT_Textbox.class.isInstance(memberClass)){
			return true;
		}else if(CT_TextPath.class.isInstance(memberClass)){
			return true;
		}else if(CT_ImageData.class.isInstance(memberClass)){
			return true;
		}else if(CT_Skew.class.isInstance(memberClass)){
			return true;
		}else if(CT_Extrusion.class.isInstance(memberClass)){
			return true;
		}else if(CT_Callout.class.isInstance(memberClass)){
			return true;
		}else if(CT_Lock.class.isInstance(memberClass)){
			return true;
		}else if(CT_ClipPath.class.isInstance(memberClass)){
			return true;
		}else if(CT_SignatureLine.class.isInstance(memberClass)){
			return true;
		}else if(CT_Wrap.class.isInstance(memberClass)){
			return true;
		}
		else if(CT_AnchorLock.class.isInstance(memberClass)){
			return true;
		}
		else if((CT_Border.class.isInstance(memberClass))){
			return true;
		}
		else if((CT_Border.class.isInstance(memberClass))){
			return true;
		}
		else if((CT_Border.class.isInstance(memberClass))){
			return true;
		}
		else if((CT_Border.class.isInstance(memberClass))){
			return true;
		}
		else if(CT_ClientData.class.isInstance(memberClass)){
			return true;
		}
		else if(CT_Rel.class.isInstance(memberClass)){
			return true;
		}
		else if(CT_Complex.class.isInstance(memberClass)){
			return true;
		}
		
		return false;
	}

	/**
	 * The nameSpace parameter is used as the local name of the element written in the VML
	 * namespace, which is why the child loop below passes each child's tag name in that slot. elem
	 * is cast to this class, so any other type fails at once and lands in the catch below.
	 */
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer,
			String nameSpace) {
		try {
			CT_Shapetype element = (CT_Shapetype) elem;
			
			// The prefixes are bound before startTag so they are declared on this element.
			// Attributes written with one of these namespace URIs then come out under the matching
			// short prefix, such as o: for the office namespace.
			serializer.setPrefix("v", "urn:schemas-microsoft-com:vml");
			serializer.setPrefix("o", "urn:schemas-microsoft-com:office:office");
			serializer.setPrefix("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			serializer.setPrefix("w10", "urn:schemas-microsoft-com:office:word");
			serializer.setPrefix("x", "urn:schemas-microsoft-com:office:excel");
			serializer.setPrefix("p", "urn:schemas-microsoft-com:office:powerpoint");
			serializer.flush();
			
			// Opens the element, for example v:shapetype when the tag name is shapetype. Every
			// attribute must be written after this call and before the first child is serialized.
			serializer.startTag("urn:schemas-microsoft-com:vml", nameSpace);
			
			
			// Attributes are written in the order of these blocks, not in field declaration order,
			// so moving a block changes the output order. An empty namespace writes the attribute
			// with no prefix.
			if(element.id!=null){
				serializer.attribute("", "id", element.id.toString());
			}
			if(element.style!=null){
				serializer.attribute("", "style", element.style.toString());
			}
			if(element.href!=null){
				serializer.attribute("", "href", element.href.toString());
			}
			if(element.target!=null){
				serializer.attribute("", "target", element.target.toString());
			}
			if(element.class2!=null){
				serializer.attribute("", "class", element.class2.toString());
			}
			if(element.title!=null){
				serializer.attribute("", "title", element.title.toString());
			}
			if(element.alt!=null){
				serializer.attribute("", "alt", element.alt.toString());
			}
			if(element.coordsize!=null){
				serializer.attribute("", "coordsize", element.coordsize.toString());
			}
			if(element.coordorigin!=null){
				serializer.attribute("", "coordorigin", element.coordorigin.toString());
			}
			if(element.wrapcoords!=null){
				serializer.attribute("", "wrapcoords", element.wrapcoords.toString());
			}
			if(element.print!=null){
				serializer.attribute("", "print", element.print.toString());
			}
			if(element.spid!=null){
				// Attributes from here on that use the office namespace URI get that namespace's
				// bound prefix; the ones that pass "" stay unprefixed.
				serializer.attribute("urn:schemas-microsoft-com:office:office", "spid", element.spid.toString());
			}
			if(element.oned!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "oned", element.oned.toString());
			}
			if(element.regroupid!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "regroupid", element.regroupid.toString());
			}
			if(element.doubleclicknotify!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "doubleclicknotify", element.doubleclicknotify.toString());
			}
			if(element.button!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "button", element.button.toString());
			}
			if(element.userhidden!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "userhidden", element.userhidden.toString());
			}
			if(element.bullet!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "bullet", element.bullet.toString());
			}
			if(element.hr!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "hr", element.hr.toString());
			}
			if(element.hrstd!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "hrstd", element.hrstd.toString());
			}
			if(element.hrnoshade!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "hrnoshade", element.hrnoshade.toString());
			}
			if(element.hrpct!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "hrpct", element.hrpct.toString());
			}
			if(element.hralign!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "hralign", element.hralign.toString());
			}
			if(element.allowincell!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "allowincell", element.allowincell.toString());
			}
			if(element.allowoverlap!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "allowoverlap", element.allowoverlap.toString());
			}
			if(element.userdrawn!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "userdrawn", element.userdrawn.toString());
			}
			if(element.bordertopcolor!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "bordertopcolor", element.bordertopcolor.toString());
			}
			if(element.borderleftcolor!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "borderleftcolor", element.borderleftcolor.toString());
			}
			if(element.borderbottomcolor!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "borderbottomcolor", element.borderbottomcolor.toString());
			}
			if(element.borderrightcolor!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "borderrightcolor", element.borderrightcolor.toString());
			}
			if(element.dgmlayout!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmlayout", element.dgmlayout.toString());
			}
			if(element.dgmnodekind!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmnodekind", element.dgmnodekind.toString());
			}
			if(element.dgmlayoutmru!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "dgmlayoutmru", element.dgmlayoutmru.toString());
			}
			if(element.insetmode!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "insetmode", element.insetmode.toString());
			}
			if(element.chromakey!=null){
				serializer.attribute("", "chromakey", element.chromakey.toString());
			}
			if(element.filled!=null){
				serializer.attribute("", "filled", element.filled.toString());
			}
			if(element.fillcolor!=null){
				serializer.attribute("", "fillcolor", element.fillcolor.toString());
			}
			if(element.opacity!=null){
				serializer.attribute("", "opacity", element.opacity.toString());
			}
			if(element.stroked!=null){
				serializer.attribute("", "stroked", element.stroked.toString());
			}
			if(element.strokecolor!=null){
				serializer.attribute("", "strokecolor", element.strokecolor.toString());
			}
			if(element.strokeweight!=null){
				serializer.attribute("", "strokeweight", element.strokeweight.toString());
			}
			if(element.insetpen!=null){
				serializer.attribute("", "insetpen", element.insetpen.toString());
			}
			// intValue() truncates the Float, and boxing the result as an Integer lets toString
			// yield plain digits with no ".0" suffix.
			if(element.spt!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "spt", ((Integer)element.spt.intValue()).toString());
			}
			if(element.connectortype!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "connectortype", element.connectortype.toString());
			}
			if(element.bwmode!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "bwmode", element.bwmode.toString());
			}
			if(element.bwpure!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "bwpure", element.bwpure.toString());
			}
			if(element.bwnormal!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", element.bwnormal.toString());
			}
			if(element.forcedash!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "forcedash", element.forcedash.toString());
			}
			if(element.oleicon!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "oleicon", element.oleicon.toString());
			}
			if(element.ole!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "ole", element.ole.toString());
			}
			if(element.preferrelative!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "preferrelative", element.preferrelative.toString());
			}
			if(element.cliptowrap!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "cliptowrap", element.cliptowrap.toString());
			}
			if(element.clip!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "clip", element.clip.toString());
			}
			if(element.adj!=null){
				serializer.attribute("", "adj", element.adj.toString());
			}
			if(element.path!=null){
				serializer.attribute("", "path", element.path.toString());
			}
			if(element.master!=null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "master", element.master.toString());
			}

			
			// Children are written only after every attribute, because an XmlSerializer accepts no
			// more attributes once content has started. Each child writes itself under its own tag
			// name, in the order it was appended.
			Iterator<OfficeElement> itr = element.getMembers();
			while (itr.hasNext()) {
				OfficeElement iterMember = itr.next();
				iterMember.serialize(iterMember, serializer, iterMember.getTagName());
				
			}

			// The namespace and name must match the earlier startTag exactly, or the serializer
			// rejects the close.
			serializer.endTag("urn:schemas-microsoft-com:vml", nameSpace);
			serializer.flush();
		} catch (Exception e) {
			System.err.println("CT_Shapetype");
			System.err.println(e);
		}
		
	}

	
}
