/*
 * Passes each earned reward from the ads callback straight to the static
 * RewardedAdManager.onUserEarnedReward handler; this listener keeps no state of its own.
 */
package com.brataren.photodance.ad.manager;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    public RewardEarnedListener() {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

        RewardedAdManager.onUserEarnedReward(rewardItem);
    }
}
