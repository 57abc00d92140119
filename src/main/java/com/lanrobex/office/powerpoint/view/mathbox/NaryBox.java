/*
 * Lays out an n-ary operator from an equation model. The constructor picks where the limits go and
 * reads whether the upper and lower limits are hidden, then builds the child boxes and runs
 * layout. generateChildrenBox appends the operator symbol, then the argument, then whichever
 * limits are shown. size() and position() fetch those children back by index, so the order in
 * which they are added fixes what each index means. size() stores width, ascent and descent plus
 * the limit extents high_ascent and low_descent, and position() reads them to place limits beside
 * child 0 for subSup or centred above and below it for undOvr.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.MathString;
import com.lanrobex.office.powerpoint.math.objects.Nary;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.math.objects.ext.LimitLocation;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class NaryBox extends MathElemBox {
	
	/**
	 * 数学积分符号对象
	 */
	private Nary nary;
	/**
	 * 积分符号上标准位置
	 */
	private float high_ascent;
	/**
	 * 积分符号下标准位置
	 */
	private float low_descent;
	/*
	 * 是否隐藏上标和下标
	 */
	private boolean hideSuper, hideSub;
	/**
	 * 积分符限的位置
	 */
	private LimitLocation limLoc;

	/**
	 * 构造函数
	 * @param nary
	 * @param graphicsContext
	 * @param colorSchem
	 * @param depth
	 * @param fontSizeScaleType
	 */
	public NaryBox(Nary nary, GraphicsContext graphicsContext,
			ColorScheme colorSchem, int depth,
			FontSizeScaleType fontSizeScaleType) {
		super(graphicsContext, colorSchem, depth, fontSizeScaleType);

		this.nary = nary;
		// limLoc is set here because size() and position() branch on it for every case that shows
		// a limit.
		getLimitLocation();
		hideSuper = this.nary.HideSuperscript().getBooleanValue();
		hideSub = this.nary.HideSubscript().getBooleanValue();
		// Runs after the hide flags are read, because generateChildrenBox uses them to decide
		// which limit children to add.
		generateChildrenBox();
		layout();
	}

	/**
	 * 获取积分符限显示的位置
	 */
	private void getLimitLocation() {
		// limLoc stays null when the element has no operator or no character; then neither the
		// subSup nor the undOvr branch runs in size() and position().
		if (nary.getOptr() != null) {
			if (nary.Character() != null) {
				String narySymbol = nary.Character().getValue();
				narySymbol = getUnicode(narySymbol);
				// The default is undOvr. One of the six listed symbol strings, compared after
				// getUnicode, switches it to subSup, and an explicit LimitLocation on the element
				// overrides both.
				limLoc = LimitLocation.undOvr;
				if (narySymbol.equals("\\u222b") || narySymbol.equals("\\u222c") || narySymbol.equals("\\u222d") || narySymbol.equals("\\u222e") || narySymbol.equals("\\u222f") || narySymbol.equals("\\u2230"))
					limLoc = LimitLocation.subSup;
				if (nary.getOptr() != null) {
					if (nary.LimitLocation() != null)
						limLoc = (LimitLocation) nary.LimitLocation().getValue();
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#draw(float, float, android.graphics.Canvas)
	 */
	public void draw(float x, float y, Canvas canvas) {
		// Drawing is left entirely to MathElemBox.
		super.draw(x, y, canvas);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#size()
	 */
	public void size() {
		// 隐藏上标和下标
		if (hideSuper && hideSub) {
			// When the element has an operator and a character, child 0 is the operator symbol
			// (held in argBox here) and child 1 is the argument; they sit side by side, so width
			// is their sum.
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			argBox.layout();
			intSymbolBox.layout();

			width = argBox.getWidth() + intSymbolBox.getWidth();
			// ascent and descent are only raised here, never reset: each ends as the largest of
			// the value already in the field and the two children's values.
			if (ascent < argBox.getAscent()) {
				ascent = argBox.getAscent();
			}
			if (ascent < intSymbolBox.getAscent()) {
				ascent = intSymbolBox.getAscent();
			}
			if (descent < argBox.getDescent()) {
				descent = argBox.getDescent();
			}
			if (descent < intSymbolBox.getDescent()) {
				descent = intSymbolBox.getDescent();
			}
			height = ascent + descent;
		} else if (hideSuper) {
			// 隐藏上标
			MathElemBox argBox = getChild(0);
			// With the upper limit hidden, generateChildrenBox added the lower limit as child 2,
			// so supSymbolBox here holds that lower limit.
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);
			argBox.layout();
			supSymbolBox.layout();
			intSymbolBox.layout();

			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			float intSymbolBoxWidth = intSymbolBox.getWidth();
			float supSymbolBoxHeight = supSymbolBox.getHeight();
			if (LimitLocation.subSup == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						// The font is reset to the operator's span properties at Bigger scale, so
						// the descent-based font_size below follows that scale.
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				width = argBoxWidth + supSymbolBoxWidth + intSymbolBoxWidth;
				float font_size = font.getTextDescentNormal() * 3.5f;
				// low_descent is how far below the baseline the limit's bottom edge lies;
				// position() sets the limit's top to ascent plus low_descent minus its height. It
				// starts at limit descent plus 0.45 font_size and is kept at least 0.1 font_size
				// below child 0's descent; e.g. a descent of 4 gives font_size 14, so the offsets
				// are 6.3 and 1.4.
				low_descent = supSymbolBox.getDescent() + font_size * 0.45f;
				if (low_descent < argBox.getDescent() + font_size * 0.1f) {
					low_descent = argBox.getDescent() + font_size * 0.1f;
				}

				// Caps how far the limit's top rises above the baseline at 0.8 font_size by
				// pushing the limit lower; e.g. font_size 14, limit height 20 and low_descent 7
				// give 13, above 11.2, so low_descent becomes 8.8.
				if (supSymbolBoxHeight - low_descent > font_size * 0.8f) {
					low_descent = supSymbolBoxHeight - font_size * 0.8f;
				}
				ascent = argBox.getAscent();
				descent = (low_descent > argBox.getDescent()) ? low_descent : argBox.getDescent();
				height = ascent + descent;
			} else if (LimitLocation.undOvr == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				// For limits above and below, font_size is one plain text descent.
				float font_size = font.getTextDescentNormal();
				
				// The wider of child 0 and the limit sets the column width before child 1. The
				// limit stacks under child 0, adding its height plus 0.55 descents to descent.
				if (argBoxWidth >= supSymbolBoxWidth) {
					width = argBoxWidth + intSymbolBoxWidth;
					ascent = argBox.getAscent();
					descent = argBox.getDescent() + supSymbolBoxHeight + font_size * 0.55f;
					height = ascent + descent;
				} else if (argBoxWidth < supSymbolBoxWidth) {
					width = supSymbolBoxWidth + intSymbolBoxWidth;
					ascent = argBox.getAscent();
					descent = argBox.getDescent() + supSymbolBoxHeight + font_size * 0.55f;
					height = ascent + descent;
				}
			}
		} else if (hideSub) {	//隐藏下标
			// With the lower limit hidden, child 2 is the upper limit.
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);

			argBox.layout();
			supSymbolBox.layout();
			intSymbolBox.layout();

			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			float intSymbolBoxWidth = intSymbolBox.getWidth();
			float supSymbolBoxHeight = supSymbolBox.getHeight();
			if (LimitLocation.subSup == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				width = argBoxWidth + supSymbolBoxWidth + intSymbolBoxWidth;
				float font_size = font.getTextDescentNormal() * 3.5f;

				// high_ascent is the height of the limit's top above the baseline (position() sets
				// its top to ascent minus high_ascent). It starts at limit ascent plus 0.55
				// font_size, is raised to child 0's ascent plus limit ascent minus 0.65 font_size,
				// then kept at least 0.25 font_size above the limit height; e.g. font_size 14,
				// limit ascent 10, height 14 and child 0 ascent 30 give 17.7, then 30.9, which
				// clears 17.5 and stays.
				high_ascent = supSymbolBox.getAscent() + font_size * 0.55f;
				if (high_ascent < argBox.getAscent() + supSymbolBox.getAscent() - font_size * 0.65f) {
					high_ascent = argBox.getAscent()+ supSymbolBox.getAscent() - font_size * 0.65f;
				}
				if (high_ascent - supSymbolBoxHeight < font_size * 0.25f) {
					high_ascent = supSymbolBoxHeight + font_size * 0.25f;
				}

				ascent = high_ascent > argBox.getAscent() ? high_ascent : argBox.getAscent();
				descent = argBox.getDescent();
				height = ascent + descent;
			} else if (LimitLocation.undOvr == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				float font_size = font.getTextDescentNormal();
				if (argBoxWidth >= supSymbolBoxWidth) {
					width = argBoxWidth + intSymbolBoxWidth;
					// The limit sits above child 0, so ascent grows by the limit's height less
					// 0.15 descents while descent stays child 0's.
					ascent = argBox.getAscent() + supSymbolBoxHeight - font_size * 0.15f;
					descent = argBox.getDescent();
					height = ascent + descent;
				} else if(argBoxWidth < supSymbolBoxWidth) {
					width = supSymbolBoxWidth + intSymbolBoxWidth;
					ascent = argBox.getAscent() + supSymbolBoxHeight - font_size * 0.15f;
					descent = argBox.getDescent();
					height = ascent + descent;
				}
			}
		} else if (!hideSuper && !hideSub) {
			// With both limits shown, child 2 is the upper limit and child 3 the lower one.
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);
			MathElemBox subSymbolBox = getChild(3);

			argBox.layout();
			supSymbolBox.layout();
			subSymbolBox.layout();
			intSymbolBox.layout();

			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			float subSymbolBoxWidth = subSymbolBox.getWidth();
			float intSymbolBoxWidth = intSymbolBox.getWidth();
			float supSymbolBoxHeight = supSymbolBox.getHeight();
			float subSymbolBoxHeight = subSymbolBox.getHeight();
			// From here subSymbolBoxWidth holds the wider of the two limits (e.g. 12 and 8 give
			// 12), so the limit column and the width tests below use that width.
			if (supSymbolBoxWidth > subSymbolBoxWidth) {
				subSymbolBoxWidth = supSymbolBoxWidth;
			}
			if (LimitLocation.subSup == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				width = argBoxWidth + subSymbolBoxWidth + intSymbolBoxWidth;
				float font_size = font.getTextDescentNormal() * 3.5f;
				// The upper and lower extents follow the same rules as the single-limit cases
				// above.
				high_ascent = supSymbolBox.getAscent() + font_size * 0.55f;
				if (high_ascent < argBox.getAscent() + supSymbolBox.getAscent() - font_size * 0.65f) {
					high_ascent = argBox.getAscent() + supSymbolBox.getAscent() - font_size * 0.65f;
				}
				if (high_ascent - supSymbolBoxHeight < font_size * 0.25f) {
					high_ascent = supSymbolBoxHeight + font_size * 0.25f;
				}

				low_descent = subSymbolBox.getDescent() + font_size * 0.45f;
				if (low_descent < argBox.getDescent() + font_size * 0.1f) {
					low_descent = argBox.getDescent() + font_size * 0.1f;
				}
				if (subSymbolBoxHeight - low_descent > font_size * 0.8f) {
					low_descent = subSymbolBoxHeight - font_size * 0.8f;
				}

				// Each side takes the larger of the limit extent and child 0's own extent.
				ascent = (high_ascent > argBox.getAscent()) ? high_ascent : argBox.getAscent();
				descent = (low_descent > argBox.getDescent()) ? low_descent : argBox.getDescent();
				height = ascent + descent;
			} else if (LimitLocation.undOvr == limLoc) {
				if (nary.getOptr() != null) {
					if (nary.getOptr().getSpanProp() != null) {
						setFont(nary.getOptr().getSpanProp(), colorScheme, depth, FontSizeScaleType.Bigger);
					}
				}
				float font_size = font.getTextDescentNormal();
				// Both limits stack on child 0: ascent adds the upper limit's height less 0.15
				// descents, and descent adds the lower limit's height plus 0.45 descents.
				if (argBoxWidth >= subSymbolBoxWidth) {
					width = argBoxWidth + intSymbolBoxWidth;
					ascent = argBox.getAscent() + supSymbolBoxHeight - font_size * 0.15f;
					descent = argBox.getDescent() + subSymbolBoxHeight + font_size * 0.45f;
					height = ascent + descent;
				} else if (argBoxWidth < subSymbolBoxWidth) {
					width = subSymbolBoxWidth + intSymbolBoxWidth;
					ascent = argBox.getAscent() + supSymbolBoxHeight - font_size * 0.15f;
					descent = argBox.getDescent() + subSymbolBoxHeight + font_size * 0.45f;
					height = ascent + descent;
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#position()
	 */
	public void position() {
		// 隐藏上标和下标
		if (hideSuper && hideSub) {
			// Each child's top is ascent minus its own ascent, which puts every baseline at this
			// box's baseline; child 1 follows child 0 to the right.
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			argBox.setLeft(left);
			argBox.setTop(ascent - argBox.getAscent());
			intSymbolBox.setLeft(left + argBox.getWidth());
			intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
		} else if (hideSuper) {
			// 隐藏上标
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);

			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			float supSymbolBoxHeight = supSymbolBox.getHeight();
			if (LimitLocation.subSup == limLoc) {
				// The limit column follows child 0 with the limit's bottom low_descent below the
				// baseline, and child 1 comes after that column.
				argBox.setLeft(left);
				argBox.setTop(ascent - argBox.getAscent());
				supSymbolBox.setLeft(left + argBoxWidth);
				supSymbolBox.setTop((ascent + low_descent) - supSymbolBoxHeight);
				intSymbolBox.setLeft(left + argBoxWidth + supSymbolBoxWidth);
				intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
			} else if (LimitLocation.undOvr == limLoc) {
				if (argBoxWidth >= supSymbolBoxWidth) {
					argBox.setLeft(left);
					argBox.setTop(ascent - argBox.getAscent());
					// Centring uses half-width differences; e.g. child 0 width 20 and limit width
					// 8 put the limit at left + 6.
					supSymbolBox.setLeft(left + argBoxWidth / 2f - supSymbolBoxWidth / 2f);
					// The lower limit is set flush with the bottom of this box's height.
					supSymbolBox.setTop(height - supSymbolBoxHeight);
					intSymbolBox.setLeft(left + argBoxWidth);
					intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
				} else if (argBoxWidth < supSymbolBoxWidth) {
					// When the limit is wider, it starts at left and child 0 is centred over it;
					// child 1 then starts after the limit's width.
					supSymbolBox.setLeft(left);
					supSymbolBox.setTop(height - supSymbolBoxHeight);
					argBox.setLeft(left + supSymbolBoxWidth / 2f - argBoxWidth / 2f);
					argBox.setTop(ascent - argBox.getAscent());
					intSymbolBox.setLeft(left + supSymbolBoxWidth);
					intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
				}
			}
		} else if (hideSub) {
			// 隐藏下标
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);
			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			if (LimitLocation.subSup == limLoc) {
				argBox.setLeft(left);
				argBox.setTop(ascent - argBox.getAscent());
				supSymbolBox.setLeft(left + argBoxWidth);
				// The upper limit's top sits high_ascent above the baseline, as computed in
				// size().
				supSymbolBox.setTop(ascent - high_ascent);
				intSymbolBox.setLeft(left + argBoxWidth + supSymbolBoxWidth);
				intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
			} else if (LimitLocation.undOvr == limLoc) {
				if (argBoxWidth >= supSymbolBoxWidth) {
					argBox.setLeft(left);
					argBox.setTop(ascent - argBox.getAscent());
					supSymbolBox.setLeft(left + argBoxWidth / 2f - supSymbolBoxWidth / 2f);
					supSymbolBox.setTop(top);
					intSymbolBox.setLeft(left + argBoxWidth);
					intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
				} else if (argBoxWidth < supSymbolBoxWidth) {
					supSymbolBox.setLeft(left);
					supSymbolBox.setTop(top);
					argBox.setLeft(left + supSymbolBoxWidth / 2f - argBoxWidth / 2f);
					argBox.setTop(ascent - argBox.getAscent());
					intSymbolBox.setLeft(left + supSymbolBoxWidth);
					intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
				}
			}
		} else if (!hideSuper && !hideSub) {
			MathElemBox argBox = getChild(0);
			MathElemBox intSymbolBox = getChild(1);
			MathElemBox supSymbolBox = getChild(2);
			MathElemBox subSymbolBox = getChild(3);
			float argBoxWidth = argBox.getWidth();
			float supSymbolBoxWidth = supSymbolBox.getWidth();
			float subSymbolBoxWidth = subSymbolBox.getWidth();
			// 上下标中较宽者的宽度
			float limitWidth;
			if (supSymbolBoxWidth > subSymbolBoxWidth) {
				limitWidth = supSymbolBoxWidth;
			} else {
				limitWidth = subSymbolBoxWidth;
			}
			float subSymbolBoxHeight = subSymbolBox.getHeight();
			if (LimitLocation.subSup == limLoc) {
				argBox.setLeft(left);
				argBox.setTop(ascent - argBox.getAscent());
				supSymbolBox.setLeft(left + argBoxWidth);
				supSymbolBox.setTop(ascent - high_ascent);
				subSymbolBox.setLeft(left + argBoxWidth);
				subSymbolBox.setTop((ascent + low_descent) - subSymbolBoxHeight);
				// Child 1 starts after the wider limit, so both limits share one column of width
				// limitWidth.
				intSymbolBox.setLeft(left + argBoxWidth + limitWidth);
				intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
			} else if (LimitLocation.undOvr == limLoc) {
				// When child 0 is at least as wide as both limits, each limit is centred on it;
				// otherwise the wider limit starts at left, and child 0 and the narrower limit are
				// centred on it, with the upper limit winning a tie.
				if (argBoxWidth >= limitWidth) {
					argBox.setLeft(left);
					argBox.setTop(ascent - argBox.getAscent());
					supSymbolBox.setLeft(left + argBoxWidth / 2f - supSymbolBoxWidth / 2f);
					supSymbolBox.setTop(top);
					subSymbolBox.setLeft(left + argBoxWidth / 2f - subSymbolBoxWidth / 2f);
					subSymbolBox.setTop(height - subSymbolBoxHeight);
					intSymbolBox.setLeft(left + argBoxWidth);
					intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
				} else if (argBoxWidth < limitWidth) {
					if (supSymbolBoxWidth >= subSymbolBoxWidth) {
						supSymbolBox.setLeft(left);
						supSymbolBox.setTop(top);
						subSymbolBox.setLeft(left + supSymbolBoxWidth / 2f - subSymbolBoxWidth / 2f);
						subSymbolBox.setTop(height - subSymbolBoxHeight);
						argBox.setLeft(left + supSymbolBoxWidth / 2f - argBoxWidth / 2f);
						argBox.setTop(ascent - argBox.getAscent());
						intSymbolBox.setLeft(left + limitWidth);
						intSymbolBox.setTop(ascent - intSymbolBox.getAscent()); 
					} else if (subSymbolBoxWidth > supSymbolBoxWidth) {
						subSymbolBox.setLeft(left);
						subSymbolBox.setTop(height - subSymbolBoxHeight);
						supSymbolBox.setLeft(left + subSymbolBoxWidth / 2f - supSymbolBoxWidth / 2f);
						supSymbolBox.setTop(top);
						argBox.setLeft(left + subSymbolBoxWidth / 2f - argBoxWidth / 2f);
						argBox.setTop(ascent - argBox.getAscent());
						intSymbolBox.setLeft(left + limitWidth);
						intSymbolBox.setTop(ascent - intSymbolBox.getAscent());
					}
				}
			}
		}
	}

	/**
	 * @return the Nary
	 */
	public Nary getNary() {
		return nary;
	}

	/**
	 * @param nary
	 *            the Nary to set
	 */
	public void setNary(Nary nary) {
		// Only the field is replaced; the children built from the earlier element stay as they
		// are.
		this.nary = nary;
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.view.mathbox.MathElemBox#generateChildrenBox()
	 */
	public void generateChildrenBox() {
		// 0为积分符号元素，1为参数元素
		if (nary.getOptr() != null) {
			// The symbol uses Bigger scale when this box is at Normal scale and SBigger otherwise.
			if (nary.Character() != null) {
				String narySymbol = nary.Character().getValue();
				//获取积分符号
				if (FontSizeScaleType.Normal == fontSizeScaleType)
					addChild(new StringBox(new MathString(narySymbol, nary.getOptr().getSpanProp()), graphicsContext, colorScheme, depth, FontSizeScaleType.Bigger));
				else
					addChild(new StringBox(new MathString(narySymbol, nary.getOptr().getSpanProp()), graphicsContext, colorScheme, depth, FontSizeScaleType.SBigger));
			}
		}
		// The argument keeps this box's depth and scale, while the limits below get depth + 1 and
		// Sub or Sup scale.
		if (nary.getArg() != null) {
			if (nary.getArg().getEquationElem() != null)
				addChild(new EquationElemBox(nary.getArg().getEquationElem(), graphicsContext, colorScheme, depth, fontSizeScaleType));
		}
		// 既不显示上标，也不显示下标
		if (hideSuper && hideSub) {
			// Only the symbol and argument exist in this case, so size() and position() read only
			// children 0 and 1.
			return;
		} else if (hideSuper) {
			// 隐藏上标，显示下标
			if (nary.getSub() != null)
				if (nary.getSub().getEquationElem() != null)
					addChild(new EquationElemBox(nary.getSub().getEquationElem(), graphicsContext, colorScheme, depth + 1,FontSizeScaleType.Sub));
		} else if (hideSub) {
			// 显示上标，隐藏下标
			if (nary.getSup() != null)
				if (nary.getSup().getEquationElem() != null)
					addChild(new EquationElemBox(nary.getSup().getEquationElem(), graphicsContext, colorScheme, depth + 1, FontSizeScaleType.Sup));
		} else if (!hideSuper && !hideSub) {
			// 既显示上标，也显示下标
			if (nary.getSup() != null)
				if (nary.getSup().getEquationElem() != null)
					addChild(new EquationElemBox(nary.getSup().getEquationElem(), graphicsContext, colorScheme, depth + 1,FontSizeScaleType.Sup));
			// The upper limit is added before the lower one, making them children 2 and 3.
			if (nary.getSub() != null)
				if (nary.getSub().getEquationElem() != null)
					addChild(new EquationElemBox(nary.getSub().getEquationElem(), graphicsContext, colorScheme, depth + 1, FontSizeScaleType.Sub));
		}

	}

}
