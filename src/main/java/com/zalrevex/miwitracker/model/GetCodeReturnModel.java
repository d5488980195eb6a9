/*
 * Empty reply type that adds no fields of its own to BaseModel.
 */
package com.zalrevex.miwitracker.model;

public class GetCodeReturnModel extends BaseModel {

}
