package com.blankj.utilcode.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Replacement for utilcode's LogUtils: logs its arguments under the global tag, with the caller's
 * place as a head line and a border when those switches are on, and appends to a file in the
 * app's cache when log-to-file is on.
 */
public final class LogUtils {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object... contents) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) body.append('\n');
            body.append(contents[i]);
        }
        String msg = body.toString();
        if (CONFIG.logHead) {
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            msg = Thread.currentThread().getName() + ", " + caller.getClassName() + "." + caller.getMethodName()
                    + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")\n" + msg;
        }
        if (CONFIG.border) {
            msg = "┌────────────────────────────────────────\n│ " + msg.replace("\n", "\n│ ")
                    + "\n└────────────────────────────────────────";
        }
        Log.println(priority, CONFIG.globalTag, msg);
        if (CONFIG.log2File) {
            File file = new File(Utils.getApp().getCacheDir(), "log.txt");
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(CONFIG.globalTag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.e(CONFIG.globalTag, "log to file failed", e);
            }
        }
    }

    public static class Config {
        private String globalTag = "LogUtils";
        private boolean logHead = true;
        private boolean log2File;
        private boolean border = true;

        public Config setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            logHead = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            log2File = log2FileSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            border = borderSwitch;
            return this;
        }
    }
}
