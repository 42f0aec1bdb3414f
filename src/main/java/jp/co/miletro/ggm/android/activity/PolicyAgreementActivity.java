/*
 * Shows the onboarding policy agreement screen: a message with two tappable phrases, plus agree
 * and back buttons. It logs an onboarding view each time it starts. The click handlers and link
 * spans are built once as fields and attached in onCreate.
 */
package jp.co.miletro.ggm.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.tracking.BehaviorLogRecorder;
import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.presenter.FavoriteCspPresenter;

public class PolicyAgreementActivity extends ActivityBase {
    public final FavoriteCspPresenter policyPresenter = new FavoriteCspPresenter();
    public final PolicyAgreementClickListener agreeClickListener = new PolicyAgreementClickListener(this, 0);
    public final PolicyAgreementClickListener backClickListener = new PolicyAgreementClickListener(this, 1);
    public final PolicyAgreementLinkSpan privacySpan = new PolicyAgreementLinkSpan(this, 0);
    public final PolicyAgreementLinkSpan termsSpan = new PolicyAgreementLinkSpan(this, 1);
    @Override
    public final void onStart() {
        super.onStart();
        BehaviorLog log = StringUtils.createOnboardingLog("on_boarding_terms_agree");
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_agreement);

        String fullMessage = "ご利用には利用規約と\nプライバシーポリシーへの同意が必要です";

        SpannableString spannable = new SpannableString(fullMessage);
        // The span offsets are character positions in this message. The first phrase starts at 5
        // and runs 4 characters; the second starts at 11, counting the newline as one character,
        // and runs 10. Changing the text means changing these numbers, or the spans cover the
        // wrong characters.
        int termsStart = 5;
        int termsEnd = termsStart + "利用規約".length();
        // Text inserted at either edge of an exclusive span is not added to the span.
        spannable.setSpan(termsSpan, termsStart, termsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = 11;
        int privacyEnd = privacyStart + "プライバシーポリシー".length();
        spannable.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView descriptionView = findViewById(R.id.privacyPolicyDescription);
        descriptionView.setText(spannable);
        // LinkMovementMethod passes taps on the text to its clickable spans; without it, the
        // phrases would not respond.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        // With a transparent highlight, a tapped link shows no highlight box.
        descriptionView.setHighlightColor(Color.TRANSPARENT);
        float spacing = getResources().getDimension(R.dimen.dimen_12dp);
        // getDimension returns pixels, which are added as extra space between lines while the
        // multiplier stays at 1.0.
        descriptionView.setLineSpacing(spacing, 1.0f);

        findViewById(R.id.agreeToStartButton).setOnClickListener(agreeClickListener);
        findViewById(R.id.policyAgreementBackButto).setOnClickListener(backClickListener);
    }
}
