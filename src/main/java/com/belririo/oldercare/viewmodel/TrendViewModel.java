package com.belririo.oldercare.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belririo.oldercare.model.trend.TrendCycle;

import org.joda.time.DateTime;

/**
 * 30-day trend shared by the home page and its trend pages. Each LiveData is created on the first
 * getter call and then reused for the ViewModel's life.
 */
public class TrendViewModel extends ViewModel {
    private MutableLiveData<TrendCycle> trendCycle;
    /**
     * True while the shown cycle is the sample trend, not the person's own data.
     */
    private MutableLiveData<Boolean> example;
    private MutableLiveData<DateTime> trendDate;

    public MutableLiveData<TrendCycle> getTrendCycle() {
        if (trendCycle == null) {
            trendCycle = new MutableLiveData<>();
        }
        return trendCycle;
    }

    public MutableLiveData<Boolean> isExample() {
        if (example == null) {
            example = new MutableLiveData<>();
        }
        return example;
    }

    public MutableLiveData<DateTime> getTrendDate() {
        if (trendDate == null) {
            trendDate = new MutableLiveData<>();
        }
        return trendDate;
    }
}
