package com.drarezo.appbrand

/**
 * Concrete AppBrandUI; the class name alone keys its state and id.
 */
class AppBrandUI3 : AppBrandUI()
