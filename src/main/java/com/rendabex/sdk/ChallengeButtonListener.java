/*
 * Opens the battle dialog for a list row's challenge button, using the clicked view's BattleInfo
 * tag and the list page's game and flipper; views without a tag do nothing.
 */
package com.rendabex.sdk;

import android.view.View;

final class ChallengeButtonListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view)
	{
        if (view.getTag() != null)
        {
            BattleInfo info = (BattleInfo) view.getTag();
            BattleDialog.getInstance(page.game, page.flipper).showBattleDialog(info);
        }
	}

	private BattleListPage page;
	ChallengeButtonListener(BattleListPage page)
	{
		this.page=page;
	}
}
