package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import util.DateUtil;

/** A new user's coupon: granted once, saved and read back, reminded of near its end, lapsed after its valid day. */
@RunWith(RobolectricTestRunner.class)
public class CouponManagerTest {

    @Test
    public void newUserCouponIsKeptRemindedAndLapses() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CouponManager manager = CouponManager.getInstance();
        manager.coupons.clear();
        manager.addCoupon(0);
        manager.addCoupon(0);
        assertEquals(1, manager.getStatus());
        assertEquals(30, manager.discountAmount, 0);
        manager.executor.submit(() -> { }).get();

        manager.coupons.clear(); // a later start reads the coupons from their file
        CountDownLatch loaded = new CountDownLatch(1);
        manager.refreshAsync(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        assertEquals(1, manager.getCoupons().size());
        assertEquals(1, manager.getStatus());
        assertFalse("six days left: no reminder yet", manager.shouldShowExpiredPopup());

        manager.findCoupon(0).setValidTime(DateUtil.format(DateUtil.daysFromNow(3), "yyyy.MM.dd"));
        assertTrue(manager.shouldShowExpiredPopup());
        assertFalse("one reminder a day", manager.shouldShowExpiredPopup());

        manager.findCoupon(0).setValidTime(DateUtil.format(DateUtil.daysFromNow(-1), "yyyy.MM.dd"));
        manager.updateStatus();
        assertEquals(0, manager.getStatus());
    }
}
