/*
 * Stores and reads simple values and whole serializable objects in one private SharedPreferences
 * file of the app context. Objects go through Java serialization and Base64 into a string entry
 * and come back the same way, and every write is committed at once.
 */
package com.cyratro.mall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.cyratro.mall.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsHelper {

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putObject(String key, Object obj) {
        SharedPreferences.Editor editor = edit();
        // A null object is stored as "", which getObject reads back as null.
        editor.putString(key, serialize(obj));
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static <T> T getObject(String key, Class<T> clazz){
        // A missing key also yields "", so absent objects and null objects both come back as null.
        String serialString = prefs().getString(key, "");
        return deserialize(serialString, clazz);
    }

    /**
     * 序列化对象
     */
    private static String serialize(Object obj){
        if (null == obj) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // The object graph must be Serializable; otherwise writeObject throws an IOException
            // subclass, "" is stored, and it reads back as null.
            oos.writeObject(obj);
            // Base64.DEFAULT inserts line breaks, and decode accepts them, so the round trip is
            // unaffected.
            String serializeStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            return serializeStr;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 反序列化对象
     */
    private static <T> T deserialize(String str, Class<T> clazz) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            ois = new ObjectInputStream(bais);
            // Stream and class-loading failures are logged and leave obj null.
            obj = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The cast is unchecked: a stored object of another class fails with ClassCastException
        // where the caller assigns the result, not here.
        return (T) obj;
    }

    public static void removeKeys(String[] keys){
        // All removals go into one editor and are written by a single commit.
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    private static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    private static SharedPreferences prefs() {
        // Every method goes through this one file name, so all keys share a single namespace
        // across the app.
        return AppContext.getInstance().getSharedPreferences("asa_sharepref", Context.MODE_PRIVATE);
    }
}
