/*
 * Groups the flat child records of a record container into per-slide sets, and splits each set
 * into per-text groups. Both constructors fill m_children, either with default records for one of
 * three instance kinds or by parsing a byte buffer, and then call generateSlideAtomsSets. That
 * method cuts the children at every SlidePersistAtom into SlideAtomsSet objects.
 * SlideAtomsSet.getTextHeaderSets cuts a set the same way at every TextHeaderAtom, and each
 * TextHeaderSet sorts its records into typed fields. writeOut serializes only m_children, so
 * m_slideAtomsSets is a derived view that is kept in step only by the constructors and
 * addSlidePersistAtom.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.slidelist;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.InteractiveInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DateTimeMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FooterMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.GenericDateMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.HeaderMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.RTFDateTimeMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.SlideNumberMCAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.SpellingFlags;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextPropAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextBookmarkAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextBytesAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextCharsAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextHeaderAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextInteractiveInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextSIException;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextSIRun;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextSpecialInfoAtom;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Holds two views of the same records: m_children, which is written out, and m_slideAtomsSets,
 * which groups those children for lookup by slide.
 */
public class SlideListWithTextContainer extends RecordContainer {
    /**
     * Written into the header by the instance constructor and returned by getRecordType.
     */
    public static final int TYPE = 4080;
    /**
     * These three instance values must stay contiguous from 0 to 2, because the instance
     * constructor accepts a value only by range-checking it against the first and last.
     */
    public static final int SLIDELISTWITHTEXTCONTAINER = 0;
    public static final int MASTERLISTWITHTEXTCONTAINER = 1;
    public static final int NOTESLISTWITHTEXTCONTAINER = 2;
    /**
     * Built by generateSlideAtomsSets from m_children. It is not rebuilt when children are
     * appended with appendChildRecord, so it can fall behind m_children except through
     * addSlidePersistAtom.
     */
    private SlideAtomsSet[] m_slideAtomsSets;

    /**
     * An instance outside 0..2 skips the whole body: no header fields or children are set, and
     * m_slideAtomsSets stays null. addSlidePersistAtom and getTextHeaderSet both read that array,
     * so they need a valid instance here.
     */
    public SlideListWithTextContainer(int instance) {
        if (instance >= SLIDELISTWITHTEXTCONTAINER &&
                instance <= NOTESLISTWITHTEXTCONTAINER) {
            this.setOptions((short) 0xF);
            this.setInstance(instance);
            this.setType((short) TYPE);

            // The master and notes kinds get a single SlidePersistAtom (built with 0 and 2) and no
            // text. The slide kind gets a SlidePersistAtom built with 1, followed by two
            // text-header groups.
            if (MASTERLISTWITHTEXTCONTAINER == instance) {
                this.appendChildRecord(new SlidePersistAtom(0));
            } else if (instance == SLIDELISTWITHTEXTCONTAINER) {
                this.appendChildRecord(new SlidePersistAtom(1));

                {
                    // This is the first text group: placeholder shape index 0 and text type 6. The
                    // inner braces scope the locals, so the second group can reuse the same
                    // variable names.
                    TextHeaderAtom textHeader = new TextHeaderAtom();
                    textHeader.setPlaceHolderShapeIndex(0);
                    textHeader.setTextType(6);
                    this.appendChildRecord(textHeader);

                    {
                        // Each header is followed by a TextSpecialInfoAtom holding one TextSIRun.
                        // That run is built with 1 and an exception whose spelling flags are 0 and
                        // whose masks are set to 1.
                        TextSpecialInfoAtom textSpecialInfoAtom = new TextSpecialInfoAtom();
                        TextSIException textSIException =
                                new TextSIException();
                        textSIException.setSpellInfo(new SpellingFlags((short) 0));
                        textSIException.setMasks(1);
                        TextSIRun textSIRun = new TextSIRun(1, textSIException);
                        textSpecialInfoAtom.addTextSIRun(textSIRun);
                        this.appendChildRecord(textSpecialInfoAtom);
                    }
                }

                {
                    // The second group repeats the first with placeholder index 1 and text type 5.
                    // The child order is now [persist, header0, special0, header1, special1],
                    // which getTextHeaderSets later splits into two sets of one record each.
                    TextHeaderAtom textHeader = new TextHeaderAtom();
                    textHeader.setPlaceHolderShapeIndex(1);
                    textHeader.setTextType(5);
                    this.appendChildRecord(textHeader);

                    {
                        TextSpecialInfoAtom textSpecialInfoAtom = new TextSpecialInfoAtom();
                        TextSIException textSIException =
                                new TextSIException();
                        textSIException.setSpellInfo(new SpellingFlags((short) 0));
                        textSIException.setMasks(1);
                        TextSIRun textSIRun = new TextSIRun(1, textSIException);
                        textSpecialInfoAtom.addTextSIRun(textSIRun);
                        this.appendChildRecord(textSpecialInfoAtom);
                    }
                }
            } else if (NOTESLISTWITHTEXTCONTAINER == instance) {
                this.appendChildRecord(new SlidePersistAtom(2));
            }

            // Must run after the children are appended, because getTextHeaderSet and
            // addSlidePersistAtom read m_slideAtomsSets and would otherwise see null.
            this.generateSlideAtomsSets();
        }
    }

    /**
     * The length covers the 8-byte header, so the children are parsed from the bytes that follow
     * it. For example, offset 100 and length 58 parse the 50 bytes starting at 108.
     */
    public SlideListWithTextContainer(byte[] buffer, int offset, int length) {
        this.readHeader(buffer, offset);

        m_children = Record.findChildRecords(buffer, offset + 8, length - 8);

        // Grouping has to follow parsing, since it scans m_children.
        this.generateSlideAtomsSets();
    }

    // Groups the records following each SlidePersistAtom, up to the next one, into a set
    private void generateSlideAtomsSets() {
        Vector slideAtomsSets = new Vector();

        // Records before the first SlidePersistAtom belong to no set and are dropped from this
        // view. For example, children [A, P1, X, Y, P2, Z] give set(P1, [X, Y]) and set(P2, [Z]),
        // and A is left out.
        for (int i = 0; i != m_children.length; ++i) {
            if (m_children[i] instanceof SlidePersistAtom) {
                int j = 0;

                // After this loop, j is the index of the next SlidePersistAtom, or
                // m_children.length if there is none. For P1 in the example, j is 4.
                for (j = i + 1; j < m_children.length; ++j) {
                    if (m_children[j] instanceof SlidePersistAtom) {
                        break;
                    }
                }

                // Two adjacent persist atoms give a count of 0, so that set gets an empty record
                // array rather than null.
                int count = j - i - 1;
                Record[] records = new Record[count];
                System.arraycopy(m_children, i + 1, records, 0, count);
                slideAtomsSets.add(new SlideAtomsSet((SlidePersistAtom) m_children[i], records));

                // Skips past the records just grouped. With P1 at index 1 and count 2, i becomes
                // 3, and the loop's ++i lands on P2 at index 4.
                i += count;
            }
        }

        // Gives an empty array, not null, when no SlidePersistAtom is present.
        m_slideAtomsSets = (SlideAtomsSet[]) slideAtomsSets.toArray(new SlideAtomsSet[slideAtomsSets.size()]);
    }

    /**
     * Returns the internal array itself, so changes to its elements alter this container's view.
     */
    public SlideAtomsSet[] getSlideAtomsSets() {
        return m_slideAtomsSets;
    }

    /**
     * Replaces only the grouped view. m_children, and therefore what writeOut emits, are left
     * unchanged.
     */
    public void setSlideAtomsSets(SlideAtomsSet[] slideAtomsSets) {
        m_slideAtomsSets = slideAtomsSets;
    }

    /**
     * Keeps both views in step by appending the atom to m_children and a matching empty set to
     * m_slideAtomsSets. Records appended to the children after this call are written out but never
     * join this set.
     */
    public void addSlidePersistAtom(SlidePersistAtom slidePersistAtom) {
        this.appendChildRecord(slidePersistAtom);

        SlideAtomsSet slideAtomsSet = new SlideAtomsSet(slidePersistAtom, new Record[0]);

        // Grows the array by copying it into one that is a slot longer. This requires
        // m_slideAtomsSets to be non-null, which a constructor call with a valid instance
        // guarantees.
        SlideAtomsSet[] temp = new SlideAtomsSet[m_slideAtomsSets.length + 1];
        System.arraycopy(m_slideAtomsSets, 0, temp, 0, m_slideAtomsSets.length);
        temp[temp.length - 1] = slideAtomsSet;

        m_slideAtomsSets = temp;
    }

    /**
     * Matches slideIndex against each set's persist id reference, not against the set's position,
     * and the first match wins. It returns null when nothing matches, and builds new TextHeaderSet
     * objects on every call.
     */
    public TextHeaderSet[] getTextHeaderSet(int slideIndex) {
        int count = m_slideAtomsSets.length;

        for (int i = 0; i != count; ++i) {
            if (m_slideAtomsSets[i].getSlidePersistAtom().getPersistIdRef() == slideIndex) {
                return m_slideAtomsSets[i].getTextHeaderSets();
            }
        }

        return null;
    }

    /**
     * Serializes the stored options, the type and m_children. m_slideAtomsSets is not consulted,
     * so edits made through setSlideAtomsSets never reach the output.
     */
    @Override
    public void writeOut(OutputStream out) throws IOException {
        this.writeOut(this.getOptions(),
                this.getType(),
                m_children,
                out);
    }

    /**
     * Inner class that sorts the records following one TextHeaderAtom, up to the next header, into
     * typed fields for direct access.
     */
    public class TextHeaderSet {
        private TextHeaderAtom m_textHeaderAtom;
        private Record[] m_records;
        private TextCharsAtom m_textCharsAtom;
        private TextBytesAtom m_textBytesAtom;
        private StyleTextPropAtom m_styleTextPropAtom;
        private SlideNumberMCAtom m_slideNumberMCAtom;
        private DateTimeMCAtom m_dateTimeMCAtom;
        private GenericDateMCAtom m_genericDateMCAtom;
        private HeaderMCAtom m_headerMCAtom;
        private FooterMCAtom m_footerMCAtom;
        private RTFDateTimeMCAtom m_rtfDateTimeMCAtom;
        private TextBookmarkAtom[] m_textBookmarkAtomSet;
        private TextSpecialInfoAtom m_textSpecialInfoAtom;

        private InteractiveInfoContainer m_mouseClickInteractiveInfoContainer;
        private TextInteractiveInfoAtom m_mouseClickTextInteractiveInfoAtom;

        private InteractiveInfoContainer m_mouseOverInteractiveInfoContainer;
        private TextInteractiveInfoAtom m_mouseOverTextInteractiveInfoAtom;

        /**
         * Each record is matched by the first instanceof branch it satisfies. For single-valued
         * types a later record overwrites an earlier one, so the last one wins, while every
         * TextBookmarkAtom is kept in order. Records of unlisted types stay reachable only through
         * getRecords.
         */
        public TextHeaderSet(TextHeaderAtom textHeaderAtom,
                             Record[] records) {
            m_textHeaderAtom = textHeaderAtom;
            m_records = records;
            List list = new ArrayList();

            for (int i = 0; i != records.length; ++i) {
                if (records[i] instanceof TextCharsAtom) {
                    m_textCharsAtom = (TextCharsAtom) records[i];
                } else if (records[i] instanceof TextBytesAtom) {
                    m_textBytesAtom = (TextBytesAtom) records[i];
                } else if (records[i] instanceof StyleTextPropAtom) {
                    m_styleTextPropAtom = (StyleTextPropAtom) records[i];
                } else if (records[i] instanceof SlideNumberMCAtom) {
                    m_slideNumberMCAtom = (SlideNumberMCAtom) records[i];
                } else if (records[i] instanceof DateTimeMCAtom) {
                    m_dateTimeMCAtom = (DateTimeMCAtom) records[i];
                } else if (records[i] instanceof GenericDateMCAtom) {
                    m_genericDateMCAtom = (GenericDateMCAtom) records[i];
                } else if (records[i] instanceof HeaderMCAtom) {
                    m_headerMCAtom = (HeaderMCAtom) records[i];
                } else if (records[i] instanceof FooterMCAtom) {
                    m_footerMCAtom = (FooterMCAtom) records[i];
                } else if (records[i] instanceof RTFDateTimeMCAtom) {
                    m_rtfDateTimeMCAtom = (RTFDateTimeMCAtom) records[i];
                } else if (records[i] instanceof TextBookmarkAtom) {
                    list.add((TextBookmarkAtom) records[i]);
                } else if (records[i] instanceof TextSpecialInfoAtom) {
                    m_textSpecialInfoAtom = (TextSpecialInfoAtom) records[i];
                } else if (records[i] instanceof InteractiveInfoContainer) {
                    // Instance 0 fills the mouse-click field and instance 1 the mouse-over field.
                    // Interactive records with any other instance are not stored in a field.
                    if (records[i].getInstance() == 0) {
                        m_mouseClickInteractiveInfoContainer = (InteractiveInfoContainer) records[i];
                    } else if (1 == records[i].getInstance()) {
                        m_mouseOverInteractiveInfoContainer = (InteractiveInfoContainer) records[i];
                    }
                } else if (records[i] instanceof TextInteractiveInfoAtom) {
                    if (records[i].getInstance() == 0) {
                        m_mouseClickTextInteractiveInfoAtom = (TextInteractiveInfoAtom) records[i];
                    } else if (1 == records[i].getInstance()) {
                        m_mouseOverTextInteractiveInfoAtom = (TextInteractiveInfoAtom) records[i];
                    }
                }
            }

            // The bookmark array is empty, not null, when there are none. Every other typed field
            // stays null when its record is absent.
            m_textBookmarkAtomSet = (TextBookmarkAtom[]) list.toArray(new TextBookmarkAtom[list.size()]);
        }

        public TextHeaderAtom getTextHeaderAtom() {
            return m_textHeaderAtom;
        }

        /**
         * Returns the array passed in, which holds the records after the header atom but not the
         * header atom itself.
         */
        public Record[] getRecords() {
            return m_records;
        }

        public TextCharsAtom getTextCharsAtom() {
            return m_textCharsAtom;
        }

        public TextBytesAtom getTextBytesAtom() {
            return m_textBytesAtom;
        }

        public StyleTextPropAtom getStyleTextPropAtom() {
            return m_styleTextPropAtom;
        }

        public SlideNumberMCAtom getSlideNumberMCAtom() {
            return m_slideNumberMCAtom;
        }

        public DateTimeMCAtom getDateTimeMCAtom() {
            return m_dateTimeMCAtom;
        }

        public GenericDateMCAtom getGenericDateMCAtom() {
            return m_genericDateMCAtom;
        }

        public HeaderMCAtom getHeaderMCAtom() {
            return m_headerMCAtom;
        }

        public FooterMCAtom getFooterMCAtom() {
            return m_footerMCAtom;
        }

        public RTFDateTimeMCAtom getRTFDateTimeMCAtom() {
            return m_rtfDateTimeMCAtom;
        }

        public TextBookmarkAtom[] getTextBookmarkAtomSet() {
            return m_textBookmarkAtomSet;
        }

        public TextSpecialInfoAtom getTextSpecialInfoAtom() {
            return m_textSpecialInfoAtom;
        }

        public InteractiveInfoContainer getMouseClickInteractiveInfoContainer() {
            return m_mouseClickInteractiveInfoContainer;
        }

        public TextInteractiveInfoAtom getMouseClickTextInteractiveInfoAtom() {
            return m_mouseClickTextInteractiveInfoAtom;
        }

        public InteractiveInfoContainer getMouseOverInteractiveInfoContainer() {
            return m_mouseOverInteractiveInfoContainer;
        }

        public TextInteractiveInfoAtom getMouseOverTextInteractiveInfoAtom() {
            return m_mouseOverTextInteractiveInfoAtom;
        }
    }

    /**
     * Inner class pairing one SlidePersistAtom with the records that followed it among the
     * container's children.
     */
    public class SlideAtomsSet {
        private SlidePersistAtom m_slidePersistAtom;
        private Record[] m_slideRecords;

        public SlidePersistAtom getSlidePersistAtom() {
            return m_slidePersistAtom;
        }

        public Record[] getSlideRecords() {
            return m_slideRecords;
        }

        public SlideAtomsSet(SlidePersistAtom slidePersistAtom,
                             Record[] slideRecords) {
            m_slidePersistAtom = slidePersistAtom;
            m_slideRecords = slideRecords;
        }

        /**
         * Uses the same cut-and-skip grouping as generateSlideAtomsSets, keyed on TextHeaderAtom,
         * and drops any records before the first header. For the default slide list, [H0, S0, H1,
         * S1] gives TextHeaderSet(H0, [S0]) and TextHeaderSet(H1, [S1]).
         */
        public TextHeaderSet[] getTextHeaderSets() {
            List textHeaderSets = new ArrayList();

            for (int i = 0; i != m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextHeaderAtom) {
                    int j = 0;

                    for (j = i + 1; j < m_slideRecords.length; ++j) {
                        if (m_slideRecords[j] instanceof TextHeaderAtom) {
                            break;
                        }
                    }

                    int count = j - i - 1;
                    Record[] records = new Record[count];
                    System.arraycopy(m_slideRecords, i + 1, records, 0, count);
                    textHeaderSets.add(new TextHeaderSet((TextHeaderAtom)
                            m_slideRecords[i],
                            records));

                    i += count;
                }
            }

            return (TextHeaderSet[]) textHeaderSets.toArray(new TextHeaderSet[textHeaderSets.size()]);
        }

        /**
         * This getter and the typed getters after it scan the whole set, across all header groups.
         * Each returns every matching record in order, or an empty array when none match.
         */
        public TextHeaderAtom[] getTextHeaderAtomSet() {
            List textHeaderAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextHeaderAtom) {
                    textHeaderAtoms.add(m_slideRecords[i]);
                }
            }

            return (TextHeaderAtom[]) textHeaderAtoms.toArray(new TextHeaderAtom[textHeaderAtoms.size()]);
        }

        public TextCharsAtom[] getTextCharsAtomSet() {
            List textCharsAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextCharsAtom) {
                    textCharsAtoms.add(m_slideRecords[i]);
                }
            }

            return (TextCharsAtom[]) textCharsAtoms.toArray(new TextCharsAtom[textCharsAtoms.size()]);
        }

        public TextBytesAtom[] getTextBytesAtomSet() {
            List textBytesAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextBytesAtom) {
                    textBytesAtoms.add(m_slideRecords[i]);
                }
            }

            return (TextBytesAtom[]) textBytesAtoms.toArray(new TextBytesAtom[textBytesAtoms.size()]);
        }

        public StyleTextPropAtom[] getStyleTextPropAtomSet() {
            List styleTextPropAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof StyleTextPropAtom) {
                    styleTextPropAtoms.add(m_slideRecords[i]);
                }
            }

            return (StyleTextPropAtom[]) styleTextPropAtoms.toArray(new StyleTextPropAtom[styleTextPropAtoms.size()]);
        }

        public SlideNumberMCAtom[] getSlideNumberMCAtomSet() {
            List slideNumberMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof SlideNumberMCAtom) {
                    slideNumberMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (SlideNumberMCAtom[]) slideNumberMCAtoms.toArray(new SlideNumberMCAtom[slideNumberMCAtoms.size()]);
        }

        public DateTimeMCAtom[] getDateTimeMCAtomSet() {
            List dateTimeMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof DateTimeMCAtom) {
                    dateTimeMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (DateTimeMCAtom[]) dateTimeMCAtoms.toArray(new DateTimeMCAtom[dateTimeMCAtoms.size()]);
        }

        public GenericDateMCAtom[] getGenericDateMCAtomSet() {
            List genericDateMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof GenericDateMCAtom) {
                    genericDateMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (GenericDateMCAtom[]) genericDateMCAtoms.toArray(new GenericDateMCAtom[genericDateMCAtoms.size()]);
        }

        public HeaderMCAtom[] getHeaderMCAtomSet() {
            List headerMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof HeaderMCAtom) {
                    headerMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (HeaderMCAtom[]) headerMCAtoms.toArray(new HeaderMCAtom[headerMCAtoms.size()]);
        }

        public FooterMCAtom[] getFooterMCAtomSet() {
            List footerMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof FooterMCAtom) {
                    footerMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (FooterMCAtom[]) footerMCAtoms.toArray(new FooterMCAtom[footerMCAtoms.size()]);
        }

        public RTFDateTimeMCAtom[] getRTFDateTimeMCAtomSet() {
            List rtfDateTimeMCAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof RTFDateTimeMCAtom) {
                    rtfDateTimeMCAtoms.add(m_slideRecords[i]);
                }
            }

            return (RTFDateTimeMCAtom[]) rtfDateTimeMCAtoms.toArray(new RTFDateTimeMCAtom[rtfDateTimeMCAtoms.size()]);
        }

        /**
         * Unlike TextHeaderSet.getTextBookmarkAtomSet, this collects bookmarks from every text
         * group in the slide, not just one.
         */
        public TextBookmarkAtom[] getTextBookmarkAtomSet() {
            List textBookmarkAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextBookmarkAtom) {
                    textBookmarkAtoms.add(m_slideRecords[i]);
                }
            }

            return (TextBookmarkAtom[]) textBookmarkAtoms.toArray(new TextBookmarkAtom[textBookmarkAtoms.size()]);
        }

        public TextSpecialInfoAtom[] getTextSpecialInfoAtomSet() {
            List textSpecialInfoAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if (m_slideRecords[i] instanceof TextSpecialInfoAtom) {
                    textSpecialInfoAtoms.add(m_slideRecords[i]);
                }
            }

            return (TextSpecialInfoAtom[]) textSpecialInfoAtoms.toArray(new TextSpecialInfoAtom[textSpecialInfoAtoms.size()]);
        }

        /**
         * Keeps only containers whose instance is 0, the same value TextHeaderSet uses for its
         * mouse-click field.
         */
        public InteractiveInfoContainer[] getMouseClickInteractiveInfoContainers() {
            List interactiveInfoContainers = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if ((m_slideRecords[i] instanceof InteractiveInfoContainer) &&
                        0 ==
                                m_slideRecords[i].getInstance()) {
                    interactiveInfoContainers.add((InteractiveInfoContainer)
                            m_slideRecords[i]);
                }
            }

            return (InteractiveInfoContainer[]) interactiveInfoContainers.toArray(new InteractiveInfoContainer[interactiveInfoContainers.size()]);
        }

        /**
         * Keeps only containers whose instance is 1, matching TextHeaderSet's mouse-over field.
         */
        public InteractiveInfoContainer[] getMouseOverInteractiveInfoContainers() {
            List interactiveInfoContainers = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if ((m_slideRecords[i] instanceof InteractiveInfoContainer) &&
                        (1 ==
                                m_slideRecords[i].getInstance())) {
                    interactiveInfoContainers.add((InteractiveInfoContainer)
                            m_slideRecords[i]);
                }
            }

            return (InteractiveInfoContainer[]) interactiveInfoContainers.toArray(new InteractiveInfoContainer[interactiveInfoContainers.size()]);
        }

        /**
         * Filters TextInteractiveInfoAtom records on instance 0, like the container getter above.
         */
        public TextInteractiveInfoAtom[] getMouseClickTextInteractiveInfoAtomSet() {
            List textInteractiveInfoAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if ((m_slideRecords[i] instanceof TextInteractiveInfoAtom) &&
                        (m_slideRecords[i].getInstance() ==
                                0)) {
                    textInteractiveInfoAtoms.add((TextInteractiveInfoAtom)
                            m_slideRecords[i]);
                }
            }

            return (TextInteractiveInfoAtom[]) textInteractiveInfoAtoms.toArray(new TextInteractiveInfoAtom[textInteractiveInfoAtoms.size()]);
        }

        /**
         * Filters TextInteractiveInfoAtom records on instance 1.
         */
        public TextInteractiveInfoAtom[] getMouseOverTextInteractiveInfoAtomSet() {
            List textInteractiveInfoAtoms = new ArrayList();

            for (int i = 0; i < m_slideRecords.length; ++i) {
                if ((m_slideRecords[i] instanceof TextInteractiveInfoAtom) &&
                        (m_slideRecords[i].getInstance() ==
                                1)) {
                    textInteractiveInfoAtoms.add((TextInteractiveInfoAtom)
                            m_slideRecords[i]);
                }
            }

            return (TextInteractiveInfoAtom[]) textInteractiveInfoAtoms.toArray(new TextInteractiveInfoAtom[textInteractiveInfoAtoms.size()]);
        }
    }

    /**
     * Returns the constant, whatever type value readHeader stored in the parsing constructor.
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }
}
