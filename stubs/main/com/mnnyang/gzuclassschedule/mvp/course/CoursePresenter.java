// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.mvp.course;

import com.mnnyang.gzuclassschedule.app.Cache;
import com.mnnyang.gzuclassschedule.data.greendao.CourseV2Dao;

/** Reads and deletes courses in the timetable database for the view (synchronously). */
public class CoursePresenter implements CourseContract.Presenter {
    private CourseContract.View view;

    public CoursePresenter(CourseContract.View view) {
        this.view = view;
    }

    @Override
    public void updateCourseViewData(long cgId) {
        if (view == null) return;
        view.setCourseData(Cache.instance().getCourseV2Dao().queryBuilder()
                .where(CourseV2Dao.Properties.CouCgId.eq(cgId)).list());
    }

    /** Deletes the course, then lets the view reload. */
    @Override
    public void deleteCourse(long couId) {
        Cache.instance().getCourseV2Dao().deleteByKey(couId);
        if (view != null) view.updateCoursePreference();
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
