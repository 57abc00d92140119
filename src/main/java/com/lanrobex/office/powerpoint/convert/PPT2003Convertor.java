/*
 * Converts a parsed binary PowerPoint record tree into the PPTContext model in a fixed order:
 * embedded fonts, pictures, presentation properties, slide masters, layouts built from master-list
 * entries stored as SlideContainer, the notes master, notes and finally slides. Earlier stages
 * fill integer-to-Key maps held as fields, and later stages resolve references through them, so a
 * slide can only find a layout, master or notes page converted before it. Get-or-create helpers
 * pair each integer id with a Key taken from the context's key generator for a given scope. Append
 * helpers refuse a second key for the same persist id. Progress is reported on a 0 to 10000 scale
 * through the inherited listener.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.PPTContextAccessor;
import com.lanrobex.office.powerpoint.convert.ppt.FontConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.NotesConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.NotesMasterConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.PictureConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.PresentationPropertiesConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.SlideConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.SlideLayoutConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.SlideMasterConvertor;
import com.lanrobex.office.powerpoint.convert.ppt.Utils;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlidePersistAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.model.objects.EmbedFontResource;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.util.Key;
import com.lanrobex.office.powerpoint.util.KeyFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The maps below are never cleared, so a second convertContent call on the same instance reuses
 * the keys issued by the first.
 */
public class PPT2003Convertor extends DocumentConvertor{
	
	/**
	 * Main master key per persist id, filled by getSlideMasterKey with the slide master scope.
	 */
	private Map<Integer, Key> SlideMaster_PersistId_Key;
	/**
	 * Layout key per integer handed to getSlideLayoutKey; the layout pass passes a master
	 * identifier and the slide pass passes a main master's persist id, so both kinds of value
	 * share this map.
	 */
	private Map<Integer, Key> SlideLayout_PersistId_Key;
	/**
	 * Notes key per notes persist id, filled by getNotesKey within the notes master's note scope.
	 */
	private Map<Integer, Key> Notes_PersistId_Key;
	private Map<Integer, Key> NotesMaster_PersistId_Key;
	/**
	 * Notes key per notes identifier; slides find their notes through their SlideAtom notes id
	 * ref, and a missing entry hands null to SlideConvertor.
	 */
	private Map<Integer, Key> Notes_NotesIdRef_Key;
	/**
	 * One map instance is given to PictureConvertor and then to every master, layout, notes and
	 * slide convertor, so all of them share it.
	 */
	private Map<Integer, Key> Blip_Index_Key;
	/**
	 * First layout key recorded for each master key; later layouts for the same master do not
	 * replace it.
	 */
	private Map<Key, Key> SlideMaster_SlideLayout_Key;
	/**
	 * Main master key per SlidePersistAtom identifier, used to resolve SlideAtom master id refs;
	 * the first entry with a given identifier wins.
	 */
	private Map<Integer, Key> SlideMaster_MasterIdRef_Key;
	/**
	 * Layout key per identifier of the SlideContainer master entry it was built from; slides check
	 * this map before SlideMaster_MasterIdRef_Key.
	 */
	private Map<Integer, Key> SlideLayout_MasterIdRef_Key;
	/**
	 * Main master persist id per identifier, used by the slide pass to derive the fallback layout
	 * key.
	 */
	private Map<Integer, Integer> SlideMaster_MasterIdRef_PersistId;

	public PPT2003Convertor() {
		SlideMaster_PersistId_Key = new HashMap<Integer, Key>();
		SlideLayout_PersistId_Key = new HashMap<Integer, Key>();
		Notes_PersistId_Key = new HashMap<Integer, Key>();
		NotesMaster_PersistId_Key = new HashMap<Integer, Key>();
		Notes_NotesIdRef_Key = new HashMap<Integer, Key>();
		Blip_Index_Key = new HashMap<Integer, Key>();
		SlideMaster_SlideLayout_Key = new HashMap<Key, Key>();
		SlideMaster_MasterIdRef_Key = new HashMap<Integer, Key>();
		SlideLayout_MasterIdRef_Key = new HashMap<Integer, Key>();
		SlideMaster_MasterIdRef_PersistId = new HashMap<Integer, Integer>();
	}
	
	@Override
	public void convertContent(PPTContextAccessor destOOXMLDoc, ResourceEntityContainer extractor)
			throws Exception
	{
		// The early returns for null arguments or a null context leave progress at 0 instead of
		// reaching 10000.
		setProgress(0);
		checkCancel();
		if (destOOXMLDoc == null) {
			return;
		}
		
		if (extractor == null) {
			return;
		}
		
		PPTContext destDoc = destOOXMLDoc.getPPTContext();
		if (destDoc == null) {
			return;
		}
		
		FontConvertor fontConvertor = new FontConvertor(destDoc);
		Map<String, EmbedFontResource> fontResources = fontConvertor.getEmbedFontFromDocument(extractor);
		if (fontResources != null && fontResources.size() > 0) {
			// Embedded fonts are appended in the key-set order of the returned map.
			for(String key : fontResources.keySet()){
				EmbedFontResource resource = fontResources.get(key);
				destOOXMLDoc.appendEmbedTypeface(resource);
			}
		}
		
		setProgress(1000);
		// PictureConvertor receives Blip_Index_Key before any sheet convertor is built.
		PictureConvertor pictureConvertor  = new PictureConvertor(destDoc, Blip_Index_Key);
		Map<Key, BlipResource> blipResources = pictureConvertor.getPictureResourceMapFromDocument(extractor);
		if (blipResources != null && blipResources.size() > 0) {
			for(Key resourceKey : blipResources.keySet()){
				BlipResource resource = blipResources.get(resourceKey);
				destOOXMLDoc.appendBlipResource(resourceKey, resource);
			}
		}
		
		
		setProgress(2000);
		// The same font properties map feeds the presentation properties and every slide master
		// conversion.
		Map<Integer, FontProperties> fontPropertiesMap = fontConvertor.getFontFromDocument(extractor);
		
		PresentationPropertiesConvertor persentationPropertiesConvertor = new PresentationPropertiesConvertor(
				fontPropertiesMap);
		PresentationProperties presentationProperties = persentationPropertiesConvertor
				.convertFromDocument(extractor);
		if (presentationProperties != null) {
			destOOXMLDoc.setPresentationProperties(presentationProperties);
		}
		
		int slideBeginIndex = 1;
		if(presentationProperties != null) {
			// The starting slide number stays 1 when presentation properties are absent, and 1 is
			// also the fallback passed to getIntProperty.
			slideBeginIndex = presentationProperties.getIntProperty(2201, 1);
		}
		
		setProgress(3000);
		
		ResourcePath documentResourcePath = new ResourcePath("/", "DocumentContainer");
		// A missing or non-DocumentContainer root ends conversion at progress 10000, keeping the
		// fonts, pictures and properties already appended.
		if(!extractor.contain(documentResourcePath)) {
			setProgress(10000);
			return;
		}
		PersistResourceEntity documentResourceEntity = (PersistResourceEntity) extractor.get(documentResourcePath);
		if(documentResourceEntity == null) {
			setProgress(10000);
			return;
		}
		Record documentResource = documentResourceEntity.getResource();
		if(!(documentResource instanceof DocumentContainer)) {
			setProgress(10000);
			return;
		}
		DocumentContainer document = (DocumentContainer)documentResource;
		SlideListWithTextContainer slideList = document.getSlideListWithTextContainer();
		SlideListWithTextContainer masterList = document.getMasterListWithTextContainer();
		SlideListWithTextContainer notesList = document.getNotesListWithTextContainer();
		
		DocumentAtom documentAtom = document.getDocumentAtom();
		
		
		// These two locals are shared by the master, layout and slide passes; each pass assigns
		// them before reading them.
		Key keyOfMasterSlide = null;
		Key keyOfSlideLayout = null;
		
		// 转换Master
		if(masterList != null) {
			SlideListWithTextContainer.SlideAtomsSet[] atomSetsMasters = masterList.getSlideAtomsSets();
			// First pass: only entries whose persist id resolves to a MainMasterContainer become
			// slide masters.
			for(int atomSetsMasters_i = 0; atomSetsMasters_i != atomSetsMasters.length; ++atomSetsMasters_i) {
				SlidePersistAtom masterPersist = atomSetsMasters[atomSetsMasters_i].getSlidePersistAtom();
				int masterPersistId = masterPersist.getPersistIdRef();
				int masterIdRef = masterPersist.getIdentifier();
				if(extractor.contain(new ResourcePath("/","MainMasterContainer", masterPersistId))) {
					// If the context already holds a master for this key (the same persist id
					// listed twice), conversion and identifier recording are skipped.
					keyOfMasterSlide = getSlideMasterKey(masterPersistId, destDoc, PPTContext.SLIDE_MASTER_KEY); 
					if(destOOXMLDoc.getPPTContext()
							.getSlideMaster(keyOfMasterSlide) == null) {
						
						SlideMasterConvertor slideMasterConvertor = new SlideMasterConvertor(masterPersistId,
								 destDoc, Blip_Index_Key, fontPropertiesMap, extractor, Utils.SheetType.SlideMaster);
						destOOXMLDoc.appendSlideMaster(keyOfMasterSlide, slideMasterConvertor.convertFromDocument());
						// Only the first master with a given identifier is recorded in either
						// identifier map.
						if(SlideMaster_MasterIdRef_Key.get(new Integer(masterIdRef))==null) {
							SlideMaster_MasterIdRef_Key.put(new Integer(masterIdRef), keyOfMasterSlide);
						}
						if(SlideMaster_MasterIdRef_PersistId.get(new Integer(masterIdRef)) == null){
							SlideMaster_MasterIdRef_PersistId.put(new Integer(masterIdRef), new Integer(masterPersistId));
						}					
					}
				}
			}
			setProgress(5000);
			
			// Second pass runs after every main master exists, because an entry stored as a
			// SlideContainer names its main master through its SlideAtom master id ref, which must
			// already be in SlideMaster_MasterIdRef_Key.
			for(int atomSetsMasters_i = 0; atomSetsMasters_i != atomSetsMasters.length; ++atomSetsMasters_i) {
				SlidePersistAtom masterPersist = atomSetsMasters[atomSetsMasters_i].getSlidePersistAtom();
				int masterPersistId = masterPersist.getPersistIdRef(); 
				int masterIdRef = masterPersist.getIdentifier();
				ResourcePath slideMasterPath = new ResourcePath("/","SlideContainer", masterPersistId);
				if(extractor.contain(slideMasterPath)) {
					PersistResourceEntity slide = (PersistResourceEntity) (extractor.get(slideMasterPath));
					Record slideObj = slide.getResource();
					if(slideObj instanceof SlideContainer) {
						SlideContainer slideContainer = (SlideContainer)slideObj;
						int layoutLdRef = slideContainer.getSlideAtom().getMasterIdRef();
						
						if(SlideMaster_MasterIdRef_Key.get(new Integer(layoutLdRef))!=null) {
							keyOfMasterSlide = SlideMaster_MasterIdRef_Key.get(new Integer(layoutLdRef));
							// The key is looked up by the referenced master identifier, not by
							// this entry's persist id. A second entry pointing at the same master
							// therefore gets the same key, finds the layout present, and is
							// neither converted nor recorded.
							keyOfSlideLayout = getSlideLayoutKey(layoutLdRef, destDoc,
									destOOXMLDoc.getPPTContext().getSlideMaster(keyOfMasterSlide).getLayoutScope());
							if(destOOXMLDoc.getPPTContext().getSlideLayout(keyOfSlideLayout) == null) {
								// Layout content comes from this entry's own persist id, with the
								// resolved main master as its parent.
								SlideLayoutConvertor slideLayoutConvertor = new SlideLayoutConvertor(masterPersistId
										, keyOfMasterSlide, destDoc, Blip_Index_Key, extractor, Utils.SheetType.SlideLayout);
								SlideLayout slideLayout = slideLayoutConvertor.convertFromDocument();
								destOOXMLDoc.appendSlideLayout(keyOfSlideLayout, slideLayout);
								
								if(SlideLayout_MasterIdRef_Key.get(new Integer(masterIdRef))==null) {
		
									SlideLayout_MasterIdRef_Key.put(new Integer(masterIdRef), keyOfSlideLayout);
								}
								if(SlideMaster_SlideLayout_Key.get(keyOfMasterSlide)==null) {
									SlideMaster_SlideLayout_Key.put(keyOfMasterSlide, keyOfSlideLayout);
								}
							}
						}
					}
				}
			}
		}
		setProgress(7000);

		Key keyOfNotesMaster = null;
		if(documentAtom != null) {
			// The notes master is found through the DocumentAtom persist id ref and converted only
			// once per key.
			int notesMasterId = documentAtom.getNotesMasterPersistIdRef();
			if(extractor.contain(new ResourcePath("/","NotesContainer", notesMasterId))) {
				Record masterObject = ((PersistResourceEntity)extractor.get(new ResourcePath("/","NotesContainer", notesMasterId))).getResource();
				if(masterObject instanceof NotesContainer) {
					keyOfNotesMaster = getNotesMasterKey(notesMasterId, destDoc, PPTContext.NOTE_MASTER_KEY);
					if(destOOXMLDoc.getPPTContext().getNoteMaster(keyOfNotesMaster)==null) {
						NotesMasterConvertor notesMasterConvertor = new NotesMasterConvertor(notesMasterId, 
								destDoc, Blip_Index_Key, extractor,Utils.SheetType.NotesMaster);
						destOOXMLDoc.appendNoteMaster(keyOfNotesMaster, notesMasterConvertor.convertFromNotes());
	
					}
				}
			}
		}
		// Notes are converted only when a notes master key was obtained; otherwise every slide
		// gets a null notes key.
		if(notesList != null && keyOfNotesMaster  != null) {
			SlideListWithTextContainer.SlideAtomsSet[] atomSetsNotes = notesList.getSlideAtomsSets();
			for(int atomSetsNotes_i = 0; atomSetsNotes_i != atomSetsNotes.length; ++atomSetsNotes_i) {
				SlidePersistAtom notesPersist = atomSetsNotes[atomSetsNotes_i].getSlidePersistAtom();
				int notesPersistId = notesPersist.getPersistIdRef();
				int notesIdRef = notesPersist.getIdentifier();
				if(extractor.contain(new ResourcePath("/","NotesContainer", notesPersistId))) {
					Record notesObj = ((PersistResourceEntity)extractor.get(new ResourcePath("/","NotesContainer", notesPersistId))).getResource();
					if(notesObj instanceof NotesContainer) {
						
						// Each notes page gets its key per persist id, drawn from the notes
						// master's note scope.
						Key keyOfNote = getNotesKey(notesPersistId, destDoc, destOOXMLDoc.getPPTContext().getNoteMaster(keyOfNotesMaster).getNoteScope());
						if(destOOXMLDoc.getPPTContext().getNote(keyOfNote) == null) {
							NotesConvertor noteConvertor = new NotesConvertor(notesPersistId, keyOfNotesMaster
									, destDoc, Blip_Index_Key, extractor, Utils.SheetType.Notes);
							destOOXMLDoc.appendNote(keyOfNote, noteConvertor.convertFromNotes());
							
							// When two notes entries share an identifier, slides resolve to the
							// first one converted.
							if(Notes_NotesIdRef_Key.get(new Integer(notesIdRef))==null) {

								Notes_NotesIdRef_Key.put(new Integer(notesIdRef), keyOfNote);
							}
						}
					}
				}
				
			}
		}
		setProgress(8000);
		
		if(slideList != null) {	
			SlideListWithTextContainer.SlideAtomsSet[] atomSetsSlide = slideList.getSlideAtomsSets();
			// slideIndex is pre-incremented only when a slide is appended. With a start of 5, the
			// first appended slide gets 5 and the next 6; skipped entries use no number.
			int slideIndex = slideBeginIndex - 1;
			for(int atomSetsSlide_i = 0; atomSetsSlide_i != atomSetsSlide.length; ++atomSetsSlide_i) {
				SlidePersistAtom slidePersist = atomSetsSlide[atomSetsSlide_i].getSlidePersistAtom();
				int slidePersistId = slidePersist.getPersistIdRef(); 
				Key keyOfMasterRef = null;
				Key keyOfSlideNotes = null;
				ResourcePath slidePath = new ResourcePath("/","SlideContainer", slidePersistId);
				if(extractor.contain(slidePath)) {
					PersistResourceEntity slide = (PersistResourceEntity) (extractor.get(slidePath));
					Record slideObj = slide.getResource();
					if(slideObj instanceof SlideContainer ) {
						SlideContainer slideContainer = (SlideContainer)slideObj;
						int slideAtomMasterIdRef = slideContainer.getSlideAtom().getMasterIdRef();
						int slideAtomNotesIdRef = slideContainer.getSlideAtom().getNotesIdRef();
						// A layout built from a SlideContainer master entry takes precedence; an
						// identifier found in neither map means the slide is not appended.
						if(SlideLayout_MasterIdRef_Key.get(new Integer(slideAtomMasterIdRef))!=null) {
							keyOfMasterRef =  SlideLayout_MasterIdRef_Key.get(new Integer(slideAtomMasterIdRef));
							keyOfSlideNotes = Notes_NotesIdRef_Key.get(new Integer(slideAtomNotesIdRef));
							
							SlideConvertor slideConvertor = new SlideConvertor(slidePersistId, keyOfMasterRef
									, keyOfSlideNotes, destDoc, Blip_Index_Key, extractor, Utils.SheetType.Slide, ++slideIndex);
							destOOXMLDoc.appendSlide(slideConvertor.convertFromSlide());
						}
						else if(SlideMaster_MasterIdRef_Key.get(new Integer(slideAtomMasterIdRef))!=null) {
							keyOfMasterSlide = SlideMaster_MasterIdRef_Key.get(new Integer(slideAtomMasterIdRef));
							if(SlideMaster_MasterIdRef_PersistId.get(new Integer(slideAtomMasterIdRef))!=null) {
								// The fallback layout key is derived from the main master's
								// persist id in that master's layout scope, so every slide on that
								// master shares one layout.
								int slideMasterId = SlideMaster_MasterIdRef_PersistId.get(new Integer(slideAtomMasterIdRef));
								keyOfSlideLayout = getSlideLayoutKey(slideMasterId, destDoc,
										destOOXMLDoc.getPPTContext().getSlideMaster(keyOfMasterSlide).getLayoutScope());
								if(destOOXMLDoc.getPPTContext().getSlideLayout(keyOfSlideLayout) == null) {
									// no layout converted for this master: add an empty one
									KeyFactory.Scope scope = KeyFactory.Scope.get(Shape.class,"03_Slide_Shape");
									if(destDoc.getIDFactory().getKeyGenerator(scope) == null) {
										destDoc.getIDFactory().setKeyGenerator(scope, new KeyFactory.KeyGenerator(1L));
									}
									Key shapeKey = destDoc.getIDFactory().getKeyGenerator(scope).createNewKey(String.valueOf(slideMasterId));
									RootShape.Builder ancestorEntity = new RootShape.Builder(
											shapeKey, "EmptyRootShape");
									RootShape rootShape = (RootShape) ancestorEntity.build(destDoc);
									destOOXMLDoc.appendSlideLayout(keyOfSlideLayout, new SlideLayout(destDoc,rootShape, keyOfMasterSlide));
								}
								// getSlideLayoutKey returns null when the layout scope has no key
								// generator, and the slide is then skipped.
								if(keyOfSlideLayout != null) {
									keyOfSlideNotes = Notes_NotesIdRef_Key.get(new Integer(slideAtomNotesIdRef));	
									SlideConvertor slideConvertor = new SlideConvertor(slidePersistId, keyOfSlideLayout,
											keyOfSlideNotes, destDoc, Blip_Index_Key, extractor, Utils.SheetType.Slide, ++slideIndex);
									destOOXMLDoc.appendSlide(slideConvertor.convertFromSlide());
								}
							}
						}
					}
				}
			}
		}
		// Also reached when a list is null, so a completed run always ends at 10000.
		setProgress(10000);
	}
	/**
	 * The private lookups return null until a key has been stored for the persist id.
	 */
	private Key getSlideMasterKey(int persistId) {
		return SlideMaster_PersistId_Key.get(new Integer(persistId));
	}
	private Key getSlideLayoutKey(int persistId) {
		return SlideLayout_PersistId_Key.get(new Integer(persistId));
	}
	private Key getNotesMasterKey(int persistId) {
		return NotesMaster_PersistId_Key.get(new Integer(persistId));
	}
	private Key getNotesKey(int persistId) {
		return Notes_PersistId_Key.get(new Integer(persistId));
	}
	
	/**
	 * Get-or-create: a key is issued through applyNewKey only when none is stored and the scope
	 * has a generator. Repeated calls with the same persist id return the same key, and the result
	 * is null if the scope has no generator.
	 */
	public Key getNotesKey(int persistId, PPTContext destDoc, KeyFactory.Scope note_key) {		
		if(getNotesKey(persistId) == null
				&&  destDoc.getIDFactory().getKeyGenerator(note_key) != null) {
			appendNotesKey(persistId, destDoc.getIDFactory().getKeyGenerator(note_key).applyNewKey());
		}
		return getNotesKey(persistId);
	}
	
	/**
	 * Same get-or-create rule as getNotesKey, over NotesMaster_PersistId_Key.
	 */
	public Key getNotesMasterKey(int persistId, PPTContext destDoc, KeyFactory.Scope note_master_key) {
		if(getNotesMasterKey(persistId) == null
				&& destDoc.getIDFactory().getKeyGenerator(note_master_key) != null) {
			appendNotesMasterKey(persistId, destDoc.getIDFactory().getKeyGenerator(note_master_key).applyNewKey());
		}
		return getNotesMasterKey(persistId);
	}
	
	/**
	 * Same get-or-create rule, over SlideMaster_PersistId_Key; convertContent calls it with the
	 * slide master scope.
	 */
	public Key getSlideMasterKey(int persistId, PPTContext destDoc, KeyFactory.Scope slide_master_key) {
		if(getSlideMasterKey(persistId) == null
				&& destDoc.getIDFactory().getKeyGenerator(slide_master_key) != null) {
			appendSlideMasterKey(persistId, destDoc.getIDFactory().getKeyGenerator(slide_master_key).applyNewKey());
		}
		return getSlideMasterKey(persistId);
	}
	
	/**
	 * Same get-or-create rule, over SlideLayout_PersistId_Key, with the scope supplied by the
	 * owning master.
	 */
	public Key getSlideLayoutKey(int persistId, PPTContext destDoc, KeyFactory.Scope slide_layout_key) {
		if(getSlideLayoutKey(persistId) == null
				&& destDoc.getIDFactory().getKeyGenerator(slide_layout_key) != null) {
			appendSlideLayoutKey(persistId, destDoc.getIDFactory().getKeyGenerator(slide_layout_key).applyNewKey());
		}
		return getSlideLayoutKey(persistId);
	}
	

	/**
	 * A second key for the same persist id is rejected with IllegalArgumentException, whose
	 * message reads key.getValue().
	 */
	public void appendNotesKey(int persistId, Key key) {
		if (Notes_PersistId_Key.get(new Integer(persistId)) != null) {
			throw new IllegalArgumentException("Notes persistId : Key ["
					+ persistId +" : "+key.getValue() + "] already exists!");
		}
		Notes_PersistId_Key.put(new Integer(persistId), key);
	}
	
	/**
	 * Rejects a duplicate notes master persist id in the same way.
	 */
	public void appendNotesMasterKey(int persistId, Key key) {
		if (NotesMaster_PersistId_Key.get(new Integer(persistId)) != null) {
			throw new IllegalArgumentException("NotesMaster persistId : Key ["
					+ persistId + " : " + key.getValue() + "] already exists!");
		}
		NotesMaster_PersistId_Key.put(new Integer(persistId), key);
	}
	
	/**
	 * Rejects a duplicate slide master persist id in the same way.
	 */
	public void appendSlideMasterKey(int persistId, Key key) {
		if (SlideMaster_PersistId_Key.get(new Integer(persistId)) != null) {
			throw new IllegalArgumentException("SlideMaster persistId : Key ["
					+ persistId + " : " + key.getValue() + "] already exists!");
		}
		SlideMaster_PersistId_Key.put(new Integer(persistId), key);
	}

	/**
	 * Rejects a duplicate layout id in the same way, whichever kind of integer the caller passed.
	 */
	public void appendSlideLayoutKey(int persistId, Key key) {
		if (SlideLayout_PersistId_Key.get(new Integer(persistId)) != null) {
			throw new IllegalArgumentException("SlideLayout persistId : Key ["
					+ persistId + " : " + key.getValue() + "] already exists!");
		}
		SlideLayout_PersistId_Key.put(new Integer(persistId), key);
	}

	/**
	 * Forwards to the listener returned by getConvertStatusListener; this class only reports
	 * values from 0 to 10000.
	 */
	private void setProgress(int value) {
		getConvertStatusListener().onConvertProgressChanged(value);
	}
}
