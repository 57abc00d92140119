/*
 * Wraps a container record whose first child must be the list atom and whose later children are
 * external-object containers of nine kinds. The parsing constructor reads the header and splits
 * the body into child records, then checks and caches the leading atom. The no-argument
 * constructor builds a container that holds only a fresh atom. Each typed getter scans the
 * children after index 0 and returns those of one class. writeOut writes the stored options and
 * type, followed by the current child list.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The ExObjListContainer record specifies all persistent data in the stream
 * that is associated with embedded or linked objects on the presentation
 * slides.
 * 
 */
public class ExObjListContainer extends RecordContainer {
	/**
	 * Cached reference to the leading child atom. It stays null when a parsed container has no
	 * children.
	 */
	private ExObjListAtom m_exObjListAtom;

	public static final int TYPE = 1033;

	public static final int EXOBJLISTCONTAINER = 0;

	public ExObjListContainer() {
		setOptions((short) (0x000f));
		setType((short) TYPE);
		// The new atom is cached and also appended as the first child, so both the getters, which
		// skip index 0, and writeOut see it.
		m_exObjListAtom = new ExObjListAtom();
		appendChildRecord(m_exObjListAtom);
	}

	/**
	 * recordLength includes the eight header bytes, so children are read from the recordLength - 8
	 * bytes that start at startIndex + 8.
	 */
	public ExObjListContainer(byte[] source, int startIndex, int recordLength) {
		// Grab the type and lenth
		readHeader(source, startIndex);

		// Get the Records contained in this container
		m_children = Record.findChildRecords(source, startIndex + 8, recordLength - 8);

		// Depending on what came in, stick bits where they need to go
		findInterestingChildren();
	}

	/**
	 * Parsing fails at once with IllegalStateException when the first child is not the list atom,
	 * and the message carries that child's type. An empty child list is accepted and leaves the
	 * atom unset.
	 */
	private void findInterestingChildren() {
		// First child should be our atom
		// After that, we're in trouble... there can be tonnes of these

		if (m_children.length > 0) {
			if (!(m_children[0] instanceof ExObjListAtom)) {
				throw new IllegalStateException("First child record wasn't a ExObjListAtom, was of type "
						+ m_children[0].getType());
			}
			m_exObjListAtom = (ExObjListAtom) m_children[0];
		}
	}

	public ExObjListAtom getExObjListAtom() {
		return m_exObjListAtom;
	}

	/**
	 * Replaces only the cached field. The child list, which writeOut serializes, still holds the
	 * earlier atom.
	 */
	public void setExObjListAtom(ExObjListAtom atom) {
		m_exObjListAtom = atom;
	}

	/**
	 * The loop starts at 1 because index 0 holds the list atom. Matches keep their order in the
	 * child list, and each call builds a new array, which is empty rather than null when nothing
	 * matches. The getters below follow the same pattern for their own class.
	 */
	public ExAviMovieContainer[] getExAviMovieContainers() {
		ArrayList<ExAviMovieContainer> containers = new ArrayList<ExAviMovieContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExAviMovieContainer) {
				containers.add((ExAviMovieContainer) m_children[i]);
			}
		}

		ExAviMovieContainer[] cha = new ExAviMovieContainer[containers.size()];
		return containers.toArray(cha);
	}

	public ExCDAudioContainer[] getExCDAudioContainers() {
		ArrayList<ExCDAudioContainer> containers = new ArrayList<ExCDAudioContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExCDAudioContainer) {
				containers.add((ExCDAudioContainer) m_children[i]);
			}
		}

		ExCDAudioContainer[] lela = new ExCDAudioContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExControlContainer[] getExControlContainers() {
		ArrayList<ExControlContainer> containers = new ArrayList<ExControlContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExControlContainer) {
				containers.add((ExControlContainer) m_children[i]);
			}
		}

		ExControlContainer[] lela = new ExControlContainer[containers.size()];
		return containers.toArray(lela);
	}

	/**
	 * With children [atom, hyperlink, OLE embed, hyperlink], this returns the two hyperlink
	 * containers in that order, and getExOleEmbedContainers returns one.
	 */
	public ExHyperlinkContainer[] getExHyperlinkContainers() {
		ArrayList<ExHyperlinkContainer> containers = new ArrayList<ExHyperlinkContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExHyperlinkContainer) {
				containers.add((ExHyperlinkContainer) m_children[i]);
			}
		}

		ExHyperlinkContainer[] lela = new ExHyperlinkContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExMCIMovieContainer[] getExMCIMovieContainers() {
		ArrayList<ExMCIMovieContainer> containers = new ArrayList<ExMCIMovieContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExMCIMovieContainer) {
				containers.add((ExMCIMovieContainer) m_children[i]);
			}
		}

		ExMCIMovieContainer[] lela = new ExMCIMovieContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExMIDIAudioContainer[] getExMIDIAudioContainers() {
		ArrayList<ExMIDIAudioContainer> containers = new ArrayList<ExMIDIAudioContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExMIDIAudioContainer) {
				containers.add((ExMIDIAudioContainer) m_children[i]);
			}
		}

		ExMIDIAudioContainer[] lela = new ExMIDIAudioContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExOleEmbedContainer[] getExOleEmbedContainers() {
		ArrayList<ExOleEmbedContainer> containers = new ArrayList<ExOleEmbedContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExOleEmbedContainer) {
				containers.add((ExOleEmbedContainer) m_children[i]);
			}
		}

		ExOleEmbedContainer[] lela = new ExOleEmbedContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExOleLinkContainer[] getExOleLinkContainers() {
		ArrayList<ExOleLinkContainer> containers = new ArrayList<ExOleLinkContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExOleLinkContainer) {
				containers.add((ExOleLinkContainer) m_children[i]);
			}
		}

		ExOleLinkContainer[] lela = new ExOleLinkContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExWAVAudioEmbeddedContainer[] getExWAVAudioEmbeddedContainers() {
		ArrayList<ExWAVAudioEmbeddedContainer> containers = new ArrayList<ExWAVAudioEmbeddedContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExWAVAudioEmbeddedContainer) {
				containers.add((ExWAVAudioEmbeddedContainer) m_children[i]);
			}
		}

		ExWAVAudioEmbeddedContainer[] lela = new ExWAVAudioEmbeddedContainer[containers.size()];
		return containers.toArray(lela);
	}

	public ExWAVAudioLinkContainer[] getExWAVAudioLinkContainers() {
		ArrayList<ExWAVAudioLinkContainer> containers = new ArrayList<ExWAVAudioLinkContainer>();
		for (int i = 1; i < m_children.length; i++) {
			if (m_children[i] instanceof ExWAVAudioLinkContainer) {
				containers.add((ExWAVAudioLinkContainer) m_children[i]);
			}
		}

		ExWAVAudioLinkContainer[] lela = new ExWAVAudioLinkContainer[containers.size()];
		return containers.toArray(lela);
	}

	/**
	 * Writes m_children as they stand, so any child added through appendChildRecord or
	 * addChildAfter is included.
	 */
	@Override
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
