/*
 * Turns each click, long click and tap callback from the chat adapter into an action on the owning
 * V5ChatFragment. Every handler works through the fragment's chat env, adapter, lifecycle binding
 * and dialogs, and never keeps state of its own. Image, non-trace image and video bubbles all pass
 * the same gate before any preview: a valid server, then no expire tag and no bucket-error tag on
 * the media view. Non-trace text, stickers and images ask the fragment to mark the message read
 * only while NonTraceManagerKt.needHide holds. Resending and the ext-bubble retries change the
 * message's delivery or ext state, which the adapter then redraws.
 */
package com.drarezo.session.chat;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonElement;
import com.drarezo.base.BaseActivity;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.favorites.MergeMsgListActivity;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.session.activity.ImageViewerActivity;
import com.drarezo.session.activity.MessageReadStateActivityV5;
import com.drarezo.session.activity.NavigationActivity;
import com.drarezo.session.setting.GroupSettingActivity;
import com.drarezo.session.utils.ChatPopupMenuHelper;
import com.drarezo.tanslate.TranslateHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ChatBean;
import com.branoro.bean.MucServerListBean;
import com.branoro.connect.R;
import com.branoro.glide.FileTarget;
import com.branoro.glide.GlideApp;
import com.branoro.glide.IMUriLoader;
import com.branoro.glide.ImUriRequestListener;
import com.branoro.glide.McUri;
import com.branoro.utils.NetDiskUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * Routes every click and long-click from chat cells to the owning fragment: opens screens,
 * previews media, resends and shows menus.
 */
class V5ChatFragmentChatItemClickListener implements V5ChatAdapter.OnChatItemClickListener {
  /**
   * The owning fragment. Callbacks read its chat env and mChatAdapter, set its skipTouch flag, and
   * call its dialog, preview and read-request methods.
   */
  final V5ChatFragment fragment;
  /**
   * Builds the long-press menus for normal bubbles and ext bubbles. The ext retries use its nested
   * SpeechToTextAction and TranslateAction.
   */
  final ChatPopupMenuHelper chatPopupMenuHelper;

  /**
   * Both references are kept for the listener's whole life and are never swapped.
   */
  V5ChatFragmentChatItemClickListener(V5ChatFragment fragment, ChatPopupMenuHelper chatPopupMenuHelper) {
    this.fragment = fragment;
    this.chatPopupMenuHelper = chatPopupMenuHelper;
  }

  /**
   * The card opened is the message sender's: fId becomes uid and fApp becomes appkey, not the
   * session's id.
   */
  @Override public void onAvatarClick(View v, IMMessage msg, int position) {
    Intent intent = new Intent(fragment.getContext(), V5VCardActivity.class);
    intent.putExtra("uid", msg.getFId());
    intent.putExtra("appkey", msg.getfApp());
    fragment.startActivity(intent);
  }

  /**
   * In a group, a long press on an avatar adds a remind for the sender, using the sender's id, app
   * and name. In other chats it returns false, so the view system goes on with default long-click
   * handling.
   */
  @Override public boolean onAvatarLongClick(View v, IMMessage msg, int position) {
    ChatEnv chatEnv = fragment.getChatEnv();
    if (chatEnv.isGroupChat()) {
      // Set before addRemind so the fragment ignores the touch that follows this long press;
      // returning true consumes the event, and only group chats do this.
      fragment.skipTouch = true;
      chatEnv.addRemind(msg.getFId(), msg.getfApp(), msg.getFName());
      return true;
    } else {
      return false;
    }
  }

  /**
   * Each case either breaks or returns early when a check fails. Both paths end the handler, so
   * nothing runs after the switch.
   */
  @Override public void onBubbleClick(V5ChatCellHolder viewHolder, IMMessage msg, int p) {
    // Subtypes with no case here do nothing on a bubble tap.
    switch (msg.getMessageSubType()) {
      case MESSAGE_CHAT_NON_TRACE_TEXT:
        // A non-trace message is only requested as read while it still needs hiding; once
        // revealed, further taps do nothing.
        if (NonTraceManagerKt.needHide(msg)) {
          fragment.requestReadNonTrace(msg);
        }
        break;
      // Stickers follow the same rule as non-trace text.
      case MESSAGE_CHAT_NON_TRACE_STICKER:
        if (NonTraceManagerKt.needHide(msg)) {
          fragment.requestReadNonTrace(msg);
        }
        break;
      case MESSAGE_CHAT_IMAGE: {
        // Checks run in order: invalid server first, then the expire and bucket-error tags left on
        // the image view; any hit shows a toast and stops the preview.
        if (!MucServerListBean.isVaild(msg)) {
          ToastUtils.showShort(fragment.getContext(), R.string.file_err_server);
          return;
        } else {
          // The tags are compared with Boolean.TRUE by reference, so only a tag set to that exact
          // object counts; absent tags are null and let the preview go on.
          if (viewHolder.asImageHolder().image.getTag(R.id.file_expire) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_expire_tips);
            return;
          }
          if (viewHolder.asImageHolder().image.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_bucket_error_tips);
            return;
          }
        }
        View view = viewHolder.asImageHolder().image;
        // thum=1 is added to the IM uri handed to the preview.
        fragment.previewImage(view, msg, McUri.toImUri(msg).appendQueryParameter("thum", "1").build().toString());
        break;
      }
      // Runs the same three checks as a plain image, against the tags on the same image view.
      case MESSAGE_CHAT_NON_TRACE_IMAGE: {
        if (!MucServerListBean.isVaild(msg)) {
          ToastUtils.showShort(fragment.getContext(), R.string.file_err_server);
          return;
        } else {
          if (viewHolder.asImageHolder().image.getTag(R.id.file_expire) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_expire_tips);
            return;
          }
          if (viewHolder.asImageHolder().image.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_bucket_error_tips);
            return;
          }
        }
        // A hidden non-trace image is first downloaded as a file; only after it arrives is the
        // read request sent, so the content is not revealed before it can be shown.
        if (NonTraceManagerKt.needHide(msg)) {
          // The image is loaded as a file from the IM uri with thum=1. IMUriLoader.MSG passes the
          // message itself to the loader as a request option. The request is tied to the bubble
          // layout's view.
          GlideApp.with(viewHolder.bubbleLayout)
            .asFile()
            .load(McUri.toImUri(msg).appendQueryParameter("thum", "1").build())
            .apply(new RequestOptions().set(IMUriLoader.MSG, msg))
            .listener(new ImUriRequestListener<File>() {
              // The expiry, bucket-id and file-error hooks each show their own toast and return
              // true.
              @Override
              public boolean onExpire(Object model, Target<File> target, boolean isFirstResource) {
                ToastUtils.showShort(fragment.getActivity(), R.string.file_expire);
                return true;
              }

              @Override
              public boolean onBucketIdError(Object model, Target<File> target, boolean isFirstResource) {
                ToastUtils.showShort(fragment.getActivity(), R.string.p_session_file_bucket_error_tips);
                return true;
              }

              // The status code is not looked at; every file error gets the same download-error
              // toast.
              @Override
              public boolean onFileError(int status, Object model, Target<File> target, boolean isFisrstResource) {
                ToastUtils.showShort(fragment.getActivity(), R.string.mc_file_download_error);
                return true;
              }

              @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // The loading dialog shown below is hidden on both failure and success, so it
                // never stays up after the request ends.
                fragment.hideTipsDialog();
                return super.onLoadFailed(e, model, target, isFirstResource);
              }

              // Returning false lets Glide go on to the target's onResourceReady. That is where
              // the read request is sent.
              @Override public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                fragment.hideTipsDialog();
                return false;
              }
            }).into(new FileTarget<View>(viewHolder.bubbleLayout) {
            // super runs first so FileTarget handles the file before the message is reported read.
            @Override public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
              super.onResourceReady(resource, transition);
              fragment.requestReadNonTrace(msg);
            }
          });
          // showLoading runs after the request is queued; the return skips the plain preview
          // further down.
          fragment.showLoading();
          return;
        }
        // Non-trace images that no longer need hiding open directly in the viewer.
        ImageViewerActivity.previewImage(fragment, viewHolder.itemView.findViewById(R.id.image), msg, true);
        break;
      }
      // Playback goes through the cell's own audio view.
      case MESSAGE_CHAT_AUDIO: {
        viewHolder.asAudioHolder().audioView.play(msg);
        // Starting playback hides the tips icon and marks this single message as read.
        viewHolder.tipsIcon.setVisibility(View.GONE);
        fragment.setMsgHasRead(Collections.singletonList(msg), false);
        break;
      }
      // A location message with no location element does nothing.
      case MESSAGE_CHAT_LOCATION: {
        IMMessage.ElementLocation location = msg.getElementLocation();
        if (location != null) {
          Intent intent = new Intent(fragment.getContext(), NavigationActivity.class);
          // Double.valueOf makes these calls resolve to the Serializable overload of putExtra, so
          // the values are stored as Double objects.
          intent.putExtra("lat", Double.valueOf(location.latitude));
          intent.putExtra("lon", Double.valueOf(location.longitude));
          fragment.startActivity(intent);
        }
        break;
      }
      case MESSAGE_CHAT_FILE: {
        // Copies the activity's own intent so its extras go to ChatFileActivity along with the
        // message.
        Intent intent = new Intent(fragment.getActivity().getIntent());
        // setComponent changes only the target class; the action, data and extras of the copied
        // intent stay.
        intent.setComponent(new ComponentName(fragment.getContext(), ChatFileActivity.class));
        intent.putExtra("message", msg);
        fragment.startActivity(intent);
        break;
      }
      // Share, taskmng and red-packet bubbles are handed to ChatMessageHelper. The last two also
      // get the session id from the chat env.
      case MESSAGE_CHAT_SHARE: {
        ChatMessageHelper.dealWithShare(fragment.getContext(), msg.getElementShareInfo());
        break;
      }
      case MESSAGE_CHAT_TASKMNG: {
        ChatMessageHelper.dealWithTaskmng(fragment.getContext(), msg, fragment.getChatEnv().getSid());
        break;
      }
      case MESSAGE_CHAT_RED_PACKET: {
        ChatMessageHelper.dealWithLuckMoney(fragment.getContext(), msg, fragment.getChatEnv().getSid());
        break;
      }
      // Video runs the same three checks, but reads the tags on the thumbnail view instead of an
      // image view.
      case MESSAGE_CHAT_VIDEO: {
        if (!MucServerListBean.isVaild(msg)) {
          ToastUtils.showShort(fragment.getContext(), R.string.file_err_server);
          return;
        } else {
          if (viewHolder.asVideoHolder().thumbnail.getTag(R.id.file_expire) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_expire_tips);
            return;
          }
          if (viewHolder.asVideoHolder().thumbnail.getTag(R.id.file_bucket_error) == Boolean.TRUE) {
            ToastUtils.showShort(fragment.getContext(), R.string.p_session_file_bucket_error_tips);
            return;
          }
        }
        // Bound to the fragment lifecycle so the result is dropped once the fragment is gone. The
        // tap opens a local file, starts a download, or pauses one in progress.
        ChatBean.getInstance().getVideoState(msg).compose(fragment.bindToLifecycle()).subscribe(videoState -> {
          // Any state other than EXIST, NO_EXIST and DOWNLOAD is ignored, so the tap has no effect
          // then.
          switch (videoState.getStateType()) {
            case EXIST: {
              ChatMessageHelper.openVideo(fragment.getContext(), videoState.getVideoPath());
              break;
            }
            case NO_EXIST: {
              ChatBean.getInstance().downVideo(msg);
              break;
            }
            case DOWNLOAD: {
              ChatBean.getInstance().pauseFile(msg);
              break;
            }
            default:
              break;
          }
        });
        break;
      }
      // The merged list screen gets the sender's name and the message itself.
      case MESSAGE_CHAT_MERGE: {
        MergeMsgListActivity.Companion.start(fragment.getContext(), msg.getFName(), msg);
        break;
      }
      // Coco task and Zoom conference bubbles are handled by helpers that take the activity, not
      // the context.
      case MESSAGE_CHAT_COCO_TASK: {
        CocoHelperKt.detail(fragment.getActivity(), msg);
        break;
      }
      case MESSAGE_CHAT_CLOUD_DISK: {
        JsonElement bodyElement = msg.getBodyElement();
        // Only a body with a string sharelink field opens the net disk list; a body lacking it
        // throws here.
        if (bodyElement != null) {
          String baseurl = bodyElement.getAsJsonObject().getAsJsonPrimitive("sharelink").getAsString();
          NetDiskUtil.toNetDiskShareList(fragment.getActivity(), baseurl);
        }
        break;
      }
      case MESSAGE_CHAT_ZOOM_CONFERENCE: {
        fragment.clickZoomVideoItem(fragment.getActivity(), msg);
        break;
      }
    }
  }

  /**
   * Always consumes the long press. The cast requires the host activity to be a BaseActivity, or
   * it throws.
   */
  @Override public boolean onBubbleLongClick(V5ChatCellHolder viewHolder, IMMessage msg, int p) {
    chatPopupMenuHelper.showMenu((BaseActivity) fragment.getActivity(), viewHolder, msg, p);
    return true;
  }

  /**
   * The checkEnable flag is not used. All three enable flags get the same value: with zero
   * messages checked all are false, with one or more all are true. Hosts other than V5ChatActivity
   * are left alone.
   */
  @Override public void onCheckChange(Set<IMMessage> checkMessages, boolean checkEnable) {
    // The more-actions layout is enabled only while at least one message is checked.
    if (fragment.getActivity() != null && fragment.getActivity() instanceof V5ChatActivity) {
      ((V5ChatActivity) fragment.getActivity()).setMessageMoreLayoutEnable(checkMessages.size() > 0, checkMessages.size() > 0, checkMessages.size() > 0);
    }
  }

  /**
   * Only clicks on an ImageView inside rich text open a preview; other rich-text views do nothing.
   * For example, a tag of 7 gives an IM uri with thum=1 and taskId=7.
   */
  @Override public void onRichTextClick(View view, IMMessage msg, int position) {
    if (view instanceof ImageView) {
      // The image view's tag is sent as taskId, so a rich-text image must carry a non-null tag or
      // toString throws.
      fragment.previewImage(view, msg, McUri.toImUri(msg).appendQueryParameter("thum", "1").appendQueryParameter("taskId", view.getTag().toString()).build().toString());
    }
  }

  @Override public void onHasRead(IMMessage message, int state) {

  }

  @Override public void onTipsBtnClick(V5ChatCellHolder viewHolder, IMMessage msg, int p) {
    // With audio playing, the tips button toggles the play mode instead of resending.
    if (viewHolder.innerHolder instanceof V5ChatCellHolder.AudioHolder)
      if (viewHolder.asAudioHolder().audioView.isPlaying()) {
        viewHolder.asAudioHolder().audioView.switchPlayMode();
        return;
      }
    // Only MSG_SEND_FAILED and FILE_UPLOAD_FAILED lead to a resend; a tap on a message in any
    // other state does nothing.
    IMMessage.DeliveryState state = msg.getDeliveryStateType();
    if (state == IMMessage.DeliveryState.MSG_SEND_FAILED || state == IMMessage.DeliveryState.FILE_UPLOAD_FAILED) { //重新发送
      // The state is set to sending just long enough to redraw the cell, then restored so that
      // reSend sees the real failed state.
      msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
      fragment.mChatAdapter.refreshSendStatus(viewHolder, msg);
      msg.setMsgDeliveryState(state.getState());
      // The resend runs on the io scheduler and the success path does nothing here. On error the
      // state goes back to failed, and the redraw is posted to the item view so it runs on the
      // main thread.
      ChatBean.getInstance().reSend(fragment.getContext(), msg)
        .subscribeOn(Schedulers.io())
        .doOnError(throwable -> {
          msg.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
          viewHolder.itemView.post(() -> fragment.mChatAdapter.refreshSendStatus(viewHolder, msg));
        })
        .subscribe();
    }
  }

  /**
   * The two int arguments are not used; the read-state screen gets only the message id.
   */
  @Override public void onReadStateClick(int i, int j, IMMessage msg) {
    Intent intent = new Intent(fragment.getContext(), MessageReadStateActivityV5.class);
    intent.putExtra("msgId", msg.getMid());
    fragment.startActivity(intent);
  }

  /**
   * Notices of any other subtype do nothing when clicked.
   */
  @Override public void onNoticeClick(View v, IMMessage msg) {
    switch (msg.getMessageSubType()) {
      case MESSAGE_NOTIFICATION_GROUP_CREATE: {//点击创建群聊按钮，进入群详情界面
        GroupSettingActivity.intent(fragment.getContext())
          .sid(fragment.getChatEnv().getSid())
          .uid(fragment.getChatEnv().getUid())
          .name(fragment.getChatEnv().getName())
          .start();
        break;
      }
      // Task notices take the same taskmng route as task bubbles.
      case MESSAGE_CHAT_TASK_NOTICE: {
        ChatMessageHelper.dealWithTaskmng(fragment.getContext(), msg, fragment.getChatEnv().getSid());
        break;
      }
    }
  }

  /**
   * Re-editing a recalled message is left wholly to the chat env.
   */
  @Override public void onRecallReEditClick(View view, IMMessage msg) {
    fragment.getChatEnv().reEdit(msg);
  }

  @Override public boolean onExtBubbleLongClick(V5ChatCellHolder viewHolder, IMMessage msg, int position) {
    // Any exception from the ext menu is logged and the long click is reported as not handled.
    try {
      chatPopupMenuHelper.showExtMenu((BaseActivity) fragment.getActivity(), viewHolder, msg, position);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Audio needs only a failed ext state. Other messages also need a live activity and
   * TranslateHelper.suit to hold before translation is retried.
   */
  @Override public void onExtBubbleClick(V5ChatCellHolder viewHolder, IMMessage msg, int position) {
    if (msg.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO) {
      // Tapping a failed ext bubble retries: speech-to-text for audio, translation for other
      // messages when translation applies to them.
      if (fragment.getChatEnv().getExtBubbleStateHelper().isFailed(msg)) {
        ChatPopupMenuHelper.SpeechToTextAction.convert((BaseActivity) fragment.getActivity(), msg, fragment.getChatEnv());
      }
    } else {
      // The null check comes before suit and the BaseActivity cast, which both use the activity.
      if (fragment.getActivity() != null) {
        if (TranslateHelper.Companion.suit(fragment.getActivity(), msg) && fragment.getChatEnv().getExtBubbleStateHelper().isFailed(msg)) {
          ChatPopupMenuHelper.TranslateAction.translate((BaseActivity) fragment.getActivity(), msg, fragment.getChatEnv());
        }
      }
    }
  }
}
