package com.branoro.utils;

import com.branoro.commonui.type.ProcessType;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class AppUtilTest {

    @Test
    public void theProcessNamedLikeThePackageIsMain() {
        assertEquals(ProcessType.MAIN, AppUtil.getProcess(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void webProcessIsToolsAndAnyOtherIsOther() {
        String pkg = "com.branoro.connect";
        assertEquals(ProcessType.TOOLS, ProcessType.of(pkg, pkg + ":tools"));
        assertEquals(ProcessType.OTHER, ProcessType.of(pkg, pkg + ":push"));
    }
}
