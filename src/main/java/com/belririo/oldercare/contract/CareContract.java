/*
 * Defines the calls between the care screens and their presenter. Each of the five Presenter
 * requests has a Success and a Fail callback of the same name in View. Failures pass only a
 * message string.
 */
package com.belririo.oldercare.contract;

import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;

import java.util.ArrayList;
import java.util.Map;

/**
 * Care relations: add, search, list, update and delete.
 */
public interface CareContract {
    interface View {
        void addCareSuccess(EmptyObj result);

        void addCareFail(String msg);

        void searchCareSuccess(CareInfo data);

        void searchCareFail(String msg);

        void getCareListSuccess(ArrayList<CareListInfo> list, int index);

        void getCareListFail(String msg);

        void updateCareSuccess(EmptyObj result);

        void updateCareFail(String msg);

        void deleteCareSuccess(EmptyObj result);

        void deleteCareFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void addCare(Map<String, Object> body);

        void searchCare(Map<String, Object> body);

        /**
         * The four ints are positional: pageNo and pageNum have the same type, so swapping them
         * still compiles.
         */
        void getCareList(int userId, int pageNo, int pageNum, int source);

        void updateCare(Map<String, Object> body);

        void deleteCare(Map<String, Object> body);
    }
}
