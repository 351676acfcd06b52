package com.pelmetor.redtvproonebox.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.pelmetor.redtvproonebox.repository.MyCustomRepositoryClass
import com.pelmetor.redtvproonebox.utils.Common

// Base of every screen: opens the app's database once so each screen finds it in Common.repo
open class BaseActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Common.repo == null) Common.repo = MyCustomRepositoryClass(applicationContext)
    }
}
