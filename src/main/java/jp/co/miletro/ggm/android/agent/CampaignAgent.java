/*
 * Singleton that fetches campaign data through the ApiRequest queue. loadCampaignProgramInfo gets
 * v2 /campaign_group and keeps the result in memory, and loadCampaign gets v2 /campaign for one
 * program id. Results go to the optional callbacks, with failures first converted by j_2.Z into a
 * DEPRECATED_GgmError. getCampaignProgramInfo and getCampaignProgramsListString read only the
 * cached info, so they return null until a group load has succeeded.
 */
package jp.co.miletro.ggm.android.agent;

import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.campaign.CampaignContent;
import jp.co.miletro.ggm.android.model.campaign.CampaignProgramInfo;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ResponseListener;

public class CampaignAgent {

	private static final CampaignAgent INSTANCE = new CampaignAgent();

	/** キャンペーンプログラム情報. */
	private CampaignProgramInfo mCampaignProgramInfo;

	private CampaignAgent() {

	}

	public static CampaignAgent getInstance() {
		return INSTANCE;
	}

	/**
	 * @return 現在メモリキャッシュに保持しているキャンペーンプログラム情報
	 */
	public CampaignProgramInfo getCampaignProgramInfo() {
		return mCampaignProgramInfo;
	}


	public String getCampaignProgramsListString() {
		if (mCampaignProgramInfo == null) {
			return null;
		}

		ArrayList<String> idList = mCampaignProgramInfo.getProgramIdList();
		if (idList == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		// Ids are joined with no separator, so ["12", "34"] gives "1234"; an empty list gives an
		// empty string, not null.
		for (String id : idList) {
			sb.append(id);
		}

		return sb.toString();
	}

	public void loadCampaign(final String id, final ICampaignAgentLoadEventCallbacks campaignAgentLoadEventCallbacks) {
		String ua =	ApiRequest2.USER_AGENT;

		ApiRequest<CampaignContent> apiRequest = new ApiRequest<>(CampaignContent.class, "v2", "/campaign");
		// The request carries the given id under the program_id name; with a null callback it is
		// still sent and its result ignored.
		apiRequest.putQueryParam(id, "program_id");

		apiRequest.enqueue(new ResponseListener<CampaignContent>() {
						@Override
						public void onResponse(CampaignContent content) {
							if ( campaignAgentLoadEventCallbacks != null ) {
								campaignAgentLoadEventCallbacks.onLoaded(content);
							}
						}
					}, new ErrorListener() {
							@Override
							public void onFailure(Exception error) {
								if ( campaignAgentLoadEventCallbacks != null ) {
									DEPRECATED_GgmError ggmError = j_2.Z(error);
									campaignAgentLoadEventCallbacks.onFailed(ggmError);
								}
						}
					}
				).addToQueue(GGMApplication.instance.getApplicationContext());

	}

	public void loadCampaignProgramInfo(final ICampaignAgentLoadInfoCallbacks campaignAgentLoadInfoCallbacks) {
        ApiRequest<CampaignProgramInfo> request = ApiRequest2.createRequest(CampaignProgramInfo.class, "v2", "/campaign_group");
		request.enqueue(new ResponseListener<CampaignProgramInfo>() {
			@Override
			public void onResponse(CampaignProgramInfo info) {
				// The cache is replaced only on success; a failed load keeps the previous info.
				mCampaignProgramInfo = info; //メモリキャッシュに保持

				if (campaignAgentLoadInfoCallbacks != null) {
					campaignAgentLoadInfoCallbacks.onLoaded(info);
				}
			}
		}, new ErrorListener() {
			@Override
			public void onFailure(Exception error) {
				if ( campaignAgentLoadInfoCallbacks != null ) {
					DEPRECATED_GgmError ggmError = j_2.Z(error);
					campaignAgentLoadInfoCallbacks.onFailed(ggmError);
				}
			}
		}
		).addToQueue(GGMApplication.instance.getApplicationContext());
	}

	/**
	 * For each loadCampaign call, the listeners above call onLoaded on success or onFailed on
	 * error.
	 */
	public interface ICampaignAgentLoadEventCallbacks{
		public void onLoaded(CampaignContent campaignContent);

		public void onFailed(DEPRECATED_GgmError ggmError);
	}

	public interface ICampaignAgentLoadInfoCallbacks{
		public void onLoaded(CampaignProgramInfo campaignProgramInfo);

		public void onFailed(DEPRECATED_GgmError ggmError);
	}

}
