/*
 * Applies the outcome of FollowAction on the player page. On true it shows a success toast, flips
 * the player's followed flag and relabels the button tagged with that player. On false it only
 * shows a failure toast.
 */
package com.rendabex.sdk;

import android.widget.Button;

final class FollowResultHandler implements ResultCallback {
    private PlayerListPage owner;
    private final PlayerInfo player;

    FollowResultHandler(PlayerListPage playerListPage, PlayerInfo playerInfo) {
        this.owner = playerListPage;
        this.player = playerInfo;
    }

    @Override // com.rendabex.sdk.ResultCallback
    public final void onResult(Object obj) {
        // FollowAction does not change the flag, so here it still holds the state from before the
        // request and decides which way to flip.
        if (((Boolean) obj).booleanValue()) {
            this.owner.showToast("操作成功");
            if (this.player.followed) {
                this.player.followed = false;
                ((Button) this.owner.flipper.findViewWithTag(this.player)).setText("关注");
                return;
            } else {
                this.player.followed = true;
                ((Button) this.owner.flipper.findViewWithTag(this.player)).setText("取消关注");
                return;
            }
        }
        this.owner.showToast("操作失败");
    }
}
