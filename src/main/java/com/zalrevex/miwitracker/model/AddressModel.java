/*
 * Response carrying one address string and a state code.
 */
package com.zalrevex.miwitracker.model;

public class AddressModel extends BaseModel{


    /**
     * Address : str
     * State : 0
     */

    public String Address;
    public int State;
}
