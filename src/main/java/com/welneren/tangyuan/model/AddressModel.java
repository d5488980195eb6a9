/*
 * Response with a state and an address string, built on BaseModel.
 */
package com.welneren.tangyuan.model;

public class AddressModel extends BaseModel {
    public int State;
    public String Address;
}
