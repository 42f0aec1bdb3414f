/*
 * Appends each talent profile that loads to the presenter's displayList and ignores failures.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.talent.Talent;

public final class TalentLoadCallback implements TalentAgent.ITalentAgentProfileCallbacks {

   public final FavoriteEditPresenter presenter;

   public TalentLoadCallback(FavoriteEditPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onLoaded(Talent talentInfo) {
      // Entries are added in the order onLoaded is called.
      presenter.displayList.add(talentInfo);
   }

   @Override
   public final void onFailed(GgmError2 error) {

   }
}
