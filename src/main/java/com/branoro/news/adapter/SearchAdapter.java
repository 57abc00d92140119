/*
 * Renders search results as list rows whose titles highlight the search keyword and whose times
 * are shown relative to now. The first row uses a layout with a category label chosen from the
 * shared type value, and every later row shows only title and time. Callers set keywords and type
 * through the setters before the list draws, because getView reads both for every row. The
 * constructor fills the string fields through SearchAdapter_ViewBinding and then builds the date
 * formats in afterInject, so both are ready before any row is bound.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;

import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NewsListResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchAdapter extends McBaseAdapter<NewsListResult.NewsData.NewsEntity> {
    /**
     * View type ids returned by getItemViewType; they must stay 0 and 1 because getViewTypeCount
     * reports 2 and list views expect ids below that count.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    //新闻类型：0推荐,1内部，2外部，其他为公告
    private String type = "0";
    Context context;
    LayoutInflater inflater;
    /**
     * Text to highlight in titles; getView passes it to String.contains, so it must be set before
     * rows are bound.
     */
    private String keywords;

    //0：推荐新闻 1：内部新闻
    @BindString(R.string.recommend_news) String recommend_news;
    @BindString(R.string.in_news) String in_news;
    @BindString(R.string.out_news) String out_news;
    @BindString(R.string.news_notice) String notice;
    @BindString(R.string.one_hour) String one_hour;
    @BindString(R.string.two_hour) String two_hour;
    @BindString(R.string.three_hour) String three_hour;
    @BindString(R.string.four_hour) String four_hour;
    @BindString(R.string.five_hour) String five_hour;
    @BindString(R.string.yesterday) String yesterday;

    /**
     * format1 parses the stored time strings; the others pull out the year, month, day and hour
     * fields or format the text shown. All use the default locale and time zone.
     */
    SimpleDateFormat format1,format2,format3,format4,format5,format6,format7;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Copies the ten string resources into the @BindString fields; it runs before afterInject
        // so every field is filled before the first getView.
        new SearchAdapter_ViewBinding(this, context);
        afterInject();
    }

    void afterInject(){
        format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format2 = new SimpleDateFormat("yyyy");
        format3 = new SimpleDateFormat("MM");
        format4 = new SimpleDateFormat("dd");
        format5 = new SimpleDateFormat("HH");
        format6 = new SimpleDateFormat("HH:mm");
        format7 = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ViewHolder holder;
        // A row view is inflated only when the list has none to recycle; because getViewTypeCount
        // is 2, a recycled view comes from the same view type, so its holder has the fields this
        // type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (itemViewType) {
                case TYPE1:
                    // Inflated with a null parent, so the row's root layout params from the XML
                    // are not applied against the list.
                    convertView = inflater.inflate(R.layout.view_search_category, null);
                    holder.view_category = (TextView) convertView.findViewById(R.id.view_search_category);
                    holder.view_title = (TextView) convertView.findViewById(R.id.view_search_title);
                    holder.view_time = (TextView) convertView.findViewById(R.id.view_search_time);
                    break;
                case TYPE2:
                    convertView = inflater.inflate(R.layout.view_search_title, null);
                    holder.view_title = (TextView) convertView.findViewById(R.id.view_search_title);
                    holder.view_time = (TextView) convertView.findViewById(R.id.view_search_time);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsListResult.NewsData.NewsEntity item = getItem(position);
        if (item != null) {
            // Only the first match is colored: for title "Annual report" and keyword "report",
            // indexOf gives 7 and the red span covers 7 to 13.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getFdTitle());
            if (item.getFdTitle().contains(keywords)) {
                int index = item.getFdTitle().indexOf(keywords);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), index, index + keywords.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // All rows format the time the same way; only position 0 shows the category label,
            // picked from type.
            switch (itemViewType) {
                case TYPE1:
                    if ("0".equals(type)) {
                        holder.view_category.setText(recommend_news);
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    } else if ("1".equals(type)) {
                        holder.view_category.setText(in_news);
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    } else if ("2".equals(type)) {
                        holder.view_category.setText(out_news);
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    } else {
                        holder.view_category.setText(notice);
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    }
                    holder.view_title.setText(spannableStringBuilder);
                    break;
                case TYPE2:
                    holder.view_title.setText(spannableStringBuilder);
                    if ("0".equals(type) || "1".equals(type) || "2".equals(type)) {
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    }else {
                        holder.view_time.setText(convertTime(String.valueOf(item.getFdContentPublicTime())));
                    }
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Formats a time string of the form yyyy-MM-dd HH:mm against the current clock. On the same
     * calendar day the hour difference picks the text: 0 or 1 gives the HH:mm time, 2 to 5 give
     * one_hour through four_hour, and anything else, including a negative difference, gives
     * five_hour. For example, at 15:05 a time of 12:40 gives offset 3 and returns two_hour.
     */
    private String convertTime(String time){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to compare with the MM field parsed from the
        // string.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        try {
            int year1 = Integer.valueOf(format2.format(format1.parse(time)));
            int month1 = Integer.valueOf(format3.format(format1.parse(time)));
            int day1 = Integer.valueOf(format4.format(format1.parse(time)));
            int hour1 = Integer.valueOf(format5.format(format1.parse(time)));
            if (year == year1 && month == month1 && day == day1){
                int offset = hour - hour1;
                switch (offset) {
                    case 0:
                    case 1:
                        return format6.format(format1.parse(time));
                    case 2:
                        return one_hour;
                    case 3:
                        return two_hour;
                    case 4:
                        return three_hour;
                    case 5:
                        return four_hour;
                    default:
                        return five_hour;
                }
            } else if (year == year1 && month == month1 && (day-day1) == 1) {
                return yesterday;
            }
            // Older days, and days ahead of today, show only the yyyy-MM-dd part.
            return format7.format(format1.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails; the row then shows an empty time.
        return "";
    }

    /**
     * Position 0 gets the category layout and every later position the title-only layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE1;
        else return TYPE2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Row views cached in the row's tag; view_category stays null for TYPE2 rows.
     */
    static class ViewHolder {
        TextView view_category;
        TextView view_title;
        TextView view_time;
    }
}
