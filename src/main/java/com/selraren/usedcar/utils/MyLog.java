/*
 * Holds helpers for log tags and for dumping text to a file. getDefaultTag builds a tag from a
 * stack frame's source file name. saveLog2File writes a string to a .txt file at the root of
 * external storage and reports success as a boolean.
 */
package com.selraren.usedcar.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class MyLog {

    public static final String SEPARATOR = ",";
    /**
     * 获取默认的tag
     */
    public static String getDefaultTag(StackTraceElement stackTraceElement) {
        // The frame must carry a file name. The tag is everything before the first dot, so
        // "MainActivity.java" gives "MainActivity", and a name without a dot is returned whole.
        String fileName = stackTraceElement.getFileName();
        String stringArray[] = fileName.split("\\.");
        return stringArray[0];
    }

    public static void d(String message) {
    }

    public static void d(String tag, String message) {
    }

    public static boolean saveLog2File(String fileName, String text) {
        boolean success = true;

        // With fileName "report", the target is the external storage root plus "/report.txt".
        String sfpath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+fileName+".txt";
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            File distFile = new File(sfpath);
            reader = new BufferedReader(new StringReader(text));

            // FileWriter is opened without append, so an existing file is truncated and each call
            // replaces its contents.
            writer = new BufferedWriter(new FileWriter(distFile));
            char buf[] = new char[1024];
            int len = 0;

            // Copies in chunks of up to 1024 chars until read returns -1.
            while ( (len = reader.read(buf)) != -1) {

                writer.write(buf, 0, len);
            }

            writer.flush();
            reader.close();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including failure to open the file, yields false; the file may
            // already be partly written.
            success = false;
        }finally {
            // On the failure path this is the only close. After a successful copy, closing an
            // already closed buffered stream has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }



}
