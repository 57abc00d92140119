/*
 * Shows ServiceInfo items as swipeable rows grouped under sticky headers by category, with an
 * optional keyword filter. setData rebuilds the category arrays from the full data and then
 * re-applies any active keyword. getHeaderId maps a row to the index of its category in
 * sectionsGroup. While a filter is active, getCount and getItem read the filtered list instead of
 * mDatas, so every position used by headers and clicks refers to that list. Row taps and delete
 * taps go to the ServiceAction callback, and the last row opened by a swipe is remembered so
 * closeSwipe can close it.
 */
package com.branoro.serviceno.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.util.SNCateHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ServiceGroupAdapter extends MdBaseSwipeAdapter<ServiceInfo> implements StickyListHeadersAdapter {

    /**
     * Optional; while null, taps do nothing and header arrows are hidden.
     */
    private ServiceAction action;

    public void setAction(ServiceAction action) {
        this.action = action;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        // The ViewHolder is stored as the view's tag so fillValues can reach the children without
        // looking them up again.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_service_list_item_swipe, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.swipe = (SwipeLayout) v.findViewById(R.id.swipe);
        viewHolder.icon_iv = (ImageView) v.findViewById(R.id.icon_iv);
        viewHolder.name_tv = (TextView) v.findViewById(R.id.name_tv);
        viewHolder.summary_tv = (TextView) v.findViewById(R.id.summary_tv);
        viewHolder.count_tv = (TextView) v.findViewById(R.id.count_tv);
        viewHolder.del = (TextView) v.findViewById(R.id.del_tv);
        viewHolder.container = v.findViewById(R.id.container);
        v.setTag(viewHolder);
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ServiceInfo info = getItem(position);
        if (info != null) {
            // Title and subtitle are chosen by the current locale's string form.
            viewHolder.name_tv.setText(info.getServiceTitle(LocaleHelper.getLocale(viewHolder.summary_tv.getContext()).toString()));
            viewHolder.summary_tv.setText(info.getServiceSubTitle(LocaleHelper.getLocale(viewHolder.summary_tv.getContext()).toString()));

            Glide.with(convertView.getContext())
                    .load(info.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.sn_default_icon)
                            .transforms(new RoundedCorners(SizeUtils.dp2px(convertView.getContext(), 8)))
                            .dontAnimate())
                    .into(viewHolder.icon_iv);
        }

        // The position is stored as a String tag and parsed back in onClick. It is the getItem
        // index, so in filter mode it points into the filtered list.
        viewHolder.del.setTag(String.valueOf(position));
        viewHolder.del.setOnClickListener(onClick);
        viewHolder.container.setTag(String.valueOf(position));
        viewHolder.container.setOnClickListener(onClick);
        viewHolder.swipe.addSwipeListener(swipeListener);
    }

    /**
     * Last layout reported open by swipeListener; it is not cleared when that layout closes.
     */
    private SwipeLayout cur_swipeLayout;

    @Override
    public void setData(Collection<ServiceInfo> ts) {
        super.setData(ts);
        // Guarded because getSectionIndices reads getItem(0), which is null when there are no
        // items.
        if (getDatas().size() > 0) {
            sectionsGroup = getSectionsGroup();
            sectionIndices = getSectionIndices();
        }
        // The keyword is re-applied only while filter mode is on, so the filtered rows follow the
        // new data.
        if (filterList != null) {
            filter(keyword);
        }
    }

    /**
     * Distinct category values in first-seen order; a value's index here is the header id of its
     * rows.
     */
    Integer[] sectionsGroup = new Integer[0];
    Integer[] sectionIndices = new Integer[0];

    /**
     * get all distinct category names
     * @return
     */
    private Integer[] getSectionsGroup() {
        // E.g. items in categories A, B, A, C give [A, B, C]; contains keeps one entry per
        // category.
        List<Integer> lettersList = new ArrayList<>();

        for (ServiceInfo serviceInfo : getDatas()) {
            Integer letter = SNCateHelper.INSTANCE.getCateName(serviceInfo.getBusinessType());
            if(!lettersList.contains(letter)){
                lettersList.add(letter);
            }
        }
        return lettersList.toArray(new Integer[lettersList.size()]);
    }

    /*
    * get section indices, one per category change
    */
    private Integer[] getSectionIndices() {
        List<Integer> sectionIndices = new ArrayList<>();

        // Counts category changes while walking the items in order: categories A, A, B, A give [0,
        // 1, 2], one entry for the start and one for each change.
        Integer title = SNCateHelper.INSTANCE.getCateName(getItem(0).getBusinessType());
        Integer letter;
        int index = 0;
        sectionIndices.add(index);
        for (ServiceInfo info: getDatas()) {
            letter = SNCateHelper.INSTANCE.getCateName(info.getBusinessType());
            if (!letter.equals(title)) {
                sectionIndices.add(++index);
                title = letter;
            }
        }
        return sectionIndices.toArray(new Integer[sectionIndices.size()]);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_view_group_header, parent, false);
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Goes through the overridden getItem, so in filter mode the header follows the filtered
        // list.
        ServiceInfo contactInfo = getItem(position);

        if(contactInfo != null){
            // getCateName returns an Integer, which unboxes into TextView.setText(int), so the
            // category value is used as a string resource id.
            holder.index.setText(SNCateHelper.INSTANCE.getCateName(contactInfo.getBusinessType()));
        } else{
            // "#" is shown when the position has no item.
            holder.index.setText("#");
        }

        if (action != null) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            // The arrow image depends on whether the action reports this header's group as
            // collapsed.
            if (action.isHeaderCollapsed(getHeaderId(position))) {
                holder.ivArrow.setImageResource(R.drawable.p_contacts_arrow_open);
            } else {
                holder.ivArrow.setImageResource(R.drawable.p_contacts_arrow_collapse);
            }
        } else {
            holder.ivArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Linear search over the categories; a category not found gives 0, the same id as the
        // first group.
        for (int i = 0; i < sectionsGroup.length; i++) {
            if (sectionsGroup[i].equals(SNCateHelper.INSTANCE.getCateName(getItem(position).getBusinessType()))) {
                return i;
            }
        }
        return 0;
    }

    private List<ServiceInfo> filterList = null;
    private String keyword = null;

    /**
     * filter items whose title or summary contains the keyword
     * @param newText
     */
    public void filter(String newText) {
        // The keyword is kept so setData can run the filter again on new data.
        keyword = newText;
        if (TextUtils.isEmpty(keyword)) {
            filterList = null;
            notifyDataSetChanged();
        } else {
            // Matching is a case-sensitive contains on the raw title or summary, not on the
            // localized texts shown in the rows. With no scheduler set, the RxJava chain runs
            // synchronously, so filterList is set before filter returns.
            Observable.fromIterable(mDatas)
                    .filter(serviceInfo -> (serviceInfo.getTitle() != null && serviceInfo.getTitle().contains(keyword))
                            || (serviceInfo.getSummary() != null && serviceInfo.getSummary().contains(keyword)))
                    .toList()
                    .subscribe(contactInfos -> {
                        filterList = contactInfos;
                        notifyDataSetChanged();
                    });
        }
    }

    /**
     * Filter mode is on whenever a filtered list exists, even an empty one, which then shows no
     * rows.
     */
    public boolean isFilterMode() {
        return filterList != null;
    }

    /**
     * Only onOpen does anything; it records the opened layout for closeSwipe.
     */
    private SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {

        }

        @Override
        public void onOpen(SwipeLayout layout) {
            cur_swipeLayout = layout;
        }

        @Override
        public void onStartClose(SwipeLayout layout) {

        }

        @Override
        public void onClose(SwipeLayout layout) {

        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

        }
    };

    /**
     * Closes only the last layout reported open; it does nothing if no row has been opened.
     */
    public void closeSwipe() {
        if (cur_swipeLayout != null) {
            cur_swipeLayout.close();
        }
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The tag set in fillValues holds the position as text.
            int position = Integer.parseInt(view.getTag().toString());
            if (id == R.id.del_tv) {
                ServiceInfo serviceInfo = getItem(position);
                // Delete needs both a non-null item and an action.
                if (serviceInfo != null && action != null) {
                    action.onDel(serviceInfo);
                }
            } else if (id == R.id.container) {
                ServiceInfo serviceInfo = getItem(position);
                // Unlike delete, the tap is passed on even when the item is null.
                if (action != null) {
                    action.onClick(serviceInfo);
                }
            }
        }
    };

    @Override
    public int getCount() {
        // The filtered list takes over the count even when it is empty.
        if (filterList != null) {
            return filterList.size();
        }
        return super.getCount();
    }

    @Override
    public ServiceInfo getItem(int position) {
        // In filter mode a position inside the filtered list reads from it rather than from
        // mDatas.
        if (filterList != null && filterList.size() > position) {
            return filterList.get(position);
        }
        return super.getItem(position);
    }

    static class ViewHolder {
        SwipeLayout swipe;
        ImageView icon_iv;
        TextView name_tv;
        TextView summary_tv;
        TextView count_tv;
        TextView del;
        View container;
    }

    static class HeaderViewHolder {
        TextView index;
        ImageView ivArrow;
    }

    public ServiceGroupAdapter() {
    }

    /**
     * isHeaderCollapsed receives the value from getHeaderId, boxed as a Long.
     */
    public interface ServiceAction {
        void onDel(ServiceInfo serviceInfo);
        void onClick(ServiceInfo serviceInfo);
        boolean isHeaderCollapsed(Long groupId);
    }

}
