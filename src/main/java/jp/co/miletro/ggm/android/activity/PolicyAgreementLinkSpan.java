/*
 * Clickable text span for the links on the policy agreement screen. Action 0 opens the privacy
 * policy page and any other value opens the terms of use page. Each launch carries the current
 * page name under OLD_LOG_FROM_SCREEN and EXTRA_FROM_REGISTRATION set to true. Both variants draw
 * alike: the default link style, then the registration description color with no underline.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalvavan.gguide.android.R;

import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.activity.webview.PrivacyPolicyActivity;
import jp.co.miletro.ggm.android.activity.webview.TermsOfUseActivity;

public final class PolicyAgreementLinkSpan extends ClickableSpan {

    public final int action;
    public final PolicyAgreementActivity activity;

    public PolicyAgreementLinkSpan(PolicyAgreementActivity policyAgreementActivity, int flag) {
        action = flag;
        activity = policyAgreementActivity;
    }

    @Override
    public final void onClick(View view) {
        PolicyAgreementActivity activity;
        switch (action) {
            case 0:
                activity = this.activity;
                // The page name is taken from the agreement activity at click time, and that
                // activity is also the launch context, so the page opens on top of it.
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class)
                        .putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity))
                        .putExtra("EXTRA_FROM_REGISTRATION", true));
                break;
            default:
                activity = this.activity;
                activity.startActivity(new Intent(activity, TermsOfUseActivity.class)
                        .putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity))
                        .putExtra("EXTRA_FROM_REGISTRATION", true));
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        int resourceId;
        switch (action) {
            case 0:
                // super.updateDrawState runs first so that the color and underline set below
                // replace the default link look instead of being overwritten by it.
                super.updateDrawState(paint);
                PolicyAgreementActivity policyAgreementActivity = activity;
                resourceId = R.color.registrationDescriptionSpanableTextColor;
                paint.setColor(policyAgreementActivity.getResources().getColor(resourceId));
                paint.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(paint);
                PolicyAgreementActivity policyAgreementActivity2 = activity;
                // Both branches use the same color resource, so the two links cannot be told apart
                // by color.
                resourceId = R.color.registrationDescriptionSpanableTextColor;
                paint.setColor(policyAgreementActivity2.getResources().getColor(resourceId));
                paint.setUnderlineText(false);
                break;
        }
        return;
    }

}
