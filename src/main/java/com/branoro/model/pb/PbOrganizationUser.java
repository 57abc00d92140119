package com.branoro.model.pb;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The employee records of the organization package (empsIncr), each written length-delimited in
 * protobuf wire format:
 * <pre>
 * message UserDept { uint64 departmentId = 1; string departmentIdPath = 2; string departmentName = 3;
 *   string departmentNameEn = 4; string departmentNumber = 5; string departmentPathName = 6;
 *   string departmentPathNameEn = 7; int32 displayId = 8; bool mainPosition = 9; string multiLang = 10;
 *   string position = 11; int32 positionIdx = 12; string positionName = 13; string positionType = 14; }
 * message User { string uid = 1; string cn = 2; string en = 3; string companyName = 4; string companyNumber = 5;
 *   uint64 id = 6; uint64 departmentId = 7; string departmentIdPath = 8; string departmentName = 9;
 *   string departmentNameEn = 10; string departmentNumber = 11; string departmentPathName = 12;
 *   string departmentPathNameEn = 13; int32 displayId = 14; string employeeNumber = 15; string empStatus = 16;
 *   string gender = 17; string mail = 18; string manager = 19; string mobile = 20; string modifyTimestamp = 21;
 *   string position = 22; string positionName = 23; string positionNameEn = 24; string positionType = 25;
 *   int32 positionIdx = 26; bool mainPosition = 27; string py = 28; string rank = 29; string telephoneNumber = 30;
 *   string contactExtras = 31; string extras = 32; string photo = 33; string sourceId = 34; string multiLang = 35;
 *   repeated UserDept otherPositions = 36; }
 * </pre>
 * Fields are kept by number; unknown fields are skipped.
 */
public final class PbOrganizationUser {

    private PbOrganizationUser() {
    }

    private static Object[] read(CodedInputStream in, int size, boolean user) throws IOException {
        Object[] f = new Object[size];
        List<UserDept> others = new ArrayList<>();
        int tag;
        while ((tag = in.readTag()) != 0) {
            int n = WireFormat.getTagFieldNumber(tag);
            int type = WireFormat.getTagWireType(tag);
            if (n >= size || (type != WireFormat.WIRETYPE_VARINT && type != WireFormat.WIRETYPE_LENGTH_DELIMITED)) {
                in.skipField(tag);
            } else if (type == WireFormat.WIRETYPE_VARINT) {
                f[n] = in.readUInt64();
            } else if (user && n == 36) {
                others.add(new UserDept(read(CodedInputStream.newInstance(in.readByteArray()), 15, false)));
            } else {
                f[n] = in.readStringRequireUtf8();
            }
        }
        if (user) {
            f[36] = Collections.unmodifiableList(others);
        }
        return f;
    }

    private static String s(Object[] f, int n) {
        return f[n] == null ? "" : (String) f[n];
    }

    private static long l(Object[] f, int n) {
        return f[n] instanceof Long ? (Long) f[n] : 0L;
    }

    public static final class UserDept {
        private final Object[] f;

        UserDept(Object[] f) {
            this.f = f;
        }

        public long getDepartmentId() { return l(f, 1); }
        public String getDepartmentIdPath() { return s(f, 2); }
        public String getDepartmentName() { return s(f, 3); }
        public String getDepartmentNameEn() { return s(f, 4); }
        public String getDepartmentNumber() { return s(f, 5); }
        public String getDepartmentPathName() { return s(f, 6); }
        public String getDepartmentPathNameEn() { return s(f, 7); }
        public int getDisplayId() { return (int) l(f, 8); }
        public boolean getMainPosition() { return l(f, 9) != 0; }
        public String getMultiLang() { return s(f, 10); }
        public String getPosition() { return s(f, 11); }
        public int getPositionIdx() { return (int) l(f, 12); }
        public String getPositionName() { return s(f, 13); }
        public String getPositionType() { return s(f, 14); }
    }

    public static final class User {
        private final Object[] f;

        User(Object[] f) {
            this.f = f;
        }

        /**
         * Reads the next length-prefixed record, or returns null at the end of the stream.
         */
        public static User parseDelimitedFrom(InputStream input) throws IOException {
            int first = input.read();
            if (first == -1) {
                return null;
            }
            byte[] data = new byte[CodedInputStream.readRawVarint32(first, input)];
            new DataInputStream(input).readFully(data);
            return new User(read(CodedInputStream.newInstance(data), 37, true));
        }

        public Builder toBuilder() {
            return new Builder(f.clone());
        }

        public String getUid() { return s(f, 1); }
        public String getCn() { return s(f, 2); }
        public String getEn() { return s(f, 3); }
        public String getCompanyName() { return s(f, 4); }
        public String getCompanyNumber() { return s(f, 5); }
        public long getId() { return l(f, 6); }
        public long getDepartmentId() { return l(f, 7); }
        public String getDepartmentIdPath() { return s(f, 8); }
        public String getDepartmentName() { return s(f, 9); }
        public String getDepartmentNameEn() { return s(f, 10); }
        public String getDepartmentNumber() { return s(f, 11); }
        public String getDepartmentPathName() { return s(f, 12); }
        public String getDepartmentPathNameEn() { return s(f, 13); }
        public int getDisplayId() { return (int) l(f, 14); }
        public String getEmployeeNumber() { return s(f, 15); }
        public String getEmpStatus() { return s(f, 16); }
        public String getGender() { return s(f, 17); }
        public String getMail() { return s(f, 18); }
        public String getManager() { return s(f, 19); }
        public String getMobile() { return s(f, 20); }
        public String getModifyTimestamp() { return s(f, 21); }
        public String getPosition() { return s(f, 22); }
        public String getPositionName() { return s(f, 23); }
        public String getPositionNameEn() { return s(f, 24); }
        public String getPositionType() { return s(f, 25); }
        public int getPositionIdx() { return (int) l(f, 26); }
        public boolean getMainPosition() { return l(f, 27) != 0; }
        public String getPy() { return s(f, 28); }
        public String getRank() { return s(f, 29); }
        public String getTelephoneNumber() { return s(f, 30); }
        public String getContactExtras() { return s(f, 31); }
        public String getExtras() { return s(f, 32); }
        public String getPhoto() { return s(f, 33); }
        public String getSourceId() { return s(f, 34); }
        public String getMultiLang() { return s(f, 35); }

        @SuppressWarnings("unchecked")
        public List<UserDept> getOtherPositionsList() {
            return (List<UserDept>) f[36];
        }

        public int getOtherPositionsCount() {
            return getOtherPositionsList().size();
        }
    }

    /**
     * Copies a user with some fields replaced, as done for each of a user's other positions.
     */
    public static final class Builder implements Cloneable {
        private final Object[] f;

        Builder(Object[] f) {
            this.f = f;
        }

        private Builder set(int n, Object value) {
            f[n] = value;
            return this;
        }

        @Override
        public Builder clone() {
            return new Builder(f.clone());
        }

        public Builder setDepartmentId(long v) { return set(7, v); }
        public Builder setDepartmentIdPath(String v) { return set(8, v); }
        public Builder setDepartmentName(String v) { return set(9, v); }
        public Builder setDepartmentNameEn(String v) { return set(10, v); }
        public Builder setDepartmentNumber(String v) { return set(11, v); }
        public Builder setDepartmentPathName(String v) { return set(12, v); }
        public Builder setDepartmentPathNameEn(String v) { return set(13, v); }
        public Builder setDisplayId(int v) { return set(14, (long) v); }
        public Builder setPosition(String v) { return set(22, v); }
        public Builder setPositionName(String v) { return set(23, v); }
        public Builder setPositionType(String v) { return set(25, v); }
        public Builder setPositionIdx(int v) { return set(26, (long) v); }
        public Builder setMainPosition(boolean v) { return set(27, v ? 1L : 0L); }
        public Builder setMultiLang(String v) { return set(35, v); }

        public User build() {
            return new User(f.clone());
        }
    }
}
