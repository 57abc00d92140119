package com.drarezo.appbrand

/**
 * Concrete AppBrandUI; its simple name gives its own taskState slot.
 */
class AppBrandUI5 : AppBrandUI()
