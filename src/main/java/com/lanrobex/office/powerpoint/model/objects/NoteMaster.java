/*
 * Note master sheet that owns a theme, a single notes list style and its own key scope.
 * Construction creates an empty style and registers a fresh key generator in the context's ID
 * factory. The same style object answers title, body and other placeholder lookups.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.KeyFactory;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class NoteMaster extends HeritableObject {
	private ListProperties notesStyle;
	private KeyFactory.Scope noteScope;
	private Theme theme;

	public NoteMaster(@Nonnull PPTContext context, Theme theme,
			@Nonnull RootShape shapeTree) {
		this(null, context, theme, shapeTree);
	}

	public NoteMaster(@Nullable String name, @Nonnull PPTContext context,
			Theme theme, @Nonnull RootShape shapeTree) {
		super(name, context, shapeTree);
		init(theme);
	}

	private void init(Theme theme) {
		this.notesStyle = new ListProperties();
		this.theme = theme;
		// A random UUID makes the scope distinct for each note master, and its generator starts at
		// 1, so keys issued in one master's scope are numbered independently of another's.
		noteScope = KeyFactory.Scope.get(NoteMaster.class, UUID.randomUUID().toString());
		getContext().getIDFactory().setKeyGenerator(noteScope,	new KeyFactory.KeyGenerator(1L));
	}

	public void setNotesStyle(ListProperties notesStyle) {
		this.notesStyle = notesStyle;
	}

	@Override
	@Nonnull
	protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
		// The theme itself serves as the color scheme reference.
		return theme;
	}
	
	@Override
	@Nonnull
	public Theme getTheme() {
		return theme;
	}

	public KeyFactory.Scope getNoteScope() {
		return noteScope;
	}

	@Override
	public ListProperties getTitlePlaceHolderStyle() {
		return notesStyle;
	}

	@Override
	public ListProperties getBodyPlaceHolderStyle() {
		return notesStyle;
	}

	@Override
	public ListProperties getOtherPlaceHolderStyle() {
		return notesStyle;
	}
}
