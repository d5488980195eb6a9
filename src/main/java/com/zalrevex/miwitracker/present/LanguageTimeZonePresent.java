/*
 * Presenter for Command_LanguageTimeZone_Activity that fetches the language and time zone list.
 * The request model becomes a JSON body through the shared Gson, and the token and body go to the
 * service's languageZoneList call. After the library's API and scheduler transformers, the view
 * gets either the LanguageTimeZoneModel through showData or the NetError through showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.LanguageTimeZoneModel;
import com.zalrevex.miwitracker.model.LanguageTimeZoneRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LanguageTimeZonePresent extends XPresent<Command_LanguageTimeZone_Activity> {

    /**
     * Each call subscribes a new, independent request, and an earlier one still in flight is left
     * running.
     */
    public void loadData(String token,LanguageTimeZoneRequestModel languageTimeZoneRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(languageTimeZoneRequestModel));
        Api.getGankService().languageZoneList(token,body)
                .compose(XApi.<LanguageTimeZoneModel>getApiTransformer())
                .compose(XApi.<LanguageTimeZoneModel>getScheduler())
                .subscribe(new ApiSubcriber<LanguageTimeZoneModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LanguageTimeZoneModel model) {
                        getV().showData(model);
                    }
                });
    }

}
