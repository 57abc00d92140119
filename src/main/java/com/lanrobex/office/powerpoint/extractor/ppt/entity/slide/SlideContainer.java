package com.lanrobex.office.powerpoint.extractor.ppt.entity.slide;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.headerfooter.HeadersFootersContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgBinaryTagContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripAnimationHashAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripColorMappingAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripCompositeMasterId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripContentMasterId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripSlideSyncInfo12Container;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripThemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowSlideInfoAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A slide record. One of these for each slide.
 * has the layout and border take from a MainMaster.
 */
public class SlideContainer extends PositionDependentRecordContainer {

    /**
     * Instance value used for the container header; SLIDENAME is not referenced in this class.
     */
    public static final int SLIDECONTAINER = 0;
    public static final int SLIDENAME = 3;

    public static final int TYPE = 1006;

    /**
     * Constructs a new SlideContainer with default child records.
     *
     */
    public SlideContainer() {
        // 15 (0xF) in the option bits marks this record as a container of child records.
        setOptions((short) 15);
        setType((short) TYPE);

        // Create the child records
        m_slideAtom = new SlideAtom(SlideAtom.SLIDEATOM);
        // Children are written in the order they are added, so the SlideAtom comes first, then the
        // drawing, colour scheme and tags.
        appendChildRecord(m_slideAtom);

        m_drawingContainer = new DrawingContainer(1);
        appendChildRecord(m_drawingContainer);
        m_slideSchemeColorSchemeAtom = new SlideSchemeColorSchemeAtom(1);
        // Placed right after the drawing container; it was appended last, so this equals
        // appending.
        addChildAfter(m_slideSchemeColorSchemeAtom, m_drawingContainer);

        m_slideProgTagsContainer = new ProgTagsContainer();
        ProgBinaryTagContainer progBinaryTagContainer = new ProgBinaryTagContainer(
                "___PPT10");
        SlideTime10Atom slideTime10Atom = new SlideTime10Atom();
        // Fixed FILETIME parts, so every new slide gets the same stored time stamp.
        slideTime10Atom.getFileTime().setDwHighDateTime(387763120);
        slideTime10Atom.getFileTime().setDwLowDateTime(30308030);
        progBinaryTagContainer.addDataBlobChild(slideTime10Atom);
        m_slideProgTagsContainer.appendChildRecord(progBinaryTagContainer);
        appendChildRecord(m_slideProgTagsContainer);
        // Empty instead of null so the getRoundTrip* lookups loop zero times and return null.
        m_roundTripSlideRecords = new Record[0]; // 默认为0.

    }

    /**
     * Children are parsed generically and then sorted into typed fields; fields for record kinds
     * that are absent stay null, and with duplicates the last one wins.
     */
    public SlideContainer(byte[] source, int start, int length) {
        // Get the header
        readHeader(source, start);

        // Get our children records
        m_children = Record.findChildRecords(source, start + 8, length - 8);

        // Raw list; casting back to Record[] below relies on only Record instances being added.
        ArrayList roundTriple = new ArrayList();

        int i = 0;
        for (; i != m_children.length; i++) {
            if (m_children[i] instanceof SlideAtom) {
                m_slideAtom = (SlideAtom) m_children[i];
            } else if (m_children[i] instanceof SlideShowSlideInfoAtom) {
                m_slideShowSlideInfoAtom = (SlideShowSlideInfoAtom) m_children[i];
            } else if (m_children[i] instanceof HeadersFootersContainer) {
                m_perSlideHeadersFootersContainer = (HeadersFootersContainer) m_children[i];
            } else if (m_children[i] instanceof RoundTripSlideSyncInfo12Container) {
                m_roundTripSlideSyncInfo12Container = (RoundTripSlideSyncInfo12Container) m_children[i];
            } else if (m_children[i] instanceof DrawingContainer) {
                m_drawingContainer = (DrawingContainer) m_children[i];
            } else if (m_children[i] instanceof SlideSchemeColorSchemeAtom) {
                m_slideSchemeColorSchemeAtom = (SlideSchemeColorSchemeAtom) m_children[i];
            } else if (m_children[i] instanceof CString) {
                m_slideNameAtom = (CString) m_children[i];
            }
            // Handle Roundtrip Metadata Contaners
            else if (m_children[i].getInstance() == 0
                    && 5000 == m_children[i].getType()) {
                m_slideProgTagsContainer = (ProgTagsContainer) m_children[i];
            }
            // If we run into this stuff, we don't yet know what to do with it,
            // so wrap it up for output
            else if (m_children[i] instanceof RoundTripThemeAtom) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripColorMappingAtom) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripCompositeMasterId12Atom) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripSlideSyncInfo12Container) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripAnimationHashAtom) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripAnimationAtom) {
                roundTriple.add(m_children[i]);
            } else if (m_children[i] instanceof RoundTripContentMasterId12Atom) {
                roundTriple.add(m_children[i]);
            }
        }
        // Records matching none of the branches stay only in m_children.
        m_roundTripSlideRecords = (Record[]) roundTriple
                .toArray(new Record[roundTriple.size()]);
    }

    /**
     * Sheet info record. This stores the sheet id and a couple of other bits
     * and pieces
     *
     * @return
     */
    public SlideAtom getSlideAtom() {
        return m_slideAtom;
    }

    /**
     * Sheet info record. This stores the sheet id and a couple of other bits
     * and pieces
     *
     * @param slideAtom
     */
    public void setSlideAtom(SlideAtom slideAtom) {
        m_slideAtom = slideAtom;
    }

    /**
     * "Slide show slide info atom" Record. The SlideShowSlideInfoAtom record
     * specifies information on effects that appear when the presentation slide
     * is being shown. It is part of SlideContainer record
     *
     * @return SLideshowSlideInfoAtom
     */
    public SlideShowSlideInfoAtom getSlideShowSlideInfoAtom() {
        return m_slideShowSlideInfoAtom;
    }

    /**
     * "Slide show slide info atom" Record. The SlideShowSlideInfoAtom record
     * specifies information on effects that appear when the presentation slide
     * is being shown. It is part of SlideContainer record
     *
     * @param infoAtom
     */
    public void setSlideShowSlideInfoAtom(SlideShowSlideInfoAtom infoAtom) {
        m_slideShowSlideInfoAtom = infoAtom;
    }

    /**
     * The HeadersFootersContainer record stores information on
     * the dates shown on headers and footers that is specific to a given slide.
     *
     * @return
     */
    public HeadersFootersContainer getPerSlideHeadersFootersContainer() {
        return m_perSlideHeadersFootersContainer;
    }

    /**
     * The HeadersFootersContainer record stores information on
     * the dates shown on headers and footers that is specific to a given slide.
     *
     * @param headersFootersContainer
     */
    public void setPerSlideHeadersFootersContainer(
            HeadersFootersContainer headersFootersContainer) {
        m_perSlideHeadersFootersContainer = headersFootersContainer;
    }

    /**
     * The RoundTripSlideSyncInfo12Container record specifies
     * synchronization information between the slide and a version of the same
     * slide stored on a host server.
     *
     * @return
     */
    public RoundTripSlideSyncInfo12Container getRoundTripSlideSyncInfo12Container() {
        return m_roundTripSlideSyncInfo12Container;
    }

    /**
     * The RoundTripSlideSyncInfo12Container record specifies
     * synchronization information between the slide and a version of the same
     * slide stored on a host server.
     *
     * @param slideSyncInfo12Container
     */
    public void setRoundTripSlideSyncInfo12Container(
            RoundTripSlideSyncInfo12Container slideSyncInfo12Container) {
        m_roundTripSlideSyncInfo12Container = slideSyncInfo12Container;
    }

    /**
     * Drawing Conteiner.
     *
     * @return
     */
    public DrawingContainer getDrawingContainer() {
        return m_drawingContainer;
    }

    /**
     * Drawing Conteiner.
     *
     * @param drawingContainer
     */
    public void setDrawingContainer(DrawingContainer drawingContainer) {
        m_drawingContainer = drawingContainer;
    }

    /**
     * Slide Scheme color atom.
     *
     * @return
     */
    public SlideSchemeColorSchemeAtom getSlideSchemeColorSchemeAtom() {
        return m_slideSchemeColorSchemeAtom;
    }

    /**
     * Slide Scheme color atom.
     *
     * @param slideSchemeColorSchemeAtom
     */
    public void setSlideSchemeColorSchemeAtom(
            SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom) {
        m_slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
    }

    /**
     * Slide name CString record
     *
     * @return
     */
    public CString getSlideNameAtom() {
        return m_slideNameAtom;
    }

    /**
     * Slide name CString record
     *
     * @param cString
     */
    public void setSlideNameAtom(CString cString) {
        m_slideNameAtom = cString;
    }

    /**
     * Slide prog name container record
     *
     * @return
     */
    public ProgTagsContainer getSlideProgTagsContainer() {
        return m_slideProgTagsContainer;
    }

    /**
     * Slide prog name container record
     *
     * @param progTagsContainer
     */
    public void setSlideProgTagsContainer(ProgTagsContainer progTagsContainer) {
        m_slideProgTagsContainer = progTagsContainer;
    }

    /**
     * RoundTripSlideRecords RECORD
     *
     * @return
     */
    public Record[] getRoundTripSlideRecords() {
        return m_roundTripSlideRecords;
    }

    /**
     * RoundTripSlideRecords RECORD
     *
     * @param records
     */
    public void setRoundTripSlideRecords(Record[] records) {
        m_roundTripSlideRecords = records;
    }

    /**
     * Returns the first match or null; throws if m_roundTripSlideRecords was set to null.
     */
    public RoundTripThemeAtom getRoundTripThemeAtom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripThemeAtom) {
                return (RoundTripThemeAtom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    public RoundTripColorMappingAtom getRoundTripColorMappingAtom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripColorMappingAtom) {
                return (RoundTripColorMappingAtom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    public RoundTripCompositeMasterId12Atom getRoundTripCompositeMasterId12Atom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripCompositeMasterId12Atom) {
                return (RoundTripCompositeMasterId12Atom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    /**
     * Searches m_roundTripSlideRecords, which the parsing constructor never fills with this type,
     * so after parsing this returns null; the field getter holds the parsed record.
     */
    public RoundTripSlideSyncInfo12Container getRoundTripSlideSyncInfo12Container2() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripSlideSyncInfo12Container) {
                return (RoundTripSlideSyncInfo12Container) m_roundTripSlideRecords[i];
            }
        return null;
    }

    public RoundTripAnimationHashAtom getRoundTripAnimationHashAtom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripAnimationHashAtom) {
                return (RoundTripAnimationHashAtom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    public RoundTripAnimationAtom getRoundTripAnimationAtom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripAnimationAtom) {
                return (RoundTripAnimationAtom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    public RoundTripContentMasterId12Atom getRoundTripContentMasterId12Atom() {
        int i = 0;
        for (; i != m_roundTripSlideRecords.length; i++)
            if (m_roundTripSlideRecords[i] instanceof RoundTripContentMasterId12Atom) {
                return (RoundTripContentMasterId12Atom) m_roundTripSlideRecords[i];
            }
        return null;
    }

    /**
     * Writes m_children only; the typed setters change fields but not the child list, so a
     * replaced record is not written unless it is also put into m_children.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        writeOut(getOptions(), getType(), m_children, out);
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    // SlideAtom which stores the actual slide record details
    private SlideAtom m_slideAtom;

    // Drawing Conteiner.
    private DrawingContainer m_drawingContainer;

    // The slide color scheme
    private SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;

    // The slide name
    private CString m_slideNameAtom;

    // The slide prog tags
    private ProgTagsContainer m_slideProgTagsContainer;

    private Record[] m_roundTripSlideRecords;

    // SLideshowSlideInfoAtom which contains slide transictions and play times
    private SlideShowSlideInfoAtom m_slideShowSlideInfoAtom;

    // Header Footers container (optional)
    private HeadersFootersContainer m_perSlideHeadersFootersContainer;

    // Round Trip Slide SyncInfo 12Container (optional)
    private RoundTripSlideSyncInfo12Container m_roundTripSlideSyncInfo12Container;
}
