/*
 * Read-only refund record: remark, refund price and creation time string, none parsed or validated
 * here.
 */
package com.pelrolor.jzj.entity;

public class RefundDetail {
	private String remark;
	private String refundPrice;
	private String createTimeStr;

	public String getRemark() {
		return remark;
	}

	public String getRefundPrice() {
		return refundPrice;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}
}
