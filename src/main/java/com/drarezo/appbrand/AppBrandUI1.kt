package com.drarezo.appbrand

/**
 * Concrete AppBrandUI; its simple name selects taskState bits and appBrandId.
 */
class AppBrandUI1 : AppBrandUI()
