package com.minofen.validate.utils;

import java.io.BufferedReader;
import java.io.FileReader;

public class Util {

    /**
     * CPU 名称：/proc/cpuinfo 中 "Hardware" 或 "model name" 一行的值，读不到时为 ""
     */
    public static String getCpuName() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    String[] parts = line.split(":\\s*", 2);
                    return parts.length > 1 ? parts[1].trim() : "";
                }
            }
        } catch (Exception e) {
            // 无权限或无此文件
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return "";
    }
}
