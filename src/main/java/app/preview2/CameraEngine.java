/*
 * Plays a time range as a preview. A single-threaded "Pre Event" scheduler ticks at a fixed rate
 * and turns wall-clock time into a timeline position. Each tick asks the render thread to draw
 * that frame to a window surface. At the same time, a "Pre Audio" executor streams audio from the
 * provider into an AudioTrack until the play future is cancelled. Seeks are routed through the
 * event thread, which posts render jobs tagged 1001 so that stale ones can be dropped, and a
 * shared lock guards the loop and range fields and the handoff of the scheduled future. Release
 * runs in a fixed order: pause, surface teardown, then the render and audio threads, with a latch
 * held before the caller's callback is posted.
 */
package app.preview2;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.render4.SimpleErrors;
import app.util.ThreadUtils;

import com.prilaren.vavcomposition.audio.AudioInfo;

import graphics.BindableTarget;
import graphics.SurfaceTarget;

import app.util.StateChecks;


import app.util.StackTraces;

import common.ErrorReporter;

import egl.EglCore;
import egl.RenderThread;

public class CameraEngine {
    /**
     * Callbacks run on the render thread: drawFrame draws to the bound target at a timeline time,
     * and seekFrame is used only for the first frame of a playback pass.
     */
    public interface FrameRenderer {
        void initContext(EglCore core);

        void releaseContext(EglCore core);

        void drawFrame(EglCore core, BindableTarget target, long timeUs, boolean forceUpdateRenderView);

        void seekFrame(long timeUs);

        boolean isInitialized();

        interface RenderToken {}

        default void onEvent(RenderToken token) {}
    }

    /**
     * Used only on the audio executor: readAudio may replace element 0 of the output holder with
     * PCM bytes for the given time, and a null or empty result means nothing is written on that
     * pass.
     */
    public interface AudioProvider {
        boolean isInitialized();

        AudioInfo getFormat();

        void readAudio(AudioInfo format, byte[][] output, long timeUs);

        void seekAudio(long timeUs);

        void release();
    }

    /**
     * Each callback is posted to the Handler the listener returns, so the listener runs on its own
     * thread and not on engine threads.
     */
    public interface PreviewListener {
        void onStart();

        void onProgress(long timeUs);

        void onPause();

        void onEnd();

        Handler getHandler();
    }

    public static final Set<String> blockedDevices = new HashSet<>();
    public static boolean debugEnabled = false;

    public final FrameRenderer renderer;
    public final AudioProvider audioProvider;

    public final EglCore sharedContext;
    public volatile Surface previewSurface;
    public volatile EGLSurface eglPreviewSurface;
    public int surfaceWidth;
    public int surfaceHeight;

    /**
     * Timeline position in microseconds, written by playFrame and seekOnEventThread; pause,
     * refresh and surface changes redraw at this value.
     */
    public volatile long currentTime;

    /**
     * Start and end of the current range, kept so that restartLoop can replay the same pass.
     */
    public volatile long pendingTime;
    public volatile long rangeStart;
    public volatile long rangeEnd;
    /**
     * Further passes still to play: decremented when a pass finishes, zeroed by pause, and forced
     * to 0 when the range is empty.
     */
    public volatile int loopRemaining;
    public volatile long loopInterval;
    public volatile ScheduledFuture<?> playTask;

    public volatile ScheduledExecutorService eventExecutor;
    public ExecutorService audioExecutor;
    public RenderThread glThread;
    public EGLSurface pbufferSurface;
    public EglCore eglCore;
    public SurfaceTarget renderTarget;
    public Handler mainHandler;

    public AudioInfo audioFormat;
    public AudioTrack audioTrack;
    /**
     * Wall-clock milliseconds at which the first frame of the current pass was shown; later ticks
     * measure elapsed time from here.
     */
    public long playStartMs;
    public volatile boolean released;
    public boolean seeking;
    public long lastSeekMs = -1;
    /**
     * Tick period of the play task; 30 ms gives about 33 ticks per second.
     */
    public long frameIntervalMs = 30;

    /**
     * Zero-length array used only as a monitor for the loop and range fields and the play future.
     */
    public final int[] lock = new int[0];
    /**
     * Insertion order fixes the order in which notifications are posted, and adding the same
     * listener twice has no effect.
     */
    public final LinkedHashSet<PreviewListener> listeners = new LinkedHashSet<>();

    static {
        blockedDevices.add("SM-G5308W");
        blockedDevices.add("OE106");
        debugEnabled = false;
    }

    public CameraEngine(FrameRenderer renderer, AudioProvider audioProvider) {
        this(null, renderer, audioProvider);
    }

    /**
     * Worker threads start inside the constructor, so renderer and audio setup are already queued
     * when the caller receives the object.
     */
    public CameraEngine(EglCore sharedContext, FrameRenderer renderer, AudioProvider audioProvider) {
        this.sharedContext = sharedContext;
        this.renderer = renderer;
        this.audioProvider = audioProvider;
        initThreads();
    }

    /**
     * Static accessor used by PreviewRunnable to log the remaining passes.
     */
    public static int getLoopRemaining(CameraEngine engine) {
        return engine.loopRemaining;
    }

    /**
     * Each of the three workers is single-threaded, so tasks on one of them run in submission
     * order; checkEventThread relies on the thread name "Pre Event".
     */
    public final void initThreads() {
        eventExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName("Pre Event");
            return thread;
        });
        glThread = new RenderThread("Pre Render", sharedContext, 0);
        eglCore = glThread.getEglCore();
        pbufferSurface = glThread.getPbufferSurface();

        // 在渲染线程初始化 GL 渲染器。
        glThread.post(this::initOnEventThread);
        audioExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName("Pre Audio");
            return thread;
        });
        // Audio setup runs on the same thread that later plays and releases the track.
        audioExecutor.execute(this::initAudio);
    }

    /**
     * Exceptions are only logged, so a failed setup leaves state untouched and later calls
     * re-check it.
     */
    public final void initOnEventThread() {
        try {
            initGlRenderer();
        } catch (Exception e) {
            Log.e("PreviewController", "init: ", e);
        }
    }

    public final void initGlRenderer() {
        if (!renderer.isInitialized()) {
            renderer.releaseContext(eglCore);
            renderer.onEvent(new CameraItemState(this));
        }
    }

    public final void initAudio() {
        try {
            initAudioTrack();
        } catch (Exception e) {
            Log.e("PreviewController", "init: ", e);
        }
    }

    /**
     * Builds a streaming AudioTrack sized to the platform's minimum buffer for the provider's
     * format; playAudio calls this again on every read pass.
     */
    public final void initAudioTrack() {
        if (audioProvider == null || audioProvider.isInitialized()) {
            return;
        }
        audioFormat = audioProvider.getFormat();
        int minBufferSize = AudioTrack.getMinBufferSize(audioFormat.getSampleRate(), audioFormat.getChannelConfig(), audioFormat.getEncoding());
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                audioFormat.getSampleRate(),
                audioFormat.getChannelConfig(),
                audioFormat.getEncoding(),
                minBufferSize,
                AudioTrack.MODE_STREAM);
    }

    /**
     * A cancelled future already counts as not playing, even before pause clears playTask.
     */
    public boolean isPlaying() {
        return playTask != null && !playTask.isCancelled() && !playTask.isDone();
    }

    public void play(long startUs, long endUs) {
        startPlayback(startUs, endUs, 0, 0, startUs, false);
    }

    /**
     * Times are in microseconds. Any running pass is paused first, which also drops posted loop
     * restarts. mainHandler comes from the calling thread's looper if it has one, otherwise from
     * the app's main handler, and loop restarts are posted to it.
     */
    public void startPlayback(final long startUs, final long endUs,
                              int loopCount, long loopIntervalUs,
                              final long loopStartUs, final boolean loop) {
        checkNotReleased();
        if (loopCount < 0) {
            StateChecks.report("loopCount->", loopCount);
            return;
        }
        if (debugEnabled) {
            Log.e("PreviewController", "play:================================================================== startS->" + startUs + " endS->" + endUs);
        }

        if (isPlaying()) {
            pause();
        }
        mainHandler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : ThreadUtils.mainHandler;

        // For example, a range from 2_000_000 to 5_000_000 gives a duration of 3_000_000; a zero
        // or negative duration sets loopRemaining to 0, so the pass never repeats.
        long durationUs = endUs - startUs;
        // Flag shared by every tick of this task, so only the first tick takes the start-up path.
        final boolean[] firstFrame = {true};
        synchronized (lock) {
            loopRemaining = durationUs <= 0 ? 0 : loopCount;
            rangeStart = startUs;
            rangeEnd = endUs;
            loopInterval = loopIntervalUs;
            pendingTime = loopStartUs;
            // The one-element array lets the task reach its own future. The first run has a delay
            // of 0 and can begin before scheduleAtFixedRate returns, which is why scheduling
            // happens while the lock is held.
            final ScheduledFuture<?>[] taskRef = {null};
            playTask = taskRef[0] = eventExecutor.scheduleAtFixedRate(
                    () -> {
                        synchronized (lock) {
                            // Waits until the scheduling thread has stored this task's future.
                        }
                        playFrame(taskRef, firstFrame, durationUs, startUs, loop, endUs);
                    },
                    0,
                    frameIntervalMs,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * One tick. Elapsed time is 0 on the first tick and (now − playStartMs) × 1000 after that.
     * Example: a tick 90 ms after the start gives 90_000 µs; with startUs 2_000_000 and a duration
     * of 3_000_000, currentTime becomes 2_090_000. Once elapsed time exceeds the duration, the
     * time is clamped to the end and the pass finishes.
     */
    public final void playFrame(ScheduledFuture<?>[] taskRef,
                           boolean[] firstFrame,
                           long durationUs,
                           long startUs,
                           boolean loop,
                           long endUs) {
        if (debugEnabled) {
            Log.e("PreviewController", "play: scheduled");
        }
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            Log.e("PreviewController", "play: ", e);
        }
        // pause cancels with cancel(false), which does not stop a tick that is already running, so
        // the tick checks here.
        if (taskRef[0].isCancelled()) {
            Log.e("PreviewController", "play: canceled");
            return;
        }

        long nowMs = System.currentTimeMillis();
        long timeUs = firstFrame[0] ? 0 : (nowMs - playStartMs) * 1000;
        boolean finished = timeUs > durationUs;
        currentTime = (finished ? durationUs : timeUs) + startUs;
        if (debugEnabled) {
            Log.e("PreviewController", "play: curTargetGlbTimeS->" + currentTime);
        }
        // On the first tick, seekFrame runs at the start on the render thread, and
        // awaitEventThread blocks until that job and everything posted before it have run.
        if (firstFrame[0]) {
            glThread.post(() -> renderFrame(startUs));
        }
        awaitEventThread();
        // seekTo discards render jobs that have not started and queues a draw at currentTime; on
        // the first tick a second wait ensures that draw has finished before audio starts and
        // playStartMs is taken.
        seekTo(currentTime, true);
        if (firstFrame[0]) {
            awaitEventThread();
        }
        long notifyTime = currentTime;
        if (debugEnabled) {
            Log.e("PreviewController", "play: notifyCurFrameTime->" + notifyTime);
        }
        // Start-up path: audio is started only when a provider exists and loop is false, and
        // playStartMs is set after the first frame, so elapsed time counts from when it was shown.
        if (firstFrame[0]) {
            if (audioProvider != null && !loop) {
                audioExecutor.execute(() -> playAudio(startUs, taskRef));
            }
            for (PreviewListener listener : listeners) {
                listener.getHandler().post(() -> listener.onEnd());
            }
            playStartMs = System.currentTimeMillis();
        }
        if (!taskRef[0].isCancelled()) {
            for (PreviewListener listener : listeners) {
                listener.getHandler().post(() -> listener.onProgress(notifyTime));
            }
        } else {
            Log.e("PreviewController", "play: not notify progressChanged if paused");
        }
        // Finishing the pass cancels the future, which stops further ticks and also ends the
        // playAudio loop that polls the same future. seekToAsync then redraws the final frame.
        // Example: loopCount 2 drops to 1 and triggers a restart; the restart passes 1, which
        // drops to 0, so there are two passes in all.
        if (finished && !taskRef[0].isCancelled()) {
            taskRef[0].cancel(false);
            seekToAsync(currentTime);
            synchronized (lock) {
                loopRemaining--;
                for (PreviewListener listener : listeners) {
                    listener.getHandler().post(new PreviewRunnable(this, listener));
                }
                if (endUs > startUs && loopRemaining >= 1) {
                    mainHandler.postDelayed(() -> restartLoop(loop), loopInterval);
                }
            }
        }
        firstFrame[0] = false;
    }

    /**
     * Needs a window surface. On failure the pbuffer is bound again so that the context stays
     * current on a valid surface.
     */
    public final void renderFrame(long timeUs) {
        if (previewSurface == null || eglPreviewSurface == null || renderTarget == null) {
            return;
        }
        try {
            eglCore.makeCurrent(eglPreviewSurface);
            initGlRenderer();
            renderer.seekFrame(timeUs);
        } catch (Exception e) {
            Log.e("PreviewController", "play: ", e);
            try {
                eglCore.makeCurrent(pbufferSurface);
            } catch (Throwable t) {
                Log.e("PreviewController", "play: ", t);
            }
        }
    }

    /**
     * Runs on the audio executor until the play future is cancelled. Each pass reads at timeUs +
     * playedUs, writes the bytes, and advances playedUs from the frames written. Example: at 44100
     * Hz with 4-byte frames, 17640 bytes are 4410 frames, which is 100_000 µs. The track is
     * stopped and flushed afterwards.
     */
    public final void playAudio(long timeUs, ScheduledFuture<?>[] taskRef) {
        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            Log.e("PreviewController", "play: audio track init failed");
            return;
        }
        audioTrack.play();
        long playedUs = (long) (0 * 1.0 / audioFormat.getSampleRate() * 1000000.0);
        audioProvider.seekAudio(timeUs + playedUs);
        int playedFrames = 0;
        while (!taskRef[0].isCancelled()) {
            // A new holder on each pass; if the result is empty, nothing is written and playedUs
            // stays the same.
            byte[][] audioData = {new byte[1]};
            initAudioTrack();
            audioProvider.readAudio(audioFormat, audioData, timeUs + playedUs);
            if (audioData[0] != null && audioData[0].length != 0) {
                playedFrames += audioData[0].length / audioFormat.getFrameSize();
                audioTrack.write(audioData[0], 0, audioData[0].length);
                playedUs = (long) (playedFrames * 1.0 / audioFormat.getSampleRate() * 1000000.0);
            }
        }
        audioTrack.stop();
        audioTrack.flush();
    }

    /**
     * Runs on mainHandler after loopInterval. The check is repeated under the lock because pause
     * may have zeroed loopRemaining after the restart was posted.
     */
    public final void restartLoop(boolean loop) {
        synchronized (lock) {
            if (loopRemaining < 1) {
                return;
            }
            startPlayback(pendingTime, rangeEnd, loopRemaining, loopInterval, pendingTime, loop);
        }
    }

    /**
     * Loops are zeroed and mainHandler callbacks are removed even when nothing is playing, so a
     * queued restart cannot fire. onPaused is queued on the event executor and runs after any tick
     * already queued there.
     */
    public void pause() {
        checkNotReleased();
        synchronized (lock) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            loopRemaining = 0;
        }
        if (!isPlaying()) {
            return;
        }
        if (debugEnabled) {
            Log.e("PreviewController", "pause:-----------------------------------------------------------------");
        }
        synchronized (lock) {
            if (playTask != null) {
                playTask.cancel(false);
                playTask = null;
            }
        }
        eventExecutor.execute(() -> onPaused());
    }

    /**
     * Notifies listeners, then redraws currentTime and drops older pending draws.
     */
    public final void onPaused() {
        if (debugEnabled) {
            Log.e("PreviewController", "pause:------------------------------------------------------------- cb pause");
        }
        for (PreviewListener listener : listeners) {
            listener.getHandler().post(() -> listener.onPause());
        }
        seekTo(currentTime, false);
    }

    public void seekToAsync(long timeUs) {
        seekFromUi(timeUs, null);
    }

    public void refresh() {
        refreshWith(null);
    }

    /**
     * Redraws the current frame only when idle and not released; the token is passed through to
     * onSeekDone.
     */
    public void refreshWith(Object token) {
        if (released || isPlaying()) {
            return;
        }
        seekFromUi(currentTime, token);
    }

    /**
     * Pauses first, then hands off to the event executor, because postSeek only accepts calls on
     * "Pre Event".
     */
    public void seekFromUi(long timeUs, Object token) {
        if (debugEnabled) {
            Log.e("PreviewController", "seekTo: time->" + timeUs + " ui thread");
        }
        checkNotReleased();
        if (isPlaying()) {
            pause();
        }
        eventExecutor.execute(() -> seekOnEventThread(timeUs, token));
    }

    /**
     * Pauses, records the size, and recreates the EGL window surface only when the Surface object
     * changes; null detaches it. A new size with the same Surface still takes effect, because
     * renderToPreview sets the target size on every draw.
     */
    public void setPreviewSurface(Surface surface, int width, int height) {
        if (released) {
            return;
        }
        pause();
        try {
            surfaceWidth = width;
            surfaceHeight = height;
            if (previewSurface != surface) {
                releasePreviewSurface();
                previewSurface = surface;
                if (previewSurface != null) {
                    createPreviewSurface();
                }
            }
            long nowMs = System.currentTimeMillis();
            eventExecutor.execute(() -> seekAndRender(nowMs));
        } catch (Exception e) {
            Log.e("PreviewController", "setPreviewSurface: ", e);
        }
    }

    /**
     * Queues three draws of currentTime without clearing pending jobs, so all three run; the token
     * is the wall-clock millisecond time of the surface change.
     */
    public final void seekAndRender(long token) {
        postSeek(currentTime, false, false, token);
        postSeek(currentTime, false, false, token);
        postSeek(currentTime, false,  false, token);
    }

    /**
     * Stores the requested time as currentTime, then draws it while discarding older pending
     * draws.
     */
    public final void seekOnEventThread(long timeUs, Object token) {
        if (debugEnabled) {
            Log.e("PreviewController", "seekTo: time->" + timeUs + " event thread");
        }
        currentTime = timeUs;
        postSeek(currentTime, false, true, token);
    }

    public final void seekTo(long timeUs, boolean useSysTime) {
        seekWithEvent(timeUs, useSysTime, null);
    }

    public final void seekWithEvent(long timeUs, boolean useSysTime, Object token) {
        postSeek(timeUs, useSysTime, true, token);
    }

    /**
     * Must run on "Pre Event". With clearQueue set, render jobs tagged 1001 that have not started
     * are dropped, so only the latest seek is drawn.
     */
    public final void postSeek(long timeUs, boolean useSysTime, boolean clearQueue, final Object token) {
        checkEventThread();
        seeking = false;
        lastSeekMs = System.currentTimeMillis();
        // 渲染任务统一用 1001 标记，便于清除尚未执行的旧任务。
        if (clearQueue) {
            glThread.cancelPending(1001);
        }
        glThread.postToken(() -> renderToPreview(timeUs, useSysTime, token), 1001);
    }

    /**
     * Skips the draw when there is no window surface or when either dimension is 0. glFinish
     * blocks until the GPU has finished before onSeekDone is posted. On any Throwable the pbuffer
     * is bound again.
     */
    public final void renderToPreview(long timeUs, boolean useSysTime, Object token) {
        if (debugEnabled) {
            Log.e("PreviewController", "requestRenderToPreview: 111");
        }
        if (previewSurface == null || eglPreviewSurface == null || renderTarget == null) {
            return;
        }
        if (eglCore == null || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }
        if (debugEnabled) {
            Log.e("PreviewController", "requestRenderToPreview: 222");
        }
        try {
            eglCore.makeCurrent(eglPreviewSurface);
            initGlRenderer();
            renderTarget.setSize(surfaceWidth, surfaceHeight);
            renderer.drawFrame(eglCore, renderTarget, timeUs, useSysTime);
            GLES20.glFinish();
            ThreadUtils.post(() -> onSeekDone(timeUs, token));
        } catch (Throwable t) {
            Log.e("PreviewController", "requestRenderToPreview: ", t);
            try {
                eglCore.makeCurrent(pbufferSurface);
            } catch (Throwable t2) {
                Log.e("PreviewController", "requestRenderToPreview: ", t2);
            }
        }
    }

    public final void onSeekDone(long timeUs, Object token) {}

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Uses the width and height stored just before by setPreviewSurface, and runs on the caller's
     * thread.
     */
    public final void createPreviewSurface() {
        eglPreviewSurface = eglCore.createWindowSurface(previewSurface);
        renderTarget = new SurfaceTarget(eglCore, eglPreviewSurface, surfaceWidth, surfaceHeight);
    }

    /**
     * Does nothing when no window surface exists; otherwise it drops pending draws and queues a
     * pbuffer bind, so the render thread no longer targets the released surface.
     */
    public final void releasePreviewSurface() {
        if (eglPreviewSurface == null) {
            return;
        }
        eglCore.releaseSurface(eglPreviewSurface);
        eglPreviewSurface = null;
        renderTarget = null;
        glThread.cancelPending(1001);
        glThread.post(() -> makeCurrentPbuffer());
    }

    public final void makeCurrentPbuffer() {
        if (eglCore != null) {
            eglCore.makeCurrent(pbufferSurface);
        }
    }

    public void release2() {
        releaseWithCallback(null, null);
    }

    /**
     * A second call only posts the callback. The order is: pause, clear listeners on the event
     * thread after queued notifications, mark released, release the surface, queue releaseAll,
     * shut down the executor (already queued tasks still run) and drop the reference. Later
     * guarded calls then fail checkNotReleased.
     */
    public void releaseWithCallback(Handler callbackHandler, Runnable callback) {
        if (released) {
            if (callbackHandler != null && callback != null) {
                callbackHandler.post(callback);
            }
            return;
        }
        pause();
        eventExecutor.execute(listeners::clear);
        released = true;
        releasePreviewSurface();
        eventExecutor.execute(() -> releaseAll(callbackHandler, callback));
        eventExecutor.shutdown();
        eventExecutor = null;
    }

    /**
     * Runs on the event executor, with a latch of 2: one count for the render side and one for the
     * audio side. If post returns false or there is no audio executor, the count is taken off
     * here. Without a callback no latch is created and nothing waits.
     */
    public final void releaseAll(Handler callbackHandler, Runnable callback) {
        // 等渲染线程和音频线程都释放完毕后再回调。
        CountDownLatch[] latchRef = {null};
        if (callbackHandler != null && callback != null) {
            latchRef[0] = new CountDownLatch(2);
        }

        glThread.cancelPending(1001);
        if (!glThread.post(() -> releaseOnEventThread(latchRef))) {
            if (latchRef[0] != null) {
                latchRef[0].countDown();
            }
        }
        glThread.quit();
        glThread = null;
        if (audioExecutor != null) {
            audioExecutor.execute(() -> releaseAudio(latchRef));
            audioExecutor.shutdown();
            audioExecutor = null;
        } else if (latchRef[0] != null) {
            latchRef[0].countDown();
        }
        try {
            if (latchRef[0] != null) {
                latchRef[0].await();
            }
            if (callbackHandler != null && callback != null) {
                callbackHandler.post(callback);
            }
        } catch (InterruptedException e) {
            StackTraces.print(e);
        }
    }

    /**
     * Runs on the render thread; the finally block counts down even on error, so releaseAll never
     * waits on this side forever.
     */
    public final void releaseOnEventThread(CountDownLatch[] latchRef) {
        try {
            releaseRenderer();
        } catch (Exception e) {
            Log.e("PreviewController", "release: ", e);
        } finally {
            if (latchRef[0] != null) {
                latchRef[0].countDown();
            }
        }
    }

    /**
     * The count-down happens in finally, so an exception from releaseAudioResources still releases
     * the waiting releaseAll.
     */
    public final void releaseAudio(CountDownLatch[] latchRef) {
        try {
            releaseAudioResources();
        } finally {
            if (latchRef[0] != null) {
                latchRef[0].countDown();
            }
        }
    }

    /**
     * Releases the track, then the provider; does nothing when there is no provider.
     */
    public final void releaseAudioResources() {
        if (audioProvider == null) {
            return;
        }
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        audioProvider.release();
    }

    public final void releaseRenderer() {
        renderer.initContext(eglCore);
    }

    /**
     * Identifies the event thread by the name given in initThreads; any other thread is reported
     * through SimpleErrors.
     */
    public final void checkEventThread() {
        if (TextUtils.equals(Thread.currentThread().getName(), "Pre Event")) {
            return;
        }
        SimpleErrors.throwMessage("???");
    }

    /**
     * Posts a count-down to the render thread and blocks until it runs, which means every job
     * posted earlier has finished; an interrupt makes it return early.
     */
    public final void awaitEventThread() {
        CountDownLatch latch = new CountDownLatch(1);
        glThread.post(latch::countDown);
        long startMs = System.currentTimeMillis();
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            return;
        }
        if (debugEnabled) {
            Log.e("PreviewController", "play: debugLatchWait cost:" + (System.currentTimeMillis() - startMs));
        }
    }

    public void checkNotReleased() {
        if (!released) {
            return;
        }
        ErrorReporter.fail("???");
    }

    public void post2(String label, Runnable runnable) {
        postGuarded(label, runnable, false);
    }

    /**
     * Queues the runnable on the event executor, which forwards it to the render thread, so it
     * runs after pending event work and with the GL context current; pauseFirst pauses playback
     * beforehand.
     */
    public void postGuarded(String label, Runnable runnable, boolean pauseFirst) {
        checkNotReleased();
        if (pauseFirst) {
            pause();
        }
        eventExecutor.execute(() -> runGuardedFrame(runnable, label));
    }

    /**
     * A null runnable is ignored, and any Throwable is logged under the given label, then rethrown
     * on the render thread.
     */
    public final void runGuardedFrame(Runnable runnable, String label) {
        glThread.post(() -> {
            if (runnable == null) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable t) {
                Log.e(label, "guardedVisitGLFrameRenderer: ", t);
                throw t;
            }
        });
    }
}
