/*
 * Drives a timed preview of a composition. A single-thread scheduler ticks every frameIntervalMs
 * and maps elapsed wall time onto a start–end range. Each tick posts frames to a dedicated GL
 * render thread, while an audio thread streams samples from an AudioCore into an AudioTrack. init
 * must run first: it creates the scheduler, the render thread and the audio executor, and each
 * core is initialized lazily on its own thread. Playback, pause, seek and surface changes share
 * the lock monitor and the volatile time fields, and queued preview renders carry token 1001 so
 * newer requests can drop older ones. Listeners receive callbacks on their own handlers, and
 * release frees render and audio resources on their threads before an optional callback.
 */
package preview;

import graphics.BindableTarget;
import graphics.SurfaceTarget;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.prilaren.vavcomposition.audio.AudioInfo;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.math.TexturePool;

import app.util.ThreadUtils;

import app.util.StackTraces;

import egl.EglCore;
import egl.RenderThread;

public class PreviewController
{
    public static final Set<String> DEVICE_BLACKLIST = new HashSet<>();
    /**
     * Gates most of the verbose logging in this class; a few log calls run regardless of this
     * flag.
     */
    public static boolean DEBUG = true;

    static
    {
        DEVICE_BLACKLIST.add("SM-G5308W");
        DEVICE_BLACKLIST.add("OE106");
    }

    /**
     * Zero-length array used only as a monitor; it guards the loop settings, playTask and the
     * handoff of each task's future to the task itself.
     */
    public final int[] lock = new int[0];

    /**
     * Insertion-ordered, so callbacks reach listeners in the order they were added; access is
     * synchronized on the set itself.
     */
    public final LinkedHashSet<PreviewListener> listeners = new LinkedHashSet<>();

    public volatile ScheduledExecutorService scheduler;
    public volatile ScheduledFuture<?> playTask;

    /**
     * Period of the playback tick passed to scheduleAtFixedRate, in milliseconds.
     */
    public long frameIntervalMs = 30;

    public RenderThread glRenderCore;
    public EglCore eglCore;
    public EGLSurface pbufferSurface;
    /**
     * Volatile because it is written on the caller's thread and read on the GL render thread in
     * renderToPreview and renderFrame.
     */
    public volatile EGLSurface previewEglSurface;
    public SurfaceTarget renderTarget;

    public AudioTrack audioTrack;
    public ExecutorService audioExecutor;

    public AudioCore audioCore;
    public RenderCore renderCore;
    public TexturePool bufferPool;

    public volatile boolean released;

    public volatile Surface previewSurface;
    public int surfaceWidth;
    public int surfaceHeight;
    public AudioInfo audioInfo;
    /**
     * Wall-clock time taken right after the first tick of a pass; later ticks measure elapsed
     * playback from it.
     */
    public long startTimeMillis;
    public Handler mainHandler;
    /**
     * Last frame time computed by a tick or set by a seek; pause and surface changes re-render at
     * this value.
     */
    public volatile long currentFrameTime;
    public volatile long startTime;
    public volatile long endTime;
    /**
     * Remaining passes for the current loop; pausePlayback sets it to 0, which also stops
     * restartPlayback.
     */
    public volatile int loopCount;
    public volatile long loopDelay;
    public boolean paused;

    /**
     * The render and audio cores must be set before initRender, because the threads it starts read
     * them in initGlRender and initAudio.
     */
    public void init(RenderCore renderCore, AudioCore audioCore){
        this.renderCore = renderCore;
        this.audioCore = audioCore;
        initRender();
    }

    public void addListener(PreviewListener listener)
    {
        if (listener != null)
        {
            synchronized (listeners)
            {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(PreviewListener listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    /**
     * Copies the set under its lock so callbacks are posted without holding it, and a listener may
     * add or remove listeners during dispatch.
     */
    private Set<PreviewListener> snapshotListeners()
    {
        synchronized (listeners)
        {
            return new LinkedHashSet<>(listeners);
        }
    }

    public boolean isLooping()
    {
        return loopCount > 0;
    }

    public long getCurrentFrameTime()
    {
        return currentFrameTime;
    }

    /**
     * A task that cancelled itself at the end of a pass stays in playTask but counts as not
     * scheduled, because isCancelled is checked.
     */
    public boolean isScheduled()
    {
        return playTask != null && !playTask.isCancelled() && !playTask.isDone();
    }


    /**
     * 准备资源并循环
     * loopCount = 0 播放一次，1: 等于播放一次，2：播放两次，以此类推
     */
    public void startPlayback(final long startS, final long endS, int loopCount, final long loopDelay, final boolean isVideoPanel)
    {
        if (released)
        {
            return;
        }
        if (loopCount < 0)
        {
            app.util.StateChecks.report("loopCount->", loopCount);
            return;
        }
        if (DEBUG)
        {
            Log.e("PreviewController", "play:================================================================== startS->" + startS + " endS->" + endS);
        }
        if (isScheduled())
        {
            pausePlayback();
        }
        // The delayed restart for the next loop pass goes to the caller thread's looper, or to the
        // shared main handler when the caller has no looper.
        mainHandler = (Looper.myLooper() != null) ? new Handler(Looper.myLooper()) :
                ThreadUtils.mainHandler;

        long durationS = endS - startS;
        // Times are treated as microseconds: the tick converts elapsed milliseconds with * 1000
        // and passes the result on as timeUs.
        long loopDurationS = durationS;
        final boolean[] isFirstLoop = new boolean[]{true};
        synchronized (lock)
        {
            // An empty or reversed range forces loopCount to 0. Trace with 2: after pass one it
            // drops to 1 and a restart is posted; after pass two it drops to 0 and playback stops,
            // so 2 means two passes, while 0 and 1 both mean one.
            this.loopCount = (loopDurationS <= 0 ? 0 : loopCount);
            this.startTime = startS;
            this.endTime = endS;
            this.loopDelay = loopDelay;
            // The task needs its own future, which exists only after scheduleAtFixedRate returns,
            // so the one-element array is filled while lock is held and the task reads it after
            // entering lock.
            final ScheduledFuture<?>[] scheduledFutures = new ScheduledFuture<?>[]{null};
            playTask = scheduledFutures[0] = scheduler.scheduleAtFixedRate(() ->
            {
                if (DEBUG)
                {
                    Log.e("PreviewController", "play: scheduled");
                }
                synchronized (lock)
                {
                    // Waits until the scheduling thread has stored this task's future.
                }
                try
                {
                    Thread.sleep(1L);
                }
                catch (InterruptedException e)
                {
                    Log.e("PreviewController", "play: ", e);
                }
                // Before this check, pausePlayback or a newer start may already have cancelled
                // this task while it waited for lock.
                if (scheduledFutures[0].isCancelled())
                {
                    Log.e("PreviewController", "play: canceled");
                    return;
                }
                long nowTimeMillis = System.currentTimeMillis();
                // Example: the first tick yields 0, so frame startS is drawn; a tick 90 ms after
                // startTimeMillis yields 90 * 1000 = 90000.
                long curTargetGlbTimeS = (isFirstLoop[0] ? 0 : ((nowTimeMillis - startTimeMillis) * 1000));
                // With a range of 1000000, a tick that computes 1000050 is clamped to 1000000 and
                // marks this tick as the last one of the pass.
                boolean imediateEnd = (curTargetGlbTimeS > loopDurationS);
                if (imediateEnd)
                {
                    curTargetGlbTimeS = loopDurationS;
                }
                currentFrameTime = startS + curTargetGlbTimeS;
                if (DEBUG)
                {
                    Log.e("PreviewController", "play: curTargetGlbTimeS->" + curTargetGlbTimeS);
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (isFirstLoop[0])
                {
                    // Only on the first tick, renderCore.seekRender runs on the GL thread for the
                    // start time, and the wait below makes it finish before the preview render is
                    // queued.
                    glRenderCore.post(() -> renderFrame(startS));
                }
                waitForRenderQueue();
                // Passing true drops any preview render still queued under token 1001, so a slow
                // GL thread draws only the newest frame.
                renderFrameAt(currentFrameTime, true);
                if (isFirstLoop[0])
                {
                    // On the first tick the caller waits until the first frame is drawn, so audio
                    // and the timing origin start after it is visible.
                    waitForRenderQueue();
                }
                Log.e("PreviewController", "aaaaa: every render: " + (System.currentTimeMillis()-currentTimeMillis) + "   " + isFirstLoop[0] + "  " + currentFrameTime );

                final long notifyCurFrameTime = currentFrameTime;
                if (DEBUG)
                {
                    Log.e("PreviewController", "play: notifyCurFrameTime->" + notifyCurFrameTime);
                }
                if (isFirstLoop[0])
                {
                    if (!isVideoPanel)
                    {
                        // Panels flagged as video panels get no audio. playAudio runs until this
                        // task's future is cancelled, which makes pause and pass end also stop the
                        // sound.
                        audioExecutor.execute(() -> playAudio(startS, scheduledFutures));
                    }
                    for (PreviewListener listener : snapshotListeners())
                    {
                        listener.getHandler().post(listener::onFinished);
                    }
                    paused = false;
                    // Taken after the first frame and the audio launch, so the elapsed time of
                    // later ticks starts from here.
                    startTimeMillis = System.currentTimeMillis();
                }

                // No progress is sent once the task was cancelled between the start of this tick
                // and now.
                if (!scheduledFutures[0].isCancelled())
                {
                    for (PreviewListener listener : snapshotListeners())
                    {
                        listener.getHandler().post(() -> listener.onProgress(notifyCurFrameTime));
                    }
                }
                else
                {
                    Log.e("PreviewController", "play: not notify progressChanged if paused");
                }

                if (imediateEnd && !scheduledFutures[0].isCancelled())
                {
                    // cancel(false) lets this tick finish; the cancelled future also ends the
                    // audio loop. seekTo then queues a final render of the clamped frame on this
                    // scheduler.
                    scheduledFutures[0].cancel(false);
                    seekTo(currentFrameTime);
                    // The listeners take onStarted as the end of a pass and onFinished as its start.
                    for (PreviewListener listener : snapshotListeners())
                    {
                        listener.getHandler().post(listener::onStarted);
                    }
                    paused = true;
                    synchronized (lock)
                    {
                        // loopCount counts remaining passes; it is decremented after each pass
                        // and never goes below 0.
                        if (--this.loopCount < 0)
                        {
                            // 没有剩余播放次数
                            this.loopCount = 0;
                        }
                        // Another pass is scheduled only for a non-empty range with at least one
                        // pass left; pausePlayback removes the delayed restart by clearing the
                        // main handler's callbacks.
                        if (endS > startS && this.loopCount > 0)
                        {
                            mainHandler.postDelayed(() ->
                            {
                                restartPlayback(isVideoPanel);
                            }, this.loopDelay);
                        }
                    }
                }

                // From here on, ticks compute frame times from elapsed time instead of forcing the
                // start frame.
                isFirstLoop[0] = false;
            }, 0, frameIntervalMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 播放一次
     */
    public void play(final long startS, final long endS)
    {
        // A loop count of 0 gives one pass, as traced at the loopCount assignment, with no delay
        // and with audio.
        startPlayback(startS, endS, 0, 0, false);
    }

    public final void playAudio(long startGlbTimeS, ScheduledFuture<?>[] scheduledFutures)
    {
        // Without an initialized track, nothing is played and the method returns after logging.
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
        {
            audioTrack.play();
            long cursorUs = 0;
            // Samples per microsecond, for example 44100 / 1000000 = 0.0441; with cursorUs at 0
            // the first request equals startGlbTimeS.
            double inputSampleCountPerUs = audioInfo.getSampleRate() * 1.0 / 1000000;
            long requestGlbTimeUs = startGlbTimeS + (long) (cursorUs / inputSampleCountPerUs);
            audioCore.seekAudio(requestGlbTimeUs);
            int sampleCount = 0;
            // The loop ends only when the playback task's future is cancelled; empty buffers skip
            // the write and go straight back to this check.
            while (!scheduledFutures[0].isCancelled())
            {
                // fillBuffer returns its data by replacing element 0 of this holder.
                byte[][] sampleBuffer = new byte[1][1];
                initAudioTrack();
                audioCore.fillBuffer(audioInfo, sampleBuffer, requestGlbTimeUs);
                if (sampleBuffer[0] == null || sampleBuffer[0].length == 0)
                {
                    //没有数据时不写入AudioTrack
                    continue;
                }
                // Counts audio frames rather than bytes; for example 4096 bytes with a frame size
                // of 4 give 1024 frames, which is 1024 / 44100 * 1000000 ≈ 23219 us at 44100 Hz.
                sampleCount += sampleBuffer[0].length / audioInfo.getFrameSize();
                audioTrack.write(sampleBuffer[0], 0, sampleBuffer[0].length);
                cursorUs = (long) (sampleCount * 1.0 / audioInfo.getSampleRate() * 1000000.0);
                requestGlbTimeUs = startGlbTimeS + cursorUs;
            }
            // Stopping and flushing drops queued samples, so the next pass starts from its own
            // seek point.
            audioTrack.stop();
            audioTrack.flush();
        }
        else
        {
            Log.e("PreviewController", "play: audio track init failed");
        }
    }

    /**
     * 循环播放
     */
    public final void restartPlayback(boolean isVideoPanel)
    {
        // Runs from the main handler after loopDelay; startPlayback re-enters the same lock, which
        // Java monitors allow. Does nothing if a pause set loopCount to 0 meanwhile.
        synchronized (lock)
        {
            if (loopCount > 0)
            {
                startPlayback(startTime, endTime, loopCount, loopDelay, isVideoPanel);
            }
        }
    }

    public void pausePlayback()
    {
        if (released)
        {
            return;
        }
        synchronized (lock)
        {
            if (mainHandler != null)
            {
                // Clearing every callback on this handler removes a pending loop restart before
                // loopCount is zeroed.
                mainHandler.removeCallbacksAndMessages(null);
            }
            loopCount = 0;
        }
        if (isScheduled())
        {
            if (DEBUG)
            {
                Log.e("PreviewController", "pause:-----------------------------------------------------------------");
            }

            synchronized (lock)
            {
                if (playTask != null)
                {
                    // cancel(false) does not interrupt a running tick; that tick sees the
                    // cancellation at its checks and skips progress.
                    playTask.cancel(false);
                    playTask = null;
                }
            }

            // Runs on the same single-thread scheduler, so the paused notification and re-render
            // come after any tick still running.
            scheduler.execute(this::notifyPaused);
        }
    }

    public final void notifyPaused()
    {
        if (DEBUG)
        {
            Log.e("PreviewController", "pause:------------------------------------------------------------- cb pause");
        }
        Log.d("DetailTest", "pause: " + listeners.size());
        for (PreviewListener listener : snapshotListeners())
        {
            listener.getHandler().post(listener::onPaused);
        }
        // Re-renders the current frame as a non-video-panel frame and drops preview renders still
        // queued.
        renderFrameAt(currentFrameTime, false);
    }


    /**
     * 预览模式
     */
    public void seekTo(long seekTime)
    {
        if (DEBUG)
        {
            Log.e("PreviewController", "seekTo: time->" + seekTime + " ui thread");
        }
        if (released)
        {
            return;
        }
        // A seek stops playback first, so no later tick overwrites the frame chosen here.
        if (isScheduled())
        {
            pausePlayback();
        }
        // Setting the time and rendering on the scheduler thread orders the seek after any tick or
        // pause notification already queued.
        scheduler.execute(() -> seekOnEventThread(seekTime));
    }

    /**
     * 预览模式
     */
    public final void seekOnEventThread(final long seekTime)
    {
        if (DEBUG)
        {
            Log.e("PreviewController", "seekTo: time->" + seekTime + " event thread");
        }
        currentFrameTime = seekTime;
        renderFrameAt(currentFrameTime, false);
    }

    /**
     * 更新预览窗口
     */
    public void setPreviewSurface(Surface previewSurface, int renderWidth, int renderHeight)
    {
        if (released)
        {
            return;
        }
        pausePlayback();
        try
        {
            // The size is stored even when the surface is unchanged; renderToPreview applies it to
            // renderTarget before each draw.
            surfaceWidth = renderWidth;
            surfaceHeight = renderHeight;
            if (this.previewSurface != previewSurface)
            {
                // The old EGL window surface is destroyed before the new one is created from the
                // new Surface; passing null only detaches.
                releaseSurfaceResources();
                this.previewSurface = previewSurface;
                if (this.previewSurface != null)
                {
                    createPreviewSurface();
                }
            }
            // queue three renders without cancelling pending ones
            renderFrameAtOn(currentFrameTime, false, false);
            renderFrameAtOn(currentFrameTime, false, false);
            renderFrameAtOn(currentFrameTime, false, false);
        }
        catch (Exception e)
        {
            Log.e("PreviewController", "setPreviewSurface: ", e);
        }
    }

    /**
     * 释放资源，通过回调检测资源释放完成，回调handler,传null表示不需要回调
     */
    public void releaseWithCallback(Handler callbackHandler, Runnable callbackRunnable)
    {
        // A repeated release does no work, but it still delivers the callback, so callers always
        // get one when they pass both arguments.
        if (released)
        {
            if (callbackHandler != null && callbackRunnable != null)
            {
                callbackHandler.post(callbackRunnable);
            }
            return;
        }
        pausePlayback();
        // Set before the teardown so the other public entry points return early from now on.
        released = true;
        releaseSurfaceResources();
        // ExecutorService.shutdown still runs tasks submitted before it, so releaseOnThread
        // executes even though the scheduler reference is cleared next.
        scheduler.execute(() -> releaseOnThread(callbackHandler, callbackRunnable));
        scheduler.shutdown();
        scheduler = null;
    }

    /**
     * 释放资源，不需要回调
     */
    public void release3()
    {
       releaseWithCallback(null,null);
    }


    public final void releaseSurfaceResources()
    {
        // Does nothing when no window surface exists, so calling it twice is harmless.
        if (previewEglSurface != null)
        {
            eglCore.destroySurface(previewEglSurface);
            previewEglSurface = null;
            // With renderTarget null, renders still queued return early in renderToPreview instead
            // of touching the destroyed surface.
            renderTarget = null;
            glRenderCore.cancelPending(1001);
            // Moves the GL thread back to the pbuffer surface after the window surface is
            // destroyed.
            glRenderCore.post(this::makePbufferCurrent);
        }
    }

    public final void renderFrameAt(final long timeUs, final boolean isVideoPanl)
    {
        renderFrameAtOn(timeUs, isVideoPanl, true);
    }

    /**
     * Token 1001 marks preview-render jobs; clearTask removes queued ones first, so only the
     * newest request is drawn.
     */
    public final void renderFrameAtOn(final long timeUs, final boolean isVideoPanel, boolean clearTask)
    {
        if (clearTask)
        {
            glRenderCore.cancelPending(1001);
        }
        glRenderCore.postToken(() -> renderToPreview(timeUs, isVideoPanel), 1001);
    }

    public final void createPreviewSurface()
    {
        // Runs on the caller's thread; renderTarget takes the size stored in surfaceWidth and
        // surfaceHeight when it is built.
        previewEglSurface = eglCore.createWindowSurface(previewSurface);
        renderTarget = new SurfaceTarget(eglCore, previewEglSurface, surfaceWidth, surfaceHeight);
    }

    public final void makePbufferCurrent()
    {
        if (eglCore != null)
        {
            eglCore.makeCurrent(pbufferSurface);
        }
    }

    /**
     * Blocks the caller until the render thread has run a count-down task posted behind work
     * posted before it; if interrupted, it returns without waiting.
     */
    public final void waitForRenderQueue()
    {
        CountDownLatch latch = new CountDownLatch(1);
        glRenderCore.post(latch::countDown);
        long start = System.currentTimeMillis();
        try
        {
            latch.await();
        }
        catch (InterruptedException e)
        {
            StackTraces.print(e);
            return;
        }
        if (DEBUG)
        {
            Log.e("PreviewController", "play: debugLatchWait cost:" + (System.currentTimeMillis() - start));
        }
    }

    public final void initAudioTrack()
    {
        // A new streaming music track is created only while the audio core reports it is not
        // initialized; its buffer is the platform minimum for the core's sample rate, channels and
        // encoding.
        if (!audioCore.isInitialized()){
            audioInfo = audioCore.getAudioInfo();
            int bufferSize = AudioTrack.getMinBufferSize(audioInfo.getSampleRate(), audioInfo.getChannelConfig(), audioInfo.getEncoding());
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    audioInfo.getSampleRate(), audioInfo.getChannelConfig(), audioInfo.getEncoding(),
                    bufferSize, AudioTrack.MODE_STREAM);
        }

    }

    public final void initRenderCore()
    {
        // Called before every render, so the render core is set up on first use on the GL thread
        // even if initGlRender failed earlier.
        if (!renderCore.isInitialized()){
            renderCore.initRenderCore(eglCore, bufferPool);
        }
        Log.e("PreviewController", "hhhhhhhhhhhhh:init: ");
    }

    /**
     * 初始化渲染调度线程池
     */
    public final void initRender()
    {
        // Every playback tick, seek, pause notification and release runs on this one thread, so
        // these steps run one at a time in submission order.
        scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = new Thread(r);
                thread.setName("Pre Event");
                return thread;
            }
        });
        glRenderCore = new RenderThread("Pre Render", null, 0);
        // The EGL core and pbuffer surface are read before initGlRender is posted, since later GL
        // work depends on them.
        eglCore = glRenderCore.getEglCore();
        pbufferSurface = glRenderCore.getPbufferSurface();
        Log.e("PreviewController", "init:  renderGLCore");
        glRenderCore.post(this::initGlRender);
        audioExecutor = Executors.newSingleThreadExecutor(new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = new Thread(r);
                thread.setName("Pre Audio");
                return thread;
            }
        });
        // Audio setup runs on the audio thread, the same thread that later runs playAudio and
        // releaseAudio.
        audioExecutor.execute(this::initAudio);
    }

    /**
     * 初始化渲染所需资源和buffer池，每次render之前如果没有初始化过就初始化
     */
    public final void initGlRender()
    {
        bufferPool = new TexturePool();
        // The pool capacity is 100 * 1024 * 1024 = 104857600.
        bufferPool.setCapacity(100 * 1024 * 1024);
        try
        {
            // A failure here is only logged; initRenderCore is retried on every later render.
            initRenderCore();
        }
        catch (Exception e)
        {
            Log.e("PreviewController", "init: ", e);
        }
    }

    /**
     * 初始化音频读取和播放
     */
    public final void initAudio()
    {
        try
        {
            // Errors are only logged; playAudio later finds no initialized track and logs instead
            // of playing.
            initAudioTrack();
        }
        catch (Exception e)
        {
            Log.e("PreviewController", "init: ", e);
        }
    }

    public final void renderToPreview(long glTargetTimeStampUs, boolean isVideoPanel)
    {
        // Nothing is drawn until both a Surface and its EGL surface and target exist, for example
        // after the surface was released.
        if (previewSurface == null || previewEglSurface == null || renderTarget == null)
        {
            return;
        }
        try
        {
            eglCore.makeCurrent(previewEglSurface);
            initRenderCore();
            renderTarget.setSize(surfaceWidth, surfaceHeight);
            renderCore.renderFrameToSurface(eglCore, bufferPool, renderTarget, glTargetTimeStampUs,isVideoPanel);
        }
        catch (Throwable e)
        {
            Log.e("PreviewController", "requestRenderToPreview: ", e);
            try
            {
                eglCore.makeCurrent(pbufferSurface);
            }
            catch (Throwable throwable)
            {
                Log.e("PreviewController", "requestRenderToPreview: ", throwable);
            }
        }
    }

    /**
     * Positions the render core at the given time without drawing to the surface; startPlayback
     * runs it before the first frame of a pass.
     */
    public final void renderFrame(long glTargetTimeStampUs)
    {
        if (previewSurface == null || previewEglSurface == null || renderTarget == null)
        {
            return;
        }
        try
        {
            eglCore.makeCurrent(previewEglSurface);
            initRenderCore();
            renderCore.seekRender(glTargetTimeStampUs);
        }
        catch (Exception e)
        {
            Log.e("PreviewController", "play: ", e);
            try
            {
                eglCore.makeCurrent(pbufferSurface);
            }
            catch (Throwable throwable)
            {
                Log.e("PreviewController", "play: ", throwable);
            }
        }
    }

    /**
     * 释放渲染所需资源
     */
    public final void releaseRenderResources()
    {
        renderCore.releaseRender(eglCore, bufferPool);
    }

    /**
     * The latch is null when no callback was requested; the finally block counts down even if
     * releasing throws, so releaseOnThread does not wait forever.
     */
    public final void releaseRenderCoreTask(CountDownLatch[] countDownLatches)
    {
        try
        {
            releaseRenderResources();
            if (bufferPool != null)
            {
                bufferPool.release();
                bufferPool = null;
            }
            // Clearing eglCore makes a later makePbufferCurrent do nothing.
            eglCore = null;
        }
        finally
        {
            if (countDownLatches[0] != null)
            {
                countDownLatches[0].countDown();
            }
        }
    }

    public final void releaseAudioTask(CountDownLatch[] countDownLatches)
    {
        try
        {
            releaseAudio();
        }
        finally
        {
            if (countDownLatches[0] != null)
            {
                countDownLatches[0].countDown();
            }
        }
    }

    /**
     * 子线程释放
     */
    public final void releaseOnThread(final Handler callbackHandler, final Runnable callbackRunnable)
    {
        // Without a callback no latch is created and nothing waits; with one, the latch expects
        // two count-downs, one from the render side and one from the audio side.
        final CountDownLatch[] countDownLatches = new CountDownLatch[]{null};
        if (callbackHandler != null && callbackRunnable != null)
        {
            countDownLatches[0] = new CountDownLatch(2);
        }
        glRenderCore.cancelPending(1001);
        // If the render thread refuses the post, the render side is counted down here instead.
        if (!glRenderCore.post(() -> releaseRenderCoreTask(countDownLatches)))
        {
            if (countDownLatches[0] != null)
            {
                countDownLatches[0].countDown();
            }
        }
        glRenderCore.quit();
        glRenderCore = null;
        Log.e("PreviewController", "release: renderGLCore");
        if (audioExecutor != null)
        {
            // ExecutorService.shutdown still runs the release task submitted just before it.
            audioExecutor.execute(() -> releaseAudioTask(countDownLatches));
            audioExecutor.shutdown();
            audioExecutor = null;
        }
        else
        {
            if (countDownLatches[0] != null)
            {
                countDownLatches[0].countDown();
            }
        }
        try
        {
            if (countDownLatches[0] != null)
            {
                // Blocks the scheduler thread until both render and audio resources are freed,
                // then posts the callback on the caller's handler.
                countDownLatches[0].await();
            }
            if (callbackHandler != null && callbackRunnable != null)
            {
                callbackHandler.post(callbackRunnable);
            }
        }
        catch (InterruptedException e)
        {
            StackTraces.print(e);
        }
    }

    /**
     * 监听播放器通知
     */
    public interface PreviewListener
    {
        void onStarted();
        void onPaused();
        void onProgress(long frameTime);
        void onFinished();
        /**
         * The handler on whose thread every callback for this listener is posted.
         */
        Handler getHandler();
    }


    public final void releaseAudio()
    {
        if (audioTrack != null)
        {
            // The track is released before the core, and the field is cleared so a second release
            // skips it.
            audioTrack.release();
            audioTrack = null;
        }
        audioCore.release();
    }

    public interface AudioCore
    {

        boolean isInitialized();

        void seekAudio(long requestGlbTimeUs);

        AudioInfo getAudioInfo();

        /**
         * Writes the samples for requestGlbTimeUs into sampleBuffer[0]; an empty or null result
         * makes playAudio skip the write.
         */
        void fillBuffer(AudioInfo audioInfo, byte[][] sampleBuffer, long requestGlbTimeUs);

        void release();
    }

    /**
     * 渲染到预览模式
     */
    public interface RenderCore
    {

        /**
         * Receives the isVideoPanel flag from the controller as split.
         */
        void renderFrameToSurface(EglCore eglCore, TexturePool bufferPool, BindableTarget target, long glbTimeUs, boolean split);

        void seekRender(long glbTimeUs);

        boolean isInitialized();

        void initRenderCore(EglCore eglCore, TexturePool bufferPool);

        void releaseRender(EglCore eglCore, TexturePool bufferPool);
    }
}
