/*
 * Keeps the server informed of the device's advertising id choice, using the private preferences
 * file EPG_APP_UIEJ for the opt-out flag (adid_optout), the earliest next send time
 * (adid_next_send_time) and the last id the server accepted (adid_last_taken). maybeUpdate decides
 * whether anything is due, while updateOptIn and updateOptOut change the flag and act at once. An
 * opted-in device reads its advertising id on a background thread and posts it to v2 /ad_info,
 * while the opt-out and limited-tracking paths enqueue the j_2.l0() request. Each successful send
 * pushes the next send time one day ahead; failures write nothing, so the same decision is retried
 * on a later call.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.os.AsyncTask;

import app.user.AppUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.IOException;

import jp.co.miletro.ggm.android.model.AdInfo;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ResponseListener;

public class AdInfoAgent {

	/**
	 * 24 * 3600 * 1000 = 86,400,000 ms; each successful send stores the current time plus this as
	 * adid_next_send_time.
	 */
	private static final int SEND_INTERVAL_MILLISEC = 24 * 3600 * 1000;	//一日に一回

	private static final AdInfoAgent INSTANCE = new AdInfoAgent();

	private AdInfoAgent() {

	}

	public static AdInfoAgent getInstance() {
		return INSTANCE;
	}

	/**
	 * Reads the same adid_optout flag that maybeUpdate checks; false when never set.
	 */
	public boolean isOptedOut() {
		return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getBoolean("adid_optout", false);
	}

    /**
     * バックグラウンドで、広告のオプトイン・オプトアウトを判定して、サーバーへ更新呼び出しをします。
     */
    public void maybeUpdate(){
        boolean isOptOut = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getBoolean("adid_optout",false);	//オプトアウトの設定を取得
        long nextSendTime = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getLong("adid_next_send_time", 0);	//次回送信の時間

        // Example: with nextSendTime 1,000 and the clock at 1,001 the opt-out request is enqueued;
        // at exactly 1,000 nothing is sent.
        if (isOptOut && System.currentTimeMillis() > nextSendTime) { //オプトアウトで、その前に一度も送信したことない／または１日経っていた時
            //オプトアウト
            j_2.l0().enqueue(new ResponseListener<Void>() {
                @Override
                public void onResponse(Void response) {
                    // Only the send time is advanced on this path; adid_last_taken is left as it
                    // is.
                    AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);
                }
            }, new ErrorListener() {
                @Override
                public void onFailure(Exception error) {
                    //エラー判定のリスナ。
                }
            }).addToQueue(GGMApplication.instance.getApplicationContext());
        } else if (isOptOut == false) {	//オプトイン
            // Reaching here means opted in; an opted-out device whose send time has not passed
            // falls through both branches and sends nothing.
            new AsyncTask<Void, Void, String>() {

                @Override
                public String doInBackground(Void... params) {
                    // Any of the three caught exceptions leaves info null, so onPostExecute
                    // receives null and sends nothing.
                    AdvertisingIdClient.Info info = null;

                    try {
                        info = AdvertisingIdClient.getAdvertisingIdInfo(GGMApplication.instance.getApplicationContext());
                    } catch (IOException e) {
                    } catch (GooglePlayServicesNotAvailableException e) {
                    } catch (GooglePlayServicesRepairableException e) {
                    }

                    if (info == null) {
                        return null;
                    }

                    // With ad tracking limited, the real id is replaced by the marker string
                    // limited, which onPostExecute routes away from /ad_info.
                    if (info.isLimitAdTrackingEnabled()) {
                        return "limited";
                    } else {
                        return info.getId();
                    }

                }

                @Override
                public void onPostExecute(String adid) {
                    // nextSendTime here is the value read when maybeUpdate started, not a fresh
                    // read after the background lookup.
                    if (adid != null) { // 広告IDを取得できた場合
                        String lastAdid = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getString("adid_last_taken", null);	//最後に送ったデバイスID
                        // A changed id skips this return and is sent at once, even before the
                        // stored next send time.
                        if (adid.equals(lastAdid) && System.currentTimeMillis() <= nextSendTime){
                            return; //最後と同じデバイスIDで、その前に一度送信したことがあって、まだ１日経っていない／の時は、何も送信しない
                        }
                        if (!adid.equals("limited")) { //それ以外の時
                            AdInfo info = new AdInfo(adid);
                            String ua = ApiRequest2.USER_AGENT;
                            // Posts the id as an AdInfo tag to v2 /ad_info with method 1;
                            // adid_last_taken and the send time are written only once the server
                            // responds.
                            ApiRequest request = new ApiRequest(Void.class, "v2", "/ad_info");
                            request.method = 1;
                            request.tag = info;
                            request.enqueue(new ResponseListener<Void>() {
                                        @Override
                                        public void onResponse(Void response) {
                                            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                                                    .putString("adid_last_taken", adid).commit();	//サーバーに送信したIDを保存
                                            AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);	//次回送信の時間の設定
                                        }
                                    }, new ErrorListener() {
                                        @Override
                                        public void onFailure(Exception error) {
                                            //エラー判定のリスナ。
                                        }
                                    }
                            ).addToQueue(GGMApplication.instance.getApplicationContext());
                        } else { //デバイスID制限
                            // Unlike updateOptIn, this limited path enqueues the request even when
                            // no id was ever sent.
                            j_2.l0().enqueue(new ResponseListener<Void>() {
                                @Override
                                public void onResponse(Void response) {
                                    // Clearing adid_last_taken makes later updateOptOut and
                                    // updateOptIn calls take their never-sent paths until an id is
                                    // accepted again.
                                    AppUtils.clearAdIdLastTaken(GGMApplication.instance);
                                    AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);
                                }
                            }, new ErrorListener() {
                                @Override
                                public void onFailure(Exception error) {
                                    //エラー判定のリスナ。
                                }
                            }).addToQueue(GGMApplication.instance.getApplicationContext());
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * オプトインの状態へ変更し、サーバーへ呼び出しします。
     */
	public void updateOptIn(){
		AppUtils.saveAdIdOptOut(GGMApplication.instance, false);	//オプトインの状態へ
		// With the send time removed, the next maybeUpdate reads the default 0, so its time checks
		// count as passed.
		GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("adid_next_send_time").commit();
        //次回送信の時間をクリア
		new AsyncTask<Void, Void, String>() {

			@Override
			public String doInBackground(Void... params) {
				AdvertisingIdClient.Info info = null;

				try {
					info = AdvertisingIdClient.getAdvertisingIdInfo(GGMApplication.instance.getApplicationContext());
				} catch (IOException e) {
				} catch (GooglePlayServicesNotAvailableException e) {
				} catch (GooglePlayServicesRepairableException e) {
				}

				if ( info == null ) return null;

				if ( info.isLimitAdTrackingEnabled() ) {
					return "limited";
				} else {
					return info.getId();
				}

			}

			@Override
			public void onPostExecute(String adid) {
				if ( adid != null ) { // 広告IDを取得できた場合
					// Opt-in posts the id without checking adid_last_taken or the send time, so a
					// repeated call sends the same id again.
					if ( !adid.equals("limited") ) {
						AdInfo info = new AdInfo(adid);
						String ua = ApiRequest2.USER_AGENT;
						ApiRequest request = new ApiRequest(Void.class, "v2", "/ad_info");
						request.method = 1;
						request.tag = info;
						request.enqueue(new ResponseListener<Void>() {
									@Override
									public void onResponse(Void response) {
										GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
												.putString("adid_last_taken", adid).commit();
										AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);
									}
								}, new ErrorListener() {
									@Override
									public void onFailure(Exception error) {
										//エラー判定のリスナ。
									}
								}
						).addToQueue(GGMApplication.instance.getApplicationContext());
                    } else {	// 制限されている場合
                        //送ったことがなければ次回送信時間のみ記録し、それ以外はサーバーへ送信して最後に送信したデバイスIDを削除
						String last = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getString("adid_last_taken", null);	//最後に送信したデバイスID
						if (last == null) {
							AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC); //次回送信時間の記録のみする

						} else {
							j_2.l0().enqueue(new ResponseListener<Void>() {
								@Override
								public void onResponse(Void response) {
									AppUtils.clearAdIdLastTaken(GGMApplication.instance);	//最後に送ったデバイスIDの削除
									AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);	//次回送信時間の記録
								}
							}, new ErrorListener() {
								@Override
								public void onFailure(Exception error) {
									//エラー判定のリスナ。
								}
							}).addToQueue(GGMApplication.instance.getApplicationContext());
						}

					}
				}
			}
		}.execute();
	}

    /**
     * オプトアウトの状態へ変更し、サーバーへ呼び出しします。
     */
	public void updateOptOut() {
		// Both branches save the opted-out flag before any request, so isOptedOut turns true at
		// once even if the request later fails.
		String last = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
				.getString("adid_last_taken", null);	//最後に送信したデバイスID

		if ( last == null ) {	// 一度も送っていない
			AppUtils.saveAdIdOptOut(GGMApplication.instance, true);	//オプトアウトの状態へ
			// With nothing ever sent, the send time is set one day ahead, so maybeUpdate's opt-out
			// request waits a day.
			AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC); //次回送信時間の記録

		} else {	// 過去に送った
			AppUtils.saveAdIdOptOut(GGMApplication.instance, true);	//オプトアウトの状態へ
			// Removing the send time means that if the request below fails, the next maybeUpdate
			// finds the time check passed and enqueues the opt-out request again.
			GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("adid_next_send_time").commit();

			j_2.l0().enqueue(new ResponseListener<Void>() {
				@Override
				public void onResponse(Void response) {
                    AppUtils.clearAdIdLastTaken(GGMApplication.instance);
                    AppUtils.saveAdIdNextSendTime(GGMApplication.instance, System.currentTimeMillis() + SEND_INTERVAL_MILLISEC);
				}
			}, new ErrorListener() {
				@Override
				public void onFailure(Exception error) {
					//エラー判定のリスナ。
				}
			}).addToQueue(GGMApplication.instance.getApplicationContext());
		}
	}

}
