/*
 * Holds the shared state of one loaded presentation: target file, Android context, key factory,
 * image loader, providers, and keyed maps of blips, masters, layouts, note masters, notes, table
 * styles and embedded typefaces, plus the ordered slide list. Package-level append and set methods
 * fill it, and PPTContextAccessor wraps each of them in syncObject. Some getters lock on the same
 * object while others read without locking. Layouts and slides are refused until their parent is
 * set, so masters must come before layouts and layouts before slides.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.InternalTypefaceProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.model.objects.CommentAuthor;
import com.lanrobex.office.powerpoint.model.objects.EmbedFontResource;
import com.lanrobex.office.powerpoint.model.objects.HandoutMaster;
import com.lanrobex.office.powerpoint.model.objects.Note;
import com.lanrobex.office.powerpoint.model.objects.NoteMaster;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.objects.SlideMaster;
import com.lanrobex.office.powerpoint.model.objects.SoundResource;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.UUIDProperty;
import com.lanrobex.office.powerpoint.properties.getter.PresentationPropertiesGetter;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class PPTContext {
	/**
	 * Key scopes whose generators the constructor seeds with 1.
	 */
	public final static KeyFactory.Scope SLIDE_MASTER_KEY = KeyFactory.Scope.get(PPTContext.class, SlideMaster.class.getName());
	public final static KeyFactory.Scope NOTE_MASTER_KEY = KeyFactory.Scope.get(PPTContext.class, NoteMaster.class.getName());
	public final static KeyFactory.Scope BLIP_KEY = KeyFactory.Scope.get(PPTContext.class, BlipResource.class.getName());

	private File targetFile;
	private Context context;
	private KeyFactory idFactory;
	private NImageLoader imageLoader;

	private IMessageProvider messageProvider;
	private InternalTypefaceProvider internalTypefaceProvider;
	private ISystemColorProvider sysColorProvider;
	private TempFileManager tempFileManager;

	/**
	 * Lock shared with PPTContextAccessor; every write through the accessor and the locked getters
	 * synchronize on it.
	 */
	private final Object syncObject;

	private PresentationProperties pprops;
	private Map<String, EmbedFontResource> embedTypefaces;
	private Map<UUID, TableStyleProperties> tableStyles;

	private Map<Key, BlipResource> blips;
	private Map<Key, SlideMaster> masters;
	private Map<Key, SlideLayout> layouts;
	private List<Slide> slides;

	private Map<Key, NoteMaster> noteMasters;
	private Map<Key, Note> notes;
	
	/**
	 * Not created by the constructor, so it is null until setSoundMap runs.
	 */
	private Map<Integer,SoundResource> soundMap;


	public void setSoundMap(Map<Integer,SoundResource> soundMap) {
		this.soundMap = soundMap;
	}

	public Map<Integer,SoundResource> getSoundMap() {
		return this.soundMap;
	}

	public boolean isEditable() {
		return true;
	}

	/**
	 * The message, typeface, color and temp-file providers are not set here; their getters return
	 * null until the matching package-level setter runs.
	 */
	public PPTContext(@Nonnull File targetFile, @Nonnull Context applicationContext) {
		super();
		this.targetFile = targetFile;
		this.context = applicationContext;
		idFactory = new KeyFactory();
		this.imageLoader = new NImageLoader();
		this.syncObject = new Object();
		embedTypefaces = new HashMap<String, EmbedFontResource>();
		tableStyles = new HashMap<UUID, TableStyleProperties>();
		blips = new HashMap<Key, BlipResource>();
		masters = new HashMap<Key, SlideMaster>();
		layouts = new HashMap<Key, SlideLayout>();
		slides = new ArrayList<Slide>();
		noteMasters = new HashMap<Key, NoteMaster>();
		notes = new HashMap<Key, Note>();

		// Each of the three scopes gets its own generator seeded with 1.
		idFactory.setKeyGenerator(SLIDE_MASTER_KEY,
				new KeyFactory.KeyGenerator(1L));
		idFactory.setKeyGenerator(NOTE_MASTER_KEY,
				new KeyFactory.KeyGenerator(1L));
		idFactory.setKeyGenerator(BLIP_KEY,
				new KeyFactory.KeyGenerator(1L));
	}

	@Nonnull
	public File getTargetFile() {
		return targetFile;
	}

	public Context getApplicationContext() {
		return context;
	}

	@Nonnull
	public Object getSyncObject() {
		return syncObject;
	}

	@Nonnull
	public KeyFactory getIDFactory() {
		return idFactory;
	}

	@Nonnull
	public InternalTypefaceProvider getInternalTypefaceProvider() {
		return internalTypefaceProvider;
	}

	void setInternalTypefaceProvider(InternalTypefaceProvider fp) {
		this.internalTypefaceProvider = fp;
	}

	@Nonnull
	public IMessageProvider getMessageProvider() {
		return messageProvider;
	}

	void setMessageProvider(@Nonnull IMessageProvider messageProvider) {
		this.messageProvider = messageProvider;
	}

	@Nonnull
	public TempFileManager getTempFileManager() {
		return tempFileManager;
	}

	void setTempFileManager(@Nonnull TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
	}

	@Nonnull
	public ISystemColorProvider getSystemColorProvider() {
		return sysColorProvider;
	}

	void setSystemColorProvider(ISystemColorProvider sysColorProvider) {
		this.sysColorProvider = sysColorProvider;
	}

	@Nonnull
	public NImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Creates empty properties on first use and wraps the single stored object in a new getter on
	 * each call.
	 */
	public PresentationPropertiesGetter getPresentationProperties() {
		if(this.pprops == null) {
			this.pprops = new PresentationProperties();
		}
		return new PresentationPropertiesGetter(this.pprops);
	}

	/**
	 * Copies into the existing object instead of replacing it; removeAll clears old values first,
	 * so afterwards it holds only what the argument supplied.
	 */
	void setPresentationProperties(PresentationProperties pprops) {
		if (this.pprops == null) {
			this.pprops = new PresentationProperties();
		} else {
			this.pprops.removeAll();
		}
		pprops.copyPropertiesTo(this.pprops);
	}

	public boolean isTypefaceEmbed(String typefaceName) {
		return embedTypefaces.containsKey(typefaceName);
	}

	public ImmutableList<EmbedFontResource> getEmbedTypefaceList() {
		return ImmutableList.copyOf(embedTypefaces.values());
	}

	void appendEmbedTypeface(EmbedFontResource e) {
		Preconditions.checkNotNull(e);
		// A typeface name that is already present replaces the earlier resource instead of
		// failing.
		embedTypefaces.put(e.getTypefaceName(), e);
	}

	@Deprecated
	public List<CommentAuthor> getCommentAuthors() {
		throw new UnsupportedOperationException();
	}

	@CheckForNull
	public TableStyleProperties getTableStyle(UUID uuid) {
		synchronized (getSyncObject()) {
			return tableStyles.get(uuid);
		}
	}

	/**
	 * Table styles are keyed by the UUID property read from the props; without it an
	 * IllegalArgumentException is thrown, and a repeated UUID replaces the earlier style.
	 */
	void appendTableStyle(TableStyleProperties props) {
		UUIDProperty prop = (UUIDProperty) props
				.getProperty(2401);
		if (prop == null) {
			throw new IllegalArgumentException("Must has uuid.");
		}
		tableStyles.put(prop.getUUID(), props);
	}

	@CheckForNull
	public BlipResource getBlipResource(Key key) {
		synchronized (getSyncObject()) {
			return blips.get(key);
		}
	}

	void appendBlipResource(Key key, BlipResource blip) {
		// A duplicate key throws rather than overwriting; masters, layouts, note masters and notes
		// follow the same rule.
		if (blips.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		blips.put(key, blip);
	}

	public HandoutMaster getHandoutMaster() {
		throw new UnsupportedOperationException();
	}

	@CheckForNull
	public SlideMaster getSlideMaster(Key key) {
		return masters.get(key);
	}

	void appendSlideMaster(Key key, SlideMaster slideMaster) {
		if (masters.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		masters.put(key, slideMaster);
	}

	@CheckForNull
	public SlideLayout getSlideLayout(Key key) {
		synchronized (getSyncObject()) {
			return layouts.get(key);
		}
	}

	void appendSlideLayout(Key key, SlideLayout slideLayout) {
		if (layouts.containsKey(key)) {
			throw new IllegalArgumentException();
		}

		// A layout without a parent is refused, which enforces adding masters first.
		if (slideLayout.getParent() == null) {
			throw new IllegalStateException("Add SlideMaster before add layouts.");
		}

		layouts.put(key, slideLayout);
	}

	/**
	 * @param number
	 *            Slide number, counted from getPresentationProperties().getFirstSlideNumber().
	 * @return Null if slide does not exists
	 */
	@CheckForNull
	public Slide getSlide(int number) {
		// Slide numbers are offset by the first slide number; with a first number of 1, number 3
		// maps to index 2. The bounds check runs outside the lock.
		int index = number - getPresentationProperties().getFirstSlideNumber();
		if (index < 0 || index >= slides.size()) {
			return null;
		}
		synchronized (getSyncObject()) {
			return slides.get(index);
		}

	}

	public int getSlideCount() {
		return slides.size();
	}

	void appendSlide(@Nonnull Slide slide) {
		// Slides are kept in append order, which defines their numbering, and each must already
		// have a parent.
		if (slide.getParent() == null) {
			throw new IllegalStateException("Add layout before add slides.");
		}
		slides.add(slide);
	}

	void appendNoteMaster(Key key, NoteMaster noteMaster) {
		if (noteMasters.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		noteMasters.put(key, noteMaster);
	}

	public NoteMaster getNoteMaster(Key key) {
		return noteMasters.get(key);
	}

	void appendNote(Key key, Note note) {
		if (notes.containsKey(key)) {
			throw new IllegalArgumentException();
		}
		notes.put(key, note);
	}

	public Note getNote(Key key) {
		return notes.get(key);
	}
}
