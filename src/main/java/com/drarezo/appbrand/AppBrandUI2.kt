package com.drarezo.appbrand

/**
 * Concrete AppBrandUI subclass, distinguished only by its simple class name.
 */
class AppBrandUI2 : AppBrandUI()
