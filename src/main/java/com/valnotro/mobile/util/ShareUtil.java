package com.valnotro.mobile.util;

import android.app.Activity;
import android.content.Intent;

import com.valnotro.mobile.common.util.StringUtils;

/**
 * 分享：系统分享面板
 */
public class ShareUtil {

    /**
     * imageUrl is not sent: a text share carries the title, the content and the link. A web page
     * shared before its title arrives has no content, and then the link goes alone.
     */
    public static void share(Activity act, String title, String content, String link, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.isEmpty(content) ? link : content + " " + link);
        act.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
