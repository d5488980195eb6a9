/*
 * Shown push notification: message id, title and extras parsed as a JpushModel.
 */
package com.zalrevex.miwitracker.model;

public class JpushModelShow {
    //消息id
    public String msg_id;
    // 标题
    public String n_title;
    public JpushModel n_extras;
}
