package com.lanrobex.sdk.view.excel.util;

public enum FileType {
    /**
     * The file is in .xls format
     */
    XLS(1),
    /**
     * The file is in .xlsx format
     */
    XLSX(2),
    /**
     * The file is in .csv format
     */
    CSV(3);
    ;

    private int _value;


    /**
     * The type value is what getExtension switches on, so a new constant needs its own case there.
     */
    FileType(int value){
        this._value = value;
    }

    public int getTypeValue(){
        return this._value;
    }

    public String getExtension(){
        String extension = null;
        switch (this._value){
            case 1:
                extension = ".xls";
                break;
            case 2:
                extension = ".xlsx";
                break;
            case 3:
                extension = ".csv";
                break;
            // Unknown values fall back to the .xlsx extension.
            default:
                extension = ".xlsx";
                break;
        }

        return extension;
    }
}
