/*
 * Holds one VML round-rectangle element in memory, with its attributes as public fields and its
 * child elements in an ordered list, and writes it back out as XML. appendMember keeps every child
 * in append order and also records it in the typed field that matches its class. isValidateMember
 * tells whether a child's class is one of the kinds appendMember routes to a field. serialize
 * opens the tag in the VML namespace, writes each non-null attribute, and then writes the children
 * in append order through their own serialize. It closes the tag last, and any failure is printed
 * to standard error and not rethrown.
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
public class CT_RoundRect extends OfficeElement {
	private static final long serialVersionUID = -1L;
	/**
	 * Typed shortcuts to child elements: appendMember sets each one to the latest appended child
	 * of its class, and each stays null until then. serialize writes only what is in members, so
	 * assigning one of these fields directly does not put that child into the output.
	 */
	@Nullable
	public CT_Wrap ct_wrap;
	@Nullable
	public CT_AnchorLock ct_anchorLock;
	/**
	 * The four border fields share the class CT_Border, and appendMember tells them apart by the
	 * child's tag name.
	 */
	@Nullable
	public CT_Border ct_bordertop;
	@Nullable
	public CT_Border ct_borderleft;
	@Nullable
	public CT_Border ct_borderright;
	@Nullable
	public CT_Border ct_borderbottom;
	@Nullable
	public CT_ClientData ct_clientData;
	@Nullable
	public CT_Rel ct_rel;
	@Nullable
	public CT_Path ct_path;
	@Nullable
	public CT_Formulas ct_formulas;
	@Nullable
	public CT_Handles ct_handles;
	@Nullable
	public CT_Fill ct_fill;
	@Nullable
	public CT_Stroke ct_stroke;
	@Nullable
	public CT_Shadow ct_shadow;
	@Nullable
	public CT_Textbox ct_textbox;
	@Nullable
	public CT_TextPath ct_textPath;
	@Nullable
	public CT_ImageData ct_imageData;
	@Nullable
	public CT_Skew ct_skew;
	@Nullable
	public CT_Extrusion ct_extrusion;
	@Nullable
	public CT_Callout ct_callout;
	@Nullable
	public CT_ClipPath ct_clipPath;
	@Nullable
	public CT_Lock ct_lock;
	@Nullable
	public CT_SignatureLine ct_signatureLine;
	/**
	 * Attribute fields hold the text that is written to the tag as is. serialize emits them in the
	 * same order as they are declared here and does not check their values.
	 */
	@Nullable
	public String id;
		public String style;
		public String href;
		public String target;
		/**
		 * Written under the attribute name class, which Java does not allow as a field name.
		 */
		public String class2;
		public String title;
		public String alt;
		public String coordsize;
		public String coordorigin;
		public String wrapcoords;
		
		public String print;
		public String spid;
		public String oned;
		/**
		 * BigInteger and Float attributes are written through toString, so a regroupid of 12
		 * becomes "12" and an hrpct of 50f becomes "50.0".
		 */
		public BigInteger regroupid;
		public String doubleclicknotify;
		public String button;
		public String userhidden;
		public String bullet;
		public String hr;
		public String hrstd;
		public String hrnoshade;
		public Float hrpct;
		/**
		 * hralign, insetmode and connectortype start from ITypeFormatter.StringFormatter.valueOf
		 * instead of null. Because serialize writes any non-null field, these three appear in the
		 * output unless a caller sets them to null.
		 */
		public String hralign = ITypeFormatter.StringFormatter.valueOf("left");
		public String allowincell;
		public String allowoverlap;
		public String userdrawn;
		public String bordertopcolor;
		public String borderleftcolor;
		public String borderbottomcolor;
		public String borderrightcolor;
		public BigInteger dgmlayout;
		public BigInteger dgmnodekind;
		public BigInteger dgmlayoutmru;
		public String insetmode = ITypeFormatter.StringFormatter.valueOf("custom");
		public String chromakey;
		public String filled;
		public String fillcolor;
		public String opacity;
		public String stroked;
		public String strokecolor;
		public String strokeweight;
		public String insetpen;
		public Float spt;
		public String connectortype = ITypeFormatter.StringFormatter.valueOf("straight");
		public String bwmode;
		public String bwpure;
		public String bwnormal;
		public String forcedash;
		public String oleicon;
		public String ole;
		public String preferrelative;
		public String cliptowrap;
		public String clip;
		public String arcsize;

		/**
		 * Every appended child in append order, including ones that match no typed field; only
		 * this list drives the child output of serialize.
		 */
		@Nonnull
		private List<OfficeElement> members = new LinkedList<>();
		
		/**
		 * The iterator runs over the live list, so appending while iterating makes the LinkedList
		 * iterator fail fast. Removing through it leaves the matching typed field still pointing
		 * at the removed child.
		 */
		public Iterator<OfficeElement> getMembers(){
			return members.iterator();
		}
		
		/**
		 * Accepts any element without calling isValidateMember, so callers that want only accepted
		 * kinds must check first.
		 */
		public void appendMember(OfficeElement e){
			// The element is added to the list before the type tests, so an element of an unlisted
			// class is still kept and serialized even though no field records it.
			members.add(e);
			// The tests run in this order and the first match wins. Appending a second CT_Fill,
			// for example, replaces ct_fill, while both fills stay in members and are both
			// written.
			if(CT_Path.class.isInstance(e))
				ct_path = (CT_Path)e;
			else if(CT_Formulas.class.isInstance(e))
				ct_formulas = (CT_Formulas)e;
			else if(CT_Handles.class.isInstance(e))
				ct_handles = (CT_Handles)e;
			else if(CT_Fill.class.isInstance(e))
				ct_fill = (CT_Fill)e;
			else if(CT_Stroke.class.isInstance(e))
				ct_stroke = (CT_Stroke)e;
			else if(CT_Shadow.class.isInstance(e))
				ct_shadow = (CT_Shadow)e;
			else if(CT_Textbox.class.isInstance(e))
				ct_textbox = (CT_Textbox)e;
			else if(CT_TextPath.class.isInstance(e))
				ct_textPath = (CT_TextPath)e;
			else if(CT_ImageData.class.isInstance(e))
				ct_imageData = (CT_ImageData)e;
			else if(CT_Skew.class.isInstance(e))
				ct_skew = (CT_Skew)e;
			else if(CT_Extrusion.class.isInstance(e))
				ct_extrusion = (CT_Extrusion)e;
			else if(CT_Callout.class.isInstance(e))
				ct_callout = (CT_Callout)e;
			else if(CT_Lock.class.isInstance(e))
				ct_lock = (CT_Lock)e;
			else if(CT_ClipPath.class.isInstance(e))
				ct_clipPath = (CT_ClipPath)e;
			else if(CT_SignatureLine.class.isInstance(e))
				ct_signatureLine = (CT_SignatureLine)e;
			else if(CT_Wrap.class.isInstance(e))
				ct_wrap = (CT_Wrap)e;
			else if(CT_AnchorLock.class.isInstance(e))
				ct_anchorLock = (CT_AnchorLock)e;
			else if(CT_Border.class.isInstance(e)){
				CT_Border b = (CT_Border)e;
				// Borders are routed by tag name: a child tagged "borderright" sets
				// ct_borderright, and any other tag leaves all four border fields unchanged.
				if(b.getTagName().compareTo("borderleft")==0)
					ct_borderleft = b;
				else if(b.getTagName().compareTo("bordertop")==0)
					ct_bordertop = b;
				else if(b.getTagName().compareTo("borderright")==0)
					ct_borderright = b;
				else if(b.getTagName().compareTo("borderbottom")==0)
					ct_borderbottom = b;
			}
			else if(CT_ClientData.class.isInstance(e))
				ct_clientData = (CT_ClientData)e;
			else if(CT_Rel.class.isInstance(e))
				ct_rel = (CT_Rel)e;
		}
		
		/**
		 * Returns true for the same classes that appendMember routes to a field and false for
		 * anything else, including null, since isInstance(null) is false.
		 */
		public boolean isValidateMember(OfficeElement e){
			if(CT_Path.class.isInstance(e))
				return true;
			if(CT_Formulas.class.isInstance(e))
				return true;
			if(CT_Handles.class.isInstance(e))
				return true;
			if(CT_Fill.class.isInstance(e))
				return true;
			if(CT_Stroke.class.isInstance(e))
				return true;
			if(CT_Shadow.class.isInstance(e))
				return true;
			if(CT_Textbox.class.isInstance(e))
				return true;
			if(CT_TextPath.class.isInstance(e))
				return true;
			if(CT_ImageData.class.isInstance(e))
				return true;
			if(CT_Skew.class.isInstance(e))
				return true;
			if(CT_Extrusion.class.isInstance(e))
				return true;
			if(CT_Callout.class.isInstance(e))
				return true;
			if(CT_Lock.class.isInstance(e))
				return true;
			if(CT_ClipPath.class.isInstance(e))
				return true;
			if(CT_SignatureLine.class.isInstance(e))
				return true;
			if(CT_Wrap.class.isInstance(e))
				return true;
			if(CT_AnchorLock.class.isInstance(e))
				return true;
			if(CT_Border.class.isInstance(e))
				return true;
			if(CT_Border.class.isInstance(e))
				return true;
			if(CT_Border.class.isInstance(e))
				return true;
			if(CT_Border.class.isInstance(e))
				return true;
			if(CT_ClientData.class.isInstance(e))
				return true;
			if(CT_Rel.class.isInstance(e))
				return true;
			else
				return false;
		}
		
		/**
		 * Writes the element passed as e, not necessarily this object, using name as its tag in
		 * the VML namespace.
		 */
		@Override
		public void serialize(OfficeElement e
				, XmlSerializer xw
				, String name){
			try{
				// If e is not a CT_RoundRect, the cast throws before any output and the catch
				// below takes over.
				CT_RoundRect roundrect = (CT_RoundRect)e;
				
					/* Start instance*/
		        	xw.startTag("urn:schemas-microsoft-com:vml", name);

					/* Attributes*/
		        	if(roundrect.id != null) xw.attribute("","id",(roundrect.id).toString());
			        // Each attribute is written only when its field is set, so an unset (null)
			        // field is left out of the tag.
			        if(roundrect.style != null) xw.attribute("","style",(roundrect.style).toString());
			        if(roundrect.href != null) xw.attribute("","href",(roundrect.href).toString());
			        if(roundrect.target != null) xw.attribute("","target",(roundrect.target).toString());
			        if(roundrect.class2 != null) xw.attribute("","class",(roundrect.class2).toString());
			        if(roundrect.title != null) xw.attribute("","title",(roundrect.title).toString());
			        if(roundrect.alt != null) xw.attribute("","alt",(roundrect.alt).toString());
			        if(roundrect.coordsize != null) xw.attribute("","coordsize",(roundrect.coordsize).toString());
			        if(roundrect.coordorigin != null) xw.attribute("","coordorigin",(roundrect.coordorigin).toString());
			        if(roundrect.wrapcoords != null) xw.attribute("","wrapcoords",(roundrect.wrapcoords).toString());
			        if(roundrect.print != null) xw.attribute("","print",(roundrect.print).toString());
			        // The attributes from spid through insetmode, and from spt through clip, go
			        // under the Office namespace URI; the others pass an empty string as the
			        // namespace argument.
			        if(roundrect.spid != null) xw.attribute("urn:schemas-microsoft-com:office:office","spid",(roundrect.spid).toString());
			        if(roundrect.oned != null) xw.attribute("urn:schemas-microsoft-com:office:office","oned",(roundrect.oned).toString());
			        if(roundrect.regroupid != null) xw.attribute("urn:schemas-microsoft-com:office:office","regroupid",(roundrect.regroupid).toString());
			        if(roundrect.doubleclicknotify != null) xw.attribute("urn:schemas-microsoft-com:office:office","doubleclicknotify",(roundrect.doubleclicknotify).toString());
			        if(roundrect.button != null) xw.attribute("urn:schemas-microsoft-com:office:office","button",(roundrect.button).toString());
			        if(roundrect.userhidden != null) xw.attribute("urn:schemas-microsoft-com:office:office","userhidden",(roundrect.userhidden).toString());
			        if(roundrect.bullet != null) xw.attribute("urn:schemas-microsoft-com:office:office","bullet",(roundrect.bullet).toString());
			        if(roundrect.hr != null) xw.attribute("urn:schemas-microsoft-com:office:office","hr",(roundrect.hr).toString());
			        if(roundrect.hrstd != null) xw.attribute("urn:schemas-microsoft-com:office:office","hrstd",(roundrect.hrstd).toString());
			        if(roundrect.hrnoshade != null) xw.attribute("urn:schemas-microsoft-com:office:office","hrnoshade",(roundrect.hrnoshade).toString());
			        if(roundrect.hrpct != null) xw.attribute("urn:schemas-microsoft-com:office:office","hrpct",(roundrect.hrpct).toString());
			        if(roundrect.hralign != null) xw.attribute("urn:schemas-microsoft-com:office:office","hralign",(roundrect.hralign).toString());
			        if(roundrect.allowincell != null) xw.attribute("urn:schemas-microsoft-com:office:office","allowincell",(roundrect.allowincell).toString());
			        if(roundrect.allowoverlap != null) xw.attribute("urn:schemas-microsoft-com:office:office","allowoverlap",(roundrect.allowoverlap).toString());
			        if(roundrect.userdrawn != null) xw.attribute("urn:schemas-microsoft-com:office:office","userdrawn",(roundrect.userdrawn).toString());
			        if(roundrect.bordertopcolor != null) xw.attribute("urn:schemas-microsoft-com:office:office","bordertopcolor",(roundrect.bordertopcolor).toString());
			        if(roundrect.borderleftcolor != null) xw.attribute("urn:schemas-microsoft-com:office:office","borderleftcolor",(roundrect.borderleftcolor).toString());
			        if(roundrect.borderbottomcolor != null) xw.attribute("urn:schemas-microsoft-com:office:office","borderbottomcolor",(roundrect.borderbottomcolor).toString());
			        if(roundrect.borderrightcolor != null) xw.attribute("urn:schemas-microsoft-com:office:office","borderrightcolor",(roundrect.borderrightcolor).toString());
			        if(roundrect.dgmlayout != null) xw.attribute("urn:schemas-microsoft-com:office:office","dgmlayout",(roundrect.dgmlayout).toString());
			        if(roundrect.dgmnodekind != null) xw.attribute("urn:schemas-microsoft-com:office:office","dgmnodekind",(roundrect.dgmnodekind).toString());
			        if(roundrect.dgmlayoutmru != null) xw.attribute("urn:schemas-microsoft-com:office:office","dgmlayoutmru",(roundrect.dgmlayoutmru).toString());
			        if(roundrect.insetmode != null) xw.attribute("urn:schemas-microsoft-com:office:office","insetmode",(roundrect.insetmode).toString());
			        if(roundrect.chromakey != null) xw.attribute("","chromakey",(roundrect.chromakey).toString());
			        if(roundrect.filled != null) xw.attribute("","filled",(roundrect.filled).toString());
			        if(roundrect.fillcolor != null) xw.attribute("","fillcolor",(roundrect.fillcolor).toString());
			        if(roundrect.opacity != null) xw.attribute("","opacity",(roundrect.opacity).toString());
			        if(roundrect.stroked != null) xw.attribute("","stroked",(roundrect.stroked).toString());
			        if(roundrect.strokecolor != null) xw.attribute("","strokecolor",(roundrect.strokecolor).toString());
			        if(roundrect.strokeweight != null) xw.attribute("","strokeweight",(roundrect.strokeweight).toString());
			        if(roundrect.insetpen != null) xw.attribute("","insetpen",(roundrect.insetpen).toString());
			        if(roundrect.spt != null) xw.attribute("urn:schemas-microsoft-com:office:office","spt",(roundrect.spt).toString());
			        if(roundrect.connectortype != null) xw.attribute("urn:schemas-microsoft-com:office:office","connectortype",(roundrect.connectortype).toString());
			        if(roundrect.bwmode != null) xw.attribute("urn:schemas-microsoft-com:office:office","bwmode",(roundrect.bwmode).toString());
			        if(roundrect.bwpure != null) xw.attribute("urn:schemas-microsoft-com:office:office","bwpure",(roundrect.bwpure).toString());
			        if(roundrect.bwnormal != null) xw.attribute("urn:schemas-microsoft-com:office:office","bwnormal",(roundrect.bwnormal).toString());
			        if(roundrect.forcedash != null) xw.attribute("urn:schemas-microsoft-com:office:office","forcedash",(roundrect.forcedash).toString());
			        if(roundrect.oleicon != null) xw.attribute("urn:schemas-microsoft-com:office:office","oleicon",(roundrect.oleicon).toString());
			        if(roundrect.ole != null) xw.attribute("urn:schemas-microsoft-com:office:office","ole",(roundrect.ole).toString());
			        if(roundrect.preferrelative != null) xw.attribute("urn:schemas-microsoft-com:office:office","preferrelative",(roundrect.preferrelative).toString());
			        if(roundrect.cliptowrap != null) xw.attribute("urn:schemas-microsoft-com:office:office","cliptowrap",(roundrect.cliptowrap).toString());
			        if(roundrect.clip != null) xw.attribute("urn:schemas-microsoft-com:office:office","clip",(roundrect.clip).toString());
			        if(roundrect.arcsize != null) xw.attribute("","arcsize",(roundrect.arcsize).toString());


					/* Children elements*/
			        Iterator<OfficeElement> i = roundrect.getMembers();
			        // Children are written in append order, each through its own serialize, so a
			        // member whose class matches no field is still output.
			        while(i.hasNext()){
			        	OfficeElement c = i.next();
			        	// The child's own tag name becomes its element name, which is how a
			        	// CT_Border tagged "bordertop" is written back under that name.
			        	c.serialize(c,xw,c.getTagName());
			        }

			        /* End instance*/
		        	xw.endTag("urn:schemas-microsoft-com:vml", name);  
				

			}
			catch (Exception ex){
				// Any failure, whether from the cast or from the writer, is printed to standard
				// error together with the class name, and the method then returns normally without
				// rethrowing.
				System.err.println("CT_RoundRect");
				System.err.println(ex);
			}
		}
	

}
