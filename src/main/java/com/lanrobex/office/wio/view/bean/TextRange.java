/*
 * Tracks a span of text offsets as a start and a length, with the end derived as start plus length
 * and excluded from the span. Instances are mutable: set, merge and shift change the object in
 * place. A merge grows the range to the smallest range that covers both inputs.
 */
package com.lanrobex.office.wio.view.bean;

/**
 * A range of text, given by its start offset and its length.
 */
public final class TextRange {

    private int startOffset;
    private int length;
    
    public TextRange() {
        
    }
    
    public TextRange(int start, int length) {
        this.startOffset = start;
        this.length = length;
    }

    /**
     * A range of length 0 contains no offset at all.
     */
    public final boolean contains(int offset) {
        return startOffset <= offset && offset < startOffset + length;
    }

    public final int getEnd() {
        return startOffset + length;
    }

    public final int getLength() {
        return length;
    }

    public final int getStart() {
        return startOffset;
    }

    /**
     * Example: start 5 with length 3 (end 8), merged with start 2 and length 2 (end 4), becomes
     * start 2 with length 6. The offsets from 4 to 8 are included even though neither input
     * covered all of them.
     */
    public final void merge(int start, int length) {
        int newStart = Math.min(start, startOffset);
        int newEnd = Math.max(start + length, startOffset + this.length);
        this.startOffset = newStart;
        this.length = newEnd - newStart;
    }

    public final void merge(TextRange range) {
        merge(range.startOffset, range.length);
    }

    public final void set(int s, int len) {
        this.startOffset = s;
        this.length = len;
    }

    public final void set(TextRange s) {
        this.startOffset = s.startOffset;
        this.length = s.length;
    }

    /**
     * Only the start moves and the length is kept, so the end shifts by the same amount.
     */
    public void shift(int i) {
        startOffset += i;
    }

    @Override
    public String toString() {
        return "[start=" + startOffset + "]&&[end=" + (startOffset + length) + "] ";
    }
}
