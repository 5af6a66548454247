/*
 * Display helpers for uploaded files: an icon chosen from the file name's extension, and a
 * readable size.
 */
package com.torroren.android.main.helper;

import android.content.Context;

import com.torroren.android.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 上传文件的显示辅助
 */
public class UploadFileUtil {

    /**
     * 按文件扩展名选类型图标
     */
    public static int getFileTypeImageId(Context context, String fileName) {
        // Lowercasing with Locale.ROOT makes matching case-blind, so REPORT.PDF gets the PDF icon;
        // null and unknown names get the generic icon.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return R.drawable.ic_file_word;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return R.drawable.ic_file_excel;
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return R.drawable.ic_file_ppt;
        } else if (name.endsWith(".pdf")) {
            return R.drawable.ic_file_pdf;
        } else if (name.endsWith(".txt")) {
            return R.drawable.ic_file_txt;
        }
        return R.drawable.ic_file_other;
    }

    /**
     * 字节数转为 B/KB/MB/GB 文本，例如 1536 -> "1.50KB"
     */
    public static String FormetFileSize(long fileSize) {
        // Steps are powers of 1024; bytes show as a whole number and larger units with two
        // decimals, so 1048576 gives 1.00MB.
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024L * 1024) {
            return df.format(fileSize / 1024.0) + "KB";
        } else if (fileSize < 1024L * 1024 * 1024) {
            return df.format(fileSize / (1024.0 * 1024)) + "MB";
        }
        // Anything at or above 1024³ bytes is shown in GB, however large it is.
        return df.format(fileSize / (1024.0 * 1024 * 1024)) + "GB";
    }
}
