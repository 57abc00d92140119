/*
 * Builds a lookup table that lets EventBus find subscriber methods without scanning classes by
 * reflection. The static initializer makes one SimpleSubscriberInfo per subscriber class and
 * stores each in a static map keyed by that class, through putIndex. Each info lists the class's
 * handler methods by name and event type, with a thread mode and, where given, a priority and a
 * sticky flag. Once EventBus holds an instance of this index, it calls getSubscriberInfo with each
 * class it registers and builds subscriptions from the result. The map is filled once, during
 * class initialization, and is only read afterward.
 */
package com.drarezo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Every entry below passes true as the second SimpleSubscriberInfo argument, the superclass-check
 * flag. As EventBus walks up a registered object's class hierarchy, it queries the index again for
 * each superclass it visits. That is how a base class indexed here, such as McBaseActivity, can
 * add its handler to a registered subclass.
 */
public class ConnectEventBusIndex implements SubscriberInfoIndex {
    /**
     * The map is keyed by the exact Class object. A lookup for a subclass never matches its
     * superclass's entry, so each class supplies only the handlers it declares itself.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap, written only inside this static block. Class initialization finishes
        // before any getSubscriberInfo call can read it, and nothing in this class writes to it
        // later.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Sticky is true with priority 0. If a FoundCountEvent was posted with postSticky before a
        // FoundFragment registers, the most recent one is delivered to it at registration, on the
        // main thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.found.fragment.FoundFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.event.FoundCountEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The key is the nested BindWebService class itself. Only registered BindWebService
        // instances receive WebServiceConnectEvent through this entry; ModuleWebActivity instances
        // use their own entry further down.
        putIndex(new SimpleSubscriberInfo(com.branoro.activity.ModuleWebActivity.BindWebService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.web.WebServiceConnectEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form leaves priority at 0 and sticky off. A FinanceEvent posted
        // before this object registers is therefore not replayed to it.
        putIndex(new SimpleSubscriberInfo(com.branoro.web.plugin.MideaFinancePlugin.LiveDetect.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.commonui.event.FinanceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.found.fragment.FoundListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.found.event.RefreshFoundCountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.session.activity.V5AidActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidSessionRemoveEvent.class, ThreadMode.MAIN),
        }));

        // Eight handlers share the name onEvent and differ only by parameter type. EventBus
        // matches each string and event type to a declared method with exactly that one parameter.
        // AppSortMode is an event type like the others, so posting an AppSortMode value reaches
        // onEvent(AppSortMode) on the main thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.app.fragment.AppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.type.AppSortMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.ConnectionChangeEvent.class, ThreadMode.MAIN),
        }));

        // McLoginEvent has priority 6 and is sticky. MainHelper is placed ahead of any priority-0
        // subscriber of McLoginEvent, and a previously posted sticky McLoginEvent is replayed at
        // registration. The second handler keeps the defaults.
        putIndex(new SimpleSubscriberInfo(com.drarezo.main.MainHelper.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.McLoginEvent.class, ThreadMode.MAIN, 6, true),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshAppUpdateProgressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.fragment.WorkplaceFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        // These handlers use the names onMucSuccess and onMucFailed rather than onEvent. EventBus
        // looks each string up as a declared method taking the listed event type. If a method is
        // renamed without updating its string, the lookup fails with an exception when the class
        // registers.
        putIndex(new SimpleSubscriberInfo(com.drarezo.start.activity.McLaunchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMucSuccess", com.drarezo.main.event.MucSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMucFailed", com.drarezo.main.event.MucFailedEvent.class, ThreadMode.MAIN),
        }));

        // The order of methods in this array does not set delivery order. Among subscribers of one
        // event type, position comes from priority first and then from the order in which they
        // registered.
        putIndex(new SimpleSubscriberInfo(com.drarezo.app.fragment.AppStoreFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.me.activity.V5MeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.SignatureEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.card.SWPlaceAppCard.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.activity.V5AppStoreActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        // MAIN delivery runs the handler directly when the post already happens on the main
        // thread. Otherwise it queues the call to the main looper, so the poster does not wait for
        // it.
        putIndex(new SimpleSubscriberInfo(com.branoro.service.ConnectService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.SyncOrganizationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.HideSyncLoadingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.session.activity.AidActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidSessionRemoveEvent.class, ThreadMode.MAIN),
        }));

        // The two-argument form defaults to ThreadMode.POSTING. This handler therefore runs on
        // whichever thread posted the progress event. Every other RefreshModuleProgressEvent entry
        // in this index uses MAIN. A post from a worker thread runs this handler on that worker,
        // while the others are queued to the main thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.app.MamModuleObserver.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class),
        }));

        // All nine handlers run on MAIN. Long work in any of them delays the main thread and every
        // MAIN delivery queued after it.
        putIndex(new SimpleSubscriberInfo(com.branoro.web.WebService.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.UpdatingMapLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidlKickedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidlLoginFailedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.CrcCodeResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.me.activity.AboutActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshAppUpdateProgressEvent.class, ThreadMode.MAIN),
        }));

        // The entry sits under the base activity class. When a subclass instance registers, the
        // superclass walk reaches this entry, and the subclass receives ShowLoadingDialogEvent as
        // well as its own indexed events.
        putIndex(new SimpleSubscriberInfo(com.branoro.activity.McBaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.ShowLoadingDialogEvent.class, ThreadMode.MAIN),
        }));

        // This entry mixes thread modes. SessionUpdateReadEvent and RecModeChangeEvent use
        // BACKGROUND. They run on the posting thread when that is not the main thread, and
        // otherwise on EventBus's single background thread, so those two handlers must not touch
        // views directly.
        putIndex(new SimpleSubscriberInfo(com.drarezo.session.fragment.V5SessionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.TimeZoneChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.commonui.event.SessionUpdateReadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RecModeChangeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.drarezo.session.events.SessionHasReadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.contacts.activity.V5VCardActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.ContactChangeEvent.ChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.found.fragment.FoundWebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.TitleBarEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Only this entry marks MucFailedEvent as sticky; McLaunchActivity's entry for the same
        // type does not. A sticky MucFailedEvent posted earlier is replayed to MainActivity when
        // it registers, but not to McLaunchActivity.
        putIndex(new SimpleSubscriberInfo(com.drarezo.main.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshThemeEventMc.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.LoginEventMc.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshLanguageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.UpdateAppEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.HideSyncLoadingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.main.event.MucFailedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Priority 3 with sticky false. SettingActivity is placed ahead of priority-0 subscribers
        // of FloatBallShowEvent in that type's list, and no earlier sticky FloatBallShowEvent is
        // replayed to it.
        putIndex(new SimpleSubscriberInfo(com.drarezo.me.activity.SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.event.FloatBallShowEvent.class, ThreadMode.MAIN, 3, false),
        }));

        // java.lang.Boolean is used as an event type. Every Boolean posted to this bus, from any
        // sender, reaches this onEvent on the main thread while an instance is registered.
        putIndex(new SimpleSubscriberInfo(com.drarezo.hbuilder.MUIWebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", Boolean.class, ThreadMode.MAIN),
        }));

        // This entry repeats most of the V5SessionFragment entry and adds MuteEvent. It uses the
        // same thread modes, including BACKGROUND for the read and rec-mode events.
        putIndex(new SimpleSubscriberInfo(com.drarezo.session.fragment.SessionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.commonui.event.SessionUpdateReadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.events.MuteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.TimeZoneChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RecModeChangeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.drarezo.session.events.SessionHasReadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so it defaults to POSTING, and the handler runs on the thread
        // that posted FileErrorEvent. The ImageLoaderListener entry below receives the same event
        // on the main thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.contacts.choose.handler.SendFileHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.im.api.events.FileErrorEvent.class),
        }));

        // RecModeChangeEvent is MAIN here but BACKGROUND in both session fragments. One post of
        // that event runs this handler on the main thread while theirs run off it.
        putIndex(new SimpleSubscriberInfo(com.drarezo.session.setting.GroupSettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.RecModeChangeEvent.class, ThreadMode.MAIN),
        }));

        // Priority 6 and sticky, the same settings as MainHelper's login handler. A previously
        // posted sticky GestureTrainEvent is replayed at registration, and this handler is placed
        // ahead of lower-priority subscribers of that type.
        putIndex(new SimpleSubscriberInfo(com.branoro.activity.SettingLockActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.GestureTrainEvent.class, ThreadMode.MAIN, 6, true),
        }));

        // MucServerListOkEvent is sticky on BACKGROUND. If it was posted sticky before the
        // application object registers, it is replayed at registration. When registration happens
        // on the main thread, the replayed call is handed to the background thread.
        putIndex(new SimpleSubscriberInfo(com.branoro.ConnectApplication.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.event.MucServerListOkEvent.class, ThreadMode.BACKGROUND, 0, true),
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceOpenIdentifierEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // This is the same event as the application entry above, but with POSTING. The handler
        // runs on the posting thread for live posts, and on the registering thread for a replayed
        // sticky event.
        putIndex(new SimpleSubscriberInfo(com.drarezo.aop.checker.MucChecker.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.event.MucServerListOkEvent.class, ThreadMode.POSTING, 0, true),
        }));

        // UpdateTabUnreadEvent is handled on BACKGROUND while the tab events use MAIN. Any UI
        // change made by the unread handler has to be moved to the main thread by that handler
        // itself.
        putIndex(new SimpleSubscriberInfo(com.drarezo.main.HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.UpdateTabUnreadEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.events.BottomBarEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.main.event.HomeChangeTabEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.branoro.web.plugin.MideaUserPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidlLoginFailedEvent.class, ThreadMode.MAIN),
        }));

        // With no thread mode given, this defaults to POSTING, so the handler runs synchronously
        // on the thread that posts ServiceFavEvent.
        putIndex(new SimpleSubscriberInfo(com.drarezo.favorites.Favorites.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceFavEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.card.WPlaceAppCard.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
        }));

        // Each event type maps to a differently named method. Renaming onEventPre, onEventLoading,
        // onEventDone or onEventError requires changing its string here, or registration fails to
        // find the method.
        putIndex(new SimpleSubscriberInfo(com.branoro.widget.MideaGlideImageView.ImageLoaderListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventPre", com.drarezo.im.api.events.FileTransFileInfoEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventLoading", com.drarezo.im.api.events.FileTransProcessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventDone", com.drarezo.im.api.events.FileTransDoneEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventError", com.drarezo.im.api.events.FileErrorEvent.class, ThreadMode.MAIN),
        }));

        // This entry is keyed by the nested Observer class. Only registered Observer instances
        // receive ConnectionChangeEvent through it; AppFragment, SAppFragment and
        // WorkplaceFragment have their own entries for the same type.
        putIndex(new SimpleSubscriberInfo(com.branoro.receiver.ConnectionChangeReceiver.Observer.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.ConnectionChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.fragment.SAppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.type.AppSortMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.ConnectionChangeEvent.class, ThreadMode.MAIN),
        }));

        // This nested class receives two event types through two onEvent overloads. EventBus tells
        // the overloads apart only by their single parameter type.
        putIndex(new SimpleSubscriberInfo(com.branoro.web.plugin.MideaFinancePlugin.WToken.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.commonui.event.WTokenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.commonui.event.WTokenStartEvent.class, ThreadMode.MAIN),
        }));

        // This is the only handler for HideSyncLoadingEvent not named onEvent. Other subscribers
        // of the same type use onEvent, so a search for onEvent handlers alone misses this one.
        putIndex(new SimpleSubscriberInfo(com.drarezo.contacts.fragment.OrganizationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSyncFinish", com.branoro.events.HideSyncLoadingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.activity.ModuleDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.session.fragment.MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        // AddContactEvent and RemoveContactEvent are separate event types, each a distinct key in
        // EventBus's per-type subscription lookup.
        putIndex(new SimpleSubscriberInfo(com.drarezo.contacts.fragment.ContactsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.ContactChangeEvent.AddContactEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.ContactChangeEvent.RemoveContactEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.HideSyncLoadingEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.fragment.WorkplaceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshModuleTaskCountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.DownloadInterruption.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.ModuleDeleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.type.AppSortMode.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.ConnectionChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.branoro.web.plugin.MideaCommonPlugin.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
        }));

        // All six handlers run on BACKGROUND. When posted from the main thread, they execute one
        // after another on EventBus's single background thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.session.bean.V5SessionBean.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceSavePushEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceDisableEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceSubscribeChangeEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.serviceno.event.ServiceInSessionEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onEvent", com.branoro.assistant.event.GroupAssistantEvent.class, ThreadMode.BACKGROUND),
        }));

        // The event type is a class nested inside the subscriber itself. Posting an instance of
        // that nested class reaches each registered adapter on the main thread.
        putIndex(new SimpleSubscriberInfo(com.drarezo.todo.TodoHeaderAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.todo.TodoHeaderAdapter.RefreshUnread.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.fragment.SWorkplaceFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.start.activity.LoginActivityBak.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.me.fragment.V5MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.SignatureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.me.events.HeadChangeEvent.class, ThreadMode.MAIN),
        }));

        // Both handlers are sticky. A registering header first receives any sticky
        // ModuleClickEvent and RefreshModuleEvent posted earlier, before later posts of those
        // types.
        putIndex(new SimpleSubscriberInfo(com.drarezo.session.widget.SessionRefreshHeader.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.events.ModuleClickEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.MdEvent.RefreshModuleEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.drarezo.app.card.WeexCard.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.app.card.event.WeexRefreshByUserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.drarezo.app.card.event.WeexCardPageAppearEvent.class, ThreadMode.MAIN),
        }));

        // This is separate from the BindWebService entry near the top. Registering a
        // ModuleWebActivity instance uses this list of six handlers, not that one.
        putIndex(new SimpleSubscriberInfo(com.branoro.activity.ModuleWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleChangeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.RefreshModuleFailEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.map.sdk.event.UpdatingMapLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.RefreshWebEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.branoro.events.AidlKickedEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Each info is keyed by getSubscriberClass(), the class passed first to SimpleSubscriberInfo.
     * HashMap.put replaces any earlier info for the same class, so a second putIndex for one class
     * would drop the first handler list.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus for each class it examines during registration. A null result tells it
     * this class has no indexed handlers.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup needs an exact class match. An unindexed class, including a subclass of an
        // indexed one, gives null, and EventBus then scans that class by reflection. A null
        // argument also gives null, because the map never holds a null key.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Entries are never replaced after initialization, so every call for a given class returns
        // the same SubscriberInfo instance.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
