/*
 * Robolectric test of OrgUtils display helpers. getShowName chooses the Chinese or English name by
 * the locale that LocaleHelper sets. setShowSubtitle joins the chosen user fields into a TextView.
 */
package com.branoro.utils;

import android.content.Context;
import android.widget.TextView;

import com.branoro.OrgSDK;
import com.branoro.model.OrganizationUser;
import com.drarezo.base.McTestApplication;
import com.drarezo.util.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class OrgUtilsTest {

    @Test
    public void namesFollowTheLanguageAndSubtitlesJoinTheChosenFields() {
        Context context = RuntimeEnvironment.getApplication();
        // OrgSDK.context is static and is set before any OrgUtils call.
        OrgSDK.context = context;
        LocaleHelper.setLocale(context, "en");
        assertEquals("Li Lei", OrgUtils.getShowName(context, "李雷", "Li Lei"));
        // An empty English name falls back to the Chinese name even under the English locale.
        assertEquals("李雷", OrgUtils.getShowName(context, "李雷", ""));
        LocaleHelper.setLocale(context, "zh");
        assertEquals("李雷", OrgUtils.getShowName(context, "李雷", "Li Lei"));

        OrganizationUser user = new OrganizationUser();
        user.setDepartmentname("研发部");
        user.setPositionname("工程师");
        TextView subtitle = new TextView(context);
        OrgUtils.setShowSubtitle(subtitle, user, OrgUtils.DisplayField.DepartmentName, OrgUtils.DisplayField.PositionName);
        // The fields appear in the order they are passed, joined with " | ".
        assertEquals("研发部 | 工程师", subtitle.getText().toString());
        OrgUtils.setShowSubtitle(subtitle, user);
        // With no fields named, only the position name is shown.
        assertEquals("工程师", subtitle.getText().toString());
        OrgUtils.setShowSubtitle(subtitle, null);
        // A null user leaves the subtitle empty.
        assertEquals("", subtitle.getText().toString());
    }
}
