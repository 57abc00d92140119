/*
 * Public entry point to PPTContext's package-level mutators. Each call takes the context's sync
 * object, so writes are serialized with each other and with the getters that lock the same object.
 * getInstance returns a new thin wrapper on each call, and all wrappers share the lock through the
 * context. The duplicate-key and parent-order rules of the wrapped methods still apply and surface
 * as exceptions thrown while the lock is held.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.model.objects.EmbedFontResource;
import com.lanrobex.office.powerpoint.model.objects.Note;
import com.lanrobex.office.powerpoint.model.objects.NoteMaster;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.objects.SlideMaster;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.Nonnull;

/**
 * Operations on {@link PPTContext}
 */
public class PPTContextAccessor {

	private PPTContext context;

	public static PPTContextAccessor getInstance(PPTContext context) {
		return new PPTContextAccessor(context);
	}

	private PPTContextAccessor(PPTContext context) {
		super();
		this.context = context;
	}

	public PPTContext getPPTContext() {
		return context;
	}

	public void setPresentationProperties(@Nonnull PresentationProperties pprop) {
		// Runs the clear-and-copy under the lock, so a locked reader never sees half-copied
		// properties.
		synchronized (context.getSyncObject()) {
			context.setPresentationProperties(pprop);
		}
	}

	public void appendEmbedTypeface(EmbedFontResource e) {
		synchronized (context.getSyncObject()) {
			context.appendEmbedTypeface(e);
		}
	}

	public void appendTableStyle(TableStyleProperties props) {
		synchronized (context.getSyncObject()) {
			context.appendTableStyle(props);
		}
	}

	public void appendBlipResource(Key key, BlipResource blip) {
		synchronized (context.getSyncObject()) {
			context.appendBlipResource(key, blip);
		}
	}

	public void appendSlideMaster(Key key, SlideMaster sm) {
		synchronized (context.getSyncObject()) {
			context.appendSlideMaster(key, sm);
		}
	}

	public void appendSlideLayout(Key key, SlideLayout sl) {
		synchronized (context.getSyncObject()) {
			context.appendSlideLayout(key, sl);
		}
	}

	public void appendSlide(Slide slide) {
		synchronized (context.getSyncObject()) {
			context.appendSlide(slide);
		}
	}

	public void appendNoteMaster(Key key, NoteMaster noteMaster) {
		synchronized (context.getSyncObject()) {
			context.appendNoteMaster(key, noteMaster);
		}
	}

	public void appendNote(Key key, Note note) {
		synchronized (context.getSyncObject()) {
			context.appendNote(key, note);
		}
	}
}
