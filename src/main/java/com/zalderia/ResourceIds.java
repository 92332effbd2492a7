/*
 * Holds public static integer-array constants: seven literal id groups and three arrays taken from
 * the generated styleable table.
 */
package com.zalderia;

public final class ResourceIds {
    public static final int[] idGroupA = { 2130968613, 2130968614, 2130968615, 2130969118, 2130969562 };
    public static final int[] idGroupB = { 2130968645, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130969084 };
    public static final int[] idGroupC = { 2130969043, 2130969682 };
    public static final int[] idGroupD = { 2130969086, 2130969273, 2130969284 };
    public static final int[] idGroupE = { 2130968612, 2130969655, 2130969694 };
    public static final int[] idGroupF = { 2130969560 };
    public static final int[] idGroupG = { 2130969365, 2130969513 };
    /**
     * These three fields refer to the same array objects as the R.styleable fields, not copies, so
     * changing an element through either name changes both.
     */
    public static final int[] balanceCardItem = com.zalderia.barslona.R.styleable.BalanceCardItem;
    public static final int[] imageViewWithRatio = com.zalderia.barslona.R.styleable.ImageViewWithRatio;
    public static final int[] ProductCounterView = com.zalderia.barslona.R.styleable.ProductCounterView;
}
