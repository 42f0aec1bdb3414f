/*
 * Turns the ad server's response text into a list of maps, one per recognized JSON object, keyed
 * by the AdvertiseInfo parameter names. startJsonParser cuts the text from the first "[" to just
 * past the last "]", which getEndOfJsonString finds. It parses that slice as a JSON array and
 * copies each element's fields according to its "tag" value. Integer fields go through
 * getIntegerValue, which maps unparsable or negative values to ERROR_PARAM_INTEGER. Elements with
 * other tags are skipped, an exception ends the loop but keeps the maps already collected, and a
 * list that ends up empty is returned as null.
 */
package jp.co.d2c.advertise;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class AdvertiseDataParser {
    private static final String JSON_START="[";
    private static final String JSON_END="]";

    /**
     * Returns null for null input. Fields stored through String.valueOf or getIntegerValue become
     * Strings and ints. The tag, href and src values of the LINK, IMG, IMG_EXPAND, IMG_BG and
     * IMG_BCN branches are stored as whatever object the JSON parser produced.
     */
    static ArrayList<HashMap<String,Object>> startJsonParser (String parseStr){
        int jsonStartLength=0;
        int jsonEndLength=0;
        ArrayList<HashMap<String,Object>> jsonList=new ArrayList<HashMap<String,Object>>();
        if(parseStr==null){
            return null;
        }
        try {
            // A missing "[" starts the slice at 0, and a missing "]" ends it at the text's length.
            // For example, in "cb([{...}]);" the start is 3 and the end is just past the last "]",
            // which leaves "[{...}]" for the parser and drops the text around the array.
            jsonStartLength=parseStr.indexOf(JSON_START);
            jsonEndLength=getEndOfJsonString(parseStr);
            if(jsonStartLength==-1){
                jsonStartLength=0;
            }
            if(jsonEndLength==0){
                jsonEndLength=parseStr.length();
            }
            String jsonStr=parseStr.substring(jsonStartLength, jsonEndLength);
            JSONTokener token=new JSONTokener(jsonStr);
            // If the slice is not a JSON array, this throws JSONException; nothing has been
            // collected yet, so the method returns null.
            JSONArray jsonArray=new JSONArray(token);

            HashMap<String,Object> tempMap=new HashMap<String,Object>();
            for (int i = 0 ; i < jsonArray.length(); i++) {
                JSONObject tempObject = jsonArray.getJSONObject(i);
                tempMap=new HashMap<String,Object>();
                // JSONObject.get throws for an absent key, so an element without a tag, or without
                // any field its branch reads, stops the loop at that element.
                String checkTagStr=String.valueOf(tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));

                // The JSON tag value serves as the regular expression and the constant as the
                // text. A plain tag such as "FONT" therefore selects only its own branch, and the
                // first branch in this order whose constant fits the tag wins.
                if(AdvertiseInfo.TAG_NAME_CONF.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, String.valueOf(tempObject.get(AdvertiseInfo.PARAM_TAG_NAME)));
                    tempMap.put(AdvertiseInfo.PARAM_AD_STYLE, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_AD_STYLE)));
                    tempMap.put(AdvertiseInfo.PARAM_ANIMATION_TYPE, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_ANIMATION_TYPE)));
                    tempMap.put(AdvertiseInfo.PARAM_ANIMATION_SPEED, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_ANIMATION_SPEED)));
                    tempMap.put(AdvertiseInfo.PARAM_POLLING_INTERVAL, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_POLLING_INTERVAL)));
                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_LINK.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));
                    tempMap.put(AdvertiseInfo.PARAM_HREF, tempObject.get(AdvertiseInfo.PARAM_HREF));
                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_FONT.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, String.valueOf(tempObject.get(AdvertiseInfo.PARAM_TAG_NAME)));
                    tempMap.put(AdvertiseInfo.PARAM_STR, String.valueOf(tempObject.get(AdvertiseInfo.PARAM_STR)));
                    tempMap.put(AdvertiseInfo.PARAM_SIZE, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_SIZE)));
                    tempMap.put(AdvertiseInfo.PARAM_COLOR, String.valueOf(tempObject.get(AdvertiseInfo.PARAM_COLOR)));
                    tempMap.put(AdvertiseInfo.PARAM_BOLD, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_BOLD)));
                    tempMap.put(AdvertiseInfo.PARAM_TOP_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_TOP_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_LEFT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_LEFT_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_RIGHT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_RIGHT_PADDING)));
                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_IMG.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));
                    tempMap.put(AdvertiseInfo.PARAM_SRC, tempObject.get(AdvertiseInfo.PARAM_SRC));
                    tempMap.put(AdvertiseInfo.PARAM_TOP_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_TOP_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_LEFT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_LEFT_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_RIGHT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_RIGHT_PADDING)));
                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_IMG_EXPAND.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));
                    tempMap.put(AdvertiseInfo.PARAM_SRC, tempObject.get(AdvertiseInfo.PARAM_SRC));
                    tempMap.put(AdvertiseInfo.PARAM_EXPAND_SIZE, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_EXPAND_SIZE)));
                    tempMap.put(AdvertiseInfo.PARAM_EXPAND_SPEED, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_EXPAND_SPEED)));

                    tempMap.put(AdvertiseInfo.PARAM_TOP_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_TOP_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_LEFT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_LEFT_PADDING)));
                    tempMap.put(AdvertiseInfo.PARAM_RIGHT_PADDING, getIntegerValue(tempObject.get(AdvertiseInfo.PARAM_RIGHT_PADDING)));


                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_IMG_BG.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));
                    tempMap.put(AdvertiseInfo.PARAM_SRC, tempObject.get(AdvertiseInfo.PARAM_SRC));
                    jsonList.add(tempMap);
                }else if(AdvertiseInfo.TAG_NAME_IMG_BCN.matches(checkTagStr)){
                    tempMap.put(AdvertiseInfo.PARAM_TAG_NAME, tempObject.get(AdvertiseInfo.PARAM_TAG_NAME));
                    tempMap.put(AdvertiseInfo.PARAM_SRC, tempObject.get(AdvertiseInfo.PARAM_SRC));
                    jsonList.add(tempMap);
                }
            }
        } catch (JSONException e) {
            // Exceptions are only logged; the finally block then decides between returning the
            // partial list and returning null.
            Log.e(AdvertiseInfo.TAG,"[JSONException]Failed in JSON Parse!");
        } catch (Exception e) {
            Log.e(AdvertiseInfo.TAG,"[Exception]Failed in JSON Parse!");
        } finally {
            //1件も取得できなかった場合はnullを返す
            if (jsonList.size()==0){
                jsonList=null;
            }
        }
        return jsonList;
    }

    //最後の"]"の直後の位置を返す（見つからない場合は0）
    private static int getEndOfJsonString(String jsonStr){
        int result=0;
        int tempResult=0;

        while(true){
            // Each hit moves the search start just past that "]", so the loop ends at the position
            // after the last one. For "a]b]" the searches find 1 and then 3, giving 2 and then 4;
            // the third search fails, so 4 is returned.
            tempResult=jsonStr.indexOf(JSON_END, result);
            if(tempResult==-1){
                break;
            }else{
                result=tempResult+ "]".length();
            }
        }
        return result;
    }

    /**
     * Converts a JSON value to a non-negative int through its string form. It returns
     * ERROR_PARAM_INTEGER when the value is null, its text is empty, the text does not parse as an
     * int (for example "1.5" or "null"), or the number is negative: "12" gives 12 and "-5" gives
     * the sentinel. Because the sentinel is Integer.MAX_VALUE, a real value of 2147483647 looks
     * the same as an error.
     */
    private static int getIntegerValue(Object intObj){
        int result=AdvertiseInfo.ERROR_PARAM_INTEGER;
        try{
            String tempResult=intObj.toString();
            if(tempResult.length()>0){
                result=Integer.parseInt(tempResult);
            }
            if(result!=AdvertiseInfo.ERROR_PARAM_INTEGER && result<0){
                result=AdvertiseInfo.ERROR_PARAM_INTEGER;
            }
        }catch(NullPointerException e){
            Log.e(AdvertiseInfo.TAG,"[NullPointerException]Failed in JSON Parse!");
            result=AdvertiseInfo.ERROR_PARAM_INTEGER;
        }catch(Exception e){
            Log.e(AdvertiseInfo.TAG,"[Exception]Failed in JSON Parse!");
            result=AdvertiseInfo.ERROR_PARAM_INTEGER;
        }
        return result;
    }


}
