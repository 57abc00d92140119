/*
 * Feeds a RecyclerView with chat messages kept in an in-memory list, choosing a holder per view
 * type and binding each kind of message body (text, image, audio, file, calls, notices, bulletins
 * and more) into it. A full bind fills the shared cell parts (avatar, name, date divider, send,
 * read and non-trace state, selection box) and then dispatches on the inner holder class. A
 * partial bind takes a bit-flag payload built from the UPDATE_ constants and refreshes only the
 * flagged parts. Mutators such as add, addAll, update and delete change the list under one lock,
 * keep a set of message keys for duplicate checks through contains, and announce each change with
 * the matching notify call. Edit mode turns rows into selectable items gathered in a shared set
 * and reported through OnChatItemClickListener, which also receives every tap the bound views
 * forward; up to two placeholder rows can follow the messages.
 */
package com.drarezo.session.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.TimeUtil;
import com.branoro.ConnectApplication;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.glide.FileStateInfoTarget;
import com.branoro.glide.FileTarget;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.IMUriLoader;
import com.branoro.glide.ImImageRequestListener;
import com.branoro.glide.ImUriRequestListener;
import com.branoro.glide.McUri;
import com.branoro.glide.TextDrawable;
import com.branoro.luckymoney.type.LMType;
import com.branoro.model.ImageSizeInfo;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.FileUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.widget.VideoProgressButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class V5ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  /**
   * Payload flags are distinct bits (1, 2, 4, 8, 16, 32), so callers may OR them together; for
   * example UPDATE_SEND_STATUS | UPDATE_PROGRESS is 17, and the cell payload path then refreshes
   * both the send icon and the progress view. The values are not declared in bit order:
   * UPDATE_PROGRESS is 16 and UPDATE_UN_TRACE is 32.
   */
  public static final int UPDATE_SEND_STATUS = 1;
  public static final int UPDATE_READ_STATUS = 2;
  public static final int UPDATE_FNAME = 4;
  public static final int UPDATE_CHECK = 8;
  public static final int UPDATE_UN_TRACE = 32;
  public static final int UPDATE_PROGRESS = 16;
  /**
   * Messages in display order; adapter position i is msgList.get(i), and positions past its end
   * are placeholder rows. The binary search in findItemPosition assumes this list is in ascending
   * timestamp order.
   */
  private List<IMMessage> msgList;
  /**
   * Messages queued by batchAdd until doBatchAdd appends them in one ranged insert; queuing itself
   * takes no lock and sends no notification.
   */
  private List<IMMessage> newMsgList;
  /**
   * Messages queued by batchUpdate; doBatchUpdate writes each one back over its equal entry in
   * msgList and then empties the queue.
   */
  private List<IMMessage> existMsgList;
  /**
   * Highest position bound so far. Insertions at a given position shift it up by the inserted
   * count, deletions move it down without going below 0, and clear resets it to -1 so the next
   * bind sets it again.
   */
  private int lastBindPosition;
  private McLifecycleProvider provider;
  /**
   * Lock taken by the list-mutating methods, contains and the placeholder setters; the bind paths
   * read msgList without taking it.
   */
  private final Object updateLock = new Object();
  private OnChatItemClickListener mOnChatItemClickListener;
  /**
   * When true, cells show a check box and a row tap toggles selection; the avatar, bubble, tips
   * icon and rich text handlers redirect their taps to the row click instead of calling their
   * normal callbacks.
   */
  private boolean editMode = false;
  /**
   * Each placeholder flag adds one row after the messages; see getItemCount and getItemViewType.
   */
  private boolean showLeftPlaceholder = false;
  private boolean showRightPlaceholder = false;
  /**
   * Keys of the messages in msgList, used by contains: the numeric id as a string for local
   * messages, the mid for all others.
   */
  private Set<String> midSet;
  /**
   * Messages picked in edit mode; it is cleared when edit mode is switched on, and getSelectedSet
   * returns this same set object.
   */
  private Set<IMMessage> selectedSet;
  private ChatEnv env;
  /**
   * True while Glide requests are paused because the list is settling after a fling.
   */
  private boolean pauseComplexRequest = false;

  public V5ChatAdapter(@NonNull McLifecycleProvider provider, @NonNull ChatEnv env) {
    this.provider = provider;
    msgList = new ArrayList<>();
    newMsgList = new ArrayList<>(8);
    existMsgList = new ArrayList<>(8);
    this.env = env;
    midSet = new HashSet<>();
    selectedSet = new HashSet<>();
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    // Glide loads for the attached list are paused while it settles after a fling and resumed on
    // the next scroll state change, so images are not requested for rows that only pass by
    // quickly.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only a change into SETTLING while not paused pauses; once paused, the next state change
        // of any kind, including another SETTLING or IDLE, takes the else branch and resumes. For
        // example DRAGGING then SETTLING pauses, and the IDLE that follows resumes.
        if (!pauseComplexRequest && newState == RecyclerView.SCROLL_STATE_SETTLING) {
          pauseComplexRequest = true;
          Glide.with(recyclerView).pauseRequests();
        } else if (pauseComplexRequest) {
          pauseComplexRequest = false;
          Glide.with(recyclerView).resumeRequests();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The builder picks the cell layout and inner holder from viewType, which is the value
    // returned by getItemViewType.
    return new ChatViewHolderBuilder().parent(parent).viewType(viewType).build();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // RecyclerView passes an empty payload list for plain notifyItemChanged calls and structural
    // changes, so those take the full bind.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);

    } else if (holder instanceof V5ChatCellHolder) {
      // 文本消息更新发送状态时全部刷新
      int type = (Integer) payloads.get(0);
      IMMessage message = msgList.get(position);
      V5ChatCellHolder cellHolder = (V5ChatCellHolder) holder;

      // Only payloads.get(0) was read above; each flag is then tested on its own, so one payload
      // can refresh several parts. For example a payload of 3 refreshes both send status and read
      // status.
      boolean updateSend = (type & UPDATE_SEND_STATUS) == UPDATE_SEND_STATUS;
      if (updateSend) {
        if (MessageType.isTextType(message.getMessageSubType())) {
          this.onBindViewHolder(holder, position);
        } else {
          refreshSendStatus(cellHolder, message);
        }
      }

      boolean updateRead = (type & UPDATE_READ_STATUS) == UPDATE_READ_STATUS;
      if (updateRead) {

        // In group chats the read label applies only to messages carrying @ ids, while one-to-one
        // chats always refresh it; this mirrors part of the condition the full bind uses.
        if (!env.isGroupChat() || !TextUtils.isEmpty(message.getAtIds())) {
          refreshReadStatus(message, cellHolder.readState);
        }
      }

      boolean updateName = (type & UPDATE_FNAME) == UPDATE_FNAME;
      if (updateName) {
        // Only the name text changes here; visibility stays as the last full bind left it, so rows
        // where the name is hidden stay hidden.
        cellHolder.name.setText(message.getFName());
      }

      boolean updateCheck = (type & UPDATE_CHECK) == UPDATE_CHECK;
      if (updateCheck) {
        // Box visibility and the row click handler both depend on editMode, so they are refreshed
        // together whenever edit mode toggles.
        refreshCheckState(cellHolder, message);
        bindCheckChangeListener(cellHolder, message);
      }

      boolean updateNonTraceStatus = (type & UPDATE_UN_TRACE) == UPDATE_UN_TRACE;
      if (updateNonTraceStatus) {

        // May schedule removal of an expired message from the list; see refreshNonTraceStatus.
        refreshNonTraceStatus(cellHolder, message, position);
      }

      boolean updateProgress = (type & UPDATE_PROGRESS) == UPDATE_PROGRESS;
      if (updateProgress) {

        // Progress runs from 0 to 1. Images show the progress overlay only strictly between the
        // bounds; videos map values at most 0 to START, below 1 to PROGRESS and 1 or more to
        // COMPLETE; files update their label only once progress reaches 1. For example 0.4 shows
        // image progress and a video PROGRESS state and leaves a file label untouched.
        if (cellHolder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
          if (message.getProcess() > 0 && message.getProcess() < 1) {
            cellHolder.asImageHolder().showProgress(message.getProcess());
          } else {
            cellHolder.asImageHolder().hideLoading();
          }
        } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
          cellHolder.asVideoHolder().progressBtn.setProcess(message.getProcess());
          if (message.getProcess() <= 0) {
            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
          } else if (message.getProcess() < 1) {
            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
            cellHolder.asVideoHolder().progressBtn.setProcess(message.getProcess());
          } else {
            cellHolder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
          }
        } else if (cellHolder.innerHolder instanceof V5ChatCellHolder.FileHolder) {
          if ((message.getProcess() >= 1)) {
            // Reaching 1 alone does not pick the label; isOk decides between the downloaded and
            // not-downloaded texts.
            if (ImMessageFileHelper.isOk(message)) {
              cellHolder.asFileHolder().state.setText(com.lemon.live.R.string.downloaded);
            } else {
              cellHolder.asFileHolder().state.setText(com.branoro.wrap.R.string.no_download);
            }
          }
        }
      }

    } else if (holder instanceof V5ChatGroupBulletinHolder) {
      int type = (Integer) payloads.get(0);
      IMMessage message = msgList.get(position);
      V5ChatGroupBulletinHolder cellHolder = (V5ChatGroupBulletinHolder) holder;
      // Compared with == rather than as a bit test, so a bulletin refreshes only when the payload
      // is exactly UPDATE_READ_STATUS; a combined payload such as 3 changes nothing here.
      if (type == UPDATE_READ_STATUS) {
        refreshReadStatus(message, cellHolder.messageReadState);
      }
    } else if (holder instanceof V5ChatNoticeHolder) {
      // Notice rows have no partial refresh and always rebind in full.
      this.onBindViewHolder(holder, position);
    }
  }


  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    lastBindPosition = Math.max(position, lastBindPosition);
    // getItem returns null for positions past the end of msgList, which getItemViewType reports as
    // placeholder rows.
    IMMessage message = getItem(position);

    if (viewHolder instanceof V5ChatNoticeHolder) {
      onBindNoticeHolder((V5ChatNoticeHolder) viewHolder, message, position);
    } else if (viewHolder instanceof V5ChatGroupBulletinHolder) {
      onBindGroupGroupBulletinHolder((V5ChatGroupBulletinHolder) viewHolder, message, position);
    } else if (viewHolder instanceof V5ChatCellHolder) {
      V5ChatCellHolder holder = (V5ChatCellHolder) viewHolder;

      // Placeholder cells show the current user's avatar, hide the name and read state, dim the
      // bubble to half opacity and fix the text width at 100 dp, then skip all message binding.
      if (holder.innerHolder instanceof V5ChatCellHolder.PlaceHolder) {
        GlideUtil.createContactHead(holder.avatar, MucSdk.uid());
        holder.name.setVisibility(View.GONE);
        holder.readState.setVisibility(View.GONE);
        holder.bubbleLayout.setAlpha(0.5f);
        ViewGroup.LayoutParams layoutParams = holder.asPlaceHolder().text.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(holder.itemView.getContext(), 100);
        holder.asPlaceHolder().text.setLayoutParams(layoutParams);
        return;
      }

      // From here on every listener and visibility is set on each bind, because a holder is reused
      // for other messages and must not keep the previous one's state.
      createContactHeader(holder.avatar, message);

      refreshCheckState(holder, message);
      bindCheckChangeListener(holder, message);

      // Click handlers look up the position through getAdapterPosition at tap time, so they report
      // the row's current item even after insertions or removals shifted it since this bind.
      holder.avatar.setOnClickListener(v -> {
        if (editMode) {
          holder.itemView.performClick();
          return;
        }
        if (mOnChatItemClickListener != null) {
          int pos = holder.getAdapterPosition();
          mOnChatItemClickListener.onAvatarClick(v, getItem(pos), pos);
        }
      });
      // Avatar long press is ignored in edit mode and in read-only chats; returning false lets the
      // event continue as unhandled.
      holder.avatar.setOnLongClickListener(v -> {
        if (!editMode && !env.isReadOnly()) {
          if (mOnChatItemClickListener != null) {
            int pos = holder.getAdapterPosition();
            return mOnChatItemClickListener.onAvatarLongClick(v, getItem(pos), pos);
          }
        }
        return false;
      });
      holder.bubbleLayout.setOnClickListener(v -> {
        if (editMode) {
          holder.itemView.performClick();
          return;
        }
        if (mOnChatItemClickListener != null) {
          int pos = holder.getAdapterPosition();
          mOnChatItemClickListener.onBubbleClick(holder, getItem(pos), pos);
        }
      });
      // Bubble long press is off only in edit mode; unlike the avatar it still fires in read-only
      // chats.
      holder.bubbleLayout.setOnLongClickListener(v -> {
        if (!editMode && mOnChatItemClickListener != null) {
          int pos = holder.getAdapterPosition();
          return mOnChatItemClickListener.onBubbleLongClick(holder, getItem(pos), pos);
        }
        return false;
      });
      holder.tipsIcon.setOnClickListener(v -> {
        if (editMode) {
          holder.itemView.performClick();
          return;
        }
        if (mOnChatItemClickListener != null) {
          int pos = holder.getAdapterPosition();
          mOnChatItemClickListener.onTipsBtnClick(holder, getItem(pos), pos);
        }
      });
      // Sender names appear only above incoming messages in group chats.
      if (env.isGroupChat() && !message.isSender()) {
        holder.name.setVisibility(View.VISIBLE);
        holder.name.setText(message.getFName());
      } else {
        holder.name.setVisibility(View.GONE);
      }
      showDateView(holder.datetime, message, position);
      refreshSendStatus(holder, message);
      refreshNonTraceStatus(holder, message, position);
      // The read label is shown only for the user's own messages in writable chats, and in group
      // chats only when the message carries @ ids; refreshReadStatus may still hide it.
      if (message.isSender() && !env.isReadOnly() && (!TextUtils.isEmpty(message.getAtIds()) || !env.isGroupChat())) {
        refreshReadStatus(message, holder.readState);
      } else {
        holder.readState.setVisibility(View.GONE);
      }
      // The extended bubble exists only in some layouts. Its handlers capture message and position
      // from this bind instead of re-reading the adapter position, so they report the values seen
      // at bind time.
      if (holder.extendBubbleLayout != null) {
        holder.extendBubbleLayout.refresh(message, env);
        holder.extendBubbleLayout.setOnLongClickListener(v -> {
          if (mOnChatItemClickListener != null) {
            return mOnChatItemClickListener.onExtBubbleLongClick(holder, message, position);
          }
          return false;
        });
        holder.extendBubbleLayout.setOnClickListener(v -> {
          if (mOnChatItemClickListener != null) {
            mOnChatItemClickListener.onExtBubbleClick(holder, message, position);
          }
        });
      }
      // Body binding dispatches on the inner holder class; any class not matched below falls back
      // to the unknown-type text.
      if (holder.innerHolder instanceof V5ChatCellHolder.TextHolder) {
        onBindTextHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.RichTextHolder) {
        onBindRichTextHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.ImageHolder) {
        onBindImageHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
        onBindAudioHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.StickerHolder) {
        onBindStickerHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.RedPackHolder) {
        onBindRedPackHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.LocationHolder) {
        onBindLocationHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.FileHolder) {
        onBindFileHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.ShareHolder) {
        onBindShareHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.TaskmngHolder) {
        onBindTaskmngHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.CallHolder) {
        onBindCallHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.AudioCallHolder) {
        onBindAudioCallHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.VideoHolder) {
        onBindVideoHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.MergeHolder) {
        onBindMergeHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.CocoTaskHolder) {
        onBindCocoTaskHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.NetDiskHolder) {
        onBindNetDiskHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.ZoomVideoHolder) {
        onBindZoomVideoHolder(holder, message, position);
      } else if (holder.innerHolder instanceof V5ChatCellHolder.OnlineFileHolder) {
        onBindOnlineFileHolder(holder, message, position);
      } else {
        onBindUnknownHolder(holder, message, position);
      }
    }
  }

  /**
   * Normal mode hides the box. In edit mode non-trace messages get INVISIBLE, which unlike GONE
   * keeps the box's layout space.
   */
  private void refreshCheckState(V5ChatCellHolder holder, IMMessage message) {
    if (!editMode) { // Normal Mode
      holder.checkBox.setVisibility(View.GONE);
    } else { // Edit Mode
      if (NonTraceManagerKt.isNonTrackMsg(message)) {
        holder.checkBox.setVisibility(View.INVISIBLE); // 阅后即焚消息不可选择状态
      } else {
        holder.checkBox.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Layouts without the non-trace tips view are skipped. Both indicators are hidden first so a
   * reused holder never keeps a previous message's countdown or logo.
   */
  private void refreshNonTraceStatus(V5ChatCellHolder holder, IMMessage message, int position) {
    if (holder.nonTrackTips == null) return;
    holder.nonTrackTips.setVisibility(View.GONE);
    holder.nonTrackLogo.setVisibility(View.GONE);
    if (!NonTraceManagerKt.isNonTrackMsg(message)) return;

    // Remaining seconds for this mid are turned into a state: 1 shows the countdown (7 becomes
    // "7s"), 2 means expired, and any other value shows the non-trace logo.
    int countdown = NonTraceManager.Companion.get().remainingTime(message.getMid());
    int state = NonTraceManagerKt.getReadState(countdown);
    switch (state) {
      case 1: {
        // 展示倒计时
        holder.nonTrackTips.setText(countdown + "s");
        holder.nonTrackTips.setVisibility(View.VISIBLE);
        break;
      }
      case 2: {
        // The expired message is dropped from the list, and the removal announced, on the next
        // UI frame. This keeps the change out of the current bind pass, which may not
        // notify changes. The message is then marked invisible in storage on an IO thread.
        holder.itemView.post(() -> delete(message));
        Observable.just(message)
            .subscribeOn(Schedulers.io())
            .subscribe(imMessage -> {
              // 转成不可见消息
              MessageManager.get().updateVisible(message.getMid(), 0);
            }, MLog::e);
        break;
      }
      default: {
        holder.nonTrackLogo.setVisibility(View.VISIBLE);
        break;
      }
    }
  }

  @McAspect
  private void createContactHeader(AppCompatImageView avatar, IMMessage message) {
    GlideUtil.createContactHead(avatar, message);
  }

  @Override
  public long getItemId(int position) {
    // Uses the message's id, so position must be a message row below msgList.size(); a placeholder
    // position is out of range for msgList.get.
    return msgList.get(position).getId();
  }

  public IMMessage getItem(int position) {
    // Bounds-checked lookup: returns null instead of throwing for negative positions such as
    // RecyclerView.NO_POSITION (-1) and for placeholder rows.
    if (position < msgList.size() && position >= 0) {
      return msgList.get(position);
    }
    return null;
  }

  /**
   * Linear scan from the head using IMMessage.equals; returns the first match, or -1 when none.
   */
  public int findItemPositionFromStart(@NonNull IMMessage item) {
    for (int position = 0; position < msgList.size(); position++) {
      if (item.equals(msgList.get(position))) {
        return position;
      }
    }
    return -1;
  }

  public int findItemPosition(@NonNull IMMessage item) {
    // Binary search on timestamp alone, so msgList must be sorted ascending by timestamp. It
    // returns the index of some message with an equal timestamp, not necessarily item itself, and
    // -(insertion point) - 1 when none matches; for timestamps [100, 200, 300] and an item at 250
    // the result is -3.
    return Collections.binarySearch(msgList, item, (o1, o2) -> Long.compare(o1.getTimestamp(), o2.getTimestamp()));
  }

  /**
   * Linear scan from the tail using IMMessage.equals; finds the last equal entry, or returns -1.
   */
  public int findItemPositionFromEnd(IMMessage item) {
    for (int position = msgList.size() - 1; position >= 0; position--) {
      if (item.equals(msgList.get(position))) {
        return position;
      }
    }
    return -1;
  }

  /**
   * Is -1 after clear until the next bind.
   */
  public int getLastBindPosition() {
    return lastBindPosition;
  }

  /**
   * Notice rows show one line of text under the date divider. Recalls and remote file deletion are
   * handled first and return early; after that the subtype decides the text.
   */
  private void onBindNoticeHolder(@NonNull V5ChatNoticeHolder holder, IMMessage message, int position) {
    Context context = holder.itemView.getContext();
    showDateView(holder.datetime, message, position);
    // Needed so the ClickableSpan text set below receives taps.
    holder.text.setMovementMethod(LinkMovementMethod.getInstance());
    // isRecalled3 takes precedence over the other recall branches and always names the message's
    // own sender.
    if (message.isRecalled3()) {
      holder.text.setText(context.getString(R.string.msg_recall, message.getFName()));
      return;
    }
    if (message.isRecalled()) {
      // Local extras recorded when a manager recalled the message; a non-empty uid selects the
      // manager branch.
      String managerRecallUid = message.getLocalExtValue("extra_manager_recall_uid");
      String managerRecallName = message.getLocalExtValue("extra_manager_recall_name");
      if (!TextUtils.isEmpty(managerRecallUid)) {
        // The current user is the recalling manager: re-edit is offered only when that manager
        // also sent the message, it is text and the manager time limit holds; otherwise the plain
        // self-withdrawn text is shown.
        if (TextUtils.equals(managerRecallUid, MucSdk.uid())) {
          if (TextUtils.equals(message.getFId(), managerRecallUid)
              && MessageType.isTextType(message.getMessageSubType())
              && ChatMessageHelper.isInManagerRecallTimeLimit(message)) {
            showReEditButton(holder, message);
          } else {
            holder.text.setText(R.string.mc_u_withdrawed_message);
          }
        } else {
          // Someone else recalled as manager: their name is shown when known, else the generic
          // other-party text.
          if (!TextUtils.isEmpty(managerRecallName)) {
            holder.text.setText(context.getString(R.string.msg_recall, managerRecallName));
          } else {
            holder.text.setText(R.string.mc_h_withdrawed_message);
          }
        }

      } else {
        if (message.isSender()) {
          // Re-edit needs the build flag, a text subtype and the recall time window; a text
          // recalled inside the window gets the clickable re-edit suffix, while an image message
          // never does.
          if (BuildConfig.F_RE_EDIT
              && MessageType.isTextType(message.getMessageSubType())
              && ChatMessageHelper.isInRecallTimeLimit(message)) {//判断是否在撤回时限内
            showReEditButton(holder, message);
          } else {
            holder.text.setText(R.string.mc_u_withdrawed_message);
          }
        } else if (env.isGroupChat()) {
          holder.text.setText(context.getString(R.string.msg_recall, message.getFName()));
        } else {
          holder.text.setText(R.string.mc_h_withdrawed_message);// 对方撤回消息
        }
      }
      return;
    }
    int state = message.getMsgDeliveryState();
    // Files deleted on the server show a fixed note regardless of subtype.
    if (state == IMMessage.DeliveryState.FILE_REMOTE_DELETE.getState()) {
      holder.text.setText(R.string.mc_share_file_deleted);
      return;
    }
    switch (message.getMessageSubType()) {
      case MESSAGE_CHAT_VIBRATE: {
        holder.text.setVisibility(View.VISIBLE);
        if (!message.isSender()) {
          holder.text.setText(R.string.mc_h_vibration);
        } else {
          holder.text.setText(R.string.mc_u_vibration);
        }
        break;
      }
      case MESSAGE_CHAT_TASK_NOTICE: {
        if (message.getElementTaskmng() != null) {
          holder.text.setVisibility(View.VISIBLE);
          // Each known bus_type sets a lead sentence naming the sender; the comma and the
          // clickable label below are then appended to the text view.
          String bus_type = message.getElementTaskmng().bus_type;
          switch (bus_type) {
            case "TASK_COMMENT":
              holder.text.setText(context.getString(R.string.team_task_comment_at_you, message.getFName()));
              break;
            case "SHARE_COMMENT":
              holder.text.setText(context.getString(R.string.team_share_comment_at_you, message.getFName()));
              break;
            case "TASK_UPDATE":
              holder.text.setText(context.getString(R.string.team_update_task_progress, message.getFName()));
              break;
          }
          // The link covers the whole label; taps go to onNoticeClick, and updateDrawState draws
          // it in a fixed ARGB color without underline.
          SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.label_click_to_view));
          builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
              if (mOnChatItemClickListener != null) {
                mOnChatItemClickListener.onNoticeClick(widget, message);
              }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              ds.setColor(0xFF3DA4FE);
              ds.setUnderlineText(false);
            }
          }, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          holder.text.append(",");
          holder.text.append(builder);
        }
        break;
      }
      case MESSAGE_CHAT_RED_PACKET_TIP:
      case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP: {
        IMMessage.ElementSplitLucyMoney elementSplitLucyMoney = message.getElementSplitLucyMoney();
        // The element may not be parsed yet; serial fills it from the message and the getter is
        // read again. If it is still null no text is set.
        if (elementSplitLucyMoney == null) {
          ImMessageFileHelper.serial(message);
          elementSplitLucyMoney = message.getElementSplitLucyMoney();
        }
        if (elementSplitLucyMoney != null) {
          String format = context.getString(R.string.message_session_type_split_redpack);
          // The format takes two arguments, who and for whom: sender to self gives (you,
          // yourself), sender to someone else gives (you, sendToName), and a received tip gives
          // (splitName, you).
          if (message.isSender()) {
            if (TextUtils.equals(elementSplitLucyMoney.sendToId, MucSdk.uid())) {
              holder.text.setText(String.format(format, context.getString(R.string.you), context.getString(R.string.yourself)));
            } else {
              holder.text.setText(String.format(format, context.getString(R.string.you), elementSplitLucyMoney.sendToName));
            }
          } else {
            holder.text.setText(String.format(format, elementSplitLucyMoney.splitName, context.getString(R.string.you)));
          }
        }
        break;
      }
      case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP:
        // The filename is cached on the message once found. Bodies containing "|,|" take the text
        // before the first separator, so "a.pdf|,|123" gives "a.pdf"; the separator is escaped in
        // split because | is a regex operator. Other bodies are parsed as JSON and use fName,
        // which optString turns into an empty string when missing.
        if (TextUtils.isEmpty(message.elementFilename)) {
          if (message.getBody().contains("|,|")) {
            message.elementFilename = message.getBody().split("\\|,\\|")[0];
          } else {
            try {
              JSONObject jsonObject = new JSONObject(message.getBody());
              message.elementFilename = jsonObject.optString("fName");
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        // The file-transfer session uses its own wording; every other session uses the general
        // downloaded-file text.
        if (SidManager.get().isFileTransfer(message.getSId())) {
          holder.text.setText(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file_mine, message.elementFilename));
        } else {
          holder.text.setText(context.getString(com.branoro.wrap.R.string.message_session_type_downloaded_file, message.elementFilename));
        }
        break;
      case MESSAGE_NOTIFICATION_GROUP_CREATE: {
        // Only the setting label inside the formatted sentence is clickable; its range is found
        // with indexOf on that sentence.
        String to_setting = context.getString(R.string.mc_chat_tip_setting);
        final String content = context.getString(R.string.mc_chat_to_setting, to_setting);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = content.indexOf(to_setting);
        builder.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            if (mOnChatItemClickListener != null) {
              mOnChatItemClickListener.onNoticeClick(widget, message);
            }
          }
        }, start, start + to_setting.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.text.setText(builder);
        break;
      }
      case MESSAGE_CHAT_FILE: {
        // A file message shown as a notice gets the online-file text only if its raw body contains
        // the exact substring "online":1; otherwise this branch sets no text.
        if (!TextUtils.isEmpty(message.getBody()) && message.getBody().contains("\"online\":1")) {
          holder.text.setText(context.getString(R.string.p_session_online_file_type));
        }
        break;
      }
      case MESSAGE_CHAT_ONLINE_FILE: {
        holder.text.setText(context.getString(R.string.p_session_online_file_type));
        break;
      }
      case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE_SCREENSHOT: {
        holder.text.setText(context.getString(R.string.p_session_non_trace_screenshot));
        break;
      }
      default: {
        // Other subtypes ask GroupUtil for a notice; an empty one hides the whole row, and a
        // non-empty one sets it visible again because a reused holder may have been hidden by an
        // earlier bind.
        String notice = GroupUtil.getNotice(context, message);
        if (TextUtils.isEmpty(notice)) {
          holder.itemView.setVisibility(View.GONE);
        } else {
          holder.itemView.setVisibility(View.VISIBLE);
          holder.text.setText(notice);
        }
      }
    }

  }

  /**
   * Builds the withdrawn text followed by a space and the re-edit label; the span starts where the
   * withdrawn text ends, so only the space and label are clickable.
   */
  private void showReEditButton(V5ChatNoticeHolder holder, IMMessage message) {
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(holder.itemView.getContext().getString(R.string.mc_u_withdrawed_message));
    int start = stringBuilder.length();
    stringBuilder.append(" " + holder.itemView.getContext().getString(R.string.mc_u_message_re_edit));
    stringBuilder.setSpan(new ClickableSpan() {

      @Override
      public void onClick(@NonNull View view) {
        if (mOnChatItemClickListener != null) {
          mOnChatItemClickListener.onRecallReEditClick(view, message);
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF3DA4FE);
        ds.setUnderlineText(false);
      }
    }, start, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.text.setText(stringBuilder);
  }

  private void onBindGroupGroupBulletinHolder(@NonNull V5ChatGroupBulletinHolder holder, IMMessage message, int position) {
    showDateView(holder.datetime, message, position);
    // Chat messages of the bulletin subtype are rendered from their body; every other bulletin is
    // read from the parsed group bulletin element.
    if (message.getMessageType() == MessageType.MESSAGE_CHAT &&
        message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN) {
      renderAdminBulletin(holder, message);
    } else {
      renderConsoleBulletin(holder, message);
    }
  }

  private void renderAdminBulletin(V5ChatGroupBulletinHolder holder, IMMessage message) {
    holder.text.setText(message.getBody());
    String from = message.getFName();
    holder.from.setText(String.format(
        holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from),
        from
    ));
    // Read-only chats only skip refreshing the label text; the final visibility is set by the last
    // line from isSender.
    if (!env.isReadOnly()) {
      refreshReadStatus(message, holder.messageReadState);
    } else {
      holder.messageReadState.setVisibility(View.GONE);
    }

    holder.messageReadState.setVisibility(message.isSender() ? View.VISIBLE : View.GONE);
  }

  private void renderConsoleBulletin(V5ChatGroupBulletinHolder holder, IMMessage message) {
    IMMessage.ElementGroupBulletin elementGroupBulletin = message.getElementGroupBulletin();
    // Parsed lazily like the other elements; its content is read right after, so this path relies
    // on serial producing the element.
    if (elementGroupBulletin == null) {
      ImMessageFileHelper.serial(message);
      elementGroupBulletin = message.getElementGroupBulletin();
    }
    holder.text.setText(elementGroupBulletin.content);
    // isFromImConsole checks the bulletin's account; matching bulletins show the console label as
    // sender, the rest the message's sender name.
    if (message.isFromImConsole(elementGroupBulletin.account)) {
      holder.from.setText(String.format(
          holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from),
          holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from_console)
      ));
    } else {
      String from = message.getFName();
      holder.from.setText(String.format(
          holder.itemView.getContext().getString(R.string.mc_chat_bulletin_from),
          from
      ));
    }
  }

  private void onBindTextHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    holder.asTextHolder().text.setClickable(true);
    // 文本点击转交给气泡处理
    holder.asTextHolder().text.setOnClickListener(v -> holder.bubbleLayout.performClick());
    // Receivers of a non-trace message that still needs hiding see a placeholder string instead of
    // the body; senders always see their own text.
    if (NonTraceManagerKt.needHide(message) && !message.isSender()) {// 阅后即焚消息occluder
      holder.asTextHolder().text.setText(R.string.p_session_non_trace_txt_placeholder);
    } else {
      // The bubble foreground is cleared only when the real body is shown.
      holder.bubbleLayout.setForeground(null);
      holder.asTextHolder().text.setText(message.getBody());
    }

    // Long presses are forwarded to the bubble as well, so both gestures share the bubble's
    // edit-mode handling and callbacks.
    holder.asTextHolder().text.setOnLongClickListener(v -> holder.bubbleLayout.performLongClick());
  }

  private void onBindRichTextHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // The rich view renders itself from the message; its item taps are redirected to the row in
    // edit mode and otherwise passed with the tapped object to onRichTextClick.
    holder.asRichTextHolder().richText.render(message);
    holder.asRichTextHolder().richText.setLongClickable(false);
    holder.asRichTextHolder().richText.setOnRichItemClickListener((v, o) -> {
      if (editMode) {
        holder.itemView.performClick();
        return;
      }
      if (mOnChatItemClickListener != null) {
        mOnChatItemClickListener.onRichTextClick(v, message, o);
      }
    });
    holder.asRichTextHolder().richText.setOnLongClickListener(v -> {
      if (!editMode && mOnChatItemClickListener != null) {
        int pos = holder.getAdapterPosition();
        return mOnChatItemClickListener.onBubbleLongClick(holder, getItem(pos), pos);
      }
      return false;
    });
  }

  private void onBindImageHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // The display size is computed once per message and cached; the image and its loading overlay
    // are both resized to it, and Glide later decodes at that same size.
    ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), message);
    resizeImageView(holder.asImageHolder().image, sizeInfo);
    resizeImageView(holder.asImageHolder().loading, sizeInfo);
    String fileId = ImMessageFileHelper.id(message);
    // The transition name combines message id and file id, giving each image its own
    // shared-element name; it is also stored as the view tag, with the file id under task_id.
    String transitionName = holder.itemView.getContext().getString(R.string.p_session_recycler_image_transition_name, message.getId(), fileId);
    ViewCompat.setTransitionName(holder.asImageHolder().image, transitionName);
    holder.asImageHolder().image.setTag(transitionName);
    holder.asImageHolder().image.setTag(R.id.task_id, fileId);
    holder.asImageHolder().image.setScaleType(ImageView.ScaleType.CENTER_CROP);

    // Received non-trace images are never loaded; a text drawn on a placeholder image stands in
    // and binding stops.
    if (NonTraceManagerKt.isNonTrackMsg(message) && !message.isSender()) {// 阅后即焚消息
      Context context = holder.itemView.getContext();
      TextDrawable drawable = new TextDrawable(ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder),
          context.getString(R.string.p_session_non_trace_img_placeholder),
          ContextCompat.getColor(context, com.lemon.live.R.color.M07),
          SizeUtils.dp2px(context, 12));
      holder.asImageHolder().image.setImageDrawable(drawable);
      return;
    }
    // Like the payload path, this bind treats any value strictly between 0 and 1 as in progress.
    if (message.getProcess() > 0 && message.getProcess() < 1) {
      holder.asImageHolder().showProgress(message.getProcess());
    } else {
      holder.asImageHolder().hideLoading();
    }

    // The thumbnail is requested through the IM URI with a thum=1 query parameter; the listener
    // receives the image view and the expiry and bucket-error tip strings.
    GlideApp.with(holder.itemView.getContext()).load(McUri.toImUri(message).appendQueryParameter("thum", "1").build())
        .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.getContext()))
        .error(GlideUtil.getImageErrorDrawable(holder.itemView.getContext()))
        .override(sizeInfo.getWidth(), sizeInfo.getHeight())
        .centerCrop()
        .listener(new ImImageRequestListener<>(holder.asImageHolder().image, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
        .into(holder.asImageHolder().image);
  }

  private void onBindAudioHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // Sent messages tint the audio view white, received ones use the theme's primary color.
    int primaryColor = ResUtils.getAttrColor(holder.itemView.getContext(), R.attr.colorPrimary);
    holder.asAudioHolder().audioView.setTint(message.isSender() ? Color.WHITE : primaryColor);
    holder.asAudioHolder().audioView.setDuration(ImMessageFileHelper.getDuration(message));
    holder.asAudioHolder().audioView.bindByMessage(message);
    // The view starts each bind disabled, before the file request below is made.
    holder.asAudioHolder().audioView.setEnabled(false);
    // The audio file is fetched as a File through the IM URI, with the message passed under
    // IMUriLoader.MSG. onResourceReady returns true, which in Glide's RequestListener contract
    // means the result is handled here and the target's own onResourceReady is skipped.
    GlideApp.with(holder.itemView).asFile().load(McUri.toImUri(message).build())
        .apply(new RequestOptions().set(IMUriLoader.MSG, message))
        .listener(new ImUriRequestListener<File>() {
          @Override
          public boolean onExpire(Object model, Target<File> target, boolean isFirstResource) {
            holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
            holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_EXPIRE);
            return true;
          }

          @Override
          public boolean onBucketIdError(Object model, Target<File> target, boolean isFirstResource) {
            holder.asAudioHolder().audioView.setDescriptionTextColor(Color.BLACK);
            holder.asAudioHolder().audioView.setErrorState(FileState.ERROR_BUCKET);
            return true;
          }

          @Override
          public boolean onFileError(int errorCode, Object model, Target<File> target, boolean isFirstResource) {
            holder.asAudioHolder().audioView.setErrorState(FileState.ERROR);
            return true;
          }

          @Override
          public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
            holder.asAudioHolder().audioView.setErrorState(FileState.DONE);
            holder.asAudioHolder().audioView.setFilePath(resource.getAbsolutePath());
            // If the view reports this file as currently playing, it reattaches its playback
            // listener so the rebound row keeps following playback.
            if (holder.asAudioHolder().audioView.isAudioPlaying(resource.getAbsolutePath())) {
              holder.asAudioHolder().audioView.bindAudioListener();
            }
            return true;
          }
        })
        .into(new FileTarget(holder.asAudioHolder().audioView));
  }

  private void onBindStickerHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    ImageSizeInfo sizeInfo = getImageSizeInfo(holder.itemView.getContext(), message);
    resizeImageView(holder.asStickerHolder().image, sizeInfo);

    // Unlike images, stickers are hidden whenever needHide holds, for senders and receivers alike.
    if (NonTraceManagerKt.needHide(message)) {// 阅后即焚消息
      Context context = holder.itemView.getContext();
      TextDrawable drawable = new TextDrawable(ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder),
          context.getString(R.string.p_session_non_trace_img_placeholder),
          ContextCompat.getColor(context, com.lemon.live.R.color.M07),
          SizeUtils.dp2px(context, 12));
      holder.asStickerHolder().image.setImageDrawable(drawable);
      return;
    } else {
      // The sticker is parsed from the JSON body once and cached on the message under
      // sticker_image, so later binds reuse it.
      holder.bubbleLayout.setDisableShape(true);
      Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
      if (sticker == null) {
        sticker = Sticker.parseFromJson(message.getBody());
        message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
      }
      StickerCore.render(holder.asStickerHolder().image, sticker);
    }
  }

  private void onBindRedPackHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    IMMessage.ElementLuckyMoney elementLuckyMoney = message.getElementLuckyMoney();
    // Parsed lazily; the fields are then read without a null check, so this path relies on serial
    // filling the element.
    if (elementLuckyMoney == null) {
      ImMessageFileHelper.serial(message);
      elementLuckyMoney = message.getElementLuckyMoney();
    }
    holder.asRedPackHolder().title.setText(elementLuckyMoney.message);
    holder.asRedPackHolder().subtitle.setText(com.branoro.wrap.R.string.lm_look);
    holder.asRedPackHolder().type.setText(LMType.getLmTypeName(elementLuckyMoney.lmType));
  }

  private void onBindLocationHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    IMMessage.ElementLocation location = message.getElementLocation();
    if (location != null) {
      // The map center and the marker both use "longitude,latitude" in that order; the key comes
      // from the build config helper.
      String staticMapParams = location.longitude + "," + location.latitude;
      String url = String.format("http://restapi.amap.com/v3/staticmap?key=%s&location=%s&zoom=15&markers=small,0xFF0000,A:%s",
          BuildConfigHelper.Companion.gaodeWebKey(), staticMapParams, staticMapParams);

      holder.asLocationHolder().address.setText(location.desc);
      // The tip group shows a loading text until the image arrives; success hides it and failure
      // switches it to the failed text. Both callbacks return false so Glide still delivers the
      // result to the map view.
      holder.asLocationHolder().tipsGroup.setVisibility(View.VISIBLE);
      holder.asLocationHolder().tip.setText(R.string.p_session_location_loading);
      GlideApp.with(holder.itemView).load(url).centerCrop().listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          holder.asLocationHolder().tip.setText(R.string.p_session_location_load_failed);
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          holder.asLocationHolder().tipsGroup.setVisibility(View.GONE);
          return false;
        }
      }).into(holder.asLocationHolder().map);
    }
  }

  private void onBindFileHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    IMElementFile fileElement = ImMessageFileHelper.elementFile(message);
    holder.asFileHolder().name.setText(fileElement.fName);

    // Despite its name, fileName holds only the extension, and that alone picks the icon.
    String fileName = FileUtils.getFileExtension(fileElement.fName);
    holder.asFileHolder().icon.setImageResource(FileUtil.getFileIcon(fileName));
    holder.asFileHolder().size.setText(FileUtils.byte2FitMemorySize(fileElement.fSize));
    // The state label follows ImMessageFileHelper.isOk: downloaded when it holds, not downloaded
    // otherwise.
    if (ImMessageFileHelper.isOk(message)) {
      holder.asFileHolder().state.setText(com.lemon.live.R.string.downloaded);
    } else {
      holder.asFileHolder().state.setText(com.branoro.wrap.R.string.no_download);
    }
  }

  private void onBindShareHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    IMMessage.ElementShareInfo elementShareInfo = message.getElementShareInfo();
    if (elementShareInfo != null) {
      GlideApp.with(holder.itemView)
          .load(elementShareInfo.imageUrl)
          .placeholder(R.drawable.mc_ic_url_no_img)
          .transform(GlideUtil.createProfileTransform(holder.itemView.getContext()))
          .into(holder.asShareHolder().icon);
      holder.asShareHolder().title.setText(elementShareInfo.title);
      holder.asShareHolder().description.setText(elementShareInfo.subTitle);
    }
  }

  private void onBindTaskmngHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    IMMessage.ElementTaskmng elementTaskmng = message.getElementTaskmng();
    if (elementTaskmng != null) {
      holder.asTaskmngHolder().title.setText(elementTaskmng.title1);
      holder.asTaskmngHolder().description.setText(elementTaskmng.title2);

      // Known bus_type values pick a dedicated icon; any other value uses the team task icon.
      switch (elementTaskmng.bus_type) {
        case "SHARE_DAILY":
          holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_daily);
          break;
        case "SHARE_WEEKLY":
          holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_weekly);
          break;
        case "SHARE_SAY":
          holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_share_say);
          break;
        default:
          holder.asTaskmngHolder().icon.setImageResource(R.drawable.mc_ic_team_task);// 暂时任务这个icon
          break;
      }
    }
  }

  private void onBindCallHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    holder.asCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_ic_call_white, 0, 0, 0);
    IMMessage.ElementMideaCall elementMideaCall = message.getElementMideaCall();
    if (elementMideaCall != null) {
      // A messageType of "0" hides the whole row; any other value shows it.
      holder.itemView.setVisibility(TextUtils.equals(elementMideaCall.messageType, "0") ? View.GONE : View.VISIBLE);
      // Two fixed describe texts are replaced by localized strings; any other describe text is
      // shown as received.
      if (TextUtils.equals(elementMideaCall.describe, "通话中,稍后拨打")) {
        holder.asCallHolder().text.setText(R.string.mc_dialed_busy_state);
      } else if (TextUtils.equals(elementMideaCall.describe, "发起群聊电话")) {
        holder.asCallHolder().text.setText(R.string.mc_create_group_call);
      } else {
        holder.asCallHolder().text.setText(elementMideaCall.describe);
      }
    }
  }

  private void onBindAudioCallHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    try {
      // The body is JSON with operation and chatType; chatType 1 selects video icons and wording,
      // any other value audio. Any exception, such as a non-JSON body, is printed and skips the
      // rest of this bind, click listener included.
      JSONObject bodyObj = new JSONObject(message.getBody());
      String operation = bodyObj.optString("operation");
      int chatType = bodyObj.optInt("chatType");

      // Sent calls use right-side icons and caller-side texts; received calls use left-side icons
      // and callee-side texts for the same operations. For example REFUSE reads as refused for the
      // caller but as refused, tap to redial, for the callee.
      if (message.isSender()) {
        if (chatType == 1) {
          holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_right, 0, 0, 0);
        } else {
          holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_right, 0, 0, 0);
        }

        if (TextUtils.equals(operation, "ACCEPT")) {
          // 已接听时不更新文本
        } else if (TextUtils.equals(operation, "HANGUP")) {
          // callDuration is appended as the raw string from the body, without formatting.
          holder.asAudioCallHolder().text.setText("通话时长" + bodyObj.optString("callDuration"));
        } else if (TextUtils.equals(operation, "REFUSE")) {
          holder.asAudioCallHolder().text.setText("已拒绝");
        } else if (TextUtils.equals(operation, "CANCEL")) {
          holder.asAudioCallHolder().text.setText("已取消，点击重拨");
        } else if (TextUtils.equals(operation, "NOTACCEPT")) {
          holder.asAudioCallHolder().text.setText("对方无应答，点击重拨");
        } else if (TextUtils.equals(operation, "START")) {
          if (chatType == 1) {
            holder.asAudioCallHolder().text.setText("发起视频通话");
          } else {
            holder.asAudioCallHolder().text.setText("发起语音通话");
          }
        }

      } else {
        if (chatType == 1) {
          holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_video_left, 0, 0, 0);
        } else {
          holder.asAudioCallHolder().text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_av_chat_message_audio_left, 0, 0, 0);
        }

        if (TextUtils.equals(operation, "ACCEPT")) {
          // 已接听时不更新文本
        } else if (TextUtils.equals(operation, "HANGUP")) {
          holder.asAudioCallHolder().text.setText("通话时长" + bodyObj.optString("callDuration"));
        } else if (TextUtils.equals(operation, "REFUSE")) {
          holder.asAudioCallHolder().text.setText("已拒绝，点击重拨");
        } else if (TextUtils.equals(operation, "CANCEL")) {
          holder.asAudioCallHolder().text.setText("对方已取消");
        } else if (TextUtils.equals(operation, "NOTACCEPT")) {
          holder.asAudioCallHolder().text.setText("无应答");
        } else if (TextUtils.equals(operation, "START")) {
          if (chatType == 1) {
            holder.asAudioCallHolder().text.setText("发起视频通话");
          } else {
            holder.asAudioCallHolder().text.setText("发起语音通话");
          }
        }
      }

      holder.asAudioCallHolder().text.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The other party is the sender when the message was addressed to the current user, and
          // the recipient otherwise.
          String uid;
          if (TextUtils.equals(message.getToId(), MucSdk.uid())) {
            uid = message.getFId();
          } else {
            uid = message.getToId();
          }
          // The user lookup runs on an IO thread and its result is handled on the main thread
          // before redialing. Failures are only logged.
          Organization.getInstance(ConnectApplication.getAppContext())
              .getUser(OrgRequestHeaderBuilder.min(), uid, MucSdk.appKey())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new OrgObserver<OrganizationUser>(ConnectApplication.getAppContext()) {
                @Override
                public void onSuccess(OrganizationUser organizationUser) {
                  // Redials in the same session with the peer uid, the original chatType and the
                  // looked-up employee number.
                  AvChatUtil.redial(message.getSId(), uid, chatType, organizationUser.getEmployeenumber());
                }

                @Override
                public void onFailed(Throwable e) {
                  MLog.e(e);
                }
              });
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }


  }

  private void onBindVideoHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // Two independent loads follow: a file-state query driving the progress button and size label,
    // and the thumbnail image. The thumbnail itself is not clickable.
    holder.asVideoHolder().thumbnail.setClickable(false);
    // The state is loaded as a FileState with IMMEDIATE priority and with disk and memory caches
    // skipped, so every bind asks for the current state rather than a stored one.
    GlideApp.with(holder.itemView.getContext())
        .as(FileState.class)
        .load(McUri.toGetFileStateUri(message))
        .priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .into(new FileStateInfoTarget<View>(holder.asVideoHolder().progressBtn) {
          @Override
          public void onResourceReady(@NonNull FileState resource, @Nullable Transition<? super FileState> transition) {
            IMElementFile fileInfo = ImMessageFileHelper.elementFile(message);
            message.serial();
            // PROCESS shows the progress and file size, DONE shows the duration, the two error
            // states change nothing, and every other state shows START with the file size.
            switch (resource) {
              case PROCESS:
                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.PROGRESS);
                holder.asVideoHolder().progressBtn.setProcess(message.getProcess());
                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(fileInfo.fSize));
                break;
              case DONE:
                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.COMPLETE);
                holder.asVideoHolder().size.setText(getDurationStr(ImMessageFileHelper.getDuration(message)));
                break;
              case ERROR:
              case ERROR_EXPIRE:
                break;
              default:
                holder.asVideoHolder().progressBtn.setState(VideoProgressButton.STATE.START);
                holder.asVideoHolder().size.setText(FileUtils.byte2FitMemorySize(fileInfo.fSize));
                break;

            }
          }

          // Whole minutes when the video lasts a minute or more, else rounded seconds: 125000 ms
          // gives 125000 / 60 / 1000 = 2 and "2'", while 45400 ms gives 0 minutes and round(45.4)
          // % 60 = 45, so "45''".
          private String getDurationStr(long millis) {
            long re_second = millis / 60 / 1000;
            long zongsecond = Math.round((millis * 1.0) / 1000) % 60;
            if (re_second > 0) {
              return re_second + "'";
            } else {
              return zongsecond + "''";
            }
          }
        });
    // The thumbnail uses the IM URI without the thum parameter, with the default placeholder and
    // failure drawables.
    GlideApp.with(holder.itemView.getContext())
        .load(McUri.toImUri(message).build())
        .placeholder(com.branoro.wrap.R.drawable.wrap_default_image_placeholder)
        .error(R.drawable.wrap_default_image_load_failed)
        .centerCrop()
        .listener(new ImImageRequestListener<>(holder.asVideoHolder().thumbnail, R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
        .into(holder.asVideoHolder().thumbnail);
  }

  private void onBindUnknownHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    holder.asUnknownHolder().text.setText(R.string.mc_chat_unknown_type);
  }

  private void onBindOnlineFileHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {

    holder.asOnlineFileHolder().text.setText(R.string.p_session_online_file_type);
  }

  private void onBindMergeHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // The row tag remembers the message last rendered into it; an equal message skips the rebuild,
    // so only a different message or a fresh holder redraws the preview lines.
    boolean needRefresh = holder.itemView.getTag() == null || !holder.itemView.getTag().equals(message);
    if (needRefresh && message.getElementMergeMsg() != null) {
      int size = message.getElementMergeMsg().size();

      // At most three child lines; rows past the merged list size are hidden. With 2 merged
      // messages rows 0 and 1 show "name:text" and row 2 is gone.
      for (int i = 0; i < 3; i++) {
        if (i >= size) {
          holder.asMergeHolder().getChild(i).setVisibility(View.GONE);
        } else {
          TextView textView = holder.asMergeHolder().getChild(i);
          textView.setVisibility(View.VISIBLE);
          IMMessage child = message.getElementMergeMsg().get(i);

          textView.setText(child.getFName());
          textView.append(":");
          textView.append(ChatMessageHelper.getCommonText(holder.itemView.getContext(), child));
        }
      }

      // Tagged only after a render, so a message whose merged content was missing is tried again
      // on the next bind.
      holder.itemView.setTag(message);
    }
  }

  private void onBindNetDiskHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // 显示 content
    V5ChatCellHolder.NetDiskHolder diskHolder = holder.asNetDiskHolder();
    // The parsed JSON body, read as an object for its title and totalsize fields; a null body
    // leaves the views untouched.
    JsonElement body = message.getBodyElement();

    if (body != null) {
      diskHolder.shareTitle.setText(GsonHelper.getString(body.getAsJsonObject(), "title"));
      diskHolder.shareSize.setText(FileUtil.formatFileSize(GsonHelper.getLong(body.getAsJsonObject(), "totalsize")));
    }
  }

  private void onBindZoomVideoHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    final Context context = holder.asZoomVideoHolder().left_img.getContext();
    JsonElement body = message.getBodyElement();
    // A mid in the body selects the ended style; no body or no mid selects the invite style. Both
    // styles use the same image and differ in text and background color.
    String mid = body == null ? null : GsonHelper.getString(body.getAsJsonObject(), "mid");
    if (TextUtils.isEmpty(mid)) {
      holder.asZoomVideoHolder().message.setText(context.getString(R.string.p_session_zoom_invite));
      holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
      holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
      holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_start));
    } else {
      holder.asZoomVideoHolder().message.setText(holder.asZoomVideoHolder().message.getContext().getString(R.string.p_session_zoom_end));
      holder.asZoomVideoHolder().left_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
      holder.asZoomVideoHolder().right_img.setBackgroundResource(R.drawable.p_session_shortcut_new_create_zoom);
      holder.asZoomVideoHolder().view_chat_image_right_layout.setBackgroundColor(context.getResources().getColor(R.color.p_session_zoom_end));
    }
  }

  private void onBindCocoTaskHolder(@NonNull V5ChatCellHolder holder, IMMessage message, int position) {
    // 显示 content
    JsonElement body = message.getBodyElement();
    if (body != null) {
      holder.asCocoTaskHolder().title.setText(GsonHelper.getString(body.getAsJsonObject(), "title"));
      holder.asCocoTaskHolder().summary.setText(GsonHelper.getString(body.getAsJsonObject(), "summary"));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Positions past the messages are placeholders: 200 when the left placeholder is on, else
    // -200. With both flags on, both extra rows get 200.
    if (position >= msgList.size()) {
      return showLeftPlaceholder ? 200 : -200;
    }
    IMMessage message = msgList.get(position);
    // Message rows take their type from ChatViewType, and onCreateViewHolder hands that type to
    // the builder.
    return ChatViewType.getItemViewType(message);
  }

  @Override
  public int getItemCount() {
    // One extra row per enabled placeholder; 10 messages with both flags on give 12.
    int count = msgList.size();
    if (showLeftPlaceholder) {
      count++;
    }
    if (showRightPlaceholder) {
      count++;
    }
    return count;
  }

  /**
   * Local messages are keyed by their numeric id as a string, all others by mid; removeMid must
   * make the same choice to find the key.
   */
  private void addMid(IMMessage message) {
    if (IMMessage.isLocalMsg(message)) {
      midSet.add(String.valueOf(message.getId()));
    } else {
      midSet.add(message.getMid());
    }
  }

  private void removeMid(IMMessage message) {
    if (IMMessage.isLocalMsg(message)) {
      midSet.remove(String.valueOf(message.getId()));
    } else {
      midSet.remove(message.getMid());
    }
  }

  public void addAll(@NonNull List<IMMessage> data) {
    this.addAll(-1, data);
  }

  /**
   * position -1 appends at the end; any other value inserts there and raises lastBindPosition by
   * the inserted count. For 5 bound rows (last 4) and 3 messages inserted at 0, lastBindPosition
   * becomes 7.
   */
  public void addAll(int position, @NonNull List<IMMessage> data) {
    synchronized (updateLock) {
      if (position > -1) {
        msgList.addAll(position, data);
        lastBindPosition = lastBindPosition + data.size();
      } else {
        position = msgList.size();
        msgList.addAll(data);
      }
      // The insert is announced before the keys are registered; both happen inside the lock.
      notifyItemRangeInserted(position, data.size());

      // mid 列表维护
      for (IMMessage message : data) {
        addMid(message);
      }
    }

  }

  /**
   * Appends one message at the end, registering its key before the list changes.
   */
  public void add(@NonNull IMMessage data) {
    synchronized (updateLock) {
      final int position = msgList.size();
      addMid(data);
      msgList.add(position, data);
      notifyItemInserted(position);
    }
  }

  /**
   * Queues without touching msgList or notifying; nothing appears until doBatchAdd. Returns this
   * so calls can be chained.
   */
  public V5ChatAdapter batchAdd(@NonNull IMMessage data) {
    newMsgList.add(data);
    return this;
  }

  /**
   * Flushes the queue with a single ranged insert at the end, then empties it; an empty queue does
   * nothing.
   */
  public void doBatchAdd() {
    if (newMsgList.size() > 0) {
      addAll(newMsgList);
      newMsgList.clear();
    }
  }

  public V5ChatAdapter batchUpdate(@NonNull IMMessage data) {
    existMsgList.add(data);
    return this;
  }

  public void doBatchUpdate() {
    // Two or more queued updates replace their equal entries and refresh every row at once; a
    // single one goes through update for a one-row refresh. Messages no longer in the list are
    // skipped, and unlike update this branch takes no lock.
    if (existMsgList.size() > 1) {
      for (IMMessage existMsg : existMsgList) {
        int idx = this.msgList.indexOf(existMsg);
        if (idx > -1) {
          this.msgList.set(idx, existMsg);
        }
      }
      notifyDataSetChanged();
    } else if (existMsgList.size() > 0) {
      update(existMsgList.get(0));
    }
    existMsgList.clear();
  }

  public void update(IMMessage message) {
    synchronized (updateLock) {
      // indexOf relies on IMMessage.equals, so message may be a new object equal to the stored
      // one, which it then replaces; messages not in the list are ignored.
      int index = msgList.indexOf(message);
      if (index > -1) {
        msgList.set(index, message);
        notifyItemChanged(index);
      }
    }
  }

  public void update(IMMessage message, int payloads) {
    synchronized (updateLock) {
      int index = msgList.indexOf(message);
      if (index > -1) {
        msgList.set(index, message);
        // payloads is a bit mask of UPDATE_ flags, decoded by the payload bind.
        notifyItemChanged(index, payloads);
      }
    }
  }

  public void delete(@NonNull IMMessage data) {
    synchronized (updateLock) {
      int idx = msgList.indexOf(data);
      if (idx > -1) {
        msgList.remove(idx);
        // Each removal lowers lastBindPosition by one, floored at 0, whether or not the removed
        // row was before it.
        lastBindPosition = Math.max(0, lastBindPosition - 1);
        notifyItemRemoved(idx);
        // mid 列表维护
        removeMid(data);
      }
    }
  }

  /**
   * Each item removes only its last equal entry, searching from the end, and items not present
   * change nothing. lastBindPosition drops by the number removed, and one full refresh replaces
   * per-row notifications.
   */
  public void delete(@NonNull Collection<IMMessage> items) {
    synchronized (updateLock) {
      int lastSize = msgList.size();
      for (IMMessage item : items) {
        int pos = msgList.size() - 1;
        for (; pos >= 0; pos--) {
          if (item.equals(msgList.get(pos))) {
            msgList.remove(pos);
            removeMid(item);
            break;
          }
        }
      }
      int nowSize = msgList.size();
      lastBindPosition = Math.max(0, lastBindPosition - (lastSize - nowSize));
      notifyDataSetChanged();
    }
  }

  public void clear() {
    synchronized (updateLock) {
      msgList.clear();
      midSet.clear();
      existMsgList.clear();
      newMsgList.clear();
      // -1 means nothing bound yet; the next bind sets it through Math.max.
      lastBindPosition = -1;
      notifyDataSetChanged();
    }
  }

  /**
   * Each payload helper wraps update with a single flag so only that part of the row rebinds.
   */
  public void updateSendStatus(@NonNull IMMessage message) {
    update(message, UPDATE_SEND_STATUS);
  }

  public void updateReadStatus(@NonNull IMMessage message) {
    update(message, UPDATE_READ_STATUS);
  }

  /**
   * Renames every message sent by uid, compared without case. The call does nothing to names when
   * uid or nickName is empty, but all message rows still receive the UPDATE_FNAME payload.
   */
  public void updateNickName(String uid, String nickName) {
    synchronized (updateLock) {
      for (IMMessage message : msgList) {
        if (TextUtils.isEmpty(message.getFId())) {
          continue;
        }
        if (TextUtils.isEmpty(uid)) {
          continue;
        }
        if (TextUtils.isEmpty(nickName)) {
          continue;
        }
        if (message.getFId().equalsIgnoreCase(uid.toLowerCase())) {
          message.setFName(nickName);
        }
      }
      notifyItemRangeChanged(0, msgList.size(), UPDATE_FNAME);
    }
  }

  public void updateProgress(@NonNull IMMessage message) {
    update(message, UPDATE_PROGRESS);
  }

  public List<IMMessage> getMsgList() {
    return msgList;
  }

  public boolean contains(IMMessage message) {
    synchronized (updateLock) {
      // A message first registered while local is keyed by id. When a non-local message with that
      // id is checked, its key is moved from id to mid so later lookups and removeMid use the mid;
      // it counts as found either way.
      boolean exist = midSet.contains(String.valueOf(message.getId()));
      if (IMMessage.isLocalMsg(message)) {
        return exist;
      }
      if (exist) {
        midSet.remove(String.valueOf(message.getId()));
        midSet.add(message.getMid());
        return true;
      }
      return midSet.contains(message.getMid());
    }
  }

  public void setEditMode(boolean selectable) {
    // Entering edit mode starts with an empty selection, while leaving keeps the set until the
    // next entry. The UPDATE_CHECK payload covers message rows only, not placeholders.
    if (selectable) {
      selectedSet.clear();
    }
    editMode = selectable;
    notifyItemRangeChanged(0, msgList.size(), UPDATE_CHECK);
  }

  public boolean isEditMode() {
    return editMode;
  }

  public Set<IMMessage> getSelectedSet() {
    return selectedSet;
  }

  public void selectMessage(IMMessage message) {
    // Toggles membership and reports the whole set, with true when the message was added and false
    // when removed.
    boolean isSelected = selectedSet.contains(message);
    if (isSelected) {
      selectedSet.remove(message);
    } else {
      selectedSet.add(message);
    }
    if (mOnChatItemClickListener != null) {
      mOnChatItemClickListener.onCheckChange(selectedSet, !isSelected);
    }
  }

  private void bindCheckChangeListener(V5ChatCellHolder holder, IMMessage message) {
    // Outside edit mode the row stops being clickable. In edit mode the box mirrors selectedSet,
    // and taps on the box and the row both go through the row click, which flips the box and calls
    // selectMessage.
    if (!editMode) {
      holder.itemView.setOnClickListener(null);
      holder.itemView.setClickable(false);
    } else {
      holder.checkBox.setChecked(selectedSet.contains(message));
      holder.checkBox.setOnClickListener((v) -> {
        holder.itemView.performClick();
      });

      holder.itemView.setOnClickListener((v) -> {
        holder.checkBox.setChecked(!selectedSet.contains(message));
        selectMessage(message);
      });
    }
  }

  //这个方法显示时间
  private void showDateView(TextView datetime, IMMessage message, int position) {
    datetime.setTextColor(ContextCompat.getColor(datetime.getContext(), com.lemon.live.R.color.M08));

    // The first row always shows its time; later rows only when more than 60000 ms passed since
    // the previous message. 10:00:00 then 10:00:59 hides it, 10:01:01 shows it, and exactly one
    // minute hides it.
    if (position > 0) {
      IMMessage lastMessage = msgList.get(position - 1);
      boolean showTime = message.getTimestamp() - lastMessage.getTimestamp() > 60 * 1000;
      if (showTime) {
        datetime.setVisibility(View.VISIBLE);
        datetime.setText(TimeUtil.transformMessageTime(datetime.getContext(),message.getTimestamp()));
      } else {
        datetime.setVisibility(View.GONE);
      }
    } else {
      datetime.setVisibility(View.VISIBLE);
      datetime.setText(TimeUtil.transformMessageTime(datetime.getContext(),message.getTimestamp()));
    }
  }

  public void refreshSendStatus(V5ChatCellHolder holder, IMMessage message) {
    switch (message.getDeliveryStateType()) {
      case MSG_SENDING:
      case FILE_UPLOADING: {
        // The spinner is cached on the tips icon under msg_state_progress, so a reused holder
        // keeps one drawable; it is started when created and started again if it is not running.
        CircularProgressDrawable progressDrawable = (CircularProgressDrawable) holder.tipsIcon.getTag(R.id.msg_state_progress);
        if (progressDrawable == null) {
          progressDrawable = new CircularProgressDrawable(holder.itemView.getContext());
          progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
          progressDrawable.setColorSchemeColors(ResUtils.getAttrColor(holder.itemView.getContext(), R.attr.colorPrimary));
          progressDrawable.setArrowEnabled(false);
          holder.tipsIcon.setTag(R.id.msg_state_progress, progressDrawable);
          progressDrawable.start();
        }
        holder.tipsIcon.setImageDrawable(progressDrawable);
        holder.tipsIcon.setVisibility(View.VISIBLE);
        if (!progressDrawable.isRunning()) {
          progressDrawable.start();
        }
        break;
      }
      // Failed sends and uploads show the failure icon; all other delivery states hide the icon.
      case MSG_SEND_FAILED:
      case FILE_UPLOAD_FAILED:
        holder.tipsIcon.setImageResource(R.drawable.p_session_ic_send_failed);
        holder.tipsIcon.setVisibility(View.VISIBLE);
        break;
      default:
        holder.tipsIcon.setVisibility(View.GONE);
    }

    // 接收语音消息显示播放状态
    if (!message.isSender() && holder.innerHolder instanceof V5ChatCellHolder.AudioHolder) {
      // For received audio this overrides the send-status icon: a played flag of "0" shows the
      // unread mark, and any other or missing value hides the icon.
      String isPlayed = message.getLocalExtValue("extra_audio_played");
      if (TextUtils.equals(isPlayed, "0")) {
        holder.tipsIcon.setImageResource(R.drawable.p_session_audio_unread_shape);
        holder.tipsIcon.setVisibility(View.VISIBLE);
      } else {
        holder.tipsIcon.setVisibility(View.GONE);
      }
    }
  }

  private void refreshReadStatus(IMMessage message, TextView readState) {

    // Holders without a read label are skipped.
    if (readState == null) {
      return;
    }


    if (message.isPcMessage()) {
      readState.setVisibility(View.GONE);
      return;
    }

    if (NonTraceManagerKt.isNonTrackMsg(message)) {// 阅后即焚消息转态隐藏
      readState.setVisibility(View.GONE);
      return;
    }

    // Delivery states 1 and 2 hide the label, as do received bulletins and AV chat messages.
    if (message.getMsgDeliveryState() == 2 ||
        message.getMsgDeliveryState() == 1) {
      readState.setVisibility(View.GONE);
    } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_BULLETIN &&
        !message.isSender()) {
      readState.setVisibility(View.GONE);
    } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AV_CHAT) {
      readState.setVisibility(View.GONE);
    } else {
      // No @ ids, empty or "[]", means no label. Otherwise ids are counted by commas: atIds
      // "a,b,c" with readIds "a" gives 3 in all, 1 read and 2 unread.
      if (TextUtils.isEmpty(message.getAtIds()) || "[]".equals(message.getAtIds())) {
        readState.setVisibility(View.GONE);
      } else {
        int readCount = 0;
        if (!TextUtils.isEmpty(message.getReadIds())) {
          readCount = message.getReadIds().split(",").length;
        }
        int allCount = message.getAtIds().split(",").length;
        int unreadCount = allCount - readCount;
        setReadStateText(readState, allCount, unreadCount, message);
        readState.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setReadStateText(TextView readState, int totalUidCount, int unreadCount, IMMessage message) {
    Context context = readState.getContext();
    // One recipient shows an unread or read word; more than one shows an unread count or all-read.
    // Each case uses one color while anything is unread and another when all is read, and only the
    // multi-recipient label reports its counts to onReadStateClick when tapped.
    if (totalUidCount == 1) {
      if (unreadCount > 0) {
        readState.setText(context.getString(R.string.msg_unread));
        readState.setTextColor(Color.parseColor("#29CC7A"));
      } else {
        readState.setTextColor(Color.parseColor("#999999"));
        readState.setText(context.getString(R.string.has_read));
      }
    } else {
      if (unreadCount > 0) {
        readState.setTextColor(Color.parseColor("#29CC7A"));
        readState.setText(context.getString(R.string.unread_count, unreadCount));
      } else {
        readState.setTextColor(Color.parseColor("#999999"));
        readState.setText(context.getString(R.string.all_read));
      }

      readState.setOnClickListener(view -> {
        mOnChatItemClickListener.onReadStateClick(totalUidCount, unreadCount, message);
      });
    }
  }

  private void resizeImageView(ImageView imageView, ImageSizeInfo sizeInfo) {
    // Sets the view's layout width and height to the computed display size before any image is
    // loaded into it.
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = sizeInfo.getWidth();
    layoutParams.height = sizeInfo.getHeight();
    imageView.setLayoutParams(layoutParams);
  }

  private ImageSizeInfo getImageSizeInfo(@NonNull Context context, @NonNull IMMessage message) {
    // Cached on the message under image_size_info; on the first call BitmapUtil computes it from
    // the file element's width and height.
    ImageSizeInfo sizeInfo = (ImageSizeInfo) message.getTag(R.id.image_size_info);
    if (sizeInfo == null) {
      IMElementFile elementFile = ImMessageFileHelper.elementFile(message);
      if (elementFile != null) {
        sizeInfo = BitmapUtil.calculateImageSize(context, elementFile.width, elementFile.height);
      }
      message.setTag(R.id.image_size_info, sizeInfo);
    }
    return sizeInfo;
  }

  public void setOnChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
    mOnChatItemClickListener = onChatItemClickListener;
  }

  public void setShowLeftPlaceholder(boolean showLeftPlaceholder) {
    synchronized (updateLock) {
      if (this.showLeftPlaceholder != showLeftPlaceholder) {
        // itemCount is taken before the flag flips: turning the placeholder on inserts at the old
        // count, the new last row, and turning it off removes the old last row at count - 1. With
        // 10 messages and no placeholders, on inserts at 10; off with 11 rows removes 10.
        int itemCount = getItemCount();
        this.showLeftPlaceholder = showLeftPlaceholder;
        if (showLeftPlaceholder) {
          notifyItemInserted(itemCount);
        } else {
          notifyItemRemoved(itemCount - 1);
        }
      }
    }
  }

  /**
   * Same bookkeeping as setShowLeftPlaceholder, for the second trailing row.
   */
  public void setShowRightPlaceholder(boolean showRightPlaceholder) {
    synchronized (updateLock) {
      if (this.showRightPlaceholder != showRightPlaceholder) {
        int itemCount = getItemCount();
        this.showRightPlaceholder = showRightPlaceholder;
        if (showRightPlaceholder) {
          notifyItemInserted(itemCount);
        } else {
          notifyItemRemoved(itemCount - 1);
        }
      }
    }
  }

  /**
   * Receives the taps the bound rows forward. Positions come from getAdapterPosition at tap time,
   * except for the extended bubble, which passes the position from its bind.
   */
  public interface OnChatItemClickListener {
    void onAvatarClick(View v, IMMessage message, int position);

    boolean onAvatarLongClick(View v, IMMessage message, int position);

    void onBubbleClick(V5ChatCellHolder holder, IMMessage message, int position);

    void onExtBubbleClick(V5ChatCellHolder holder, IMMessage message, int position);

    boolean onBubbleLongClick(V5ChatCellHolder holder, IMMessage message, int position);

    boolean onExtBubbleLongClick(V5ChatCellHolder holder, IMMessage message, int position);

    void onHasRead(IMMessage message, int clickCount);

    void onTipsBtnClick(V5ChatCellHolder holder, IMMessage message, int position);

    void onReadStateClick(int totalCount, int unreadCount, IMMessage message);

    void onNoticeClick(View v, IMMessage message);

    void onCheckChange(Set<IMMessage> set, boolean isAdd);

    void onRichTextClick(View view, IMMessage message, int position);
    void onRecallReEditClick(View view, IMMessage message);
  }

}
