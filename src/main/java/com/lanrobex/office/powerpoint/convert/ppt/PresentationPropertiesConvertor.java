/*
 * Builds a PresentationProperties object from the document-level records of a parsed presentation.
 * convertFromDocument looks up the record stored at path "/" under the name "DocumentContainer".
 * When that record holds a DocumentAtom, it copies slide numbering and sizes, font flags, zoom,
 * the bookmark seed, kinsoku settings, slide show mode, pen colour and per-level master text
 * styles into numbered properties. The master text styles are converted by
 * ParagraphPropertiesConvertor and SpanPropertiesConvertor, using the font map given to the
 * constructor. The last object built is kept in a field so that getPresentationProperties can
 * return it after conversion.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.BookmarkSeedAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowDocInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DocumentTextInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontCollectionEntry;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.KinsokuContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LanguageID;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SlideShowEnum;
import com.lanrobex.office.powerpoint.properties.ext.ViewMode;

import java.util.Map;

public class PresentationPropertiesConvertor {
    /**
     * Holds the result of the most recent successful convertFromDocument call. It stays null until
     * a DocumentContainer with a DocumentAtom has been converted, and it is replaced on each
     * successful call.
     */
    private PresentationProperties m_presentationProperties;
    /**
     * Passed unchanged to the paragraph and span convertors when master text styles are converted.
     */
    private Map<Integer, FontProperties> m_fontMap;

    public PresentationPropertiesConvertor(Map<Integer, FontProperties> fontMap) {
        this.m_fontMap = fontMap;
    }

    public PresentationProperties convertFromDocument(ResourceEntityContainer resourceEntityContainer) {
        ResourcePath resourcePath = new ResourcePath("/", "DocumentContainer");
        // If no DocumentContainer record is stored, the record has another type, or it lacks a
        // DocumentAtom, control falls through to return a new empty PresentationProperties. The
        // cached field is left as it was.
        if (resourceEntityContainer.contain(resourcePath)) {
            Record record = ((PersistResourceEntity) resourceEntityContainer.get(resourcePath)).getResource();
            if (record instanceof DocumentContainer) {
                DocumentContainer documentContainer = (DocumentContainer) record;
                DocumentAtom documentAtom = documentContainer.getDocumentAtom();
                if (documentAtom != null) {
                    // A fresh object is created on each successful call, so properties from an
                    // earlier conversion never carry over.
                    m_presentationProperties = new PresentationProperties();
                    m_presentationProperties.setProperty(2201, IntProperty.create(documentAtom.getFirstSlideNum()));
                    // Sizes are read from the DocumentAtom, scaled by 1587.5 and truncated to int;
                    // for example, a width of 5760 becomes 9144000.
                    m_presentationProperties.setProperty(2202, WidthProperty.create(2, (int) (documentAtom.getSlideSizeX() * 1587.5f)));
                    m_presentationProperties.setProperty(2203, WidthProperty.create(2, (int) (documentAtom.getSlideSizeY() * 1587.5f)));
                    m_presentationProperties.setProperty(2204, EnumProperty.create(Utils.getSlideSizeType(documentAtom.getSlideSizeType())));
                    m_presentationProperties.setProperty(2205, WidthProperty.create(2, (int) (documentAtom.getNotesSizeX() * 1587.5f)));
                    m_presentationProperties.setProperty(2206, WidthProperty.create(2, (int) (documentAtom.getNotesSizeY() * 1587.5f)));
                    DocumentTextInfoContainer documentTextInfoContainer = documentContainer.getDocumentTextInfoContainer();
                    // Both font flags default to false and are still stored when the document has
                    // no text info or font collection, so properties 2207 and 2208 are always set
                    // on this path.
                    boolean hasTrueTypeFonts = false;
                    boolean embedSubsetted = false;
                    if (documentTextInfoContainer != null) {
                        if (documentContainer.getDocumentTextInfoContainer().getFontCollectionContainer() != null) {
                            FontCollectionEntry fontCollectionEntrys[] = documentContainer.getDocumentTextInfoContainer().getFontCollectionContainer().getFontCollectionEntrySet();
                            // Each loop stops at the first matching entry, and an empty entry
                            // array leaves the flag false. A flag becomes true as soon as any
                            // single font entry has that attribute.
                            for (int i = 0; i != fontCollectionEntrys.length; i++) {
                                if (fontCollectionEntrys[i].getFontEntityAtom().isTruetypeFontType()) {
                                    hasTrueTypeFonts = true;
                                    break;
                                }
                            }
                            for (int i = 0; i != fontCollectionEntrys.length; i++) {
                                if (fontCollectionEntrys[i].getFontEntityAtom().isEmbedSubsetted()) {
                                    embedSubsetted = true;
                                    break;
                                }
                            }
                        }
                    }
                    m_presentationProperties.setProperty(2207, BooleanProperty.create(hasTrueTypeFonts));
                    m_presentationProperties.setProperty(2208, BooleanProperty.create(embedSubsetted));
                    // The zoom ratio is stored only when the divisor is non-zero. With a zero
                    // divisor, property 2209 is simply absent and no division happens.
                    if (documentAtom.getServerZoomTo() != 0) {
                        m_presentationProperties.setProperty(2209, PercentageProperty.create(documentAtom.getServerZoomFrom() / documentAtom.getServerZoomTo()));
                    }
                    m_presentationProperties.setProperty(2210, BooleanProperty.create(documentAtom.getRightToLeft()));
                    m_presentationProperties.setProperty(2211, BooleanProperty.create(documentAtom.getShowComments()));
                    // The bookmark seed is set only when the summary container, its bookmark
                    // collection and the seed atom are all present. Any missing link leaves
                    // property 2217 unset.
                    if (documentContainer.getSummaryContainer() != null) {
                        if (documentContainer.getSummaryContainer().getBookmarkCollectionContainer() != null) {
                            if (documentContainer.getSummaryContainer().getBookmarkCollectionContainer().getBookmarkSeedAtom() != null) {
                                BookmarkSeedAtom bookmarkSeedAtom = documentContainer.getSummaryContainer().getBookmarkCollectionContainer().getBookmarkSeedAtom();
                                m_presentationProperties.setProperty(2217, IntProperty.create(bookmarkSeedAtom.getBookmarkIdSeed()));
                            }
                        }
                    }

                    if (documentContainer.getDocumentTextInfoContainer() != null) {
                        if (documentContainer.getDocumentTextInfoContainer().getKinsokuContainer() != null) {
                            KinsokuContainer kinsokuContainer = documentContainer.getDocumentTextInfoContainer().getKinsokuContainer();
                            if (kinsokuContainer.getKinsokuAtom() != null) {
                                // The kinsoku level is stored as a decimal-string LanguageID; for
                                // example, level 2 becomes "2". The level, leading-text and
                                // following-text properties are each set independently, so any
                                // subset of them may be present.
                                int languageId = kinsokuContainer.getKinsokuAtom().getLevel();
                                m_presentationProperties.setProperty(2218, new LanguageID(String.valueOf(languageId)));
                            }
                            if (kinsokuContainer.getKinsokuLeadingAtom() != null) {
                                m_presentationProperties.setProperty(2219, new StringProperty(kinsokuContainer.getKinsokuLeadingAtom().getTextString()));
                            }
                            if (kinsokuContainer.getKinsokuFollowingAtom() != null) {
                                m_presentationProperties.setProperty(2220, new StringProperty(kinsokuContainer.getKinsokuFollowingAtom().getTextString()));
                            }
                        }
                    }
                    SlideShowDocInfoAtom slideShowDocInfoAtom = documentContainer.getSlideShowDocInfoAtom();
                    if (slideShowDocInfoAtom != null) {
                        // Browse mode is tested before kiosk mode, so a record with both flags set
                        // yields Browse. With neither flag set, the mode is Present.
                        SlideShowEnum slideShowEnum = SlideShowEnum.Browse;
                        if (slideShowDocInfoAtom.isBrowseMode()) {
                            slideShowEnum = SlideShowEnum.Browse;
                        } else if (slideShowDocInfoAtom.isKioskMode()) {
                            slideShowEnum = SlideShowEnum.Kiosk;
                        } else {
                            slideShowEnum = SlideShowEnum.Present;
                        }
                        m_presentationProperties.setProperty(2224, EnumProperty.create(slideShowEnum));
                        int r = slideShowDocInfoAtom.getPenColor().getRed();
                        int g = slideShowDocInfoAtom.getPenColor().getGreen();
                        int b = slideShowDocInfoAtom.getPenColor().getBlue();
                        // Color.rgb gives an opaque ARGB value, which is then wrapped as a colour
                        // property; for example, red 255, green 0, blue 0 becomes 0xFFFF0000.
                        int rgb = Color.rgb(r, g, b);
                        m_presentationProperties.setProperty(2226, ColorProperty.formARGBBase(rgb));
                    }
                    // The view mode is fixed to SlideView whatever the document contains.
                    m_presentationProperties.setProperty(2228, EnumProperty.create(ViewMode.SlideView));
                    DocumentTextInfoContainer documentTextInfoContainer1 = documentContainer.getDocumentTextInfoContainer();
                    if (documentTextInfoContainer1 != null) {
                        // Both convertors are built once and reused for every master style level.
                        // Each receives null as its second constructor argument.
                        ParagraphPropertiesConvertor paragraphPropertiesConvertor = new ParagraphPropertiesConvertor(this.m_fontMap, null);
                        SpanPropertiesConvertor spanPropertiesConvertor = new SpanPropertiesConvertor(this.m_fontMap, null);
                        ListProperties listProperties = new ListProperties();
                        if (documentTextInfoContainer1.getTextMasterStyleAtom() != null) {
                            TextMasterStyleAtom textMasterStyleAtom = documentTextInfoContainer1.getTextMasterStyleAtom();
                            short cLevels = textMasterStyleAtom.getCLevels();
                            TextMasterStyleLevel textMasterStyleLevels[] = textMasterStyleAtom.getTextMasterStyleLevels();
                            // Only levels covered by both the declared count and the stored array
                            // are converted. For example, cLevels 5 with three stored levels
                            // converts three, and a null array converts none.
                            int levelCount = textMasterStyleLevels == null ? 0 : Math.min(cLevels, textMasterStyleLevels.length);
                            for (int i = 0; i < levelCount; i++) {
                                // Levels 0 to 4 map in order to property ids 805 to 809.
                                int id = -1;
                                switch (i) {
                                    case 0:
                                        id = 805;
                                        break;
                                    case 1:
                                        id = 806;
                                        break;
                                    case 2:
                                        id = 807;
                                        break;
                                    case 3:
                                        id = 808;
                                        break;
                                    case 4:
                                        id = 809;
                                        break;
                                    default:
                                        break;
                                }
                                // For each level, the span properties are converted first and
                                // handed to the paragraph conversion. The resulting paragraph
                                // properties are stored in the list under that level's id.
                                listProperties.setProperty(id, new ContainerProperty<>(paragraphPropertiesConvertor.convertParagraphProperties(i, textMasterStyleAtom.getTextType(), textMasterStyleLevels[i].getTextPFException(), spanPropertiesConvertor.convertSpanProperties(i, textMasterStyleAtom.getTextType(), textMasterStyleLevels[i].getTextCFException(), null, null, null), null, null, null)));
                            }
                            // The list is attached as property 2229 whenever a TextMasterStyleAtom
                            // exists, even if it converted zero levels.
                            m_presentationProperties.setProperty(2229, ContainerProperty.create(listProperties));
                        }
                    }
                    return m_presentationProperties;
                }
            }
        }
        return new PresentationProperties();
    }

    /**
     * Returns the cached result of the last successful conversion, or null if none has succeeded
     * yet. A call that falls through returns a new empty object but does not update this value.
     */
    public PresentationProperties getPresentationProperties() {
        return m_presentationProperties;
    }
}
