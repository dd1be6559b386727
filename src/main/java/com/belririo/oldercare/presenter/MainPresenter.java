/*
 * Turns each action of the main screen into one call on the shared Api instance and routes the
 * reply back to the MainContract view. Every method follows the same pipeline: build the request
 * observable, pass its Disposable to addDisposable from the base presenter on subscription, apply
 * the RxSchedulers io_main transformer, then subscribe a BaseObserver whose onSuccess and onError
 * each end in exactly one Success or Fail method of the view. The only state the methods share is
 * the view reference and whatever BasePresenterImpl keeps through addDisposable. Nothing here
 * orders the calls, so replies to several requests in flight can reach the view in any order.
 */
package com.belririo.oldercare.presenter;

import com.belririo.oldercare.activity.base.BasePresenterImpl;
import com.belririo.oldercare.activity.base.BaseRespose;
import com.belririo.oldercare.activity.base.retrofit.BaseObserver;
import com.belririo.oldercare.activity.base.retrofit.RxSchedulers;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.contract.MainContract;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UpdateUserInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.BedSelectRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {
    /**
     * The view handed to the base class is the target of every callback below and is called
     * without a null check, so it must be non-null for as long as a request can still complete.
     */
    public MainPresenter(MainContract.View view) {
        super(view);
    }


    @Override
    public void updateImageHeader(int userId, MultipartBody.Part headImg) {
        // The request starts as soon as this method subscribes; doOnSubscribe passes the
        // Disposable to addDisposable before any reply can arrive, giving the base presenter the
        // handle for this upload.
        Api.getInstance().updateImageHeader(userId, headImg)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<UserHeadResponse>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserHeadResponse> respose) {
                        // A null response is dropped silently: neither updateImageHeaderSuccess
                        // nor updateImageHeaderFail is called, so the view gets no signal at all
                        // for this request.
                        if (respose == null) return;
                        // The branch depends only on isSuccess; on success the data is passed on
                        // even if it is null, unlike the report presenter, which also requires
                        // non-null data.
                        if (respose.isSuccess()) {
                            view.updateImageHeaderSuccess(respose.data);
                        } else {
                            // A reply that arrived but reports failure gives the view the message
                            // carried in the response body.
                            view.updateImageHeaderFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // Errors reported by BaseObserver land here; the numeric code is dropped
                        // and only the message reaches the view, so both failure routes look the
                        // same to it.
                        view.updateImageHeaderFail(errorMsg);
                    }
                });
    }

    @Override
    public void getNewestUserDiary(int userId) {
        // Sends getLeastSelfTest for the user and delivers the resulting list of UserBody entries
        // to the diary callbacks as it came in the response.
        Api.getInstance().getLeastSelfTest(userId)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<UserBody>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<UserBody>> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.getNewestUserDiarySuccess(respose.data);
                        } else {
                            view.getNewestUserDiaryFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getNewestUserDiaryFail(errorMsg);
                    }
                });
    }

    @Override
    public void freshToken(Map<String, Object> params) {
        // The params map is forwarded unchanged; on success the returned UserInfo goes to
        // freshTokenSuccess, which is the only place the caller receives the renewed user data.
        Api.getInstance().freshToken(params)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<UserInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<UserInfo> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.freshTokenSuccess(respose.data);
                        } else {
                            view.freshTokenFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // Every failure of the refresh ends in freshTokenFail with just a message,
                        // so this callback alone cannot distinguish a rejected request from an
                        // error raised by BaseObserver.
                        view.freshTokenFail(errorMsg);
                    }
                });

    }

    @Override
    public void updateUser(Map<String, Object> params) {
        // Map-based form of updateUser: the fields sent are exactly the keys the caller put into
        // params.
        Api.getInstance().updateUserInfoMap(params)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            // The payload type is EmptyObj and is not read, so success tells the
                            // view only that the update went through.
                            view.updateUserSuccess();
                        } else {
                            view.updateUserFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.updateUserFail(errorMsg);
                    }
                });
    }

    @Override
    public void updateUser(UpdateUserInfo info) {
        // Object-based overload; it reports through the same updateUserSuccess and updateUserFail
        // as the map form, so if both are in flight the view cannot tell which call a callback
        // belongs to.
        Api.getInstance().updateUserInfo(info)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.updateUserSuccess();
                        } else {
                            view.updateUserFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.updateUserFail(errorMsg);
                    }
                });
    }

    @Override
    public void getNewestVersion() {
        // The platform argument is the fixed string Android, so this request needs no user state
        // and can be called at any time.
        Api.getInstance().getNewestVersion("Android")
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<AppVersionInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<AppVersionInfo> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            // The AppVersionInfo is handed over without inspection; any comparison
                            // with the installed version happens in the view.
                            view.getNewestVersionSuccess(respose.data);
                        } else {
                            view.getNewestVersionFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getNewestVersionFail(errorMsg);
                    }
                });
    }

    @Override
    public void requestDeviceBind(String code) {
        // The code string goes to requestDeviceBind unchanged, and the reply is a list of
        // BedBindStatus entries delivered as is.
        Api.getInstance().requestDeviceBind(code)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<BedBindStatus>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<BedBindStatus>> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.requestDeviceBindSuccess(respose.data);
                        } else {
                            view.requestDeviceBindFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.requestDeviceBindFail(errorMsg);
                    }
                });
    }

    @Override
    public void addBind(AddBindRequest request) {
        // Both addBind and deleteBind pass their EmptyObj data on to the view, so their success
        // callbacks receive a payload object this presenter never reads.
        Api.getInstance().addBind(request)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.addBindSuccess(respose.data);
                        } else {
                            view.addBindFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.addBindFail(errorMsg);
                    }
                });
    }

    @Override
    public void deleteBind(DeleteBindRequest request) {
        // The request is sent to the deleteBindBed endpoint unchanged; the view callbacks carry
        // the deleteBind names.
        Api.getInstance().deleteBindBed(request)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.deleteBindSuccess(respose.data);
                        } else {
                            view.deleteBindFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.deleteBindFail(errorMsg);
                    }
                });
    }


    /**
     * Deprecated like deleteSelect and getSelect, yet it still performs a full addSelectSide
     * request and reports through addSelectSuccess or addSelectFail.
     */
    @Deprecated
    @Override
    public void addSelect(BedSelectRequest request) {
        Api.getInstance().addSelectSide(request)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<EmptyObj>>() {
                    @Override
                    protected void onSuccess(BaseRespose<EmptyObj> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.addSelectSuccess(respose.data);
                        } else {
                            view.addSelectFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.addSelectFail(errorMsg);
                    }
                });
    }

    @Deprecated
    @Override
    public void deleteSelect(BedSelectRequest request) {
        // Unlike addSelect, the reply here is a list of BindDetailInfo, which deleteSelectSuccess
        // receives unchanged.
        Api.getInstance().deleteSelectSide(request)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<BindDetailInfo>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<BindDetailInfo>> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.deleteSelectSuccess(respose.data);
                        } else {
                            view.deleteSelectFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.deleteSelectFail(errorMsg);
                    }
                });
    }

    @Deprecated
    @Override
    public void getSelect(int userId) {
        // Fetches the SelectInfo of one user through getSelectInfo and passes it on as is.
        Api.getInstance().getSelectInfo(userId)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<SelectInfo>>() {
                    @Override
                    protected void onSuccess(BaseRespose<SelectInfo> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.getSelectSuccess(respose.data);
                        } else {
                            view.getSelectFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getSelectFail(errorMsg);
                    }
                });
    }

    @Override
    public void getBind(int userId) {
        // Delivers the user's bindings as a list of BindDetailInfo, the same type deleteSelect
        // returns.
        Api.getInstance().getBind(userId)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<ArrayList<BindDetailInfo>>>() {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<BindDetailInfo>> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.getBindSuccess(respose.data);
                        } else {
                            view.getBindFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        view.getBindFail(errorMsg);
                    }
                });
    }

    @Override
    public void getBedOnlineStatus(String deviceId) {
        // Looks up the online state of one device by its id string; each call is a single request,
        // so any polling has to call this method again.
        Api.getInstance().getBedOnlineStatus(deviceId)
                .doOnSubscribe(this::addDisposable)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseRespose<BedOnlineStatus>>() {
                    @Override
                    protected void onSuccess(BaseRespose<BedOnlineStatus> respose) {
                        if (respose == null) return;
                        if (respose.isSuccess()) {
                            view.getBedOnlineStatusSuccess(respose.data);
                        } else {
                            view.getBedOnlineStatusFail(respose.msg);
                        }
                    }

                    @Override
                    protected void onError(String errorMsg, int code) {
                        // As everywhere in this class, the error code is discarded and only the
                        // message reaches the view.
                        view.getBedOnlineStatusFail(errorMsg);
                    }
                });
    }
}
