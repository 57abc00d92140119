/*
 * Lays out a document range as one continuous vertical stack of render blocks (paragraphs and
 * tables) and answers drawing, hit-testing, cursor and selection queries against that stack.
 * layout and appendBlock build blocks in CP order, placing each at mNextBlockTop and then
 * advancing it to the block's bottom. reflow rebuilds only the blocks an edit touches, then moves
 * the later blocks by the height change and the CP change. Paragraphs pass through
 * layoutParagraphPhased, which reruns layoutParagraph with the text wrapped around line-splitting
 * floatables when needed. Floatables live in the WordDoc and are matched to this layout through
 * their owner layout.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.paragraph.ListItem;
import com.lanrobex.office.word.rendering.paragraph.MeasuredText;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.rendering.paragraph.TextLine;
import com.lanrobex.office.word.rendering.paragraph.TextLineSegment;
import com.lanrobex.office.word.rendering.paragraph.TextMetrics;
import com.lanrobex.office.word.rendering.table.RenderTable;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordView.WordLayoutPhase;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class WordWebLayout extends WordLayout implements MemorySaver
{
	private int blockLimit = 5000;

	private int blockIdx = 0;

	/**
	 * Set by saveMemory. While set, every draw and query lays a block out lazily before using it
	 * and calls saveMemory on it again afterwards.
	 */
	private boolean mSaveMemory = false;

	/**
	 * Scratch paint, styled with a list paragraph's list style span to get the metrics of its list
	 * marker.
	 */
	private final TextPaint mWorkingPaint = new TextPaint();

	/**
	 * Blocks in document order, contiguous in CP and stacked by top. The lookups by y and the
	 * sequential CP scans below rely on this order.
	 */
	private final List<RenderBlock> mBlocks = new ArrayList<RenderBlock>();

	/**
	 * Y at which the next block is placed. After each placement it becomes that block's bottom,
	 * and reflow rewinds it to the bottom of the block before the edit.
	 */
	private int mNextBlockTop;

	/**
	 * List counters that advance as list paragraphs are laid out in order. It is reset with the
	 * block list, and reflow lays out every list paragraph again whenever a list paragraph is
	 * involved.
	 */
	private final ListItem.Calculator mListCalculator = new ListItem.Calculator();

	private WordViewImplBase mWordView = null;

	private WordView.WordLayoutPhase mWordLayoutPhase = WordView.WordLayoutPhase.Normal;

	/**
	 * Raised in the plain-text pass when any document floatable is positioned relative to a
	 * character or splits lines. It triggers the two extra passes and is cleared afterwards.
	 */
	private boolean needRelayout = false;

	@Override
	public void setWordView(WordViewImplBase wordView)
	{
		this.mWordView = wordView;
	}

	@Override
	public WordViewImplBase getWordView()
	{
		return mWordView;
	}

	protected WordWebLayout(int start, int end, int width)
	{
		super(start, end, width);
	}

	@Override
	public final synchronized boolean isEmpty()
	{
		// True also before any block has been laid out, even if the base range is not empty.
		return super.isEmpty() || mBlocks.isEmpty();
	}

	@Override
	public final synchronized void saveMemory()
	{
		mSaveMemory = true;
		for (RenderBlock block : mBlocks)
		{
			block.saveMemory();
		}
	}

	@Override
	public void offset(int offset)
	{
		// Shifts the CP range of the layout and of every block; y positions are left as they are.
		super.offset(offset);
		for (RenderBlock block : mBlocks)
		{
			block.offset(offset);
		}
	}

	private void reset(WordDoc d)
	{
		// Besides the block list, height and next-block top, the list counters and this layout's
		// floatables in the document are cleared, so a fresh layout neither numbers lists onward
		// nor duplicates floatables.
		mBlocks.clear();
		setHeight(0);
		mNextBlockTop = 0;
		mListCalculator.reset();
		
		d.clearFloatables(this);
	}

	@Override
	public synchronized void draw(Canvas canvas, TextPaint p, WordDoc doc,
			WordImageLoader loader)
	{
		// Top-level draw: nesting level 0 with the whole document as the range.
		draw(canvas, p, doc, loader, 0, doc);
	}

	@Override
	public synchronized void draw(Canvas c, TextPaint p, WordDoc d,
			WordImageLoader loader, int nestingLevel, CPRange range)
	{
		if (mBlocks.isEmpty())
		{
			return;
		}

		p.bgColor = -1;

		// floatables below the text, and inline ones that split lines
		for (Floatable floatable : d.getFloatables())
		{
			// A floatable is skipped when it lies outside the clip, or when it is neither a
			// floating below-text object nor a non-floating object that splits lines.
			if (c.quickReject(floatable.bounds(), Canvas.EdgeType.BW)
					|| !(floatable.floatable() && floatable.belowText())
					&& !(!floatable.floatable() && floatable.splitLine()))
			{
				continue;
			}

			int cpExpect = floatable.cp();
			int nestingLevelExpect = d.nestingLevel(cpExpect);

			// Each floatable is drawn only by layouts at its own nesting level. At deeper levels
			// it is also required to lie in the range being drawn, so only the cell that holds it
			// draws it.
			if (nestingLevelExpect != nestingLevel)
			{
				continue;
			}

			if (nestingLevelExpect == 0)
			{
				floatable.draw(c);
			}
			else
			{
				if (range.contains(cpExpect))
				{
					floatable.draw(c);
				}
			}
		}

		final List<RenderBlock> blocks = mBlocks;

		final Rect clipBounds = c.getClipBounds();
		// Only the blocks from the one under the clip's top to the one under its bottom are drawn.
		int firstVisible = VerticalObject.Finder.getObjectForVertical(clipBounds.top, blocks);

		int lastVisible = VerticalObject.Finder.getObjectForVertical(clipBounds.bottom, blocks);

		for (int i = firstVisible; i <= lastVisible; i++)
		{
			if (i > mBlocks.size() - 1 || i < 0)
			{
				return;
			}

			final RenderBlock block = mBlocks.get(i);

			if (mSaveMemory)
			{
				block.lazyLayoutForMemorySaving(d, loader);
			}

			// Blocks draw in their own coordinates; the save and restore undo the translation
			// before the next block.
			c.save();
			c.translate(0, block.top());
			block.draw(c, p, d, loader);
			c.restore();

			if (mSaveMemory)
			{
				block.saveMemory();
			}
		}

		// floatables above the text
		for (Floatable floatable : d.getFloatables())
		{
			// Only floating objects marked above text are drawn after the text.
			if (c.quickReject(floatable.bounds(), Canvas.EdgeType.BW)
					|| !floatable.floatable() || !floatable.aboveText())
			{
				continue;
			}

			int cpExpect = floatable.cp();
			int nestingLevelExpect = d.nestingLevel(cpExpect);

			if (nestingLevelExpect != nestingLevel)
			{
				continue;
			}

			if (nestingLevelExpect == 0)
			{
				floatable.draw(c);
			}
			else
			{
				if (range.contains(cpExpect))
				{
					floatable.draw(c);
				}
			}
		}

	}

	/**
	 * Lays out again the blocks touched by an edit at startCp and shifts the blocks after them.
	 */
	@Override
	public synchronized void reflow(final int startCp, final int nDel,
			final int nIns, WordDoc d,

			WordImageLoader l)
	{
		// Only a top-level layout can reflow. Nested layouts are laid out again by their table.
		int maxLevel = nestingLevel();

		if (maxLevel != 0)
		{
			throw new UnsupportedOperationException("not top level");
		}

		// The block containing startCp must exist; the edited range is rebuilt from its start.
		RenderBlock ownerBlock = getRenderBlockForCP(startCp);

		RenderParagraph ownerPara = ownerBlock.asParagraph();

		if (ownerPara != null)
		{
			// The owner paragraph's floatables are removed from the document because laying the
			// paragraph out again registers them anew.
			d.removeFloatables(ownerPara.getFloatables());
			ownerPara.setFloatables(null);
		}

		d.saveAndEmptyFloatables(this);

		// Offsets relative to the owner block's start. Example: block at 100, edit at 105 deleting
		// 2 and inserting 5 gives delta 5, newStart 7 (old end) and newEnd 10 (new end).
		final int delta = startCp - ownerBlock.start();
		int newStart = nDel + delta;
		int newEnd = nIns + delta;
		final int paraStart = startCp - delta;
		final int wordEnd = d.end();

		int tailStart = paraStart + newEnd;

		// The rebuilt range runs on to the end of the paragraph, or top-level table, containing
		// the first CP after the inserted text, or to the document end.
		int endLevel = d.nestingLevel(tailStart);

		int tailEnd;
		if (tailStart < d.end())
		{
			if (endLevel > maxLevel)
			{
				tailEnd = d.getTable(tailStart, maxLevel + 1).end();
			}
			else
			{
				tailEnd = d.getParagraph(tailStart).end();
			}
		}
		else
		{
			tailEnd = wordEnd;
		}

		// Continuing the example, if that tail spans 110 to 130, newTail is 20, so newStart
		// becomes 27 and newEnd 30; the old range therefore ended at CP 127.
		int newTail = tailEnd - tailStart;
		newStart += newTail;
		newEnd += newTail;

		int blockIdx = mBlocks.indexOf(ownerBlock);
		// This is the block at the old end of the range, looked up before any change; it is the
		// first block kept.
		RenderBlock lastBlockAfter = getRenderBlockForCP(paraStart + newStart);
		int deltaHeight = 0;
		
		// Layout restarts at the bottom of the block before the owner, or at 0 for the first
		// block.
		mNextBlockTop = 0;
		RenderBlock blockBefore = null;
		if (blockIdx > 0)
		{
			blockBefore = mBlocks.get(blockIdx - 1);
			mNextBlockTop = blockBefore.bottom();
		}

		List<RenderBlock> tmp = new ArrayList<RenderBlock>();
		RenderBlock block = null;
		int tmpIdx = paraStart;
		boolean listChanged = false;
		final int paraEnd = paraStart + newEnd;
		// The new blocks are collected in tmp; mBlocks is left unchanged until the old blocks have
		// been removed.
		while (tmpIdx < paraEnd)
		{
			if ((d.nestingLevel(tmpIdx) > maxLevel))
			{
				block = layoutTable(d.getTable(tmpIdx, maxLevel + 1),
						blockBefore, d, l);
			}
			else
			{
				final Paragraph paragraph = d.getParagraph(tmpIdx);
				listChanged |= paragraph.hasListItem();
				block = layoutParagraphPhased(paragraph, blockBefore, d, l);
			}

			tmp.add(block);
			blockBefore = block;

			mNextBlockTop = block.bottom();
			tmpIdx = block.end();
		}

		if (lastBlockAfter != null)
		{
			// Vertical shift for the kept blocks: new bottom of the rebuilt range minus the old
			// top of the first kept block. It stays 0 when no block is kept.
			deltaHeight = mNextBlockTop - lastBlockAfter.top();
		}

		d.restoreFloatables();
		// Blocks are removed from the owner's index up to the first kept block. That block and all
		// after it move down by deltaHeight and shift by newEnd - newStart (3 in the example,
		// which equals nIns - nDel).
		ListIterator<RenderBlock> iter = mBlocks.listIterator(blockIdx);
		boolean del = true;
		while (iter.hasNext())
		{
			block = iter.next();

			if (block == lastBlockAfter)
			{
				del = false;
			}

			if (del)
			{
				listChanged |= block.isParagraph()
						&& block.asParagraph().paragraph().hasListItem();
				iter.remove();
			}
			else if (del == false)
			{
				block.setTop(block.top() + deltaHeight);
				final int shift = newEnd - newStart;
				block.offset(shift);
				RenderParagraph para = block.asParagraph();
				if (para != null)
				{
					for (Floatable fl : para.getFloatables())
					{
						fl.offsetSpan(d, shift);
						RectF bounds = fl.bounds();
						// Only floatables lying below the owner block are moved vertically.
						if (deltaHeight != 0 && bounds != null
								&& bounds.top > ownerBlock.bottom())
						{
							fl.offsetBounds(0, deltaHeight);
						}
					}
				}
			}
		}

		// The new blocks take the index of the removed ones, so mBlocks stays in CP order.
		mBlocks.addAll(blockIdx, tmp);

		// List numbers depend on every earlier list paragraph. Tops are therefore recomputed from
		// 0, and each list paragraph is laid out again in order while other blocks only move.
		if (listChanged)
		{
			mNextBlockTop = 0;
			mListCalculator.reset();
			blockBefore = null;
			ListIterator<RenderBlock> it = mBlocks.listIterator();
			while (it.hasNext())
			{
				block = it.next();
				block.setTop(mNextBlockTop);

				if (block.isParagraph())
				{
					RenderParagraph para = block.asParagraph();
					Paragraph p = para.paragraph();
					if (p.hasListItem())
					{
						para.reset();
						layoutParagraphPhased(p, blockBefore, d, l);
					}
				}

				mNextBlockTop = block.bottom();
				blockBefore = block;
			}
		}

		// End and height now follow the document end and the bottom of the last block.
		final int end = d.end();
		setEnd(end);
		RenderBlock last = AUtils.last(mBlocks);
		final int height = last.bottom();
		setHeight(height);
		mNextBlockTop = height();

		if (mSaveMemory)
		{
			saveMemory();
		}
	}

	@Override
	public synchronized void layoutIfNeeded(WordDoc d, WordImageLoader loader)
			throws InterruptedException
	{
		if (needsLayout())
		{
			layout(d, loader);
		}
	}

	@Override
	public synchronized void layout(WordDoc d, WordImageLoader loader)
			throws InterruptedException
	{
		// Without a width nothing is laid out and the old blocks are kept.
		if (!widthSet())
		{
			return;
		}

		reset(d);

		// A top-level layout always covers the whole document; nested layouts keep their given
		// range.
		if (nestingLevel() == 0)
		{
			setEnd(d.end());
		}

		int idx = start();
		// Each appendBlock call lays out one block at idx and returns it, so idx jumps to that
		// block's end.
		while (idx < end())
		{
			cancelIfNeeded(d);
			idx = appendBlock(idx, d, loader).end();
		}
	}

	private void cancelIfNeeded(WordDoc d) throws InterruptedException
	{
		// Only top-level layout can be cancelled. When the thread is interrupted, partial blocks
		// are discarded before throwing, and the interrupt flag is left set.
		if (nestingLevel() > 0)
		{
			return;
		}

		if (Thread.currentThread().isInterrupted())
		{
			reset(d);
			throw new InterruptedException("cancelled");
		}
	}

	/**
	 * Lays out the block starting at cp. Any gap between the last block's end and cp is filled
	 * first, recursively, so blocks stay contiguous. Returns null when no width is set.
	 */
	@Override
	public synchronized RenderBlock appendBlock(int cp, WordDoc d,
			WordImageLoader l) throws InterruptedException
	{
		if (!widthSet())
		{
			return null;
		}

		if (needsLayout())
		{
			reset(d);
		}

		cancelIfNeeded(d);
		int idx = start();
		RenderBlock prev = AUtils.last(mBlocks);

		if (prev != null)
		{
			idx = prev.end();
		}

		cancelIfNeeded(d);
		while (idx < cp)
		{
			idx = appendBlock(idx, d, l).end();
		}

		cancelIfNeeded(d);
		final int level = nestingLevel();
		RenderBlock result = null;
		// A deeper nesting level at cp means it starts a table one level below this layout.
		if (d.nestingLevel(cp) > level)
		{
			final Table table = d.getTable(cp, level + 1);
			result = layoutTable(table, prev, d, l);
		}
		else
		{
			final Paragraph paragraph = d.getParagraph(cp);
			result = layoutParagraphPhased(paragraph, prev, d, l);
		}

		cancelIfNeeded(d);
		mBlocks.add(result);
		// The height is first the new block's bottom; fixHeight then extends it to cover owned
		// floatables.
		setHeight(result.bottom());
		mNextBlockTop = height();
		fixHeight(d);
		final int end = result.end();
		if (end > end())
		{
			setEnd(end);
		}
		setNeedsLayout(false);
		return result;
	}

	private void fixHeight(WordDoc doc)
	{
		// Height grows to the lowest bottom of any floatable owned by this layout. Example: blocks
		// end at 800 and a picture ends at 950.7, giving 950 because the cast truncates.
		int height = height();
		for (Floatable fl : doc.getFloatables())
		{
		
			if (fl.getOwnerLayout() == this)
			{
				int bottom = (int) fl.bounds().bottom;
				height = Math.max(bottom, height);
			}
		}
		setHeight(height);
	}

	public WordLayoutPhase wordLayoutPhase()
	{
		return mWordLayoutPhase;
	}

	/**
	 * Runs the plain-text pass. If it raised needRelayout, it then runs a floatable pass and a
	 * full pass, both starting from the top the first pass settled on.
	 */
	private RenderParagraph layoutParagraphPhased(Paragraph paragraph,
			RenderBlock blockBefore, WordDoc d, WordImageLoader l)
	{
		int mNextBlockTopStored = mNextBlockTop;

		mWordLayoutPhase = WordLayoutPhase.LayoutPlainText;
		RenderParagraph renderParagraph = layoutParagraph(paragraph,
				blockBefore, d, l);
		if (needRelayout)
		{
			// The first pass may collapse spacing with the block before; later passes start from
			// the top it settled on.
			mNextBlockTopStored = mNextBlockTop;
			mNextBlockTop = mNextBlockTopStored;
			mWordLayoutPhase = WordLayoutPhase.LayoutFloatable;
			layoutParagraph(paragraph, blockBefore, d, l);

			mNextBlockTop = mNextBlockTopStored;
			mWordLayoutPhase = WordLayoutPhase.ReLayoutAll;
			renderParagraph = layoutParagraph(paragraph, blockBefore, d, l);
		}
		// Phase and flag are reset so the next paragraph starts with a plain-text pass.
		mWordLayoutPhase = WordLayoutPhase.Normal;
		needRelayout = false;

		return renderParagraph;
	}

	/**
	 * Filled only in the plain-text pass; the later passes reuse the arrays measured for the same
	 * paragraph, so they have to follow that pass directly.
	 */
	MeasuredText measured = new MeasuredText();

	/**
	 * Breaks the paragraph into lines of segments. When no segment is open it measures the run up
	 * to the next break opportunity, looks for a segment of the current line wide enough for it,
	 * or closes the line and asks LineMaker for a new one. Characters are then added until the
	 * width or height overflows.
	 */
	private RenderParagraph layoutParagraph(Paragraph paragraph,
			RenderBlock blockBefore, WordDoc d, WordImageLoader loader)
	{
		List<Floatable> floatables = new ArrayList<Floatable>();

		final int paraStart = paragraph.start();
		final int paraEnd = paragraph.end();
		final int pageWidth = width();
		final RenderParagraph para = paragraph.renderer();
		para.reset();
		para.setTop(mNextBlockTop);
		para.setWordLayout(this);

		// Only this pass measures the text and registers the measured floatables with the
		// document.
		if (mWordLayoutPhase == WordLayoutPhase.LayoutPlainText)
		{
			measured.reset();
			measured.set(this);
			measured.setPara(d, loader, paraStart, paraEnd);
			
			List<Floatable> distinctFloatables = measured.floatables();
			if (!distinctFloatables.isEmpty())
			{
				d.addFloatables(distinctFloatables);
			}
			
			List<Floatable> floatables_cached = d.getFloatables();
			for (Floatable floatable : floatables_cached)
			{
				if (floatable.isRelativeFromCharactor() || floatable.splitLine())
				{
					needRelayout = true;
				}

				// 只有浮动对象是 inline 或者是上下分离的时候，才会影响到文字布局
				if (floatable.isWrapInline() || floatable.isWrapTopAndBottom())
				{
					para.setFloatables(floatables_cached);
				}
			}
		}
		else if (mWordLayoutPhase == WordLayoutPhase.LayoutFloatable)
		{
			// Do nothing
		}
		else if (mWordLayoutPhase == WordLayoutPhase.ReLayoutAll)
		{
			// In the full pass, lines are built around only the line-splitting floatables owned by
			// this layout; in the other passes the list handed to LineMaker stays empty.
			for (Floatable floatable : d.getFloatables())
			{
				if (!floatable.splitLine())
				{
					continue;
				}
				if (floatable.getOwnerLayout() != this)
				{
					continue;
				}

				floatables.add(floatable);
			}
			para.setFloatables(floatables);
			DUtils.m(this, "layoutParagraph", "mWordLayoutPhase[%s],floatables.size[%d]", mWordLayoutPhase, floatables.size());
		}
		
		DUtils.m(this, "layoutParagraph", "floatables.size=" + floatables.size());

		char[] chars = measured.chars();
		float[] ws = measured.widths();
		boolean[] lnbreaks = measured.lnbreaks();
		boolean[] whites = measured.whites();
		Span[] spans = measured.spans();
		TextMetrics[] tms = measured.tms();

		int end = paraEnd;
		int start = paraStart;
		int cur = paraStart;
		int lastLineBreak = paraStart;
		int lastFit = paraStart;
		TextMetrics tmSeg = null;
		TextMetrics tmSegFinal = null;
		TextLineSegment currentSegment = null;
		TextLine msegs = null;

		int curLH = 0;
		int segMaxWidth = 0;
		int currentLH = 0;
		float charsWidth = 0;

		Iterator<TextLineSegment> segs = null;
		TextMetrics tmWordFinal = null;
		boolean isFirst = true;

		TextMetrics tmWord = null;
		while (cur < end)
		{
			DUtils.e("looping spanStart: " + cur);
			Span span = spans[cur - paraStart];
			int subEnd = Math.min(end, span.end());
			// set when a line break falls before the current span, which is then measured again
			boolean restart = false;
			// On restart, cur can lie inside an earlier span, whose loop covers the characters up
			// to that span's end.
			for (int i = cur; i < subEnd; i++)
			{
				if (currentSegment == null)
				{
					// Sums widths up to the first break opportunity. The breaking character's
					// width is left out unless it is the first one. Example: widths 5, 5, 5 with a
					// break at i+2 give curWidth 10 and wordEnd i+2.
					int j = i;
					int curWidth = 0;
					int wordEnd = i + 1;
					for (; j < end; j++)
					{
						int wIdx = j - paraStart;
						float w = ws[wIdx];
						curWidth += w;
						if (lnbreaks[wIdx])
						{
							if (j > i)
							{
								curWidth -= w;
							}
							break;
						}
						wordEnd = j + 1;
					}

					final int wordStart = i - paraStart;
					tmSeg = tms[wordStart];
					for (int k = i + 1; k < wordEnd; k++)
					{
						TextMetrics tmpTM = tms[k - paraStart];
						tmSeg.enlarge(tmpTM);
					}

					DUtils.m(this, "layoutParagraph",
							"next word: "
									+ Arrays.toString(AUtils.copyOfRange(chars,
											wordStart, wordEnd
													- paraStart)));

					// Remaining segments of the current line that are narrower than the run are
					// skipped.
					while (segs != null && segs.hasNext())
					{
						currentSegment = segs.next();

						if (currentSegment.maxWidth() >= curWidth)
						{
							break;
						}
						else
						{
							currentSegment = null;
						}
					}

					if (currentSegment == null)
					{
						// No segment fits, so the pending line is committed and a new line is
						// started below it.
						if (msegs != null)
						{
							para.addLine(msegs, tmSegFinal);
							currentLH = para.height();
							DUtils.e("out line: " + null);
						}

						int paraMarginBottom = paragraph.spacingAfter();
						int paraMarginTop = 0;
						int firstLineIndent = 0;

						DUtils.m(this, "layoutParagraph",
								"hasListItem: " + paragraph.hasListItem());

						// First line only: indent, list numbering, and collapsing of the spacing
						// with the previous block.
						if (isFirst)
						{
							firstLineIndent = paragraph.firstLineIndent();
							if (paragraph.hasListItem())
							{
								final ListItem.Calculator c = mListCalculator;
								c.update(paragraph);
								DUtils.m(this, "layout", "当前段落listId==>%s", paragraph.listId());
								DUtils.m(this, "layout", "当前段落listLevel==>%s", paragraph.listLevel());
								DUtils.m(this, "layout", "当前段落listStartNumber==>%s", Arrays.toString(paragraph.listStartNumber()));

								// List numbers come from the calculator for this list id. The
								// marker's metrics enlarge the first line's metrics so its height
								// counts.
								final int[] listNumbers = c.getListNumbers(paragraph.listId());
								para.setListNumbers(listNumbers);
								String text = d.getListItemText(paraStart, listNumbers);
								DUtils.m(this, "layout", "当前段落paraStart==>%s", paraStart);
								DUtils.m(this, "layout", "当前段落listNumbers==>%s", Arrays.toString(listNumbers));
								DUtils.m(this, "layout", "当前段落listItemText==>%s", text);
								
								Span listItemSpan = paragraph.listStyleSpan();
								listItemSpan.stylePaint(d, mWorkingPaint);
								TextMetrics tmphNumber = TextMetrics.fromPaint(mWorkingPaint);
								
								tmSeg.enlarge(tmphNumber);
								
								float listItemLeftOffset = MeasuredText.nextDefaultTabStop(mWorkingPaint.measureText(text));
								
								DUtils.m(this, "layout", "当前段落listItemWidth==>%s", listItemLeftOffset);
								firstLineIndent += 120.0F;
							}
							
							if (blockBefore != null)
							{
								int paraPreviousMarginDown = blockBefore.spacingAfter();
								int paraMarginUp = paragraph.spacingBefore();
								
								// Only the larger spacing applies. Example: previous spacing after
								// 10 and this spacing before 24 move the top up by 10, leaving a
								// gap of 24 instead of 34. Otherwise the previous spacing after
								// separates the two blocks.
								if (paraMarginUp > paraPreviousMarginDown)
								{
									paraMarginTop = paraMarginUp;
									blockBefore.setSpacingAfter(0);
									mNextBlockTop -= paraPreviousMarginDown;
									para.setTop(mNextBlockTop);
								}
							}
							
							// Spacing after is applied only to the last line, further down.
							paraMarginBottom = 0;
							isFirst = false;
						}

						int paraLeft = paragraph.leftIndent();
						int paraRight = pageWidth - paragraph.rightIndent();

						// Indents that meet or cross are forced to leave a width of 1.
						if (paraLeft >= paraRight)
						{
							paraRight = paraLeft + 1;
						}

						msegs = LineMaker.newParaLine(paraStart, paraLeft,
								currentLH, paraRight, curWidth + firstLineIndent,
								TextLine.computeHeight(tmSeg,
										paragraph, null),
								paraMarginTop, paraMarginBottom, mNextBlockTop,
								floatables);

						msegs.setWordDoc(d);
						msegs.setWordLayout(this);
						segs = msegs.segments().iterator();
						currentSegment = segs.next();
						// indeed, only the first segment of the first line of a paragraph need this
						// offset, the rest should not affect.
						currentSegment.setLeft(currentSegment.left() + firstLineIndent);
						currentSegment.setMaxWidth(currentSegment.maxWidth() - firstLineIndent);
					}

					segMaxWidth = currentSegment.maxWidth();
					curLH = msegs.maxHeight();
				}

				char curChar = chars[i - paraStart];
				boolean excess = false;
				// A whitespace character in the last segment of a line may overhang the width.
				boolean lastSegment = !segs.hasNext() && whites[i - paraStart];

				// A newline adds no width, a tab jumps to the next default tab stop, and a span
				// marked as a special line-end symbol forces the line to close.
				if (curChar != '\n')
				{
					if (span.specialLineEndSymbol())
					{
						excess = true;
					}
					else if (curChar == '\t')
					{
						charsWidth = MeasuredText.nextDefaultTabStop(charsWidth);
					}
					else
					{
						charsWidth += ws[i - paraStart];
					}
				}

				tmSeg.enlarge(tms[i - paraStart]);
				float lineHeight = TextLine.computeHeight(tmSeg, paragraph,
						null);

				// A character that makes the line taller than its allotted height also closes the
				// line.
				boolean lineOverBoundHeight = lineHeight > curLH;
				if (lineOverBoundHeight)
				{
					excess = true;
				}

				int breakAt = lastLineBreak;
				// Records the last position that fits; when it is a break opportunity it also
				// becomes the break candidate.
				if (charsWidth <= segMaxWidth && !lineOverBoundHeight
						|| lastSegment)
				{
					lastFit = i + 1;
					tmWord = tmSeg.clone();
					if (lnbreaks[i - paraStart])
					{
						tmWordFinal = tmWord.clone();
						breakAt = lastFit;
					}
				}

				if (!(charsWidth > segMaxWidth) && !excess)
				{
					lastLineBreak = breakAt;
				}
				else
				{
					// Break at the last break opportunity, else after the last fitting character,
					// else after a single character, so each line takes at least one character.
					if (breakAt != start)
					{
						tmSegFinal = tmWordFinal.clone();
					}
					else if (lastFit != start)
					{
						tmSegFinal = tmWord.clone();
						breakAt = lastFit;
					}
					else
					{
						breakAt = start + 1;
						tmSegFinal = tmSeg.clone();
					}

					currentSegment.set(start, breakAt);
					// Only an excess closes the line. After a plain width overflow the next
					// character looks for another segment of the same line.
					if (excess)
					{
						para.addLine(msegs, tmSegFinal);
						currentLH = para.height();
						msegs = null;
						segs = null;
					}

					// The loop resumes at the break, so the characters after it are measured again
					// for the next segment.
					i = breakAt - 1;
					start = breakAt;
					lastLineBreak = start;
					lastFit = start;
					currentSegment = null;
					charsWidth = 0;
					tmWordFinal = null;
					tmWord = null;

					// A break before the current span restarts the outer loop there, keeping span
					// in step with the character.
					if (breakAt < cur)
					{
						cur = breakAt;
						restart = true;
						break;
					}
				}
			}
			if (!restart)
			{
				cur = subEnd;
			}
		}

		// Characters left after the loop fill the open segment, and its line is committed.
		if (end != start)
		{
			tmSegFinal = tmSeg.clone();

			currentSegment.set(start, paraEnd);
			para.addLine(msegs, tmSegFinal);
			currentLH = para.height();
			msegs = null;
		}

		TextLine tl = para.lastTextLine();

		// Ensures a last line exists before it is flagged.
		if (tl == null)
		{
			para.addLine(msegs, tmSegFinal);
			currentLH = para.height();
			tl = para.lastTextLine();
		}

		tl.setLastLine(true);
		// The paragraph's spacing after goes on its last line; para.layout then uses the measured
		// arrays.
		tl.setMarginBottom(paragraph.spacingAfter());
		para.layout(chars, ws, lnbreaks, whites, spans);

		if (mSaveMemory)
		{
			para.saveMemory();
		}

		return para;
	}

	/**
	 * The table lays out its own content and is then wrapped in one table line. The line's top
	 * margin is 5 when a block precedes it and 0 otherwise.
	 */
	private RenderTable layoutTable(Table table, RenderBlock blockBefore,
			WordDoc d, WordImageLoader l)
	{
		final RenderTable renderer = table.renderer();
		renderer.reset();
		renderer.setTop(mNextBlockTop);

		// A table without a grid takes the full layout width.
		if (!table.hasGrid())
		{
			renderer.setWidth(width());
		}

		renderer.layout(d, l);
		renderer.addLine(LineMaker.newTableLine(0, renderer.width(),
				renderer.contentHeight(),
				blockBefore != null ? 5 : 0, mNextBlockTop, 0));
		renderer.finish();
		if (mSaveMemory)
		{
			renderer.saveMemory();
		}
		return renderer;
	}

	@Override
	protected final RenderBlock getRenderBlockForVertical(int location)
	{

		// Returns null only when there are no blocks.
		if (!mBlocks.isEmpty())
		{
			int idx = VerticalObject.Finder.getObjectForVertical(location, mBlocks);
			return mBlocks.get(idx);
		}

		return null;
	}

	@Override
	public final List<RenderBlock> getRenderBlocksForSelection(CPRange r)
	{

		// Collects the contiguous run of blocks that intersect r and stops at the first block
		// after the run that does not.
		List<RenderBlock> result = new ArrayList<RenderBlock>();
		boolean found = false;
		for (RenderBlock block : mBlocks)
		{
			boolean intersect = block.intersects(r);
			if (intersect)
			{
				found = true;
				result.add(block);
			}
			else if (found == true)
			{
				break;
			}
		}
		return result;
	}

	@Override
	protected final RenderBlock getRenderBlockForCP(int cp)
	{
		// Linear scan in CP order; null when no block contains cp.
		for (RenderBlock block : mBlocks)
		{
			if (block.contains(cp))
			{
				return block;
			}
		}

		return null;
	}

	@Override
	public synchronized int getCPForLocation(int x, int y, WordDoc d,
			WordImageLoader l)
	{
		// y is converted to block coordinates by subtracting the block's top; an empty layout
		// yields CP 0.
		RenderBlock block = getRenderBlockForVertical(y);
		if (block == null)
		{
			return 0;
		}
		if (mSaveMemory)
		{
			block.lazyLayoutForMemorySaving(d, l);
		}

		int cp = block.getCPForLocation(x, y - block.top(), d, l);
		if (mSaveMemory)
		{
			block.saveMemory();
		}
		return cp;
	}

	@Override
	public synchronized void getCursorLine(int cp, Rect line, WordDoc d,
			WordImageLoader loader)
	{
		// cp is clamped into the layout's range. The block reports the line in its own
		// coordinates, so it is moved down by the block's top.
		RenderBlock block = getRenderBlockForCP(clamp(cp));
		if (block == null)
		{
			return;
		}
		if (mSaveMemory)
		{
			block.lazyLayoutForMemorySaving(d, loader);
		}

		block.getCursorLine(clamp(cp), line, d, loader);
		if (mSaveMemory)
		{
			block.saveMemory();
		}
		line.offset(0, block.top());
	}

	@Override
	public synchronized void getSelectionRects(CPRange r, List<Rect> out,
			WordDoc d, WordImageLoader l)
	{
		// out is cleared first, then each selected block appends its rectangles.
		out.clear();
		List<RenderBlock> selectedBlocks = getRenderBlocksForSelection(r);
		for (RenderBlock block : selectedBlocks)
		{
			if (mSaveMemory)
			{
				block.lazyLayoutForMemorySaving(d, l);
			}
			block.addSelectionRect(r, out, d, l);
			if (mSaveMemory)
			{
				block.saveMemory();
			}
		}
	}

	@Override
	public synchronized RenderSpan getRenderSpanForCp(int cp, WordDoc doc,
			WordImageLoader loader)
	{
		// Null when no block contains cp.
		final RenderBlock block = getRenderBlockForCP(cp);
		if (block != null)
		{
			return block.getRenderSpanForCP(cp, doc, loader);
		}

		return null;
	}

	public synchronized Floatable getFloatableForLocation(final int x,
			final int y, WordDoc d)
	{
		// Returns the first document floatable, in document order, whose bounds contain the point,
		// whichever layout owns it.
		for (Floatable floatable : d.getFloatables())
		{
			if (floatable.bounds().contains(x, y))
			{
				return floatable;
			}
		}
		return null;
	}

	public synchronized Floatable getFloatableForCp(final int cp, WordDoc d)
	{
		for (Floatable floatable : d.getFloatables())
		{
			// Only a floatable anchored at exactly cp and owned by this layout matches.
			if (floatable.cp() == cp)
			{
				if (floatable.getOwnerLayout() == this)
				{
					return floatable;
				}
			}
		}
		return null;
	}
}
