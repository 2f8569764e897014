/*
 * Copies a string to the system clipboard as a plain-text clip, then calls ToastUtil.showToast
 * with a fixed success message.
 */
package com.torrato.zhi_dao.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import foundation.toast.ToastUtil;

public class CopyUtils {
    /**
     * 复制文本
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the text changes from call to call.
        ClipData clip = ClipData.newPlainText("zhidao", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showToast("复制成功");
    }
}
