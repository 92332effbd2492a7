/*
 * Holds two int arrays indexed by SocialNetwork ordinal, both mapping VK to 1 and FACEBOOK to 2,
 * so code can switch on those numbers; any other constant keeps Java's default 0.
 */
package com.zalderia.ui.activities;

import com.zalderia.staff.models.SocialNetwork;

/**
 * Ordinal lookup tables for switches over {@link SocialNetwork}.
 */
public final class SocialNetworkSwitchMap {
    public static final int[] $SwitchMap$com$zalderia$staff$models$SocialNetwork = new int[SocialNetwork.values().length];
    public static final int[] $SwitchMap$com$zalderia$staff$models$SocialNetwork$;

    static {
        SocialNetwork vk = SocialNetwork.VK;
        $SwitchMap$com$zalderia$staff$models$SocialNetwork[vk.ordinal()] = 1;
        SocialNetwork facebook = SocialNetwork.FACEBOOK;
        $SwitchMap$com$zalderia$staff$models$SocialNetwork[facebook.ordinal()] = 2;
        // Built after the first array's entries are set, with the same length and the same two
        // entries.
        $SwitchMap$com$zalderia$staff$models$SocialNetwork$ = new int[SocialNetwork.values().length];
        $SwitchMap$com$zalderia$staff$models$SocialNetwork$[vk.ordinal()] = 1;
        $SwitchMap$com$zalderia$staff$models$SocialNetwork$[facebook.ordinal()] = 2;
    }
}
