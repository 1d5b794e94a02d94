/*
 * Runs a TensorFlow Lite model on a bitmap and renders its first output tensor as a grayscale
 * image at half the input size. detect scales the image with ImageInput, and prepareInputs resizes
 * and fills an RGB float tensor and a [height, width] tensor. The model then runs on the
 * interpreter that getInterpreter builds lazily from an asset. The finally block in detect closes
 * the interpreter and any GPU delegate, so each call builds a fresh interpreter.
 */
package pose.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.prilaren.utils.EncryptShaderUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.GpuDelegate;

public class MoveNetDetector implements AutoCloseable {
    public Context context;
    public Interpreter interpreter;
    public long lastRunId = -1;
    public int numThreads = 4;
    /**
     * Can switch from GPU to CPU at run time when building the interpreter fails.
     */
    public Delegate device;
    public GpuDelegate gpuDelegate;
    public String modelName;
    /**
     * The raw smallest and largest output values of the last detect, taken before clamping to [0,
     * 1].
     */
    public float minValue;
    public float maxValue;


    public MoveNetDetector(Context context,String modelName, Delegate device) {
        this.context = context;
        this.modelName = modelName;
        this.device = device;
    }

    public Bitmap detect(Bitmap input, int inputSize) {
        long t1 = System.currentTimeMillis();
        ImageInput imageInput = new ImageInput(context, input, inputSize);
        try {
            Bitmap inputBitmap = imageInput.getCroppedBitmap();


            Object[] inputArray = prepareInputs(inputBitmap);
            Log.e("MoveNet4j", "initInputArray2: " + (System.currentTimeMillis() - t1));

            t1 = System.currentTimeMillis();
            // The map only reserves output index 0; results are read afterwards straight from the
            // interpreter's output tensor.
            Map<Integer, Object> outputMap = createOutputMap(getInterpreter());
            Log.e("MoveNet4j", "initOutputMap: " + (System.currentTimeMillis() - t1));

            t1 = System.currentTimeMillis();
            getInterpreter().runForMultipleInputsOutputs(inputArray, outputMap);
            Log.e("MoveNet4j", "runForMultipleInputsOutputs: " + (System.currentTimeMillis() - t1));

            t1 = System.currentTimeMillis();
            FloatBuffer outputBuffer = interpreter.getOutputTensor(0).asReadOnlyBuffer().asFloatBuffer();
            // The output holds one float per pixel of a half-size map. Sides are multiples of 32,
            // so halving is exact: 256x128 gives 128x64 = 8192 values.
            final float[] output = new float[inputBitmap.getHeight() / 2 * (inputBitmap.getWidth() / 2)];
            outputBuffer.get(output, 0, output.length);
            Log.e("MoveNet4j", "outputBuffer: " + (System.currentTimeMillis() - t1));

            Bitmap bitmap = Bitmap.createBitmap(inputBitmap.getWidth() / 2, inputBitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
            minValue = 100000.0f;
            maxValue = -1.0f;
            for (int x = 0; x < inputBitmap.getWidth() / 2; x++) {
                for (int y = 0; y < inputBitmap.getHeight() / 2; y++) {
                    // Row-major lookup: y * width / 2 + x equals y * (width / 2) + x because width
                    // is even.
                    float value = output[y * inputBitmap.getWidth() / 2 + x];
                    if (value < minValue) {
                        minValue = value;
                    }
                    if (value > maxValue) {
                        maxValue = value;
                    }

                    // 确保值在0-1范围内
                    value = Math.max(0, Math.min(1, value));

                    // The float overload of Color.argb needs API 26, hence the int fallback, where
                    // a value of 0.5 maps to 127.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // 创建灰度颜色，其中r=g=b=value，alpha=1.0
                        bitmap.setPixel(x, y, Color.argb(1.0f, value, value, value));
                    } else {
                        // 对于较旧的设备，使用像素的灰度作为Alpha值
                        int alpha = (int) (value * 255);
                        bitmap.setPixel(x, y, Color.argb(alpha, alpha, alpha, alpha));
                    }

                }
            }
            return bitmap;
        } finally {
            // The interpreter is closed and nulled after every run, so the next detect rebuilds it
            // with the current device.
            imageInput.release();

            // 确保资源被正确关闭和释放
            if (interpreter != null) {
                interpreter.close();
                interpreter = null;
            }

            if (gpuDelegate != null) {
                gpuDelegate.close();
                gpuDelegate = null;
            }
        }
    }

    @Override
    public void close() throws Exception {
        // 确保所有资源都被释放
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }

        if (gpuDelegate != null) {
            gpuDelegate.close();
            gpuDelegate = null;
        }
    }

    /**
     * Builds the interpreter on first use, with a GPU delegate or NNAPI according to device. If a
     * GPU build fails, device falls back to CPU and the build is retried once. A CPU or NNAPI
     * failure becomes an IllegalStateException.
     */
    public final Interpreter getInterpreter() {
        if (interpreter != null) {
            return interpreter;
        }
        try {
            Interpreter.Options options = new Interpreter.Options();
            options.setNumThreads(numThreads);

            if (device.equals(Delegate.GPU)) {
                gpuDelegate = new GpuDelegate();
                options.addDelegate(gpuDelegate);
            } else if (device.equals(Delegate.NNAPI)) {
                options.setUseNNAPI(true);
            }

            interpreter = new Interpreter(loadModel(modelName, context), options);
            int[] shape = interpreter.getInputTensor(0).shape();
            System.out.println("pose input shapes " + Arrays.toString(shape));

        } catch (Throwable e) {
            e.printStackTrace();
            if (device.equals(Delegate.GPU)) {
                device = Delegate.CPU;
                return getInterpreter();
            }
            throw new IllegalStateException("Failed to create interpreter for " + modelName, e);
        }
        return interpreter;
    }


    public Object[] prepareInputs(Bitmap bitmap) {
        // Both inputs are resized to this image and the tensors reallocated before the buffers are
        // filled, since the image size varies between calls.
        getInterpreter().resizeInput(0, new int[]{1, bitmap.getHeight(), bitmap.getWidth(), 3});
        interpreter.resizeInput(1, new int[]{1, 2});
        interpreter.allocateTensors();

        float[] image1 = new float[bitmap.getHeight() * bitmap.getWidth() * 3];
        int i = 0;
        // Pixels are packed row by row as interleaved red, green and blue floats in [0, 1]; a
        // channel value of 255 gives 1.0.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                final int val = bitmap.getPixel(x, y);
                image1[i++] = Color.red(val) / 255.0f;
                image1[i++] = Color.green(val) / 255.0f;
                image1[i++] = Color.blue(val) / 255.0f;
            }
        }


        // 创建用于TensorFlow Lite推理的Object[]数组
        Object[] inputs = new Object[2];

        // Direct native-order buffers are rewound so the interpreter reads from the start; the
        // second input carries height, then width.
        FloatBuffer imageBuffer = ByteBuffer.allocateDirect(image1.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        inputs[0] = imageBuffer;
        imageBuffer.put(image1);
        imageBuffer.rewind();

        int[] imageSize = new int[]{bitmap.getHeight(), bitmap.getWidth()};
        IntBuffer imageSizeBuffer = ByteBuffer.allocateDirect(imageSize.length * Integer.BYTES)
                .order(ByteOrder.nativeOrder()).asIntBuffer();
        inputs[1] = imageSizeBuffer;
        imageSizeBuffer.put(imageSize);
        imageSizeBuffer.rewind();

        return inputs;
    }

    public final Map<Integer, Object> createOutputMap(Interpreter interpreter) {
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, null);
        return outputMap;
    }

    public final ByteBuffer loadModel(String path, Context fromContext) throws IOException {
        // The model bytes for path come from the asset helper and are copied into a direct
        // native-order buffer, which is rewound for the interpreter.
        byte[] content = EncryptShaderUtil.instance.getBinFromAsset(path);
        ByteBuffer buffer = ByteBuffer.allocateDirect(content.length);
        buffer.clear();
        buffer.order(ByteOrder.nativeOrder());
        buffer.put(content, 0, content.length);
        buffer.rewind();
        return buffer;
    }

}
