/*
 * Handles the two buttons of the policy agreement screen. Action 0 is agreement: it reads the
 * AREA_CODE extra, registers the user setting for that area with an AreaRegisterCallback holding
 * the presenter, the code and the activity, and logs the terms_agree_tap event. Any other action
 * closes the screen.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import java.util.HashMap;

import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.presenter.AreaRegisterCallback;
import jp.co.miletro.ggm.android.presenter.FavoriteCspPresenter;

public final class PolicyAgreementClickListener implements View.OnClickListener {

    public final int action;
    public final PolicyAgreementActivity activity;

    public PolicyAgreementClickListener(PolicyAgreementActivity policyAgreementActivity, int flag) {
        action = flag;
        activity = policyAgreementActivity;
    }

    @Override
    public final void onClick(View view) {
        PolicyAgreementActivity policyActivity;
        policyActivity = activity;
        switch (action) {
            case 0:
                FavoriteCspPresenter presenter = policyActivity.policyPresenter;
                // -1 is the default when the extra is missing, and then the tap does nothing: no
                // registration and no log.
                Integer areaCode = policyActivity.getIntent().getIntExtra("AREA_CODE", -1);
                if (areaCode.intValue() != -1) {
                    UserSettingAgent.getInstance()
                            .registerUserSetting(areaCode, new AreaRegisterCallback(presenter, areaCode, policyActivity));
                    // The event is logged as soon as registration is requested, before its result
                    // is known.
                    HashMap params = new HashMap();
                    params.put("category", "event");
                    params.put("action", "terms_agree_tap");
                    BehaviorLog log = new BehaviorLog("on_boarding_terms_agree", params);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                }
                break;
            default:
                // finish closes the screen without registering anything.
                policyActivity.finish();
                break;
        }
        return;
    }

}
