/*
 * Drives the family-sharing screen for FamilyFragment with four independent service calls. They
 * fetch the device share list, fetch the list returned as ANewresultModel, rename a shared user's
 * relation and change the master account. Each serialises its request model with the shared Gson
 * instance into a UTF-8 JSON body, sends it with the token, and passes the reply through the
 * transformer and scheduler from XApi before binding it to the fragment's lifecycle. All four
 * report errors through the same showError. Each success goes to its own view method, so the
 * fragment can tell which request answered.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ANewModel;
import com.zalrevex.miwitracker.model.ANewresultModel;
import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.ShareListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UpdateRelationNameModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.fragment.FamilyFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyPresent extends XPresent<FamilyFragment> {


    /**
     * 获取设备共享列表
     *
     * @param token                     用户令牌
     * @param shareListRequestModel 请求对象
     */
    public void getShareList(String token, ShareListRequestModel shareListRequestModel) {
        // The requests run independently, so if getShareList and getNewList are started together
        // their replies can arrive in either order.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(shareListRequestModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .getShareList(token, body)
                .compose(XApi.<ShareListModel>getApiTransformer())
                .compose(XApi.<ShareListModel>getScheduler())
                .compose(getV().<ShareListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ShareListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ShareListModel shareListModel) {
                        // The share list goes to showData, and the other three calls use their own
                        // callbacks.
                        getV().showData(shareListModel);
                    }
                });
    }

    /**
     * 获取所有共享
     * @param token 用户令牌
     * @param aNewModel 请求对象
     */
    public void getNewList(String token, ANewModel aNewModel)
    {
        // These are the same serialise-and-post steps as getShareList, sent to the getNewList
        // endpoint.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(aNewModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .getNewList(token, body)
                .compose(XApi.<ANewresultModel>getApiTransformer())
                .compose(XApi.<ANewresultModel>getScheduler())
                .compose(getV().<ANewresultModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ANewresultModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ANewresultModel aNewresultModel) {
                        // showNewData keeps this reply apart from the share list, which is
                        // delivered through showData.
                        getV().showNewData(aNewresultModel);
                    }
                });
    }

    /**
     * 更新共享用户名
     * @param token 用户令牌
     * @param updateRelationNameModel 用户名对象
     */
    public void updateRelationName(String token, UpdateRelationNameModel updateRelationNameModel)
    {
        // The rename result arrives as a StateModel, which showUpdateRelationNameData receives
        // unchanged.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(updateRelationNameModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .updateRelationName(token, body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // All four calls share showError, so the error alone does not tell the
                        // fragment which request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showUpdateRelationNameData(stateModel);
                    }
                });
    }

    /**
     * 更换主账号
     * @param token 用户令牌
     * @param changeMasterUserModel 主账号用户名对象
     */
    public void changeMasterUser(String token, ChangeMasterUserModel changeMasterUserModel)
    {
        // Changing the master account uses its own model type and endpoint. Nothing here reloads
        // the share list afterwards, so any refresh is left to the fragment.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(changeMasterUserModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .changeMasterUser(token,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // showChangeMasterUserData receives the StateModel as returned, and the
                        // view interprets its contents.
                        getV().showChangeMasterUserData(stateModel);
                    }
                });
    }



}
