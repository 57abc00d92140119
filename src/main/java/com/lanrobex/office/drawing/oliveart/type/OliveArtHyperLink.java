package com.lanrobex.office.drawing.oliveart.type;

/**
 * Stored as an unknown property.
	beLONGmax: MAX_LONG;
			beBOOLmax: Boolean = True;
			beBYTEmax: Byte = 255;
			beHypBool = 1;
			beHypByte = 1;
			beHypLong = 4;
			beString = 0;
			IID_StdHlink = '79EAC9D0-BAF9-11CE-8C82-00AA004BA90B';
			HLINK_PERSISTTWO = 2;
		type
			SPrefixWString = string;
			TExtraHyperLinkBuf = packed record
				buf: pointer;
				X0: Byte;
				Y0: Integer;
			end;
			HLINKF = (hlBody, hlThis, hlRelativeTarget, hlFullAddress, hlRelativeAddress);
			THyperJump = (hjClickAndMouseOver, hjMouseOver);
			THypLinkType = (hltURL, hltBookmark);
			TOfficeHyperLink = packed record
				RecName: short int;
				RecType: short int;
				RecLen: Cardinal;
				AnchorID: TPersistPointer;
				ExtendedPersistObjID: TPersistPointer;
				PlayIfCode: TPersistPointer;
				mouseClickLinkInfoObjID: TPersistPointer;
				mouseOverLinkInfoObjID: TPersistPointer;
				mouseEventJump: short int;
				mouseOverJump: short int;
				HtmlSnap: Boolean;
				HTMLEventName: Boolean;
				mClick: Boolean;
				BookMark: Boolean;
				OldFormat: Boolean;
				AbsHref: Boolean;
				fSetSourcePosition: Boolean;
				hasTarget: Boolean;
				fTargetFrame: Boolean;
				fScreenTip: Boolean;
				enableFormat: Boolean;
				LinkName: SPrefixWString;
				StringName: SPrefixWString;
				LinkHRef: SPrefixWString;
				RunFormat: TExtraHyperLinkBuf;
			end;
			TSimplyLinkAtom = packed record
				RecName: short int;
				RecType: short int;
				RecLen: Cardinal;
				LinkType: THypLinkType;
				LinkField1: short int;
				LinkField2: short int;
				LinkField3: short int;
			end;
		function OfficeHLinkMagic: TGUID;

	*hlink.h
	GUID_HlinkToSummaryStream,
  HLINKF_EXTERNAL     = 0x0001,
  HLINKF_RELATIVE     = 0x0002,
  HLINKF_HASLOCATION  = 0x0004,
  HLINKF_HASFRIENDLYNAME    = 0x0008,
  HLINKF_HASMONIKER   = 0x0010,
  HLINKF_CONTAINSCURDIR     = 0x0020,
  HLINKF_HASFILETIME  = 0x0040,
  HLINKF_ABSFROMCUR   = 0x0080,
  HLINKF_HASUNICODE = 0x0100,
  
  EXTERNAL_LINK_NATIVE = 0x0001,
  EXTERNAL_LINK_HASLIT = 0x0002,
  EXTERNAL_LINK_BOOKMARK    = 0x0004,
  EXTERNAL_LINK_ISMONIKER   = 0x0008,
  EXTERNAL_LINK_LNKOBJ    = 0x0010,
  EXTERNAL_LINK_CUSTOM  = 0x0020,
  EXTERNAL_LINK_HASFRAME= 0x0040,

	*/
public class OliveArtHyperLink {

	/**
	 * CLSID_StdHlink {79EAC9D0-BAF9-11CE-8C82-00AA004BA90B}
	 */
	private byte[] m_CLSID_StdHlink = new byte[16];
	private byte[] m_hyperLinkData;
	
	/**
	 * The first 16 bytes are the class identifier and the remainder is kept as opaque link data.
	 * databyteCount must be between 16 and data.length; a value below 16 throws
	 * NegativeArraySizeException.
	 */
	public OliveArtHyperLink( byte[] data, int databyteCount )
	{
		//TODO: bstrApplication: WCHARARRAY = ""; {LI: 2}
		//TODO: bstrTarget: WCHARARRAY = ""; {LI: 2}
		//TODO: bstrLocation: WCHARARRAY = ""; {LI: 2}
		//TODO: bstrTextToDisplay: WCHARARRAY = ""; {LI: 2}

		System.arraycopy( data, 0, m_CLSID_StdHlink, 0, m_CLSID_StdHlink.length );
		m_hyperLinkData = new byte[ databyteCount - 16 ];
		System.arraycopy( data, 16, m_hyperLinkData, 0, m_hyperLinkData.length );
	}

	/**
	 * Returns the internal array itself, so changes made by the caller are visible in this object.
	 */
	public byte[] getCLSID_StdHlink() {
		return m_CLSID_StdHlink;
	}

	public void setCLSID_StdHlink(byte[] stdhlink) {
		m_CLSID_StdHlink = stdhlink;
	}

	/**
	 * This is the live internal array, holding databyteCount - 16 bytes.
	 */
	public byte[] getHyperLinkData() {
		return m_hyperLinkData;
	}

	public void setHyperLinkData(byte[] hyperLinkData) {
		m_hyperLinkData = hyperLinkData;
	}

}
