/*
 * Background job that toggles a follow. A player marked followed is unfollowed, otherwise
 * followed, by user id through the user service, and the service's boolean result is returned
 * boxed.
 */
package com.rendabex.sdk;

import com.tom.rendabex.apis.Apis;

final class FollowAction implements Loader {
    private final PlayerInfo player;

    FollowAction(PlayerListPage playerListPage, PlayerInfo playerInfo) {
        this.player = playerInfo;
    }

    @Override // com.rendabex.sdk.Loader
    public final Object load() {
        return this.player.followed ? Boolean.valueOf(Apis.getInstance().getUserService().unfollow(this.player.userId)) : Boolean.valueOf(Apis.getInstance().getUserService().follow(this.player.userId));
    }
}
