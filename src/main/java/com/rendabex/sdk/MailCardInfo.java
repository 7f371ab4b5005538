/*
 * Data for the mail card dialog; hasData is false when items is null or empty.
 */
package com.rendabex.sdk;

import java.util.List;

/**
 * The mail card (邮乐卡) prizes of this week's draw.
 */
public class MailCardInfo {
	public String drawTime;
	public List<MailCardItem> items;
	public String usageNote;
	public List<String> hotGoods;

	public boolean hasData() {
		return items != null && !items.isEmpty();
	}
}
