/*
 * Measures a file or a whole folder tree in bytes and converts it to B, KB, MB or GB, rounded to
 * two decimals. getFileSize chooses folder or file. getDirectorySize recurses through subfolders
 * and adds getFileLength for each file, and formatSize does the unit division. An exception
 * anywhere in the walk is caught in getFileSize, leaving the total at 0.
 */
package app.shader;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class FileSizeUtils {

    /**
     * @param sizeType 1为B，2为KB，3为MB，4为GB，其他返回0
     */
    public static double formatSize(long fileS, int sizeType) {
        // US symbols keep the decimal point a dot, so Double.valueOf parses the text under any
        // device locale. Example: 1536 bytes as KB formats to 1.50, read back as 1.5, while 512
        // bytes as KB formats to .50, which parses as 0.5.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        NumberFormat df = new DecimalFormat("#.00", symbols);
        double filesize = 0;
        switch (sizeType) {
            case 1:
                filesize = Double.valueOf(df.format((double) fileS));
                break;
            case 2:
                filesize = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case 3:
                filesize = Double.valueOf(df.format((double) fileS / (1024 * 1024)));
                break;
            case 4:
                filesize = Double.valueOf(df.format((double) fileS
                        / (1024 * 1024 * 1024)));
                break;
            default:
                break;
        }
        return filesize;
    }

    public static double getFileSize(String path, int sizeType) {
        long blockSize = 0;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(blockSize, sizeType);
    }


    public static long getFileLength(File file) throws Exception {

        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // length() is used as the length, so files of 2 GB or more are reported in full.
                size = file.length();
            }
        } else {
            // A missing file is created empty and counts as 0 bytes; if createNewFile throws, the
            // whole size walk ends.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    //取得文件夹大小
    public static long getDirectorySize(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the folder cannot be read, so that folder counts as 0.
        File[] flist = f.listFiles();
        if (flist == null) {
            return size;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }
}
