/*
 * Item listener for the war-record list. The battle comes from the tapped row view's tag, not from
 * the position. push keeps the record list under the result page, so back returns to it.
 */
package com.rendabex.sdk;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the result page of the battle in the tapped war-record row.
 */
final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	private final MyBattleRecordPage page;

	RecordItemClickListener(MyBattleRecordPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		page.showPage(BattleResultPage.class, true, view.getTag());
	}
}
