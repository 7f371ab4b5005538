/*
 * On query start, shows an informational dialog built on the profile page's context, reached
 * through the click listener; its confirm button is handled by QueryBeanDismissListener.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

final class QueryBeanCallback implements QueryCallback
{
	@Override
	final public void onQueryStarted()
	{
		//弹出对话框
		AlertDialog dialog = new AlertDialog.Builder(parent.page.game).setTitle("查取游戏豆").setMessage("系统正在查询，\n\n\n请稍候进入对战大厅查看查取结果!").create();
		dialog.setButton("确定", new QueryBeanDismissListener(this));
		dialog.show();
	}

	private QueryBeanClickListener parent;
	QueryBeanCallback(QueryBeanClickListener parent)
	{
		this.parent = parent;
	}
}
