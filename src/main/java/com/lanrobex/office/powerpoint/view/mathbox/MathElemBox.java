/*
 * Provides the shared base for a tree of boxes that measures and draws an equation on an Android
 * Canvas. buildChildren turns each element of an EquationElem into the matching box subclass, and
 * the child-list methods keep each child's parent link and boxID in step with its index. layout
 * resets the geometry, then size measures children bottom-up and position places them relative to
 * this box. draw adds those offsets while recursing, so layout must run before draw. setFont and
 * setPaint derive text size and stroke width from span properties, shrinking them by a per-depth
 * factor chosen by the FontSizeScaleType.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.InternalTypefaceProvider;
import com.lanrobex.office.powerpoint.math.EquationElem;
import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.objects.Accent;
import com.lanrobex.office.powerpoint.math.objects.Bar;
import com.lanrobex.office.powerpoint.math.objects.BorderBox;
import com.lanrobex.office.powerpoint.math.objects.Box;
import com.lanrobex.office.powerpoint.math.objects.Delimiter;
import com.lanrobex.office.powerpoint.math.objects.EquationArray;
import com.lanrobex.office.powerpoint.math.objects.Fraction;
import com.lanrobex.office.powerpoint.math.objects.FunctionApply;
import com.lanrobex.office.powerpoint.math.objects.GroupCharacter;
import com.lanrobex.office.powerpoint.math.objects.LimitLower;
import com.lanrobex.office.powerpoint.math.objects.LimitUpper;
import com.lanrobex.office.powerpoint.math.objects.Matrix;
import com.lanrobex.office.powerpoint.math.objects.Nary;
import com.lanrobex.office.powerpoint.math.objects.Phantom;
import com.lanrobex.office.powerpoint.math.objects.Radical;
import com.lanrobex.office.powerpoint.math.objects.Run;
import com.lanrobex.office.powerpoint.math.objects.SubSuperscript;
import com.lanrobex.office.powerpoint.math.objects.SubSuperscriptPre;
import com.lanrobex.office.powerpoint.math.objects.Subscript;
import com.lanrobex.office.powerpoint.math.objects.Superscript;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeTextColorOverride;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.powerpoint.typeface.MathAlphaSymbolsHandler;
import com.lanrobex.office.powerpoint.view.context.Font;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.util.Iterator;
import java.util.Vector;

import com.google.common.base.Preconditions;

/**
 * Subclasses supply generateChildrenBox and may override size, position and draw; the defaults lay
 * children out left to right on a shared baseline.
 */
public abstract class MathElemBox {

	protected GraphicsContext graphicsContext;

	protected ColorScheme colorScheme;

	protected Font font;

	/**
	 * Each box owns its own Paint; setPaint resets it before applying stroke settings, so earlier
	 * settings don't carry over.
	 */
	protected Paint paint = new Paint();

	protected MathAlphaSymbolsHandler mathAlphaSymbolsHandler = new MathAlphaSymbolsHandler();
	
	/**
	 * Nesting level, used as the exponent of the size factor in setFont and setPaint.
	 */
	protected int depth;
	
	/**
	 * Chooses which per-depth factor setFont and setPaint apply.
	 */
	protected FontSizeScaleType fontSizeScaleType;
	
	public static final String WIDTH_STRING= "x";

	/**
	 * 分别为左边界、上边界、宽度和高度
	 */
	protected float left = 0;

	/**
	 * left and top are offsets from the parent's origin, written by the parent's position(); draw
	 * adds them to the origin it receives.
	 */
	protected float top = 0;

	protected float width = 0;

	protected float height = 0;

	/**
	 * 基线以上部分称为上深(ascent)，基线以下部分称为下深(descent)
	 */
	protected float ascent = 0;

	/**
	 * size() keeps height equal to ascent + descent, and position() aligns children by subtracting
	 * each child's ascent from the parent's.
	 */
	protected float descent = 0;

	/**
	 * 父节点
	 */
	protected MathElemBox parent;

	/**
	 * 儿子节点列表
	 */
	protected Vector<MathElemBox> children;

	/**
	 * 编号，便于在父节点儿子列表中标识自己
	 */
	protected int boxID;

	/**
	 * Starts with no parent and an empty child list and does not build children or run layout, so
	 * subclass constructors do that afterwards, as LimitUpperBox does.
	 */
	public MathElemBox(GraphicsContext graphicsContext,
			ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		this.graphicsContext = graphicsContext;
		this.colorScheme = colorScheme;
		this.fontSizeScaleType = fontSizeScaleType;
		this.depth = depth;
		// A fresh Font is made per box, so setFont changes on one box don't reach others.
		this.font = new Font(graphicsContext);
		this.font.getTextPaint().setTypeface(
				graphicsContext
						.loadTypeface(InternalTypefaceProvider.InternalTypeface.OliveFontCollection));
		this.font.setTypeface(InternalTypefaceProvider.InternalTypeface.OliveFontCollection.getTypefaceName());
		this.parent = null;
		this.children = new Vector<MathElemBox>();
	}

	public MathElemBox(GraphicsContext graphicsContext,
			ColorScheme colorScheme, MathElemBox parent, int depth, FontSizeScaleType fontSizeScaleType) {
		this(graphicsContext, colorScheme, depth, fontSizeScaleType);
		// Only the parent link is set; this box is not added to the parent's child list, and its
		// boxID stays 0.
		this.parent = parent;
	}

	/**
	 * 构造子节点
	 * 
	 * @param eqElem
	 * @param graphicsContext
	 * @param colorScheme
	 * @param depth
	 * @param fontSizeScaleType
	 */
	protected void buildChildren(EquationElem eqElem,
			GraphicsContext graphicsContext, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		// Each element is matched against the types in the order written, and the first isInstance
		// match decides the box; elements of none of these types get no box. Every child gets the
		// same depth and scale type that were passed in.
		Iterator<MathElem> it = eqElem.getMathElemList().iterator();
		while (it.hasNext()) {
			MathElem me = it.next();
			if (Accent.class.isInstance(me)) {
				this.addChild(new AccentBox((Accent) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Bar.class.isInstance(me)) {
				this.addChild(new BarBox((Bar) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Box.class.isInstance(me)) {
				this.addChild(new BoxBox((Box) me, graphicsContext, colorScheme,
						depth, fontSizeScaleType));
			} else if (BorderBox.class.isInstance(me)) {
				this.addChild(new BorderBoxBox((BorderBox) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Delimiter.class.isInstance(me)) {
				this.addChild(new DelimiterBox((Delimiter) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (EquationArray.class.isInstance(me)) {
				this.addChild(new EquationArrayBox((EquationArray) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (Fraction.class.isInstance(me)) {
				this.addChild(new FractionBox((Fraction) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (FunctionApply.class.isInstance(me)) {
				this.addChild(new FunctionApplyBox((FunctionApply) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (GroupCharacter.class.isInstance(me)) {
				this.addChild(new GroupCharacterBox((GroupCharacter) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (LimitLower.class.isInstance(me)) {
				this.addChild(new LimitLowerBox((LimitLower) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (LimitUpper.class.isInstance(me)) {
				this.addChild(new LimitUpperBox((LimitUpper) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (Matrix.class.isInstance(me)) {
				this.addChild(new MatrixBox((Matrix) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Nary.class.isInstance(me)) {
				this.addChild(new NaryBox((Nary) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Phantom.class.isInstance(me)) {
				this.addChild(new PhantomBox((Phantom) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (Radical.class.isInstance(me)) {
				this.addChild(new RadicalBox((Radical) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (SubSuperscriptPre.class.isInstance(me)) {
				this.addChild(new SubSuperscriptPreBox((SubSuperscriptPre) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (Subscript.class.isInstance(me)) {
				this.addChild(new SubscriptBox((Subscript) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			} else if (SubSuperscript.class.isInstance(me)) {
				this.addChild(new SubSuperscriptBox((SubSuperscript) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (Superscript.class.isInstance(me)) {
				this.addChild(new SuperscriptBox((Superscript) me,
						graphicsContext, colorScheme, depth, fontSizeScaleType));
			} else if (Run.class.isInstance(me)) {
				this.addChild(new RunBox((Run) me, graphicsContext,
						colorScheme, depth, fontSizeScaleType));
			}
		}
	}

	/**
	 * 生成EquationView的树结构
	 */
	public abstract void generateChildrenBox();

	/**
	 * 判断有没儿子节点
	 * 
	 * @return
	 */
	public boolean hasChildren() {
		if (this.getChildren().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 通过编号获取儿子节点
	 * 
	 * @param i
	 * @return
	 */
	public MathElemBox getChild(int i) {
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
		return (MathElemBox) this.children.elementAt(i);
	}

	/**
	 * 通过编号获取显示用的儿子节点
	 * 
	 * @param i
	 * @return
	 */
	public MathElemBox getDisplayChild(int i) {
		// Returns the same box as getChild; display and model children are one list here.
		return (MathElemBox) this.getChild(i);
	}

	/**
	 * 插入儿子节点
	 * 
	 * @param box
	 * @param i
	 */
	public void insertChild(MathElemBox box, int i) {
		box.setParent(this);
		box.setBoxID(i);
		this.children.insertElementAt(box, i);
		// Boxes after the insertion point shift up by one, so their ids are rewritten: inserting x
		// at 1 into [a, b] gives [a, x, b] with b renumbered 2.
		for (int j = i + 1; j < this.children.size(); j++) {
			this.getChild(j).setBoxID(j);
		}
	}

	/**
	 * 添加儿子节点
	 * 
	 * @param box
	 */
	public void addChild(MathElemBox box) {
		box.setParent(this);
		// The id is the index the box is about to take, which is the size before adding.
		box.setBoxID(this.children.size());
		this.children.add(box);
	}

	/**
	 * 删除指定儿子节点
	 * 
	 * @param i
	 * @return
	 */
	public MathElemBox removeChild(int i) {
		// An empty list yields null instead of throwing; for a non-empty list, an out-of-range i
		// still throws from elementAt.
		if (this.children.size() <= 0) {
			return null;
		} else {
			MathElemBox box = this.getChild(i);
			this.children.removeElementAt(i);
			// Boxes after the removed one shift down, so ids from i onward are rewritten; the
			// removed box keeps its old parent and id.
			for (int j = i; j < this.children.size(); j++) {
				this.getChild(j).setBoxID(j);
			}
			return box;
		}
		
	}

	/**
	 * 删除最后一个儿子节点
	 * 
	 * @return
	 */
	public MathElemBox removeChild() {
		// On an empty list, the size check in removeChild(int) returns null before index -1 is
		// used.
		return this.removeChild(this.children.size() - 1);
	}

	/**
	 * 设置儿子节点
	 * 
	 * @param box
	 * @param i
	 */
	public MathElemBox setChild(MathElemBox box, int i) {
		if (this.children.size() <= 0) {
			return null;
		} else {
			// The replaced box is returned without its parent or id being cleared; an empty list
			// returns null and stores nothing.
			MathElemBox removedBox = this.children.elementAt(i);
			this.children.setElementAt(box, i);
			box.setParent(this);
			box.setBoxID(i);
			return removedBox;
		}
		
	}

	/**
	 * 把box中从start开始的子节点移动到newParent中
	 * 
	 * @param box
	 */
	public void moveTail(MathElemBox box, int start, MathElemBox newParent) {
		// Removes children from the end of box until only start remain, collecting them
		// last-first, then adds them to newParent in reverse so their order is kept. For [a, b, c,
		// d] and start 2, temboxes becomes [d, c], and newParent gets c then d after its existing
		// children, with fresh ids. Only the two arguments are changed, not this box.
		int backIndex = start;
		Vector<MathElemBox> temboxes = new Vector<MathElemBox>();
		int size = box.getChildrenCount();
		for (; backIndex < size; backIndex++) {
			MathElemBox mb = box.removeChild();
			mb.setParent(newParent);
			temboxes.addElement(mb);
		}
		for (int i = temboxes.size() - 1; i >= 0; i--) {
			newParent.addChild(temboxes.elementAt(i));
		}
	}

	public MathElemBox getCopy() {
		MathElemBox newBox = null;
		try {
			// Creates an instance of the runtime class through its no-argument constructor; only
			// the parent link and the recursively copied children are carried over, not geometry,
			// font or depth.
			newBox = (MathElemBox) super.getClass().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		newBox.setParent(this.parent);
		for (int i = 0; i < this.getChildrenCount(); i++) {
			newBox.addChild(this.getChild(i).getCopy());
		}
		return newBox;
	}

	/**
	 * Geometry is zeroed first because size() adds into width and compares against ascent and
	 * descent; size must come before position, which reads the measured width and ascent.
	 */
	public void layout() {
		// 布局算法
		this.left = 0;
		this.top = 0;
		this.width = 0;
		this.height = 0;
		this.ascent = 0;
		this.descent = 0;
		this.size();
		this.position();
	}

	public void size() {
		int count = this.children.size();
		if (count > 0) {
			// Starting descent at -1000 lets the first child's descent win even if negative, while
			// ascent starts at 0 from layout and so never drops below 0. Example: children with
			// ascent/descent 10/3 and 14/2 and widths 8 and 5 give ascent 14, descent 3, width 13
			// and height 17.
			this.descent = -1000;
		}
		for (int i = 0; i < count; i++) {
			MathElemBox box = this.getChild(i);
			box.layout();
			if (this.ascent < box.getAscent()) {
				this.ascent = box.getAscent();
			}
			if (this.descent < box.getDescent()) {
				this.descent = box.getDescent();
			}
			this.width += box.getWidth();
		}
		this.height = this.ascent + this.descent;
	}

	public void position() {
		int count = this.children.size();
		// 横向位置按整数累加
		int left = 0;
		// Each child's top is the parent ascent minus its own, which puts all baselines on one
		// line. Because left is an int, fractional widths are dropped at each step: widths 10.6
		// and 5.3 place the children at 0 and 10.
		for (int i = 0; i < count; i++) {
			MathElemBox box = this.getChild(i);
			box.setLeft(left);
			box.setTop(this.ascent - box.getAscent());
			left = (int) (left + box.getWidth());
		}
	}

	/**
	 * 递归画出所有节点
	 */
	public void draw(float left, float top, Canvas canvas) {
		// left and top are absolute canvas coordinates of this box; each child is drawn at those
		// plus its relative offset.
		for (int i = 0; i < this.children.size(); i++) {
			MathElemBox box = this.getChild(i);
			box.draw(left + box.getLeft(), top + box.getTop(), canvas);
		}
	}

	public void destory() {
		// Children are destroyed depth-first, and afterwards children is null, so methods that
		// read the list can't be used on this box. A box whose list is already empty keeps that
		// list.
		if (this.children != null && !this.children.isEmpty()) {
			for (int i = 0; i < this.getChildrenCount(); i++) {
				this.getChild(i).destory();
			}
			if (this.children != null) {
				this.children.removeAllElements();
				this.children = null;
			}
		}
	}

	/**
	 * 转化成Unicode 返回形如\u0424\u0430\u0439\u043b转
	 * 
	 * @param s
	 * @return
	 */
	protected String getUnicode(String s) {
		int len = s.length();
		String result = "";
		for (int i = 0; i != len; i++) {
			result += "\\u"
					+ addZero(Integer.toString((int) s.charAt(i), 16));
		}
		return result;

	}

	/**
	 * 左边补零 例如：b等效成000b d等效成000d 3a等效成003a acc等效成0acc
	 * 
	 * @param s
	 * @type String
	 * @return String
	 */
	private String addZero(String s) {
		// Pads to four digits; strings of length 0, or of length 4 and longer, are returned
		// unchanged.
		int len = s.length();
		if (len == 1) {
			s = "000" + s;
		} else if (len == 2) {
			s = "00" + s;
		} else if (len == 3) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * 由两点求直线 y = kx + b 的系数
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return float[0]:k float[1]:b
	 */
	private float[] convertKB(float x1, float y1, float x2, float y2) {
		// Computes the slope k from the two points, then b from the first point; with setPaint's
		// points (7200, 4.58) and (5400, 3.5), k = 0.0006 and b = 0.26.
		float[] KB = new float[2];
		KB[0] = (y2 - y1) / (x2 - x1);
		KB[1] = y1 - (KB[0] * x1);
		return KB;
	}

	/**
	 * 初始化画笔的属性
	 * 
	 * @param properties
	 * @type SpanProperties
	 * @param colorScheme
	 * @type ColorScheme
	 */
	protected void setPaint(SpanProperties properties, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		// The paint is reset first so no earlier style or color survives; without properties or a
		// colorScheme it stays an anti-aliased stroke of width 1 in the default color.
		this.paint.reset();
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(1f);
		paint.setAntiAlias(true);
		if (properties != null && colorScheme != null) {
			/**
			 * 填充 若为空使用DARK
			 */
			FillProperty fillProp = (FillProperty) properties
					.getProperty(107);
			// Color defaults to DARK; NoFill gives TRANSPARENT and a SolidFill gives its own
			// color, while any other fill keeps DARK.
			int color = ColorProperty.DARK.getARGB(colorScheme);
			if (fillProp != null) {
				if (fillProp.equals(FillProperty.NoFill.getInstance())) {
					color = ColorProperty.TRANSPARENT.getARGB(colorScheme);
				} else if (FillProperty.SolidFill.class.isInstance(fillProp)) {
					color = ((FillProperty.SolidFill) fillProp).getFillColor()
							.getARGB(colorScheme);
				}
			}
			this.paint.setColor(color);

			/**
			 * 字体高度
			 */
			WidthProperty widthProp = (WidthProperty) properties
					.getProperty(104);
			// 若是字体高度没有设定，则默认为18磅
			if (widthProp == null) {
				// A missing entry defaults to 1800, in hundredths of a point; any type other than
				// 3 makes checkArgument throw IllegalArgumentException.
				widthProp = WidthProperty.create(3,
						18 * 100);
			}
			Preconditions.checkArgument(widthProp.getType() == 3);
			/**
			 * 字体高度与线宽之间的线性关系 y = kx + b;
			 * x轴表示字体的高度大小,单位为1/100磅;y轴表示线宽大小，单位为磅
			 */
			float[] kb = this.convertKB(7200f, 4.58f, 5400f, 3.5f);
			widthProp.getValue();
			float afterFontSize = 0;
			// Sup and Sub shrink by 0.5714286 per depth level, Arg and Lim by 0.6666667 and Rad by
			// 0.4; every other type, including Bigger and SBigger, uses the size unscaled.
			if (FontSizeScaleType.Sup == fontSizeScaleType
					|| FontSizeScaleType.Sub == fontSizeScaleType) {
				afterFontSize = widthProp.getValue()
						* power(0.5714286f, depth);
			} else if (FontSizeScaleType.Arg == fontSizeScaleType){
				afterFontSize = widthProp.getValue()
						* power(0.6666667f, depth);
			}else if (FontSizeScaleType.Lim == fontSizeScaleType){
				afterFontSize = widthProp.getValue()
						* power(0.6666667f, depth);
			}else if (FontSizeScaleType.Rad == fontSizeScaleType){
				afterFontSize = widthProp.getValue()
						* power(0.4f, depth);
			}else {
				afterFontSize = widthProp.getValue();
			}
			// The line width in points is multiplied by 12700, the EMUs per point, and then
			// converted to pixels. For 1800 unscaled: 0.0006 × 1800 + 0.26 = 1.34 pt, or about
			// 17018 EMU.
			int radicalBoxStrokeWidth = (int) ((kb[0] * afterFontSize + kb[1]) * 12700);
			this.getPaint().setStrokeWidth(
							graphicsContext
									.getPixelInEMUSExtract(radicalBoxStrokeWidth));
		}
	}
	
	/**
	 * 初始化文本的字型，设置Box下Run内的字型的各相关属性
	 * 
	 * @param properties
	 * @type SpanProperties
	 * @param colorScheme
	 * @type ColorScheme
	 */
	protected void setFont(SpanProperties properties, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
		/**
		 * 相对于基线的垂直位置
		 */
		WidthProperty wProp = (WidthProperty) properties
				.getProperty(119);
		// properties must be non-null, since it is read without a check. Property 119 must be of
		// type 1, or checkState throws IllegalStateException; its value is divided by 100000, so
		// 30000 becomes 0.3.
		if (wProp != null) {
			Preconditions.checkState(wProp.getType() == 1);
			font.setBaselineType(wProp.getValue() / 1000f / 100f);
		}

		/**
		 * 是否是粗体
		 */
		BooleanProperty booleanProp = (BooleanProperty) properties
				.getProperty(105);
		if (booleanProp != null) {
			font.setBold(booleanProp.getBooleanValue());
		}

		/**
		 * 是否为大小写
		 */
		EnumProperty<?> enumProp = (EnumProperty<?>) properties
				.getProperty(116);
		if (enumProp != null) {
			font.setCaps((SpanStyle.CapsType) enumProp.getValue());
		}

		/**
		 * 是否设置删除线
		 */
		enumProp = (EnumProperty<?>) properties
				.getProperty(113);
		if (enumProp != null) {
			font.setStriked((SpanStyle.StrikeThroughType) enumProp.getValue());
		}

		/**
		 * 文本填充 默认为DARK
		 */
		FillProperty fillProp = (FillProperty) properties
				.getProperty(107);
		// Follows the same color rule as setPaint: DARK by default, TRANSPARENT for NoFill and the
		// fill color for SolidFill. This text color also feeds the underline color below.
		int color = ColorProperty.DARK.getARGB(colorScheme);
		if (fillProp != null) {
			if (fillProp.equals(FillProperty.NoFill.getInstance())) {
				color = ColorProperty.TRANSPARENT.getARGB(colorScheme);
			} else if (FillProperty.SolidFill.class.isInstance(fillProp)) {
				color = ((FillProperty.SolidFill) fillProp).getFillColor()
						.getARGB(colorScheme);
			}
		}
		this.font.setTextColor(color);

		/**
		 * 字体高度 默认为18磅
		 */
		wProp = (WidthProperty) properties.getProperty(104);
		if (wProp == null) {
			wProp = WidthProperty.create(3, 18 * 100);
		}
		Preconditions.checkArgument(wProp.getType() == 3);
		// The scaled size is truncated to int before conversion: Sup at depth 2 gives 1800 ×
		// 0.5714286² ≈ 587.8, passed as 587. Bigger and SBigger use fixed factors of 2.2222223 and
		// 1.3333334 regardless of depth.
		if (FontSizeScaleType.Sup == fontSizeScaleType
				|| FontSizeScaleType.Sub == fontSizeScaleType) {
			float boxFontSize = wProp.getValue()
					* power(0.5714286f, depth);
			font.setTextSize(graphicsContext.getPixelInPoint((int) boxFontSize));
		}else if (FontSizeScaleType.Arg == fontSizeScaleType){
			float boxFontSize = wProp.getValue()
					* power(0.6666667f, depth);
			font.setTextSize(graphicsContext.getPixelInPoint((int) boxFontSize));	
		}else if (FontSizeScaleType.Lim == fontSizeScaleType){
			float boxFontSize = wProp.getValue()
					* power(0.6666667f, depth);
			font.setTextSize(graphicsContext.getPixelInPoint((int) boxFontSize));
		}else if (FontSizeScaleType.Rad == fontSizeScaleType){
			float boxFontSize = wProp.getValue()
					* power(0.4f, depth);
			font.setTextSize(graphicsContext.getPixelInPoint((int) boxFontSize));
		}else if (FontSizeScaleType.Bigger == fontSizeScaleType){
			font.setTextSize(graphicsContext.getPixelInPoint((int)(wProp.getValue() * 2.2222223f)));
		}else if (FontSizeScaleType.SBigger == fontSizeScaleType){
			font.setTextSize(graphicsContext.getPixelInPoint((int) (wProp.getValue() * 1.3333334f)));
		}else{
			font.setTextSize(graphicsContext.getPixelInPoint(wProp.getValue()));
		}

		/**
		 * 设置字型的字体
		 */
		font.setTypeface(InternalTypefaceProvider.InternalTypeface.OliveFontCollection.getTypefaceName());

		/**
		 * 设置下划线模型
		 */
		enumProp = (EnumProperty<?>) properties
				.getProperty(110);
		if (enumProp != null) {
			font.setUnderline((SpanStyle.UnderlineType) enumProp.getValue());
		}

		/**
		 * 设置下划线颜色 默认为DARK
		 */
		fillProp = (FillProperty) properties
				.getProperty(112);
		// Without property 112 the underline is DARK. Otherwise a scheme is built whose text color
		// is the resolved text color, so a follow-text fill gives the underline the same color as
		// the text.
		int underlineColor = ColorProperty.DARK.getARGB(colorScheme);
		if (fillProp != null) {
			ColorScheme newColorScheme = new ColorSchemeTextColorOverride(
					colorScheme, ColorProperty.formARGBBase(color));
			if (fillProp.isFollowText()) {
				underlineColor = newColorScheme.getSchemeColor(
						ColorScheme.ColorSchemeEnum.TextColor).getARGB(
						newColorScheme);
			} else if (fillProp.equals(FillProperty.NoFill.getInstance())) {
				underlineColor = ColorProperty.TRANSPARENT.getARGB(newColorScheme);
			} else if (FillProperty.SolidFill.class.isInstance(fillProp)) {
				underlineColor = ((FillProperty.SolidFill) fillProp).getFillColor()
						.getARGB(newColorScheme);
			}
		}
		font.setUnderlineColor(underlineColor);
	}

	public GraphicsContext getGraphicsContext() {
		return graphicsContext;
	}

	public void setGraphicsContext(GraphicsContext graphicsContext) {
		this.graphicsContext = graphicsContext;
	}

	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	public void setColorScheme(ColorScheme colorScheme) {
		this.colorScheme = colorScheme;
	}

	public Font getFont() {
		return this.font;
	}

	public void setFont(Font font) {
		this.font = font;
	}
	
	public Paint getPaint() {
		return this.paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public MathElemBox getParent() {
		return parent;
	}

	public void setParent(MathElemBox parent) {
		this.parent = parent;
	}

	public int getChildrenCount() {
		return this.children.size();
	}

	public int getDisplayChildrenCount() {
		return this.children.size();
	}

	public Vector<MathElemBox> getChildren() {
		return children;
	}

	public void setChildren(Vector<MathElemBox> children) {
		// Replaces the list as it is; the parent links and ids of the new boxes are not updated.
		this.children = children;
	}

	public int getBoxID() {
		return boxID;
	}

	public void setBoxID(int boxID) {
		this.boxID = boxID;
	}

	public float getLeft() {
		return this.left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getTop() {
		return this.top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getWidth() {
		return this.width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getAscent() {
		return this.ascent;
	}

	public void setAscent(float ascent) {
		this.ascent = ascent;
	}

	public float getDescent() {
		return this.descent;
	}

	public void setDescent(float descent) {
		this.descent = descent;
	}
	
	/**
	 * 求出前面数字的幂次
	 * @param x
	 * @type float
	 * @param n
	 * @type int
	 * @return
	 */
	private float power(float x, int n) {
		// Multiplies x by itself n times, and n of 0 or less returns 1; e.g. power(0.6666667f, 2)
		// ≈ 0.4444445.
		float result = 1f;
		if(n==0){
			return 1f;
		}else if(1==n){
			return x;
		}else
		for (int i = 0; i < n; i++) {
			result = result * x;
		}
		return result;
	}

}
