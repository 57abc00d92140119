/*
 * Iterates slide numbers for a slide show in one of three orders: a contiguous Range, All slides,
 * or a Custom list assembled with Custom.Builder. Each order limits its output to the bounds from
 * getMinSlideNumber and getMaxSlideNumber, here 1 and 10. reset returns an iterator to its start,
 * and remove always throws.
 */
package com.lanrobex.office.powerpoint.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 放映的顺序
 */
public abstract class SlideShowOrder implements Iterator<Integer> {
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	protected int getMinSlideNumber() {
		// 最小的slide的页数序号是1
		return 1;
	}

	/**
	 * Fixed upper bound shared by every order, so All yields 1 through 10.
	 */
	protected int getMaxSlideNumber() {
		return 10;
	}

	/**
	 * 把iterator的指针指向起始位置
	 */
	protected abstract void reset();

	public static class Range extends SlideShowOrder {
		/**
		 * 起始位置，范围从1开始
		 */
		private int start;
		/**
		 * 页数
		 */
		private int pages;

		private int nextSlide;

		public Range(int start, int pages) {
			this.start = start;
			this.pages = pages;
			// A start below the minimum is raised to it, so Range(0, 3) yields 1 and 2.
			this.nextSlide = Math.max(start, getMinSlideNumber());
		}

		@Override
		public boolean hasNext() {
			// The last slide is start + pages - 1, capped by the maximum: Range(8, 5) gives
			// min(12, 10) = 10 and yields 8, 9 and 10.
			return nextSlide <= Math.min(start + pages - 1,
					getMaxSlideNumber());
		}

		@Override
		public Integer next() {
			if (getMinSlideNumber() > nextSlide) {
				nextSlide = getMinSlideNumber();
			} else if (nextSlide > Math.min(start + pages - 1,
					getMaxSlideNumber())) {
				throw new NoSuchElementException();
			}
			return nextSlide++;
		}

		@Override
		protected void reset() {
			// Sets nextSlide to start without clamping; next() raises a value below the minimum on
			// its following call.
			nextSlide = start;
		}
	}

	public static class All extends SlideShowOrder {
		private int nextSlide;

		public All() {
			reset();
		}

		@Override
		protected void reset() {
			nextSlide = getMinSlideNumber();
		}

		@Override
		public boolean hasNext() {
			return nextSlide <= getMaxSlideNumber();
		}

		@Override
		public Integer next() {
			if (nextSlide > getMaxSlideNumber())
				throw new NoSuchElementException();
			return nextSlide++;
		}
	}

	public static class Custom extends SlideShowOrder {
		public static class Builder {
			List<Integer> slides;

			public Builder() {
				slides = new ArrayList<Integer>();
			}

			public Builder append(int slideNumber) {
				slides.add(slideNumber);
				return this;
			}

			public Custom build() {
				return new Custom(slides);
			}
		}

		/**
		 * Keeps the builder's list itself, so later appends through the same Builder change what
		 * this order yields.
		 */
		private Custom(List<Integer> slides) {
			this.slides = slides;
			reset();
		}

		private List<Integer> slides;
		private int nextIndex;

		@Override
		public boolean hasNext() {
			if (nextIndex >= slides.size()) {
				return false;
			}
			// Looks ahead without moving nextIndex; next() repeats the scan and skips out-of-range
			// entries, so the list [0, 3, 12] yields only 3.
			for (int i = nextIndex; i < slides.size(); i++) {
				int slideNumber = slides.get(i);
				// 只计入有效范围内的slide number
				if (slideNumber >= getMinSlideNumber()
						&& slideNumber <= getMaxSlideNumber()) {
					return true;
				}
			}
			return false;
		}

		@Override
		public Integer next() {
			for (int i = nextIndex; i < slides.size(); i++) {
				int slideNumber = slides.get(i);
				if (slideNumber >= getMinSlideNumber()
						&& slideNumber <= getMaxSlideNumber()) {
					nextIndex = i + 1;
					return slideNumber;
				}
			}
			throw new NoSuchElementException();
		}

		@Override
		protected void reset() {
			nextIndex = 0;
		}
	}
}
