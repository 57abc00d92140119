/*
 * Fills rows of a news list. Each getView call creates or reuses an item_innews_outnews row, loads
 * a cover image through CommonApplication.loadUrlImage, splits a bracketed tag off the title, and
 * shows the click count. The nested ViewHolder keeps the row's views on the row's tag, so a
 * recycled row needs no new view lookup. base_url is read once in the constructor and put in front
 * of cover paths that are not full addresses.
 */
package com.branoro.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.news.R;
import com.branoro.news.rest.result.NewsListResult;

public class InNewsAdapter extends McBaseAdapter<NewsListResult.NewsData.NewsEntity>
{
	/**
	 * Holds the four views of one row. It is built once for each inflated row and found again
	 * later through the row's tag.
	 */
	class ViewHolder
	{
		@BindView(R.id.item_icon)
		ImageView item_icon;

		@BindView(R.id.item_tag)
		TextView item_tag;

		@BindView(R.id.item_title)
		TextView item_title;

		@BindView(R.id.item_time)
		TextView item_time;

		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}

	private LayoutInflater inflater;
	private Context context;
	CommonApplication application;

	/**
	 * The constructor sets this directly from the same string resource.
	 */
	@BindString(R.string.base_url)
	String base_url;

	public InNewsAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The cast needs the app's Application to be a CommonApplication; if it is not,
		// construction throws ClassCastException.
		application = (CommonApplication) context.getApplicationContext();
		base_url = context.getString(R.string.base_url);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so a new row is inflated and given
		// its holder. Otherwise the holder stored on the row earlier is reused.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_innews_outnews, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		NewsListResult.NewsData.NewsEntity entity = getItem(position);

		if (entity == null)
		{
			return convertView;
		}

		// A path containing "http" anywhere is used as it is. Any other path, such as
		// "/img/a.jpg", becomes base_url + "/img/a.jpg". Both cases show no_img while loading or
		// on failure.
		if (!TextUtils.isEmpty(entity.getFdCoverPath()))
		{
			if (entity.getFdCoverPath().contains("http"))
			{
				application.loadUrlImage(viewHolder.item_icon, entity.getFdCoverPath(), R.drawable.no_img);
			}
			else
			{
				application.loadUrlImage(viewHolder.item_icon, base_url + entity.getFdCoverPath(),
						R.drawable.no_img);
			}
		}
		else
		{ // 原始没给过图片
			application.loadUrlImage(viewHolder.item_icon, "drawable://" + R.drawable.no_img, R.drawable.no_img);
		}

		String title = entity.getFdTitle() == null ? "" : entity.getFdTitle();
		// "]" is searched for only after the first "[". So "[Sports] Final" gives the tag "Sports"
		// and the title "Final", while "a]b[c" has no pair and falls through to the full-width
		// check.
		if (title.contains("[") && title.indexOf("]", title.indexOf("[")) != -1)
		{
			int startIndex = entity.getFdTitle().indexOf("[");
			int endIndex = entity.getFdTitle().indexOf("]", startIndex);

			viewHolder.item_tag.setVisibility(View.VISIBLE);
			viewHolder.item_tag.setText(entity.getFdTitle().substring(startIndex + 1, endIndex).trim());
			viewHolder.item_title.setText(entity.getFdTitle().substring(endIndex + 1).trim());
		}
		else if (title.contains("【") && title.indexOf("】", title.indexOf("【")) != -1)
		{
			int startIndex = entity.getFdTitle().indexOf("【");
			int endIndex = entity.getFdTitle().indexOf("】", startIndex);

			viewHolder.item_tag.setVisibility(View.VISIBLE);
			viewHolder.item_tag.setText(entity.getFdTitle().substring(startIndex + 1, endIndex).trim());
			viewHolder.item_title.setText(entity.getFdTitle().substring(endIndex + 1).trim());
		}
		else
		{
			// When there is no bracketed tag, the category name, if present, becomes the tag and
			// the title is shown untrimmed.
			if (!TextUtils.isEmpty(entity.getCategoryName()))
			{
				viewHolder.item_tag.setVisibility(View.VISIBLE);
				viewHolder.item_tag.setText(entity.getCategoryName());
				viewHolder.item_title.setText(TextUtils.isEmpty(entity.getFdTitle()) ? "" : entity.getFdTitle());
			}
			else
			{
				viewHolder.item_tag.setVisibility(View.GONE);
				viewHolder.item_title.setText(title.trim());
			}
		}

		// Shows the click count followed by the comment string resource, for example 12 and then
		// that suffix.
		viewHolder.item_time.setText(entity.getFdContentClicks() + context.getString(R.string.comment));

		return convertView;

	}

}
