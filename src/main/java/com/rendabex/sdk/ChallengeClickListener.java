/*
 * Opens the battle dialog for the battle fixed at construction, using the detail page's current
 * game and flipper.
 */
package com.rendabex.sdk;

import android.view.View;

final class ChallengeClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view)
	{
		BattleDialog.getInstance(page.game, page.flipper).showBattleDialog(info);
	}

	private BattleDetailPage page;
	private final BattleInfo info;
	ChallengeClickListener(BattleDetailPage page,BattleInfo info)
	{
		this.info = info;
		this.page=page;
	}
}
