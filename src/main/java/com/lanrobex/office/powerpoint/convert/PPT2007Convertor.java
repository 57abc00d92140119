/*
 * Converts an unpacked presentation package, a container of parts keyed by path, into the model
 * held by the PPT context. convertContent finds the main presentation part through the root
 * relationships and reads its slide id list. It collects the property and table-style paths from
 * the presentation's relationships, converts the presentation properties and registers every
 * image, then converts each slide in list order. A slide converts its layout and notes first, a
 * layout converts its master, and masters and note masters convert their themes. The path-to-key
 * maps below make sure a shared part is converted once and later callers reuse its key; table
 * styles are converted along with the first slide master.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.PPTContextAccessor;
import com.lanrobex.office.powerpoint.convert.pptx.NoteConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.NoteMasterConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.PresentationPropertiesConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.SlideConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.SlideLayoutConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.SlideMasterConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.TableStylesConvertor;
import com.lanrobex.office.powerpoint.convert.pptx.ThemeConvertor;
import com.lanrobex.office.powerpoint.extract.ImageResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Presentation;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideIdList;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_SlideIdListEntry;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationship;
import com.lanrobex.office.powerpoint.extractor.pptx.rel.CT_Relationships;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.model.objects.Note;
import com.lanrobex.office.powerpoint.model.objects.NoteMaster;
import com.lanrobex.office.powerpoint.model.objects.Slide;
import com.lanrobex.office.powerpoint.model.objects.SlideLayout;
import com.lanrobex.office.powerpoint.model.objects.SlideMaster;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.util.FileUtil;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PPT2007Convertor extends DocumentConvertor {
    /**
     * Path of each slide master part to its key; an entry is added before the master is built, so
     * a repeated request for the same path does nothing.
     */
    private Map<ResourcePath, Key> mastersMap = new HashMap<ResourcePath, Key>();
    /**
     * Path of each slide layout part to its key; the key comes from the owning master's layout
     * scope.
     */
    private Map<ResourcePath, Key> layoutsMap = new HashMap<ResourcePath, Key>();
    /**
     * Path of each notes part to its key; a path is added only when the note was actually
     * appended.
     */
    private Map<ResourcePath, Key> notesMap = new HashMap<ResourcePath, Key>();
    /**
     * Path of each note master part to its key; like mastersMap, an entry is added before
     * conversion.
     */
    private Map<ResourcePath, Key> noteMasterMap = new HashMap<ResourcePath, Key>();
    /**
     * Package path of each image part to its blip key; filled by appendImages and handed to every
     * part convertor so they can resolve picture references.
     */
    public HashMap<ResourcePath, Key> imageMap = new HashMap<>();
    /**
     * Set by convertContent from the presentation relationships; stays null when there is none,
     * and then convertTableStyles adds nothing.
     */
    private ResourcePath tableStylesPath = null;
    /**
     * Guards convertSlideMaster so table styles are converted for the first master only.
     */
    private boolean tableStyleConverted = false;

    @Override
    public void convertContent(PPTContextAccessor accessor, ResourceEntityContainer source) throws Exception {
        String officeDocument;
        CT_SlideIdList sldIdLst;
        List<CT_SlideIdListEntry> slideIdListEntries;
        ResourcePath slidesPath, slidePath;
        String idDot;
        String target;
        ResourcePath presPropsPath = null;
        ResourcePath viewPropsPath = null;
        int id;
        int slideNumber;
        int i;

        // Progress runs from 0 to 10000: 1000 after the presentation part is read, 3000 after its
        // relationships, 4000 after images, and the slides share the last 6000.
        setProgress(0);
        //根据.rels不变文件定位有关信息的地址。
        i = 0;
        // The root relationships part sits at a fixed location; the target of its officeDocument
        // relationship is the path of the main presentation part.
        officeDocument = getPresnetationPath((CT_Relationships) ((XMLResourceEntity) source.get(new ResourcePath("/_rels/", ".rels"))).getResource());

        //找到contains全部内容的节点
        slidesPath = new ResourcePath("/", officeDocument);
        // A null slide id list skips everything below, including properties and images, and
        // progress jumps straight to 10000.
        sldIdLst = ((CT_Presentation) ((XMLResourceEntity) source.get(slidesPath)).getResource()).sldIdLst;
        setProgress(1000);

        if (sldIdLst != null) {
            slideIdListEntries = sldIdLst.sldId;
            // The presentation's relationships are read from the fixed name
            // "_rels/presentation.xml.rels", resolved relative to the officeDocument path.
            XMLResourceEntity resourceEntity = (XMLResourceEntity)source.get(new ResourcePath(officeDocument, "_rels/presentation.xml.rels"));
            CT_Relationships styleColorResource = (CT_Relationships) resourceEntity.getResource();
            // Targets are resolved against the presentation folder; if a type appears twice, the
            // later relationship replaces the earlier path.
            for (CT_Relationship object : styleColorResource.Relationship) {
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps".equals(object.Type)) {
                    viewPropsPath = new ResourcePath(slidesPath.getAbsolutePath(), object.Target);
                }
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps".equals(object.Type)){
                    presPropsPath = new ResourcePath(slidesPath.getAbsolutePath(), object.Target);
                }
                if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles".equals(object.Type)){
                    tableStylesPath = new ResourcePath(slidesPath.getAbsolutePath(), object.Target);
                }
            }
            setProgress(3000);
            convertPresentationProperties(source,slidesPath, presPropsPath, viewPropsPath, accessor);
            // Images are registered before any slide so imageMap is complete when it is passed to
            // the slide, layout, master and note convertors.
            appendImages(accessor, source);
            setProgress(4000);
            // An empty list leaves the loop unrun, so the division by num below never sees zero.
            int num = slideIdListEntries.size();
            for (CT_SlideIdListEntry ctSlideIdListEntry : slideIdListEntries) {
                id = (int) ctSlideIdListEntry.id;
                idDot = ctSlideIdListEntry.relId;
                // 1-based position of this entry in the slide id list.
                slideNumber = getSlideNumBySlideId(idDot, slideIdListEntries);
                // The relId is looked up among the presentation's relationships to find the slide
                // part path.
                target = getTargetById(resourceEntity, idDot);
                slidePath = new ResourcePath(slidesPath.getAbsolutePath(), target);
                convertSlide(source, slidePath, accessor, id, slideNumber);
                i++;
                // Example: with num = 4, after the second slide i = 2 gives (0.4 + 0.15 * 2) *
                // 10000 = 7000, and after the last slide it reaches 10000.
                setProgress((int) ((0.4 + (0.6 / num) * i) * 10000));

            }
        }
        setProgress(10000);
    }

    /**
     * Walks every path in the container; each image entry becomes a blip with a fresh key from the
     * BLIP_KEY generator, recorded in imageMap and appended to the context. Other entries are
     * ignored.
     */
    public void appendImages(PPTContextAccessor accessor, ResourceEntityContainer resourceEntityContainer){
        for (ResourcePath resourcePath:resourceEntityContainer.getAllResourcePath()){
            if (resourceEntityContainer.get(resourcePath) instanceof ImageResourceEntity) {
                BlipResource image = new BlipResource(accessor.getPPTContext(), ((ImageResourceEntity)resourceEntityContainer.get(resourcePath)).getTempFile(), FileUtil.getExtension(((ImageResourceEntity)resourceEntityContainer.get(resourcePath)).getTempFile()));
                Key imageId = accessor.getPPTContext().getIDFactory().getKeyGenerator(PPTContext.BLIP_KEY).applyNewKey();
                imageMap.put(resourcePath,imageId);
                accessor.appendBlipResource(imageId,image);
            }
        }
    }

    /**
     * Returns the target of the first officeDocument relationship, or null when there is none.
     */
    public String getPresnetationPath(CT_Relationships resource){
        for (CT_Relationship object:resource.Relationship){
            if (object.Type.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument"))
                return object.Target;
        }
        return null;
    }


    /**
     * With a non-null path, appends each parsed table style to the context in the convertor's list
     * order; with a null path it does nothing.
     */
    public void convertTableStyles(ResourceEntityContainer source, ResourcePath tableStylesPath, PPTContextAccessor contextAccessor) {
        if (tableStylesPath != null) {
            TableStylesConvertor tableStylesConvertor = new TableStylesConvertor();
            tableStylesConvertor.convert(source, tableStylesPath);
            List<TableStyleProperties> tablestyles = tableStylesConvertor.getTableStyleList();
            for (TableStyleProperties tablestyle : tablestyles) {
                contextAccessor.appendTableStyle(tablestyle);
            }
        }
    }

	public void convertSlide(ResourceEntityContainer resourceEntityContainer, ResourcePath slidePath, PPTContextAccessor accessor, int id, int slideNumber) {
		Slide slide;
		checkCancel();
		XMLResourceEntity slideEntity = (XMLResourceEntity) resourceEntityContainer.get(new ResourcePath(slidePath.getAbsolutePath(), "_rels/" + slidePath.getFileName() + ".rels"));

		Key layoutKey = null;
		Key notesKey = null;
		CT_Relationships relResource = (CT_Relationships) slideEntity.getResource();
		for (CT_Relationship rel : relResource.Relationship) {
			if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout".equals(rel.Type)) {
				ResourcePath layoutPath = new ResourcePath(slidePath.getAbsolutePath(), rel.Target);
				convertSlideLayout(resourceEntityContainer, layoutPath, accessor);
				// The key is read from the map after conversion; a layout already converted for an
				// earlier slide is reused rather than rebuilt.
				layoutKey = layoutsMap.get(layoutPath);
			}
			if("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide".equals(rel.Type)){
				ResourcePath noteRelsPath = new ResourcePath(slidePath.getAbsolutePath(), rel.Target);
				convertNote(resourceEntityContainer, noteRelsPath, accessor);
				// Can be null even with a notes relationship, because convertNote returns without
				// recording the path when it finds no relationships, no note master or no master
				// in the context.
				notesKey = notesMap.get(noteRelsPath);
			}
		}
		SlideConvertor slideConvertor = new SlideConvertor(id, slideNumber,accessor.getPPTContext(), Slide.class, slidePath.getFileName(), slidePath, slideEntity, imageMap, resourceEntityContainer);

		slideConvertor.convert(resourceEntityContainer, slidePath);

		// A slide without a name uses the constructor that takes no name.
		if (slideConvertor.getSlideName() == null) {
			slide = new Slide(accessor.getPPTContext(), slideConvertor.rootShape, layoutKey,notesKey);
		} else {
			slide = new Slide(slideConvertor.getSlideName(), accessor.getPPTContext(), slideConvertor.rootShape, layoutKey,notesKey);
		}

		slide.setShowMasterPlaceholderAnimations(slideConvertor.isShowMasterPlaceholderAnimations());
		slide.setShowMasterShapes(slideConvertor.isShowMasterShapes());
		slide.setShowSlide(slideConvertor.isShowSlide());

		// The background is set only when one was parsed, so the Slide's own default stays
		// otherwise.
		if (slideConvertor.background != null) {
			slide.setBackground(slideConvertor.background);
		}

		//加入每一页自己的color overwrite
		slideConvertor.setColorOverMap(resourceEntityContainer, slidePath, slide.getColorSchemeOverrideMap());
		accessor.appendSlide(slide);
	}

	/**
	 * Converts a notes part once per path. It needs the part's relationships and a notesMaster
	 * relationship; without either it returns without recording anything, so a later call for the
	 * same path tries again.
	 */
	public void convertNote(ResourceEntityContainer resourceEntityContainer, ResourcePath relPath, PPTContextAccessor accessor){
		Note note;
		checkCancel();
		Key noteMasterKey = null;
		if(!notesMap.containsKey(relPath)) {
			XMLResourceEntity notesEntity = (XMLResourceEntity) resourceEntityContainer.get(new ResourcePath(relPath.getAbsolutePath(), "_rels/" + relPath.getFileName() + ".rels"));
			if( notesEntity == null ){
				return;
			}

			CT_Relationships relResource = (CT_Relationships) notesEntity.getResource();
			for (CT_Relationship relationship : relResource.Relationship) {
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster".equals(relationship.Type)) {

					ResourcePath layoutPath = new ResourcePath(relPath.getAbsolutePath(), relationship.Target);
					convertNoteMaster(resourceEntityContainer, layoutPath, accessor);
					noteMasterKey = noteMasterMap.get(layoutPath);
					// Only the first notesMaster relationship is used.
					break;
				}
			}

			if( noteMasterKey == null ){
				return;
			}

			NoteConvertor noteConvertor = new NoteConvertor(accessor.getPPTContext(), Note.class, relPath.getFileName(), relPath, notesEntity, imageMap,resourceEntityContainer);
			noteConvertor.convert(resourceEntityContainer, relPath);
			if (noteConvertor.getName() == null) {
				note = new Note(accessor.getPPTContext(), noteConvertor.rootShape,noteMasterKey);
			} else {
				note = new Note(noteConvertor.getName(), accessor.getPPTContext(), noteConvertor.rootShape,noteMasterKey);
			}
			note.setShowMasterShapes(noteConvertor.isShowMasterShapes());
			note.setShowMasterPlaceholderAnimations(noteConvertor.isShowMasterPlaceholderAnimations());

			noteConvertor.setColorOverMap(resourceEntityContainer, relPath, note.getColorSchemeOverrideMap());


			// The note's key comes from the note master's own note scope; when the master is not
			// in the context, the note is neither appended nor recorded.
			NoteMaster master = accessor.getPPTContext().getNoteMaster(noteMasterKey);
			if (null != master) {
				Key key = accessor.getPPTContext().getIDFactory().getKeyGenerator(master.getNoteScope()).applyNewKey();
				notesMap.put(relPath, key);
				accessor.appendNote(key,note);
			}
		}

	}

	/**
	 * Converts a note master and its theme once per path. A key is drawn from NOTE_MASTER_KEY on
	 * every call, but it is stored only the first time a path is seen.
	 */
	public void convertNoteMaster(ResourceEntityContainer resourceEntityContainer, ResourcePath relPath, PPTContextAccessor accessor){
		checkCancel();
		Theme theme;
		Key key = accessor.getPPTContext().getIDFactory().getKeyGenerator(PPTContext.NOTE_MASTER_KEY).applyNewKey();
		if( !noteMasterMap.containsKey(relPath) ){
			// The path is recorded before the relationships are read, so even an early return
			// below leaves it marked as done with this key.
			noteMasterMap.put(relPath, key);
			XMLResourceEntity master = (XMLResourceEntity) resourceEntityContainer.get(new ResourcePath(relPath.getAbsolutePath(), "_rels/" + relPath.getFileName() + ".rels"));
			if( master == null ){
				return;
			}
			CT_Relationships relResource = (CT_Relationships) master.getResource();
			ResourcePath seekTheme = null;
			// Only the first theme relationship is used; the theme path is resolved against the
			// note master's folder.
			for (CT_Relationship rel : relResource.Relationship) {
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(rel.Type)) {
					seekTheme = new ResourcePath(relPath.getAbsolutePath(), rel.Target);
					break;
				}
			}
			theme = convertTheme(resourceEntityContainer, seekTheme, accessor);

			NoteMasterConvertor noteMasterConvertor = new NoteMasterConvertor(accessor.getPPTContext(),relPath,master,imageMap, NoteMaster.class,relPath.getFileName());
			noteMasterConvertor.convert(resourceEntityContainer,relPath);
			NoteMaster noteMaster;
			if (noteMasterConvertor.getName() == null){
				noteMaster = new NoteMaster(accessor.getPPTContext(),theme,noteMasterConvertor.rootShape);
			}
			else {
				noteMaster = new NoteMaster(noteMasterConvertor.getName(),accessor.getPPTContext(),theme,noteMasterConvertor.rootShape);
			}
			// Colour overrides go into the map of the new note master, then its notes text style
			// is copied before the master is appended under the key recorded above.
			noteMasterConvertor.setColorOverMap(resourceEntityContainer, relPath, noteMaster.getColorSchemeOverrideMap());
			noteMaster.setNotesStyle(noteMasterConvertor.getNoteStyle());
			accessor.appendNoteMaster(key,noteMaster);
		}
	}

	/**
	 * The path given is the theme part's path. When the theme has its own relationships part, the
	 * convertor gets those relationships and imageMap so it can resolve linked images; otherwise
	 * it is built from the context alone.
	 */
	public Theme convertTheme(ResourceEntityContainer resourceEntityContainer, ResourcePath layoutPath, PPTContextAccessor accessor) {
		checkCancel();
		ThemeConvertor themeConvertor;
		ResourcePath relsPath = new ResourcePath(layoutPath.getAbsolutePath(), "_rels/" + layoutPath.getFileName() + ".rels");
		if (resourceEntityContainer.contain(relsPath))
			themeConvertor = new ThemeConvertor(accessor.getPPTContext(), (XMLResourceEntity) resourceEntityContainer.get(relsPath), layoutPath, imageMap);
		else
			themeConvertor = new ThemeConvertor(accessor.getPPTContext());
		Theme theme = themeConvertor.convert(resourceEntityContainer, layoutPath);
		return theme;
	}

    /**
     * Parses the presentation, presProps and viewProps parts together; either property path may be
     * null when the presentation has no such relationship, and the result replaces the context's
     * presentation properties.
     */
    public void convertPresentationProperties(ResourceEntityContainer resourceEntityContainer, ResourcePath presentationPath, ResourcePath presPropsPath, ResourcePath viewPropsPath, PPTContextAccessor accessor){
        PresentationPropertiesConvertor presentationPropertiesConvertor = new PresentationPropertiesConvertor();
        presentationPropertiesConvertor.convert(resourceEntityContainer,presentationPath,presPropsPath,viewPropsPath);
        accessor.setPresentationProperties(presentationPropertiesConvertor.getPresentationProperties());
    }

    /**
     * Converts a layout once per path. Its master must be converted first, because the layout's
     * key is drawn from that master's layout scope near the end.
     */
    public void convertSlideLayout(ResourceEntityContainer source, ResourcePath layoutPath, PPTContextAccessor accessor) {
		checkCancel();
		SlideLayout slideLayout;
		if (!layoutsMap.containsKey(layoutPath)) {

			Key masterKey = null;

			XMLResourceEntity slideLayoutResourceEntity = (XMLResourceEntity) source.get(new ResourcePath(layoutPath.getAbsolutePath(), "_rels/" + layoutPath.getFileName() + ".rels"));
			CT_Relationships relationships = (CT_Relationships) slideLayoutResourceEntity.getResource();
			for (CT_Relationship object : relationships.Relationship) {
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster".equals(object.Type)) {

					// The master path is resolved against the layout's folder, and the key is read
					// back from mastersMap after conversion; only the first slideMaster
					// relationship counts.
					ResourcePath masterPath = new ResourcePath(layoutPath.getAbsolutePath(), object.Target);
					convertSlideMaster(source, masterPath, accessor);
					masterKey = mastersMap.get(masterPath);
					break;
				}
			}

			SlideLayoutConvertor slideLayoutConvertor = new SlideLayoutConvertor(accessor.getPPTContext(), SlideLayout.class, layoutPath.getFileName(), layoutPath, slideLayoutResourceEntity, imageMap);
			slideLayoutConvertor.convert(source, layoutPath);

			slideLayout = new SlideLayout(accessor.getPPTContext(), slideLayoutConvertor.rootShape, masterKey);

			slideLayout.setShowMasterPlaceholderAnimations(slideLayoutConvertor.isShowMasterPlaceholderAnimations());
			slideLayout.setShowMasterShapes(slideLayoutConvertor.isShowMasterShapes());
			// Matching name and type are copied only when present, so the layout keeps its
			// defaults otherwise.
			if (slideLayoutConvertor.getMatchingName() != null)
				slideLayout.setMatchingName(slideLayoutConvertor.getMatchingName());
			if (slideLayoutConvertor.getType() != null)
				slideLayout.setType(slideLayoutConvertor.getType());
			slideLayout.setPreserve(slideLayoutConvertor.isPreserve());
			// Unlike a slide, the layout's background is set even when it is null.
			slideLayout.setBackground(slideLayoutConvertor.background);
			slideLayout.setUserDrawn(slideLayoutConvertor.isUserDrawn());

			//加入color overwrite
			slideLayoutConvertor.setColorOverMap(source, layoutPath, slideLayout.getColorSchemeOverrideMap());

			// Looks up the master just converted so the new layout key comes from that master's
			// own layout scope.
			SlideMaster slideMaster = accessor.getPPTContext().getSlideMaster(masterKey);
			Key layoutKey = accessor.getPPTContext().getIDFactory().getKeyGenerator(slideMaster.getLayoutScope()).applyNewKey();
			layoutsMap.put(layoutPath, layoutKey);
			accessor.appendSlideLayout(layoutKey, slideLayout);
		}

	}

	/**
	 * Converts a master once per path. A key from SLIDE_MASTER_KEY is drawn on every call, but it
	 * is stored only for a new path, before conversion begins.
	 */
	public void convertSlideMaster(ResourceEntityContainer source, ResourcePath masterPath, PPTContextAccessor accessor) {
		checkCancel();
		Key key = accessor.getPPTContext().getIDFactory().getKeyGenerator(PPTContext.SLIDE_MASTER_KEY).applyNewKey();
		if (!mastersMap.containsKey(masterPath)) {
			mastersMap.put(masterPath, key);

			XMLResourceEntity master = (XMLResourceEntity) source.get(new ResourcePath(masterPath.getAbsolutePath(), "_rels/" + masterPath.getFileName() + ".rels"));
			CT_Relationships relResource = (CT_Relationships) master.getResource();
			ResourcePath seekTheme = null;
			for (CT_Relationship rel : relResource.Relationship) {
				if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme".equals(rel.Type)) {
					seekTheme = new ResourcePath(masterPath.getAbsolutePath(), rel.Target);
					break;
				}
			}
			// The theme is converted before the master so it can be passed to the SlideMaster
			// constructor.
			Theme theme = convertTheme(source, seekTheme, accessor);

			SlideMasterConvertor masterConvertor = new SlideMasterConvertor(accessor.getPPTContext(), masterPath, master, imageMap, SlideMaster.class, masterPath.getFileName());
			masterConvertor.convert(source, masterPath);

			SlideMaster slideMaster = new SlideMaster(accessor.getPPTContext(), theme, masterConvertor.rootShape);
			slideMaster.setPreserve(masterConvertor.isPreserve());
			slideMaster.setBackground(masterConvertor.background);
			slideMaster.setTitleStyle(masterConvertor.getTitleStyle());
			slideMaster.setBodyStyle(masterConvertor.getBodyStyle());
			slideMaster.setOtherStyle(masterConvertor.getOtherStyle());

			//加入color overwrite
			masterConvertor.setColorOverMap(source, masterPath, slideMaster.getColorSchemeOverrideMap());
			accessor.appendSlideMaster(key, slideMaster);

			// Table styles are converted once, right after the first master is appended. By then
			// convertContent has set tableStylesPath, because slides are converted only after the
			// relationship scan.
			if (!tableStyleConverted) {
				convertTableStyles(source, tableStylesPath, accessor);
				tableStyleConverted = true;
			}
		}
	}

    /**
     * Returns the 1-based position of the first entry whose relId equals id. Example: relIds rId2,
     * rId3, rId4 with id "rId3" give 2. When nothing matches, the result is the list size plus
     * one.
     */
    public int getSlideNumBySlideId(String id, List<CT_SlideIdListEntry> slideIdList){
        int i = 1;
        for(CT_SlideIdListEntry slide:slideIdList) {
                if(id.equals(slide.relId) ) {
                    break;
                }
            i++;
        }
        return i;
    }

    /**
     * Returns the target of the relationship whose Id equals id, or null when none matches.
     */
    public static String getTargetById(XMLResourceEntity resourceEntity, String id){
        CT_Relationships relationships = (CT_Relationships) resourceEntity.getResource();
        for(CT_Relationship relationship:relationships.Relationship) {
            if (id.equals(relationship.Id)) {
                 return relationship.Target;
            }
        }
        return null;
    }

    /**
     * Passes the value, on the 0 to 10000 scale, to the listener supplied by the base convertor.
     */
    private void setProgress(int progress) {
        getConvertStatusListener().onConvertProgressChanged(progress);
    }

}
