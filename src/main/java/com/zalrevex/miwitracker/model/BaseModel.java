package com.zalrevex.miwitracker.model;

import com.xiaochao.lcrapiddeveloplibrary.net.IModel;

/**
 * Base of the reply models, so they pass XApi.getApiTransformer(). Like HomeChatModel it reports
 * no null, auth or business error: each caller reads State itself.
 */
public class BaseModel implements IModel {

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return "";
    }
}
