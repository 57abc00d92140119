package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Groups the size and type enums used for placeholders.
 */
public class PlaceHolderStyle {
	public enum Size {
		/**
		 * Order matters if ordinal values are stored.
		 */
		Full, Half, Quarter
	}

	/**
	 * Placeholder type.
	 */
	public enum Type {
		/**
		 * No placeholder
		 */
		None,
		/**
		 * Title placeholder
		 */
		Title,
		/**
		 * Body placeholder
		 */
		Body,
		/**
		 * Centered title placeholder
		 */
		CenteredTitle,
		/**
		 * Subtitle placeholder
		 */
		Subtitle,
		/**
		 * DateTime placeholder
		 */
		DateTime,
		/**
		 * Slide number placeholder
		 */
		SlideNumber,
		/**
		 * Footer placeholder
		 */
		Footer,
		/**
		 * Header placeholder
		 */
		Header,
		/**
		 * Object placeholder
		 */
		Object,
		/**
		 * Chart placeholder
		 */
		Chart,
		/**
		 * Table placeholder
		 */
		Table,
		/**
		 * Graphic placeholder
		 */
		ClipArt,
		/**
		 * Diagram placeholder
		 */
		Diagram,
		/**
		 * Media placeholder
		 */
		Media,
		/**
		 * Graphic/Slide image place holder
		 */
		SlideImage,
		/**
		 * Picture placeholder
		 */
		Picture
	}

}
