/*
 * Request body that carries only a token.
 */
package com.zalrevex.miwitracker.model;

public class AdRequestModel {

    public String token;

}
