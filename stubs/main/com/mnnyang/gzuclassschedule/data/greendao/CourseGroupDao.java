// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.mnnyang.gzuclassschedule.data.beanv2.CourseGroup;

/** Timetables (course groups), table COURSE_GROUP. */
public class CourseGroupDao extends BaseDao<CourseGroup> {
    public static final String TABLE = "COURSE_GROUP";
    /**
     * Generated greenDAO DAOs create their table through a static createTable(db, ifNotExists)
     * method; this stub offers only this SQL string, and BaseDao never runs it itself.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (CG_ID INTEGER PRIMARY KEY AUTOINCREMENT, CG_NAME TEXT, CG_SCHOOL TEXT)";

    public static class Properties {
        public static final Property CgId = new Property("CG_ID");
        public static final Property CgName = new Property("CG_NAME");
        public static final Property CgSchool = new Property("CG_SCHOOL");
    }

    public CourseGroupDao(SQLiteOpenHelper helper) {
        super(helper, TABLE, "CG_ID");
    }

    @Override
    protected ContentValues toValues(CourseGroup e) {
        ContentValues v = new ContentValues();
        if (e.getCgId() != null) v.put("CG_ID", e.getCgId());
        v.put("CG_NAME", e.getCgName());
        v.put("CG_SCHOOL", e.getCgSchool());
        return v;
    }

    @Override
    protected CourseGroup fromCursor(Cursor c) {
        return new CourseGroup(getLong(c, "CG_ID"), getString(c, "CG_NAME"), getString(c, "CG_SCHOOL"));
    }

    @Override
    protected Long getKey(CourseGroup e) {
        return e.getCgId();
    }

    @Override
    protected void setKey(CourseGroup e, long key) {
        e.setCgId(key);
    }
}
