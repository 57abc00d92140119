/*
 * Read-only holder of the card rules; no constructor or setter assigns any field, so the values
 * arrive only through reflection-based deserialization and are otherwise false or null.
 */
package com.branoro.model;

import java.util.List;

/**
 * What a user may see on another user's card: the configured fields in order, whether empty
 * fields are shown, and the area of the phone number.
 */
public class VCardExtInfo {

    private boolean displayNull;
    private List<Field> fieldList;
    private PhoneArea phoneArea;

    public boolean isDisplayNull() {
        return displayNull;
    }

    public List<Field> getFieldList() {
        return fieldList;
    }

    public PhoneArea getPhoneArea() {
        return phoneArea;
    }

    public static class Field {
        private String fieldCode;
        private String fieldName;
        private String fieldValue;
        private int fieldCategory;
        /**
         * The list is not sorted here, so code that needs the configured order must sort by this
         * value itself.
         */
        private int sequence;

        public String getFieldCode() {
            return fieldCode;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public int getFieldCategory() {
            return fieldCategory;
        }

        public int getSequence() {
            return sequence;
        }
    }

    public static class PhoneArea {
        /**
         * A boxed Integer, so an absent number stays null rather than becoming 0.
         */
        private Integer number;
        private String province;
        private String city;

        public Integer getNumber() {
            return number;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
