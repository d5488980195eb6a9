/*
 * Serializable Value and Name pair extending BaseModel; both fields are null until set.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * DESCRIPTION: select接口
 **/

public class SelectModel extends BaseModel implements Serializable {
    public String Value;
    public String Name;
}
