package com.weltetec.depthEditor.testing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.AudioStats;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoCapabilities;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone's camera under Robolectric, where CameraX finds none: only CameraX's calls that reach the device are stood in
 * (the camera provider's binding, the camera's controls and characteristics, a capture, a recording); the project's
 * camera view (camera.CameraView) binds its use cases, checks, captures, records, focuses and sets its lamp as written.
 * <p>
 * The device is a phone's back (and front) camera: zoom 1-8x, exposure 1/8000-1/4 s, ISO 50-3200, focus to 10 cm, full
 * manual control, a flash unit, exposure compensation of -12..12 steps of 1/3 EV; it lists the photo sizes and video
 * qualities a test gives it (none unless set). Bound with a preview, it streams frames to the view that shows it. A capture
 * of a bound photo use case hands back a small JPEG; a recording writes a short file and reports its start, the progress
 * a test gives it, and its end. What the camera was asked for is kept here: the lamp (torch), the exposure compensation
 * index, the focus and metering action, the Camera2 request options, the use cases bound.
 * <p>
 * Register the shadows of {@link #SHADOWS} with instrumentedPackages "androidx.camera".
 */
public final class CameraDevice {
    private CameraDevice() {
    }

    /** What the device lists once bound; a test sets them before the camera opens. */
    public static List<Size> photoSizes = new ArrayList<>();
    public static List<Quality> videoQualities = new ArrayList<>();

    public static final Range<Integer> EXPOSURE_RANGE = new Range<>(-12, 12);
    public static final Rational EXPOSURE_STEP = new Rational(1, 3);

    /** What the camera was asked for (null: nothing yet). */
    public static volatile Boolean torch;
    public static volatile Integer exposureIndex;
    public static volatile FocusMeteringAction focus;
    public static volatile CaptureRequestOptions requestOptions;
    public static final List<UseCase> bound = Collections.synchronizedList(new ArrayList<>());

    /** The file being recorded, null while none is. */
    public static volatile File recording;
    private static Recording current;
    private static Consumer<VideoRecordEvent> listener;
    private static Executor listenerExecutor;
    private static OutputOptions recordingOptions;
    private static long startNanos;
    private static long reportedNanos;

    private static final Handler main = new Handler(Looper.getMainLooper());

    /** The flash mode the bound photo use case takes its next photo with (ImageCapture.FLASH_MODE_*), -1 without one. */
    public static int photoFlashMode() {
        synchronized (bound) {
            for (UseCase useCase : bound) {
                if (useCase instanceof ImageCapture) return ((ImageCapture) useCase).getFlashMode();
            }
        }
        return -1;
    }

    /** The recording in progress has lasted ms, the microphone at level (0..1): the device reports it. */
    public static void progress(long ms, double level) {
        reportedNanos = ms * 1_000_000L;
        emit(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "status",
                ClassParameter.from(OutputOptions.class, recordingOptions), ClassParameter.from(RecordingStats.class, stats(level))));
    }

    private static RecordingStats stats(double level) {
        AudioStats audio = ReflectionHelpers.callStaticMethod(AudioStats.class, "of",
                ClassParameter.from(int.class, AudioStats.AUDIO_STATE_ACTIVE), ClassParameter.from(Throwable.class, null),
                ClassParameter.from(double.class, level), ClassParameter.from(long.class, 0L));
        long nanos = Math.max(reportedNanos, System.nanoTime() - startNanos);
        return ReflectionHelpers.callStaticMethod(RecordingStats.class, "of", ClassParameter.from(long.class, nanos),
                ClassParameter.from(long.class, recording == null ? 0L : recording.length()), ClassParameter.from(AudioStats.class, audio));
    }

    private static void emit(VideoRecordEvent event) {
        Consumer<VideoRecordEvent> to = listener;
        listenerExecutor.execute(() -> to.accept(event));
    }

    /** A small JPEG, as a phone's camera gives its photo. */
    public static byte[] jpeg() {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.rgb(200, 140, 90));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    /** An implementation of the interface whose methods answer as given, else with a zero, false or null. */
    @SuppressWarnings("unchecked")
    private static <T> T stand(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(CameraDevice.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            Object value = answer.answer(method.getName(), args == null ? new Object[0] : args);
            return value != null ? value : zero(method);
        });
    }

    private static Object zero(Method method) {
        Class<?> r = method.getReturnType();
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == long.class) return 0L;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == ListenableFuture.class) return Futures.immediateFuture(null);
        return null;
    }

    private static Camera camera(CameraSelector selector) {
        CameraControl control = stand(CameraControl.class, (name, args) -> {
            switch (name) {
                case "enableTorch":
                    torch = (Boolean) args[0];
                    return null;
                case "startFocusAndMetering":
                    focus = (FocusMeteringAction) args[0];
                    return null;
                case "cancelFocusAndMetering":
                    focus = null;
                    return null;
                case "setExposureCompensationIndex":
                    exposureIndex = (Integer) args[0];
                    return Futures.immediateFuture(args[0]);
                default:
                    return null;
            }
        });
        ExposureState exposure = stand(ExposureState.class, (name, args) -> {
            switch (name) {
                case "getExposureCompensationIndex":
                    return exposureIndex == null ? 0 : exposureIndex;
                case "getExposureCompensationRange":
                    return EXPOSURE_RANGE;
                case "getExposureCompensationStep":
                    return EXPOSURE_STEP;
                case "isExposureCompensationSupported":
                    return true;
                default:
                    return null;
            }
        });
        MutableLiveData<Object> zoom = new MutableLiveData<>(ImmutableZoomState.create(1f, 8f, 1f, 0f));
        CameraInfo info = stand(CameraInfo.class, (name, args) -> {
            switch (name) {
                case "hasFlashUnit":
                    return true;
                case "getZoomState":
                    return zoom;
                case "getExposureState":
                    return exposure;
                case "getTorchState":
                    return new MutableLiveData<>(Boolean.TRUE.equals(torch) ? 1 : 0);
                case "getSensorRotationDegrees":
                    return 90;
                case "getCameraSelector":
                    return selector;
                case "getImplementationType":
                    return CameraInfo.IMPLEMENTATION_TYPE_CAMERA2;
                default:
                    return null;
            }
        });
        return stand(Camera.class, (name, args) -> name.equals("getCameraControl") ? control : name.equals("getCameraInfo") ? info : null);
    }

    /** The camera's characteristics as Camera2 reports them. */
    private static Map<CameraCharacteristics.Key<?>, Object> characteristics() {
        Map<CameraCharacteristics.Key<?>, Object> c = new HashMap<>();
        c.put(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(125_000L, 250_000_000L));
        c.put(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(50, 3200));
        c.put(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        c.put(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        if (!photoSizes.isEmpty()) {
            StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
            // JPEG sizes are listed under the HAL's BLOB format, as Camera2 holds them
            for (Size size : photoSizes) map.addOutputSize(0x21, size);
            c.put(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        }
        return c;
    }

    /** The preview's frames reach the texture of the camera views that show this activity's camera. */
    private static void stream(Activity activity) {
        ArrayList<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextureView && view.getParent() instanceof camera.CameraView
                    && ((camera.CameraView) view.getParent()).isInitialized()) {
                TextureView.SurfaceTextureListener frames = ((TextureView) view).getSurfaceTextureListener();
                frames.onSurfaceTextureUpdated(null);
                frames.onSurfaceTextureUpdated(null);
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
            }
        }
    }

    public static final Class<?>[] SHADOWS = {ShadowProcessCameraProvider.class, ShadowCamera2CameraInfo.class,
            ShadowCamera2CameraControl.class, ShadowRecorder.class, ShadowImageCapture.class, ShadowPendingRecording.class,
            ShadowRecording.class};

    /** CameraX's provider: the device is there at once; binding opens it with the use cases. */
    @Implements(ProcessCameraProvider.class)
    public static class ShadowProcessCameraProvider {
        private static ProcessCameraProvider provider;

        @Implementation
        protected void __constructor__(LifecycleCameraProviderImpl impl) {
        }

        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(android.content.Context context) {
            if (provider == null) {
                provider = ReflectionHelpers.callConstructor(ProcessCameraProvider.class, ClassParameter.from(LifecycleCameraProviderImpl.class, null));
            }
            return Futures.immediateFuture(provider);
        }

        @Implementation
        protected static void configureInstance(CameraXConfig config) {
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            for (UseCase useCase : useCases) {
                if (!bound.contains(useCase)) bound.add(useCase);
            }
            if (owner instanceof Activity) main.post(() -> stream((Activity) owner));
            return camera(selector);
        }

        @Implementation
        protected void unbindAll() {
            bound.clear();
        }

        @Implementation
        protected void unbind(UseCase... useCases) {
            bound.removeAll(Arrays.asList(useCases));
        }
    }

    @Implements(Camera2CameraInfo.class)
    public static class ShadowCamera2CameraInfo {
        @Implementation
        protected void __constructor__(Camera2CameraInfoImpl impl) {
        }

        @Implementation
        protected static Camera2CameraInfo from(CameraInfo info) {
            return ReflectionHelpers.callConstructor(Camera2CameraInfo.class, ClassParameter.from(Camera2CameraInfoImpl.class, null));
        }

        @Implementation
        protected Object getCameraCharacteristic(CameraCharacteristics.Key<?> key) {
            return characteristics().get(key);
        }
    }

    /** Camera2's request options as the camera is asked for them. */
    @Implements(Camera2CameraControl.class)
    public static class ShadowCamera2CameraControl {
        @Implementation
        protected void __constructor__(Camera2CameraControlImpl impl, Executor executor) {
        }

        @Implementation
        protected static Camera2CameraControl from(CameraControl control) {
            return ReflectionHelpers.callConstructor(Camera2CameraControl.class, ClassParameter.from(Camera2CameraControlImpl.class, null),
                    ClassParameter.from(Executor.class, null));
        }

        @Implementation
        protected ListenableFuture<Void> setCaptureRequestOptions(CaptureRequestOptions options) {
            requestOptions = options;
            return Futures.immediateFuture(null);
        }
    }

    /** The video qualities the device records at. */
    @Implements(Recorder.class)
    public static class ShadowRecorder {
        @Implementation
        protected static VideoCapabilities getVideoCapabilities(CameraInfo info) {
            return stand(VideoCapabilities.class, (name, args) -> {
                switch (name) {
                    case "getSupportedQualities":
                        return new ArrayList<>(videoQualities);
                    case "isQualitySupported":
                        return videoQualities.contains(args[0]);
                    case "getSupportedDynamicRanges":
                        return Collections.singleton(DynamicRange.SDR);
                    default:
                        return null;
                }
            });
        }
    }

    /** A capture of a bound photo use case: the device's JPEG; unbound, CameraX's error. */
    @Implements(ImageCapture.class)
    public static class ShadowImageCapture {
        @RealObject
        ImageCapture real;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            if (!bound.contains(real)) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
                return;
            }
            byte[] jpeg = jpeg();
            ImageInfo info = stand(ImageInfo.class, (name, args) -> name.equals("getTagBundle") ? TagBundle.emptyBundle() : null);
            ImageProxy.PlaneProxy plane = stand(ImageProxy.PlaneProxy.class, (name, args) -> name.equals("getBuffer") ? ByteBuffer.wrap(jpeg) : null);
            ImageProxy image = stand(ImageProxy.class, (name, args) -> {
                switch (name) {
                    case "getPlanes":
                        return new ImageProxy.PlaneProxy[]{plane};
                    case "getImageInfo":
                        return info;
                    case "getFormat":
                        return ImageFormat.JPEG;
                    case "getWidth":
                        return 64;
                    case "getHeight":
                        return 48;
                    case "getCropRect":
                        return new Rect(0, 0, 64, 48);
                    default:
                        return null;
                }
            });
            executor.execute(() -> callback.onCaptureSuccess(image));
        }
    }

    /** A recording started: the device writes its file and reports the start. */
    @Implements(PendingRecording.class)
    public static class ShadowPendingRecording {
        @RealObject
        PendingRecording real;

        @Implementation
        protected Recording start(Executor executor, Consumer<VideoRecordEvent> eventListener) throws IOException {
            File file = ((FileOutputOptions) real.getOutputOptions()).getFile();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[1024]);
            }
            recordingOptions = real.getOutputOptions();
            listener = eventListener;
            listenerExecutor = executor;
            startNanos = System.nanoTime();
            reportedNanos = 0L;
            recording = file;
            current = ReflectionHelpers.callStaticMethod(Recording.class, "from", ClassParameter.from(PendingRecording.class, real),
                    ClassParameter.from(long.class, 1L));
            emit(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "start",
                    ClassParameter.from(OutputOptions.class, recordingOptions), ClassParameter.from(RecordingStats.class, stats(0d))));
            return current;
        }
    }

    /** The recording stopped: its file is done, as long as it was recorded. */
    @Implements(Recording.class)
    public static class ShadowRecording {
        @RealObject
        Recording real;

        @Implementation
        protected void stop() {
            if (real != current || recording == null) return;
            File file = recording;
            RecordingStats stats = stats(0d);
            recording = null;
            current = null;
            emit(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalize",
                    ClassParameter.from(OutputOptions.class, recordingOptions), ClassParameter.from(RecordingStats.class, stats),
                    ClassParameter.from(OutputResults.class, ReflectionHelpers.callStaticMethod(OutputResults.class, "of",
                            ClassParameter.from(Uri.class, Uri.fromFile(file))))));
        }

        @Implementation
        protected void close() {
            stop();
        }
    }
}
