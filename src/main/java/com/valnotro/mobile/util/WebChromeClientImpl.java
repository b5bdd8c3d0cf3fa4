package com.valnotro.mobile.util;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.mustafaferhan.debuglog.DebugLog;

/**
 * 页面的chrome：标题、进度、js弹框用系统默认，页面console输出到日志
 */
public class WebChromeClientImpl extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.i("console " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
