/*
 * Reads a JSON array from an app asset and turns it into a list of NormalQuestionData.
 */
package com.cyratro.mall.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.cyratro.mall.entity.NormalQuestionData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AssetJsonLoader {
    public static List<NormalQuestionData> loadQuestions(String assetName, Context context){
        try {
            // A JSON syntax error is logged and gives null instead of a list.
            return JSONArray.parseArray(readAssetText(assetName, context),NormalQuestionData.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readAssetText(String assetName, Context context){
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assets = context.getAssets();
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(assets.open(assetName)));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks; JSON treats line breaks as
                // whitespace, so the parsed array is the same.
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read failure the text read so far is still returned, and it may be empty.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
