package com.dalnevel.android.tracking.separate;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * Makes the machine id (mcid) that events carry. The id is kept in a file on external storage, so
 * that it outlives the app's own data; the first call writes a new random id there, later calls
 * read it back. The caller checks the storage write permission first.
 */
public class Generator {

    private static final String DIR = ".acmetrack";
    private static final String FILE = "mcid";

    public String generate() {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR);
        File file = new File(dir, FILE);
        String id = read(file);
        if (id == null) {
            id = UUID.randomUUID().toString();
            write(dir, file, id);
        }
        return id;
    }

    private String read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null || line.trim().isEmpty() ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    private void write(File dir, File file, String id) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(id);
        } catch (IOException e) {
            // The id still serves this run; the next start makes a new one.
        }
    }
}
