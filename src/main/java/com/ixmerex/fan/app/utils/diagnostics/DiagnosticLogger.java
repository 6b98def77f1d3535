package com.ixmerex.fan.app.utils.diagnostics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

/**
 * The diagnostic log that feedback can attach: timestamped lines in a file in java.io.tmpdir, which
 * Android sets to the app's cache directory. A file past MAX_SIZE starts over.
 */
public class DiagnosticLogger {
    private static final long MAX_SIZE = 256 * 1024;
    private static final File FILE = new File(System.getProperty("java.io.tmpdir"), "diagnostics.log");

    public static synchronized void log(String message) {
        if (FILE.length() > MAX_SIZE) {
            FILE.delete();
        }
        try (FileWriter writer = new FileWriter(FILE, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + message + "\n");
        } catch (IOException e) {
            Logger.log(e);
        }
    }

    /**
     * The whole log; empty when nothing was logged.
     */
    public static synchronized String getLogFileData() {
        if (!FILE.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.log(e);
            return "";
        }
    }
}
