/*
 * Shows a short toast on the shared activity saying text copying isn't supported.
 */
package com.norrator.platf;

import android.widget.Toast;

class UnsupportedCopyToast implements Runnable
{
    @Override
    public void run() {
        Toast.makeText(PfMgr.GContext, "不支持复制文本信息功能", Toast.LENGTH_SHORT).show();
    }
}
