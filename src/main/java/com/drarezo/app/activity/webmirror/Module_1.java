package com.drarezo.app.activity.webmirror;

import com.branoro.activity.ModuleWebActivity;

/**
 * description : App镜像H5模块
 */

public class Module_1 extends ModuleWebActivity {
}
