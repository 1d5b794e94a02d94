package com.prilaren.feedback.http.response;

import com.prilaren.feedback.refund.model.WechatRefundProgressDto;

import java.util.List;

/**
 * The user's refund applications, each with its progress steps.
 */
public class ListRefundProgressResponse {
    public List<WechatRefundProgressDto> refundProgressDtos;
}
