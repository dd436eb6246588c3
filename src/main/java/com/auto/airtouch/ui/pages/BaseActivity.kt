package com.auto.airtouch.ui.pages

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's view-based pages.
 */
open class BaseActivity : AppCompatActivity()
