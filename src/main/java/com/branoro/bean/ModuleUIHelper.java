/*
 * Routes a tap on a module to where it should go: a native screen for a few fixed identifiers, a
 * JSON-described action, the web container, an outside Android app, or a download or update
 * through ModuleBean. The click entry points first call filter, which opens special modules itself
 * and returns false. They then pick between openModule, ModuleBean.update or an update dialog,
 * depending on BuildConfig.F_H5_QUICK_ENTER, Wi-Fi state and whether ModuleBean already holds the
 * module. Four methods run through CustomAspect advice: each wrapper builds a JoinPoint from the
 * static parts made at class load and hands a closure to the advice, while the real logic sits in
 * the matching _aroundBody method. The rest maps module state to ProgressButton2 text and shows
 * McDialogFragment dialogs.
 */
package com.branoro.bean;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lemon.live.utils.Constants;
import com.drarezo.aop.CustomAspect;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.FileUtil;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.WebViewActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.utils.AESUtil;
import com.branoro.utils.MailUtil;
import com.branoro.web.WebAidlManger;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class ModuleUIHelper {

    /**
     * Identifiers that filter(Context, String) catches before any module logic, sending each to a
     * built-in screen instead of the web or download path.
     */
    public static final String MODULE_SCHEDULE = "com.branoro.mission.schedule";
    public static final String MODULE_MAIL = "com.branoro.mission.mail";
    public static final String MODULE_NEWS = "com.branoro.mideaNews";

    // Join points of the methods CustomAspect advises (woven as ajc does: each method hands its
    // body, as a *_aroundBodyN closure, to the advice)
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // Runs once at class load, so the join point static parts exist before any advised method
        // can be called.
        ajc$preClinit();
    }

    /**
     * Builds one method-execution static part per advised method, with its declaring type,
     * parameter types and names, so CustomAspect can see which method and arguments it is
     * wrapping.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModuleUIHelper.java", ModuleUIHelper.class);
        String types = "android.support.v4.app.FragmentActivity:com.branoro.map.sdk.model.ModuleInfo";
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "handleModuleClick",
                "com.branoro.bean.ModuleUIHelper", types, "context:module", "", "void"), 83);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "updateH5",
                "com.branoro.bean.ModuleUIHelper", types, "context:module", "", "void"), 663);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "entryH5",
                "com.branoro.bean.ModuleUIHelper", types, "context:module", "", "void"), 678);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "openMuiH5",
                "com.branoro.bean.ModuleUIHelper", types + ":boolean", "context:module:needAutoUpdate", "", "void"), 689);
    }


    /**
     * Packs the arguments and a fresh JoinPoint into a state array and passes a closure over it to
     * CustomAspect; handleModuleClick_aroundBody0 runs only if the advice proceeds with that
     * closure.
     */
    public static void handleModuleClick(@NonNull FragmentActivity context,
                                         @NonNull ModuleInfo module) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, context, module);
        Object[] state = {context, module, joinPoint};
        CustomAspect.aspectOf().handleModuleClick(new ModuleUIHelper$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * The real click logic. For example, with quick enter on, no Wi-Fi, and a module that
     * ModuleBean holds but that is updatable, the flow reaches showRocketUpdateDialog rather than
     * opening the module.
     */
    static final void handleModuleClick_aroundBody0(FragmentActivity context, ModuleInfo module, JoinPoint joinPoint) {
        // A busy module is mid download or install, so the tap only shows a toast and never starts
        // a second operation on it.
        if (module.isBusy()) {
            ToastUtils.showShort(context, R.string.app_installing);
            return;
        }
        // filter returns false once it has opened something itself, so only ordinary modules get
        // past this point.
        if (filter(context, module)) {
            if (BuildConfig.F_H5_QUICK_ENTER) {
                // On Wi-Fi the module opens at once with needAutoUpdate true, leaving the update
                // check to the web container.
                if (SystemUtil.isWifiConnected(context)) {
                    openModule(context, module, true);
                    return;
                }

                // Off Wi-Fi it opens directly only if a local copy exists and no update is
                // flagged; otherwise the user decides in the update dialog.
                if (ModuleBean.getInstance(context).isExits(module) && !module.isUpdatable()) {
                    openModule(context, module, true);
                } else {
                    showRocketUpdateDialog(context, module);
                }
            } else {
                // Without quick enter, a module that ModuleBean lacks is downloaded on tap rather
                // than opened.
                if (!ModuleBean.getInstance(context).isExits(module)) {
                    ModuleBean.getInstance(context).update(module);
                } else {
                    if (module.isUpdatable()) {
                        if (!SystemUtil.isWifiConnected(context)) {
                        }
                        showRocketUpdateDialog(context, module);
                    } else {
                        openModule(context, module);
                    }
                }
            }

        }
    }

    /**
     * With quick enter on, shortcuts share the normal click path. Otherwise a module that is
     * present and not flagged by isUpgrade opens straight away, and anything else goes to the
     * detail screen.
     */
    public static void handleShortcutModuleClick(@NonNull FragmentActivity context,
                                                 @NonNull ModuleInfo module) {
        if (BuildConfig.F_H5_QUICK_ENTER) {
            handleModuleClick(context, module);
            return;
        }
        if (ModuleBean.getInstance(context).isExits(module) && !module.isUpgrade()) {
            if (filter(context, module)) {
                // Mod types 0 and 1 open in the web container, type 2 launches an outside app, and
                // any other type only shows a toast.
                if (module.getModType() == 0 || module.getModType() == 1) {
                    WebHelper.intent(context)
                            .identifier(module.getIdentifier())
                            .from(From.MAIN)
                            .userAgent(UserAgentType.AppStore)
                            .start();
                } else if (module.getModType() == 2) {
                    callForeignApp(context, module);
                } else {
                    ToastUtils.showShort(context, R.string.unknown_module);
                }
            }
        } else {
            // Missing or upgrade-flagged modules are sent to ModuleDetailActivity so the user can
            // install or upgrade there.
            ModuleDetailActivity.start(context, module);
        }
    }

    public static void handleSearchAppResultClick(@NonNull FragmentActivity context,
        @NonNull ModuleInfo module) {
        ModuleUIHelper.handleShortcutModuleClick(context, module);
    }

    /**
     * Returns true when the caller should go on with its own handling; every false branch has
     * already opened or launched something.
     */
    public static boolean filter(@NonNull FragmentActivity context, @NonNull ModuleInfo module) {
        if (!ModuleUIHelper. filter(context, module.getIdentifier())) {
            return false;
        }
        // Type 3 modules carry a JSON action in their foreign URL instead of a page address;
        // openAction handles them.
        if (module.getModType() == 3) {
            openAction(context, module);
            return false;
        }
        // Matches this special case by identifier, by a fragment of the foreign URL, or by a
        // substring of the module name; any one is enough.
        if (TextUtils.equals(module.getIdentifier(), "com.saicmotor.zhibo")
                || (!TextUtils.isEmpty(module.getForeignUrl()) && module.getForeignUrl().contains("10.91.196.13/h5/#/welcome"))
                || module.getName().contains("乐说")) {
            String url_1 = module.getForeignUrl().replace("$accessToken", MucSdk.accessToken());
            Uri uri = Uri.parse(url_1);
            Constants.BASE_URL = uri.getScheme() + "://" + uri.getAuthority() + "/api/";
            Constants.BASE_WSURL = uri.getAuthority() + "/api";
            WebViewActivity.start(context, url_1);
            return false;
        }
        // Type 2 goes through openModule, which launches the outside app when the module is
        // present or offers a download when it is not.
        if (module.getModType() == 2) {
            openModule(context, module);
            return false;
        }
        return true;
    }
   /**
    * Compares against the three fixed identifiers and opens the matching screen. An identifier
    * that matches none returns true and nothing is opened.
    */
   public static boolean filter(@NonNull Context context, @NonNull String identifier) {
        if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_SCHEDULE)) {
            ModuleUIHelper.openSchedule(context);
            return false;
        } if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_MAIL)) {
            ModuleUIHelper.openMail(context);
            return false;
        } if (TextUtils.equals(identifier, ModuleUIHelper.MODULE_NEWS)) {
            ModuleUIHelper.openNews(context);
            return false;
        }
            return true;
    }

    /**
     * Reads the foreign URL as JSON and acts on the "type" field. Only "ServiceNO" is handled:
     * {"type":"ServiceNO","number":"12"} opens ServiceChatActivity with sid 12. Bad JSON or a
     * non-numeric number is caught and printed, so the tap then does nothing visible.
     */
    private static void openAction(FragmentActivity context, ModuleInfo info) {
        try {
            String foreignUrl = info.getForeignUrl();
            JSONObject object = new JSONObject(foreignUrl);
            String type_str = object.optString("type");
            switch (type_str) {
                case "ServiceNO":
                    openServiceNo(context, Integer.parseInt(object.optString("number")));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openServiceNo(FragmentActivity context, Integer number) {
        Intent intent = new Intent(context, ServiceChatActivity.class);
        // The sid extra is stored as an Integer, so the receiving activity must read it as an int
        // extra.
        intent.putExtra("sid", number);
        context.startActivity(intent);
    }

    /**
     * Targets the schedule activity by class name inside this app's package. If it cannot be
     * started, the exception becomes a module_not_exist toast.
     */
    public static void openSchedule(@NonNull Context context) {
        try {
            Intent intent = new Intent()
                    .setClassName(context, "com.branoro.schedule.activity.ScheduleActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (context instanceof Activity) {

            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    public static void openMail(@NonNull Context context) {
        // Mail needs the logged-in user's info; without it, only an error toast is shown.
        if (MucSdk.curUserInfo() != null) {
            MailUtil.openMail(context);
        } else {
            ToastUtils.showShort(context, R.string.mc_get_user_info_error);
        }
    }

    public static void openNews(@NonNull Context context) {
        try {
            Intent intent = new Intent();
            // The component uses this app's own package name, so the news screen must be built
            // into the same APK; if it is not, the catch shows a toast.
            intent.setComponent(new ComponentName(context.getPackageName(), "com.branoro.news.activity.NewsMainActivity"));
            if (context instanceof Activity) {

            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(context, R.string.module_not_exist);
        }
    }

    /**
     * Opens a fixed web module by identifier in the web container with the AppStore user agent, as
     * ordinary web modules are opened.
     */
    public static void openMideaChat(@NonNull Context context) {
        WebHelper.intent(context)
                .identifier("com.branoro.msd.mideaChat")
                .from(From.MAIN)
                .userAgent(UserAgentType.AppStore)
                .start();
    }

    /**
     * @Deprecated use {@link ModuleUIHelper#showDeleteConfirmDialog(FragmentActivity, ModuleInfo, DeleteCallback)}
     * instead.
     */
    @Deprecated
    public static void showDeleteConfirmDialog(@NonNull FragmentActivity context, ModuleInfo
            module) {
        // On confirm the module is removed from favorites directly through ModuleBean; cancel only
        // closes the dialog.
        McDialogFragment fragment =
                McDialogFragment.newInstance(new AlertDialog.Builder(context)
                        .setMessage(R.string.delete_app_confirm_tips)
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ModuleBean.getInstance(context).removeFavorite(module);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create());
        fragment.show(context.getSupportFragmentManager());
    }

    public static void showDeleteConfirmDialog(@NonNull FragmentActivity context, ModuleInfo
            module, DeleteCallback callback) {
        // Same dialog, but removal is left to the caller's callback; with a null callback,
        // confirming does nothing.
        McDialogFragment fragment =
                McDialogFragment.newInstance(new AlertDialog.Builder(context)
                        .setMessage(R.string.delete_app_confirm_tips)
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.onResult(module);
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create());
        fragment.show(context.getSupportFragmentManager());
    }

    /**
     * Fills the update dialog from the module. The ok button updates through updateH5, the close
     * button only dismisses, and the cancel button either enters the current version or just
     * cancels.
     */
    public static void showRocketUpdateDialog(@NonNull final FragmentActivity context,
                                              @NonNull final ModuleInfo module) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog, null);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        View closeBtn = view.findViewById(R.id.close_btn);
        TextView tvSize = (TextView) view.findViewById(R.id.app_size);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvVersion = (TextView) view.findViewById(R.id.textView4);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        TextView tvContentTitle = (TextView) view.findViewById(R.id.version);
        final McDialogFragment fragment = McDialogFragment.newInstance(
                new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create()
        );

        tvTitle.setText(context.getString(R.string.app_update_title_format, module.getName()));
        tvContentTitle.setText(context.getString(R.string.app_new_version_format, module.getVersion
                ()));
        // Combines "V", the version and a label. For version 2.1 the text starts with "V2.1".
        tvVersion.setText("V" + module.getVersion() + context.getString(R.string
                .app_update_content_label));
        // The stored size is multiplied by 1024 before formatting. For example, 2048 becomes
        // 2097152 before convertFileSize formats it.
        tvSize.setText(context.getString(R.string.app_size_format, FileUtil
                .convertFileSize(module.getSize() * 1024)));
        tvContent.setText(module.getReleaseNote());
        // Makes a long release note scroll inside its TextView instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateH5 runs through CustomAspect advice before the dialog is dismissed.
                updateH5(context, module);
                fragment.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });
        // When a usable local copy exists, the cancel button turns into an enter button that opens
        // the current version through entryH5 without updating.
        if (ModuleBean.getInstance(context).isExits(module) && !module.isUpgrade()) {
            cancelBtn.setText(R.string.app_update_dialog_enter);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entryH5(context, module);
                    fragment.dismiss();
                }
            });
        } else {
            cancelBtn.setText(R.string.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.dismiss();
                }
            });
        }
        fragment.show(context.getSupportFragmentManager());
    }

    /**
     * Behaves like the quick-enter click path but finishes the host activity after opening. When
     * the dialog is shown instead, its buttons finish the activity.
     */
    public static void handleShortcutModule(@NonNull final FragmentActivity context,
                                            @NonNull final ModuleInfo module) {
        if (SystemUtil.isWifiConnected(context)) {
            openModule(context, module, true);
            context.finish();
        } else if (ModuleBean.getInstance(context).isExits(module) && !module.isUpdatable()) {
            openModule(context, module, true);
            context.finish();
        } else {
            // Every button in this dialog finishes the host activity, so it closes whatever the
            // user picks.
            showUpdateDialog(context, module);
        }
    }

    public static void showUpdateDialog(@NonNull final FragmentActivity context,
                                        @NonNull final ModuleInfo module) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog, null);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        View closeBtn = view.findViewById(R.id.close_btn);
        TextView tvSize = (TextView) view.findViewById(R.id.app_size);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvContent = (TextView) view.findViewById(R.id.content);
        TextView tvVersion = (TextView) view.findViewById(R.id.version);
        final McDialogFragment fragment = McDialogFragment.newInstance(
                new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create()
        );


        tvTitle.setText(context.getString(R.string.app_update_title_format, module.getName()));
        tvVersion.setText(context.getString(R.string.app_new_version_format, module.getVersion()));
        tvSize.setText(context.getString(R.string.app_size_format, FileUtil
                .convertFileSize(module.getSize() * 1024)));
        tvContent.setText(module.getReleaseNote());
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting the update opens with auto-update on and lets the web container fetch
                // the new version.
                openModule(context, module, true);
                fragment.dismiss();
                context.finish();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismiss();
                context.finish();
            }
        });
        if (ModuleBean.getInstance(context).isExits(module) && !module.isUpgrade()) {
            cancelBtn.setText(R.string.app_update_dialog_enter);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the module opens and the activity finishes.
                    // Entering here opens with auto-update off.
                    fragment.dismiss();
                    openModule(context, module, false);
                    context.finish();
                }
            });
        } else {
            cancelBtn.setText(R.string.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.dismiss();
                    context.finish();
                }
            });
        }
        fragment.show(context.getSupportFragmentManager());
    }

    /**
     * Returns true only when the caller may open the module itself. needFinish controls finishing
     * only for the two dialogs' buttons; when filter handles the module, the activity is finished
     * regardless.
     */
    public static boolean checkModule(@NonNull final FragmentActivity context,
                                      @NonNull final ModuleInfo module, final boolean needFinish) {
        // A deprecated module is blocked with a dialog that cannot be cancelled, so the user has
        // to tap ok.
        if (module.isDeprecated()) {
            McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder
                    (context)
                    .setTitle(com.branoro.wrap.R.string.warmprompt)
                    .setMessage(R.string.module_is_ban)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                    {
                        if (needFinish) {
                            context.finish();
                        }
                    })
                    .create());
            fragment.setCancelable(false);
            fragment.show(context.getSupportFragmentManager());
            return false;
        }
        // Visible modules that still need adding get a prompt, except in quick-enter builds. Going
        // to add opens the detail screen.
        if (!module.isHidden() && needFavoriteTip(module)
                && !BuildConfig.F_H5_QUICK_ENTER) {
            McDialogFragment fragment = McDialogFragment.newInstance(new AlertDialog.Builder
                    (context)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(R.string.module_add_tips)
                    .setPositiveButton(R.string.module_goto_add, (dialog, which) ->
                    {
                        ModuleDetailActivity.start(context, module);
                        dialog.dismiss();
                        if (needFinish) {
                            context.finish();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) ->
                    {
                        dialog.dismiss();
                        if (needFinish) {
                            context.finish();
                        }
                    })
                    .create());
            fragment.setCancelable(false);
            fragment.show(context.getSupportFragmentManager());
            return false;
        }
        // filter returning false means something else has opened, so the host activity is finished
        // here.
        boolean ret = filter(context,module);
        if (!ret) {
            context.finish();
        }
        return ret;
    }

    /**
     * Returns true at once for a module that is not a favorite. For a favorite, it asks the remote
     * module interface whether the module exists. If that call throws, the value stays false and
     * no tip is shown.
     */
    private static boolean needFavoriteTip(ModuleInfo module) {
        boolean isExist = !module.isFavorite();
        if (isExist) {
            return true;
        }
        try {
            isExist = !WebAidlManger.getInterface().getIModule().isExits(module);
        } catch (Exception e) {
        }
        return isExist;
    }
    /**
     * Same as the three-argument form with needAutoUpdate false.
     */
    public static void openModule(@NonNull FragmentActivity context,
        @NonNull ModuleInfo module) {
        openModule(context, module, false);
    }
    public static void openModule(@NonNull FragmentActivity context,
        @NonNull ModuleInfo module, boolean needAutoUpdate) {
        // In quick-enter builds, web modules skip the local-presence check and open through
        // openMuiH5.
        if (BuildConfig.F_H5_QUICK_ENTER
                && (module.getModType() == 0 || module.getModType() == 1)) {
            openMuiH5(context, module, needAutoUpdate);
            return;
        }
        // Without quick enter, a module opens only if ModuleBean holds it; a missing one is
        // downloaded instead.
        if (ModuleBean.getInstance(context).isExits(module)) {
            if (module.getModType() == 0 || module.getModType() == 1) {
                WebHelper.intent(context)
                        .identifier(module.getIdentifier())
                        .from(From.MAIN)
                        .userAgent(UserAgentType.AppStore)
                        .start();
            } else if (module.getModType() == 2) {
                callForeignApp(context, module);
            } else {
                ToastUtils.showShort(context, R.string.unknown_module);
            }
        } else {

                // Off Wi-Fi the user is asked before a download starts; on Wi-Fi the download
                // starts without asking.
                if (!SystemUtil.isWifiConnected(context)) {
                    McDialogFragment.newInstance(new AlertDialog.Builder(context)
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.module_not_exits_tips)
                            .setPositiveButton(R.string.download, (dialog, which) -> ModuleBean.getInstance(context).update(module))
                            .setNegativeButton(android.R.string.cancel, null)
                            .create()).show(context.getSupportFragmentManager());
                } else {

                    ModuleBean.getInstance(context).update(module);
                }

        }
    }



    /**
     * Asks for confirmation, then launches the outside app or its download link. Encrypted user id
     * and last password are attached only for listed packages, and the test package must also
     * share this app's signature. Any exception becomes a toast.
     */
    public static void callForeignApp(@NonNull FragmentActivity context,
                                      @NonNull ModuleInfo module) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            try {
                Intent intent = getAppOpenIntentByPackageName(context, module);
                if (isWhiteList(module.getAndroidPackage())
                        && (!TextUtils.equals(module.getAndroidPackage(), "com.branoro.mission.test")
                        || context.getPackageManager().checkSignatures(context.getPackageName(),
                        module.getAndroidPackage()) == PackageManager.SIGNATURE_MATCH)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user", MucSdk.uid());
                    String currentPass = MucSdk.getInstance().lastPassword();
                    jsonObject.put("pwd", currentPass);
                    if (intent != null && !TextUtils.isEmpty(jsonObject.toString())) {
                        String s = AESUtil.encryptString(jsonObject.toString());
                        intent.putExtra("drarezoData", s);
                    }
                }

                // The intent is either the app's launcher activity or an ACTION_VIEW on the
                // download URL; if no activity can handle it, the catch shows the toast.
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort(context, R.string.mc_no_install_associate_app);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(R.string.p_app_warm_tips)
                .setMessage(R.string.p_app_download_foreign_app)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Lists all launcher activities and takes the first one whose package equals the module's
     * Android package.
     */
    private static Intent getAppOpenIntentByPackageName(@NonNull Context context, @NonNull ModuleInfo moduleInfo) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // These flags apply only to the launcher intent; the download fallback is built fresh
        // without them.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);
        String className = null;
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(moduleInfo.getAndroidPackage())) {
                className = info.activityInfo.name;
                break;
            }
        }
        // If no launcher activity matched, the app is treated as not installed and its download
        // URL is opened instead.
        if (TextUtils.isEmpty(className)) {
            Uri uri = Uri.parse(moduleInfo.getAppDownloadUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            return intent;
        }
        ComponentName componentName = new ComponentName(moduleInfo.getAndroidPackage(), className);
        // 设置ComponentName参数1:packageName参数2:MainActivity路径
        mainIntent.setComponent(componentName);
        return mainIntent;
    }

    /**
     * Exact string match only; null or any other package is false, so no credentials are attached
     * for it.
     */
    private static boolean isWhiteList(String package_str) {
        return TextUtils.equals(package_str, "com.tcl.cloud.client") || TextUtils.equals(package_str, "com.branoro.mission.test");
    }

    /**
     * States 6, 5 and 2 are checked first and show waiting at 0, downloading with progress, and
     * installing at 99. Every other state falls back to favorite, update and presence checks to
     * choose add, update, download or open.
     */
    public static void updateProgressButton(ModuleInfo moduleInfo, ProgressButton2 progressButton2) {
        if (moduleInfo.getState() == 6) {
            progressButton2.setProgress(0);
            progressButton2.setCurrentText(R.string.waiting);
        } else if (moduleInfo.getState() == 5) {
            progressButton2.setCurrentText(R.string.downloading);
            // The module's tag holds the download progress; a null tag shows 0.
            progressButton2.setProgress(moduleInfo.getTag() != null ? (int) moduleInfo.getTag() : 0);
        } else if (moduleInfo.getState() == 2) {
            progressButton2.setProgress(99);
            progressButton2.setCurrentText(R.string.install_app);
        } else {
            if (!moduleInfo.isFavorite()) {
                progressButton2.setState(0);
                progressButton2.setCurrentText(R.string.add_app);
                return;
            }
            // needUpdate can be true only in state 3 with a local copy present, so an update
            // prompt overrides the open button.
            if (needUpdate(progressButton2.getContext(), moduleInfo)) {
                progressButton2.setState(0);
                progressButton2.setCurrentText(R.string.to_update);
            } else {
                if (moduleInfo.getState() == 3) {
                    // Widget type 1 counts as openable even when ModuleBean holds no local copy.
                    if (!ModuleBean.getInstance(progressButton2.getContext()).isExits(moduleInfo) && moduleInfo.getWidgetType() != 1) {
                        progressButton2.setState(0);
                        progressButton2.setCurrentText(R.string.download);
                    } else {
                        progressButton2.setState(3);
                        progressButton2.setCurrentText(R.string.open_app);
                    }

                } else if (moduleInfo.getWidgetType() == 1) {
                    progressButton2.setState(3);
                    progressButton2.setCurrentText(R.string.open_app);
                } else {
                    progressButton2.setState(0);
                    progressButton2.setCurrentText(R.string.download);

                }
            }
        }
    }

    /**
     * A tips dialog whose only button dismisses it.
     */
    public static void showAppStoreTipsDialog(@NonNull FragmentActivity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_tips_dialog, null);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        final McDialogFragment fragment = McDialogFragment.newInstance(
                new AlertDialog.Builder(context, R.style.AppUpdateDialog).setView(view).create()
        );
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });
        fragment.show(context.getSupportFragmentManager());
    }

    /**
     * True for states 0, 4 and 1, or whenever ModuleBean has no local copy, whatever the state.
     */
    public static boolean needDownload(@NonNull Context context, @NonNull ModuleInfo
            moduleInfo) {
        return moduleInfo.getState() == 0
                || moduleInfo.getState() == 4
                || moduleInfo.getState() == 1
                || !ModuleBean.getInstance(context).isExits(moduleInfo);
    }

    /**
     * For example, state 3 with a local copy and isUpdatable true gives true; the same module
     * without a local copy gives false, because needDownload is true.
     */
    public static boolean needUpdate(@NonNull Context context, @NonNull ModuleInfo moduleInfo) {
        return !needDownload(context, moduleInfo)
                && moduleInfo.isUpdatable()

                && moduleInfo.getState() == 3;
    }

    /**
     * A wrapper that passes the arguments and join point to CustomAspect.updateH5;
     * updateH5_aroundBody2 runs only if the advice proceeds.
     */
    @McAspect
    private static void updateH5(FragmentActivity context, ModuleInfo module) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, context, module);
        Object[] state = {context, module, joinPoint};
        CustomAspect.aspectOf().updateH5(new ModuleUIHelper$AjcClosure3(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * In quick-enter builds an update just opens the module with auto-update on; otherwise
     * ModuleBean downloads the new version.
     */
    static final void updateH5_aroundBody2(FragmentActivity context, ModuleInfo module, JoinPoint joinPoint) {
        if (BuildConfig.F_H5_QUICK_ENTER) {
            openModule(context, module, true);
            return;
        }
        ModuleBean.getInstance(context).update(module);
    }

    /**
     * A wrapper that passes the arguments and join point to CustomAspect.entryH5; the body opens
     * the module without auto-update.
     */
    @McAspect
    private static void entryH5(FragmentActivity context, ModuleInfo module) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, null, null, context, module);
        Object[] state = {context, module, joinPoint};
        CustomAspect.aspectOf().entryH5(new ModuleUIHelper$AjcClosure5(state).linkClosureAndJoinPoint(65536));
    }

    static final void entryH5_aroundBody4(FragmentActivity context, ModuleInfo module, JoinPoint joinPoint) {
        openModule(context, module);
    }

    @McAspect
    private static void openMuiH5(FragmentActivity context, ModuleInfo module, boolean needAutoUpdate) {
        // The boolean is boxed with Conversions.booleanObject so it fits the join point's Object
        // argument array and the closure state.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, null, null, new Object[]{context, module, Conversions.booleanObject(needAutoUpdate)});
        Object[] state = {context, module, Conversions.booleanObject(needAutoUpdate), joinPoint};
        CustomAspect.aspectOf().openMuiH5(new ModuleUIHelper$AjcClosure7(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Opens the web module by identifier, and needAutoUpdate decides whether the web container
     * checks for a newer version first.
     */
    static final void openMuiH5_aroundBody6(FragmentActivity context, ModuleInfo module, boolean needAutoUpdate, JoinPoint joinPoint) {
        WebHelper.intent(context)
                .identifier(module.getIdentifier())
                .from(From.MAIN)
                .userAgent(UserAgentType.AppStore).updateCheck(needAutoUpdate)
                .start();
    }

    /**
     * Called with the module when the user confirms the delete dialog; the caller decides what
     * removal means.
     */
    public interface DeleteCallback {
        public void onResult(ModuleInfo module);
    }
}
