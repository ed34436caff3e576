/*
 * Keeps one file's JSON object in memory. The constructor loads it if the file exists,
 * appendDefault fills only absent keys, and write saves the whole object pretty-printed in UTF-8.
 * Without a file the object starts empty, so appendDefault followed by write creates the file with
 * the defaults.
 */
package de.valrovio.currencyapi.object.files;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A JSON settings file.
 */
public class JsonFile {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final File file;
    private JsonObject json = new JsonObject();

    public JsonFile(String path) {
        file = new File(path);
        load();
    }

    /**
     * Sets the key only where the file has none, so a value the user edited stays.
     */
    public void appendDefault(String key, Object value) {
        if (!json.has(key)) {
            json.add(key, GSON.toJsonTree(value));
        }
    }

    public void write() {
        // Creates any missing folders first; an IOException from writing is only printed.
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void load() {
        if (file.exists()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                // Replaces the whole object, so defaults added before a load are lost unless the
                // file holds them.
                json = GSON.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getString(String key) {
        return json.get(key).getAsString();
    }

    public boolean getBoolean(String key) {
        return json.get(key).getAsBoolean();
    }
}
