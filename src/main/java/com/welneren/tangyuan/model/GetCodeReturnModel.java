/*
 * Reply to the code request; it declares nothing of its own, so all its fields come from
 * BaseModel.
 */
package com.welneren.tangyuan.model;

public class GetCodeReturnModel extends BaseModel {

}
