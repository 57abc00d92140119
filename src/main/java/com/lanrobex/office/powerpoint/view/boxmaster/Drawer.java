/*
 * Paints the rows of a laid-out text shape onto an Android Canvas. draw walks the rows of the root
 * box's vertical layout, and drawRow places each row by its margins, alignment and list bullet,
 * then draws it span by span while collecting underline segments. Paragraph and span property
 * getters are re-initialised at document positions and push their font and colors into the shared
 * GraphicsContext, so every text measurement depends on the getter state at that moment.
 * SpecialSymbols holds the tabs of the current row, and its spaces when the row is justified; it
 * is cleared and reloaded for each row. Underlines are gathered into color runs and drawn with one
 * shared Paint by helpers for each line and wave style.
 */
package com.lanrobex.office.powerpoint.view.boxmaster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.Rectangle;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.powerpoint.properties.getter.ListPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.ParagraphPropertiesGetter;
import com.lanrobex.office.powerpoint.properties.getter.SpanPropertiesGetter;
import com.lanrobex.office.powerpoint.util.ListUtils;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.context.TextDrawer;
import com.lanrobex.office.powerpoint.view.screenbox.BaseBox;
import com.lanrobex.office.powerpoint.view.screenbox.ListItemInfo;
import com.lanrobex.office.powerpoint.view.screenbox.RowBox;
import com.lanrobex.office.powerpoint.view.screenbox.VerticalLayoutBox;
import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.util.ref.TypeRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the layout root, the document and per-row drawing state, and reuses its property getters,
 * scratch arrays and Paint across rows; the Canvas is supplied on each call to draw.
 */
public class Drawer<T extends ITextShape> {
    /**
     * One tab or space found in a row. position is its absolute document position, type is SPACE
     * or TAB, and index is the tab's ordinal among the row's tabs (spaces keep 0).
     */
    private static class SpecialSymbol {
        protected int index = 0;

        protected int position = 0;

        protected int type = 0;

        public static final int SPACE = 0;
        public static final int TAB = 1;

    }

    /**
     * Per-row list of tabs and, for justified rows, spaces, with a read cursor (index) that
     * drawRow advances as it reaches each symbol's position. spaceToAdd is the extra width given
     * to each space so that a justified row fills emptySpace.
     */
    private static class SpecialSymbols {
        private List<SpecialSymbol> symbols = new ArrayList<SpecialSymbol>();
        private boolean loadSpaces;
        private int index;
        private float spaceToAdd;
        private float emptySpace;

        protected SpecialSymbols() {
        }

        /**
         * Must run before each row, because load appends to the list rather than replacing it, and
         * loadSpaces and emptySpace would otherwise carry over from a previous justified row.
         */
        protected void clean() {
            this.symbols.clear();
            this.loadSpaces = false;
            this.index = 0;
            this.spaceToAdd = 0;
            this.emptySpace = 0;
        }

        /**
         * Scans text [start, start+length) in order, so the list stays sorted by position, which
         * the cursor in next() relies on. Spaces are recorded only if loadSpaces was set earlier
         * by getLeftRowOffset; tabs are always recorded.
         */
        public void load(int start, int length, ITextShape shape) {

            CharSequence text = shape.getText(start, length);
            SpecialSymbol newSymbol;
            this.spaceToAdd = 0;
            int spacesCount = 0;
            int tabsCount = 0;
            for (int i = 0; i < text.length(); i++) {

                char sym = text.charAt(i);
                if (this.loadSpaces == true && sym == ' ') {
                    newSymbol = new SpecialSymbol();
                    newSymbol.position = start + i;
                    newSymbol.type = SpecialSymbol.SPACE;
                    symbols.add(newSymbol);
                    spacesCount++;
                } else if (sym == '\t') {
                    newSymbol = new SpecialSymbol();
                    newSymbol.position = start + i;
                    newSymbol.type = SpecialSymbol.TAB;
                    newSymbol.index = tabsCount;
                    tabsCount++;
                    symbols.add(newSymbol);
                }
            }
            // Spreads the leftover row width evenly over the spaces: emptySpace 30 with 3 spaces
            // gives spaceToAdd 10 per space.
            this.spaceToAdd = this.emptySpace / spacesCount;
        }

        /**
         * Returns -1 once every symbol is consumed; for non-negative row positions that value
         * never equals textPosition and never passes the split check in drawRow.
         */
        protected int getNextSymbolPosition() {
            if (this.symbols.size() <= this.index)
                return -1;
            else
                return this.symbols.get(this.index).position;
        }

        protected void setLoadSpaces(boolean loadSpaces) {
            this.loadSpaces = loadSpaces;
        }

        /**
         * Rewinds the cursor but keeps the loaded symbols.
         */
        protected void restart() {
            this.index = 0;
        }

        /**
         * Returns the symbol at the cursor and advances it, or returns null when the list is
         * exhausted; drawRow calls it only after getNextSymbolPosition matched the current
         * position.
         */
        protected SpecialSymbol next() {
            SpecialSymbol res = null;
            if (this.symbols.size() > this.index) {
                res = this.symbols.get(this.index);
                this.index++;
            }
            return res;
        }

        protected void setEmptySpace(float emptySpace) {
            this.emptySpace = emptySpace;
        }
    }

    /**
     * Layout root; draw expects its first child to be a VerticalLayoutBox iterator over RowBoxes.
     */
    protected BaseBox root;

    /**
     * Shared drawing context whose font is switched by the getters before each measurement or
     * draw.
     */
    protected GraphicsContext graphicsContext;

    /**
     * Only its width is used here, as the right bound for alignment and justification.
     */
    protected Rectangle viewBounds;

    /**
     * Color scheme handed to the getters to resolve span, list and underline colors.
     */
    protected ColorScheme cs;

    // Canvas where all drawing appends
    protected Canvas canvas = null;

    /**
     * Text source; getText supplies the characters of spans and symbol scans.
     */
    protected T document;

    private static final int TEMP_ARRAY_SIZE = 256;

    /**
     * Scratch buffers for underline color runs, reused across rows; a row needing more than 256
     * entries gets a fresh array from the getters below.
     */
    private int[] tempUnderlineColorsArray = new int[TEMP_ARRAY_SIZE];

    private float[] tempUnderlineOffsetsArray = new float[TEMP_ARRAY_SIZE];

    // Space character
    protected static final String SPACE_STR = " ";

    protected static final int DEFAULT_CONTENT_COLOR = Color.BLACK;

    protected static final int DEFAULT_BACK_COLOR = Color.WHITE;

    private TextDrawer textDrawer;

    // data for using in rectangle filling
    private float _maxSpanAscent;

    private float _maxSpanDescent;

    /**
     * Row for which the ascent and descent maxima were last computed; it is compared by reference
     * so the computation is skipped for further spans of the same row.
     */
    private RowBox _lastCalculatetRowMaxSpan;

    /**
     * View x offset of the row being drawn, set by drawRow; drawSymbol subtracts it to measure tab
     * stops relative to the row.
     */
    private int _startX;

    /**
     * Paint shared by the underline helpers; stroke width, style, color and path effect are set
     * per call, and helpers that change the width put it back afterwards.
     */
    private Paint _paint;

    /**
     * Tabs and justification spaces of the row being drawn.
     */
    private SpecialSymbols _symbolsInRow;

    /**
     * After init at a position, this getter answers for the paragraph that contains that position.
     */
    private ParagraphPropertiesGetter _paragraphGetter;

    private SpanPropertiesGetter _spanGetter;

    /**
     * Both getters share the list-properties getter. The TextDrawer is built over the context's
     * font, and draw later binds it to the Canvas.
     */
    public Drawer(Rectangle viewBounds, GraphicsContext gc, BaseBox res, T doc, ColorScheme cs,
            ListPropertiesGetter listPropertiesGetter) {

        this.graphicsContext = gc;
        this.viewBounds = viewBounds;
        this.root = res;
        this.cs = cs;
        this.document = doc;

        textDrawer = new TextDrawer(gc.getFont());
        _paint = new Paint();

        _symbolsInRow = new SpecialSymbols();

        _paragraphGetter = new ParagraphPropertiesGetter(listPropertiesGetter);
        _spanGetter = new SpanPropertiesGetter(listPropertiesGetter);
    }

    public void onDestroy() {
        graphicsContext = null;
        document = null;
        root = null;
    }

    /**
     * Returns the cached 256-entry buffer, or a new array that is not cached when more entries are
     * needed. Contents are not cleared; callers write entries before reading them up to
     * colorsCount.
     */
    private final float[] getTempUnderlineOffsetsArray(int length) {
        float[] res = tempUnderlineOffsetsArray;
        if (length > res.length) {
            res = new float[length];
        }
        return res;
    }

    private final int[] getTempUnderlineColorsArray(int length) {
        int[] res = tempUnderlineColorsArray;
        if (length > res.length) {
            res = new int[length];
        }
        return res;
    }

    /**
     * Draws a row's tab or space at startX and returns its width. A space is the font's space
     * advance plus the justification share spaceToAdd, painted with background, strike and the
     * space glyph. A tab takes its width from the paragraph's tab rules and gets only background
     * and strike. outIncrease tells drawRow whether to move right (true) or left (false, for
     * right-to-left tabs, whose box is placed left of startX).
     */
    private float drawSymbol(SpecialSymbol symbol, RowBox rbox, int rowPosition, float startX, float startY,
            int spanPosition, BooleanRef outIncrease, float leftRowOffset) {

        ParagraphPropertiesGetter pGetter = this._paragraphGetter;
        boolean rightToLeft = pGetter.isRightToLeft();

        // textY is the baseline: row top plus the row's baseline offset.
        float textY = startY + rbox.getBaseLineOffset();
        float result = 0;
        float add = 0;
        outIncrease.value = true;
        if (symbol.type == SpecialSymbol.SPACE) {
            add = this.graphicsContext.getFont().getTextAdvance(SPACE_STR) + this._symbolsInRow.spaceToAdd;
            drawSpanBackColor(rbox, rowPosition, startX, textY, add);
            drawSpanStrike(startX, textY, add);
            this.textDrawer.drawText(SPACE_STR, 0, 1, startX, textY);
            result += add;
        } else if (symbol.type == SpecialSymbol.TAB) {
            // Re-initialising the paragraph getter at the row start lets getRowMargin see whether
            // this row begins the paragraph.
            this.initParagraphStyleSpanProps(rowPosition);
            int margin = this.getRowMargin(rowPosition);

            // The argument is the x distance from the row's text start (startX minus the view
            // offset minus the row's left offset) plus the row margin in pixels; with view offset
            // 0, left offset 40, margin 40 and startX 100 it is 100.
            add = pGetter.getTabWidth(startX - this._startX - leftRowOffset + margin, this.graphicsContext);
            if (rightToLeft) {
                startX = startX - add;
                outIncrease.value = false;
            }
            drawSpanBackColor(rbox, rowPosition, startX, textY, add);
            drawSpanStrike(startX, textY, add);

            result += add;
        }

        return result;
    }

    /**
     * Draws the strike line without glyphs, so a struck-through run continues across tabs and
     * spaces; nothing is drawn when the current font's strike type is None.
     */
    private void drawSpanStrike(float startX, float startY, float width) {
        if (this.graphicsContext.getFont().getStriked() != SpanStyle.StrikeThroughType.None) {
            this.textDrawer.DrawStrikeOnly(startX, startY, width);
        }
    }

    /**
     * Returns the left margin of the paragraph at position in pixels, plus the first-line indent
     * when position is the paragraph's first character, rounded half up: 12.6 becomes 13.
     */
    private int getRowMargin(int position) {
        this.initParagraphStyleSpanProps(position);
        ParagraphPropertiesGetter pGetter = this._paragraphGetter;

        int startPar = pGetter.getParagraphBegin();
        int margin = pGetter.getLeftMargin();
        if (startPar == position) {
            margin = margin + pGetter.getFirstLineIndent();
        }

        int resWithRound = (int) (this.graphicsContext.getPixelInEMUSExtract(margin) + 0.5);

        return resWithRound;
    }

    /**
     * Draws readSpan characters from spanPosition at startX and returns their advance. The span
     * getter must already be initialised at spanPosition, which drawRow does, because its font is
     * pushed into the context before measuring. The background is painted before the text so the
     * glyphs stay on top.
     */
    private float drawSpan(RowBox rbox, int rowPosition, float startX, int startY, int spanPosition, int readSpan) {
        // Baseline of the text
        float textY = startY + rbox.getBaseLineOffset();
        CharSequence chars = getSpanText(spanPosition, readSpan);

        this._spanGetter.setSpanPropsInGc(graphicsContext, cs);

        // Calculate width of current span
        float width = this.graphicsContext.getFont().getTextAdvance(chars);

        drawSpanBackColor(rbox, rowPosition, startX, textY, width);

        this.textDrawer.drawText(chars, 0, chars.length(), startX, textY);

        // return width
        return width;
    }

    /**
     * Paints the span's background color over width pixels, using a height shared by the whole
     * row: from the baseline minus the ascent of the row's largest font to the baseline plus its
     * descent, each widened by half a pixel before truncation. White, the default, is not painted.
     */
    private void drawSpanBackColor(RowBox rbox, int rowPosition, float startX, float startY, float width) {
        int backColor = this._spanGetter.getBackColor();
        if (backColor != DEFAULT_BACK_COLOR) {
            calculateMaxSpanInRow(rbox, rowPosition);

            Rect rect = new Rect();
            rect.left = (int) startX;
            rect.top = (int) (startY - this._maxSpanAscent - 0.5f);
            rect.right = (int) (startX + width);
            rect.bottom = (int) (startY + this._maxSpanDescent + 0.5f);

            fillRect(rect, backColor);
        }
    }

    /**
     * Uses its own fresh Paint so the stroke and effects of the shared underline Paint do not
     * carry into fills.
     */
    private void fillRect(Rect rect, int color) {
        Paint fp = new Paint();
        fp.setFlags(0);
        fp.setShader(null);
        fp.setStyle(Paint.Style.FILL);
        fp.setColor(color);
        canvas.drawRect(rect, fp);
    }

    // calculate,what one span in row have higher
    // Ascent and Descent
    private void calculateMaxSpanInRow(RowBox rbox, int rowPosition) {
        // Computed once per RowBox. It walks the spans from the row start to the row end and picks
        // the first span with the strictly largest font size. It loads that span's font to read
        // ascent and descent, then re-inits the span getter at its saved position and re-applies
        // that font, so the caller's drawing continues unchanged.
        if (this._lastCalculatetRowMaxSpan != rbox) {
            // current position in doc
            int temp = this._spanGetter.getPosition();

            SpanPropertiesGetter spGetter = this._spanGetter;

            int position = rowPosition;
            int firstSpanPos = position;
            int lastRowPos = rbox.Length() + firstSpanPos;
            int currSize;
            int maxFontSize = -1;
            int highFontPos = position;
            int span = 0;
            ParagraphPropertiesGetter pGetter = this._paragraphGetter;

            // find the span with the largest font in the row
            do {
                spGetter.init(this.document, pGetter, position);
                // Span length up to the getter's inclusive end: end 9 at position 5 gives 5
                // characters. The do-while runs at least once, even for a zero-length row.
                span = spGetter.getSpanEnd() - position + 1;
                currSize = spGetter.getFontSize();
                if (currSize > maxFontSize) {
                    highFontPos = position;
                    maxFontSize = currSize;
                }
                position = position + span;
            } while (position < lastRowPos);

            // get properties in font
            spGetter.init(this.document, pGetter, highFontPos);
            spGetter.setSpanPropsInGc(graphicsContext, cs);
            this._maxSpanAscent = this.graphicsContext.getFont().getTextAscent();
            this._maxSpanDescent = this.graphicsContext.getFont().getTextDescent();

            // restore current position
            spGetter.init(this.document, pGetter, temp);
            spGetter.setSpanPropsInGc(graphicsContext, cs);
            this._lastCalculatetRowMaxSpan = rbox;
        }
    }

    /**
     * Stores the canvas for fills and lines, then draws each row below the previous one. A row's y
     * is startY plus the summed heights of earlier rows, and its text starts at textPosition plus
     * the iterator's text offset. Every row starts at viewOffsetX; alignment is applied inside
     * drawRow.
     */
    public void draw(int viewOffsetX, int startY, int textPosition, Canvas canvas) {

        this.canvas = canvas;
        this.textDrawer.setCanvas(canvas);
        int offsetY = 0;

        BaseBox vlb = root;
        VerticalLayoutBox.VerticalLayoutIterator vlbIt = (VerticalLayoutBox.VerticalLayoutIterator) vlb.GetChild(0);
        while (vlbIt.hasNext()) {
            RowBox rbox = (RowBox) vlbIt.next();
            int startX = viewOffsetX;
            drawRow(rbox, startX, startY + offsetY, textPosition + vlbIt.getTextOffset());
            offsetY += rbox.Height();
        }
    }

    /**
     * Simpler row painter. It offsets x through ParagraphIndentMeasurer (the first-row start, or
     * the other-row start for continuation rows), draws any list bullet at the measurer's bullet
     * start, then draws spans left to right without tabs, justification, backgrounds or
     * underlines.
     */
    private void drawRowNew(RowBox rbox, int startX, int startY, int position) {

        this.initParagraphStyleSpanProps(position);

        int start = position;
        int curStart = start;
        int end = start + rbox.Length();
        int textPosition = curStart;
        int readSpan;
        float currentX = startX;
        float currentWidth;

        ParagraphPropertiesGetter.ParagraphIndentMeasurer paragraphIndentMeasurer = new ParagraphPropertiesGetter.ParagraphIndentMeasurer(
                this._paragraphGetter);

        ParagraphPropertiesGetter pGetter = this._paragraphGetter;
        boolean rightToLeft = pGetter.isRightToLeft();
        ListItemInfo lii;

        if (pGetter.isParagraphStart(position)) { // Update position when draw
            // first span in row
            lii = rbox.getListItemInfo();
            if (lii != null) {
                pGetter.setListSpanPropsInGc(this.graphicsContext, this.cs);
                currentWidth = ListUtils.getListItemTextWidth(lii, this.graphicsContext, pGetter);
                // The measurer receives the bullet width converted with getEMUSInPixel, so it can
                // place the first row's text after the bullet.
                paragraphIndentMeasurer.setTextBulletWidth(this.graphicsContext.getEMUSInPixel(currentWidth));
                currentX += paragraphIndentMeasurer.getFirstRowStart(this.graphicsContext);
                String textStr = ListUtils.getListItemText(lii, pGetter);
                float startBullet = rbox.getBaseLineOffset() + startY;

                float bulletX = startX + paragraphIndentMeasurer.getTextBulletStart(this.graphicsContext);
                this.textDrawer.DrawText(textStr, bulletX, startBullet);
            } else {
                currentX += paragraphIndentMeasurer.getFirstRowStart(this.graphicsContext);
            }
        } else {
            currentX += paragraphIndentMeasurer.getOtherRowStart(this.graphicsContext);
        }

        textPosition = start;
        while (textPosition < end) {
            // get font information for current span text
            this._spanGetter.init(document, this._paragraphGetter, textPosition);
            readSpan = this._spanGetter.getSpanEnd() - textPosition + 1;

            // Clamps the last span to the row end, since a span may continue into the next row.
            if ((textPosition + readSpan) > end) {
                readSpan = end - textPosition;
            }

            currentWidth = drawSpanNew(rbox, startY, textPosition, readSpan, currentX);

            currentX += currentWidth;

            textPosition += readSpan;
        }
    }

    /**
     * Applies the current span font, draws the characters on the row baseline and returns their
     * advance.
     */
    private float drawSpanNew(RowBox rbox, int startY, int spanPosition, int readSpan, float startX) {
        CharSequence chars = getSpanText(spanPosition, readSpan);

        // set font information for current span
        this._spanGetter.setSpanPropsInGc(graphicsContext, cs);

        // Calculate width of current span
        float currentWidth = this.graphicsContext.getFont().getTextAdvance(chars);

        // Draw current span .
        this.textDrawer.drawText(chars, 0, chars.length(), startX, startY + rbox.getBaseLineOffset());

        return currentWidth;
    }

    /**
     * Main row painter, with a required order: clean the symbol list, init the paragraph getter at
     * the row start, compute the left offset (which may enable justification spaces), draw the
     * bullet, then load symbols. The loop draws either one special symbol or a run of span text
     * that stops before the next symbol, and it collects underline runs per segment.
     */
    private void drawRow(RowBox rbox, int startX, int startY, int position) {
        int lengthWithoutEndSpaces, beginning = 0, end = 0, readSpan = 0, textPosition;
        float offsetX;
        Drawer<T>.FloatRef bulletWidth = new FloatRef();
        ParagraphPropertiesGetter.ParagraphIndentMeasurer paragraphIndentMeasurer;

        _symbolsInRow.clean();
        this._startX = startX;

        this.initParagraphStyleSpanProps(position);
        paragraphIndentMeasurer = new ParagraphPropertiesGetter.ParagraphIndentMeasurer(this._paragraphGetter);
        ParagraphPropertiesGetter pGetter = this._paragraphGetter;
        boolean rightToLeft = pGetter.isRightToLeft();

        // offsetX includes the alignment shift and the bullet width; bulletWidth is filled only at
        // a paragraph start that has a list item.
        offsetX = getLeftRowOffset(rbox, position, this._symbolsInRow, bulletWidth, paragraphIndentMeasurer);
        float rowStartX = startX + offsetX;

        beginning = position;
        // end is the row start plus getLengthWithoutSpaces rather than the full Length, so
        // characters past that count are neither drawn nor scanned for symbols.
        lengthWithoutEndSpaces = rbox.getLengthWithoutSpaces();
        end += beginning + lengthWithoutEndSpaces;

        // The bullet sits just before the text: left of it in left-to-right rows (rowStartX minus
        // the bullet width), right of it in right-to-left rows.
        if (rightToLeft) {
            drawListItem(bulletWidth.value + rowStartX, startY, rbox, position);
        } else {
            drawListItem(rowStartX - bulletWidth.value, startY, rbox, position);
        }

        // Loaded after getLeftRowOffset, so justified rows record their spaces and compute
        // spaceToAdd from the empty width.
        this._symbolsInRow.load(beginning, end - beginning, document);

        float currentWidth;
        float currentX = rowStartX;
        SpanStyle.UnderlineType oldUnderlineType = SpanStyle.UnderlineType.NONE;
        SpanStyle.UnderlineType underlineType;
        int underlineColor;

        // At most one entry per underline color change, so the row length bounds the count.
        int[] colorsArray = getTempUnderlineColorsArray(end - beginning);
        float[] offsetsArray = getTempUnderlineOffsetsArray(end - beginning);
        int colorsCount = 0;
        float rowOneUnderLineAdj = 0;
        int segmentLength = 0;
        int underlineY = 0;
        textPosition = beginning;

        this._spanGetter.init(this.document, this._paragraphGetter, textPosition);

        BooleanRef outIncrease = TypeRef.of(false);

        float factor = 1.f;

        // reloadSpanGetter and restOfSpan let a span that is split around tabs or spaces be used
        // in pieces without re-initialising the getter; restOfSpan counts its remaining
        // characters.
        boolean reloadSpanGetter = true;
        int restOfSpan = 0;
        boolean increase;

        int nextSymbolPosition = this._symbolsInRow.getNextSymbolPosition();
        while (textPosition < end) {
            if (reloadSpanGetter) {
                this._spanGetter.init(document, this._paragraphGetter, textPosition);
                restOfSpan = this._spanGetter.getSpanEnd() - textPosition + 1;
            }

            // get font information for current span text
            if (nextSymbolPosition == textPosition) {
                // A symbol sits at this position: draw it as one character, then peek at the next
                // symbol position.
                SpecialSymbol symbol = this._symbolsInRow.next();
                readSpan = 1;
                currentWidth = drawSymbol(symbol, rbox, position, currentX, startY, textPosition, outIncrease,
                        offsetX);
                increase = outIncrease.value;
                nextSymbolPosition = this._symbolsInRow.getNextSymbolPosition();
            } else {
                // Otherwise draw the rest of the current span, clipped to the row end and cut just
                // before the next symbol. A span covering 0..9 with a tab at 4 draws 4 characters,
                // then the tab, then the remaining 5 without reloading the getter.
                readSpan = restOfSpan;
                if ((textPosition + readSpan) > end) {
                    readSpan = end - textPosition;
                }
                if (nextSymbolPosition < (textPosition + readSpan) && nextSymbolPosition > textPosition) {
                    readSpan = nextSymbolPosition - textPosition;
                    reloadSpanGetter = false;
                }
                currentWidth = drawSpan(rbox, position, currentX, startY, textPosition, readSpan);
                increase = true;
            }

            // Underline style, color and baseline come from the span getter, which still describes
            // the piece just drawn.
            underlineType = this._spanGetter.getUnderlineType();
            underlineColor = this._spanGetter.getUnderlineColor(cs);
            int localUnderlineY = this._spanGetter.getBaseline();

            // Start new draw segment if necessary
            if (oldUnderlineType != SpanStyle.UnderlineType.NONE
                    && (oldUnderlineType != underlineType || localUnderlineY > 0)) {
                // The open segment ends where this piece starts. A different underline type, or a
                // positive baseline value from the getter, closes it at currentX with the
                // segment's averaged stroke width.
                drawUnderline(currentX, oldUnderlineType, startY + underlineY, (rowOneUnderLineAdj / segmentLength),
                        colorsArray, offsetsArray, colorsCount);
                oldUnderlineType = SpanStyle.UnderlineType.NONE;
            }

            // Recalculate underline parameters
            if (underlineType != oldUnderlineType) {
                // A new type opens a fresh segment and resets the width sum, length, y and color
                // runs.
                oldUnderlineType = underlineType;
                rowOneUnderLineAdj = 0;
                segmentLength = 0;
                underlineY = 0;
                colorsCount = 0;
            }

            // If current span requires underline:
            // 1. Draw underline in common y for all current segment
            // 2. Search underline color for draw in a section array
            // 3. If found section, segments are divided, or it creates a
            // section
            if (oldUnderlineType != SpanStyle.UnderlineType.NONE) {
                // The stroke width is averaged per character at a quarter of each piece's descent,
                // and y is the deepest baseline-plus-half-descent. Pieces of 3 characters with
                // descent 8 and 2 characters with descent 4 give (6+2)/5 = 1.6; with baseline
                // offset 20, y is 24.
                factor = this.graphicsContext.getFont().getTextDescent();

                // Common underline y is the lowest descent in the segment
                int descentUnderline = (int) (rbox.getBaseLineOffset() + factor / 2);
                if (underlineY < descentUnderline) {
                    underlineY = descentUnderline;
                }

                rowOneUnderLineAdj += factor / 4 * readSpan;

                segmentLength += readSpan;
                // A new color run starts only when the color changes and records its start x;
                // drawUnderline later ends each run where the next one starts.
                if (colorsCount == 0 || colorsArray[colorsCount - 1] != underlineColor) {
                    colorsArray[colorsCount] = underlineColor;
                    offsetsArray[colorsCount] = currentX;
                    colorsCount++;
                }
            }

            // In right-to-left rows a tab moves current x backwards
            if (increase) {
                currentX += currentWidth;
            } else {
                currentX -= currentWidth;
            }
            textPosition += readSpan;
            restOfSpan -= readSpan;
            // Once the span is used up, the getter is re-initialised at the next position.
            if (restOfSpan <= 0) {
                reloadSpanGetter = true;
            }
        }

        // Draw the underline of the last segment
        if (oldUnderlineType != SpanStyle.UnderlineType.NONE) {
            // The row's last open segment ends at the final currentX.
            drawUnderline(currentX, oldUnderlineType, startY + underlineY, (rowOneUnderLineAdj / segmentLength),
                    colorsArray, offsetsArray, colorsCount);
        }
    }

    /**
     * Draws the row's list bullet text in the list font at startX on the baseline; a row without
     * ListItemInfo draws nothing.
     */
    private void drawListItem(float startX, float startY, RowBox rbox, int position) {
        ListItemInfo lii;
        lii = rbox.getListItemInfo();
        if (lii != null) {
            String textStr = ListUtils.getListItemText(lii, this._paragraphGetter);
            float startBullet = startY + rbox.getBaseLineOffset();

            this._paragraphGetter.setListSpanPropsInGc(graphicsContext, cs);
            this.textDrawer.DrawText(textStr, startX, startBullet);
        }
    }

    /**
     * Points the paragraph getter at the paragraph containing position; the other paragraph
     * queries depend on this call.
     */
    private void initParagraphStyleSpanProps(int position) {
        this._paragraphGetter.init(this.document, position);
    }

    // if paragraph start,first line has different offset with left margin
    // else -same as other lines
    private float getLeftRowOffset(RowBox rbox, int spanOffset, SpecialSymbols symbols,
            FloatRef floatRef, ParagraphPropertiesGetter.ParagraphIndentMeasurer paragraphIndentMeasurer) {
        // Returns the x offset of the row's first character from the view edge and writes the
        // bullet width into floatRef. The margins are the left margin (plus the first-line indent
        // at a paragraph start) and the right margin, converted by getPixelInEMUSExtract. Example:
        // width 500, left margin 20 and right margin 30 give a right edge of 450; a centered row
        // 300 wide with bullet 10 shifts by (450-300-10)/2 = 70, so the result is 20+70+10 = 100.
        float result = 0;
        int margin = 0;
        float fByTab = 0;

        ParagraphPropertiesGetter pGetter = this._paragraphGetter;
        boolean rightToLeft = pGetter.isRightToLeft();
        ParagraphStyle.Alignment alignment = pGetter.getAlignment();
        initParagraphStyleSpanProps(spanOffset);
        ListItemInfo lii = null;
        if (pGetter.isParagraphStart(spanOffset)) { // Update position when
            // draw first span in row
            margin = pGetter.getLeftMargin() + pGetter.getFirstLineIndent();
            lii = rbox.getListItemInfo();
            if (lii != null) {
                float currentWidth = ListUtils.getListItemTextWidth(lii, this.graphicsContext, pGetter);
                floatRef.value = currentWidth;
            }
        } else {
            margin = pGetter.getLeftMargin();
        }

        float leftX = this.graphicsContext.getPixelInEMUSExtract(margin);
        float rightEdge = this.viewBounds.getWidth() - leftX
                - this.graphicsContext.getPixelInEMUSExtract(pGetter.getRightMargin());

        // Right-to-left rows measure from the right: leftX becomes the text's right edge, and the
        // result is subtracted from it.
        if (rightToLeft) {
            leftX = rightEdge - leftX;
        }

        switch (alignment) {
        case Center:
            fByTab = (rightEdge - rbox.Width() - floatRef.value) / 2;
            break;
        case Right:
            fByTab = rightEdge - rbox.Width() - floatRef.value;
            break;
        case Justified:
        case JustifiedLow:
            // Justified rows keep the left placement and instead hand the leftover width to the
            // symbol list, which spreads it across the spaces.
            symbols.setLoadSpaces(true);
            symbols.setEmptySpace(rightEdge - rbox.Width() - floatRef.value);
            break;
        default:
            break;
        }

        if (floatRef != null) {
            floatRef.value = 0.0f + floatRef.value;
        }

        result = fByTab + floatRef.value;
        if (rightToLeft) {
            result = leftX - result;
        } else {
            result = leftX + result;
        }
        return result;
    }

    /**
     * Mutable float so getLeftRowOffset can return the bullet width alongside its result.
     */
    private class FloatRef {
        public float value = 0.0f;
    }

    private void setColor(int color) {
        this._paint.setColor(color);
    }

    private void setStrokeWidth(float width) {
        this._paint.setStrokeWidth(width);
    }

    private CharSequence getSpanText(int startPosition, int lengthSpan) {
        return document.getText(startPosition, lengthSpan);
    }

    private void drawLine(float startX, float startY, float endX, float endY) {
        this._paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(startX, startY, endX, endY, this._paint);
    }

    /**
     * Draws with 1.5 times the stroke width rounded up (1 becomes 2), then restores the width.
     */
    private void drawThickLine(float startX, float startY, float endX, float endY) {

        final float multi = 1.5f;
        final float strokeWidth = this._paint.getStrokeWidth();
        float newStrokeWidth = strokeWidth * multi;
        newStrokeWidth = (float) Math.ceil(newStrokeWidth);
        this._paint.setStrokeWidth(newStrokeWidth);
        drawLine(startX, startY, endX, endY);
        this._paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Writes into result[0] and result[1] the unit vector perpendicular to the line, (startY-endY,
     * endX-startX) normalised; axis-aligned lines use signum instead of the square root. For a
     * left-to-right horizontal line the result is (0, 1), which points down on screen.
     */
    private static void calcNormalVector(float startX, float startY, float endX, float endY, float[] result) {
        float invVector, dX, dY;
        dX = startY - endY;
        dY = endX - startX;
        if (dX == 0) {
            dY = Math.signum(dY);
        } else if (dY == 0) {
            dX = Math.signum(dX);
        } else {
            invVector = (float) Math.hypot(dX, dY);
            dX = dX / invVector;
            dY = dY / invVector;
        }

        result[0] = dX;
        result[1] = dY;
    }

    /**
     * Draws two parallel strokes, each two thirds of the current width (at least 1), offset by
     * that width to either side of the line. Width 3 gives two 2-pixel lines, 2 pixels above and
     * below.
     */
    private void drawDoubleLine(float startX, float startY, float endX, float endY) {

        float invDouble = 0.666666667f;
        float minWidth = 1.0f;

        float strokeWidth = this._paint.getStrokeWidth();
        float newStrokeWidth = strokeWidth * invDouble;
        if (newStrokeWidth < minWidth) {
            newStrokeWidth = minWidth;
        }

        float[] temp = new float[6];
        calcNormalVector(startX, startY, endX, endY, temp);

        float dX = temp[0] * newStrokeWidth;
        float dY = temp[1] * newStrokeWidth;

        this._paint.setStrokeWidth(newStrokeWidth);

        drawLine(startX + dX, startY + dY, endX + dX, endY + dY);
        drawLine(startX - dX, startY - dY, endX - dX, endY - dY);

        this._paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Builds a wave along the line as a chain of cubic curves, or returns null for a zero-length
     * line. The amplitude is 1.8 times strokeWidth, and the curve count is the length divided by
     * 5.4 times strokeWidth, rounded, at least 1. Each curve covers 2*sX, so the chain spans the
     * full length; width 1 and length 100 give 19 curves with sX about 2.63.
     */
    private Path constructWave(float startX, float startY, float endX, float endY, float strokeWidth) {
        /** Distance from start till end of line */
        float totalDistance;

        /* Helping values to build each period of wave line */
        float dX = endX - startX;
        float dY = endY - startY;
        if (dX == 0) {
            if (dY == 0) {
                return null;
            }
            totalDistance = Math.abs(dY);
        } else if (dY == 0) {
            totalDistance = Math.abs(dX);
        } else {
            totalDistance = (float) Math.hypot(dX, dY);
        }

        float sY = 1.8f * strokeWidth;

        // Compute count periods, rounded is closest match to total distance
        int nPeriods = Math.round((totalDistance) / (1.5f * sY * 2.0f));
        if (nPeriods == 0) {
            nPeriods = 1;
        }

        float sX = totalDistance / (2.0f * (float) nPeriods);

        // Control points and end point of one curve starting at the origin, laid out for a
        // horizontal line: up to sY, down to -sY, ending at 2*sX.
        float[] kValues = new float[6]; // k1.x, k1.y, k2.x, k2.y, k3.x, k3.y

        kValues[0] = sX;
        kValues[1] = sY;
        kValues[2] = sX;
        kValues[3] = -sY;
        kValues[4] = sX + sX;
        kValues[5] = 0;

        // Vertical lines swap x and y of every point; slanted lines rotate the points by the
        // line's angle (sin dY/d, cos dX/d); horizontal lines keep them as they are.
        if (dX == 0) { // Trivial case for dX == 0
            float temp = kValues[0];
            kValues[0] = kValues[1];
            kValues[1] = temp;
            temp = kValues[2];
            kValues[2] = kValues[3];
            kValues[3] = temp;
            temp = kValues[4];
            kValues[4] = kValues[5];
            kValues[5] = temp;
        } else if (dY != 0) {
            // Trivial case for dY=0, in other case make rotation matrix
            Matrix matrix = new Matrix();
            matrix.setSinCos(dY / totalDistance, dX / totalDistance);
            matrix.mapPoints(kValues);
        }

        Path period = new Path();

        period.cubicTo(kValues[0], kValues[1], kValues[2], kValues[3], kValues[4], kValues[5]);

        Path path = new Path();

        // Copies the curve end to end, moving the offset by the curve's end point each time.
        do {
            path.addPath(period, startX, startY);
            startX += kValues[4];
            startY += kValues[5];
        } while (--nPeriods > 0);

        return path;
    }

    /**
     * The stroke, raised to at least 1, sets the wave's amplitude; the Paint's own stroke width is
     * not changed.
     */
    private void drawWave(float startX, float startY, float endX, float endY) {
        float strokeWidth = this._paint.getStrokeWidth();
        strokeWidth = strokeWidth < 1 ? 1 : strokeWidth;
        Path wave = constructWave(startX, startY, endX, endY, strokeWidth);
        if (wave != null) {
            this._paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(wave, this._paint);
        }
    }

    /**
     * Draws two thinner waves at half the stroke width (at least 1), shifted by that width to each
     * side along the normal. Path.offset moves the path in place, so the second offset is -2 times
     * to land on the opposite side.
     */
    private void drawDoubleWave(float startX, float startY, float endX, float endY) {
        float strokeWidth = this._paint.getStrokeWidth();
        float waveWidth = strokeWidth / 2;
        waveWidth = waveWidth < 1 ? 1 : waveWidth;
        Path wave = constructWave(startX, startY, endX, endY, waveWidth);
        if (wave != null) {

            float[] temp = new float[6];
            calcNormalVector(startX, startY, endX, endY, temp);
            /**
             * Offset of each wave from the line
             */
            temp[0] *= waveWidth;
            temp[1] *= waveWidth;

            this._paint.setStyle(Paint.Style.STROKE);
            this._paint.setStrokeWidth(waveWidth);

            wave.offset(temp[0], temp[1]);
            canvas.drawPath(wave, this._paint);

            wave.offset(-2 * temp[0], -2 * temp[1]);
            canvas.drawPath(wave, this._paint);

            this._paint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * The wave shape uses half the stroke width (or 1 below width 2), but it is stroked at 1.5
     * times the width, which gives a tighter, heavier wave.
     */
    private void drawThickWave(float startX, float startY, float endX, float endY) {
        float strokeWidth = this._paint.getStrokeWidth();
        float waveWidth = strokeWidth >= 2 ? strokeWidth / 2 : 1;
        Path wave = constructWave(startX, startY, endX, endY, waveWidth);
        if (wave != null) {
            this._paint.setStyle(Paint.Style.STROKE);
            this._paint.setStrokeWidth(strokeWidth * 1.5f);
            canvas.drawPath(wave, this._paint);

            this._paint.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * Dash patterns in stroke-width units, alternating on and off lengths; drawIntervalsLine
     * scales them.
     */
    private static final float[] LINE_INTERVALS_DOT = { 1.0f, 1.0f };
    private static final float[] LINE_INTERVALS_DASH = { 4.0f, 3.0f };
    private static final float[] LINE_INTERVALS_DOT_DASH = { 4.0f, 3.0f, 1.0f, 3.0f };
    private static final float[] LINE_INTERVALS_DOT_DOT_DASH = { 4.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f };
    private static final float[] LINE_INTERVALS_DASH_LONG = { 8.f, 3.f };

    /**
     * Scales each interval by the stroke width and rounds up, so dash {4, 3} at width 1.6 becomes
     * {7, 5}. It applies the result as a DashPathEffect for one line, then restores the previous
     * effect.
     */
    private void drawIntervalsLine(float startX, float startY, float endX, float endY, float[] intervals) {
        float strokeWidth = this._paint.getStrokeWidth();
        float[] intervalsScaled = new float[intervals.length];
        for (int i = intervalsScaled.length; --i >= 0;) {
            intervalsScaled[i] = (float) Math.ceil(intervals[i] * strokeWidth);
        }
        PathEffect savePathEffect = this._paint.getPathEffect();
        this._paint.setPathEffect(new DashPathEffect(intervalsScaled, 0.0f));
        drawLine(startX, startY, endX, endY);
        this._paint.setPathEffect(savePathEffect);
    }

    /**
     * Uses the same dashing at 1.5 times the stroke width rounded up; the dash lengths grow with
     * the thicker width because drawIntervalsLine reads the width after it is set.
     */
    private void drawIntervalsThickLine(float startX, float startY, float endX, float endY, float[] intervals) {
        float strokeWidth = this._paint.getStrokeWidth();
        final float multi = 1.5f;
        float newStrokeWidth = strokeWidth * multi;
        newStrokeWidth = (float) Math.ceil(newStrokeWidth);
        this._paint.setStrokeWidth(newStrokeWidth);
        drawIntervalsLine(startX, startY, endX, endY, intervals);
        this._paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets the segment's stroke width once, then draws each color run from its start offset to the
     * next run's start; the last run ends at currentX.
     */
    private void drawUnderline(float currentX, SpanStyle.UnderlineType underlineType, int underlineY, float width, int[] colorsArray, float[] offsetsArray, int colorsCount) {

        setStrokeWidth(width);
        for (int i = 0; i < colorsCount; ++i) {
            setColor(colorsArray[i]);
            float endX;
            if (i < colorsCount - 1) {
                endX = offsetsArray[i + 1];
            } else {
                endX = currentX;
            }
            drawUnderline(offsetsArray[i], underlineY, endX, underlineY, underlineType);
        }
    }

    /**
     * Maps the underline type to a helper; NONE draws nothing, and any type not listed falls back
     * to a single line.
     */
    private void drawUnderline(float startX, float startY, float endX, float endY, SpanStyle.UnderlineType underlineType) {
        switch (underlineType) {
        case NONE:
            break;
        case SINGLE:
        default:
            drawLine(startX, startY, endX, endY);
            break;
        case DOUBLE:
            drawDoubleLine(startX, startY, endX, endY);
            break;
        case THICK:
            drawThickLine(startX, startY, endX, endY);
            break;
        case DOTTED:
            drawIntervalsLine(startX, startY, endX, endY, LINE_INTERVALS_DOT);
            break;
        case DASHED:
            drawIntervalsLine(startX, startY, endX, endY, LINE_INTERVALS_DASH);
            break;
        case DOT_DASH:
            drawIntervalsLine(startX, startY, endX, endY, LINE_INTERVALS_DOT_DASH);
            break;
        case DOT_DOT_DASH:
            drawIntervalsLine(startX, startY, endX, endY, LINE_INTERVALS_DOT_DOT_DASH);
            break;
        case DASHED_LONG:
            drawIntervalsLine(startX, startY, endX, endY, LINE_INTERVALS_DASH_LONG);
            break;
        case WAVE:
            drawWave(startX, startY, endX, endY);
            break;
        case WAVE_DOUBLE:
            drawDoubleWave(startX, startY, endX, endY);
            break;
        case WAVE_THICK:
            drawThickWave(startX, startY, endX, endY);
            break;
        case DOT_DOT_DASH_THICK:
            drawIntervalsThickLine(startX, startY, endX, endY, LINE_INTERVALS_DOT_DOT_DASH);
            break;
        case DOT_DASH_THICK:
            drawIntervalsThickLine(startX, startY, endX, endY, LINE_INTERVALS_DOT_DASH);
            break;
        case DASHED_THICK:
            drawIntervalsThickLine(startX, startY, endX, endY, LINE_INTERVALS_DASH);
            break;
        case DOTTED_THICK:
            drawIntervalsThickLine(startX, startY, endX, endY, LINE_INTERVALS_DOT);
            break;
        case DASHED_LONG_THICK:
            drawIntervalsThickLine(startX, startY, endX, endY, LINE_INTERVALS_DASH_LONG);
            break;
        }
    }
}
