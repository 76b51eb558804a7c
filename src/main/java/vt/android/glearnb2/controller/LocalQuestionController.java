/*
 * Keeps one shared instance that loads the bundled "data.json" asset into a DataItem tree.
 * loadData reads the asset as UTF-8 text and runs it through b_2.a(...).b(...), built from the
 * first two strings the native getData returns. It then parses the result with Gson into dataItem,
 * which stays null until loadData has been called.
 */
package vt.android.glearnb2.controller;

import android.content.Context;

import com.google.gson.Gson;

import e.a.a.b_2;

import java.io.IOException;
import java.io.InputStream;

import vt.android.glearnb2.model.DataItem;

public class LocalQuestionController {
    public static LocalQuestionController sInstance;
    public String dataFileName = "data.json";
    public DataItem dataItem;

    /**
     * Creates the instance on the first call and returns the stored one once it is set.
     */
    public static LocalQuestionController getInstance() {
        if (sInstance == null) {
            synchronized (LocalQuestionController.class) {
                sInstance = new LocalQuestionController();
            }
        }

        return sInstance;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On
     * IOException it prints the stack trace and returns null.
     */
    public final String readAsset(Context context, String filename) {
        try {
            InputStream inputStream = context.getAssets().open(filename);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadData(Context context) {
        String data_string = readAsset(context, dataFileName);
        String[] keys = getData();
        byte[] iv = new byte[16];
        b_2 decryptor = b_2.a(keys[0], keys[1], iv);
        data_string = decryptor.b(data_string);
        Gson jsonParser = new Gson();
        dataItem = jsonParser.fromJson(data_string, DataItem.class);
    }

    /**
     * Implemented in native code, so the library that provides it must be loaded before loadData
     * runs, or the call throws UnsatisfiedLinkError.
     */
    public final native String[] getData();
}
