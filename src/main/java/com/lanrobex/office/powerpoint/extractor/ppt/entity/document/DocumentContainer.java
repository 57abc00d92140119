/*
 * Models the top-level document record of type 1000 as an ordered list of child records in
 * m_children, plus a typed field for each known kind of child. The no-argument constructor builds
 * a minimal new document from default values. The byte constructor parses existing data and
 * assigns each child to its field by class, and by instance number for slide lists and
 * headers/footers. writeOut emits m_children in its stored order, so the builder places records
 * relative to one another and keeps EndDocumentAtom last, which addSlideListWithTextContainer
 * depends on. The setters only assign a field and leave m_children as it is.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.headerfooter.HeadersFootersContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist.SlideListWithTextContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.summaryinfo.SummaryContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgBinaryTagContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.GridSpacing10Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.GuideAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.NormalViewSetInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.NotesTextViewInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.SlideViewInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.viewinfo.ZoomViewInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExObjListContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.DocRoutingSlipAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripCustomTableStyles12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.NamedShowsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.SlideShowDocInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DocumentTextInfoContainer;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentContainer extends PositionDependentRecordContainer {
	/**
	 * Record type that the constructor writes into the header and that getRecordType reports.
	 */
	public static final int TYPE = 1000;
	public static final int DOCUMENTCONTAINER = 0;

	/**
	 * Typed references into m_children. In a parsed document, any kind of child that is absent
	 * from the bytes leaves its field null.
	 */
	private DocumentAtom m_documentAtom;
	private ExObjListContainer m_exObjListContainer;
	private DocumentTextInfoContainer m_documentTextInfoContainer;
	private SoundCollectionContainer m_soundCollectionContainer;
	private DrawingGroupContainer m_drawingGroupContainer;
	private SlideListWithTextContainer m_masterListWithTextContainer;
	private DocInfoListContainer m_docInfoListContainer;
	private HeadersFootersContainer m_slideHeadersFootersContainer;
	private HeadersFootersContainer m_notesHeadersFootersContainer;
	private SlideListWithTextContainer m_slideListWithTextContainer;
	private SlideListWithTextContainer m_notesListWithTextContainer;
	private SlideShowDocInfoAtom m_slideShowDocInfoAtom;
	private NamedShowsContainer m_namedShowsContainer;
	private SummaryContainer m_summaryContainer;
	private DocRoutingSlipAtom m_docRoutingSlipAtom;
	private PrintOptionsAtom m_printOptionsAtom;
	private RoundTripCustomTableStyles12Atom m_roundTripCustomTableStyles12Atom;
	private EndDocumentAtom m_endDocumentAtom;

	public DocumentContainer() {
		// These header fields are the ones writeOut emits. m_children starts empty here, so the
		// DocumentAtom appended next becomes child 0, which the byte constructor also requires.
		setOptions((short) 0x000F);
		setType((short) TYPE);

		m_documentAtom = new DocumentAtom();
		appendChildRecord(m_documentAtom);

		// There is always a DocumentTextInfoContainer.
		m_documentTextInfoContainer = new DocumentTextInfoContainer();
		// addChildAfter puts each record directly behind its anchor. This chains DocumentAtom,
		// text info, drawing group and master list in a fixed order, ahead of anything appended
		// later.
		addChildAfter(m_documentTextInfoContainer, m_documentAtom);

		// There is always a DrawingGroupContainer.
		m_drawingGroupContainer = new DrawingGroupContainer();
		addChildAfter(m_drawingGroupContainer, m_documentTextInfoContainer);

		// There must always be a master SlideListWithTextContainer.
		m_masterListWithTextContainer = new SlideListWithTextContainer(1);
		addChildAfter(m_masterListWithTextContainer, m_drawingGroupContainer);

		// DocInfoListContainer
		m_docInfoListContainer = new DocInfoListContainer();
		//	Fill it in with defaults
		NormalViewSetInfoContainer nvsic = new NormalViewSetInfoContainer();
		// Default view settings for a freshly built document. They are stored as given and written
		// out with the DocInfoListContainer.
		nvsic.getNormalViewSetInfoAtom().setLeftPortionFrom(-156200006);
		nvsic.getNormalViewSetInfoAtom().setLeftPortionTo(1000000000);
		nvsic.getNormalViewSetInfoAtom().setTopPortionFrom(-946600019);
		nvsic.getNormalViewSetInfoAtom().setTopPortionTo(1000000000);
		nvsic.getNormalViewSetInfoAtom().setVertBarState((byte) 1);
		nvsic.getNormalViewSetInfoAtom().setHorizBarState((byte) 1);
		m_docInfoListContainer.appendChildRecord(nvsic);

		// The zoom atom and both guide atoms are attached to this container before it is added to
		// the DocInfoListContainer, so they are written as its children.
		SlideViewInfoContainer svic = new SlideViewInfoContainer(0);
		svic.getSlideViewInfoAtom().setSnapToGrid((byte) 1);
		svic.getSlideViewInfoAtom().setSnapToShape((byte) 0);
		// Make a zoom atom
		ZoomViewInfoAtom zvia = new ZoomViewInfoAtom();
		zvia.setXfrom(80);
		zvia.setXto(100);
		zvia.setYfrom(80);
		zvia.setYto(100);
		zvia.setOriginX(-1230);
		zvia.setOriginY(-78);
		zvia.setUseVarScale((byte) 1);
		zvia.setDraftMode((byte) 0);
		svic.appendChildRecord(zvia);

		// Horizontal guide
		GuideAtom hga = new GuideAtom();
		hga.setGuideType(0);
		hga.setGuidePos(2160);
		svic.addGuideAtoms(hga);
		// Vertical Guide
		GuideAtom vga = new GuideAtom();
		vga.setGuideType(1);
		vga.setGuidePos(2880);
		svic.addGuideAtoms(vga);
		m_docInfoListContainer.appendChildRecord(svic);

		// The notes view gets its own zoom atom rather than sharing zvia, so the two views can
		// hold different settings.
		NotesTextViewInfoContainer ntvic = new NotesTextViewInfoContainer();
		ZoomViewInfoAtom ntvia = new ZoomViewInfoAtom();
		ntvia.setXfrom(100);
		ntvia.setXto(100);
		ntvia.setYfrom(100);
		ntvia.setYto(100);
		ntvia.setOriginX(0);
		ntvia.setOriginY(0);
		ntvia.setUseVarScale((byte) 0);
		ntvia.setDraftMode((byte) 1);
		ntvic.appendChildRecord(ntvia);
		m_docInfoListContainer.appendChildRecord(ntvic);

		ProgTagsContainer ptc = new ProgTagsContainer();
		// The tag container holds the grid spacing atom as its data child. The tag container is
		// then wrapped in a ProgTagsContainer.
		ProgBinaryTagContainer pbtc = new ProgBinaryTagContainer("___PPT10");
		GridSpacing10Atom gs10a = new GridSpacing10Atom();
		gs10a.setX(0xB570);
		gs10a.setY(0xB570);
		pbtc.addDataBlobChild(gs10a);
		ptc.appendChildRecord(pbtc);
		// The DocInfoListContainer now holds four children, in write order: normal view, slide
		// view, notes text view, then program tags.
		m_docInfoListContainer.appendChildRecord(ptc);

		// Appended after the four chained records above, so it follows the master list.
		appendChildRecord(m_docInfoListContainer);

		// There must always be a slide SlideListWithTextContainer.
		m_slideListWithTextContainer = new SlideListWithTextContainer(0);
		appendChildRecord(m_slideListWithTextContainer);

		m_endDocumentAtom = new EndDocumentAtom();
		// EndDocumentAtom must remain the last child, because addSlideListWithTextContainer throws
		// IllegalStateException if anything else is last.
		appendChildRecord(m_endDocumentAtom);
	}

	/** Builds the container from its record bytes */
	public DocumentContainer(byte[] source, int start, int len) {
		// Grab the record headers
		readHeader(source, start);

		// Grab the children
		m_children = Record.findChildRecords(source, start + 8, len - 8);

		// Children are read from start + 8 for len − 8 bytes, which skips this record's 8-byte
		// header. The first child must be a DocumentAtom; every other child is optional.
		if (!(m_children[0] instanceof DocumentAtom)) {
			throw new IllegalStateException("The first child of a Document must be a DocumentAtom");
		}
		m_documentAtom = (DocumentAtom) m_children[0];

		// Each child is visited once from index 1. A class not listed here stays only in
		// m_children. If two children map to the same field, the later one wins.
		for (int i = 1; i != m_children.length; ++i) {
			if (m_children[i] instanceof ExObjListContainer) {
				m_exObjListContainer = (ExObjListContainer) m_children[i];
			} else if (m_children[i] instanceof DocumentTextInfoContainer) {
				m_documentTextInfoContainer = (DocumentTextInfoContainer) m_children[i];
			} else if (m_children[i] instanceof SoundCollectionContainer) {
				m_soundCollectionContainer = (SoundCollectionContainer) m_children[i];
			} else if (m_children[i] instanceof DrawingGroupContainer) {
				m_drawingGroupContainer = (DrawingGroupContainer) m_children[i];
			} else if (m_children[i] instanceof SlideListWithTextContainer) {
				// All slide lists share one class, so the instance number picks the field. An
				// instance other than 0, 1 or 2 leaves every slide-list field unchanged.
				SlideListWithTextContainer slide_list_with_text = (SlideListWithTextContainer) m_children[i];
				// instance: 0 = slides, 1 = masters, 2 = notes
				switch (slide_list_with_text.getInstance()) {
				case 0:
					m_slideListWithTextContainer = slide_list_with_text;
					break;
				case 1:
					m_masterListWithTextContainer = slide_list_with_text;
					break;
				case 2:
					m_notesListWithTextContainer = slide_list_with_text;
					break;
				}
			} else if (m_children[i] instanceof HeadersFootersContainer) {
				// Headers/footers work the same way: instance 3 goes to the slide field, 4 to the
				// notes field, and any other instance is ignored.
				HeadersFootersContainer headersFootersContainer = (HeadersFootersContainer) m_children[i];
				// instance: 3 = slides, 4 = notes
				switch (headersFootersContainer.getInstance()) {
				case 3:
					m_slideHeadersFootersContainer = headersFootersContainer;
					break;
				case 4:
					m_notesHeadersFootersContainer = headersFootersContainer;
					break;
				}
			} else if (m_children[i] instanceof DocInfoListContainer) {
				m_docInfoListContainer = (DocInfoListContainer) m_children[i];
			} else if (m_children[i] instanceof SlideShowDocInfoAtom) {
				m_slideShowDocInfoAtom = (SlideShowDocInfoAtom) m_children[i];
			} else if (m_children[i] instanceof NamedShowsContainer) {
				m_namedShowsContainer = (NamedShowsContainer) m_children[i];
			} else if (m_children[i] instanceof SummaryContainer) {
				m_summaryContainer = (SummaryContainer) m_children[i];
			} else if (m_children[i] instanceof DocRoutingSlipAtom) {
				m_docRoutingSlipAtom = (DocRoutingSlipAtom) m_children[i];
			} else if (m_children[i] instanceof PrintOptionsAtom) {
				m_printOptionsAtom = (PrintOptionsAtom) m_children[i];
			} else if (m_children[i] instanceof RoundTripCustomTableStyles12Atom) {
				m_roundTripCustomTableStyles12Atom = (RoundTripCustomTableStyles12Atom) m_children[i];
			} else if (m_children[i] instanceof EndDocumentAtom) {
				m_endDocumentAtom = (EndDocumentAtom) m_children[i];
			}
		}
	}

	/**
	 * Add a SlideListWithText record.
	 */
	public void addSlideListWithTextContainer(SlideListWithTextContainer slwtc) {
		// Add it just before the EndDocument record.
		Record c = m_children[m_children.length - 1];
		// The current last child is checked instead of a stored index. If its type is not 1002,
		// the method throws IllegalStateException naming that record.
		if (c.getType() != EndDocumentAtom.TYPE) {
			throw new IllegalStateException("The last child record of a Document should be EndDocument, but it was "
					+ c);
		}
		// Inserting just before the end atom keeps it last. Repeated calls therefore line up the
		// new lists in call order ahead of it.
		addChildBefore(slwtc, c);

		// The field is chosen by instance, as in parsing. Adding a second list with an instance
		// that is already present replaces the field, while both lists stay in m_children and are
		// both written.
		switch (slwtc.getInstance()) {
		case 0:
			m_slideListWithTextContainer = slwtc;
			break;
		case 1:
			m_masterListWithTextContainer = slwtc;
			break;
		case 2:
			m_notesListWithTextContainer = slwtc;
			break;
		}
	}

	public void removeSlideListWithTextContainer(SlideListWithTextContainer slwtc) {
		// 4080 is the SlideListWithText record type
		if (slwtc.getType() == 4080) {
			removeChild(slwtc);
		}
	}

	/** Returns the DocumentAtom */
	public DocumentAtom getDocumentAtom() {
		return m_documentAtom;
	}

	// 允许硬着的应用层传入其他的 DocumentAtom
	public void setDocumentAtom(DocumentAtom m_documentAtom) {
		// Only the field changes. Child 0 of m_children, which writeOut emits, is not replaced.
		this.m_documentAtom = m_documentAtom;
	}

	/** Fetch the ExObjListContainer, or null if there isn't one */
	public ExObjListContainer getExObjListContainer() {
		return m_exObjListContainer;
	}

	public void setExObjListContainer(ExObjListContainer m_exObjListContainer) {
		this.m_exObjListContainer = m_exObjListContainer;
	}

	/** Fetch the DocumentTextInfoContainer, or null if there isn't one */
	public DocumentTextInfoContainer getDocumentTextInfoContainer() {
		return m_documentTextInfoContainer;
	}

	public SoundCollectionContainer getSoundCollectionContainer() {
		return m_soundCollectionContainer;
	}

	public void setSoundCollectionContainer(SoundCollectionContainer m_soundCollectionContainer) {
		this.m_soundCollectionContainer = m_soundCollectionContainer;
	}

	/** Get the master DrawingGroup */
	public DrawingGroupContainer getDrawingGroupContainer() {
		return m_drawingGroupContainer;
	}

	public void setDrawingGroupContainer(DrawingGroupContainer m_drawingGroupContainer) {
		this.m_drawingGroupContainer = m_drawingGroupContainer;
	}

	/** Get the master SlideListWithTextContainer */
	public SlideListWithTextContainer getMasterListWithTextContainer() {
		return m_masterListWithTextContainer;
	}

	public void setMasterListWithTextContainer(SlideListWithTextContainer m_masterListWithTextContainer) {
		this.m_masterListWithTextContainer = m_masterListWithTextContainer;
	}

	/** Get the DocInfoListContainer */
	public DocInfoListContainer getDocInfoListContainer() {
		return m_docInfoListContainer;
	}

	public void setDocInfoListContainer(DocInfoListContainer m_docInfoListContainer) {
		this.m_docInfoListContainer = m_docInfoListContainer;
	}

	public HeadersFootersContainer getSlideHeadersFootersContainer() {
		return m_slideHeadersFootersContainer;
	}

	public void setSlideHeadersFootersContainer(HeadersFootersContainer m_slideHeadersFootersContainer) {
		this.m_slideHeadersFootersContainer = m_slideHeadersFootersContainer;
	}

	public HeadersFootersContainer getNotesHeadersFootersContainer() {
		return m_notesHeadersFootersContainer;
	}

	public void setNotesHeadersFootersContainer(HeadersFootersContainer m_notesHeadersFootersContainer) {
		this.m_notesHeadersFootersContainer = m_notesHeadersFootersContainer;
	}

	/** Get the slide SlideListWithTextContainer */
	public SlideListWithTextContainer getSlideListWithTextContainer() {
		return m_slideListWithTextContainer;
	}

	public void setSlideListWithTextContainer(SlideListWithTextContainer m_slideListWithTextContainer) {
		this.m_slideListWithTextContainer = m_slideListWithTextContainer;
	}

	/**
	 * Get the notes SlideListWithTextContainer
	 */
	public SlideListWithTextContainer getNotesListWithTextContainer() {
		return m_notesListWithTextContainer;
	}

	public void setNotesListWithTextContainer(SlideListWithTextContainer m_notesListWithTextContainer) {
		this.m_notesListWithTextContainer = m_notesListWithTextContainer;
	}

	public SlideShowDocInfoAtom getSlideShowDocInfoAtom() {
		return m_slideShowDocInfoAtom;
	}

	public void setSlideShowDocInfoAtom(SlideShowDocInfoAtom m_slideShowDocInfoAtom) {
		this.m_slideShowDocInfoAtom = m_slideShowDocInfoAtom;
	}

	/** Get the NamedShow */
	public NamedShowsContainer getNamedShowsContainer() {
		return m_namedShowsContainer;
	}

	public void setNamedShowsContainer(NamedShowsContainer m_namedShowsContainer) {
		this.m_namedShowsContainer = m_namedShowsContainer;
	}

	/** Get the Summary cont */
	public SummaryContainer getSummaryContainer() {
		return m_summaryContainer;
	}

	public void setSummaryContainer(SummaryContainer m_summaryContainer) {
		this.m_summaryContainer = m_summaryContainer;
	}

	/** Get the Doc Routing Slip */
	public DocRoutingSlipAtom getDocRoutingSlipAtom() {
		return m_docRoutingSlipAtom;
	}

	public void setDocRoutingSlipAtom(DocRoutingSlipAtom m_docRoutingSlipAtom) {
		this.m_docRoutingSlipAtom = m_docRoutingSlipAtom;
	}

	/** Get the PrintOptionsAtom */
	public PrintOptionsAtom getPrintOptionsAtom() {
		return m_printOptionsAtom;
	}

	public void setPrintOptionsAtom(PrintOptionsAtom m_printOptionsAtom) {
		this.m_printOptionsAtom = m_printOptionsAtom;
	}

	/** Get the RoundTripCustomTableStyles12Atom */
	public RoundTripCustomTableStyles12Atom getRoundTripCustomTableStyles12Atom() {
		return m_roundTripCustomTableStyles12Atom;
	}

	public void setRoundTripCustomTableStyles12Atom(RoundTripCustomTableStyles12Atom m_roundTripCustomTableStyles12Atom) {
		this.m_roundTripCustomTableStyles12Atom = m_roundTripCustomTableStyles12Atom;
	}

	/** Get the EndDocumentAtom */
	public EndDocumentAtom getEndDocumentAtom() {
		return m_endDocumentAtom;
	}

	public void setEndDocumentAtom(EndDocumentAtom m_endDocumentAtom) {
		this.m_endDocumentAtom = m_endDocumentAtom;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// Output comes from m_children, not from the typed fields, so only the list's contents and
		// order reach the stream.
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		// Returns the fixed value 1000, whatever type was read from the header.
		return TYPE;
	}

}
