/*
 * File helpers: a copy that flips every bit of each byte, so running it twice restores the
 * original, and a mapping from the system locale to a fixed app locale code.
 */
package enhance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtil {

    /**
     * 使用异或加密和解密常用文件
     */
    public static boolean copyXorFile(String oriPath, String desPath) {

        File oriFile = new File(oriPath);
        File desFile = new File(desPath);

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(oriFile);
            fos = new FileOutputStream(desFile);

            // Only the bytesRead bytes of each chunk are inverted and written, so a short final
            // chunk is handled; example: 0x0F becomes 0xF0.
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = fis.read(buffer)) != -1) {
                for (int i = 0; i < bytesRead; i++) {
                    buffer[i] = (byte) ~buffer[i];
                }
                fos.write(buffer, 0, bytesRead);
            }

            // On an IOException the result is false and the destination may hold partial output.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getAppLocale() {
        // Example: "zh-CN" gives zh_CN, "en-GB" gives en_US, and "zh-TW" matches none of the
        // checks and is returned unchanged with its hyphen.
        String languageTag = Locale.getDefault().toLanguageTag();
        if (isChineseLocale(languageTag)) {
            languageTag = "zh_CN";
        } else if (languageTag.contains("ja")) {
            languageTag = "ja_JP";
        } else if (languageTag.contains("en")) {
            languageTag = "en_US";
        }
        return languageTag;
    }

    /**
     * 是否为中文语言
     */
    public static boolean isChineseLocale(String languageTag) {
        if (languageTag == null) {
            return false;
        }
        // Lowercasing lets "zh-Hans-CN" and "zh-CN" match.
        languageTag = languageTag.toLowerCase(Locale.US);
        return "zh-hans-cn".equals(languageTag) || "zh-cn".equals(languageTag);
    }
}
