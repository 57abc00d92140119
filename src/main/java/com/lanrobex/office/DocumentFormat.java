/*
 * Pairs each file format with its DocumentType and an extension written without a dot. UNDEFINED
 * carries null for both, so callers of getDocumentType or getExtension must handle null.
 */
package com.lanrobex.office;

public enum DocumentFormat {
	DOC(DocumentType.WORD, "doc"),

	DOCX(DocumentType.WORD, "docx"),

	XLS(DocumentType.EXCEL, "xls"),

	XLSX(DocumentType.EXCEL, "xlsx"),

	PPT(DocumentType.PPT, "ppt"),

	PPS(DocumentType.PPT, "pps"),

	PPTX(DocumentType.PPT, "pptx"),

	PPSX(DocumentType.PPT, "ppsx"),

	/**
	 * WPS, ET and DPS fall into the same WORD, EXCEL and PPT families as the formats above.
	 */
	WPS(DocumentType.WORD, "wps"),

	ET(DocumentType.EXCEL, "et"),

	DPS(DocumentType.PPT, "dps"),

	PDF(DocumentType.PDF,"pdf"),

	CHM(DocumentType.CHM,"chm"),

	UNDEFINED( null,null);

	private DocumentType type;
	private String extenson;

	private DocumentFormat(DocumentType t,String ext) {
		this.type=t;
		this.extenson=ext;
	}

	public DocumentType getDocumentType() {
		return type;
	}

	public String getExtension(){
		return extenson;
	}
}
