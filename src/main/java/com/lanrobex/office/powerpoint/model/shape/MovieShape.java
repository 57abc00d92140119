/*
 * Models a movie shape as a PictureShape subtype that reuses the picture builder, the blip check
 * and the picture lock flags.
 */
package com.lanrobex.office.powerpoint.model.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.util.Key;

public class MovieShape extends PictureShape {

	protected MovieShape(PPTContext context, Key ID, String name, FillProperty.BlipFill blip) {
		super(context, ID, name, blip);
	}

	/**
	 * Reuses PictureShape.Builder, whose createShape checks the blip; build yields a MovieShape.
	 */
	public static class Builder extends PictureShape.Builder {

		public Builder(Key k, String clientType) {
			super(k, clientType);
		}

		@Override
		protected PictureShape createShape(PPTContext context, Key ID, String name) {
			// The temporary PictureShape from super.createShape is used only to run the
			// missing-blip check and obtain the blip. It is discarded, and only the MovieShape is
			// returned.
			return new MovieShape(context, ID, name, super.createShape(context, ID, name).getBlipFill());
		}
	}

}
