/*
 * Result handler for the hall's war record entry. Apis.run calls it on the UI thread after the
 * fetch, and it either shows a toast or pushes the record page.
 */
package com.rendabex.sdk;

final class WarInfoResultHandler implements ResultCallback {
	
	private GameHallPanel owner;

	WarInfoResultHandler(GameHallPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		// The result is WarInfo; null means the fetch failed and only a toast is shown.
		WarInfo warInfo = (WarInfo)result;
		if(warInfo == null) {
			owner.showToast("获取战功信息失败, 请重试!");
		} else {
			owner.showPage(MyBattleRecordPage.class, true, warInfo);
		}
	}
	
}
