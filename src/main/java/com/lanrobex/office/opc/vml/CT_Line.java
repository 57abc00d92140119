/*
 * Models a VML line element as public attribute fields plus an ordered list of child elements, and
 * writes it back out as XML. appendMember puts each child in the members list and also keeps a
 * reference to it in the typed field that matches its runtime class; CT_Border children are sorted
 * into one of four fields by tag name. isValidateMember reports whether an element belongs to one
 * of the accepted child classes, but appendMember never calls it, so a caller must check first if
 * it wants that filter. serialize writes the start tag, then each non-null attribute, then the
 * children in insertion order, then the end tag. Any exception is printed and not rethrown.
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
 * VML 线条形状 (line)
 */

@NotThreadSafe
public class CT_Line extends OfficeElement {

	/**
	 * A fixed serial version for Java serialization; changing it makes instances serialized under
	 * the old value unreadable.
	 */
	private static final long serialVersionUID = -1L;
	
	//属性
	/****************** vml schema ***********************/
	/** 标识符, (id) */
	public @Nullable String id;
	/** 行内样式, (style) */
	public @Nullable String style;
	/** Link to a target, (href) */
	public @Nullable String href;
	/** 空格分隔的目标框架名称列表 , (target) */
	public @Nullable String target;
	/** 样式类名, (class) */
	public @Nullable String class2;
	/** 标题，鼠标悬停时显示, (title) */
	public @Nullable String title;
	/*替代文字用于可访问性，并通过网络浏览器来显示不能代表图形内容的文本, (alt) */
	public @Nullable String alt;
	/* 定义路径相对坐标空间, (coordsize) */
	public @Nullable String coordsize;
	/* 定义路径坐标空间的起点, (coordorigin) */
	public @Nullable String coordorigin;
	/* 包含可选的换行上下文坐标的数据, (wrapcoords) */
	public @Nullable String wrapcoords;
	/* 指定这个形状将在文本文档印刷版中印刷, (print) */
	public @Nullable String print;
	
	/**
	 *形状的标识号，(spid) 
	 */
	public @Nullable String spid;
	
	/** 是否为一维形状, (oned) */
	public @Nullable String oned;
	
	/** 返回树结构 regroup(导回组织关系原始顺序), (regroupid) */
	public @Nullable BigInteger regroupid;
	
	/** 双击通知 的形状, (doubleclicknotify) */
	public @Nullable String doubleclicknotify;
	
	/** 按钮 形状, (button) */
	public @Nullable String button;
	
	/** 用户隐藏的形状, (userhidden) */
	public @Nullable String  userhidden;
	
	/** 符号的形状, (bullet) */
	public @Nullable String  bullet;
	
	/** 水平规则, (hr) */
	public @Nullable String  hr;
	
	/** 标准由微软 , (hrstd) */
	public @Nullable String  hrstd;
	
	/** 非渲染阴影, (hrnoshade) */
	public @Nullable String  hrnoshade;
	
	/** 水平规则, (hrpct) */
	public @Nullable Float  hrpct;
	
	/** 水平规则对齐, (hralign) */
	public @Nullable String  hralign = ITypeFormatter.StringFormatter
			.valueOf("left");
	
	/** 允许单一细胞内的范围, (allowincell) */
	public @Nullable String  allowincell;
	
	/** 重叠允许, (allowoverlap) */
	public @Nullable String  allowoverlap;
	
	/**用户绘制的形状, (userdrawn) */
	public @Nullable String  userdrawn;
	
	
	/**上边框颜色, (bordertopcolor) */
	public @Nullable String  bordertopcolor;
	
	/**左边框颜色, (borderleftcolor) */
	public @Nullable String  borderleftcolor;
	
	/**下边框颜色, (borderbottomcolor) */
	public @Nullable String  borderbottomcolor;
	
	/**右边框颜色, (borderrightcolor) */
	public @Nullable String  borderrightcolor;
	
	/**图解的布局 , (dgmlayout) */
	public @Nullable BigInteger  dgmlayout;
	
	/**属于一个图解节点, (dgmnodekind) */
	public @Nullable BigInteger  dgmnodekind;
	
	/**最近使用布局, (dgmlayoutmru) */
	public @Nullable BigInteger  dgmlayoutmru;
	
	/**文本在形状中的缩进方式, (insetmode) */
	public @Nullable String  insetmode = ITypeFormatter.StringFormatter
			.valueOf("custom");
	
	/**The argument resets the look of old construction using a chroma key, (chromakey) */
	public @Nullable String  chromakey;
	
	
	/**形状的内部有无填充, (filled) */
	public @Nullable String  filled;
	
	/**填充的颜色, (fillcolor) */
	public @Nullable String  fillcolor;
	
	/**不透明度, (opacity) */
	public @Nullable String  opacity;
	
	/** 是否形状的轮廓笔, (stroked) */
	public @Nullable String  stroked;
	
	/** 轮廓笔的颜色, (strokecolor) */
	public @Nullable String  strokecolor;
	
	/** 形状轮廓笔的宽度, (strokeweight) */
	public @Nullable String  strokeweight;
	
	/**insets and outsets of polygon from the bounding rectangle, (insetpen) */
	public @Nullable String  insetpen;
	
	/**指定形状该 ShapeType 指定的ID, (spt) */
	public @Nullable Float  spt;
	
	/** line valid types, (connectortype) */
	public @Nullable String  connectortype = ITypeFormatter.StringFormatter
			.valueOf("straight");
	
	/**为了将对象渲染在一个圈黑色图画模式, (bwmode) */
	public @Nullable String  bwmode;
	
	/** Reset the look of old construction when rendered using a pure black-and-white, (bwpure) */
	public @Nullable String  bwpure;
	
	/**The attribute resets the look of old construction, (bwnormal) */
	public @Nullable String  bwnormal;
	
	/** Attribute is used to override a dash'd line, (forcedash) */
	public @Nullable String  forcedash;
	
	/** Define oleicon, this fills and strokes with a dkgray hatch of 1ptw, (oleicon) */
	public @Nullable String  oleicon;
	
	/**  是否为 OLE 对象, (ole) */
	public @Nullable String  ole;
	
	/** (preferrelative) */
	public @Nullable String  preferrelative;
	
	/**  moves the textbox (if it is touching wrapping text) to outside, (cliptowrap) */
	public @Nullable String  cliptowrap;
	
	/**  the clip operator, (clip) */
	public @Nullable String  clip;
	
	/**  base-64 encoded binary format, (gfxdata) */
	public @Nullable String  gfxdata;
	
	/**  线条起点, (Line From) */
	public @Nullable String  from;
	
	/**  线条终点, (Line To) */
	public @Nullable String  to;
	
	/****************** vml schema end ***********************/
	
	
	
	/** 元素集，包括路径，句柄*/
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	/**
	 * Returns an iterator over the live list, not a copy, and serialize walks the list in
	 * insertion order. Removing an element through this iterator takes it out of the output, but
	 * any typed field such as ct_fill that points to it keeps the reference.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The element goes into members before any type check, so an element of any class, or null, is
	 * stored and later serialized. The checks run top to bottom and the first match returns. If an
	 * element were an instance of several listed classes, only the earlier field would be set.
	 * Appending a second element of the same class keeps both in the list, and the field is
	 * overwritten with the newer one.
	 */
	public void appendMember(OfficeElement element) {
		this.members.add(element);
		
		// For example, appending a CT_Path sets ct_path and returns at once, and none of the later
		// checks run.
		if (CT_Path.class.isInstance(element)) {
			this.ct_path = (CT_Path)element;
			return;			
		}

		if (CT_Formulas.class.isInstance(element)) {
			this.ct_formulas = (CT_Formulas)element;
			return;			
		}

		if (CT_Handles.class.isInstance(element)) {
			this.ct_handles = (CT_Handles)element;
			return;			
		}
		
		if (CT_Fill.class.isInstance(element)) {
			this.ct_fill= (CT_Fill)element;
			return;			
		}
		
		if (CT_Stroke.class.isInstance(element)) {
			this.ct_stroke = (CT_Stroke)element;
			return;			
		}
		
		if (CT_Shadow.class.isInstance(element)) {
			this.ct_shadow = (CT_Shadow)element;
			return;			
		}
		
		if (CT_Textbox.class.isInstance(element)) {
			this.ct_textbox = (CT_Textbox)element;
			return;			
		}
		
		if (CT_TextPath.class.isInstance(element)) {
			this.ct_textPath = (CT_TextPath)element;
			return;			
		}
		
		if (CT_ImageData.class.isInstance(element)) {
			this.ct_imageData = (CT_ImageData)element;
			return;			
		}
		
		if (CT_Skew.class.isInstance(element)) {
			this.ct_skew = (CT_Skew)element;
			return;			
		}
		
		if (CT_Extrusion.class.isInstance(element)) {
			this.ct_extrusion = (CT_Extrusion)element;
			return;			
		}
		
		if (CT_Callout.class.isInstance(element)) {
			this.ct_callout = (CT_Callout)element;
			return;			
		}

		if (CT_Lock.class.isInstance(element)) {
			this.ct_lock = (CT_Lock)element;
			return;			
		}
		
		if (CT_ClipPath.class.isInstance(element)) {
			this.ct_clipPath = (CT_ClipPath)element;
			return;			
		}
		
		if (CT_SignatureLine.class.isInstance(element)) {
			this.ct_signatureLine = (CT_SignatureLine)element;
			return;			
		}
		
		if (CT_Wrap.class.isInstance(element)) {
			this.ct_wrap = (CT_Wrap)element;
			return;			
		}
		
		if (CT_AnchorLock.class.isInstance(element)) {
			this.ct_anchorLock = (CT_AnchorLock)element;
			return;			
		}
		
		// A CT_Border is never given a field by class alone. Its tag name chooses one of four
		// slots, so the same class can fill ct_borderleft, ct_bordertop, ct_borderright or
		// ct_borderbottom.
		if (CT_Border.class.isInstance(element)) {
			CT_Border ct_border = (CT_Border)element;
			
			// compareTo(...) == 0 is an exact, case-sensitive match. A border tagged "bordertop"
			// fails this test, matches the next branch, and lands in ct_bordertop.
			if (ct_border.getTagName().compareTo("borderleft") == 0) {
				this.ct_borderleft = ct_border;
			} else if (ct_border.getTagName().compareTo("bordertop") == 0) {
				this.ct_bordertop = ct_border;
			} else if (ct_border.getTagName().compareTo("borderright") == 0) {
				this.ct_borderright = ct_border;
			} else if (ct_border.getTagName().compareTo("borderbottom") == 0) {
				this.ct_borderbottom = ct_border;
			}
			// A border whose tag matches none of the four names still returns here. It stays in
			// members and is serialized, but no field refers to it.
			return;			
		}
		
		// ct_clientData and ct_rel are the last checks. An element that matches no class is kept
		// only in members.
		if (CT_ClientData.class.isInstance(element)) {
			this.ct_clientData = (CT_ClientData)element;
			return;			
		}

		if (CT_Rel.class.isInstance(element)) {
			this.ct_rel = (CT_Rel)element;
			return;			
		}
		
	}

	/**
	 * Each test calls isInstance on the element itself, so a null member returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// The accepted classes are the same ones appendMember gives a typed field.
		OfficeElement clazz = member;
		
		if (CT_Path.class.isInstance(clazz)) {
			return true;			
		}

		if (CT_Formulas.class.isInstance(clazz)) {
			return true;			
		}

		if (CT_Handles.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Fill.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Stroke.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Shadow.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Textbox.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_TextPath.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_ImageData.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Skew.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Extrusion.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Callout.class.isInstance(clazz)) {
			return true;			
		}

		if (CT_Lock.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_ClipPath.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_SignatureLine.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Wrap.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_AnchorLock.class.isInstance(clazz)) {
			return true;			
		}
		
		// Any CT_Border passes, whatever its tag name, while appendMember only gives a field to
		// the four border names. A border with another tag is valid here but gets no field.
		if (CT_Border.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Border.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Border.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_Border.class.isInstance(clazz)) {
			return true;			
		}
		
		if (CT_ClientData.class.isInstance(clazz)) {
			return true;			
		}

		if (CT_Rel.class.isInstance(clazz)) {
			return true;			
		}
		
		// Everything else is rejected, including null. appendMember would still store such an
		// element, since it does not consult this method.
		return false;
	}
	
	/**
	 * These typed fields are set only by appendMember and stay null until a child of the matching
	 * class is appended. Each holds the most recently appended child of its class. They are
	 * public, but assigning one directly does not add the element to members, and serialize writes
	 * only members, so a value set that way is not written.
	 */
	public CT_Path ct_path;
	
	public CT_ImageData ct_imageData;
	
	public CT_Lock ct_lock;
	
	public CT_AnchorLock ct_anchorLock;
	
	public CT_Handles ct_handles;
	
	public CT_Formulas ct_formulas;
	
	public CT_Fill ct_fill;
	
	public CT_Stroke ct_stroke;
	
	public CT_Shadow ct_shadow;
	
	public CT_Textbox ct_textbox;
	
	public CT_TextPath ct_textPath;
	
	public CT_Skew ct_skew;
	
	public CT_Extrusion ct_extrusion;
	
	public CT_Callout  ct_callout;
	
	public CT_ClipPath ct_clipPath;

	public CT_Wrap ct_wrap;
	
	/**
	 * The four border fields are filled by tag name, not by class. They are all the same type, and
	 * only getTagName tells them apart.
	 */
	public CT_Border ct_borderleft;
	
	public CT_Border ct_bordertop;
	
	public CT_Border ct_borderright;
	
	public CT_Border ct_borderbottom;
	
	public CT_ClientData ct_clientData;

	public CT_Rel ct_rel;
	
	public CT_SignatureLine ct_signatureLine;
    
	

	/**
	 * Writes the element passed in, not necessarily this instance, under nodeName. The same
	 * nodeName opens and closes the tag, so the pair always matches when no exception occurs.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String nodeName) {
		try {
			// The cast throws ClassCastException if element is not a CT_Line. The catch below
			// reports it, and nothing is written, because this runs before startTag.
			CT_Line ctshapetype = (CT_Line) element;
			// The element tag uses the VML namespace URI. The serializer decides how the prefix
			// appears in the output.
			serializer.startTag("urn:schemas-microsoft-com:vml",
					nodeName);

			// Attributes with an empty namespace are written unqualified. Those in the office
			// namespace are written with the namespace prefix bound by the serializer. A field
			// left null (unset) is left out.
			if (ctshapetype.id != null) serializer.attribute("", "id", ctshapetype.id.toString());
			if (ctshapetype.style != null) serializer.attribute("", "style", ctshapetype.style.toString());
			if (ctshapetype.href != null) serializer.attribute("", "href", ctshapetype.href.toString());
			if (ctshapetype.target != null) serializer.attribute("", "target", ctshapetype.target.toString());
			// The field class2 is written under the attribute name "class".
			if (ctshapetype.class2 != null) serializer.attribute("", "class", ctshapetype.class2.toString());
			if (ctshapetype.title != null) serializer.attribute("", "title", ctshapetype.title.toString());
			if (ctshapetype.alt != null) serializer.attribute("", "alt", ctshapetype.alt.toString());
			if (ctshapetype.coordsize != null) serializer.attribute("", "coordsize", ctshapetype.coordsize.toString());
			if (ctshapetype.coordorigin != null) serializer.attribute("", "coordorigin", ctshapetype.coordorigin.toString());

			if (ctshapetype.wrapcoords != null) serializer.attribute("", "wrapcoords", ctshapetype.wrapcoords.toString());
			if (ctshapetype.print != null) serializer.attribute("", "print", ctshapetype.print.toString());
			// spid and the attributes after it, up to insetmode, are in the office namespace, so
			// they carry that namespace's prefix. The attributes from id to print are unqualified.
			if (ctshapetype.spid != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"spid", ctshapetype.spid.toString());
			if (ctshapetype.oned != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"oned", ctshapetype.oned.toString());
			
			// regroupid is a BigInteger, and toString writes it in decimal: a value of 7 becomes
			// regroupid="7".
			if (ctshapetype.regroupid != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"regroupid", ctshapetype.regroupid.toString());		
			if (ctshapetype.doubleclicknotify != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"doubleclicknotify", ctshapetype.doubleclicknotify.toString());		
			if (ctshapetype.button != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"button", ctshapetype.button.toString());		
			if (ctshapetype.userhidden != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"userhidden", ctshapetype.userhidden.toString());		
			if (ctshapetype.bullet != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"bullet", ctshapetype.bullet.toString());		
			if (ctshapetype.hr != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"hr", ctshapetype.hr.toString());		
			if (ctshapetype.hrstd != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"hrstd", ctshapetype.hrstd.toString());
			if (ctshapetype.hrnoshade != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"hrnoshade", ctshapetype.hrnoshade.toString());
			// hrpct is a Float, so Float.toString always adds a decimal part: 50f is written as
			// "50.0", not "50".
			if (ctshapetype.hrpct != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"hrpct", ctshapetype.hrpct.toString());
			// hralign gets a value from "left" when declared, so unlike most attributes it is
			// written by default. To leave it out, a caller must set it to null.
			if (ctshapetype.hralign != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"hralign", ctshapetype.hralign.toString());
			if (ctshapetype.allowincell != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"allowincell", ctshapetype.allowincell.toString());
			
			if (ctshapetype.allowoverlap != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"allowoverlap", ctshapetype.allowoverlap.toString());
			if (ctshapetype.userdrawn != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"userdrawn", ctshapetype.userdrawn.toString());
			if (ctshapetype.bordertopcolor != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"bordertopcolor", ctshapetype.bordertopcolor.toString());
			if (ctshapetype.borderleftcolor != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"borderleftcolor", ctshapetype.borderleftcolor.toString());
			if (ctshapetype.borderbottomcolor != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"borderbottomcolor", ctshapetype.borderbottomcolor.toString());
			if (ctshapetype.borderrightcolor != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"borderrightcolor", ctshapetype.borderrightcolor.toString());
			if (ctshapetype.dgmlayout != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"dgmlayout", ctshapetype.dgmlayout.toString());
			if (ctshapetype.dgmnodekind != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"dgmnodekind", ctshapetype.dgmnodekind.toString());
			if (ctshapetype.dgmlayoutmru != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"dgmlayoutmru", ctshapetype.dgmlayoutmru.toString());

			// insetmode gets a value from "custom" when declared, so, like hralign, it is written
			// unless a caller sets it to null.
			if (ctshapetype.insetmode != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"insetmode", ctshapetype.insetmode.toString());
			// chromakey and the fill and stroke attributes after it, up to insetpen, go back to
			// the empty namespace and are written unqualified.
			if (ctshapetype.chromakey != null) serializer.attribute("", "chromakey", ctshapetype.chromakey.toString());
			if (ctshapetype.filled != null) serializer.attribute("", "filled", ctshapetype.filled.toString());
			if (ctshapetype.fillcolor != null) serializer.attribute("", "fillcolor", ctshapetype.fillcolor.toString());
			if (ctshapetype.opacity != null) serializer.attribute("", "opacity", ctshapetype.opacity.toString());
			if (ctshapetype.stroked != null) serializer.attribute("", "stroked", ctshapetype.stroked.toString());
			if (ctshapetype.strokecolor != null) serializer.attribute("", "strokecolor", ctshapetype.strokecolor.toString());
			if (ctshapetype.strokeweight != null) serializer.attribute("", "strokeweight", ctshapetype.strokeweight.toString());
			
			if (ctshapetype.insetpen != null) serializer.attribute("", "insetpen", ctshapetype.insetpen.toString());
			// spt is a Float in the office namespace: a value of 20f is written as spt="20.0".
			if (ctshapetype.spt != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"spt", ctshapetype.spt.toString());
			// connectortype gets a value from "straight" when declared, so it is written by
			// default unless set to null.
			if (ctshapetype.connectortype != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"connectortype", ctshapetype.connectortype.toString());
			if (ctshapetype.bwmode != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"bwmode", ctshapetype.bwmode.toString());		
			if (ctshapetype.bwpure != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"bwpure", ctshapetype.bwpure.toString());
			if (ctshapetype.bwnormal != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"bwnormal", ctshapetype.bwnormal.toString());
			if (ctshapetype.forcedash != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"forcedash", ctshapetype.forcedash.toString());
			if (ctshapetype.oleicon != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"oleicon", ctshapetype.oleicon.toString());
			
			if (ctshapetype.ole != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"ole", ctshapetype.ole.toString());
			if (ctshapetype.preferrelative != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"preferrelative", ctshapetype.preferrelative.toString());
			if (ctshapetype.cliptowrap != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"cliptowrap", ctshapetype.cliptowrap.toString());
			if (ctshapetype.clip != null) serializer.attribute("urn:schemas-microsoft-com:office:office",
					"clip", ctshapetype.clip.toString());
			// from and to are written unqualified, as given, after every other attribute. All
			// attributes must come before the first child is written, and these are the last.
			if (ctshapetype.from != null) serializer.attribute("", "from", ctshapetype.from.toString());
			if (ctshapetype.to != null) serializer.attribute("", "to", ctshapetype.to.toString());
			// Children are written after all attributes, in the order they were appended. Each
			// child serializes itself under its own getTagName(). A border cached as ct_bordertop
			// is written as its own bordertop element, and two appended fills are both written.
			Iterator<OfficeElement> it = ctshapetype.getMembers();
			while (it.hasNext()) {
				OfficeElement e = it.next();
					e.serialize(e, serializer, e.getTagName());
			}

			// Closing with the same namespace and nodeName as startTag is what lets the serializer
			// match the end tag to its start.
			serializer.endTag("urn:schemas-microsoft-com:vml",
					nodeName);
		} catch (Exception e) {
			// Any exception from the cast, an attribute write or a child's serialize ends up here.
			// The class name and the exception go to standard error, and nothing is rethrown. The
			// caller gets no signal, and the output holds whatever was written before the failure.
			System.err.println("CT_Line");
			System.err.println(e);
		}
	}

}
