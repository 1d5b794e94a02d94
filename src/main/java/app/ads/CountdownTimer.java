/*
 * Ties a CameraConfigState timer to the SDK object returned by sdk.q(). The constructor creates
 * the timer, then passes this object to that object's b method. The overridden b and c pause and
 * resume the timer. When the timer fires, this object is passed to h, the timer is stopped and the
 * optional onFinish callback runs.
 */
package app.ads;

import com.applovin.impl.sdk.t;
import com.applovin.impl.sdk.j_2;

public class CountdownTimer implements t.b_2
{
    public final CameraConfigState timer;

    public static CountdownTimer create(long millisFuture, j_2 sdk, Runnable onFinish)
    {
        return new CountdownTimer( millisFuture, sdk, onFinish );
    }

    public CountdownTimer(long millisFuture, j_2 sdk, final Runnable onFinish)
    {
        final t pauseManager = sdk.q();

        timer = CameraConfigState.create( millisFuture, sdk, new Runnable()
        {
            @Override
            public void run()
            {
                pauseManager.h( CountdownTimer.this );

                notifyFinished();

                // onFinish may be null, in which case firing only calls h and stops the timer.
                if ( onFinish != null )
                {
                    onFinish.run();
                }
            }
        } );

        // Called after timer is assigned, so any later b or c call finds a timer to pause or
        // resume.
        pauseManager.b( this );
    }

    public void notifyFinished()
    {
        timer.stop();
    }

    @Override
    public void b()
    {
        timer.pause();
    }

    @Override
    public void c()
    {
        timer.resume();
    }

}
