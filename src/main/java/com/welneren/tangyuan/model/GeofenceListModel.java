/*
 * Response listing geofences in Items, alongside a State code.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;
import java.util.List;

public class GeofenceListModel extends BaseModel implements Serializable {

    public List<GeoFenceModel> Items;
    public int State;
}
