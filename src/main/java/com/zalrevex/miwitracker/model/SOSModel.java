/*
 * Serializable holder for one number string, which is empty rather than null by default.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class SOSModel implements Serializable {
    public String Number ="";
}
