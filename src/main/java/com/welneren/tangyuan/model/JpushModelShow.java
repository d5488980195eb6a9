/*
 * Push message wrapper holding an id, a title and the JpushModel extras.
 */
package com.welneren.tangyuan.model;

public class JpushModelShow {

   public String msg_id;
    public String n_title;
    public JpushModel n_extras;
}
