/*
 * Defines two protocol-buffer message types, each with a Builder. Dept is a flat record of twenty
 * fields: seventeen strings, two int32 values and one uint64 id. DeptList holds a repeated
 * sequence of Dept entries as field 1. Data enters through a Builder's setters or mergeFrom, or
 * through the static parseFrom methods, which pass through each class's PARSER into a private
 * stream-reading constructor; once built or parsed, a message does not change. The static block at
 * the end builds the schema descriptor and the reflective accessor tables that both messages read,
 * and build() or parseFrom rejects any Dept lacking departmentNumber or id.
 */
package com.branoro.model.pb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;
import java.util.List;

public final class PbOrganizationDept {
    /**
     * The outer class only holds nested types and static schema state, so the private constructor
     * keeps it from being instantiated.
     */
    private PbOrganizationDept() {
    }

    /**
     * Widens the full registry to its lite supertype and forwards to the overload below; that
     * overload has an empty body, so calling either form leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by DeptList and DeptList.Builder, so code that only reads entries can
     * accept either; the OrBuilder accessors type elements as DeptOrBuilder because, when read
     * from a builder in nested-builder mode, they may be live Dept.Builder objects rather than
     * built messages.
     */
    public interface DeptListOrBuilder extends
            // @@protoc_insertion_point(interface_extends:DeptList)
            MessageOrBuilder {

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        java.util.List<Dept>
        getListList();

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        Dept getList(int index);

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        int getListCount();

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        java.util.List<? extends DeptOrBuilder>
        getListOrBuilderList();

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        DeptOrBuilder getListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code DeptList}
     */
    public static final class DeptList extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:DeptList)
            DeptListOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use DeptList.newBuilder() to construct.
        private DeptList(GeneratedMessageV3.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns list_ on the new instance right
            // after this constructor returns.
            super(builder);
        }

        /**
         * No-argument form used for DEFAULT_INSTANCE and as the first step of the parsing
         * constructor.
         */
        private DeptList() {
            // Starting from the shared immutable empty list means the default message has zero
            // entries and needs no allocation; the parser replaces it only when a field-1 entry
            // actually arrives.
            list_ = java.util.Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Holds fields read from the wire whose tags this message does not recognise; writeTo
            // re-emits them after the known fields and equals and hashCode include them, so they
            // survive a parse and write round trip.
            return this.unknownFields;
        }

        /**
         * Reads one DeptList from the stream tag by tag until the end of input or an end-group
         * tag; field-1 entries are appended in arrival order and every other tag is kept as an
         * unknown field. It runs only through PARSER.parsePartialFrom, so required-field checks on
         * the contained Dept entries are not made here but by the caller.
         */
        private DeptList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Running the default constructor first leaves list_ as the empty list when the stream
            // holds no field-1 entries at all, e.g. for zero-length input.
            this();
            // A null registry is rejected before any byte is read, instead of failing later inside
            // readMessage for the first nested entry.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Local bit 0 records whether list_ has been replaced by a private ArrayList during
            // this parse; it decides both whether a new list must be allocated for an entry and
            // whether the finally block has a list to wrap.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which the case 0 branch below
                    // turns into the loop exit.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the unrecognised field in the unknown-field
                            // builder and returns false for an end-group tag, which also ends the
                            // loop.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field number 1 shifted left three bits (8) plus wire type 2
                        // for length-delimited data (2), i.e. one embedded Dept.
                        case 10: {
                            // The first entry swaps the shared empty list for a fresh ArrayList;
                            // later entries reuse it. Three entries on the wire therefore give a
                            // list of size 3 with one allocation.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                list_ = new java.util.ArrayList<Dept>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each nested Dept is parsed by its own PARSER with the same registry;
                            // a malformed nested message throws out of this loop, leaving list_
                            // holding the entries read before it.
                            list_.add(
                                    input.readMessage(Dept.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the half-built message to the exception so callers such as
                // Builder.mergeFrom can still merge whatever was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O errors are wrapped into the protobuf exception type so the constructor
                // keeps a single declared exception, with the partial message attached the same
                // way.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so a message handed out, whole or partial,
                // never exposes a mutable list; if no entry was read, list_ is still the immutable
                // empty list and needs no wrapping.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    list_ = java.util.Collections.unmodifiableList(list_);
                }
                // Freezes the collected unknown fields into the message; makeExtensionsImmutable
                // then locks any extension state held by the base class.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Schema descriptor for DeptList, assigned by the outer class's static initializer as
         * message type index 1.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return PbOrganizationDept.internal_static_DeptList_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflective access by field descriptor (getField, setField and similar) goes through
            // this table; ensureFieldAccessorsInitialized binds the table's List name to the
            // accessor methods of this class and its Builder the first time it is called.
            return PbOrganizationDept.internal_static_DeptList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeptList.class, Builder.class);
        }

        /**
         * Same number writeTo and getSerializedSize use for every entry and that hashCode mixes in
         * when the list is non-empty.
         */
        public static final int LIST_FIELD_NUMBER = 1;
        /**
         * Never changed after construction: it is the shared empty list, a list wrapped
         * unmodifiable by the parser or buildPartial, another message's list adopted by a merge,
         * or the list built by the repeated-field builder.
         */
        private List<Dept> list_;

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        @Override
        public java.util.List<Dept> getListList() {
            // Returns list_ itself rather than a copy; since list_ is unmodifiable here, a caller
            // that tries to add or remove gets UnsupportedOperationException instead of altering
            // the message.
            return list_;
        }

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        @Override
        public java.util.List<? extends DeptOrBuilder>
        getListOrBuilderList() {
            // Same list object as getListList, only widened to the read-only DeptOrBuilder element
            // type.
            return list_;
        }

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        @Override
        public int getListCount() {
            // Zero for the default instance; isInitialized, hashCode and the builder's merge use
            // this count rather than touching the list directly.
            return list_.size();
        }

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        @Override
        public Dept getList(int index) {
            // Delegates to List.get, so an index outside 0 to count minus 1 throws
            // IndexOutOfBoundsException.
            return list_.get(index);
        }

        /**
         * <code>repeated .Dept list = 1;</code>
         */
        @Override
        public DeptOrBuilder getListOrBuilder(
                int index) {
            // In a built message every element is already a Dept, so the OrBuilder view is simply
            // the stored message.
            return list_.get(index);
        }

        /**
         * Caches isInitialized as -1 for unknown, 0 for false and 1 for true; caching holds
         * because the message cannot change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // The first call walks the entries and stores the answer; later calls return the
            // cached byte without walking again.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // A DeptList is complete only when every entry has both required Dept fields; the
            // first incomplete entry stops the loop. An empty list has nothing to check and counts
            // as initialized.
            for (int i = 0; i < getListCount(); i++) {
                if (!getList(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes each entry as field 1 in list order, each length-prefixed by writeMessage,
            // then the raw unknown fields; parsing the result back gives the same order because
            // the parser appends.
            for (int i = 0; i < list_.size(); i++) {
                output.writeMessage(1, list_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize stays -1 until the first call; the total is then stored, which is only
            // correct because list_ and unknownFields never change afterwards.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < list_.size(); i++) {
                // computeMessageSize counts the tag byte, the length varint and the entry's own
                // size: a Dept whose serialized size is 20 bytes costs 1 + 1 + 20 = 22 bytes here.
                size += CodedOutputStream
                        .computeMessageSize(1, list_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two DeptLists are equal when their entry lists are equal element by element in the same
         * order and their unknown fields match; the same entries in a different order compare
         * unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeptList)) {
                // Objects that are not DeptList go to the superclass comparison instead of being
                // rejected outright.
                return super.equals(obj);
            }
            DeptList other = (DeptList) obj;

            boolean result = true;
            result = result && getListList()
                    .equals(other.getListList());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // memoizedHashCode of 0 means not yet computed; a hash that happens to come out as 0
            // is therefore stored but recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixing in the descriptor's hash makes a DeptList usually hash differently from
            // another message type with equal field values.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // The field number and list hash are added only for a non-empty list, so an empty list
            // hashes like the default instance, matching equals.
            if (getListCount() > 0) {
                hash = (37 * hash) + LIST_FIELD_NUMBER;
                hash = (53 * hash) + getListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload reads one whole serialized DeptList through PARSER; unlike
         * parsePartialFrom, these also check that every entry has its required fields and throw
         * InvalidProtocolBufferException if one does not.
         */
        public static DeptList parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeptList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeptList parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeptList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeptList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeptList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The InputStream forms read to the end of the stream and rethrow an underlying
         * IOException as itself rather than wrapped in InvalidProtocolBufferException.
         */
        public static DeptList parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeptList parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several
         * DeptLists written one after another with length prefixes can be read back in sequence
         * from one stream.
         */
        public static DeptList parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static DeptList parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position, so a caller that already consumed a header
         * from the same CodedInputStream continues from there.
         */
        public static DeptList parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeptList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder, which for the default instance skips the merge
         * and returns a fresh empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so the new builder holds its entries while the
         * prototype itself is left unchanged.
         */
        public static Builder newBuilder(DeptList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity test skips a merge that would add nothing; any other instance gives a
            // new empty builder that then takes this message's entries and unknown fields through
            // mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Used when this DeptList sits inside another message's builder; the parent is passed
            // in so changes made through the returned builder reach it through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code DeptList}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:DeptList)
                DeptListOrBuilder {
            /**
             * Bit 0 set means list_ is a private ArrayList this builder may change in place; clear
             * means list_ may be shared with a built message or be the immutable empty list and
             * must be copied before any write.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbOrganizationDept.internal_static_DeptList_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return PbOrganizationDept.internal_static_DeptList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeptList.class, Builder.class);
            }

            // Construct using com.branoro.model.pb.PbOrganizationDept.DeptList.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library flag alwaysUseFieldBuilders is on, the repeated-field builder is
             * created at construction instead of on the first call that needs nested builders.
             */
            private void maybeForceBuilderInitialization() {
                if (DeptList.alwaysUseFieldBuilders) {
                    getListFieldBuilder();
                }
            }

            /**
             * Empties the entries in whichever of the two storage modes is active, plain list_ or
             * listBuilder_, after the base class has done its own reset.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (listBuilder_ == null) {
                    list_ = java.util.Collections.emptyList();
                    // Clearing bit 0 marks the empty list as shared, so the next add copies it
                    // instead of trying to write into the immutable empty list.
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    listBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbOrganizationDept.internal_static_DeptList_descriptor;
            }

            @Override
            public DeptList getDefaultInstanceForType() {
                return DeptList.getDefaultInstance();
            }

            /**
             * Fails with an uninitialized-message exception if any entry lacks departmentNumber or
             * id; buildPartial, which it calls first, skips that check.
             */
            @Override
            public DeptList build() {
                DeptList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeptList buildPartial() {
                // The new message receives this builder's current entries below; the builder stays
                // usable afterwards.
                DeptList result = new DeptList(this);
                if (listBuilder_ == null) {
                    // If the builder owns a private list, it is wrapped and handed to the message
                    // and bit 0 is cleared, so the next change on this builder copies the list
                    // instead of altering the message just built.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        list_ = java.util.Collections.unmodifiableList(list_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.list_ = list_;
                } else {
                    // In nested-builder mode each entry builder is built into a Dept and the
                    // results are collected into the list the message keeps.
                    result.list_ = listBuilder_.build();
                }
                // Informs the base builder that a message has been produced from the current
                // state.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Only narrows the superclass clone's return type to this Builder so calls can be
                // chained.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // This and the reflective methods around it only narrow the return type; the work
                // is done by the superclass through the field accessor table.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * A DeptList argument takes the typed path below; any other message type goes through
             * the superclass's descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DeptList) {
                    return mergeFrom((DeptList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DeptList other) {
                // Merging the default instance would add nothing, so it returns at once without
                // marking the builder changed.
                if (other == DeptList.getDefaultInstance()) {
                    return this;
                }
                if (listBuilder_ == null) {
                    // Repeated fields merge by appending, never by replacing: merging a list of 2
                    // entries into a builder holding 3 leaves 5, with the other message's entries
                    // last.
                    if (!other.list_.isEmpty()) {
                        if (list_.isEmpty()) {
                            // When this builder is empty it adopts the other message's
                            // unmodifiable list without copying and clears bit 0, so the first
                            // later write makes a private copy.
                            list_ = other.list_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the current list is made private first and the other
                            // entries are appended to it.
                            ensureListIsMutable();
                            list_.addAll(other.list_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.list_.isEmpty()) {
                        // An empty field builder is discarded and the other list adopted the same
                        // cheap way; a new field builder is recreated at once only when the
                        // library flag forces field builders.
                        if (listBuilder_.isEmpty()) {
                            listBuilder_.dispose();
                            listBuilder_ = null;
                            list_ = other.list_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            listBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getListFieldBuilder() : null;
                        } else {
                            // Appends the other message's entries after the existing ones inside
                            // the field builder.
                            listBuilder_.addAllMessages(other.list_);
                        }
                    }
                }
                // Unknown fields are merged too, so fields this schema does not know survive a
                // merge.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Computed fresh on every call, unlike the message version, because the builder's
             * entries can still change between calls.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getListCount(); i++) {
                    if (!getList(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses one DeptList from the stream without the required-field check and appends
                // its entries; on a parse error, whatever was read before the failure is still
                // merged in the finally block, and the error is then rethrown as the underlying
                // IOException where there was one.
                DeptList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeptList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts as the shared empty list; becomes a private ArrayList on the first write
             * through ensureListIsMutable, and is set to null once listBuilder_ takes over the
             * storage.
             */
            private List<Dept> list_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write guard: with bit 0 clear, list_ may be shared with a built message or
             * be the empty list, so it is copied into a new ArrayList first. A second call copies
             * nothing because the first call set the bit.
             */
            private void ensureListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    list_ = new java.util.ArrayList<Dept>(list_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until nested builders are requested; once created it owns the entries and list_
             * is no longer read, which is why every accessor below checks which mode is active.
             */
            private RepeatedFieldBuilderV3<
                    Dept, Dept.Builder, DeptOrBuilder> listBuilder_;

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public java.util.List<Dept> getListList() {
                // Returns a read-only wrapper even in plain mode, so changes can only go through
                // the builder methods, which also call onChanged.
                if (listBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(list_);
                } else {
                    return listBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public int getListCount() {
                // Counts whichever storage is active; isInitialized and buildPartial rely on this
                // count agreeing with the list they read.
                if (listBuilder_ == null) {
                    return list_.size();
                } else {
                    return listBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Dept getList(int index) {
                if (listBuilder_ == null) {
                    return list_.get(index);
                } else {
                    return listBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder setList(
                    int index, Dept value) {
                // Replaces the entry at index, which must already exist; in plain mode null is
                // rejected before the list is copied, so a rejected call leaves the builder
                // untouched.
                if (listBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    list_.set(index, value);
                    onChanged();
                } else {
                    listBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder setList(
                    int index, Dept.Builder builderForValue) {
                // The given builder is built on the spot, so later edits to builderForValue do not
                // reach this list; its build() throws if that Dept lacks departmentNumber or id.
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    list_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder addList(Dept value) {
                // Appends at the end; in plain mode the list is first copied if it is still shared
                // with a built message.
                if (listBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    list_.add(value);
                    onChanged();
                } else {
                    listBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder addList(
                    int index, Dept value) {
                // Inserts before the current element at index, shifting later entries up by one;
                // an index equal to the count appends. With 3 entries, index 1 puts the value
                // second and the old second entry becomes third.
                if (listBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureListIsMutable();
                    list_.add(index, value);
                    onChanged();
                } else {
                    listBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder addList(
                    Dept.Builder builderForValue) {
                // Like the Dept form but builds builderForValue first; a builder missing
                // departmentNumber or id makes build() throw before anything is added.
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    list_.add(builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder addList(
                    int index, Dept.Builder builderForValue) {
                // Builds builderForValue, then inserts the result at index with the same shifting
                // rules as the positional Dept form.
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    list_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    listBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder addAllList(
                    Iterable<? extends Dept> values) {
                // Appends every element of values in iteration order through the library helper,
                // after making sure the list is private.
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, list_);
                    onChanged();
                } else {
                    listBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder clearList() {
                // In plain mode, returning to the shared empty list and clearing bit 0 avoids
                // emptying a private copy; the next write allocates afresh.
                if (listBuilder_ == null) {
                    list_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    listBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Builder removeList(int index) {
                // Removes one entry and shifts later ones down by one; an out-of-range index
                // throws in either mode.
                if (listBuilder_ == null) {
                    ensureListIsMutable();
                    list_.remove(index);
                    onChanged();
                } else {
                    listBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Dept.Builder getListBuilder(
                    int index) {
                // Moves the builder into nested-builder mode for good, then returns a live builder
                // for the entry at index; edits made through it change this list directly.
                return getListFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public DeptOrBuilder getListOrBuilder(
                    int index) {
                // In plain mode the stored Dept is returned; in nested mode it may be the entry's
                // live builder.
                if (listBuilder_ == null) {
                    return list_.get(index);
                } else {
                    return listBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public java.util.List<? extends DeptOrBuilder>
            getListOrBuilderList() {
                // Read-only in both modes; in nested mode the elements may be live Dept.Builder
                // objects.
                if (listBuilder_ != null) {
                    return listBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(list_);
                }
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Dept.Builder addListBuilder() {
                // Appends a new empty Dept entry and returns its builder; until departmentNumber
                // and id are set on it, build() on this DeptList fails.
                return getListFieldBuilder().addBuilder(
                        Dept.getDefaultInstance());
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public Dept.Builder addListBuilder(
                    int index) {
                // Inserts the new empty entry at index with the same shifting rules as
                // addList(index, value).
                return getListFieldBuilder().addBuilder(
                        index, Dept.getDefaultInstance());
            }

            /**
             * <code>repeated .Dept list = 1;</code>
             */
            public java.util.List<Dept.Builder>
            getListBuilderList() {
                // Returns the builders for all entries, switching to nested-builder mode if it was
                // not active yet.
                return getListFieldBuilder().getBuilderList();
            }

            /**
             * Lazily moves storage from list_ into a repeated-field builder; every nested-builder
             * accessor goes through here.
             */
            private RepeatedFieldBuilderV3<
                    Dept, Dept.Builder, DeptOrBuilder>
            getListFieldBuilder() {
                // The bit-0 flag tells the field builder whether list_ is private to this builder
                // or shared and must be copied before changes; list_ is then nulled so no path
                // keeps using the old list.
                if (listBuilder_ == null) {
                    listBuilder_ = new RepeatedFieldBuilderV3<
                            Dept, Dept.Builder, DeptOrBuilder>(
                            list_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    list_ = null;
                }
                return listBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // This and mergeUnknownFields below are final overrides that pin the return type
                // to Builder for chaining.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:DeptList)
        }

        // @@protoc_insertion_point(class_scope:DeptList)
        private static final DeptList DEFAULT_INSTANCE;

        static {
            // Built with the no-argument constructor, so it has zero entries; newBuilder,
            // toBuilder and mergeFrom all compare against this one object by identity.
            DEFAULT_INSTANCE = new DeptList();
        }

        public static DeptList getDefaultInstance() {
            // Always the same object, so callers may test for it with ==.
            return DEFAULT_INSTANCE;
        }

        /**
         * All parseFrom overloads end in this parser; parsePartialFrom calls the stream
         * constructor, and the non-partial parse methods of AbstractParser add the required-field
         * check afterwards.
         */
        @Deprecated
        public static final Parser<DeptList>
                PARSER = new AbstractParser<DeptList>() {
            @Override
            public DeptList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeptList(input, extensionRegistry);
            }
        };

        public static Parser<DeptList> parser() {
            // Public access to the same PARSER instance.
            return PARSER;
        }

        @Override
        public Parser<DeptList> getParserForType() {
            // Per-instance route to the same PARSER, used through the Message interface.
            return PARSER;
        }

        @Override
        public DeptList getDefaultInstanceForType() {
            // Returns the shared default instance whatever this instance holds.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by Dept and Dept.Builder. Each string field has three accessors: hasX
     * for presence, getX decoding to a String, and getXBytes returning the UTF-8 bytes; the int
     * and long fields have only the first two.
     */
    public interface DeptOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Dept)
            MessageOrBuilder {

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        boolean hasDepartmentNumber();

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        String getDepartmentNumber();

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        ByteString
        getDepartmentNumberBytes();

        /**
         * <code>optional string departmentName = 2;</code>
         */
        boolean hasDepartmentName();

        /**
         * <code>optional string departmentName = 2;</code>
         */
        String getDepartmentName();

        /**
         * <code>optional string departmentName = 2;</code>
         */
        ByteString
        getDepartmentNameBytes();

        /**
         * <code>optional string displayName = 3;</code>
         */
        boolean hasDisplayName();

        /**
         * <code>optional string displayName = 3;</code>
         */
        String getDisplayName();

        /**
         * <code>optional string displayName = 3;</code>
         */
        ByteString
        getDisplayNameBytes();

        /**
         * <code>optional string mail = 4;</code>
         */
        boolean hasMail();

        /**
         * <code>optional string mail = 4;</code>
         */
        String getMail();

        /**
         * <code>optional string mail = 4;</code>
         */
        ByteString
        getMailBytes();

        /**
         * <code>optional string parentId = 5;</code>
         */
        boolean hasParentId();

        /**
         * <code>optional string parentId = 5;</code>
         */
        String getParentId();

        /**
         * <code>optional string parentId = 5;</code>
         */
        ByteString
        getParentIdBytes();

        /**
         * <code>optional string parentName = 6;</code>
         */
        boolean hasParentName();

        /**
         * <code>optional string parentName = 6;</code>
         */
        String getParentName();

        /**
         * <code>optional string parentName = 6;</code>
         */
        ByteString
        getParentNameBytes();

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        boolean hasPersonIncharge();

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        String getPersonIncharge();

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        ByteString
        getPersonInchargeBytes();

        /**
         * <code>optional string ostyle = 8;</code>
         */
        boolean hasOstyle();

        /**
         * <code>optional string ostyle = 8;</code>
         */
        String getOstyle();

        /**
         * <code>optional string ostyle = 8;</code>
         */
        ByteString
        getOstyleBytes();

        /**
         * <code>optional string isRoot = 9;</code>
         */
        boolean hasIsRoot();

        /**
         * <code>optional string isRoot = 9;</code>
         */
        String getIsRoot();

        /**
         * <code>optional string isRoot = 9;</code>
         */
        ByteString
        getIsRootBytes();

        /**
         * <code>optional string displayId = 10;</code>
         */
        boolean hasDisplayId();

        /**
         * <code>optional string displayId = 10;</code>
         */
        String getDisplayId();

        /**
         * <code>optional string displayId = 10;</code>
         */
        ByteString
        getDisplayIdBytes();

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        boolean hasModifytimestamp();

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        String getModifytimestamp();

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        ByteString
        getModifytimestampBytes();

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        boolean hasDeptIdPath();

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        String getDeptIdPath();

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        ByteString
        getDeptIdPathBytes();

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        boolean hasDepartmentNameEn();

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        String getDepartmentNameEn();

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        ByteString
        getDepartmentNameEnBytes();

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        boolean hasDisplayNameEn();

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        String getDisplayNameEn();

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        ByteString
        getDisplayNameEnBytes();

        /**
         * <code>optional int32 empCount = 15;</code>
         */
        boolean hasEmpCount();

        /**
         * <code>optional int32 empCount = 15;</code>
         */
        int getEmpCount();

        /**
         * <code>optional int32 hasSubs = 16;</code>
         */
        boolean hasHasSubs();

        /**
         * <code>optional int32 hasSubs = 16;</code>
         */
        int getHasSubs();

        /**
         * <code>required uint64 id = 17;</code>
         */
        boolean hasId();

        /**
         * <code>required uint64 id = 17;</code>
         */
        long getId();

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        boolean hasDepartmentPathName();

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        String getDepartmentPathName();

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        ByteString
        getDepartmentPathNameBytes();

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        boolean hasDepartmentPathNameEn();

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        String getDepartmentPathNameEn();

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        ByteString
        getDepartmentPathNameEnBytes();

        /**
         * <code>optional string multiLang = 20;</code>
         */
        boolean hasMultiLang();

        /**
         * <code>optional string multiLang = 20;</code>
         */
        String getMultiLang();

        /**
         * <code>optional string multiLang = 20;</code>
         */
        ByteString
        getMultiLangBytes();
    }

    /**
     * Protobuf type {@code Dept}
     */
    public static final class Dept extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:Dept)
            DeptOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Dept.newBuilder() to construct.
        private Dept(GeneratedMessageV3.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns every field and the presence bits
            // after this returns.
            super(builder);
        }

        /**
         * Sets every string field to the empty string and every number to zero; with bitField0_
         * still 0, none of them count as present, so every hasX is false and writeTo emits nothing
         * for the default instance.
         */
        private Dept() {
            departmentNumber_ = "";
            departmentName_ = "";
            displayName_ = "";
            mail_ = "";
            parentId_ = "";
            parentName_ = "";
            personIncharge_ = "";
            ostyle_ = "";
            isRoot_ = "";
            displayId_ = "";
            modifytimestamp_ = "";
            deptIdPath_ = "";
            departmentNameEn_ = "";
            displayNameEn_ = "";
            empCount_ = 0;
            hasSubs_ = 0;
            id_ = 0L;
            departmentPathName_ = "";
            departmentPathNameEn_ = "";
            multiLang_ = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Fields read from the wire with tags outside 1 to 20 end up here and are written back
            // out after the known fields.
            return this.unknownFields;
        }

        /**
         * Reads fields in any order until the end of input; a field number that appears twice
         * overwrites the earlier value, so the last one wins, and each recognised field sets its
         * presence bit.
         */
        private Dept(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starting from the defaults means fields absent from the stream read as "" or 0 with
            // their presence bits clear.
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // No local bit set is needed here, unlike in DeptList, because no field is repeated
            // and nothing needs wrapping at the end.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A return value of 0 means the input is exhausted and ends the loop through
                    // case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (1 × 8 + 2). Strings are kept as raw
                        // ByteString without UTF-8 decoding here, so invalid UTF-8 does not fail
                        // the parse; the getters decode on first use.
                        case 10: {
                            ByteString bs = input.readBytes();
                            // Bit n minus 1 of bitField0_ tracks field n: field 1 uses 0x1, field
                            // 2 uses 0x2, and so on up to field 20 at 0x80000.
                            bitField0_ |= 0x00000001;
                            departmentNumber_ = bs;
                            break;
                        }
                        // 18 = 2 × 8 + 2: field 2, length-delimited.
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            departmentName_ = bs;
                            break;
                        }
                        // 26 = 3 × 8 + 2: field 3, length-delimited.
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            displayName_ = bs;
                            break;
                        }
                        // 34 = 4 × 8 + 2: field 4, length-delimited.
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            mail_ = bs;
                            break;
                        }
                        // 42 = 5 × 8 + 2: field 5, length-delimited.
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            parentId_ = bs;
                            break;
                        }
                        // 50 = 6 × 8 + 2: field 6, length-delimited.
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            parentName_ = bs;
                            break;
                        }
                        // 58 = 7 × 8 + 2: field 7, length-delimited.
                        case 58: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            personIncharge_ = bs;
                            break;
                        }
                        // 66 = 8 × 8 + 2: field 8, length-delimited.
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            ostyle_ = bs;
                            break;
                        }
                        // 74 = 9 × 8 + 2: field 9, length-delimited.
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            isRoot_ = bs;
                            break;
                        }
                        // 82 = 10 × 8 + 2: field 10, length-delimited.
                        case 82: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000200;
                            displayId_ = bs;
                            break;
                        }
                        // 90 = 11 × 8 + 2: field 11, length-delimited.
                        case 90: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000400;
                            modifytimestamp_ = bs;
                            break;
                        }
                        // 98 = 12 × 8 + 2: field 12, length-delimited.
                        case 98: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000800;
                            deptIdPath_ = bs;
                            break;
                        }
                        // 106 = 13 × 8 + 2: field 13, length-delimited.
                        case 106: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00001000;
                            departmentNameEn_ = bs;
                            break;
                        }
                        // 114 = 14 × 8 + 2: field 14, the last string field whose tag fits in one
                        // byte.
                        case 114: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00002000;
                            displayNameEn_ = bs;
                            break;
                        }
                        // Field 15 uses wire type 0, a varint: 15 × 8 + 0 = 120, still below 128
                        // and so a one-byte tag.
                        case 120: {
                            bitField0_ |= 0x00004000;
                            empCount_ = input.readInt32();
                            break;
                        }
                        // 128 = 16 × 8 + 0 is the first tag here that needs two varint bytes on
                        // the wire.
                        case 128: {
                            bitField0_ |= 0x00008000;
                            hasSubs_ = input.readInt32();
                            break;
                        }
                        // 136 = 17 × 8 + 0. readUInt64 fills the Java long bit for bit, so wire
                        // values above Long.MAX_VALUE read back negative from getId; the largest
                        // uint64 reads as -1.
                        case 136: {
                            bitField0_ |= 0x00010000;
                            id_ = input.readUInt64();
                            break;
                        }
                        // 146 = 18 × 8 + 2: field 18, length-delimited, two-byte tag.
                        case 146: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00020000;
                            departmentPathName_ = bs;
                            break;
                        }
                        // 154 = 19 × 8 + 2: field 19, length-delimited.
                        case 154: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00040000;
                            departmentPathNameEn_ = bs;
                            break;
                        }
                        // 162 = 20 × 8 + 2: field 20, the highest field number this parser
                        // recognises.
                        case 162: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00080000;
                            multiLang_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial message carries every field read before the error, so
                // Builder.mergeFrom can merge them before rethrowing.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure too, so even a partial message has its unknown fields frozen.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Schema descriptor for Dept, assigned by the outer static initializer as message type
            // index 0.
            return PbOrganizationDept.internal_static_Dept_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Reflective access maps the twenty names listed in the outer static block to this
            // class's and its Builder's accessor methods on first use.
            return PbOrganizationDept.internal_static_Dept_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Dept.class, Builder.class);
        }

        /**
         * Presence bits for all twenty fields, one per field in field-number order; a field whose
         * bit is clear is left out of writeTo, getSerializedSize, equals and hashCode.
         */
        private int bitField0_;
        /**
         * Field 1, written with tag 10 and mixed into hashCode when present; together with id it
         * is one of the two fields isInitialized requires.
         */
        public static final int DEPARTMENTNUMBER_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; the getters below swap one form for the other so
         * repeated calls of the same kind do not redo the conversion, and volatile makes the
         * swapped reference visible to other threads reading the same message.
         */
        private volatile Object departmentNumber_;

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        @Override
        public boolean hasDepartmentNumber() {
            // Presence, not content: an empty string that was set or parsed still gives true.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        @Override
        public String getDepartmentNumber() {
            // Decodes the bytes to a String on first call; the decoded form is cached only when
            // the bytes are valid UTF-8, so invalid input is decoded again, with replacement
            // characters, on every call, and the Bytes getter keeps returning the original bytes.
            Object ref = departmentNumber_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    departmentNumber_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string departmentNumber = 1;</code>
         */
        @Override
        public ByteString
        getDepartmentNumberBytes() {
            // The reverse conversion: a String is encoded to UTF-8 once and the ByteString is
            // cached in its place for later byte-level reads.
            Object ref = departmentNumber_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                departmentNumber_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 2, tag 18, presence mask 0x2; optional, so its absence does not affect
         * isInitialized.
         */
        public static final int DEPARTMENTNAME_FIELD_NUMBER = 2;
        private volatile Object departmentName_;

        /**
         * <code>optional string departmentName = 2;</code>
         */
        @Override
        public boolean hasDepartmentName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional string departmentName = 2;</code>
         */
        @Override
        public String getDepartmentName() {
            Object ref = departmentName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    departmentName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string departmentName = 2;</code>
         */
        @Override
        public ByteString
        getDepartmentNameBytes() {
            Object ref = departmentName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                departmentName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 3, tag 26, presence mask 0x4.
         */
        public static final int DISPLAYNAME_FIELD_NUMBER = 3;
        private volatile Object displayName_;

        /**
         * <code>optional string displayName = 3;</code>
         */
        @Override
        public boolean hasDisplayName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string displayName = 3;</code>
         */
        @Override
        public String getDisplayName() {
            Object ref = displayName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string displayName = 3;</code>
         */
        @Override
        public ByteString
        getDisplayNameBytes() {
            Object ref = displayName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                displayName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 4, tag 34, presence mask 0x8.
         */
        public static final int MAIL_FIELD_NUMBER = 4;
        private volatile Object mail_;

        /**
         * <code>optional string mail = 4;</code>
         */
        @Override
        public boolean hasMail() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string mail = 4;</code>
         */
        @Override
        public String getMail() {
            Object ref = mail_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mail_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string mail = 4;</code>
         */
        @Override
        public ByteString
        getMailBytes() {
            Object ref = mail_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                mail_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 5, tag 42, presence mask 0x10. Stored as a string, so no numeric checks apply to
         * its content.
         */
        public static final int PARENTID_FIELD_NUMBER = 5;
        private volatile Object parentId_;

        /**
         * <code>optional string parentId = 5;</code>
         */
        @Override
        public boolean hasParentId() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string parentId = 5;</code>
         */
        @Override
        public String getParentId() {
            Object ref = parentId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    parentId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string parentId = 5;</code>
         */
        @Override
        public ByteString
        getParentIdBytes() {
            Object ref = parentId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                parentId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 6, tag 50, presence mask 0x20.
         */
        public static final int PARENTNAME_FIELD_NUMBER = 6;
        private volatile Object parentName_;

        /**
         * <code>optional string parentName = 6;</code>
         */
        @Override
        public boolean hasParentName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional string parentName = 6;</code>
         */
        @Override
        public String getParentName() {
            Object ref = parentName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    parentName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string parentName = 6;</code>
         */
        @Override
        public ByteString
        getParentNameBytes() {
            Object ref = parentName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                parentName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 7, tag 58, presence mask 0x40.
         */
        public static final int PERSONINCHARGE_FIELD_NUMBER = 7;
        private volatile Object personIncharge_;

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        @Override
        public boolean hasPersonIncharge() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        @Override
        public String getPersonIncharge() {
            Object ref = personIncharge_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    personIncharge_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string personIncharge = 7;</code>
         */
        @Override
        public ByteString
        getPersonInchargeBytes() {
            Object ref = personIncharge_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                personIncharge_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 8, tag 66, presence mask 0x80, the top bit of the lowest byte of bitField0_.
         */
        public static final int OSTYLE_FIELD_NUMBER = 8;
        private volatile Object ostyle_;

        /**
         * <code>optional string ostyle = 8;</code>
         */
        @Override
        public boolean hasOstyle() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <code>optional string ostyle = 8;</code>
         */
        @Override
        public String getOstyle() {
            Object ref = ostyle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ostyle_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string ostyle = 8;</code>
         */
        @Override
        public ByteString
        getOstyleBytes() {
            Object ref = ostyle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ostyle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 9, tag 74, presence mask 0x100. Declared as a string, so its content is kept as
         * given with no boolean conversion.
         */
        public static final int ISROOT_FIELD_NUMBER = 9;
        private volatile Object isRoot_;

        /**
         * <code>optional string isRoot = 9;</code>
         */
        @Override
        public boolean hasIsRoot() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <code>optional string isRoot = 9;</code>
         */
        @Override
        public String getIsRoot() {
            Object ref = isRoot_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    isRoot_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string isRoot = 9;</code>
         */
        @Override
        public ByteString
        getIsRootBytes() {
            Object ref = isRoot_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                isRoot_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 10, tag 82, presence mask 0x200.
         */
        public static final int DISPLAYID_FIELD_NUMBER = 10;
        private volatile Object displayId_;

        /**
         * <code>optional string displayId = 10;</code>
         */
        @Override
        public boolean hasDisplayId() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <code>optional string displayId = 10;</code>
         */
        @Override
        public String getDisplayId() {
            Object ref = displayId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string displayId = 10;</code>
         */
        @Override
        public ByteString
        getDisplayIdBytes() {
            Object ref = displayId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                displayId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 11, tag 90, presence mask 0x400. Declared as a string, so its content is not
         * parsed or validated here.
         */
        public static final int MODIFYTIMESTAMP_FIELD_NUMBER = 11;
        private volatile Object modifytimestamp_;

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        @Override
        public boolean hasModifytimestamp() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        @Override
        public String getModifytimestamp() {
            Object ref = modifytimestamp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    modifytimestamp_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string modifytimestamp = 11;</code>
         */
        @Override
        public ByteString
        getModifytimestampBytes() {
            Object ref = modifytimestamp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                modifytimestamp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 12, tag 98, presence mask 0x800.
         */
        public static final int DEPTIDPATH_FIELD_NUMBER = 12;
        private volatile Object deptIdPath_;

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        @Override
        public boolean hasDeptIdPath() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        @Override
        public String getDeptIdPath() {
            Object ref = deptIdPath_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deptIdPath_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string deptIdPath = 12;</code>
         */
        @Override
        public ByteString
        getDeptIdPathBytes() {
            Object ref = deptIdPath_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deptIdPath_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 13, tag 106, presence mask 0x1000.
         */
        public static final int DEPARTMENTNAMEEN_FIELD_NUMBER = 13;
        private volatile Object departmentNameEn_;

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        @Override
        public boolean hasDepartmentNameEn() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        @Override
        public String getDepartmentNameEn() {
            Object ref = departmentNameEn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    departmentNameEn_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string departmentNameEn = 13;</code>
         */
        @Override
        public ByteString
        getDepartmentNameEnBytes() {
            Object ref = departmentNameEn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                departmentNameEn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 14, tag 114, presence mask 0x2000.
         */
        public static final int DISPLAYNAMEEN_FIELD_NUMBER = 14;
        private volatile Object displayNameEn_;

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        @Override
        public boolean hasDisplayNameEn() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        @Override
        public String getDisplayNameEn() {
            Object ref = displayNameEn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    displayNameEn_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string displayNameEn = 14;</code>
         */
        @Override
        public ByteString
        getDisplayNameEnBytes() {
            Object ref = displayNameEn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                displayNameEn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 15, tag 120 with varint encoding, presence mask 0x4000; kept as a plain int, so
         * presence lives only in the bit.
         */
        public static final int EMPCOUNT_FIELD_NUMBER = 15;
        private int empCount_;

        /**
         * <code>optional int32 empCount = 15;</code>
         */
        @Override
        public boolean hasEmpCount() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }

        /**
         * <code>optional int32 empCount = 15;</code>
         */
        @Override
        public int getEmpCount() {
            return empCount_;
        }

        /**
         * Field 16, tag 128 with varint encoding, presence mask 0x8000. Declared as an int32, not
         * a bool, so any integer value is kept as given.
         */
        public static final int HASSUBS_FIELD_NUMBER = 16;
        private int hasSubs_;

        /**
         * <code>optional int32 hasSubs = 16;</code>
         */
        @Override
        public boolean hasHasSubs() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }

        /**
         * <code>optional int32 hasSubs = 16;</code>
         */
        @Override
        public int getHasSubs() {
            return hasSubs_;
        }

        /**
         * Field 17, tag 136, presence mask 0x10000; the second field isInitialized requires.
         */
        public static final int ID_FIELD_NUMBER = 17;
        /**
         * A signed Java long carrying the unsigned 64-bit value's bits unchanged.
         */
        private long id_;

        /**
         * <code>required uint64 id = 17;</code>
         */
        @Override
        public boolean hasId() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }

        /**
         * <code>required uint64 id = 17;</code>
         */
        @Override
        public long getId() {
            return id_;
        }

        /**
         * Field 18, tag 146, presence mask 0x20000.
         */
        public static final int DEPARTMENTPATHNAME_FIELD_NUMBER = 18;
        private volatile Object departmentPathName_;

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        @Override
        public boolean hasDepartmentPathName() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        @Override
        public String getDepartmentPathName() {
            Object ref = departmentPathName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    departmentPathName_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string departmentPathName = 18;</code>
         */
        @Override
        public ByteString
        getDepartmentPathNameBytes() {
            Object ref = departmentPathName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                departmentPathName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 19, tag 154, presence mask 0x40000.
         */
        public static final int DEPARTMENTPATHNAMEEN_FIELD_NUMBER = 19;
        private volatile Object departmentPathNameEn_;

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        @Override
        public boolean hasDepartmentPathNameEn() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        @Override
        public String getDepartmentPathNameEn() {
            Object ref = departmentPathNameEn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    departmentPathNameEn_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string departmentPathNameEn = 19;</code>
         */
        @Override
        public ByteString
        getDepartmentPathNameEnBytes() {
            Object ref = departmentPathNameEn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                departmentPathNameEn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field 20, tag 162, presence mask 0x80000, the highest bit bitField0_ uses; bits above it
         * stay 0.
         */
        public static final int MULTILANG_FIELD_NUMBER = 20;
        private volatile Object multiLang_;

        /**
         * <code>optional string multiLang = 20;</code>
         */
        @Override
        public boolean hasMultiLang() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }

        /**
         * <code>optional string multiLang = 20;</code>
         */
        @Override
        public String getMultiLang() {
            Object ref = multiLang_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    multiLang_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string multiLang = 20;</code>
         */
        @Override
        public ByteString
        getMultiLangBytes() {
            Object ref = multiLang_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                multiLang_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Caches isInitialized as -1 for unknown, 0 for false and 1 for true, valid because the
         * message's presence bits never change after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only presence is checked, not content: a departmentNumber set to "" passes, as does
            // an id set to 0.
            if (!hasDepartmentNumber()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // A Dept with departmentNumber but no id still fails, and the cached 0 makes later
            // calls answer false at once.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Writes present fields in ascending field-number order, then the unknown fields. A
            // missing required field is simply skipped here; the check happens in build and
            // parseFrom, not at write time.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeString accepts whichever form, String or ByteString, the field currently
                // holds.
                GeneratedMessageV3.writeString(output, 1, departmentNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                GeneratedMessageV3.writeString(output, 2, departmentName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                GeneratedMessageV3.writeString(output, 3, displayName_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                GeneratedMessageV3.writeString(output, 4, mail_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                GeneratedMessageV3.writeString(output, 5, parentId_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                GeneratedMessageV3.writeString(output, 6, parentName_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                GeneratedMessageV3.writeString(output, 7, personIncharge_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                GeneratedMessageV3.writeString(output, 8, ostyle_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                GeneratedMessageV3.writeString(output, 9, isRoot_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                GeneratedMessageV3.writeString(output, 10, displayId_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                GeneratedMessageV3.writeString(output, 11, modifytimestamp_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                GeneratedMessageV3.writeString(output, 12, deptIdPath_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                GeneratedMessageV3.writeString(output, 13, departmentNameEn_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                GeneratedMessageV3.writeString(output, 14, displayNameEn_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                // A negative value is written as a ten-byte varint because int32 values are
                // sign-extended to 64 bits on the wire.
                output.writeInt32(15, empCount_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(16, hasSubs_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // Written as an unsigned varint of the long's bit pattern: 300 takes two bytes,
                // while -1 takes ten.
                output.writeUInt64(17, id_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                GeneratedMessageV3.writeString(output, 18, departmentPathName_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                GeneratedMessageV3.writeString(output, 19, departmentPathNameEn_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                GeneratedMessageV3.writeString(output, 20, multiLang_);
            }
            // Unknown fields go last, after field 20, whatever tags they carry.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize stays -1 until the first call and is then reused; it must match exactly
            // what writeTo emits.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each string costs tag, length varint and UTF-8 byte count: a departmentNumber of
                // "D01" adds 1 + 1 + 3 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(1, departmentNumber_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += GeneratedMessageV3.computeStringSize(2, departmentName_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += GeneratedMessageV3.computeStringSize(3, displayName_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += GeneratedMessageV3.computeStringSize(4, mail_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += GeneratedMessageV3.computeStringSize(5, parentId_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += GeneratedMessageV3.computeStringSize(6, parentName_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += GeneratedMessageV3.computeStringSize(7, personIncharge_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += GeneratedMessageV3.computeStringSize(8, ostyle_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += GeneratedMessageV3.computeStringSize(9, isRoot_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += GeneratedMessageV3.computeStringSize(10, displayId_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += GeneratedMessageV3.computeStringSize(11, modifytimestamp_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += GeneratedMessageV3.computeStringSize(12, deptIdPath_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += GeneratedMessageV3.computeStringSize(13, departmentNameEn_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += GeneratedMessageV3.computeStringSize(14, displayNameEn_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                // Field 15 still has a one-byte tag (120 < 128): a value of 5 adds 1 + 1 = 2
                // bytes, a value of -1 adds 1 + 10 = 11.
                size += CodedOutputStream
                        .computeInt32Size(15, empCount_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                // From field 16 on the tag needs two bytes, so a hasSubs of 1 adds 2 + 1 = 3
                // bytes.
                size += CodedOutputStream
                        .computeInt32Size(16, hasSubs_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                // An id of 300 adds 2 tag bytes + 2 varint bytes = 4.
                size += CodedOutputStream
                        .computeUInt64Size(17, id_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                // Two-byte tag as well: "ab" adds 2 + 1 + 2 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(18, departmentPathName_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += GeneratedMessageV3.computeStringSize(19, departmentPathNameEn_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += GeneratedMessageV3.computeStringSize(20, multiLang_);
            }
            // Unknown fields are counted at their stored size, so a message carrying them is
            // larger than its known fields alone.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Compares presence first and then value, field by field, so a message with
            // departmentName explicitly set to "" differs from one where it is absent, even though
            // both getters return "".
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Dept)) {
                return super.equals(obj);
            }
            Dept other = (Dept) obj;

            boolean result = true;
            result = result && (hasDepartmentNumber() == other.hasDepartmentNumber());
            if (hasDepartmentNumber()) {
                // Strings are compared after decoding, so a String-form field and a
                // ByteString-form field with the same text are equal.
                result = result && getDepartmentNumber()
                        .equals(other.getDepartmentNumber());
            }
            result = result && (hasDepartmentName() == other.hasDepartmentName());
            if (hasDepartmentName()) {
                result = result && getDepartmentName()
                        .equals(other.getDepartmentName());
            }
            result = result && (hasDisplayName() == other.hasDisplayName());
            if (hasDisplayName()) {
                result = result && getDisplayName()
                        .equals(other.getDisplayName());
            }
            result = result && (hasMail() == other.hasMail());
            if (hasMail()) {
                result = result && getMail()
                        .equals(other.getMail());
            }
            result = result && (hasParentId() == other.hasParentId());
            if (hasParentId()) {
                result = result && getParentId()
                        .equals(other.getParentId());
            }
            result = result && (hasParentName() == other.hasParentName());
            if (hasParentName()) {
                result = result && getParentName()
                        .equals(other.getParentName());
            }
            result = result && (hasPersonIncharge() == other.hasPersonIncharge());
            if (hasPersonIncharge()) {
                result = result && getPersonIncharge()
                        .equals(other.getPersonIncharge());
            }
            result = result && (hasOstyle() == other.hasOstyle());
            if (hasOstyle()) {
                result = result && getOstyle()
                        .equals(other.getOstyle());
            }
            result = result && (hasIsRoot() == other.hasIsRoot());
            if (hasIsRoot()) {
                result = result && getIsRoot()
                        .equals(other.getIsRoot());
            }
            result = result && (hasDisplayId() == other.hasDisplayId());
            if (hasDisplayId()) {
                result = result && getDisplayId()
                        .equals(other.getDisplayId());
            }
            result = result && (hasModifytimestamp() == other.hasModifytimestamp());
            if (hasModifytimestamp()) {
                result = result && getModifytimestamp()
                        .equals(other.getModifytimestamp());
            }
            result = result && (hasDeptIdPath() == other.hasDeptIdPath());
            if (hasDeptIdPath()) {
                result = result && getDeptIdPath()
                        .equals(other.getDeptIdPath());
            }
            result = result && (hasDepartmentNameEn() == other.hasDepartmentNameEn());
            if (hasDepartmentNameEn()) {
                result = result && getDepartmentNameEn()
                        .equals(other.getDepartmentNameEn());
            }
            result = result && (hasDisplayNameEn() == other.hasDisplayNameEn());
            if (hasDisplayNameEn()) {
                result = result && getDisplayNameEn()
                        .equals(other.getDisplayNameEn());
            }
            result = result && (hasEmpCount() == other.hasEmpCount());
            if (hasEmpCount()) {
                result = result && (getEmpCount()
                        == other.getEmpCount());
            }
            result = result && (hasHasSubs() == other.hasHasSubs());
            if (hasHasSubs()) {
                result = result && (getHasSubs()
                        == other.getHasSubs());
            }
            result = result && (hasId() == other.hasId());
            if (hasId()) {
                result = result && (getId()
                        == other.getId());
            }
            result = result && (hasDepartmentPathName() == other.hasDepartmentPathName());
            if (hasDepartmentPathName()) {
                result = result && getDepartmentPathName()
                        .equals(other.getDepartmentPathName());
            }
            result = result && (hasDepartmentPathNameEn() == other.hasDepartmentPathNameEn());
            if (hasDepartmentPathNameEn()) {
                result = result && getDepartmentPathNameEn()
                        .equals(other.getDepartmentPathNameEn());
            }
            result = result && (hasMultiLang() == other.hasMultiLang());
            if (hasMultiLang()) {
                result = result && getMultiLang()
                        .equals(other.getMultiLang());
            }
            // Unknown fields must match too, so two messages with equal known fields but different
            // extra wire data are unequal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            // 0 means not yet computed; a hash that comes out as 0 is recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Only present fields contribute, each as its field number and then its value, which
            // keeps the hash consistent with equals.
            if (hasDepartmentNumber()) {
                hash = (37 * hash) + DEPARTMENTNUMBER_FIELD_NUMBER;
                hash = (53 * hash) + getDepartmentNumber().hashCode();
            }
            if (hasDepartmentName()) {
                hash = (37 * hash) + DEPARTMENTNAME_FIELD_NUMBER;
                hash = (53 * hash) + getDepartmentName().hashCode();
            }
            if (hasDisplayName()) {
                hash = (37 * hash) + DISPLAYNAME_FIELD_NUMBER;
                hash = (53 * hash) + getDisplayName().hashCode();
            }
            if (hasMail()) {
                hash = (37 * hash) + MAIL_FIELD_NUMBER;
                hash = (53 * hash) + getMail().hashCode();
            }
            if (hasParentId()) {
                hash = (37 * hash) + PARENTID_FIELD_NUMBER;
                hash = (53 * hash) + getParentId().hashCode();
            }
            if (hasParentName()) {
                hash = (37 * hash) + PARENTNAME_FIELD_NUMBER;
                hash = (53 * hash) + getParentName().hashCode();
            }
            if (hasPersonIncharge()) {
                hash = (37 * hash) + PERSONINCHARGE_FIELD_NUMBER;
                hash = (53 * hash) + getPersonIncharge().hashCode();
            }
            if (hasOstyle()) {
                hash = (37 * hash) + OSTYLE_FIELD_NUMBER;
                hash = (53 * hash) + getOstyle().hashCode();
            }
            if (hasIsRoot()) {
                hash = (37 * hash) + ISROOT_FIELD_NUMBER;
                hash = (53 * hash) + getIsRoot().hashCode();
            }
            if (hasDisplayId()) {
                hash = (37 * hash) + DISPLAYID_FIELD_NUMBER;
                hash = (53 * hash) + getDisplayId().hashCode();
            }
            if (hasModifytimestamp()) {
                hash = (37 * hash) + MODIFYTIMESTAMP_FIELD_NUMBER;
                hash = (53 * hash) + getModifytimestamp().hashCode();
            }
            if (hasDeptIdPath()) {
                hash = (37 * hash) + DEPTIDPATH_FIELD_NUMBER;
                hash = (53 * hash) + getDeptIdPath().hashCode();
            }
            if (hasDepartmentNameEn()) {
                hash = (37 * hash) + DEPARTMENTNAMEEN_FIELD_NUMBER;
                hash = (53 * hash) + getDepartmentNameEn().hashCode();
            }
            if (hasDisplayNameEn()) {
                hash = (37 * hash) + DISPLAYNAMEEN_FIELD_NUMBER;
                hash = (53 * hash) + getDisplayNameEn().hashCode();
            }
            if (hasEmpCount()) {
                hash = (37 * hash) + EMPCOUNT_FIELD_NUMBER;
                hash = (53 * hash) + getEmpCount();
            }
            if (hasHasSubs()) {
                hash = (37 * hash) + HASSUBS_FIELD_NUMBER;
                hash = (53 * hash) + getHasSubs();
            }
            if (hasId()) {
                hash = (37 * hash) + ID_FIELD_NUMBER;
                // Internal.hashLong folds the 64-bit id into 32 bits the same way Long.hashCode
                // does.
                hash = (53 * hash) + Internal.hashLong(
                        getId());
            }
            if (hasDepartmentPathName()) {
                hash = (37 * hash) + DEPARTMENTPATHNAME_FIELD_NUMBER;
                hash = (53 * hash) + getDepartmentPathName().hashCode();
            }
            if (hasDepartmentPathNameEn()) {
                hash = (37 * hash) + DEPARTMENTPATHNAMEEN_FIELD_NUMBER;
                hash = (53 * hash) + getDepartmentPathNameEn().hashCode();
            }
            if (hasMultiLang()) {
                hash = (37 * hash) + MULTILANG_FIELD_NUMBER;
                hash = (53 * hash) + getMultiLang().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Like the DeptList overloads, these reject input lacking departmentNumber or id with
         * InvalidProtocolBufferException.
         */
        public static Dept parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Dept parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Dept parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Dept parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Dept parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Dept parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Dept parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Dept parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so consecutive
         * length-prefixed Dept messages on one stream are read one per call.
         */
        public static Dept parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static Dept parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Dept parseFrom(
                CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static Dept parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Returns a fresh empty builder, the same as the static newBuilder.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // For the default instance, toBuilder skips the merge and returns a fresh empty
            // Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Dept prototype) {
            // The prototype's present fields are copied by mergeFrom; absent ones stay at their
            // defaults.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity test skips an empty merge; for any other instance the new builder takes
            // over every present field and the unknown fields.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // The parent is passed on so changes to this nested builder reach the enclosing
            // builder through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code Dept}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:Dept)
                DeptOrBuilder {
            /**
             * Same bit layout as the message's presence field; buildPartial copies it bit for bit.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor
            getDescriptor() {
                return PbOrganizationDept.internal_static_Dept_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Shared with the message class, so reflective access from a builder resolves to
                // the same twenty names.
                return PbOrganizationDept.internal_static_Dept_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Dept.class, Builder.class);
            }

            // Construct using com.branoro.model.pb.PbOrganizationDept.Dept.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Dept has no message-typed fields, so there is no field builder to create; the
                // check has an empty body whatever the flag says.
                if (Dept.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // The base class resets its own state before the field-by-field reset below.
                super.clear();
                departmentNumber_ = "";
                // Each value reset is paired with clearing its bit; resetting only the value would
                // leave hasX true with an empty value.
                bitField0_ = (bitField0_ & ~0x00000001);
                departmentName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                displayName_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                mail_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                parentId_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                parentName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                personIncharge_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                ostyle_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                isRoot_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                displayId_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                modifytimestamp_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                deptIdPath_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                departmentNameEn_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                displayNameEn_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                empCount_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                hasSubs_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00010000);
                departmentPathName_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                departmentPathNameEn_ = "";
                bitField0_ = (bitField0_ & ~0x00040000);
                multiLang_ = "";
                bitField0_ = (bitField0_ & ~0x00080000);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return PbOrganizationDept.internal_static_Dept_descriptor;
            }

            @Override
            public Dept getDefaultInstanceForType() {
                return Dept.getDefaultInstance();
            }

            @Override
            public Dept build() {
                // Throws if departmentNumber or id has not been set; use buildPartial to get a
                // message without that check.
                Dept result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Dept buildPartial() {
                // Copies every value reference into the new message, present or not; String and
                // ByteString are immutable, so later setter calls on this builder replace its
                // references rather than change the built message.
                Dept result = new Dept(this);
                // The presence bits are translated one by one from the builder's layout to the
                // message's; both layouts are the same, so each bit lands in the same position.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.departmentNumber_ = departmentNumber_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.departmentName_ = departmentName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.displayName_ = displayName_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.mail_ = mail_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.parentId_ = parentId_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.parentName_ = parentName_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.personIncharge_ = personIncharge_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.ostyle_ = ostyle_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.isRoot_ = isRoot_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.displayId_ = displayId_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.modifytimestamp_ = modifytimestamp_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.deptIdPath_ = deptIdPath_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.departmentNameEn_ = departmentNameEn_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.displayNameEn_ = displayNameEn_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.empCount_ = empCount_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.hasSubs_ = hasSubs_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.departmentPathName_ = departmentPathName_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.departmentPathNameEn_ = departmentPathNameEn_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.multiLang_ = multiLang_;
                // The bits are assigned once, after all values, so the message's hasX methods
                // match the builder's state at this moment.
                result.bitField0_ = to_bitField0_;
                // Informs the base builder that a message has been produced from the current
                // state.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Only narrows the superclass clone's return type to this Builder.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // This and the other reflective methods here only narrow the return type; the
                // superclass does the work through the field accessor table.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A Dept argument takes the typed field-by-field merge below; any other message
                // type goes through the superclass's descriptor-driven merge.
                if (other instanceof Dept) {
                    return mergeFrom((Dept) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(Dept other) {
                // Merging the default instance adds nothing, so it returns at once without marking
                // the builder changed.
                if (other == Dept.getDefaultInstance()) {
                    return this;
                }
                // Fields merge by overwrite: each field present in other replaces this builder's
                // value and sets its bit, while fields absent in other stay as they are. Merging a
                // Dept with mail "x" into a builder with mail "y" and parentId "p" leaves mail "x"
                // and parentId "p".
                if (other.hasDepartmentNumber()) {
                    bitField0_ |= 0x00000001;
                    // Copies the stored object, String or ByteString, rather than calling the
                    // getter, so no UTF-8 decoding happens during a merge.
                    departmentNumber_ = other.departmentNumber_;
                    onChanged();
                }
                if (other.hasDepartmentName()) {
                    bitField0_ |= 0x00000002;
                    departmentName_ = other.departmentName_;
                    onChanged();
                }
                if (other.hasDisplayName()) {
                    bitField0_ |= 0x00000004;
                    displayName_ = other.displayName_;
                    onChanged();
                }
                if (other.hasMail()) {
                    bitField0_ |= 0x00000008;
                    mail_ = other.mail_;
                    onChanged();
                }
                if (other.hasParentId()) {
                    bitField0_ |= 0x00000010;
                    parentId_ = other.parentId_;
                    onChanged();
                }
                if (other.hasParentName()) {
                    bitField0_ |= 0x00000020;
                    parentName_ = other.parentName_;
                    onChanged();
                }
                if (other.hasPersonIncharge()) {
                    bitField0_ |= 0x00000040;
                    personIncharge_ = other.personIncharge_;
                    onChanged();
                }
                if (other.hasOstyle()) {
                    bitField0_ |= 0x00000080;
                    ostyle_ = other.ostyle_;
                    onChanged();
                }
                if (other.hasIsRoot()) {
                    bitField0_ |= 0x00000100;
                    isRoot_ = other.isRoot_;
                    onChanged();
                }
                if (other.hasDisplayId()) {
                    bitField0_ |= 0x00000200;
                    displayId_ = other.displayId_;
                    onChanged();
                }
                if (other.hasModifytimestamp()) {
                    bitField0_ |= 0x00000400;
                    modifytimestamp_ = other.modifytimestamp_;
                    onChanged();
                }
                if (other.hasDeptIdPath()) {
                    bitField0_ |= 0x00000800;
                    deptIdPath_ = other.deptIdPath_;
                    onChanged();
                }
                if (other.hasDepartmentNameEn()) {
                    bitField0_ |= 0x00001000;
                    departmentNameEn_ = other.departmentNameEn_;
                    onChanged();
                }
                if (other.hasDisplayNameEn()) {
                    bitField0_ |= 0x00002000;
                    displayNameEn_ = other.displayNameEn_;
                    onChanged();
                }
                if (other.hasEmpCount()) {
                    // The numeric fields go through their public setters, which set the same
                    // presence bits and call onChanged.
                    setEmpCount(other.getEmpCount());
                }
                if (other.hasHasSubs()) {
                    setHasSubs(other.getHasSubs());
                }
                if (other.hasId()) {
                    // Copies id even when it is 0, because presence comes from other's bit, not
                    // from the value.
                    setId(other.getId());
                }
                if (other.hasDepartmentPathName()) {
                    bitField0_ |= 0x00020000;
                    departmentPathName_ = other.departmentPathName_;
                    onChanged();
                }
                if (other.hasDepartmentPathNameEn()) {
                    bitField0_ |= 0x00040000;
                    departmentPathNameEn_ = other.departmentPathNameEn_;
                    onChanged();
                }
                if (other.hasMultiLang()) {
                    bitField0_ |= 0x00080000;
                    multiLang_ = other.multiLang_;
                    onChanged();
                }
                // Unknown fields are merged as well, so extra wire data survives a merge into a
                // builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // The same two required checks as the message, evaluated fresh on each call
                // because the builder can still change.
                if (!hasDepartmentNumber()) {
                    return false;
                }
                if (!hasId()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses one Dept from the stream without the required-field check and merges it;
                // if parsing fails partway, the fields read so far are still merged before the
                // error propagates, so the builder can end up holding a mix of old and new values.
                Dept parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Dept) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts as "" with its bit clear, so getDepartmentNumber returns "" and
             * hasDepartmentNumber is false until a setter or merge runs.
             */
            private Object departmentNumber_ = "";

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public boolean hasDepartmentNumber() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public String getDepartmentNumber() {
                // Same lazy decode-and-cache as the message getter, with the two branches in the
                // opposite order.
                Object ref = departmentNumber_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        departmentNumber_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public ByteString
            getDepartmentNumberBytes() {
                // Encodes a String once and caches the bytes, as the message getter does.
                Object ref = departmentNumber_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    departmentNumber_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public Builder setDepartmentNumber(
                    String value) {
                // Null is rejected; an empty string is accepted and counts as present, which is
                // enough for isInitialized.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Setting the bit makes the field present even if the value equals the default.
                bitField0_ |= 0x00000001;
                departmentNumber_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public Builder clearDepartmentNumber() {
                // Clears the bit and restores the default instance's value, the empty string set
                // in Dept(); build() then fails until the field is set again.
                bitField0_ = (bitField0_ & ~0x00000001);
                departmentNumber_ = getDefaultInstance().getDepartmentNumber();
                onChanged();
                return this;
            }

            /**
             * <code>required string departmentNumber = 1;</code>
             */
            public Builder setDepartmentNumberBytes(
                    ByteString value) {
                // Stores the bytes as given with no UTF-8 check; getDepartmentNumber decodes them
                // and caches the result only if they are valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                departmentNumber_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 2 under mask 0x2; setDepartmentName and setDepartmentNameBytes
             * both set the bit and clearDepartmentName clears it and restores "".
             */
            private Object departmentName_ = "";

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public boolean hasDepartmentName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public String getDepartmentName() {
                Object ref = departmentName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        departmentName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public ByteString
            getDepartmentNameBytes() {
                Object ref = departmentName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    departmentName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public Builder setDepartmentName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                departmentName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public Builder clearDepartmentName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                departmentName_ = getDefaultInstance().getDepartmentName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentName = 2;</code>
             */
            public Builder setDepartmentNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                departmentName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 3 under mask 0x4; the String and ByteString setters share that
             * bit, and clearing restores "".
             */
            private Object displayName_ = "";

            /**
             * <code>optional string displayName = 3;</code>
             */
            public boolean hasDisplayName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional string displayName = 3;</code>
             */
            public String getDisplayName() {
                Object ref = displayName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        displayName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string displayName = 3;</code>
             */
            public ByteString
            getDisplayNameBytes() {
                Object ref = displayName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    displayName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string displayName = 3;</code>
             */
            public Builder setDisplayName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                displayName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayName = 3;</code>
             */
            public Builder clearDisplayName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                displayName_ = getDefaultInstance().getDisplayName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayName = 3;</code>
             */
            public Builder setDisplayNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                displayName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 4 under mask 0x8; both setters reject null, and an empty
             * string still counts as present.
             */
            private Object mail_ = "";

            /**
             * <code>optional string mail = 4;</code>
             */
            public boolean hasMail() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional string mail = 4;</code>
             */
            public String getMail() {
                Object ref = mail_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        mail_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string mail = 4;</code>
             */
            public ByteString
            getMailBytes() {
                Object ref = mail_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    mail_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string mail = 4;</code>
             */
            public Builder setMail(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mail_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string mail = 4;</code>
             */
            public Builder clearMail() {
                bitField0_ = (bitField0_ & ~0x00000008);
                mail_ = getDefaultInstance().getMail();
                onChanged();
                return this;
            }

            /**
             * <code>optional string mail = 4;</code>
             */
            public Builder setMailBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                mail_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 5 under mask 0x10; setParentIdBytes stores the bytes without a
             * UTF-8 check.
             */
            private Object parentId_ = "";

            /**
             * <code>optional string parentId = 5;</code>
             */
            public boolean hasParentId() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional string parentId = 5;</code>
             */
            public String getParentId() {
                Object ref = parentId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        parentId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string parentId = 5;</code>
             */
            public ByteString
            getParentIdBytes() {
                Object ref = parentId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    parentId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string parentId = 5;</code>
             */
            public Builder setParentId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                parentId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string parentId = 5;</code>
             */
            public Builder clearParentId() {
                bitField0_ = (bitField0_ & ~0x00000010);
                parentId_ = getDefaultInstance().getParentId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string parentId = 5;</code>
             */
            public Builder setParentIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                parentId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 6 under mask 0x20; clearParentName takes "" from the default
             * instance.
             */
            private Object parentName_ = "";

            /**
             * <code>optional string parentName = 6;</code>
             */
            public boolean hasParentName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional string parentName = 6;</code>
             */
            public String getParentName() {
                Object ref = parentName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        parentName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string parentName = 6;</code>
             */
            public ByteString
            getParentNameBytes() {
                Object ref = parentName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    parentName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string parentName = 6;</code>
             */
            public Builder setParentName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                parentName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string parentName = 6;</code>
             */
            public Builder clearParentName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                parentName_ = getDefaultInstance().getParentName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string parentName = 6;</code>
             */
            public Builder setParentNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                parentName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 7 under mask 0x40; its value reaches the message only through
             * buildPartial or a merge.
             */
            private Object personIncharge_ = "";

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public boolean hasPersonIncharge() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public String getPersonIncharge() {
                Object ref = personIncharge_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        personIncharge_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public ByteString
            getPersonInchargeBytes() {
                Object ref = personIncharge_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    personIncharge_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public Builder setPersonIncharge(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                personIncharge_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public Builder clearPersonIncharge() {
                bitField0_ = (bitField0_ & ~0x00000040);
                personIncharge_ = getDefaultInstance().getPersonIncharge();
                onChanged();
                return this;
            }

            /**
             * <code>optional string personIncharge = 7;</code>
             */
            public Builder setPersonInchargeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                personIncharge_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 8 under mask 0x80; the String and ByteString setters share
             * that bit.
             */
            private Object ostyle_ = "";

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public boolean hasOstyle() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public String getOstyle() {
                Object ref = ostyle_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ostyle_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public ByteString
            getOstyleBytes() {
                Object ref = ostyle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ostyle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public Builder setOstyle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                ostyle_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public Builder clearOstyle() {
                bitField0_ = (bitField0_ & ~0x00000080);
                ostyle_ = getDefaultInstance().getOstyle();
                onChanged();
                return this;
            }

            /**
             * <code>optional string ostyle = 8;</code>
             */
            public Builder setOstyleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                ostyle_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 9 under mask 0x100; any string is accepted as its value, with
             * no conversion.
             */
            private Object isRoot_ = "";

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public boolean hasIsRoot() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public String getIsRoot() {
                Object ref = isRoot_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        isRoot_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public ByteString
            getIsRootBytes() {
                Object ref = isRoot_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    isRoot_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public Builder setIsRoot(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                isRoot_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public Builder clearIsRoot() {
                bitField0_ = (bitField0_ & ~0x00000100);
                isRoot_ = getDefaultInstance().getIsRoot();
                onChanged();
                return this;
            }

            /**
             * <code>optional string isRoot = 9;</code>
             */
            public Builder setIsRootBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                isRoot_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 10 under mask 0x200; clearing restores "" and removes
             * presence.
             */
            private Object displayId_ = "";

            /**
             * <code>optional string displayId = 10;</code>
             */
            public boolean hasDisplayId() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * <code>optional string displayId = 10;</code>
             */
            public String getDisplayId() {
                Object ref = displayId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        displayId_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string displayId = 10;</code>
             */
            public ByteString
            getDisplayIdBytes() {
                Object ref = displayId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    displayId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string displayId = 10;</code>
             */
            public Builder setDisplayId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                displayId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayId = 10;</code>
             */
            public Builder clearDisplayId() {
                bitField0_ = (bitField0_ & ~0x00000200);
                displayId_ = getDefaultInstance().getDisplayId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayId = 10;</code>
             */
            public Builder setDisplayIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                displayId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 11 under mask 0x400; stored as text, so no format check is
             * made on the value.
             */
            private Object modifytimestamp_ = "";

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public boolean hasModifytimestamp() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public String getModifytimestamp() {
                Object ref = modifytimestamp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        modifytimestamp_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public ByteString
            getModifytimestampBytes() {
                Object ref = modifytimestamp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    modifytimestamp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public Builder setModifytimestamp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                modifytimestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public Builder clearModifytimestamp() {
                bitField0_ = (bitField0_ & ~0x00000400);
                modifytimestamp_ = getDefaultInstance().getModifytimestamp();
                onChanged();
                return this;
            }

            /**
             * <code>optional string modifytimestamp = 11;</code>
             */
            public Builder setModifytimestampBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                modifytimestamp_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 12 under mask 0x800; the two setters share that bit.
             */
            private Object deptIdPath_ = "";

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public boolean hasDeptIdPath() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public String getDeptIdPath() {
                Object ref = deptIdPath_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        deptIdPath_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public ByteString
            getDeptIdPathBytes() {
                Object ref = deptIdPath_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    deptIdPath_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public Builder setDeptIdPath(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                deptIdPath_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public Builder clearDeptIdPath() {
                bitField0_ = (bitField0_ & ~0x00000800);
                deptIdPath_ = getDefaultInstance().getDeptIdPath();
                onChanged();
                return this;
            }

            /**
             * <code>optional string deptIdPath = 12;</code>
             */
            public Builder setDeptIdPathBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                deptIdPath_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 13 under mask 0x1000; an empty value that was set still counts
             * as present.
             */
            private Object departmentNameEn_ = "";

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public boolean hasDepartmentNameEn() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public String getDepartmentNameEn() {
                Object ref = departmentNameEn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        departmentNameEn_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public ByteString
            getDepartmentNameEnBytes() {
                Object ref = departmentNameEn_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    departmentNameEn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public Builder setDepartmentNameEn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                departmentNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public Builder clearDepartmentNameEn() {
                bitField0_ = (bitField0_ & ~0x00001000);
                departmentNameEn_ = getDefaultInstance().getDepartmentNameEn();
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentNameEn = 13;</code>
             */
            public Builder setDepartmentNameEnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                departmentNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 14 under mask 0x2000; the last string field whose tag fits in
             * one byte.
             */
            private Object displayNameEn_ = "";

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public boolean hasDisplayNameEn() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public String getDisplayNameEn() {
                Object ref = displayNameEn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        displayNameEn_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public ByteString
            getDisplayNameEnBytes() {
                Object ref = displayNameEn_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    displayNameEn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public Builder setDisplayNameEn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                displayNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public Builder clearDisplayNameEn() {
                bitField0_ = (bitField0_ & ~0x00002000);
                displayNameEn_ = getDefaultInstance().getDisplayNameEn();
                onChanged();
                return this;
            }

            /**
             * <code>optional string displayNameEn = 14;</code>
             */
            public Builder setDisplayNameEnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                displayNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * A plain int defaulting to 0; because presence lives in bit 0x4000, setEmpCount(0)
             * differs from never setting it: hasEmpCount becomes true and writeTo emits 2 bytes,
             * tag 120 and value 0.
             */
            private int empCount_;

            /**
             * <code>optional int32 empCount = 15;</code>
             */
            public boolean hasEmpCount() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            /**
             * <code>optional int32 empCount = 15;</code>
             */
            public int getEmpCount() {
                return empCount_;
            }

            /**
             * <code>optional int32 empCount = 15;</code>
             */
            public Builder setEmpCount(int value) {
                // Any int is accepted, including negative values, which cost ten bytes on the
                // wire.
                bitField0_ |= 0x00004000;
                empCount_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 empCount = 15;</code>
             */
            public Builder clearEmpCount() {
                bitField0_ = (bitField0_ & ~0x00004000);
                empCount_ = 0;
                onChanged();
                return this;
            }

            /**
             * setHasSubs(0) still marks presence via 0x8000 and adds 3 bytes: a two-byte tag 128
             * plus one zero byte.
             */
            private int hasSubs_;

            /**
             * <code>optional int32 hasSubs = 16;</code>
             */
            public boolean hasHasSubs() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            /**
             * <code>optional int32 hasSubs = 16;</code>
             */
            public int getHasSubs() {
                return hasSubs_;
            }

            /**
             * <code>optional int32 hasSubs = 16;</code>
             */
            public Builder setHasSubs(int value) {
                // The value is stored as given; no range check is made on it.
                bitField0_ |= 0x00008000;
                hasSubs_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional int32 hasSubs = 16;</code>
             */
            public Builder clearHasSubs() {
                bitField0_ = (bitField0_ & ~0x00008000);
                hasSubs_ = 0;
                onChanged();
                return this;
            }

            /**
             * A Java long carries the uint64 bits; setId(-1L) stands for the largest unsigned
             * 64-bit value on the wire. Setting it, even to 0, satisfies the id half of
             * isInitialized.
             */
            private long id_;

            /**
             * <code>required uint64 id = 17;</code>
             */
            public boolean hasId() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            /**
             * <code>required uint64 id = 17;</code>
             */
            public long getId() {
                return id_;
            }

            /**
             * <code>required uint64 id = 17;</code>
             */
            public Builder setId(long value) {
                // The only place outside clear and the parser that sets bit 0x10000; mergeFrom
                // also comes through here.
                bitField0_ |= 0x00010000;
                id_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required uint64 id = 17;</code>
             */
            public Builder clearId() {
                // Clearing id makes build() fail again until setId is called.
                bitField0_ = (bitField0_ & ~0x00010000);
                id_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 18 under mask 0x20000; its two-byte tag adds one byte to the
             * serialized size compared with fields 1 to 15.
             */
            private Object departmentPathName_ = "";

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public boolean hasDepartmentPathName() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public String getDepartmentPathName() {
                Object ref = departmentPathName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        departmentPathName_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public ByteString
            getDepartmentPathNameBytes() {
                Object ref = departmentPathName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    departmentPathName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public Builder setDepartmentPathName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                departmentPathName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public Builder clearDepartmentPathName() {
                bitField0_ = (bitField0_ & ~0x00020000);
                departmentPathName_ = getDefaultInstance().getDepartmentPathName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentPathName = 18;</code>
             */
            public Builder setDepartmentPathNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                departmentPathName_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 19 under mask 0x40000; the String and ByteString setters share
             * that bit.
             */
            private Object departmentPathNameEn_ = "";

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public boolean hasDepartmentPathNameEn() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public String getDepartmentPathNameEn() {
                Object ref = departmentPathNameEn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        departmentPathNameEn_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public ByteString
            getDepartmentPathNameEnBytes() {
                Object ref = departmentPathNameEn_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    departmentPathNameEn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public Builder setDepartmentPathNameEn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                departmentPathNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public Builder clearDepartmentPathNameEn() {
                bitField0_ = (bitField0_ & ~0x00040000);
                departmentPathNameEn_ = getDefaultInstance().getDepartmentPathNameEn();
                onChanged();
                return this;
            }

            /**
             * <code>optional string departmentPathNameEn = 19;</code>
             */
            public Builder setDepartmentPathNameEnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00040000;
                departmentPathNameEn_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 20 under mask 0x80000, the highest bit this builder uses.
             */
            private Object multiLang_ = "";

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public boolean hasMultiLang() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public String getMultiLang() {
                Object ref = multiLang_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        multiLang_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public ByteString
            getMultiLangBytes() {
                Object ref = multiLang_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    multiLang_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public Builder setMultiLang(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                multiLang_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public Builder clearMultiLang() {
                bitField0_ = (bitField0_ & ~0x00080000);
                multiLang_ = getDefaultInstance().getMultiLang();
                onChanged();
                return this;
            }

            /**
             * <code>optional string multiLang = 20;</code>
             */
            public Builder setMultiLangBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00080000;
                multiLang_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // This and mergeUnknownFields below are final overrides that pin the return type
                // to Builder for chaining.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:Dept)
        }

        // @@protoc_insertion_point(class_scope:Dept)
        private static final Dept DEFAULT_INSTANCE;

        static {
            // No field is present, so isInitialized is false for this instance; it still serves
            // for reads and as the source the clear methods take default values from.
            DEFAULT_INSTANCE = new Dept();
        }

        public static Dept getDefaultInstance() {
            // Always the same object, which mergeFrom and toBuilder compare against with ==.
            return DEFAULT_INSTANCE;
        }

        /**
         * All parseFrom overloads end in this parser.
         */
        @Deprecated
        public static final Parser<Dept>
                PARSER = new AbstractParser<Dept>() {
            @Override
            public Dept parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Returns the message without checking required fields; the non-partial parse
                // methods of AbstractParser check afterwards, while parsePartialFrom callers such
                // as Builder.mergeFrom do not.
                return new Dept(input, extensionRegistry);
            }
        };

        public static Parser<Dept> parser() {
            // Public access to the same PARSER instance.
            return PARSER;
        }

        @Override
        public Parser<Dept> getParserForType() {
            // Per-instance route to the same PARSER through the Message interface.
            return PARSER;
        }

        @Override
        public Dept getDefaultInstanceForType() {
            // Returns the shared default instance whatever this instance holds.
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * These four are filled once by the static initializer below; both messages' getDescriptor and
     * internalGetFieldAccessorTable read them.
     */
    private static final Descriptors.Descriptor
            internal_static_DeptList_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_DeptList_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_Dept_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Dept_fieldAccessorTable;

    /**
     * File-level descriptor, assigned by the assigner callback during static initialization before
     * the message descriptors are taken from it.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because the assigner callback, rather than a direct assignment, sets it during
     * static initialization.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // The schema in serialized form, split into string pieces that are joined before use; it
        // must stay consistent with the field numbers, types and names the parsing and writing
        // code in the nested classes relies on.
        String[] descriptorData = {
                "\n\026OrganizationDept.proto\"\246\003\n\004Dept\022\030\n\020d" +
                        "epartmentNumber\030\001 \002(\t\022\026\n\016departmentNam" +
                        "e\030\002 \001(\t\022\023\n\013displayName\030\003 \001(\t\022\014\n\004mail\030\004 \001" +
                        "(\t\022\020\n\010parentId\030\005 \001(\t\022\022\n\nparentName\030\006 \001(\t" +
                        "\022\026\n\016personIncharge\030\007 \001(\t\022\016\n\006ostyle\030\010 \001(\t" +
                        "\022\016\n\006isRoot\030\t \001(\t\022\021\n\tdisplayId\030\n \001(\t\022\027\n\017m" +
                        "odifytimestamp\030\013 \001(\t\022\022\n\ndeptIdPath\030\014 \001(" +
                        "\t\022\030\n\020departmentNameEn\030\r \001(\t\022\025\n\rdisplayN" +
                        "ameEn\030\016 \001(\t\022\020\n\010empCount\030\017 \001(\005\022\017\n\007hasSubs" +
                        "\030\020 \001(\005\022\n\n\002id\030\021 \002(\004\022\032\n\022departmentPathNam" +
                        "e\030\022 \001(\t\022\034\n\024departmentPathNameEn\030\023 \001(\t\022\021\n" +
                        "\tmultiLang\030\024 \001(\t\"\037\n\010DeptList\022\023\n\004list\030\001 \003" +
                        "(\0132\005.DeptB(\n\022com.midea.model.pbB\022PbOrgan" +
                        "izationDept"
        };
        // Called by internalBuildGeneratedFileFrom with the built file descriptor; it stores the
        // descriptor and returns null, so no extension registry is set up.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the serialized schema with no dependency descriptors
        // passed in.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Message types are indexed in schema order: index 0 is Dept and index 1 is DeptList;
        // swapping these indices would bind each class to the other's schema.
        internal_static_Dept_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are listed in field-number order, each the stem of an accessor family such as
        // getDepartmentNumber, setDepartmentNumber and hasDepartmentNumber that the reflective
        // accessors look up by name; renaming a Java accessor without updating this list breaks
        // reflective access.
        internal_static_Dept_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Dept_descriptor,
                new String[]{"DepartmentNumber", "DepartmentName", "DisplayName", "Mail", "ParentId", "ParentName", "PersonIncharge", "Ostyle", "IsRoot", "DisplayId", "Modifytimestamp", "DeptIdPath", "DepartmentNameEn", "DisplayNameEn", "EmpCount", "HasSubs", "Id", "DepartmentPathName", "DepartmentPathNameEn", "MultiLang",});
        // Read after the Dept descriptor; both come from the same file descriptor that the
        // assigner stored.
        internal_static_DeptList_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The single name List resolves to the repeated-field accessors getListList, getListCount,
        // addList and the rest on DeptList and its Builder.
        internal_static_DeptList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DeptList_descriptor,
                new String[]{"List",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
