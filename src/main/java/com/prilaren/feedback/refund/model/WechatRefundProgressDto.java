package com.prilaren.feedback.refund.model;

import java.util.List;

/**
 * A refund application with its steps, oldest first.
 */
public class WechatRefundProgressDto {
    public WechatRefund refund;
    public List<WechatRefundProgress> refundProgressList;
}
