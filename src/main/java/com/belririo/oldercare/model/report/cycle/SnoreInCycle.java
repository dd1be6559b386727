package com.belririo.oldercare.model.report.cycle;

/**
 * @ Description:打鼾
 * <p>
 * total: int 总打鼾时间
 */
@Deprecated
public class SnoreInCycle {
    /**
     * Total only; no event count or distribution is kept here.
     */
    public int total;
}
