/*
 * Root of the presentation model: each object keeps the PPTContext passed at construction and
 * exposes it through getContext.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

import javax.annotation.Nonnull;

public abstract class PresentationObject {
	private PPTContext context;

	public PresentationObject(@Nonnull PPTContext context) {
		super();
		this.context = context;
	}

	@Nonnull
	public PPTContext getContext() {
		return context;
	}
}
