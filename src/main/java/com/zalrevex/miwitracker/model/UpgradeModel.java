/*
 * Serializable version-check fields, all Strings defaulting to "", so callers must parse them
 * before comparing versions.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * @description: 版本更新
 */
public class UpgradeModel implements Serializable {


    public String currentVersion = "";
    public String latestVersion = "";
    public String upgrade = "";
    public String downLoadSwitch = "";
    public String downLoadCheckBox = "";
}
