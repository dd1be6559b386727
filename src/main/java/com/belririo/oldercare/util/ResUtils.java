/*
 * Reads resources through the application instance from App.getApp(): colours, text and drawables
 * by id, and text files from assets or raw. Files come back either as one string or as a list of
 * lines. The string readers join lines with no separator, while the list readers keep one entry
 * per line. Each file reader returns null on an IOException, and the asset readers also return
 * null for an empty or null name.
 */
package com.belririo.oldercare.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belririo.oldercare.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Android资源
 **/
public final class ResUtils {

    /**
     * Throwing Error blocks instantiation, even by reflection.
     */
    private ResUtils() {
        throw new Error("Do not need instantiate!");
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(App.getApp(), res);
    }

    /**
     * getText may return styled text; toString keeps only the plain characters.
     */
    public static String getText(int res) {
        return App.getApp().getResources().getText(res).toString();
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(App.getApp(), res);
    }

    /**
     * 从assets中读取文件
     *
     * @param fileName String
     * @return String
     */
    public static String geFileFromAssets(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        StringBuilder result = new StringBuilder("");
        // Try-with-resources closes both readers, even when reading throws. The reader decodes
        // with the platform default charset.
        try (InputStreamReader isr = new InputStreamReader(App.getApp().getResources().getAssets().open(fileName));
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line terminators, so a file holding a, newline, b comes back as
                // ab.
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset also ends here, because open throws FileNotFoundException, which is
            // an IOException.
            return null;
        }
        return result.toString();
    }

    /**
     * 从raw中读取文件
     *
     * @param res int
     * @return String
     */
    public static String geFileFromRaw(int res) {
        StringBuilder result = new StringBuilder();
        // There is no guard on the id. An unknown id makes openRawResource throw
        // Resources.NotFoundException, a RuntimeException that this catch does not handle.
        try (InputStreamReader isr = new InputStreamReader(App.getApp().getResources().openRawResource(res));
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return result.toString();
    }

    /**
     * 从assets中读取文件
     *
     * @param fileName String
     * @return List<String>
     */
    public static List<String> geFileToListFromAssets(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        List<String> listString = new ArrayList<>();
        InputStreamReader inputReader;
        BufferedReader bufReader ;
        String line;
        try {
            inputReader = new InputStreamReader(App.getApp().getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            while ((line = bufReader.readLine()) != null) {
                // Each line is stored without its terminator, so a blank line becomes an
                // empty-string entry.
                listString.add(line);
            }
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // An empty file gives an empty list, not null.
        return listString;
    }

    /**
     * 从raw中读取文件
     *
     * @param res int
     * @return List<String>
     */
    public static List<String> geFileToListFromRaw(int res) {

        List<String> listString = new ArrayList<>();

        InputStreamReader inputReader;
        BufferedReader bufReader ;
        String line;
        try {
            inputReader = new InputStreamReader(App.getApp().getResources().openRawResource(res));
            bufReader = new BufferedReader(inputReader);
            while ((line = bufReader.readLine()) != null) {
                // Same line-per-entry rule as the asset version; an unknown raw id throws outside
                // the IOException catch, as in geFileFromRaw.
                listString.add(line);
            }
            bufReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return listString;
    }

}
