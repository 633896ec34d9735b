package com.fendalio.stick.tv.remote.control.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The intro screen's pager, inflated from activity_intro. */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
