// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mnnyang.gzuclassschedule.data.greendao.CourseGroupDao;
import com.mnnyang.gzuclassschedule.data.greendao.CourseV2Dao;

/** Holds the timetable database (SQLite file "gzuclassschedule.db") and its DAOs; init once. */
public class Cache {
    private static final Cache INSTANCE = new Cache();
    private CourseGroupDao courseGroupDao;
    private CourseV2Dao courseV2Dao;

    public static Cache instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), "gzuclassschedule.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(CourseGroupDao.CREATE);
                db.execSQL(CourseV2Dao.CREATE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        courseGroupDao = new CourseGroupDao(helper);
        courseV2Dao = new CourseV2Dao(helper);
    }

    public CourseGroupDao getCourseGroupDao() {
        return courseGroupDao;
    }

    public CourseV2Dao getCourseV2Dao() {
        return courseV2Dao;
    }
}
