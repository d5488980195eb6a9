/*
 * Serializable student card details that default to empty strings.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class StudentCardModel implements Serializable {

    public String Group = "";   //所属组别
    public String Department = "";//所属系别
    public String SubDepartment = "";//所属专业
    public String Name = "";//所属班级
    public String HandUri = "";//学生路径

}
