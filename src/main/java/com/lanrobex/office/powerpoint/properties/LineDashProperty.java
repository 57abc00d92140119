/*
 * Line dash patterns expressed as int arrays of stop lengths, offered as shared preset constants
 * plus a Custom subclass that wraps a caller's array. Each preset builds a new array on every
 * getDashStopList call, so changing a returned array never alters the preset. Equality compares
 * array contents, so a Custom and a preset holding the same numbers are equal.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.Arrays;

public abstract class LineDashProperty implements Property {
	private static final long serialVersionUID = -542247487011328364L;

	public static class Custom extends LineDashProperty {
		private int[] dashDot;
		
		/**
		 * Stores the reference, not a copy, so later edits to the caller's array change this
		 * pattern too.
		 */
		public Custom(int[] dashDot) {
			this.dashDot = dashDot;
		}

		@Override
		public int[] getDashStopList() {
			return dashDot;
		}
	}


	/**
	 * Its list is null, and Arrays.equals treats two nulls as equal, so it matches only properties
	 * whose list is also null.
	 */
	public static final LineDashProperty NONE = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return null;
		}
	};
	public static final LineDashProperty DASH = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {4, 3};
		}
	};
	public static final LineDashProperty DASH_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {4, 3, 1, 3};
		}
	};
	public static final LineDashProperty DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {1, 3};
		}
	};
	public static final LineDashProperty LARGE_DASH = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {8, 3};
		}
	};
	public static final LineDashProperty LARGE_DASH_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {8, 3, 1, 3};
		}
	};
	public static final LineDashProperty LARGE_DASH_DOT_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {8, 3, 1, 3, 1, 3};
		}
	};
	

	public static final LineDashProperty SOLID = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {1};
		}
	};
	
	public static final LineDashProperty SYSTEM_DASH = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {3, 1};
		}
	};
	public static final LineDashProperty SYSTEM_DASH_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {3, 1, 1, 1};
		}
	};
	public static final LineDashProperty SYSTEM_DASH_DOT_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {3, 1, 1, 1, 1, 1};
		}
	};
	public static final LineDashProperty SYSTEM_DOT = new LineDashProperty() {		
		@Override
		public int[] getDashStopList() {
			return new int[] {1, 1};
		}
	};
	

	public abstract int[] getDashStopList();

	/**
	 * Overloads Property.equals rather than Object.equals. Example: new Custom(new int[] {4, 3})
	 * equals DASH because both lists hold 4 then 3, but SOLID {1} never equals SYSTEM_DOT {1, 1}
	 * since lengths differ.
	 */
	@Override
	public boolean equals(Property obj) {
	if (obj instanceof LineDashProperty) {
			int[] rd = ((LineDashProperty) obj).getDashStopList();
			int[] ld = getDashStopList();
			if (Arrays.equals(ld, rd))
				return true;
		}
		return false;
	}
}
