/*
 * Wraps a client text box record and exposes its text-related child records through typed fields.
 * The constructor takes the child array from the wrapped record, sorts each child into a matching
 * field, collects bookmark atoms in order, and pairs each interactive info container with the text
 * interactive info atom directly after it. The record type reported is that of the wrapped record.
 * writeOut serializes the child array and stores the bytes as the wrapped record's data, so edits
 * reach output through m_children rather than through the typed fields.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.text;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtClientTextBoxPPT;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.InteractiveInfoContainer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OliveArtTextBoxWrapper extends RecordContainer {
	/**
	 * Copied from the wrapped record's type in the constructor and returned by getRecordType.
	 */
	private int m_recordType;

	@Override
	public long getRecordType() {
		return m_recordType;
	}

	public OliveArtTextBoxWrapper(
			OliveArtClientTextBoxPPT oliveArtClientTextBox) {
		m_oliveArtClientTextBox = oliveArtClientTextBox;

		m_recordType = (int) (m_oliveArtClientTextBox.getType());

		// The children are the wrapped record's own child records, and writeOut later serializes
		// this same array.
		m_children = (m_oliveArtClientTextBox.getClientTextBoxChild());

		List<TextBookmarkAtom> textBookmarkAtomList = new ArrayList<TextBookmarkAtom>();

		List<InteractiveInfo> interactiveInfoList = new ArrayList<InteractiveInfo>();

		// For single-valued kinds a later child of the same class overwrites an earlier one; child
		// classes not tested here remain only in m_children.
		for (int index = 0; index != m_children.length; index++) {
			// The instanceof checks run in order and the first match wins, so a child that is an
			// instance of several listed classes lands only in the earliest.
			if (m_children[index] instanceof OutlineTextRefAtom) {
				m_outlineTextRefAtom = (OutlineTextRefAtom) m_children[index];
			} else if (m_children[index] instanceof TextHeaderAtom) {
				m_textHeaderAtom = (TextHeaderAtom) m_children[index];
			} else if (m_children[index] instanceof TextCharsAtom) {
				m_textCharsAtom = (TextCharsAtom) m_children[index];
			} else if (m_children[index] instanceof TextBytesAtom) {
				m_textBytesAtom = (TextBytesAtom) m_children[index];
			} else if (m_children[index] instanceof StyleTextPropAtom) {
				m_styleTextPropAtom = (StyleTextPropAtom) m_children[index];
			} else if (m_children[index] instanceof SlideNumberMCAtom) {
				m_slideNumberMCAtom = (SlideNumberMCAtom) m_children[index];
			} else if (m_children[index] instanceof DateTimeMCAtom) {
				m_dateTimeMCAtom = (DateTimeMCAtom) m_children[index];
			} else if (m_children[index] instanceof GenericDateMCAtom) {
				m_genericDateMCAtom = (GenericDateMCAtom) m_children[index];
			} else if (m_children[index] instanceof HeaderMCAtom) {
				m_headerMCAtom = (HeaderMCAtom) m_children[index];
			} else if (m_children[index] instanceof FooterMCAtom) {
				m_footerMCAtom = (FooterMCAtom) m_children[index];
			} else if (m_children[index] instanceof RTFDateTimeMCAtom) {
				m_rtfDateTimeMCAtom = (RTFDateTimeMCAtom) m_children[index];
			} else if (m_children[index] instanceof TextBookmarkAtom) {
				// Bookmarks are kept in their order of appearance, unlike the single-valued kinds
				// above.
				textBookmarkAtomList
						.add((TextBookmarkAtom) m_children[index]);
			} else if (m_children[index] instanceof TextSpecialInfoAtom) {
				m_textSpecialInfoAtom = (TextSpecialInfoAtom) m_children[index];
			} else if (m_children[index] instanceof InteractiveInfoContainer) {
				// the container is paired with the atom that follows it
				if (index + 1 < m_children.length
						&& m_children[index + 1] instanceof TextInteractiveInfoAtom) {
					// A container without a following TextInteractiveInfoAtom, including one at
					// the end of the array, yields no entry; a TextInteractiveInfoAtom not
					// preceded by a container matches no branch.
					InteractiveInfo interactiveInfo = new InteractiveInfo(
							(InteractiveInfoContainer) m_children[index],
							(TextInteractiveInfoAtom) m_children[index + 1]);

					interactiveInfoList.add(interactiveInfo);

					// Skips the atom just consumed so the loop does not revisit it; with children
					// [container, atom, ruler] the next pass lands on the ruler.
					index++;
				}
			} else if (m_children[index] instanceof TextRulerAtom) {
				m_textRulerAtom = (TextRulerAtom) m_children[index];
			} else if (m_children[index] instanceof MasterTextPropAtom) {
				m_masterTextPropAtom = (MasterTextPropAtom) m_children[index];
			}
		}

		// Both arrays are non-null after construction, and empty when no matching children occur.
		m_textBookmarkAtomSet = textBookmarkAtomList
				.toArray(new TextBookmarkAtom[textBookmarkAtomList.size()]);

		m_interactiveInfo = interactiveInfoList
				.toArray(new InteractiveInfo[interactiveInfoList.size()]);
	}

	/**
	 * Not set by the constructor, so it reads 0 until setShapeId is called.
	 */
	private int m_shapeId;

	public int getShapeId() {
		return m_shapeId;
	}

	public void setShapeId(int shapeId) {
		m_shapeId = shapeId;
	}

	private OliveArtClientTextBoxPPT m_oliveArtClientTextBox;

	public OliveArtClientTextBoxPPT getOliveArtClientTextBox() {
		return m_oliveArtClientTextBox;
	}

	/**
	 * Replacing the wrapped record does not re-read its children, so the typed fields and
	 * m_children still come from the record given to the constructor, while writeOut then stores
	 * into the new record.
	 */
	public void setOliveArtClientTextBox(
			OliveArtClientTextBoxPPT oliveArtClientTextBox) {
		m_oliveArtClientTextBox = oliveArtClientTextBox;
	}

	private OutlineTextRefAtom m_outlineTextRefAtom;

	public OutlineTextRefAtom getOutlineTextRefAtom() {
		return m_outlineTextRefAtom;
	}

	public void setOutlineTextRefAtom(OutlineTextRefAtom outlineTextRefAtom) {
		m_outlineTextRefAtom = outlineTextRefAtom;
	}

	private TextCharsAtom m_textCharsAtom;

	public TextCharsAtom getTextCharsAtom() {
		return m_textCharsAtom;
	}

	public void setTextCharsAtom(TextCharsAtom textCharsAtom){
		m_textCharsAtom = textCharsAtom;
	}

	private TextBytesAtom m_textBytesAtom;

	public TextBytesAtom getTextBytesAtom() {
		return m_textBytesAtom;
	}

	public void setTextBytesAtom(TextBytesAtom textBytesAtom){
		m_textBytesAtom = textBytesAtom;
	}

	private StyleTextPropAtom m_styleTextPropAtom;

	public StyleTextPropAtom getStyleTextPropAtom() {
		return m_styleTextPropAtom;
	}

	public void setStyleTextPropAtom(StyleTextPropAtom styleTextPropAtom) {
		m_styleTextPropAtom = styleTextPropAtom;
	}

	private SlideNumberMCAtom m_slideNumberMCAtom;

	public SlideNumberMCAtom getSlideNumberMCAtom() {
		return m_slideNumberMCAtom;
	}

	public void setSlideNumberMCAtom(SlideNumberMCAtom slideNumberMCAtom) {
		m_slideNumberMCAtom = slideNumberMCAtom;
	}

	private DateTimeMCAtom m_dateTimeMCAtom;

	public DateTimeMCAtom getDateTimeMCAtom() {
		return m_dateTimeMCAtom;
	}

	public void setDateTimeMCAtom(DateTimeMCAtom dateTimeMCAtom) {
		m_dateTimeMCAtom = dateTimeMCAtom;
	}

	private GenericDateMCAtom m_genericDateMCAtom;

	public GenericDateMCAtom getGenericDateMCAtom() {
		return m_genericDateMCAtom;
	}

	public void setGenericDateMCAtom(GenericDateMCAtom genericDateMCAtom) {
		m_genericDateMCAtom = genericDateMCAtom;
	}

	private HeaderMCAtom m_headerMCAtom;

	public HeaderMCAtom getHeaderMCAtom() {
		return m_headerMCAtom;
	}

	public void setHeaderMCAtom(HeaderMCAtom headerMCAtom) {
		m_headerMCAtom = headerMCAtom;
	}

	private FooterMCAtom m_footerMCAtom;

	public FooterMCAtom getFooterMCAtom() {
		return m_footerMCAtom;
	}

	public void setFooterMCAtom(FooterMCAtom footerMCAtom) {
		m_footerMCAtom = footerMCAtom;
	}

	private RTFDateTimeMCAtom m_rtfDateTimeMCAtom;

	public RTFDateTimeMCAtom getRTFDateTimeMCAtom() {
		return m_rtfDateTimeMCAtom;
	}

	public void setRTFDateTimeMCAtom(RTFDateTimeMCAtom rtfDateTimeMCAtom) {
		m_rtfDateTimeMCAtom = rtfDateTimeMCAtom;
	}

	private TextBookmarkAtom[] m_textBookmarkAtomSet;

	public TextBookmarkAtom[] getTextBookmarkAtomSet() {
		return m_textBookmarkAtomSet;
	}

	public void setTextBookmarkAtomSet(TextBookmarkAtom[] textBookmarkAtomSet) {
		m_textBookmarkAtomSet = textBookmarkAtomSet;
	}

	private TextSpecialInfoAtom m_textSpecialInfoAtom;

	public TextSpecialInfoAtom getTextSpecialInfoAtom() {
		return m_textSpecialInfoAtom;
	}

	public void setTextSpecialInfoAtom(TextSpecialInfoAtom textSpecialInfoAtom) {
		m_textSpecialInfoAtom = textSpecialInfoAtom;
	}

	private TextRulerAtom m_textRulerAtom;

	public TextRulerAtom getTextRulerAtom() {
		return m_textRulerAtom;
	}

	public void setTextRulerAtom(TextRulerAtom textRulerAtom) {
		m_textRulerAtom = textRulerAtom;
	}

	private MasterTextPropAtom m_masterTextPropAtom;

	public MasterTextPropAtom getMasterTextPropAtom() {
		return m_masterTextPropAtom;
	}

	public void setMasterTextPropAtom(MasterTextPropAtom masterTextPropAtom) {
		m_masterTextPropAtom = masterTextPropAtom;
	}

	private TextHeaderAtom m_textHeaderAtom;

	public TextHeaderAtom getTextHeaderAtom() {
		return m_textHeaderAtom;
	}

	public void setTextHeaderAtom(TextHeaderAtom textHeaderAtom) {
		m_textHeaderAtom = textHeaderAtom;
	}

	/**
	 * String labels that InteractiveInfo assigns as its interactive type.
	 */
	public interface InteractiveType {
		public final static String MOUSE_CLICK = "MouseClick";
		public final static String MOUSE_OVER = "MouseOver";
	}

	/**
	 * An inner, non-static class, so each instance is tied to a wrapper instance; it joins a
	 * container with its paired atom and labels the pair.
	 */
	public class InteractiveInfo {
		public InteractiveInfo(
				InteractiveInfoContainer interactiveInfoContainer,
				TextInteractiveInfoAtom textInteractiveInfoAtom) {
			m_interactiveInfoContainer = interactiveInfoContainer;

			m_textInteractiveInfoAtom = textInteractiveInfoAtom;

			// Both instances 0 give MOUSE_CLICK and both 1 give MOUSE_OVER; any other combination,
			// such as 0 and 1, leaves the type null.
			if ((m_interactiveInfoContainer.getInstance() == 0)
					&& (m_textInteractiveInfoAtom.getInstance() == 0)) {
				m_interactiveType = InteractiveType.MOUSE_CLICK;
			} else if ((1 == m_interactiveInfoContainer.getInstance())
					&& (1 == m_textInteractiveInfoAtom.getInstance())) {
				m_interactiveType = InteractiveType.MOUSE_OVER;
			}
		}

		private InteractiveInfoContainer m_interactiveInfoContainer;

		public InteractiveInfoContainer getInteractiveInfoContainer() {
			return m_interactiveInfoContainer;
		}

		public void setInteractiveInfoContainer(
				InteractiveInfoContainer interactiveInfoContainer) {
			m_interactiveInfoContainer = interactiveInfoContainer;
		}

		private TextInteractiveInfoAtom m_textInteractiveInfoAtom;

		public TextInteractiveInfoAtom getTextInteractiveInfoAtom() {
			return m_textInteractiveInfoAtom;
		}

		public void setTextInteractiveInfoAtom(
				TextInteractiveInfoAtom textInteractiveInfoAtom) {
			m_textInteractiveInfoAtom = textInteractiveInfoAtom;
		}

		private String m_interactiveType;

		public String getInteractiveType() {
			return m_interactiveType;
		}

		/**
		 * Overrides the label chosen from the instances without changing either record.
		 */
		public void setInteractiveType(String interactiveType) {
			m_interactiveType = interactiveType;
		}
	}

	/**
	 * One entry per container and atom pair found in the constructor.
	 */
	private InteractiveInfo[] m_interactiveInfo;

	public InteractiveInfo[] getInteractiveInfo() {
		return m_interactiveInfo;
	}

	public void setInteractiveInfo(InteractiveInfo[] interactiveInfo) {
		m_interactiveInfo = interactiveInfo;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException{
		// Children are written in array order, so reordering m_children changes the stored bytes.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		
		for(int index = 0; index < m_children.length; ++index){
			m_children[index].writeOut(bo);
		}
		
		byte[] b = bo.toByteArray();
		
		// The concatenated child bytes become the wrapped record's data; for example, two children
		// of 10 and 20 bytes give 30 bytes.
		m_oliveArtClientTextBox.setData(b);
	}
}
