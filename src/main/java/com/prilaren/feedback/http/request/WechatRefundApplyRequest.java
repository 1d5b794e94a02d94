package com.prilaren.feedback.http.request;

import java.util.ArrayList;
import java.util.List;

/**
 * A refund application: the order, the amount, the reason, the uploaded pictures (addresses) and
 * the device; appId and token are filled in by the client.
 */
public class WechatRefundApplyRequest {
    public String appId;
    public String token;
    public String wxorderNum;
    public float wxorderMoney;
    public String refundReason;
    public String refundReasonDetail;
    public final List<String> dealPics = new ArrayList<>();
    public final List<String> otherPics = new ArrayList<>();
    public String wxid;
    public UserDeviceInfoDTO deviceInfo;
}
