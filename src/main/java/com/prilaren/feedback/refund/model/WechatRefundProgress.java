package com.prilaren.feedback.refund.model;

/**
 * One step of a refund: 0 waiting, 1 refunded, any other status refused (shortText says why),
 * with the time it was made (ms).
 */
public class WechatRefundProgress {
    public int progressStatus;
    public String shortText;
    public long gmtCreate;
}
