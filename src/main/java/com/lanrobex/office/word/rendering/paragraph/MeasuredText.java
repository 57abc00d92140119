/*
 * Fills parallel per-character arrays for one paragraph range of a WordDoc: characters, widths,
 * line-break and white-space flags, text metrics and spans, plus a list of floating shapes.
 * setPara does all the work. It styles one reusable TextPaint per span, measures the span's widths
 * in one call, then overrides width and metrics per character for paragraph ends, tabs, special
 * symbols, images, caps, shapes and revisions. The layout passed to set is read during setPara, so
 * it must be set beforehand to affect image scaling and shape widths. isLineBreak and
 * isIdeographic decide where lines may break, and isSupplementaryWordSeperator widens that set
 * with a punctuation list.
 */
package com.lanrobex.office.word.rendering.paragraph;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lanrobex.office.drawing.util.Rectangle;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.ShapeFloatable;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.WordContext;
import com.lanrobex.office.word.rendering.AbstractGeometryDrawable;
import com.lanrobex.office.word.rendering.GroupGeometryDrawable;
import com.lanrobex.office.word.rendering.IGroupScaleProvider;
import com.lanrobex.office.word.rendering.SingleGeometryDrawable;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * a MeasuredText is a Wrapper of a word part, which contains only ONE paragraph at most.
 * it provides infomation for the 'phrases' in its text.
 */
public class MeasuredText {
    public static final char CHAR_PARA_END = '\n';
    public static final char CHAR_SPACE = ' ';
    public static final char CHAR_TAB = '\t';
    public static final char CHAR_SLASH = '/';
    public static final char CHAR_WEB_BREAK = '\uE002';
    /**
     * isLineBreak treats characters at or above this value as CJK.
     */
    private static final char CHAR_FIRST_CJK = '\u2e80';

    public static final String GeometryChar = "\uE008";// Private use range is "\uE000" to
                                // "\uF8FF"
    public static final String ImageChar = "\uE005";// Private use range is "\uE000" to
                                 // "\uF8FF"

    private final static String SUPPLEMENTARY_WORD_SEPERATORS = "!%)," +
            ".:;<>?]}"// ASCII closing punctuation
    +"\u00A2\u00A8" +// cent sign and diaeresis
            "\u00B0"+// degree
            "\u00B7"+// interpunct
            "\u02C7\u02C9"+// caron and tone bar
            "+-"+// plus and minus signs
            "\u2015\u2016"+// horizontal bar and double vertical line
            "\u2019\u201D\u2026"+// right single and double quotation marks, horizontal ellipsis
            "\u2030"+// per mille sign
            "\u2032\u2033"+// prime and double prime
            "\u203A"+// right-pointing angle quotation mark
            "\u3000"+// ideographic space
            "\u2103"+// degree Celsius sign
            "\u2236"+
            "\u3001\u3002\u3003\u3009\u300B\u300D\u300F\u3011"+// CJK enumeration comma, full stop, ditto mark and closing brackets
            "\u3015\u3017\u301E"+// CJK closing brackets and double prime quotation mark
            "\ufe36\ufe3a\ufe3e\ufe40\ufe44"+// vertical closing brackets
            "\ufe5a\ufe5c\ufe5e"+// small closing brackets
            "\uff01\uff02\uff05\uff07\uff09\uff0c\uff0e\uff1a\uff1b\uff1f\uff3d\uff40\uff5c\uff5d\uff5e\uffe0"+// full-width punctuation
            "$([{"+// dollar sign and ASCII opening brackets
            "\u00A3\u00A5"+// pound and yen signs
            "\u00B7"+// dot
            "\u2018\u201C"+// left single and double quotation marks
            "\u3008\u300A\u300C\u300E\u3010\u3014\u3016\u301D"+// CJK opening brackets
            "\ufe59\ufe5b\ufe5d"+// small opening brackets
            "\uff04\uff08\uff0e\uff3b\uff5b"+// full-width dollar sign, opening brackets and full stop
            "\uffe1\uffe5";
    /**
     * Spacing between default tab stops, in the same units as the paint-measured widths.
     */
    private final static int TAB_INCREMENT = 30;

    /**
     * setPara adds one ShapeFloatable for each shape span whose wrap type is not UnKnown; setPara
     * and reset both clear the list.
     */
    List<Floatable> floatables = new ArrayList<Floatable>();

    /**
     * Returns the internal array itself; characters in allCaps or smallCaps spans have already
     * been replaced by their upper-case form.
     */
    public char[] chars(){
        return mChars;
    }
    public float[] widths() {return mWidths;}
    /**
     * An entry is true when a line may break after the character at that index.
     */
    public boolean[] lnbreaks() {return mLineBreaks;}
    public boolean[] whites() {return mWhiteSymbols;}
    public Span[] spans() {
        return mSpans;
    }
    public TextMetrics[] tms() {
        return mTMs;
    }

    public List<Floatable> floatables(){
        return floatables;
    }

    /*
    * the global start&length of this para
    */
    int mParaStart;
    /**
     * Every per-character array is sized to mLen and indexed by global position minus mParaStart.
     */
    int mLen;
    TextMetrics[] mTMs;
    boolean[] mLineBreaks;
    boolean[] mWhiteSymbols;
    float[] mWidths;
    char[] mChars;
    Span[] mSpans;

    private WordLayout wordLayout;

    /**
     * One paint is shared by every span and every setPara call; stylePaint restyles it before each
     * span is measured.
     */
    private final TextPaint mWorkPaint = new TextPaint();

    /**
     * Reallocates every array, so arrays returned by earlier accessor calls keep the previous
     * paragraph's data.
     */
    public void setPara(WordDoc doc, WordImageLoader loader, int start, int end){
        mParaStart = start;
        mLen = end - start;
        mChars = new char[mLen];
        mLineBreaks = new boolean[mLen];
        mWhiteSymbols = new boolean[mLen];
        mWidths = new float[mLen];
        mTMs = new TextMetrics[mLen];
        mSpans = new Span[mLen];
        floatables.clear();

        CharSequence doctxt = doc.getText(start, end);
        // On empty text the method returns early, leaving zero widths, false flags and null spans
        // and metrics.
        if ("".equals(doctxt.toString()) || doctxt == null){
            return;
        }
        TextUtils.getChars(doctxt, 0, mLen, mChars, 0);

        // Scratch buffer: each span's widths are written from index 0 and then copied to the
        // span's offset in mWidths.
        float[] mFblWidths = new float[mLen];

        int pos = start;
        while (pos < end){
            Span span = mSpans[pos - mParaStart];
            if (span == null){
                span = doc.getSpan(pos);
                mSpans[pos-mParaStart] = span;
            }
            // Clips the span to the paragraph. For example, a span covering 10..50 in a paragraph
            // 20..40 is measured only for positions 20..39.
            int spanEnd = Math.min(span.end(), end);

            span.stylePaint(doc, mWorkPaint);
            TextMetrics tm = TextMetrics.fromPaint(mWorkPaint);

            mWorkPaint.getTextWidths(mChars, pos-mParaStart, (spanEnd-pos), mFblWidths);

            System.arraycopy(mFblWidths, 0, mWidths, pos - mParaStart, spanEnd - pos);

            while (pos < spanEnd){
                // start equals mParaStart, so pos - start is the array index.
                char ch = mChars[pos - start];

                mWhiteSymbols[pos-start] = isSpaceOrTab(pos) || ch == CHAR_PARA_END
                        || span.specialWhiteSymbol();

                // Special symbols, images and shapes always allow a break after them, in addition
                // to the character-based rules.
                mLineBreaks[pos - start] = isLineBreak(pos, end) ||
                        span.specialLineEndSymbol() || span.specialWhiteSymbol()
                        || span.specialNonWhiteSymbol() || span.image() || span.isShape();

                mSpans[pos-start] = span;
                mTMs[pos-start] = tm;

                // Paragraph ends and line-end symbols take no horizontal space.
                if (ch == CHAR_PARA_END || span.specialLineEndSymbol()){
                    mWidths[pos - start] = 0;
                    pos++;
                    continue;
                } else if ( ch == CHAR_TAB){
                    // nextDefaultTabStop(0) is 30, so every tab gets a fixed width of 30
                    // regardless of where it falls on the line.
                    mWidths[pos - start] = nextDefaultTabStop(0);
                    pos++;
                    continue;
                } else if ( span.specialWhiteSymbol() || span.specialNonWhiteSymbol()) {
                    // Special symbols are measured by their replacement text in the span's paint,
                    // not by the stored character.
                    String symbol = span.specialSymbolReplaceText();
                    float w = mWorkPaint.measureText(symbol, 0, symbol.length());
                    mWidths[pos - start] = w;
                    pos++;
                    continue;
                } else if ( span.image() ){
                    DUtils.m(this, "span.image()");
                    // The image size is looked up through the loader only once and then cached on
                    // the span.
                    if (!span.imageSizeValid()){
                        ImageSource imageSource = doc.getImageSource(span.imageId());
                        Rect imgSize = new Rect();
                        loader.getImageSize(imageSource, imgSize);
                        span.setImageSize(imgSize.width(), imgSize.height());
                    }
                    // Clamped to at least 1, so the scaling ratio below never divides by zero.
                    int width = Math.max(1, span.imageWidth());
                    int height = Math.max(1, span.imageHeight());

                    // scale the image down to the layout width
                    if (wordLayout != null){
                        int avaiWidth = wordLayout.width();
                        // Keeps the aspect ratio: an 800x400 image in a 600-wide layout gives
                        // ratio 0.75 and becomes 600x300.
                        if (width > avaiWidth) {
                            double ratio = avaiWidth / (double)width;
                            height = (int) (height * ratio);
                            width = avaiWidth;
                        }
                    }

                    // Image metrics replace the span's text metrics, so the line height follows
                    // the image height.
                    mTMs[pos - start] = TextMetrics.fromImage(height);
                    float w = width;
                    mWidths[pos - start] = w;
                    pos++;
                    continue;
                }else if(span.allCaps() || span.smallCaps()) {
                    // Small caps are also upper-cased here and measured at the span's full size,
                    // one character at a time.
                    mChars[pos - start] = Character.toUpperCase(ch);
                    float w = mWorkPaint.measureText(mChars, pos - start, 1);
                    mWidths[pos - start] = w;
                    pos ++;
                    continue;
                }
                else if ( span.isShape() ){
                    DUtils.m(this, "span.isShape()");
                    Shape shape = doc.getShape(span.getShapeId());
                    Rectangle bounds = shape.ShapeBounds();
                    ShapeAroundType aroundType = shape.getShapeTransform().getAroundType().getValue();
                    // Inline shapes take their bounds in the line. Square, Through, Tight,
                    // FloatOverText, LineInTextBelow and other types take zero width and height,
                    // so text flows past them. TopAndBottom takes the whole layout width when a
                    // layout is set, which forces it onto a line of its own.
                    switch (aroundType) {
                        case Inline:
                            mTMs[pos - start] = TextMetrics.fromGeometry((int)bounds.height);
                            mWidths[pos - start] = bounds.width;
                            break;

                        case Square:
                        case Through:
                        case Tight:
                            mTMs[pos - start] = TextMetrics.fromGeometry(0);
                            mWidths[pos - start] = 0;
                            break;
                        case TopAndBottom:
                            mTMs[pos - start] = TextMetrics.fromGeometry((int)bounds.height);
                            if(wordLayout != null){
                                float w = wordLayout.width();
                                mWidths[pos - start] = w;
                            }else{
                                mWidths[pos - start] = bounds.width;
                            }
                            break;

                        case FloatOverText:

                        case LineInTextBelow:
                            mTMs[pos - start] = TextMetrics.fromGeometry(0);
                            mWidths[pos - start] = 0;
                            break;

                        default:
                            mTMs[pos - start] = TextMetrics.fromGeometry(0);
                            mWidths[pos - start] = 0;
                            break;
                    }

                    // A drawable is built for every known wrap type, including Inline, and linked
                    // to the layout so it can be placed later.
                    if (aroundType != ShapeAroundType.UnKnown) {
                        IGroupScaleProvider scaleProvider = AbstractGeometryDrawable.createScaleProvider();
                        AbstractGeometryDrawable drawable = null;
                        if (shape.isSingleShape()) {
                            drawable = new SingleGeometryDrawable(span.getShapeId(),
                                    shape, doc.wordDocument(), loader, scaleProvider, false);
                        }else if(shape.isGroupShape()) {
                            drawable = new GroupGeometryDrawable(span.getShapeId(),
                                    shape, doc.wordDocument(), loader, scaleProvider, false);
                        }
                        drawable.setParentWordLayout(wordLayout);
                        ShapeFloatable ret = new ShapeFloatable(span, drawable);
                        floatables.add(ret);
                    }
                    pos++;
                    continue;
                } else if (span.revision()) {
                    // In FinalStat style a revision character collapses to zero width and height.
                    // In OriginalStat the span is passed to delete(false). Any other style keeps
                    // the measured width.
                    switch (WordContext.getInstance().mRevisingStyle) {
                        case FinalStat:
                            mTMs[pos - start] = TextMetrics.make(0);
                            mWidths[pos - start] = 0;
                            break;

                        case OriginalStat:
                            span.delete(false);
                            break;

                        default:
                            break;
                    }
                    pos ++;
                    continue;
                }
                pos++;
            }
        }
    }
    /**
     * Takes a global position, not an array index.
     */
    private boolean isSpaceOrTab(int pos){
        char ch = mChars[pos - mParaStart];
        return ch == CHAR_SPACE || ch == CHAR_TAB;
    }

    /**
     * Tells whether a line may break after the char at pos.
     * Breaks after white space, around CJK characters and after '/'
     * unless a digit follows.
     *
     * @param pos
     * @param paraEnd
     * @return
     */
    private boolean isLineBreak(int pos, int paraEnd){

        // Local copies shadow the fields; indexing still subtracts the paragraph start.
        char[] mChars = this.mChars;
        int mParaStart = this.mParaStart;
        char cur = mChars[pos-mParaStart];
        // For a non-CJK char, a break is allowed after space, tab or paragraph end, after '/'
        // unless a digit follows, and before a CJK char. Thus "a/b" may break after the slash.
        if (cur < CHAR_FIRST_CJK) { // the cur char is not CJK
        	if(cur == CHAR_SPACE||cur == CHAR_TAB||cur==CHAR_PARA_END)
        		return true;
            if (cur == CHAR_SLASH){
                if (pos + 1 < paraEnd && Character.isDigit(mChars[pos+1-mParaStart])){
                    // do nothing, no line break after '/' when a digit follows, as in '5/8'
                }else {
                    return true;
                }
            }
            // break before a CJK char
            if (pos + 1 < paraEnd  && mChars[pos+1-mParaStart] >= CHAR_FIRST_CJK){
                return true;
            }
        }else {
            // For a CJK char, a break is allowed before a following non-CJK letter or digit.
            if (pos + 1 < paraEnd && mChars[pos+1-mParaStart] < CHAR_FIRST_CJK
                    && Character.isLetterOrDigit(mChars[pos+1-mParaStart])){
                return true;
            }
            // The current char is tested with noSmallKana true and the next with false. The codes
            // listed in isIdeographic's kana switch tables therefore never start a new line,
            // though a break may come after them.
            if(isIdeographic(cur, true)&&pos + 1 < paraEnd)
            {
            	if(isIdeographic(mChars[pos+1-mParaStart],false))
            		return true;
            }
        }
        return false;
    }
    /**
     * Takes a global position. Returns true if a break is already allowed after the char or the
     * char appears in SUPPLEMENTARY_WORD_SEPERATORS.
     */
    public boolean isSupplementaryWordSeperator(int pos){
        return mLineBreaks[pos-mParaStart]||SUPPLEMENTARY_WORD_SEPERATORS.indexOf(mChars[pos-mParaStart]) != -1;
    }
    /**
     * The layout's width limits image and TopAndBottom shape widths in setPara and is handed to
     * each shape drawable.
     */
    public void set(WordLayout wordLayout) {
        this.wordLayout = wordLayout;
    }

    /**
     * Uses a fresh paint, so it does not disturb mWorkPaint and can be called without an instance.
     */
    public static TextMetrics mesureSpan(WordDoc doc, Span span) {
        TextPaint textPaint = new TextPaint();
        span.stylePaint(doc, textPaint);
        return TextMetrics.fromPaint(textPaint);
    }

    /**
     * Clears only the floatables; the per-character arrays stay as last filled by setPara.
     */
    public void reset(){
        floatables.clear();
    }
    
	/**
	 * Checks c against fixed code ranges. In the two ranges that have switch tables, the listed
	 * codes count as ideographic only when noSmallKana is true.
	 */
	public static final boolean isIdeographic(char c, boolean noSmallKana) {
		if (c >= 11904 && c <= 12287) {
			return true;
		}
		if (c == 12288) {
			return true;
		}
		if (c >= 12352 && c <= 12447) {
			if (!noSmallKana) {
				switch (c) {
				case 12353:
				case 12355:
				case 12357:
				case 12359:
				case 12361:
				case 12387:
				case 12419:
				case 12421:
				case 12423:
				case 12430:
				case 12437:
				case 12438:
				case 12443:
				case 12444:
				case 12445:
				case 12446:
					return false;
				default:
					break;
				}
			}
			return true;
		}
		if (c >= 12448 && c <= 12543) {
			if (!noSmallKana) {
				switch (c) {
				case 12448:
				case 12449:
				case 12451:
				case 12453:
				case 12455:
				case 12457:
				case 12483:
				case 12515:
				case 12517:
				case 12519:
				case 12526:
				case 12533:
				case 12534:
				case 12539:
				case 12540:
				case 12541:
				case 12542:
					return false;
				default:
					break;
				}
			}
			return true;
		}
		if (c >= '\u3400' && c <= '\u4DB5') {
			return true;
		}
		if (c >= '\u4E00' && c <= '\u9FBB') {
			return true;
		}
		if (c >= '\uF900' && c <= '\uFAD9') {
			return true;
		}
		if (c >= '\uA000' && c <= '\uA48F') {
			return true;
		}
		if (c >= '\uA490' && c <= '\uA4CF') {
			return true;
		}
		if (c >= '\uFE62' && c <= '\uFE66') {
			return true;
		}
		if (c >= '\uFF10' && c <= '\uFF19') {
			return true;
		}
		return false;
	}
    /**
     * The int cast floors the quotient, so the result is always the next multiple of 30 strictly
     * beyond curPos. For example, 45 gives 60 and 60 gives 90.
     */
    public static float nextDefaultTabStop(float curPos) {
        return (int) ((curPos + TAB_INCREMENT) / TAB_INCREMENT) * TAB_INCREMENT;
    }
}
