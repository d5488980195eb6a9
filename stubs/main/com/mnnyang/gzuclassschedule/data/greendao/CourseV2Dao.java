// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.mnnyang.gzuclassschedule.data.beanv2.CourseV2;

/** Courses, table COURSE_V2. */
public class CourseV2Dao extends BaseDao<CourseV2> {
    public static final String TABLE = "COURSE_V2";
    /**
     * As in CourseGroupDao, this SQL string takes the place of greenDAO's static createTable
     * method.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (COU_ID INTEGER PRIMARY KEY AUTOINCREMENT, COU_NAME TEXT, COU_LOCATION TEXT, COU_TEACHER TEXT,"
            + " COU_WEEK INTEGER, COU_START_NODE INTEGER, COU_NODE_COUNT INTEGER, COU_ALL_WEEK TEXT,"
            + " COU_COLOR INTEGER, COU_CG_ID INTEGER, COU_ONLY_ID TEXT)";

    /**
     * greenDAO generates one Property for each entity column; this stub declares only six of the
     * eleven, so there is no CouLocation, CouTeacher, CouNodeCount, CouAllWeek or CouColor to
     * build a condition on.
     */
    public static class Properties {
        public static final Property CouId = new Property("COU_ID");
        public static final Property CouName = new Property("COU_NAME");
        public static final Property CouWeek = new Property("COU_WEEK");
        public static final Property CouStartNode = new Property("COU_START_NODE");
        public static final Property CouCgId = new Property("COU_CG_ID");
        public static final Property CouOnlyId = new Property("COU_ONLY_ID");
    }

    public CourseV2Dao(SQLiteOpenHelper helper) {
        super(helper, TABLE, "COU_ID");
    }

    @Override
    protected ContentValues toValues(CourseV2 e) {
        ContentValues v = new ContentValues();
        if (e.getCouId() != null) v.put("COU_ID", e.getCouId());
        v.put("COU_NAME", e.getCouName());
        v.put("COU_LOCATION", e.getCouLocation());
        v.put("COU_TEACHER", e.getCouTeacher());
        v.put("COU_WEEK", e.getCouWeek());
        v.put("COU_START_NODE", e.getCouStartNode());
        v.put("COU_NODE_COUNT", e.getCouNodeCount());
        v.put("COU_ALL_WEEK", e.getCouAllWeek());
        v.put("COU_COLOR", e.getCouColor());
        v.put("COU_CG_ID", e.getCouCgId());
        v.put("COU_ONLY_ID", e.getCouOnlyId());
        return v;
    }

    @Override
    protected CourseV2 fromCursor(Cursor c) {
        CourseV2 e = new CourseV2()
                .setCouOnlyId(getString(c, "COU_ONLY_ID"))
                .setCouAllWeek(getString(c, "COU_ALL_WEEK"))
                .setCouWeek(getInt(c, "COU_WEEK"))
                .setCouStartNode(getInt(c, "COU_START_NODE"))
                .setCouNodeCount(getInt(c, "COU_NODE_COUNT"))
                .setCouName(getString(c, "COU_NAME"))
                .setCouLocation(getString(c, "COU_LOCATION"))
                .setCouTeacher(getString(c, "COU_TEACHER"))
                .setCouColor(getInt(c, "COU_COLOR"))
                .setCouCgId(getLong(c, "COU_CG_ID"));
        e.setCouId(getLong(c, "COU_ID"));
        return e;
    }

    @Override
    protected Long getKey(CourseV2 e) {
        return e.getCouId();
    }

    @Override
    protected void setKey(CourseV2 e, long key) {
        e.setCouId(key);
    }
}
