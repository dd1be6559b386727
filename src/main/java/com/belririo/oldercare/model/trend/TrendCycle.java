/*
 * Trend-side counterpart of ReportCycle with the same indices, time Strings, warning statistics
 * and HealthQuality. It differs in using TrendSleepQuality for sleep data and in adding a tips
 * String.
 */
package com.belririo.oldercare.model.trend;

import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.model.report.cycle.HealthQuality;

public class TrendCycle {
    //status : 0 体动指数异常 1 体动有点多 3 体动指数正常
    public int status;
    public double health_index;
    public int ahi_index;
    public int pressure_index;
    public double breath_variance_index;
    public double heart_variance_index;
    public int body_health_index;
    public String start_sleep_time;
    public String end_sleep_time;
    public ReportWarningInfoStatistics warning_info_statistics;
    public TrendSleepQuality sleep_quality;
    public HealthQuality health_quality;
    /**
     * Top-level tips text, separate from the tips field inside TrendSleepQuality.
     */
    public String tips;
    public int sleep_balance_index;
}
