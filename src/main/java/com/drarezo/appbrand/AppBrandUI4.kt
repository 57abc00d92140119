package com.drarezo.appbrand

/**
 * Concrete AppBrandUI subclass; its simple name keys task bits and id.
 */
class AppBrandUI4 : AppBrandUI()
