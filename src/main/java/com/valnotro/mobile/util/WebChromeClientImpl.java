package com.valnotro.mobile.util;

import android.webkit.WebChromeClient;

/**
 * 页面的chrome：标题、进度、js弹框用系统默认
 */
public class WebChromeClientImpl extends WebChromeClient {
}
