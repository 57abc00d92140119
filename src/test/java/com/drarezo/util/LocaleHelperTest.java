package com.drarezo.util;

import android.content.Context;

import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class LocaleHelperTest {

    @Test
    public void thePickedLanguageIsKeptAndAppliedToNewContexts() {
        Context context = RuntimeEnvironment.getApplication();
        // With no language picked yet, the default locale's language is returned.
        assertEquals(Locale.getDefault().getLanguage(), LocaleHelper.getLanguage(context));

        LocaleHelper.setLocale(context, "ja");
        assertEquals("ja", LocaleHelper.getLanguage(context));
        // onAttach gives a context whose first configured locale is the picked language.
        Context attached = LocaleHelper.onAttach(context);
        assertEquals("ja", attached.getResources().getConfiguration().getLocales().get(0).getLanguage());

        LocaleHelper.setLocale(context, "zh");
        // "zh" is kept as language plus country: zh_CN.
        assertEquals("zh_CN", LocaleHelper.getLocale(context).toString());
    }
}
