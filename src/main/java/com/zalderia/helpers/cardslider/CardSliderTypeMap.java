/*
 * Maps each CardSlider.ItemState constant to a fixed case number from 1 to 5, stored at the
 * constant's ordinal, so a switch on the state can branch on these numbers.
 */
package com.zalderia.helpers.cardslider;

public final class CardSliderTypeMap {
    /**
     * Sized from values(), so a state added later gets a slot left at 0, which matches no case
     * here.
     */
    public static final int[] $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState =
            new int[CardSlider.ItemState.values().length];

    static {
        $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState[CardSlider.ItemState.NORMAL.ordinal()] = 1;
        $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState[CardSlider.ItemState.HIDDEN.ordinal()] = 2;
        $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState[CardSlider.ItemState.LAST.ordinal()] = 3;
        $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState[CardSlider.ItemState.INFINITE_START.ordinal()] = 4;
        $SwitchMap$com$zalderia$helpers$cardslider$CardSlider$ItemState[CardSlider.ItemState.INFINITE_END.ordinal()] = 5;
    }
}
