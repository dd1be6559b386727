/*
 * Wraps one shared Gson instance that converts JSON text to objects and back. It also checks
 * whether a string parses as a JSON object or array; isBadJson is just the negation of isGoodJson.
 */
package com.belririo.oldercare.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;

/**
 * json工具
 */
public class JsonHelp {
    /**
     * Built with default GsonBuilder settings. Gson instances are thread-safe, so this single
     * static copy serves every call.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * 将json转成bean
     *
     * @param json   json串
     * @param tClass bean的类
     * @return 返回传进来的bean
     */
    public static <T> T  json2Bean(String json, Class<T> tClass) {
        return gson.fromJson(json, tClass);
    }

    public static <T> T  json2Bean(String json, Type type) {
        return gson.fromJson(json, type);
    }


    public static String toJson(Object object){
        return gson.toJson(object);
    }

    /**
     * 判断json格式非法
     *
     * @param json 需要判断的json字符串
     * @return true:是bad json，false:是好json
     */
    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    /**
     * 判断是否是json格式
     *
     * @param json 需要判断的json字符串
     * @return true:是好json，false:不是good json
     */
    public static boolean isGoodJson(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        JsonElement element = null;
        try {
            // Malformed text makes the parser throw, and the broad catch turns that into false.
            element = JsonParser.parseString(json);
        } catch (Exception e) {
            return false;
        }
        // Text that parses as a scalar, such as 42, "text" or null, still counts as bad here; only
        // an object or an array passes.
        return element.isJsonObject() || element.isJsonArray();
    }
}
