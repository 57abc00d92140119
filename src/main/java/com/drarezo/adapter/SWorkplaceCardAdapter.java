/*
 * Turns a list of ModuleInfo records into card views shown in a RecyclerView. setData reuses cards
 * whose card id equals a module's identifier, builds new cards by identifier, destroys cards that
 * no module names any more, then sorts the list and refreshes. Each row is an empty FrameLayout;
 * binding moves the card's rendered content view into it, or asks the card to render, after which
 * the shared render callback updates, scrolls to or drops that row. Subclasses must supply
 * getRecyclerView, and detaching destroys every card.
 */
package com.drarezo.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceAppCard;
import com.drarezo.app.card.WPlaceBannerCard;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.app.card.WPlaceEmptyCard;
import com.drarezo.app.card.WeexCard;
import com.drarezo.card.SWPlaceAppCard;
import com.branoro.map.sdk.model.ModuleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class SWorkplaceCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CardViewManager {
	/**
	 * Prefix that, followed by a module's widget id, marks a category widget module.
	 */
	private static final String CATEGORY = "com.drarezo.native.widgetcategory_";

	/**
	 * Gives each distinct card id a stable view type equal to its first-seen index; it is never
	 * cleared, so types stay fixed across setData calls.
	 */
	private List<String> cardIds = new ArrayList<>();
	private List<WPlaceCardView> cardViews = new ArrayList<>();

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		FrameLayout frameLayout = new FrameLayout(parent.getContext());
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
		return new RecyclerView.ViewHolder(frameLayout) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final WPlaceCardView cardView = cardViews.get(position);
		final FrameLayout parent = (FrameLayout) holder.itemView;
		// The container may be recycled from another card, so its old child is dropped first.
		parent.removeAllViews();
		if (!cardView.isDelete()) {
			if (cardView.getContentView() != null) {
				try {
					// A view that still has a parent cannot be added elsewhere, so it is detached
					// from its previous row first; a null parent throws here and is ignored.
					ViewGroup viewParent = (ViewGroup) cardView.getContentView().getParent();
					viewParent.removeView(cardView.getContentView());
				} catch (Exception ignored) {
				}
				try {
					parent.addView(cardView.getContentView());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// No content yet: rendering runs, and onRenderSuccess later notifies this position
				// so it is bound again with content.
				cardView.renderView();
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Example: card ids A, B, A at positions 0, 1, 2 give view types 0, 1, 0.
		String cardId = cardViews.get(position).getCardId();
		int indexOf = cardIds.indexOf(cardId);
		if (indexOf != -1) {
			return indexOf;
		}
		cardIds.add(cardId);
		return cardIds.indexOf(cardId);
	}

	public void setData(List<ModuleInfo> moduleInfoList) {
		if (moduleInfoList == null) {
			cardViews.clear();
			notifyDataSetChanged();
			return;
		}
		for (ModuleInfo moduleInfo : moduleInfoList) {
			WPlaceCardView cardView = findCardView(moduleInfo);
			if (cardView != null) {
				cardView.setCardData(moduleInfo);
				continue;
			}
			//转换
			if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.ad")) {
				WPlaceBannerCard bannerCard = new WPlaceBannerCard(this, moduleInfo, cardViewRenderCallBack);
				cardViews.add(bannerCard);
			} else if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.app")) {
				WPlaceAppCard appCard = new WPlaceAppCard(this, moduleInfo, cardViewRenderCallBack);
				cardViews.add(appCard);
			} else if (TextUtils.equals(moduleInfo.getIdentifier(), CATEGORY + moduleInfo.getWidgetId())) {
				SWPlaceAppCard appCard = new SWPlaceAppCard(this, moduleInfo, cardViewRenderCallBack);
				cardViews.add(appCard);
			} else if (TextUtils.equals(moduleInfo.getIdentifier(), "com.drarezo.native.empty")) {
				WPlaceEmptyCard emptyCard = new WPlaceEmptyCard(this, moduleInfo, cardViewRenderCallBack);
				cardViews.add(emptyCard);
			} else if (moduleInfo.isShowCard() && moduleInfo.getPlatform() != 5) {
				// platform 5 modules are not rendered as weex cards
				WeexCard weexCard = new WeexCard(this, moduleInfo, cardViewRenderCallBack);
				cardViews.add(weexCard);
			}
		}
		// A card survives only if some module identifier equals its card id; otherwise it is
		// destroyed before being dropped.
		Iterator<WPlaceCardView> iterator = cardViews.iterator();
		while (iterator.hasNext()) {
			WPlaceCardView cardView = iterator.next();
			boolean shouldDelete = true;
			for (ModuleInfo moduleInfo : moduleInfoList) {
				if (TextUtils.equals(moduleInfo.getIdentifier(), cardView.getCardId())) {
					shouldDelete = false;
					break;
				}
			}
			if (shouldDelete) {
				cardView.onDestroy();
				iterator.remove();
			}
		}

		// Order comes from WPlaceCardView's own comparison, so positions can change on every
		// setData.
		Collections.sort(cardViews);
		notifyDataSetChanged();
	}

	private WPlaceCardView findCardView(ModuleInfo moduleInfo) {
		if (moduleInfo == null) {
			return null;
		}
		for (WPlaceCardView cardView : cardViews) {
			if (TextUtils.equals(cardView.getCardId(), moduleInfo.getIdentifier())) {
				return cardView;
			}
		}
		return null;
	}

	private CardViewRenderCallBack cardViewRenderCallBack = new CardViewRenderCallBack() {
		@Override
		public void onRenderSuccess(final WPlaceCardView cardView) {
			try {
				// The index is read now but used later inside post, so the removal path looks the
				// card up again.
				final int index = cardViews.indexOf(cardView);
				if (getRecyclerView() == null) {
					return;
				}

				if (index != -1) {
					getRecyclerView().post(new Runnable() {
						@Override
						public void run() {
							try {
								if (cardView.visible()) {
									notifyItemChanged(index);
									// Scrolls to the top so a freshly rendered first card is in
									// view.
									if (index == 0) {
										getRecyclerView().scrollToPosition(0);
									}
								} else {
									int position = cardViews.indexOf(cardView);
									if (position != -1) {
										cardViews.remove(position);
										notifyItemRemoved(position);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					// A card missing from the list, such as one dropped earlier as invisible, is
					// added back in sorted order once it becomes visible.
					if (cardView.visible()) {
						cardViews.add(cardView);
						Collections.sort(cardViews);
						notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onRenderError(WPlaceCardView cardView, Throwable throwable) {
		}
	};

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		for (WPlaceCardView cardView : cardViews) {
			cardView.onDestroy();
		}
		// After this the adapter is empty until setData is called again.
		cardViews.clear();
	}

	/**
	 * When this returns null, onRenderSuccess does nothing.
	 */
	public abstract RecyclerView getRecyclerView();

	@Override
	public int getItemCount() {
		// Counts cards marked deleted too; they bind to an empty container.
		return cardViews.size();
	}
}
