/*
 * Generic dismiss handler for a dialog button; the final onClick uses only the DialogInterface it
 * receives, so an instance can serve any dialog.
 */
package com.rendabex.sdk;

import android.content.DialogInterface;

/**
 * 关闭对话框监听器。
 */
final class QueryBeanDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
    /**
     * The callback argument is not stored. The listener only dismisses the dialog that was
     * clicked.
     */
    QueryBeanDismissListener(QueryBeanCallback queryBeanCallback)
    {
    }
}
