/*
 * Enforces a table of allowed moves between integer statuses. addStep registers from-to pairs, and
 * stepTo changes the current status only along a registered pair. After construction or reset, the
 * first stepTo must target the start status, which marks the machine started. Any other move
 * throws IllegalStateException and leaves the status unchanged.
 */
package com.lanrobex.office.powerpoint.util;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StatusConvertor {

	/**
	 * Pairs are equal when both statuses match, so the contains check in addStep skips duplicates.
	 */
	private static class Entry {
		public int curStatus;
		public int nextStatus;

		public Entry(int curStatus, int nextStatus) {
			this.curStatus = curStatus;
			this.nextStatus = nextStatus;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + curStatus;
			result = prime * result + nextStatus;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Entry other = (Entry) obj;
			if (curStatus != other.curStatus)
				return false;
			if (nextStatus != other.nextStatus)
				return false;
			return true;
		}

	}

	protected int curStatus;
	protected int startStatus;
	protected List<Entry> entries = new ArrayList<StatusConvertor.Entry>();
	/**
	 * Only reset clears this flag; curStatus keeps its old value but is not consulted until the
	 * start status is stepped to again.
	 */
	protected boolean isStarted = false;

	public StatusConvertor(int startStatus) {
		super();
		this.startStatus = startStatus;
	}

	public void addStep(int fromStatus, int toStatus) {
		Entry newEntry = new Entry(fromStatus, toStatus);

		if (!entries.contains(newEntry)) {
			entries.add(newEntry);
		}
	}

	// startStatus is the first status that you should step
	public void stepTo(int toStatus) throws IllegalStateException {
		if (isStarted) {
			// The scan is linear and the first pair matching the current status and target wins.
			// Example: with steps (1,2) and (2,3) and start 1, stepTo(1), stepTo(2) and stepTo(3)
			// succeed, but stepTo(3) straight from 1 throws.
			for (Entry entry : entries) {
				if (this.curStatus == entry.curStatus
						&& entry.nextStatus == toStatus) {
					this.curStatus = toStatus;
					return;
				}
			}

			throw new IllegalStateException("Status '" + this.curStatus
					+ "' can not step to status '" + toStatus + "'.");

		} else {
			if (toStatus == startStatus) {
				this.curStatus = toStatus;
				isStarted = true;
				return;
			} else {
				throw new IllegalStateException("You should step to status '"
						+ startStatus + "' first.");
			}
		}
	}

	/**
	 * Registered steps are kept, so the same table is reused after the next stepTo to the start
	 * status.
	 */
	public void reset() {
		isStarted = false;
	}
}
