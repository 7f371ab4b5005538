/*
 * Callback that turns loaded MailCardInfo into a details dialog when it has data, otherwise shows
 * a retry toast.
 */
package com.rendabex.sdk;

import android.app.AlertDialog;

final class MailCardResultHandler implements ResultCallback {
	
	private PrizesPage owner;
	
	MailCardResultHandler(PrizesPage owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		MailCardInfo mailCardInfo = (MailCardInfo)result;
		if(mailCardInfo.hasData()) {
			// Numbering starts at 1, so hotGoods ["A","B"] yields " 1. A\n 2. B\n".
			int i = 1;
			String mailCardHotGoods = "";
			for(String item : mailCardInfo.hotGoods) {
				mailCardHotGoods += " " + i++ + ". " + item + "\n";
			}
			
		    // Message order: draw time, one line per item, the usage text and usage note, the
		    // numbered hot goods, then the contact notice.
		    StringBuilder sb = new StringBuilder();
	    	sb.append("开奖时间: " + mailCardInfo.drawTime).append("\n\n");
	    	for(MailCardItem item : mailCardInfo.items) {
	    		sb.append(item).append("\n");
	    	}
		    sb.append("\n");
		    sb.append("邮乐卡使用方法: " + "\n\n")
		    	.append("登录邮乐网, 5万件商品任你挑选, 用邮乐卡进行支付.".trim() + "\n")
		    	.append(mailCardInfo.usageNote + "\n\n")
		    	.append("邮乐热卖商品: " + "\n").append(mailCardHotGoods)
		    	.append("我们的工作人员将会主动与中奖者联系, 敬请留意!".trim()).append("\n");
	        
		    // The dialog is built on owner.game as its context; its OK button is handled by
		    // MailCardOkListener.
		    new AlertDialog.Builder(owner.game)
		    	.setTitle("邮乐卡详情")
		    	.setMessage(sb)
		    	.setPositiveButton("确定", new MailCardOkListener(this))
		    	.create().show();
		} else {
			owner.showToast("暂没有邮乐卡信息，请稍候重试...");
		}
	}
	
}
