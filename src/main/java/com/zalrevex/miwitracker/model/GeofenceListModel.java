/*
 * Response listing geofences as GeoFenceModel entries with a state. Items has no initializer, so
 * it stays null until filled. In the sample, each fence carries its coordinates as strings.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.List;

public class GeofenceListModel extends BaseModel implements Serializable {


    /**
     * Items : [{"AdditionalInfo":[{"AppId":"string","Area":0,"Expires":"2017-06-08T11:02:32.297Z","Id":1,"InUse":true,"Length":0,"Name":"string","ParamCustomerId":1,"Remark":"string","Type":0,"Latitude":"string","Longitude":"string"}],"DeviceId":0,"FenceType":111,"IsDefault":true,"Token":"string","Language":"string","AppId":"string"}]
     * State : 1
     */

    public int State;
    public List<GeoFenceModel> Items;
}
