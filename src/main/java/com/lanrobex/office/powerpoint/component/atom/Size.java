/*
 * Immutable width and height pair, compared and hashed by value, with EMPTY_SIZE as a shared zero
 * size.
 */
package com.lanrobex.office.powerpoint.component.atom;

import java.io.Serializable;

import javax.annotation.Nonnegative;

/**
 * 宽和高构成的尺寸
 * 
 */
public class Size implements Serializable {

	private static final long serialVersionUID = 1L;

	@Nonnegative
	public final long width;

	@Nonnegative
	public final long heihgt;

	public static final Size EMPTY_SIZE = new Size(0, 0);

	public static Size of(long w, long h) {
		return new Size(w, h);
	}

	public Size(@Nonnegative long width, @Nonnegative long heihgt) {
		super();
		this.width = width;
		this.heihgt = heihgt;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each long is folded into an int by XOR-ing its high 32 bits onto its low 32 bits. For
		// example, Size(0, 0) hashes to 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + (int) (heihgt ^ (heihgt >>> 32));
		result = prime * result + (int) (width ^ (width >>> 32));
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
		Size other = (Size) obj;
		if (heihgt != other.heihgt)
			return false;
		if (width != other.width)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "(" + width + ", " + heihgt + ")";
	}
}
