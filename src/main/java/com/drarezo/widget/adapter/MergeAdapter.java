/*
 * Concatenates several RecyclerView adapters into one list. A position is mapped to a part by
 * walking the parts and subtracting each part's count. View types are remapped to merged ids that
 * remember the part and its inner type. A Forward observer on each part shifts that part's change
 * notices by the total count of the parts before it. Sticky-header queries and clear() go to the
 * parts that implement them.
 */
package com.drarezo.widget.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarezo.widget.sticky.layoutmanager.StickyHeaders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.Objects;

/**
 * Shows several adapters one after another in one list; changes in each are passed on at its
 * place in the list. Sticky headers of the parts stay sticky.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
    /** A part that can empty itself, see {@link #clear()}. */
    public interface Call {
        void clear();
    }

    // Holds the non-null parts in the given order; that order fixes where each part appears in the
    // list.
    private final RecyclerView.Adapter<?>[] adapters;
    // types maps a merged view type id to {part index, inner type}, and typeIds maps the packed
    // key back to the id. Ids are handed out in the order they are first seen, and neither map is
    // ever emptied.
    private final List<long[]> types = new ArrayList<>();
    private final Map<Long, Integer> typeIds = new HashMap<>();

    /** A part given as null (a header that the screen leaves out) is skipped. */
    public MergeAdapter(RecyclerView.Adapter<?>... adapters) {
        this.adapters = Arrays.stream(adapters).filter(Objects::nonNull).toArray(RecyclerView.Adapter<?>[]::new);
        // Each observer keeps its part's index so it can offset that part's notices.
        for (int i = 0; i < this.adapters.length; i++) this.adapters[i].registerAdapterDataObserver(new Forward(i));
    }

    public RecyclerView.Adapter<?>[] getAdapters() {
        return adapters;
    }

    /** Empties every part that can. */
    public void clear() {
        for (RecyclerView.Adapter<?> adapter : adapters) if (adapter instanceof Call) ((Call) adapter).clear();
    }

    // Sums the counts of the parts before index. With counts 3, 0 and 5, offsetOf(2) is 3 and
    // offsetOf(3) is 8, which is what getItemCount returns.
    private int offsetOf(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) offset += adapters[i].getItemCount();
        return offset;
    }

    /** {adapter index, position in it} of a list position. */
    private int[] locate(int position) {
        // With counts 3, 0 and 5, position 4 leaves 1 after part 0, still 1 after the empty part
        // 1, and gives {2, 1} in part 2.
        for (int i = 0; i < adapters.length; i++) {
            int count = adapters[i].getItemCount();
            if (position < count) return new int[]{i, position};
            position -= count;
        }
        // Reached when the position is at or past the total; the message shows what was left after
        // the subtractions.
        throw new IndexOutOfBoundsException("position " + position + " past the end");
    }

    @Override
    public int getItemCount() {
        return offsetOf(adapters.length);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        // The part index goes in the high 32 bits and the inner type in the low 32, masked so a
        // negative type doesn't spread its sign. Part 2 with type 1 gives 0x200000001, so equal
        // inner types in different parts get different merged ids.
        long key = ((long) at[0] << 32) | (adapters[at[0]].getItemViewType(at[1]) & 0xffffffffL);
        Integer id = typeIds.get(key);
        if (id == null) {
            id = types.size();
            typeIds.put(key, id);
            types.add(new long[]{at[0], adapters[at[0]].getItemViewType(at[1])});
        }
        return id;
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return adapters[at[0]].getItemId(at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long[] type = types.get(viewType);
        // viewType must be an id handed out by getItemViewType; it is turned back into the part
        // and that part's own type.
        return adapters[(int) type[0]].onCreateViewHolder(parent, (int) type[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The raw cast lets the holder go to a part whose holder type is not known here.
        int[] at = locate(position);
        ((RecyclerView.Adapter) adapters[at[0]]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        ((RecyclerView.Adapter) adapters[at[0]]).onBindViewHolder(holder, at[1], payloads);
    }

    @Override
    public boolean isStickyHeader(int position) {
        // Positions out of range report false instead of letting locate throw.
        if (position < 0 || position >= getItemCount()) return false;
        int[] at = locate(position);
        return adapters[at[0]] instanceof StickyHeaders && ((StickyHeaders) adapters[at[0]]).isStickyHeader(at[1]);
    }

    private class Forward extends RecyclerView.AdapterDataObserver {
        private final int index;

        Forward(int index) {
            this.index = index;
        }

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The offset is computed when the notice arrives, so it uses the earlier parts'
            // current counts.
            notifyItemRangeChanged(offsetOf(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(offsetOf(index) + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(offsetOf(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(offsetOf(index) + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = offsetOf(index);
            // A moved block is passed on as one move per item, each at its shifted position.
            for (int i = 0; i < itemCount; i++) notifyItemMoved(offset + fromPosition + i, offset + toPosition + i);
        }
    }
}
