/*
 * Models a line's dash pattern as an int array of alternating drawn and blank run lengths. It
 * offers twelve predefined patterns as shared constants and a Custom subclass that wraps any
 * array. Equality compares patterns by content. Cloning returns the same shared instance for a
 * constant but copies the array for a Custom.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

import java.util.Arrays;

/**
 * 虚线属性
 */
public abstract class LineDashProperty extends Property {
	private static final long serialVersionUID = -3268615249712513425L;
	
	/**
	 * NONE has no pattern at all: it yields null rather than an array, and equals treats it as
	 * equal to any instance whose list is also null.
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
			// A new array is built on every call, so a caller that writes into the returned array
			// cannot change what this constant reports next time.
			return new int[] {4,3};
		}
	};
	
	public static final LineDashProperty DASH_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {4,3,1,3};
		}
	};
	
	public static final LineDashProperty DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {1,3};
		}
	};
	
	public static final LineDashProperty LARGE_DASH = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {8,3};
		}
	};
	
	public static final LineDashProperty LARGE_DASH_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {8,3,1,3};
		}
	};
	
	public static final LineDashProperty LARGE_DASH_DOT_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {8,3,1,3,1,3};
		}
	};
	
	public static final LineDashProperty SOLID = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			// SOLID is a one-element list, unlike NONE's null, so the two never compare equal.
			return new int[] {1};
		}
	};
	
	public static final LineDashProperty SYSTEM_DASH = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {3,1};
		}
	};
	
	public static final LineDashProperty SYSTEM_DASH_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {3,1,1,1};
		}
	};
	
	public static final LineDashProperty SYSTEM_DASH_DOT_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {3,1,1,1,1,1};
		}
	};
	
	public static final LineDashProperty SYSTEM_DOT = new LineDashProperty() {
		@Override
		public int[] getDashStopList() {
			return new int[] {1,1};
		}
	};
	

	/**
	 * 虚线模式 <br>
	 * <code>[1]</code>:实线 <br>
	 * <code>[4,3]</code>: 4个点，3个空白点 <br>
	 * <code>[1,3]</code>: 1个点，3个空白点 <br>
	 * <code>[8,3,1,3]</code>: 8个点，3个空白点，1个点，3个空白点 <br>
	 */
	public abstract int[] getDashStopList();
	
	@Override
	public boolean equals(Property obj) {
		// Arrays.equals compares by content and counts two null lists as equal, so a Custom
		// holding {4,3} equals DASH; a Property outside this hierarchy is never equal.
		if(obj instanceof LineDashProperty) {
			int[] stopList = ((LineDashProperty)obj).getDashStopList();
			return Arrays.equals(getDashStopList(), stopList);
		}
		return false;
	}
	
	@Override
	public LineDashProperty clone() throws CloneNotSupportedException {
		// Each constant is its own anonymous class, so isInstance singles out the constant this
		// object is, and that shared instance is returned instead of a copy; the NONE constant
		// passes all checks and reaches the last return.
		if(DASH.getClass().isInstance(this)) {
			return DASH;
		}
		if(DASH_DOT.getClass().isInstance(this)) {
			return DASH_DOT;
		}
		if(DOT.getClass().isInstance(this)) {
			return DOT;
		}
		if(LARGE_DASH.getClass().isInstance(this)) {
			return LARGE_DASH;
		}
		if(LARGE_DASH_DOT.getClass().isInstance(this)) {
			return LARGE_DASH_DOT;
		}
		if(LARGE_DASH_DOT_DOT.getClass().isInstance(this)) {
			return LARGE_DASH_DOT_DOT;
		}
		if(SOLID.getClass().isInstance(this)) {
			return SOLID;
		}
		if(SYSTEM_DASH.getClass().isInstance(this)) {
			return SYSTEM_DASH;
		}
		if(SYSTEM_DASH_DOT.getClass().isInstance(this)) {
			return SYSTEM_DASH_DOT;
		}
		if(SYSTEM_DASH_DOT_DOT.getClass().isInstance(this)) {
			return SYSTEM_DASH_DOT_DOT;
		}
		if(SYSTEM_DOT.getClass().isInstance(this)) {
			return SYSTEM_DOT;
		}
		return NONE;
	}
	
	@Override
	public String toString() {
		return "LineDashProperty [getDashStopList()="
				+ Arrays.toString(getDashStopList()) + "]";
	}
	
	public static class Custom extends LineDashProperty {
		
		/**
		 * The caller's array is kept by reference and getDashStopList hands out that same array,
		 * so writes through either side change this pattern.
		 */
		private int[] dashDot;
		
		public Custom(int[] dashDot) {
			this.dashDot = dashDot;
		}

		@Override
		public int[] getDashStopList() {
			return dashDot;
		}
		
		@Override
		public LineDashProperty.Custom clone() throws CloneNotSupportedException {
			// Deep copy: null stays null, an empty array becomes a new empty one, and otherwise
			// each element is copied, so the clone shares no storage with this instance.
			int [] tmp=null;
			if(dashDot==null)tmp=null;
			else if(dashDot!=null&&dashDot.length==0) tmp = new int[0];
			else 
			{
				tmp = new int[dashDot.length];
				for(int i=0;i<dashDot.length;i++)
				{
					tmp[i] = dashDot[i];
				}
			}
			return new LineDashProperty.Custom(tmp);
		}

	}
}
