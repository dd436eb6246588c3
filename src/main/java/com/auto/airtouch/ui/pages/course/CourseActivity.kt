/*
 * Shows a full-screen tutorial image whose address is chosen from the "type" intent extra and the
 * device brand, then loaded into the page with Glide. A request listener hides the progress bar
 * once the image is ready and leaves it showing if loading fails. The toolbar's navigation button
 * closes the page. After the load starts, an ad may be shown, depending on the ad setting and the
 * user's VIP status.
 */
package com.auto.airtouch.ui.pages.course

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import com.auto.airtouch.App
import com.auto.airtouch.databinding.ActivityCourseBinding
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CourseActivity : BaseActivity() {

    private lateinit var binding: ActivityCourseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseBinding.inflate(layoutInflater);
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon closes this screen through onNavigationClick.
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        val glide = Glide.with(this)

        // Tutorial image depends on the page type and the device brand
        val url = when (intent.getIntExtra("type", 0)) {
            // Brand names are compared exactly and are case-sensitive, so "Huawei" and "HUAWEI"
            // are listed separately, and a brand reported as "Oppo" falls through to the else
            // branch.
            1 -> {
                when (Build.BRAND) {
                    "Huawei", "HONOR", "HUAWEI" -> {
                        "https://course.example/guide/t1-a"
                    }

                    "OPPO", "OnePlus" -> {
                        "https://course.example/guide/t1-b"
                    }

                    "vivo" -> {
                        "https://course.example/guide/t1-c"
                    }

                    else -> {
                        "https://course.example/guide/t1-d"
                    }
                }
            }

            2 -> {
                when (Build.BRAND) {
                    "Huawei", "HONOR", "HUAWEI" -> {
                        "https://course.example/guide/t2-a"
                    }

                    "OPPO", "OnePlus" -> {
                        "https://course.example/guide/t2-b"
                    }

                    "vivo" -> {
                        "https://course.example/guide/t2-c"
                    }

                    else -> {
                        "https://course.example/guide/t2-d"
                    }
                }
            }

            // Type 3 has no Huawei/HONOR branch, so those devices get the default image.
            3 -> {
                when (Build.BRAND) {
                    "OPPO", "OnePlus" -> {
                        "https://course.example/guide/t3-a"
                    }

                    "vivo" -> {
                        "https://course.example/guide/t3-b"
                    }

                    else -> {
                        "https://course.example/guide/t3-c"
                    }
                }
            }

            // Type 4 uses the same image on every brand.
            4 -> {
                "https://course.example/guide/t4-a"
            }

            // Type 0 is also what getIntExtra returns when the intent carries no "type" extra, so
            // this branch is the default.
            0 -> {
                when (Build.BRAND) {
                    "vivo" -> {
                        "https://course.example/guide/t0-c"
                    }

                    "Huawei", "HONOR", "HUAWEI" -> {
                        "https://course.example/guide/t0-a"
                    }

                    "OPPO", "OnePlus" -> {
                        "https://course.example/guide/t0-b"
                    }

                    else -> {
                        "https://course.example/guide/t0-d"
                    }
                }
            }

            else -> ""
        }

        // Only onResourceReady hides the progress bar, so it stays visible when loading fails.
        glide.load(url).listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true marks the failure as handled, so Glide does not pass it on to the
                // target and sets no error image.
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                // Returning false lets Glide put the drawable into binding.image itself.
                return false
            }
        }).into(binding.image)

        // An ad is shown only when ads are turned on in ConfigManager and the current user is not
        // a VIP.
        if (ConfigManager.adIsOpen && !UserMgr.isVip()) {
            App.instance.showAd(this)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

}
