package com.prilaren.feedback.refund.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A refund application as saved in a draft or listed with its progress; the pictures are local
 * paths in a draft and addresses once sent.
 */
public class WechatRefund implements Serializable {
    public String wxorderNum;
    public float wxorderMoney;
    public String refundReason;
    public String refundReasonDetail;
    public List<String> dealPics = new ArrayList<>();
    public List<String> otherPics = new ArrayList<>();
    public String wxid;
}
