// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.mvp.course;

import com.mnnyang.gzuclassschedule.data.beanv2.CourseV2;

import java.util.List;

public interface CourseContract {
    interface Presenter {
        /** Loads the courses of group cgId and hands them to View.setCourseData. */
        void updateCourseViewData(long cgId);

        void deleteCourse(long couId);

        void onDestroy();
    }

    interface View {
        void setPresenter(Presenter presenter);

        void initFirstStart();

        void updateCoursePreference();

        void setCourseData(List<CourseV2> list);
    }
}
