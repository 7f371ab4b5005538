/*
 * Holds the player shown on the profile page and, on click, asks that page to show ProfilePanel
 * with this player.
 */
package com.rendabex.sdk;

import android.view.View;

/**
 * Edit Profile 按钮事件监听器。
 */
final class EditProfileClickListener implements View.OnClickListener
{
    private final PlayerInfo profile;
    private ProfilePage page;

    @Override
    public final void onClick(View view)
    {
        this.page.showPage(ProfilePanel.class, false, this.profile);
    }
    
    EditProfileClickListener(ProfilePage page,PlayerInfo profile)
    {
    	this.profile=profile;
    	this.page=page;
    }
}
