/*
 * Runs the ad refresh loop on the thread of this Handler's looper. Each message starts an
 * AsyncTask that fetches and parses the ad data and downloads its images in the background. Back
 * on the main thread, onPostExecute resets the current view, rebuilds parts, builds and animates a
 * new view, or stops polling, then queues the next message through sleep. gPollingFlag is checked
 * on every tick, and gParseResult carries the latest result to makeView.
 */
package jp.co.d2c.advertise;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

class AdvertiseUpdatePollingContlor extends Handler {
    private AdvertiseHttpManeger gHttpMana=null;
    private D2CAdView gPresentView=null;
    AdvertiseUpdate gAdUpdate;
    ArrayList<HashMap<String,Object>> gParseResult;
    /**
     * Starts true, so the first queued message runs an update. pollingStop clears it, and so does
     * sleep with a zero delay.
     */
    private boolean gPollingFlag=true;

    AdvertiseUpdatePollingContlor(AdvertiseHttpManeger httpMana,D2CAdView view){
        gHttpMana=httpMana;
        gPresentView=view;
    }

    @Override
    public void handleMessage(Message msg) {
        if(gPollingFlag){
            // A tick updates only when there is no current view or the current view reports
            // getIsDraw() as true; otherwise polling stops. A fresh task is created each time
            // because an AsyncTask instance can be executed only once.
            if(gPresentView.getCurrentView()==null || gPresentView.getCurrentView().getIsDraw()){
                gAdUpdate = new AdvertiseUpdate(this);
                gAdUpdate.execute();
            }else{
                pollingStop();
            }

        }
    }

    //次回のポーリングを予約する（delayMillsが0の場合はポーリングを停止する）
    void sleep(long delayMills,long animationTime) {
        long sleepTime;
        // This branch removes no queued message, but any message that still arrives is ignored
        // because gPollingFlag is now false.
        if(delayMills==0){
            sleepTime=0;
            gParseResult=null;
            gPollingFlag=false;
        }else{
            // Integer.MAX_VALUE is the parser's error sentinel and becomes 1000 ms here. For
            // example, an interval of 3000 with an unset animation speed waits 3000 + 1000 = 4000
            // ms. Removing pending messages first keeps at most one tick queued.
            if(delayMills==Integer.MAX_VALUE){
                delayMills=1000;
            }
            if(animationTime==Integer.MAX_VALUE){
                animationTime=1000;
            }
            sleepTime=delayMills+animationTime;
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), sleepTime);
        }
    }

    /**
     * Gives 1000 ms when there is no current view, and 0 while its expand area is open, which
     * makes sleep stop polling. A polling interval of 0 from the server stops polling too.
     */
    private int getDelayTime(){
        int delayTime;
        if(gPresentView.getCurrentView()==null){
            delayTime=1000;
        }else{
            if(gPresentView.getCurrentView().getIsExpandOpen()){
                delayTime=0;
            }else{
                delayTime=gPresentView.getCurrentView().getPollingInterval();
            }
        }

        return delayTime;

    }

    void pollingStop(){
        gPollingFlag=false;
        if(gAdUpdate!=null){
            gAdUpdate.cancel(true);
        }
    }

    /**
     * Needs a current view, because its animation speed is added to the first delay.
     */
    void pollingStart(){
        if(!gPollingFlag){
            gPollingFlag=true;
            sleep(getDelayTime(),gPresentView.getCurrentView().getAnimationSpeed());
        }
    }

    boolean isPolling(){
        return gPollingFlag;
    }

    void makeView(){
        if(gParseResult!=null){
            if(gPresentView.makeNewAdvertiseView(gParseResult)){
                gPresentView.startAnimation();
            }
        }
    }



    //HTTP通信、JSONのパース処理AsyncTask
    private class AdvertiseUpdate extends AsyncTask<Void, Void, ArrayList<HashMap<String,Object>>> {

        private AdvertiseUpdate(AdvertiseUpdatePollingContlor AdContlor){
        }

        @Override
        protected ArrayList<HashMap<String,Object>> doInBackground(Void... params) {
            String httpResult=gHttpMana.getHttpResponceData();
            ArrayList<HashMap<String,Object>> parseResult=null;
            parseResult=AdvertiseDataParser.startJsonParser(httpResult);
            if(parseResult!=null){
                for(int i=0;i<parseResult.size();i++){                                //IMGタグ、IMG_EXPANDタグがあるときは再度HTTPでアクセスし、Bitmapを取得する
                    String tagName=(String)parseResult.get(i).get(AdvertiseInfo.PARAM_TAG_NAME);
                    if(AdvertiseInfo.TAG_NAME_IMG.matches(tagName) || AdvertiseInfo.TAG_NAME_IMG_EXPAND.matches(tagName)){
                        Bitmap tempBmp=getBitmapFromResult(parseResult.get(i).get(AdvertiseInfo.PARAM_SRC).toString());
                        // A missing IMG or IMG_EXPAND image discards the whole result. An IMG_BG
                        // entry instead keeps a null bitmap and the loop continues.
                        if(tempBmp==null){
                            parseResult=null;
                            break;
                        }else{
                            parseResult.get(i).put(AdvertiseInfo.PARAM_BITMAP, tempBmp);
                        }
                    }
                    if(AdvertiseInfo.TAG_NAME_IMG_BG.matches(tagName)){
                        Bitmap tempBmp=getBitmapFromResult(parseResult.get(i).get(AdvertiseInfo.PARAM_SRC).toString());
                        parseResult.get(i).put(AdvertiseInfo.PARAM_BITMAP, tempBmp);
                    }
                }
            }
        
            return parseResult;
        }

        private Bitmap getBitmapFromResult(String url){
        	Bitmap bmp=gHttpMana.getBitmapFromURL(url);
            return bmp;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String,Object>> parseResult){
            // A null result marks the current view for redraw. With no next view yet, the parts
            // are rebuilt from the result. With the expand area closed, a new view is animated and
            // the wait adds the animation speed; with it open, polling stops. Without a current
            // view, the result goes unused and the next tick comes after 1000 ms.
            gParseResult=parseResult;
            if(gParseResult==null && gPresentView.getCurrentView()!=null){
                gPresentView.getCurrentView().initIsDraw();
                gPresentView.getCurrentView().invalidate();
                sleep(getDelayTime(),0);
            }else if(gPresentView.getCurrentView()!=null && gPresentView.getNextView()==null){
                gPresentView.initParts(gParseResult);
                sleep(getDelayTime(),0);
            }else if(gPresentView.getCurrentView()!=null && gPresentView.getCurrentView().getIsExpandOpen()==false){
                makeView();
                sleep(getDelayTime(),gPresentView.getCurrentView().getAnimationSpeed());
            }else if(gPresentView.getCurrentView()!=null && gPresentView.getCurrentView().getIsExpandOpen()==true){
                pollingStop();
            }else{
                sleep(getDelayTime(),0);
            }
        }


        @Override
        protected void onCancelled(){
        }
    }
}
