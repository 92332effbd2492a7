/*
 * Gives each Loadable.Status constant a case number at its ordinal's index: LOADING 1, COMPLETED
 * 2, COMPLETED_WITH_ERROR 3. Any other status keeps 0 and matches no case.
 */
package com.zalderia.menu;

import com.zalderia.staff.models.Loadable;

public final class LoadableStatusMap {
    public static final int[] $SwitchMap$com$zalderia$staff$models$Loadable$Status =
            new int[Loadable.Status.values().length];

    static {
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.COMPLETED.ordinal()] = 2;
        $SwitchMap$com$zalderia$staff$models$Loadable$Status[Loadable.Status.COMPLETED_WITH_ERROR.ordinal()] = 3;
    }
}
