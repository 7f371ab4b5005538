/*
 * Opens the detail page for a battle row: the clicked view's tag supplies the BattleInfo, which
 * the owning BattleListPage passes to showPage together with the detail page class.
 */
package com.rendabex.sdk;

import android.view.View;

final class BattleItemClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view)
	{
        if (view.getTag() != null)
        {
            BattleInfo info = (BattleInfo) view.getTag();
            if (info == null)
            {
                page.showToast("获取战书详情失败，请重试!");
            }
            else
            {
                page.showPage( BattleDetailPage.class,true,info);
            }
        }
	}

	private BattleListPage page;
	BattleItemClickListener(BattleListPage page)
	{
    	this.page=page;
	}
}
