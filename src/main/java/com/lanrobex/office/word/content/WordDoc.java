/*
 * Wraps a WordDocument and its main text document as one character-position range running from 0
 * to the text length, and builds Table, Paragraph and Span objects on request from the element
 * properties found at a position. Bookmark, hyperlink, field, comment and image queries are passed
 * on to the text document or the WordDocument. A shared list of floatables is kept for the
 * layouts, where each floatable belongs to one WordLayout. A Memento can copy that list, strip one
 * layout's entries, and later merge the copy back, and lookups by position also search the copy.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.impl.IRangesIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ListPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.TableProperties;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.util.FormulaParser;
import com.lanrobex.office.wio.util.ListUtils;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.util.SUtils;
import com.lanrobex.office.word.view.Selection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class WordDoc extends CPRange{
    private WordDocument mWordDocument;
    private ITextDocument mMainTextDocument ;
    /**
     * Live floatables from every layout; entries are matched by owner identity, by cp, or by
     * equals depending on the method.
     */
    private List<Floatable> mFloatables = new ArrayList<Floatable>();
    /**
     * One getter reused by getSpan, so each call re-initialises it and overwrites the state left
     * by the previous position.
     */
    private SpanPropertiesGetter mSpanProps = new SpanPropertiesGetter();

    /**
     * Holds the snapshot taken by saveAndEmptyFloatables; findFloatableByCp also searches it while
     * it is non-empty.
     */
    private final Memento mMemento = new Memento();

    public static WordDoc wrap(WordDocument doc) {
        return new WordDoc(doc);
    }
    
    public static WordDoc wrap(WordDocument doc, ITextDocument mainTextDocument) {
    	return new WordDoc(doc, mainTextDocument);
    }

    /**
     * Leaves both document references null.
     */
    protected WordDoc() {

    }
    
    protected WordDoc(WordDocument wordDocument, ITextDocument mainTextDocument){
    	mWordDocument = wordDocument;
    	mMainTextDocument = mainTextDocument;
    }

    protected WordDoc(WordDocument doc) {
       
    	// The main text of the WordDocument is used as the text source by default.
    	this(doc, doc.getMainText());
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public int end() {
        // The range ends at the text length, so it always covers the whole main text document.
        return mMainTextDocument.getTextLength();
    }

    @Override
    public void offset(int offs) {
        // The document range is fixed at the whole text and cannot be shifted.
        throw new UnsupportedOperationException();
    }

    public WordDocument wordDocument() {
        return this.mWordDocument;
    }

    public Shape getShape(int globalCp) {
        return wordDocument().getShape(globalCp);
    }

    public TextDocument mainTextDocument() {
    	// Returns null when the main text is some other ITextDocument implementation, so callers
    	// must check the result.
    	if(mMainTextDocument instanceof TextDocument){
        return (TextDocument)this.mMainTextDocument;
        }
    	else{
    		return null;
    	}
    	
    }

    public int nestingLevel(int cp) {
        return mMainTextDocument.getTableLevel(cp);
    }

    int tableLength(int start, int nestingLevel) {
        return levelElementLength(start, nestingLevel, ElementPropertiesType.tableProperties);
    }

    int tableRowLength(int start, int nestingLevel) {
        return levelElementLength(start, nestingLevel, ElementPropertiesType.tableRowProperties);
    }

    int tableCellLength(int start, int nestingLevel) {
        return levelElementLength(start, nestingLevel, ElementPropertiesType.cellProperties);
    }
    
    /**
     * The length is always taken at nesting level 0, whatever table the position lies in.
     */
    public int getParaLength(int globalCp){
    	int paraLen = 0;
		paraLen = levelElementLength(globalCp,0,ElementPropertiesType.paragraphProperties);

    	return paraLen;
    }

    /**
     * Level 0 asks for the top-level element, while any deeper level asks for the element at that
     * table nesting level.
     */
    private int levelElementLength(int start, int nestingLevel, ElementPropertiesType elementType) {
        if (nestingLevel == 0) {
            return mMainTextDocument.howLongIsElementAt(start, elementType);
        }

        return mMainTextDocument.howLongIsLevelElementAt(start, nestingLevel, elementType);
    }

    /**
     * When the property found is missing or of another type, instanceof is false and a fresh
     * default TableProperties is returned instead of null.
     */
    TableProperties tableProps(int start, int nestingLevel) {
        ElementProperties props =
        		mMainTextDocument.getLevelPropertiesAt(start, nestingLevel, ElementPropertiesType.tableProperties);
        return props instanceof TableProperties ? (TableProperties)props : new TableProperties();
    }

    TableRowProperties rowProps(int start, int nestingLevel) {
        ElementProperties props =
        		mMainTextDocument.getLevelPropertiesAt(start, nestingLevel, ElementPropertiesType.tableRowProperties);
        return props instanceof TableRowProperties ? (TableRowProperties)props : new TableRowProperties();
    }

    CellProperties cellProps(int start, int nestingLevel) {
        ElementProperties props =
        		mMainTextDocument.getLevelPropertiesAt(start, nestingLevel, ElementPropertiesType.cellProperties);
        return props instanceof CellProperties ? (CellProperties)props : new CellProperties();
    }

    /**
     * The table spans [start, start + length) at the given nesting level, and populate then reads
     * its rows and cells back through this document.
     */
    public Table getTable(int start, int nestingLevel) {
        if (!contains(start))
            throw new IllegalArgumentException("bad character position: " + start);

        if (nestingLevel < 0)
            throw new IllegalArgumentException("bad nesting level: " + nestingLevel);

        int length = tableLength(start, nestingLevel);
        Table table = new Table(start, start + length, nestingLevel);
        table.populate(this);
        return table;
    }
    
    public Paragraph getParagraph(int paraStartCharPos){
    	if(!contains(paraStartCharPos))
    		throw new IllegalArgumentException("bad character position: " + paraStartCharPos);
    	
    	int length = this.getParaLength(paraStartCharPos);
    	Paragraph para = new Paragraph(paraStartCharPos, paraStartCharPos + length);
    	final ITextDocument textDoc = this.mMainTextDocument;
    	ParagraphPropertiesGetter paraProps = new ParagraphPropertiesGetter();
        paraProps.init(mWordDocument, textDoc, paraStartCharPos);
        
        // The array index is the raw alignment value; for example 2 maps to RIGHT and 1 to CENTER.
        Paragraph.Align alignValues[] = new Paragraph.Align[] {Paragraph.Align.LEFT,Paragraph.Align.CENTER, Paragraph.Align.RIGHT, Paragraph.Align.BOTH, Paragraph.Align.DISTRIBUTE};
        int align = paraProps.getAlignment();
        // Values past the end of the table, such as 7, are clamped to 0 and so become LEFT.
        if (align >= alignValues.length)
        {
            align = 0;
        }
        // justified and distributed paragraphs are laid out as left aligned
        if (align == 3 || align == 4)
            	para.mAlign = alignValues[0];
        else
        	para.mAlign = alignValues[align];
        
        para.mRawLeftIndent = paraProps.getLeftIndent();
        para.mRawRightIndent = paraProps.getRightIndent();
        para.mRawFirstLineIndent = paraProps.getFirstLineIndent();
        para.mRawSpacingBefore = paraProps.getSpacingBefore();
        para.mRawSpacingAfter = paraProps.getSpacingAfter();
        // A rule of 0 means MULTIPLIER and every other value means FIXED.
        para.mLineSpacingRule = (paraProps.getLineSpacingRule() == 0 ? Paragraph.LineSpacingRule.MULTIPLIER : Paragraph.LineSpacingRule.FIXED);
        para.mRawLineSpacing = paraProps.getLineSpacing();
    	
        para.mListId = paraProps.getListId();
        // The whole paragraph text is trimmed, so a paragraph of only whitespace counts as empty
        // here.
        String listItemText = this.getText(paraStartCharPos, paraStartCharPos + length).toString().trim();
        // an empty paragraph with list id 32 is treated as having no list
        if("".equals(listItemText) && para.mListId == 32){
        	 para.mListId = -1;
        }
        DUtils.m(this, "WordDoc getParagraph", "start: "+paraStartCharPos);
        DUtils.m(this, "WordDoc getParagraph", "mListId: "+paraProps.getListId());
        // List fields are only filled when the paragraph reports a list item, which runs after the
        // empty-paragraph check above.
        if (para.hasListItem()) {
            para.mListLevel = paraProps.getListLevel();

            ListPropertiesGetter listProps = paraProps.getListProps();
            // One start number is kept per list level, with the array indexed by level.
            int starts[] = new int[ListProperties.Lvl.length];
            for (int i = 0; i < starts.length; i++)
                starts[i] = listProps.getStart(i);
            para.mListStartNumber = starts;

            // fill style
            Span ls = new Span();
            ls.mRawTextSize = listProps.getFontSize();
            // The list marker span only takes its size from the list properties; its colour is a
            // fixed value rather than one read from the document.
            ls.mTextColor = 0xFF000000;
            para.mListStyleSpan = ls;
        }
        return para;
    }

 /**
  * A fresh paragraph getter is built for the position, and the numbering text is left to
  * ListUtils, which uses the caller's counters in listNum.
  */
 public String getListItemText(int globalCp,int[] listNum ) {
     	
		ParagraphPropertiesGetter paraGetter = new ParagraphPropertiesGetter();
		paraGetter.init(this.mWordDocument, this.mMainTextDocument, globalCp);
		
		return ListUtils.getListItemText(this.mWordDocument, listNum, paraGetter);
     }

    public Span getSpan(int globalCp) {
        mSpanProps.init(mWordDocument, mMainTextDocument, globalCp);

        Span span = new Span();
        span.mStart = globalCp;
        // The span end from the getter is inclusive, hence the + 1. For example, globalCp 10 with
        // span end 14 gives length 5.
        int length = mSpanProps.getSpanEnd() + 1 - globalCp;
        final int commentLength = mMainTextDocument.howLongIsCommentSpan(globalCp);
        // A shorter comment run cuts the span so comments get their own spans. With length 5, a
        // comment length of 3 gives end 13, while 0 or 5 or more keeps end 15.
        span.mEnd = globalCp + ((commentLength > 0 && commentLength < length) ? commentLength : length);
        setSpanAttributes(span, mSpanProps);
        return span;
    }

    private void setSpanAttributes(Span span, SpanPropertiesGetter spanProps) {
        span.mFontId = spanProps.getFontId();
        span.mRawTextSize = spanProps.getFontSize();
        span.mTextColor = spanProps.getTextColor();
        span.mBackColor = spanProps.getBackColor();
        span.mBold = spanProps.isBold();
        span.mItalic = spanProps.isItalic();
        span.mStrikeThrough = spanProps.striked();
        span.mShadow = spanProps.isShadow();
        span.mEmboss = spanProps.isEmboss();
        span.mEngrave = spanProps.isEngrave();
        span.mOutline = spanProps.isOutline();
        span.mAllCaps = spanProps.isAllCaps();
        span.mSmallCaps = spanProps.isSmallCaps();
        span.mInsert = spanProps.isInsertText();
        span.mDelete = spanProps.isDeleteText();
        span.mFormatRevision = spanProps.isRevisionSpan() && !spanProps.isContinuouslySpan();
        // Marked as a comment when any comment is found at the span's first position.
        span.mComment = mMainTextDocument.getCommentsAtPosition(span.mStart).hasNext();
        final int baseType = spanProps.getBaselineType();
        span.mSuperscript = (baseType == 1);
        span.mSubscript = (baseType == 2);
        span.mUnderlineType = spanProps.getUnderline();
        // The underline colour is read only for underlined spans; otherwise it keeps the Span
        // default.
        if (span.underline()) {
            span.mUnderlineColor = spanProps.getUnderlineColor();
        }

        // This chain is exclusive, so at most one of special symbol, footnote, endnote, image or
        // shape is applied, and it is checked in that order.
        if (spanProps.isSpecialSymbolSpan()) {
            // The kind of symbol is decided by the first character of the span alone.
            final char text = getText(span.start(),span.end()).charAt(0);
            // column break or auto line break symbol:
            if (text == 0xE001) {
                span.mColumnBreakSymbol = true;
            }
            else if (text == 0xE002) {
                span.mAutoLineBreakSymbol = true;
            }
            // page break symbol:
            else if (text == 0xE000) {
                span.mPageBreakSymbol = true;
                span.mWhiteSymbolReplaceText = " ";
            }
            // other white symbol
            else {
                span.mOtherWhiteSymbol = true;
                span.mWhiteSymbolReplaceText = " ";
            }
        }
        else if (spanProps.isFootNoteSpan()) {
            span.mFootnoteSymbol = true;
            span.mWhiteSymbolReplaceText = "[*]";
        }
        else if (spanProps.isEndNoteSpan()) {
            span.mEndnoteSymbol = true;
            span.mWhiteSymbolReplaceText = "[*]";
        }
        else if (spanProps.isImageSpan()) {
            span.mImage = true;
            span.mImageId = spanProps.getImageId();
            span.mImageRawWidth = spanProps.getImageWidth();
            span.mImageRawHeight = spanProps.getImageHeight();
        }
        else if (spanProps.isShapeSpan()) {
            span.isShape = true;
            span.shapeId = spanProps.getShapeId();
        }
    }

	/**
	 * Returns an empty list when there are no bookmarks, and otherwise the names sorted by start
	 * position, so they come out in document order.
	 */
	public List<String> getBookmarkNames() {
		ArrayList<String> map = new ArrayList<String>();
		if(!mMainTextDocument.hasBookmarks())
			return map;
		Collection<RangesTree.Range<BookmarkProperties>> coll = mMainTextDocument.getBookmarks();
		List<RangesTree.Range<BookmarkProperties>> list = new ArrayList<RangesTree.Range<BookmarkProperties>>();
		list.addAll(coll);
		Collections.sort(list, new Comparator<RangesTree.Range<?>>() { 
		@Override
		public int compare(RangesTree.Range<?> o1, RangesTree.Range<?> o2) {
		return o1.getStart() - o2.getStart(); }
		});
		for (RangesTree.Range<BookmarkProperties> r : list) {
			// A bookmark without that string property adds an empty string rather than being
			// skipped.
			map.add(r.getProperties().getStringProperty(400, ""));
		}
		return map;
	}

	public CPRange getBookmarkRange(String name) {
		RangesTree.Range<BookmarkProperties> range = mMainTextDocument.getBookmark(name);
		// An unknown name gives null, not an empty range.
		if(range == null)
			return null;
		else{
			int start = range.getStart();
			int end = range.getEnd();
			return new Selection(start, end);
		}
	}

	public int getImageCount() {
		return mWordDocument.getImagesCount();
	}

	public ImageSource getImageSource(int index) {
		return mWordDocument.getImage(index);
	}

	public CharSequence getText(int startCPpos, int endCPpos) {
		// The end position is turned into a length, so equal start and end ask for zero
		// characters.
		return  mMainTextDocument.getText(startCPpos, endCPpos - startCPpos);
	}

	public String getFontName(int charFontId) {
		return mWordDocument.getFontName(charFontId);
	}

	public void addFloatables(List<Floatable> floatables){
		// Removing first means a floatable that is already present, by equals, is not listed twice
		// after the append.
		removeFloatables(floatables);
		mFloatables.addAll(floatables);
	}
	
	public void clearFloatables(WordLayout ownerLayout){
		Iterator<Floatable> iter = mFloatables.iterator();
		
		while(iter.hasNext()){
			Floatable floatable = iter.next();
			// Owners are compared by identity, so only floatables of this exact layout instance
			// are dropped.
			if(floatable.getOwnerLayout() == ownerLayout){
				iter.remove();
			}
		}
	}
	
	public void clearAll(){
		mFloatables.clear();
	}
	
	public List<Floatable> getFloatables(){
		// A read-only view, so later changes to the live list show through it.
		return Collections.unmodifiableList(mFloatables);
	}
	
	/**
	 * The live list is searched before the saved snapshot, and the first floatable with a matching
	 * cp wins.
	 */
	public Floatable findFloatableByCp(WordLayout layout, int cp) {
		for(Floatable floatable : mFloatables){
			// the layout is not used
			if(floatable.cp() == cp){
				return floatable;
			}
		}
		
		// also search the floatables saved in the memento
		for(Floatable floatable : mMemento.mSavedFloatables){
			if(floatable.cp() == cp){
				return floatable;
			}
		}
		
		return null;
	}
	
	/**
	 * Saves all floatables and removes those owned by the given layout.
	 * @param layout
	 */
	public void saveAndEmptyFloatables(WordLayout layout){
		mMemento.save(layout);
	}
	
	/**
	 * After this method, all saved floatable must be restored.
	 */
	public void restoreFloatables(){
		mMemento.restore();
	}
	
	public void removeFloatables(List<Floatable> floatables){
		// Removes every live entry equal to any element of the given list.
		mFloatables.removeAll(floatables);
	}
	
	/**
	 * Only the first floatable with this cp is removed, and the method returns at once.
	 */
	public void removeFloatableByCp(int cp){
		Iterator<Floatable> iter = mFloatables.iterator();
		while(iter.hasNext()){
			Floatable floatable = iter.next();
			if(floatable.cp() == cp){
				iter.remove();
				return;
			}
		}
	}

	public boolean isInComment(int position) {
		return mMainTextDocument.isInComment(position);
	}

	public boolean isInHyperlink(int cPos) {
		// Decided by whether the URL from getHyperlink is empty according to SUtils, so a field
		// with no parsable URL does not count.
		return !SUtils.isEmpty(getHyperlink(cPos));
	}

    public String getHyperlink(int cPos) {
        String url = null;
        IRangesIterator<FieldProperties> iterator = mMainTextDocument.getFieldsAtPosition(cPos);
        ElementProperties elementProperties = null;
        // Fields at the position are scanned until the first one whose trimmed name property
        // starts with the hyperlink field name.
        while (iterator.hasNext() && elementProperties == null) {
        	ElementProperties prop = iterator.next();
            final String fn = prop.getStringProperty(700, "")
                    .trim();
            if (fn.startsWith(FieldProperties.HyperlinkFieldName)) {
            	elementProperties = prop;
            }
        }

        if (elementProperties != null) {
            FormulaParser fp = new FormulaParser();
            fp.parse(elementProperties);
            url = fp.getURL();
        }
        // Null when no hyperlink field covers the position.
        return url;
    }
    
    public boolean isInFootNote(int position){
    	// A full Span is built just to read the flag, and the flag is false whenever the position
    	// is a special symbol span, since that branch is checked first.
    	return this.getSpan(position).mFootnoteSymbol;
    }
    
    public boolean isInEndNote(int position){
    	return this.getSpan(position).mEndnoteSymbol;
    }
    
    /**
     * A separate getter keeps the shared mSpanProps untouched, and unlike the Span flag this does
     * not exclude continuous revision spans.
     */
    public boolean isInFormatResivion(int position){
    	SpanPropertiesGetter spanProps = new SpanPropertiesGetter();
        spanProps.init(mWordDocument, mMainTextDocument, position);
        return spanProps.isRevisionSpan();
    }

	public boolean isInRange(int pos) {
        // True when any field of any kind covers the position.
        return mMainTextDocument.getFieldsAtPosition(pos).hasNext();
	}

	/**
	 * One range per field covering the position, in the order the iterator yields them, and an
	 * empty array when there are none.
	 */
	public RangesTree.Range<?>[] getContainingRanges(int pos) {
		final List<RangesTree.Range<?>> ranges = new ArrayList<RangesTree.Range<?>>();
		final IRangesIterator<FieldProperties> iterator = mMainTextDocument.getFieldsAtPosition(pos);
		while (iterator.hasNext()) {
			final FieldProperties properties = iterator.next();
			ranges.add(mMainTextDocument.getFieldRange(properties, pos));
		}
		return ranges.toArray(new RangesTree.Range<?>[0]);
	}

    protected static final boolean DEBUG = false;
    
    /**
     * An inner class, so it works directly on the enclosing document's floatable list.
     */
    class Memento {
    	public List<Floatable> mSavedFloatables = new ArrayList<Floatable>(); 
    	
    	/**
    	 * The snapshot holds every layout's floatables, not only the given one's, and a second
    	 * save replaces an earlier snapshot that was not restored.
    	 */
    	public void save(WordLayout layout){
    		mSavedFloatables.clear();
    		mSavedFloatables.addAll(mFloatables);
    		clearFloatables(layout);
    	}
    	
    	public void restore(){
    		// Saved floatables not already in the live list are appended, and the saved
    		// list is then emptied, so each save should be followed by exactly one restore.
    		mSavedFloatables.removeAll(mFloatables);
    		mFloatables.addAll(mSavedFloatables);
    		mSavedFloatables.clear();
    	}
    	
    }

}
