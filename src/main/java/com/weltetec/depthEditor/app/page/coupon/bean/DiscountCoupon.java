/*
 * Plain data holder for one integer coupon chance, with a getter and setter.
 */
package com.weltetec.depthEditor.app.page.coupon.bean;

public class DiscountCoupon {
    private int  couponChance;

    public int getCouponChance() {
        return couponChance;
    }

    public void setCouponChance(int  couponChance) {
        this.couponChance  = couponChance;
    }
}
