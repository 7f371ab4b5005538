/*
 * On click, starts a bean query through the game hall service with the profile page's context and
 * a new QueryBeanCallback each time.
 */
package com.rendabex.sdk;

import android.view.View;

import com.tom.rendabex.apis.Apis;

final class QueryBeanClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view)
	{
		Apis.getInstance().getGamehallService().startQuery(this.page.game, "正在查取游戏豆...",2, 1,new QueryBeanCallback(this), null, true);
	}

	ProfilePage page;
	QueryBeanClickListener(ProfilePage page)
	{
		this.page=page;
        
	}
}
