/*
 * Holds a decoded SN payload as a 32-character value plus an 8-character key, with an error flag
 * and message. setIV splits a 40-character string into those two parts, and getIV, getSN and
 * getCVV read them back.
 */
package com.branoro.web.sncode.decoder;

public class DecryptionCode {
    private String CVV;
    private String IV;
    private String SN;

    /**
     * Decrypted data
     */
    private  String Value;
    public String getValue() {
        return Value;
    }
    public void setValue(String value) {
        Value = value;
    }

    /**
     * Key
     */

    private String Key;

    public String getKey() {
        return Key;
    }
    public void setKey(String key)
    {
        Key = key;
    }

    public String getIV(){
        return Value+Key;
    }

    /**
     * Characters 0-31 become Value and 32-39 become Key. Any other length throws before either
     * field changes, and null throws NullPointerException.
     */
    public void setIV(String value){

        if(value.length()!= 40)
        {
            throw new IllegalArgumentException("Length incorrect!");

        }
        Value = value.substring(0, 32);
        Key = value.substring(32,40);
    }

    /**
     * Needs Value to have at least 28 characters, or 32 for getCVV. A shorter value set through
     * setValue throws StringIndexOutOfBoundsException.
     */
    public String getSN(){
        return  Value.substring(0, 28);
    }

    public String getCVV(){
        return Value.substring(28,32);
    }


    private boolean HasError = false;
    public boolean isHasError() {
        return HasError;
    }

    public void setHasError(boolean hasError) {
        HasError = hasError;
    }

    private String ErrorMessage;
    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
