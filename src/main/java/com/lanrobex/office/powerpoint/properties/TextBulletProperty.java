/*
 * Models the bullet before a paragraph as one of four kinds: an automatic number sequence, a
 * single character, no bullet, or a picture bullet. Each subclass supplies its own
 * equals(Property). Number bullets match on kind and start number, character bullets match on the
 * character, and the no-bullet case matches only its shared instance. Picture bullets never match.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.TextBulletNumberType;

public abstract class TextBulletProperty implements Property {
	private static final long serialVersionUID = -5561824651781333247L;

	public static class AutoNumberBullet extends TextBulletProperty {
		private static final long serialVersionUID = -8606811926415310573L;

		/**
		 * Without an explicit start, the sequence begins at 1.
		 */
		public static AutoNumberBullet create(TextBulletNumberType type) {
			return new AutoNumberBullet(type, 1);
		}

		public static AutoNumberBullet create(TextBulletNumberType type,
				int startNumber) {
			return new AutoNumberBullet(type, startNumber);
		}

		private TextBulletNumberType type;
		private int startNumber;

		private AutoNumberBullet(TextBulletNumberType type, int startNumber) {
			this.type = type;
			this.startNumber = startNumber;
		}

		public TextBulletNumberType getType() {
			return this.type;
		}

		public int getStartNumber() {
			return this.startNumber;
		}

		@Override
		public boolean equals(Property p) {
			if (p instanceof AutoNumberBullet) {
				AutoNumberBullet other = (AutoNumberBullet) p;
				return other.type == this.type
						&& other.startNumber == this.startNumber;
			} else {
				return false;
			}
		}
	}

	public static class CharBullet extends TextBulletProperty {
		private static final long serialVersionUID = -2922617350133943919L;

		public static CharBullet create(char b) {
			return new CharBullet(b);
		}
		/**
		 * Only the first character of the string is kept, and an empty string becomes a space; for
		 * example, "ab" gives 'a'.
		 */
		public static CharBullet create(String b) {
			return new CharBullet(b.isEmpty() ? ' ' : b.charAt(0));
		}

		private char bulletText;

		private CharBullet(char bulletText) {
			this.bulletText = bulletText;
		}

		public char getBulletText() {
			return this.bulletText;
		}

		@Override
		public boolean equals(Property p) {
			if (p instanceof CharBullet) {
				CharBullet other = (CharBullet) p;
				return other.bulletText == this.bulletText;
			} else {
				return false;
			}
		}
	}

	public static class NoneBullet extends TextBulletProperty {
		private static final long serialVersionUID = 4496814778032560556L;

		/**
		 * The private constructor makes this instance the only NoneBullet, which is why equals can
		 * test identity.
		 */
		private static final NoneBullet instance = new NoneBullet();

		public static NoneBullet getInstance() {
			return instance;
		}

		private NoneBullet() {

		}

		@Override
		public boolean equals(Property p) {
			return this == p;
		}
	}

	public static class BlipBullet extends TextBulletProperty {
		private static final long serialVersionUID = 8270402266019906475L;

		/**
		 * Returns false for every argument, including the same object, so no picture bullet ever
		 * counts as equal.
		 */
		@Override
		public boolean equals(Property t) {
			// incomparable
			return false;
		}
	}
}
