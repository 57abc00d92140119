/*
 * Models a container record of type 6014 that holds broadcast settings as child records. String
 * children are told apart by their record instance number, and one BroadcastDocInfoAtom carries
 * the flags and times. The container is either built empty with a fixed set of children, or parsed
 * from a byte array: the child list is read first and then scanned to fill the typed fields. The
 * typed fields and the child array m_children are kept apart. Getters and setters work on the
 * fields, while writeOut emits only m_children, so the two agree only as far as the constructors
 * link them.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document.broadcast;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * 广播文档信息容器。
 * 
 * 
 */
public class BroadcastDocInfo9Container extends RecordContainer {

	/**
	 * getRecordType returns this value, and the no-argument constructor sets the same number as a
	 * literal, so a change here must be made there too.
	 */
	public final static int TYPE = 6014;
	public final static int BROADCASTDOCINFO9CONTAINER = 0;
	/**
	 * Instance numbers 1 to 20 decide which field a CString child fills in the parsing
	 * constructor. A child with instance 0 or above 20 stays in m_children but is bound to no
	 * field.
	 */
	public final static int BCTITLE = 1;
	public final static int BCDESCRIPTION = 2;
	public final static int BCSPEAKER = 3;
	public final static int BCCONTACT = 4;
	public final static int BCREXSERVERNAME = 5;
	public final static int BCEMAILADDRESS = 6;
	public final static int BCEMAILNAME = 7;
	public final static int BCCHATURL = 8;
	public final static int BCARCHIVEDIR = 9;
	public final static int BCNETSHOWFILESBASEDIR = 10;
	public final static int BCNETSHOWFILESDIR = 11;
	public final static int BCNETSHOWSERVERNAME = 12;
	public final static int BCPPTFILESBASEDIR = 13;
	public final static int BCPPTFILESDIR = 14;
	public final static int BCPPTFILESBASEURL = 15;
	public final static int BCUSERNAME = 16;
	public final static int BCBROADCASTDATETIME = 17;
	public final static int BCPRESENTATIONNAME = 18;
	public final static int BCASDFILENAME = 19;
	public final static int BCENTRYID = 20;

	/**
	 * Each field stays null until a CString child with the matching instance is parsed or a setter
	 * assigns one. After the no-argument constructor, getters such as getBCTitleAtom return null.
	 */
	private CString m_bcTitleAtom;
	private CString m_bcDescriptionAtom;
	private CString m_bcSpeakerAtom;
	private CString m_bcContactAtom;
	private CString m_bcRexServerNameAtom;
	private CString m_bcEmailAddressAtom;
	private CString m_bcEmailNameAtom;
	private CString m_bcChatUrlAtom;
	private CString m_bcArchiveDirAtom;
	private CString m_bcNetShowFilesBaseDirAtom;
	private CString m_bcNetShowFilesDirAtom;
	private CString m_bcNetShowServerNameAtom;
	private CString m_bcPptFilesBaseDirAtom;
	private CString m_bcPptFilesDirAtom;
	private CString m_bcPptFilesBaseUrlAtom;
	private CString m_bcUserNameAtom;
	private CString m_bcBroadcastDateTimeAtom;
	private CString m_bcPresentationNameAtom;
	private CString m_bcAsdFileNameAtom;
	private CString m_bcEntryIdAtom;

	/**
	 * Null after parsing if no BroadcastDocInfoAtom child is present. If several are present, the
	 * last one in child order is kept.
	 */
	private BroadcastDocInfoAtom m_bcDocInfoAtom;

	/**
	 * Builds an empty container; the CStrings made here use instances 13 to 19, the values the
	 * parsing constructor expects.
	 */
	public BroadcastDocInfo9Container() {
		// Options 15 puts 0xF in the low version nibble, the value the PowerPoint binary format
		// uses to mark a container.
		setOptions((short) 15);
		setType((short) 6014);

		m_bcPptFilesBaseDirAtom = new CString(BCPPTFILESBASEDIR);
		// Each new child is kept in its field and also appended, and the order of these calls sets
		// the child order that writeOut later emits.
		appendChildRecord(m_bcPptFilesBaseDirAtom);
		m_bcPptFilesDirAtom = new CString(BCPPTFILESDIR);
		appendChildRecord(m_bcPptFilesDirAtom);
		m_bcPptFilesBaseUrlAtom = new CString(BCPPTFILESBASEURL);
		appendChildRecord(m_bcPptFilesBaseUrlAtom);
		m_bcUserNameAtom = new CString(BCUSERNAME);
		appendChildRecord(m_bcUserNameAtom);
		m_bcBroadcastDateTimeAtom = new CString(BCBROADCASTDATETIME);
		appendChildRecord(m_bcBroadcastDateTimeAtom);
		m_bcPresentationNameAtom = new CString(BCPRESENTATIONNAME);
		appendChildRecord(m_bcPresentationNameAtom);
		m_bcAsdFileNameAtom = new CString(BCASDFILENAME);
		appendChildRecord(m_bcAsdFileNameAtom);
		// The atom is appended after the strings. It starts with all flags cleared and default
		// start and end times.
		m_bcDocInfoAtom = new BroadcastDocInfoAtom();
		appendChildRecord(m_bcDocInfoAtom);

	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	// 6014
	public BroadcastDocInfo9Container(byte[] data, int pos, int len) {
		// readHeader reads the first 8 bytes at pos. len counts those header bytes, so only len -
		// 8 bytes remain for the children.
		readHeader(data, pos);
		pos += 8;

		// findChildRecords picks each child's class. The loop below links only the children that
		// arrive as CString or BroadcastDocInfoAtom.
		m_children = Record.findChildRecords(data, pos, len - 8);

		for (int i = 0; i != m_children.length; ++i) {
			if (m_children[i] instanceof CString) {
				CString childRecord = (CString) m_children[i];

				// A later child with an instance already seen replaces the earlier one in the
				// field, though both stay in m_children. For example, two children with instance 1
				// leave m_bcTitleAtom pointing at the second.
				switch (childRecord.getInstance()) {
				case BCTITLE:
					m_bcTitleAtom = childRecord;
					break;
				case BCDESCRIPTION:
					m_bcDescriptionAtom = childRecord;
					break;
				case BCSPEAKER:
					m_bcSpeakerAtom = childRecord;
					break;
				case BCCONTACT:
					m_bcContactAtom = childRecord;
					break;
				case BCREXSERVERNAME:
					m_bcRexServerNameAtom = childRecord;
					break;
				case BCEMAILADDRESS:
					m_bcEmailAddressAtom = childRecord;
					break;
				case BCEMAILNAME:
					m_bcEmailNameAtom = childRecord;
					break;
				case BCCHATURL:
					m_bcChatUrlAtom = childRecord;
					break;
				case BCARCHIVEDIR:
					m_bcArchiveDirAtom = childRecord;
					break;
				case BCNETSHOWFILESBASEDIR:
					m_bcNetShowFilesBaseDirAtom = childRecord;
					break;
				case BCNETSHOWFILESDIR:
					m_bcNetShowFilesDirAtom = childRecord;
					break;
				case BCNETSHOWSERVERNAME:
					m_bcNetShowServerNameAtom = childRecord;
					break;
				case BCPPTFILESBASEDIR:
					m_bcPptFilesBaseDirAtom = childRecord;
					break;
				case BCPPTFILESDIR:
					m_bcPptFilesDirAtom = childRecord;
					break;
				case BCPPTFILESBASEURL:
					m_bcPptFilesBaseUrlAtom = childRecord;
					break;
				case BCUSERNAME:
					m_bcUserNameAtom = childRecord;
					break;
				case BCBROADCASTDATETIME:
					m_bcBroadcastDateTimeAtom = childRecord;
					break;
				case BCPRESENTATIONNAME:
					m_bcPresentationNameAtom = childRecord;
					break;
				case BCASDFILENAME:
					m_bcAsdFileNameAtom = childRecord;
					break;
				case BCENTRYID:
					m_bcEntryIdAtom = childRecord;
					break;
				// Unmatched instances, 0 included, are skipped without error. They remain in
				// m_children and are passed to writeOut with the rest.
				default:
					break;
				}
			} else if (m_children[i] instanceof BroadcastDocInfoAtom) {
				// Any other record type among the children is left unlinked but stays in
				// m_children.
				m_bcDocInfoAtom = (BroadcastDocInfoAtom) m_children[i];
			}
		}
	}

	public CString getBCTitleAtom() {
		return m_bcTitleAtom;
	}

	/**
	 * This setter, like every setter here, replaces only the field and not m_children. A value set
	 * this way is seen by the getter but is not part of what writeOut emits.
	 */
	public void setBCTitleAtom(CString bcTitleAtom) {
		m_bcTitleAtom = bcTitleAtom;
	}

	public CString getBCDescriptionAtom() {
		return m_bcDescriptionAtom;
	}

	public void setBCDescriptionAtom(CString bcDescriptionAtom) {
		m_bcDescriptionAtom = bcDescriptionAtom;
	}

	public CString getBCSpeakerAtom() {
		return m_bcSpeakerAtom;
	}

	public void setBCSpeakerAtom(CString bcSpeakerAtom) {
		m_bcSpeakerAtom = bcSpeakerAtom;
	}

	public CString getBCContactAtom() {
		return m_bcContactAtom;
	}

	public void setBCContactAtom(CString bcContactAtom) {
		this.m_bcContactAtom = bcContactAtom;
	}

	public CString getBCRexServerNameAtom() {
		return m_bcRexServerNameAtom;
	}

	public void setBCRexServerNameAtom(CString bcRexServerNameAtom) {
		this.m_bcRexServerNameAtom = bcRexServerNameAtom;
	}

	public CString getBCEmailAddressAtom() {
		return m_bcEmailAddressAtom;
	}

	public void setBCEmailAddressAtom(CString bcEmailAddressAtom) {
		m_bcEmailAddressAtom = bcEmailAddressAtom;
	}

	public CString getBCEmailNameAtom() {
		return m_bcEmailNameAtom;
	}

	public void setBCEmailNameAtom(CString bcEmailNameAtom) {
		this.m_bcEmailNameAtom = bcEmailNameAtom;
	}

	public CString getBCChatUrlAtom() {
		return m_bcChatUrlAtom;
	}

	public void setBCChatUrlAtom(CString bcChatUrlAtom) {
		m_bcChatUrlAtom = bcChatUrlAtom;
	}

	public CString getBCArchiveDirAtom() {
		return m_bcArchiveDirAtom;
	}

	public void setBCArchiveDirAtom(CString bcArchiveDirAtom) {
		this.m_bcArchiveDirAtom = bcArchiveDirAtom;
	}

	public CString getBCNetShowFilesBaseDirAtom() {
		return m_bcNetShowFilesBaseDirAtom;
	}

	public void setBCNetShowFilesBaseDirAtom(CString bcNetShowFilesBaseDirAtom) {
		this.m_bcNetShowFilesBaseDirAtom = bcNetShowFilesBaseDirAtom;
	}

	public CString getBCNetShowFilesDirAtom() {
		return m_bcNetShowFilesDirAtom;
	}

	public void setBCNetShowFilesDirAtom(CString bcNetShowFilesDirAtom) {
		this.m_bcNetShowFilesDirAtom = bcNetShowFilesDirAtom;
	}

	public CString getBCNetShowServerNameAtom() {
		return m_bcNetShowServerNameAtom;
	}

	public void setBCNetShowServerNameAtom(CString bcNetShowServerNameAtom) {
		this.m_bcNetShowServerNameAtom = bcNetShowServerNameAtom;
	}

	public CString getBCPptFilesBaseDirAtom() {
		return m_bcPptFilesBaseDirAtom;
	}

	public void setBCPptFilesBaseDirAtom(CString bcPptFilesBaseDirAtom) {
		this.m_bcPptFilesBaseDirAtom = bcPptFilesBaseDirAtom;
	}

	public CString getBCPptFilesDirAtom() {
		return m_bcPptFilesDirAtom;
	}

	public void setBCPptFilesDirAtom(CString bcPptFilesDirAtom) {
		this.m_bcPptFilesDirAtom = bcPptFilesDirAtom;
	}

	public CString getBCPptFilesBaseUrlAtom() {
		return m_bcPptFilesBaseUrlAtom;
	}

	public void setBCPptFilesBaseUrlAtom(CString bcPptFilesBaseUrlAtom) {
		this.m_bcPptFilesBaseUrlAtom = bcPptFilesBaseUrlAtom;
	}

	public CString getBCUserNameAtom() {
		return m_bcUserNameAtom;
	}

	public void setBCUserNameAtom(CString bcUserNameAtom) {
		this.m_bcUserNameAtom = bcUserNameAtom;
	}

	public CString getBCBroadcastDateTimeAtom() {
		return m_bcBroadcastDateTimeAtom;
	}

	public void setBCBroadcastDateTimeAtom(CString bcBroadcastDateTimeAtom) {
		this.m_bcBroadcastDateTimeAtom = bcBroadcastDateTimeAtom;
	}

	public CString getBCPresentationNameAtom() {
		return m_bcPresentationNameAtom;
	}

	public void setBCPresentationNameAtom(CString bcPresentationNameAtom) {
		this.m_bcPresentationNameAtom = bcPresentationNameAtom;
	}

	public CString getBCAsdFileNameAtom() {
		return m_bcAsdFileNameAtom;
	}

	public void setBCAsdFileNameAtom(CString bcAsdFileNameAtom) {
		this.m_bcAsdFileNameAtom = bcAsdFileNameAtom;
	}

	public CString getBCEntryIdAtom() {
		return m_bcEntryIdAtom;
	}

	public void setBCEntryIdAtom(CString bcEntryIdAtom) {
		this.m_bcEntryIdAtom = bcEntryIdAtom;
	}

	public BroadcastDocInfoAtom getBCDocInfoAtom() {
		return m_bcDocInfoAtom;
	}

	public void setBCDocInfoAtom(BroadcastDocInfoAtom bcDocInfoAtom) {
		this.m_bcDocInfoAtom = bcDocInfoAtom;
	}

	/**
	 * The output follows the child array as it stands, in the order it had after parsing or after
	 * the no-argument constructor, not the current field values.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), m_children, out);
	}

}
