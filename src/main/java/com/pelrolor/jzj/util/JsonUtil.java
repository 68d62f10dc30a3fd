/*
 * Reads values out of JSON array strings with org.json and Gson, and returns empty results instead
 * of throwing when org.json parsing fails.
 */
package com.pelrolor.jzj.util;

import com.pelrolor.jzj.entity.ModuleJsonStr;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtil {

    /**
     * 根据JSONArray中第一个JSONObject的Key得到值
     * @param key
     * @return
     */
    public static String getValue(String json,String key){
        String value="";
        try{
            // Null or empty input returns "". An empty array, a missing key or malformed text
            // throws JSONException, which is caught, so "" is returned.
            if(json!=null&&!json.equals("")){
                JSONArray array = new JSONArray(json);
                value= array.getJSONObject(0).getString(key);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    public static List<ModuleJsonStr> getModuleList(String json){
        List<ModuleJsonStr> moduleJsonStrs=new ArrayList<>();
        ModuleJsonStr moduleJsonStr;
        try {
            JSONArray array=new JSONArray(json);
            for(int i=0;i<array.length();i++){
                // A JSONException, such as from a malformed array or an element that is not an
                // object, leaves the list with only the items parsed before it, so malformed text
                // gives an empty list.
                moduleJsonStr=new Gson().fromJson(array.getJSONObject(i).toString(),ModuleJsonStr.class);
                moduleJsonStrs.add(moduleJsonStr);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        return moduleJsonStrs;
    }
    public static String getValue(String json,int pos){
        String value="";
        try{
            if(json!=null&&!json.equals("")){
                JSONArray array = new JSONArray(json);
                // Returns the element at pos as JSON text; an index outside the array throws
                // JSONException and yields "".
                value= array.getJSONObject(pos).toString();
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
    //radio和check中的获取值方法
    public static String getPosValue(String json,int pos){
        String value="";
        try{
            if(json!=null&&!json.equals("")){
                JSONArray array = new JSONArray(json);
                // Behaves the same as getValue(json, pos).
                value= array.getJSONObject(pos).toString();
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
}
